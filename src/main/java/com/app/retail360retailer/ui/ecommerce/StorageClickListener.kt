/*
 * Opens a single-choice dialog of the activity's storagelist labels, and StorageChoiceHandler
 * receives the pick.
 */
package com.app.retail360retailer.ui.ecommerce

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice

class StorageClickListener(val activity: AddProductActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {

        // The dialog opens only when the type extra is absent or differs from "edit", so in edit
        // mode the click does nothing.
        if(activity.intent.getStringExtra("type") == null || activity.intent.getStringExtra("type") != "edit"){
            MaterialDialog(activity).show{
                listItemsSingleChoice(items =
                activity.storagelist,
                    selection = StorageChoiceHandler(
                        this@StorageClickListener
                    )
                )
                // Cancel only closes the dialog, so storageId and txtStorage stay as they were.
                negativeButton(click = DismissStorageAction)
                positiveButton(text = "choose")
                // The dialog can't be dismissed by back press or an outside touch, so it closes
                // only through a button or a selection.
                cancelable(false)
                cancelOnTouchOutside(false)
            }
        }

    }
}
