/*
 * Copies the compound button's checked state into the shared Ref.IntRef as 1 or 0, so every holder
 * of that reference sees the latest choice.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.widget.CompoundButton

import kotlin.jvm.internal.Ref

class CatalogDialogHomePageListener(private val showOnHomePage: Ref.IntRef) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        showOnHomePage.element = if (isChecked) 1 else 0
    }
}
