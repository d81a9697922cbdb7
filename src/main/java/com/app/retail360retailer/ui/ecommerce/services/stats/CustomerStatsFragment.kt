/*
 * Shows a retailer's customer figures in five labelled rows and lets the user pick a date range
 * for them. Picking a range in the single-choice dialog, or resuming the fragment, calls
 * showOverView. That method asks EcommerceViewModel for the customer dashboard for that range and
 * for the organization stored in SessionManager. The LiveData observer registered in
 * onActivityCreated then hides the spinner and fills the five value fields. mViewModel is the
 * shared state and is created in onCreate before either path uses it, while two suspend helpers
 * read and replace one cached overview row in the default Realm on the IO dispatcher.
 */
package com.app.retail360retailer.ui.ecommerce.services.stats

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.dashboard.DashboardOverviewResponse.DashboardOverview
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewType
import com.app.retail360retailer.ui.ecommerce.realm.DBOverview
import com.app.retail360retailer.utils.SessionManager
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerStatsFragment : BaseViewModelFragment<EcommerceViewModel>() {

    companion object {
        fun newInstance() =
            CustomerStatsFragment()
    }

    override fun getLayout(): Int
       = R.layout.fragment_all_stats

    override fun getMenu(): Int
       = 0

    override fun showMessage(messageResId: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so the response LiveData observed in
        // onActivityCreated belongs to the same instance that showOverView calls.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    /**
     * These are the dialog items in display order, and the selection handler matches the tapped
     * position by index, so reordering this list means reordering those branches too.
     */
    internal val typeList = arrayListOf(
        DashboardFilterType.TODAY.type
        , DashboardFilterType.YESTERDAY.type
        , DashboardFilterType.LAST_7_DAY.type
        , DashboardFilterType.THIS_MONTH.type
        , DashboardFilterType.LIFE_TIME.type
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each label pairs with a value field filled by the observer: txt1 with noOfOrder, txt2
        // with noOfSales, txt3 with noOfStoreViews, txt4 with noOfProductViews and txt5 with
        // noOf5.
        view.findViewById<TextView>(R.id.txt1)!!.text = "Total Customers"
        view.findViewById<TextView>(R.id.txt2)!!.text = "Notification Sent"
        view.findViewById<TextView>(R.id.txt3)!!.text = "Unique Visitors"
        view.findViewById<TextView>(R.id.txt4)!!.text = "Repeat Visitors"
        view.findViewById<TextView>(R.id.txt5)!!.text = "Non Registered Visitors"
        // The fifth row is made visible here so the non-registered visitor count has a place to
        // appear.
        view.findViewById<LinearLayout>(R.id.ll_stat5)!!.show()
        view.findViewById<TextView>(R.id.txtOverviewType)!!.text = OverviewType.TODAY.type
        view.findViewById<TextView>(R.id.txtOverviewType)!!.setOnClickListener {
            // With waitForPositiveButton set to false, the selection lambda runs as soon as an
            // item is tapped, so the label changes and the request starts without a confirm step.
            MaterialDialog(requireContext()).title(text = "Select Filter").listItemsSingleChoice(
                items = typeList,
                waitForPositiveButton = false,
                selection = { _, index, _ ->
                    when (index) {
                        0 -> {
                            requireView().findViewById<TextView>(R.id.txtOverviewType)!!.text =
                                DashboardFilterType.TODAY.type
                            showOverView(DashboardFilterType.TODAY)
                        }
                        1 -> {
                            requireView().findViewById<TextView>(R.id.txtOverviewType)!!.text =
                                DashboardFilterType.YESTERDAY.type
                            showOverView(DashboardFilterType.YESTERDAY)
                        }
                        2 -> {
                            requireView().findViewById<TextView>(R.id.txtOverviewType)!!.text =
                                DashboardFilterType.LAST_7_DAY.type
                            showOverView(DashboardFilterType.LAST_7_DAY)
                        }
                        3 -> {
                            requireView().findViewById<TextView>(R.id.txtOverviewType)!!.text =
                                DashboardFilterType.THIS_MONTH.type
                            showOverView(DashboardFilterType.THIS_MONTH)
                        }
                        4 -> {
                            requireView().findViewById<TextView>(R.id.txtOverviewType)!!.text =
                                DashboardFilterType.LIFE_TIME.type
                            showOverView(DashboardFilterType.LIFE_TIME)
                        }
                    }
                }
            ).show()
        }
    }

    /**
     * Shows the spinner and starts the request without waiting for it, and the observer in
     * onActivityCreated hides the spinner again when a response arrives.
     */
    internal fun showOverView(type: DashboardFilterType) {

        requireView().findViewById<ProgressBar>(R.id.overviewProgress)?.show()

        // Spaces in the filter name are encoded for the request
        val apiTAG = type.type.replace(" ", "%20")
        // For example, LAST_7_DAY sends "last%207%20days" and TODAY sends "today" unchanged.
        mViewModel.getCustomerDashboardDtls(
            apiTAG,
            SessionManager.getOrganizationId(requireContext())
        )
    }

    override fun onResume() {
        super.onResume()
        // Every resume requests the TODAY figures, so the label is reset to TODAY to match them.
        requireView().findViewById<TextView>(R.id.txtOverviewType)!!.text = DashboardFilterType.TODAY.type
        showOverView(DashboardFilterType.TODAY)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment is the lifecycle owner, so results are delivered only while it is active.
        // Each emission hides the spinner first, so a null result still ends the loading state but
        // leaves the previous numbers on screen.
        mViewModel.getCustomerDashboardDtlsResponse().observe(this, Observer {

            requireView().findViewById<ProgressBar>(R.id.overviewProgress)?.gone()

            if (it != null) {
                requireView().findViewById<TextView>(R.id.noOfOrder)!!.text =
                    it.dashboard.registration.toString()
                requireView().findViewById<TextView>(R.id.noOfSales)!!.text =
                    it.dashboard.sendnotification.toString()
                requireView().findViewById<TextView>(R.id.noOfStoreViews)!!.text =
                    it.dashboard.uniquevisitor.toString()
                requireView().findViewById<TextView>(R.id.noOfProductViews)!!.text =
                    it.dashboard.repeatedvisitor.toString()
                requireView().findViewById<TextView>(R.id.noOf5)!!.text =
                    it.dashboard.unregisteredvisitor.toString()
            }
        })
    }

    /**
     * Reads the first cached DBOverview row into a new DashboardOverview. When no row exists, each
     * field falls back to zero, so an empty cache yields an all-zero overview rather than null.
     */
    internal suspend fun showOverViewFromDB(): DashboardOverview = withContext(Dispatchers.IO) {

        var overview: DashboardOverview

        val dbInstance = Realm.getDefaultInstance()

        overview = DashboardOverview()

        // The read runs inside a transaction and the Realm instance is closed afterwards, all
        // within the IO context, so no Realm object escapes this thread.
        dbInstance.executeTransaction {
            val dbOverview = it.where(DBOverview::class.java).findFirst()
            overview.orders = dbOverview?.orders ?: 0
            overview.product_view = dbOverview?.product_view ?: 0
            overview.sales = dbOverview?.sales ?: 0F
            overview.store_view = dbOverview?.store_view ?: 0
        }

        dbInstance.close()

        overview
    }

    /**
     * Keeps at most one cached row: the first transaction deletes every DBOverview, and the second
     * creates one and fills it through copy with orders, sales, store_view and product_view in
     * that argument order.
     */
    internal suspend fun saveOverviewInDB(overview: DashboardOverview) = withContext(Dispatchers.IO) {

        val dbInstance = Realm.getDefaultInstance()

        dbInstance.executeTransaction {
            it.where(DBOverview::class.java).findAll().deleteAllFromRealm()
        }

        dbInstance.executeTransaction {
            it.createObject(DBOverview::class.java).copy(
                overview.orders,
                overview.sales,
                overview.store_view,
                overview.product_view
            )
        }

        dbInstance.close()

        Unit
    }

    /**
     * Drives the same progress bar that showOverView shows and the observer hides, but here the
     * bar is looked up with !!, so a layout without it throws.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) requireView().findViewById<ProgressBar>(R.id.overviewProgress)!!.show()
        else requireView().findViewById<ProgressBar>(R.id.overviewProgress)!!.gone()
    }
}
