/*
 * Lets the user pick a time range for the dashboard overview from a dialog built on
 * fragment.businessTypeFilter, then relabels and reloads the overview. With waitForPositiveButton
 * false, the selection lambda runs as soon as an item is tapped. The list's order must match the
 * index cases here, because each index maps to a fixed BusinessFilterType.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.ViewIds

class BusinessFilterClickListener(private val fragment: EcomDashBoardFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        MaterialDialog(fragment.context!!).title(text = "Select Filter").listItemsSingleChoice(
            items = fragment.businessTypeFilter, waitForPositiveButton = false, selection = { dialog, index, text ->
                when (index) {
                    // Indices 0 to 4 follow one pattern: write the type string into
                    // txtOverviewType, then pass that same string to showOverView, so the label
                    // and the data stay in step.
                    0 -> {
                        fragment.view!!.findViewById<TextView>(ViewIds.txtOverviewType)!!.text =
                            BusinessFilterType.TODAY.type
                        fragment.showOverView(BusinessFilterType.TODAY.type)
                    }
                    1 -> {
                        fragment.view!!.findViewById<TextView>(ViewIds.txtOverviewType)!!.text =
                            BusinessFilterType.YESTERDAY.type
                        fragment.showOverView(BusinessFilterType.YESTERDAY.type)
                    }
                    2 -> {
                        fragment.view!!.findViewById<TextView>(ViewIds.txtOverviewType)!!.text =
                            BusinessFilterType.LAST_7_DAY.type
                        fragment.showOverView(BusinessFilterType.LAST_7_DAY.type)
                    }
                    3 -> {
                        fragment.view!!.findViewById<TextView>(ViewIds.txtOverviewType)!!.text =
                            BusinessFilterType.THIS_MONTH.type
                        fragment.showOverView(BusinessFilterType.THIS_MONTH.type)
                    }
                    4 -> {
                        fragment.view!!.findViewById<TextView>(ViewIds.txtOverviewType)!!.text =
                            BusinessFilterType.LIFE_TIME.type
                        fragment.showOverView(BusinessFilterType.LIFE_TIME.type)
                    }
                    // CUSTOM passes its type to showOverView without touching txtOverviewType; an
                    // index above 5 matches no branch and changes nothing.
                    5 -> {
                        fragment.showOverView(BusinessFilterType.CUSTOM.type)
                    }
                }
            }
        ).show()
    }
}
