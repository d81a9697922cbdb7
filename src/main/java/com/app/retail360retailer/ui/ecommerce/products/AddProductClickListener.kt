/*
 * Turns a tap into a single-choice dialog titled "Add a product", whose chosen row opens one of
 * two product-creation activities. The dialog is built on the fragment's host activity, so the
 * fragment must be attached when the view is clicked.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import org.jetbrains.anko.startActivity

internal class AddProductClickListener(private val fragment: ProductFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.activity!!.let {
            MaterialDialog(it).show {
                title(text = "Add a product")
                // Picking a row opens an activity straight away: index 0 opens
                // CreateNewProductActivity and every other index opens ReadyForUseActivity.
                listItemsSingleChoice(R.array.syncronization) { _, index, text ->
                    if (index == 0) {
                        fragment.context!!.startActivity<CreateNewProductActivity>()
                    } else {
                        fragment.context!!.startActivity<ReadyForUseActivity>()
                    }
                }
                positiveButton(text = "Choose") { dialog ->
                    dialog.dismiss()
                }
                negativeButton(text = "Cancel") { dialog ->
                    dialog.dismiss()
                }
            }
        }
    }
}
