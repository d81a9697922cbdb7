/*
 * Opens a single-choice dialog of the activity's colorlist labels, and ColorChoiceHandler receives
 * the pick.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice

class ColorClickListener(val activity: AddProductActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // The dialog opens only when the type extra is missing or is anything other than "edit",
        // so the click is ignored when editing.
        if(activity.intent.getStringExtra("type") == null || activity.intent.getStringExtra("type") != "edit"){
            MaterialDialog(activity).show{
                listItemsSingleChoice(items =
                activity.colorlist,
                    selection = ColorChoiceHandler(
                        this@ColorClickListener
                    )
                )
                // Cancel only closes the dialog, so colorId and txtColor stay as they were.
                negativeButton(click = DismissColorAction)
                positiveButton(text = "choose")
                // The dialog can't be dismissed by back press or an outside touch, so it closes
                // only through a button or a selection.
                cancelable(false)
                cancelOnTouchOutside(false)
            }
        }
    }
}
