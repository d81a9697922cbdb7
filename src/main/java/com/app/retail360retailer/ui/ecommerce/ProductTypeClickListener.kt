/*
 * Shows a fixed list of seven product-type labels in a single-choice dialog that
 * ProductTypeChoiceHandler answers. Unlike the colour, storage and RAM pickers, it opens whatever
 * the type extra says.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice

class ProductTypeClickListener(val activity: AddProductActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // These labels must equal the strings that ProductTypeChoiceHandler compares against, or a
        // pick sets no type id and shows no rows.
        val list: ArrayList<String> = ArrayList()
        list.add("Smart Phone")
        list.add("Iphone")
        list.add("Tablet")
        list.add("Speaker")
        list.add("Headphone")
        list.add("Memory Card")
        list.add("Case & Cover")
        MaterialDialog(activity).show{
            listItemsSingleChoice(items =
            list,
                selection = ProductTypeChoiceHandler(
                    this@ProductTypeClickListener
                )
            )
            negativeButton(click = DismissTypeAction)
            positiveButton(text = "choose")
            // With these two settings, the dialog closes only through a button or a selection.
            cancelable(false)
            cancelOnTouchOutside(false)
        }
    }
}
