/*
 * Runs when a RAM value is picked: it closes the dialog, shows the label in txtRam and stores the
 * matching entry's id on the activity as ramId.
 */
package com.app.retail360retailer.ui.ecommerce

import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R

class RamChoiceHandler(private val listener: RamClickListener) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(d: MaterialDialog, i: Int, text: CharSequence) {
        d.dismiss()
        val txtRam = listener.activity.findViewById<TextView>(R.id.txtRam)
        txtRam!!.text = text

        // The match is on label text, so duplicates leave the last match's id, and no match keeps
        // the old ramId.
        for(i in listener.activity.allRamlist.indices){
            if(listener.activity.allRamlist[i]?.metaKeyValue == text)
                listener.activity.ramId = listener.activity.allRamlist[i]?.metaKeyValueId!!.toString()
        }

    }
}
