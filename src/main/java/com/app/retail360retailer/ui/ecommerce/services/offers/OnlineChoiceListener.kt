/*
 * Records the online/store choice from a radio group into a shared int holder that the caller
 * reads later.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.widget.RadioGroup
import com.app.retail360retailer.R
import kotlin.jvm.internal.Ref

internal class OnlineChoiceListener(
    private val isOnline: Ref.IntRef
) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        isOnline.element = when (checkedId) {
            // Only rbStore maps to 0; any other checked id, including -1 on clearing, maps to 1.
            R.id.rbStore -> 0
            else -> 1
        }
    }
}
