/*
 * Shows four dashboard totals (orders, sales, store views and product views) for a chosen period.
 * It fills them first from a cached Realm row and then from the view model's network response.
 * onViewCreated reads the cache in a coroutine, and onResume requests TODAY figures. The observer
 * registered in onActivityCreated writes each response into the counters and, for TODAY only,
 * replaces the cached row. The filter dialog requests other periods, and each tile opens a detail
 * screen, passing the label's current text as the "data" extra.
 */
package com.app.retail360retailer.ui.ecommerce.services.stats

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.dashboard.DashboardOverviewResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewType
import com.app.retail360retailer.ui.ecommerce.dashboard.overview.OverviewOrderActivity
import com.app.retail360retailer.ui.ecommerce.dashboard.overview.OverviewProductViewActivity
import com.app.retail360retailer.ui.ecommerce.dashboard.overview.OverviewSalesActivity
import com.app.retail360retailer.ui.ecommerce.dashboard.overview.OverviewStoreViewActivity
import com.app.retail360retailer.ui.ecommerce.realm.DBOverview
import com.app.retail360retailer.utils.SessionManager
import io.realm.Realm
import kotlinx.android.synthetic.main.fragment_all_stats.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class AllStatsFragment : BaseViewModelFragment<EcommerceViewModel>() {
    /**
     * Dialog positions 0 to 4 map to these five types in this order, so reordering the list means
     * changing the when branches in the selection callback as well.
     */
    private val typeList: ArrayList<String> = arrayListOf(
        OverviewType.TODAY.type, OverviewType.YESTERDAY.type, OverviewType.LAST_7_DAY.type,
        OverviewType.THIS_MONTH.type, OverviewType.LIFE_TIME.type
    )

    companion object {
        fun newInstance(): AllStatsFragment {
            return AllStatsFragment()
        }
    }

    override fun getLayout() = R.layout.fragment_all_stats

    override fun getMenu() = 0

    override fun showMessage(messageResId: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the requests made in showOverView and the
        // observer in onActivityCreated share one instance.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txt1.text = "ORDERS"
        txt2.text = "TOTAL SALES"
        txt3.text = "STORE VIEWS"

        txt4.text = "PRODUCT VIEWS"

        txtOverviewType.text = OverviewType.TODAY.type

        // With waitForPositiveButton set to false, the selection callback runs as soon as an item
        // is tapped, so each tap updates the label and sends a request at once.
        txtOverviewType.setOnClickListener {
            MaterialDialog(context!!)
                .title(null, "Select Filter")
                .listItemsSingleChoice(
                    items = typeList,
                    waitForPositiveButton = false,
                    selection = { dialog, index, text ->
                        when (index) {
                            0 -> {
                                txtOverviewType.text = OverviewType.TODAY.type
                                showOverView(OverviewType.TODAY)
                            }
                            1 -> {
                                txtOverviewType.text = OverviewType.YESTERDAY.type
                                showOverView(OverviewType.YESTERDAY)
                            }
                            2 -> {
                                txtOverviewType.text = OverviewType.LAST_7_DAY.type
                                showOverView(OverviewType.LAST_7_DAY)
                            }
                            3 -> {
                                txtOverviewType.text = OverviewType.THIS_MONTH.type
                                showOverView(OverviewType.THIS_MONTH)
                            }
                            4 -> {
                                txtOverviewType.text = OverviewType.LIFE_TIME.type
                                showOverView(OverviewType.LIFE_TIME)
                            }
                        }

                    }
                )
                .show()
        }

        // The Realm read runs on the IO dispatcher, and the coroutine resumes on the main thread,
        // so the TextViews are set from the cached row there. With no cached row, all four
        // counters show zero.
        lifecycleScope.launch {
            //offline data
            val overviewRes = showOverViewFromDB()
            noOfOrder.text = "${overviewRes.orders}"
            // Sales are shown after the rupee sign (U+20B9), for example 1520.5 becomes "₹1520.5".
            noOfSales.text =
                "\u20B9" + "${overviewRes.sales}"
            noOfStoreViews.text = "${overviewRes.store_view}"
            noOfProductViews.text = "${overviewRes.product_view}"
        }
        //Listener

        ll_orders.setOnClickListener {
            // The label text, not an enum value, is passed as "data", so each detail screen gets
            // whichever period was last picked, or TODAY after a resume.
            context!!.startActivity<OverviewOrderActivity>("data" to txtOverviewType.text.toString())
        }

        ll_stat3.setOnClickListener {
            context!!.startActivity<OverviewStoreViewActivity>("data" to txtOverviewType.text.toString())
        }

        ll_product_views.setOnClickListener {
            context!!.startActivity<OverviewProductViewActivity>("data" to txtOverviewType.text.toString())
        }

        ll_sales.setOnClickListener {
            context!!.startActivity<OverviewSalesActivity>("data" to txtOverviewType.text.toString())
        }

    }

    /**
     * Progress is shown here and hidden in the observer once a response arrives. The type string
     * is sent as the period, alongside the two fixed "NA" arguments.
     */
    private fun showOverView(overviewType: OverviewType) {
        overviewProgress?.show()
        // Only the exact string "1" takes the organization-wide branch; any other value adds the
        // retail store id and calls the per-store request.
        if (SessionManager.getIs_head_office_login(activity!!) == "1") {
            mViewModel.getDashboardOverview(
                SessionManager.getOrganizationId(context!!),
                overviewType.type,
                "NA", "NA"
            )
        } else {
            mViewModel.getDashboardOverviewByStore(
                SessionManager.getOrganizationId(context!!),
                overviewType.type,
                "NA", "NA",
                SessionManager.getretail_storeId(activity!!)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume requests TODAY figures, which also refreshes the cache through the
        // observer, so the label is reset to TODAY to match them.
        txtOverviewType.text = OverviewType.TODAY.type
        showOverView(OverviewType.TODAY)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each emission pairs the requested period string (first) with the response (second). For
        // example, picking YESTERDAY updates the counters but leaves the cache alone, so the next
        // offline start still shows the last TODAY figures.
        mViewModel.dashboardOverviewResponse.observe(this, Observer {
            overviewProgress?.gone()
            if (it != null) {
                noOfOrder.text = "${it.second.overview.orders}"
                noOfSales.text =
                    "\u20B9" + "${it.second.overview.sales}"
                noOfStoreViews.text = "${it.second.overview.store_view}"
                noOfProductViews.text = "${it.second.overview.product_view}"

                // Only TODAY responses are saved, so the offline values shown in onViewCreated
                // always describe TODAY.
                if (it.first == OverviewType.TODAY.type) {
                    lifecycleScope.launch {
                        //online data
                        saveOverviewInDB(it.second.overview)

                    }
                }

            }
        })
    }

    /**
     * Copies the first DBOverview row into a plain response object, so the values stay usable
     * after the Realm instance is closed. Each field defaults to zero when no row exists.
     */
    private suspend fun showOverViewFromDB(): DashboardOverviewResponse.DashboardOverview =
        withContext(
            Dispatchers.IO
        ) {
            val asyncRealm = Realm.getDefaultInstance()
            val dashboardOverviewResponse: DashboardOverviewResponse.DashboardOverview =
                DashboardOverviewResponse.DashboardOverview()
            asyncRealm.executeTransaction {
                val overview = it.where(DBOverview::class.java).findFirst()
                dashboardOverviewResponse.orders = overview?.orders ?: 0
                dashboardOverviewResponse.product_view = overview?.product_view ?: 0
                dashboardOverviewResponse.sales = overview?.sales ?: 0f
                dashboardOverviewResponse.store_view = overview?.store_view ?: 0
            }
            // The instance is opened on this IO thread, so it is closed on the same thread before
            // returning the copied values.
            asyncRealm.close()
            return@withContext dashboardOverviewResponse
        }

    /**
     * Deletes every cached row and then creates one new row in a separate transaction. The cache
     * then holds one row, which showOverViewFromDB reads with findFirst.
     */
    private suspend fun saveOverviewInDB(overview: DashboardOverviewResponse.DashboardOverview) =
        withContext(
            Dispatchers.IO
        ) {

            val asyncRealm = Realm.getDefaultInstance()
            asyncRealm.executeTransaction {
                it.where(DBOverview::class.java).findAll().deleteAllFromRealm()
            }
            asyncRealm.executeTransaction {
                val dbOverview = it.createObject(DBOverview::class.java)
                // The values are passed in the order orders, sales, store_view, product_view.
                dbOverview.copy(
                    overview.orders,
                    overview.sales,
                    overview.store_view,
                    overview.product_view
                )
            }
            asyncRealm.close()
        }

    /**
     * Toggles the same progress view that showOverView and the observer use.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            overviewProgress.show()
        } else {
            overviewProgress.gone()
        }
    }
}
