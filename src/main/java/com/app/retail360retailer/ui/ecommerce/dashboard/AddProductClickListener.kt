/*
 * Shows a single-choice "Add a product" dialog on click, filled from the same string array
 * resource, and launches an activity for the picked item. The choice is applied only after
 * "Choose" is tapped, since waitForPositiveButton is true; "Cancel" closes the dialog with no
 * launch.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.ui.ecommerce.products.CreateNewProductActivity
import com.app.retail360retailer.ui.ecommerce.products.ReadyForUseActivity
import org.jetbrains.anko.startActivity

class AddProductClickListener(private val fragment: EcomDashBoardFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        MaterialDialog(fragment.activity!!).title(text = "Add a product").listItemsSingleChoice(
            R.array.syncronization,
            waitForPositiveButton = true, selection = { _, index, _ ->
                if (index == 0) {
                    // Position 0 starts CreateNewProductActivity, and any other position starts
                    // ReadyForUseActivity, so entries added to the array would all land there.
                    fragment.context!!.startActivity<CreateNewProductActivity>()
                } else {
                    fragment.context!!.startActivity<ReadyForUseActivity>()
                }
            }
        ).positiveButton(text = "Choose") { it.dismiss() }
            .negativeButton(text = "Cancel") { it.dismiss() }
            .show()
    }
}
