/*
 * Opens a date-filter popup menu when clicked and passes the chosen range to
 * OrderFragment.manageRecentDateClick as a code from 1 to 3.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu

import com.app.retail360retailer.R

class FilterDateClickListener(private val fragment: OrderFragment) : View.OnClickListener {

    override fun onClick(view: View) {

        // The popup is anchored to the filterByDate button found in the fragment's root view, not
        // to the view that was clicked.
        val popup = PopupMenu(fragment.context!!,
            fragment.view!!.findViewById<View>(R.id.filterByDate) as ImageButton
        )

        popup.inflate(R.menu.menu_order_filter)

        // 1 = today, 2 = yesterday, 3 = last five days
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.nav_today -> fragment.manageRecentDateClick(1)

                R.id.nav_yesterday -> fragment.manageRecentDateClick(2)

                R.id.nav_five_day -> fragment.manageRecentDateClick(3)
            }
            // Returns true so the click counts as handled, even for an item not matched above,
            // which triggers no action.
            true
        }

        popup.show()
    }
}
