/*
 * Shows dashboard overview figures from an observed update. It hides the overview progress bar and
 * writes the order, sales, store-view and product-view counts into their text views. When the
 * pair's first value equals the TODAY type, it also saves the overview locally in a coroutine.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.gone
import kotlin.Pair
import kotlinx.coroutines.launch

/**
 * Overview observer, to get update response and update view
 */
class OverviewObserver(
    private val fragment: EcomDashBoardFragment
) : Observer<Pair<String, DashboardOverviewResponse>> {

    /**
     * The progress bar is hidden even when the update is null; only a non-null pair fills the
     * views.
     */
    override fun onChanged(it: Pair<String, DashboardOverviewResponse>?) {
        fragment.view!!
            .findViewById<ProgressBar>(R.id.overviewProgress)
            ?.gone()
        it?.let {
            fragment.view!!
                .findViewById<TextView>(R.id.noOfOrder)!!.text =
                it.second.overview.orders.toString()
            // A null sales value shows as 0.0 after the rupee sign, for example ₹0.0.
            fragment.view!!
                .findViewById<TextView>(R.id.noOfSales)!!.text =
                "\u20b9" + (it.second.overview.sales ?: 0.0)
            fragment.view!!
                .findViewById<TextView>(R.id.noOfStoreViews)!!.text =
                it.second.overview.store_view.toString()
            fragment.view!!
                .findViewById<TextView>(R.id.noOfProductViews)!!.text =
                it.second.overview.product_view.toString()
            if (it.first == OverviewType.TODAY.type) {
                fragment.lifecycleScope.launch {
                    fragment.saveOverviewInDB(it.second.overview)
                }
            }
        }
    }
}
