/*
 * Writes the checked state of a compound button into a shared ObjectRef as 1 when checked and 0
 * when unchecked, for other code to read.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.widget.CompoundButton
import kotlin.jvm.internal.Ref

class HomePageCheckedListener(private val showOnHomePage: Ref.ObjectRef<Int>) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            showOnHomePage.element=1
        } else {
            showOnHomePage.element=0
        }
    }
}
