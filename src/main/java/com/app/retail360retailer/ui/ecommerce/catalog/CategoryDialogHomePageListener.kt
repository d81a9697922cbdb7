/*
 * Keeps the shared Ref.IntRef at 1 while the button is checked and 0 while unchecked, updating it
 * on every toggle.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.widget.CompoundButton

import kotlin.jvm.internal.Ref

class CategoryDialogHomePageListener(private val showOnHomePage: Ref.IntRef) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        showOnHomePage.element = if (isChecked) 1 else 0
    }
}
