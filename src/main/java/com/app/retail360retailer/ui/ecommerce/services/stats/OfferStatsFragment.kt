/*
 * Shows four offer statistics for a chosen time filter and lets the user change that filter from a
 * single-choice dialog. Each filter choice, and every resume, goes through showOverView, which
 * shows the progress view and asks the shared EcommerceViewModel for stats, either for the whole
 * organization or for one store. The numbers arrive asynchronously through offerStatsRespons,
 * observed in onActivityCreated, which writes them into the stat views.
 */
package com.app.retail360retailer.ui.ecommerce.services.stats

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewType
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.fragment_all_stats.view.*

class OfferStatsFragment : BaseViewModelFragment<EcommerceViewModel>() {

    // The order here must match the index cases in the dialog callback, because the callback maps
    // a tapped position back to its filter by number; reordering or inserting an entry without
    // updating those branches would request a different filter than the one tapped.
    private val typeList = arrayListOf(
        DashboardFilterType.TODAY.type,
        DashboardFilterType.YESTERDAY.type,
        DashboardFilterType.LAST_7_DAY.type,
        DashboardFilterType.THIS_MONTH.type,
        DashboardFilterType.LIFE_TIME.type
    )


    override fun showMessage(messageResId: Int) {
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is assigned here because the observer in onActivityCreated and the
        // request in onResume both depend on it being set.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    companion object {
        fun newInstance() = OfferStatsFragment()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The captions of the shared stats layout are overwritten with offer wording; the values
        // are filled in later by the observer.
        requireView().txt1.text="Total Offers"
        requireView().txt2.text="Offer Applied"
        requireView().txt3.text="Discount Given"
        ViewUtils.gone(requireView().ll_stat3)
        requireView().txt4.text="Offer Views"

        requireView().txtOverviewType.text = OverviewType.TODAY.type
        requireView().txtOverviewType.setOnClickListener {
            // With waitForPositiveButton set to false, the callback fires as soon as a row is
            // tapped, so the label and the request update without a confirm button.
            MaterialDialog(context!!).title(text = "Select Filter").listItemsSingleChoice(items = typeList, waitForPositiveButton = false) { _, index, _ ->
                when (index) {
                    0 -> {
                        requireView().txtOverviewType.text = DashboardFilterType.TODAY.type
                        showOverView(DashboardFilterType.TODAY)
                    }
                    1 -> {
                        requireView().txtOverviewType.text = DashboardFilterType.YESTERDAY.type
                        showOverView(DashboardFilterType.YESTERDAY)
                    }
                    2 -> {
                        requireView().txtOverviewType.text = DashboardFilterType.LAST_7_DAY.type
                        showOverView(DashboardFilterType.LAST_7_DAY)
                    }
                    3 -> {
                        requireView().txtOverviewType.text = DashboardFilterType.THIS_MONTH.type
                        showOverView(DashboardFilterType.THIS_MONTH)
                    }
                    4 -> {
                        requireView().txtOverviewType.text = DashboardFilterType.LIFE_TIME.type
                        showOverView(DashboardFilterType.LIFE_TIME)
                    }
                }
            }.show()
        }
    }
    private fun showOverView(type: DashboardFilterType){
        // The progress view is shown before the request; isProcessing hides it when it is told
        // loading has finished.
        requireView().overviewProgress?.let { ViewUtils.show(it) }
        // Spaces in the filter name are URL-encoded before being sent
        if(SessionManager.getIs_head_office_login(activity!!) == "1"){

            mViewModel.getOfferStats(type.type.replace(" ", "%20"),SessionManager.getOrganizationId(context!!))
        }else{
            mViewModel.getOfferStatsByStore(
                type.type.replace(" ", "%20"),SessionManager.getOrganizationId(context!!),
                SessionManager.getretail_storeId(activity!!))
        }


    }

    override fun onResume() {
        super.onResume()
        // Every resume requests TODAY's stats, so the label is reset to TODAY to match them.
        requireView().txtOverviewType.text = DashboardFilterType.TODAY.type
        showOverView(DashboardFilterType.TODAY)
    }

    override fun getLayout(): Int  = R.layout.fragment_all_stats
    override fun getMenu(): Int = 0

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(requireView().overviewProgress)
        }
        else {
            ViewUtils.gone(requireView().overviewProgress)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment is the lifecycle owner, so responses are delivered according to the
        // fragment's lifecycle. Each response, whichever filter produced it, overwrites all four
        // values, and a null response is skipped, leaving the previous numbers on screen.
        mViewModel.offerStatsRespons.observe(this, Observer { response ->
            if (response != null) {

                // Each Int is shown with toString and no formatting; for example, 12 offers shows
                // as "12".
                requireView().noOfOrder.text=response.stats.offer.toString()
                requireView().noOfSales.text=response.stats.offerApplied.toString()
                requireView().noOfStoreViews.text=response.stats.discountGiven.toString()
                requireView().noOfProductViews.text=response.stats.offerView.toString()

            }
        })


    }
}
