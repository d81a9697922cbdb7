/*
 * Stores 0 in the shared reference when rd_yes is checked and 1 for every other checked id.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.widget.RadioGroup
import com.app.retail360retailer.R
import kotlin.jvm.internal.Ref

internal class OnlineModeCheckedListener(
    private val isOnline: Ref.IntRef
) :RadioGroup.OnCheckedChangeListener{
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        isOnline.element = if (checkedId == R.id.rd_yes) {
            0
        } else {
            1
        }
    }

}
