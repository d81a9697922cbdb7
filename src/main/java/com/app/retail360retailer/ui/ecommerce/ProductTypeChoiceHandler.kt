/*
 * Applies a picked product type: it closes the dialog, shows the label in txtselectUser, sets
 * product_type_id and shows the colour, storage or RAM rows that type uses.
 */
package com.app.retail360retailer.ui.ecommerce

import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.ViewUtils

class ProductTypeChoiceHandler(private val listener: ProductTypeClickListener) : Function3<MaterialDialog, Int, CharSequence, Unit> {
    override fun invoke(d: MaterialDialog, i: Int, text: CharSequence) {
        d.dismiss()
        val txtselectUser = listener.activity.findViewById<TextView>(R.id.txtselectUser)
        txtselectUser!!.text = text

        // Smart Phone and Iphone map to 6 and Tablet maps to 7. Memory Card and the accessories
        // get 8 further down, and any other label leaves product_type_id unchanged.
        if(text == "Smart Phone" || text == "Iphone"){
            listener.activity.product_type_id = 6
        }else if(text == "Tablet"){
            listener.activity.product_type_id = 7
        }

        // Rows are only ever shown here and never hidden, so rows made visible by an earlier pick
        // stay visible after a different pick.
        if(text == "Smart Phone" || text == "Iphone" || text == "Tablet"){
            ViewUtils.show(listener.activity.findViewById<LinearLayout>(R.id.ll_color))
            ViewUtils.show(listener.activity.findViewById<LinearLayout>(R.id.ll_storage))
            ViewUtils.show(listener.activity.findViewById<LinearLayout>(R.id.ll_ram)) }
        else if(text == "Memory Card")
        {
            // Memory Card shows only the storage row.
            listener.activity.product_type_id = 8
            ViewUtils.show(listener.activity.findViewById<LinearLayout>(R.id.ll_storage))
        }else if(text == "Speaker" || text == "Headphone" || text == "Case & Cover"){
            ViewUtils.show(listener.activity.findViewById<LinearLayout>(R.id.ll_color))
            listener.activity.product_type_id = 8
        }

    }
}
