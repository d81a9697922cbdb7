/*
 * Runs when a colour is picked: it closes the dialog, shows the picked label in txtColor and
 * stores the matching entry's id on the activity as colorId.
 */
package com.app.retail360retailer.ui.ecommerce

import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R

class ColorChoiceHandler(private val listener: ColorClickListener) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(d: MaterialDialog, i: Int, text: CharSequence) {
        d.dismiss()
        val txtColor = listener.activity.findViewById<TextView>(R.id.txtColor)
        txtColor!!.text = text

        // The match is on label text, so with duplicate labels the last match wins, and with no
        // match colorId keeps its old value.
        for(i in listener.activity.allColorlist.indices){
            if(listener.activity.allColorlist[i]?.metaKeyValue == text)
                listener.activity.colorId = listener.activity.allColorlist[i]?.metaKeyValueId!!.toString()
        }

    }
}
