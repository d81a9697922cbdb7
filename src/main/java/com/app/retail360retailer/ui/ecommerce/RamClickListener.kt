/*
 * Opens a single-choice dialog of the activity's ramlist labels, and RamChoiceHandler receives the
 * pick.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice

class RamClickListener(val activity: AddProductActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {

        // The dialog opens only when the type extra is absent or isn't "edit", so RAM can't be
        // changed from here while editing.
        if(activity.intent.getStringExtra("type") == null || activity.intent.getStringExtra("type") != "edit"){
            MaterialDialog(activity).show{
                listItemsSingleChoice(items =
                activity.ramlist,
                    selection = RamChoiceHandler(
                        this@RamClickListener
                    )
                )
                // Cancel only closes the dialog, so ramId and txtRam stay as they were.
                negativeButton(click = DismissDialogAction)
                positiveButton(text = "choose")
                // Back press and outside touches don't close the dialog, so it closes only through
                // a button or a selection.
                cancelable(false)
                cancelOnTouchOutside(false)
            }
        }
    }
}
