/*
 * Stores the id of the newly checked radio button in a shared IntRef, so the code holding that ref
 * can read the current selection later.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

class CategoryCheckedListener(private val selectedCheckedId:Ref.IntRef): RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        selectedCheckedId.element=checkedId
    }
}
