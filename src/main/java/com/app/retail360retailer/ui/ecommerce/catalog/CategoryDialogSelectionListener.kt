/*
 * Writes the id of the radio button just checked into the caller's shared Ref.IntRef; RadioGroup
 * reports -1 when the check is cleared.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.widget.RadioGroup

import kotlin.jvm.internal.Ref

class CategoryDialogSelectionListener(private val selectedCheckedId: Ref.IntRef) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        selectedCheckedId.element = checkedId
    }
}
