/*
 * Stores the raw id of whichever radio button becomes checked into a shared Ref.IntRef, which the
 * caller reads afterwards.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.widget.RadioGroup

import kotlin.jvm.internal.Ref

class AddSectionCategoryListener(
        private val selectedCheckedCategory: Ref.IntRef
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        this.selectedCheckedCategory.element = checkedId
    }
}
