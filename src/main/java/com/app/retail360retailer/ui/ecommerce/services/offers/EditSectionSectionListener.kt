/*
 * Turns the checked radio button into a section type code and stores it in a shared Ref.IntRef
 * that the caller reads later.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.widget.RadioGroup

import com.app.retail360retailer.R

import kotlin.jvm.internal.Ref

class EditSectionSectionListener(
        private val selectedCheckedSection: Ref.IntRef
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any id other than these two buttons yields 3, including -1 when the group is cleared.
        this.selectedCheckedSection.element = when (checkedId) {
            R.id.rdoSliderView -> 1
            R.id.rdoTwoOffer -> 2
            else -> 3
        }
    }

}
