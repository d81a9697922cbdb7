/*
 * Runs when a storage value is picked: it closes the dialog, shows the label in txtStorage and
 * stores the matching entry's id on the activity as storageId.
 */
package com.app.retail360retailer.ui.ecommerce

import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R

class StorageChoiceHandler(private val listener: StorageClickListener) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(d: MaterialDialog, i: Int, text: CharSequence) {
        d.dismiss()
        val txtStorage = listener.activity.findViewById<TextView>(R.id.txtStorage)
        txtStorage!!.text = text

        // The match is on label text, so with duplicate labels the last match wins, and with no
        // match storageId keeps its earlier value.
        for(i in listener.activity.allStoragelist.indices){
            if(listener.activity.allStoragelist[i]?.metaKeyValue == text)
                listener.activity.storageId = listener.activity.allStoragelist[i]?.metaKeyValueId!!.toString()
        }

    }
}
