/*
 * Shows exchange counts for a chosen date filter and a list of recent exchanges, and lets the user
 * close, reactivate or open exchanges for customer edits. bindViews wires the views and first
 * calls handleViewModel, which creates the view model and registers observers, so every later
 * request reports back through those LiveData streams. onStart then loads the counts for the today
 * filter and the recent list when a connection exists. The filter label in txtOverviewType is
 * shared state: showDashboardDtls writes it, and the three count rows read it back when opening
 * ExchangeActivity.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.activity_exchange_dashboard.*
import org.jetbrains.anko.startActivity

class ExchangeDashboardActivity : BaseViewModelActivity<EcommerceViewModel>() {

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR
    override fun getLayout(): Int = R.layout.activity_exchange_dashboard
    override fun getMenu(): Int = 0
    /**
     * Loading is shown by toggling overviewProgress and recentExchangeProgress directly in this
     * class, not through this hook.
     */
    override fun isProcessing(isLoading: Boolean) {

    }

    override fun showMessage(messageResId: Int) {

    }

    /**
     * Labels offered in the filter dialog; their order must match the index cases in
     * showOverViewDialog, where position 0 maps to TODAY and position 4 maps to LIFE_TIME.
     */
    private val typeList = arrayListOf(
        DashboardFilterType.TODAY.type,
        DashboardFilterType.YESTERDAY.type,
        DashboardFilterType.LAST_7_DAY.type,
        DashboardFilterType.THIS_MONTH.type,
        DashboardFilterType.LIFE_TIME.type
    )

    /**
     * Set from the session in bindViews and passed to every dashboard and recent-list request.
     */
    private var organisationId: String = "0"

    override fun bindViews(savedInstanceState: Bundle?) {
        handleViewModel()

        organisationId = SessionManager.getOrganizationId(this)


        back.setOnClickListener { onBackPressed() }
        searchExchange.setOnClickListener { startActivity<SearchExchangeActivity>() }

        txtOverviewType.setOnClickListener { showOverViewDialog() }

        recentExchangeList.layoutManager = LinearLayoutManager(this)
        // The adapter gets two callbacks, handleCloneExchange for edit requests and this lambda
        // for close or activate, and both receive the row's exchange and a status code. Status 1
        // asks to close and any other value asks to activate; the same status is forwarded in
        // CloseExchangeRequest, so closeExchange handles both directions.
        recentExchangeList.adapter = ExchangeAdapter(arrayListOf(),::handleCloneExchange){ legData, status ->

            if(status == 1){
                MaterialDialog(this).show {
                    title(text = "Close this exchange")
                    message(text = "Are you sure?")
                    positiveButton(text = "Yes, Close") {
                        // The reply arrives through closeExchangeResponse, whose observer updates
                        // the row in the adapter.
                        mViewModel.closeExchange(legData, CloseExchangeRequest(status))
                        it.dismiss()
                    }
                    negativeButton(text = "No, Cancel") {
                        it.dismiss()
                    }
                }
            }else{
                MaterialDialog(this).show {
                    title(text = "Activate this exchange")
                    message(text = "Are you sure?")
                    positiveButton(text = "Yes, Activate") {
                        mViewModel.closeExchange(legData, CloseExchangeRequest(status))
                        it.dismiss()
                    }
                    negativeButton(text = "No, Cancel") {
                        it.dismiss()
                    }
                }
            }


        }


        // The view-all link starts hidden; its handler opens the lifetime list of active exchanges
        // whatever filter is selected.
        viewAllExchange.gone()
        viewAllExchange.setOnClickListener {
            startActivity<ExchangeActivity>(
                "filterType" to DashboardFilterType.LIFE_TIME.type,
                "exchangeStatus" to ExchangeStatus.ACTIVE
            )
        }

        ll_noOfClosedExchange.setOnClickListener {

            // Passes the label currently shown in txtOverviewType, so the list opens with the same
            // filter as the counts on screen.
            startActivity<ExchangeActivity>(
                "filterType" to txtOverviewType.text.toString(),
                "exchangeStatus" to ExchangeStatus.CLOSED
            )
        }

        ll_noOfActiveExchange.setOnClickListener {

            startActivity<ExchangeActivity>(
                "filterType" to txtOverviewType.text.toString(),
                "exchangeStatus" to ExchangeStatus.ACTIVE
            )
        }
        ll_noOfIncompleteExchange.setOnClickListener {

            startActivity<ExchangeActivity>(
                "filterType" to txtOverviewType.text.toString(),
                "exchangeStatus" to ExchangeStatus.INCOMPLETE
            )
        }

    }

    private fun handleViewModel() {
        // Must run before any request or observer below, since mViewModel is assigned here;
        // bindViews therefore calls this first.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        // Hides the overview spinner on every emission, including null; a null response leaves the
        // previous counts on screen.
        mViewModel.getExchangeDashboardResponse.observe(this, Observer {
            overviewProgress.gone()

            it?.let { dtls ->

                noOfClosedExchange.text = dtls.responseList.complete_exchange.toString()
                noOfActiveExchange.text = dtls.responseList.active_exchange.toString()
                noOfIncompleteExchange.text = dtls.responseList.in_complete_exchange.toString()
            }
        })
        // Feeds each recent-exchange response into the adapter through addData and hides the list
        // spinner.
        mViewModel.getLastTenExchangeResponse.observe(this, Observer {
            recentExchangeProgress.gone()

            it?.let { legData ->
                getAdapter().addData(legData.responseList)
            }
        })

        // A null value counts as a failed close or activate and only shows a toast; otherwise the
        // adapter updates the changed exchange.
        mViewModel.closeExchangeResponse.observe(this, Observer {
            it?.let { legData ->
                getAdapter().updateData(legData)
            } ?: run {
                Toast.makeText(this, "failed to close this exchange", Toast.LENGTH_SHORT).show()

            }
        })
        // Same pattern for edit requests: a non-null result updates the matching row, and null
        // shows an error.
        mViewModel.cloneExchangeResponse.observe(this, Observer {
            it?.let { legData ->
                getAdapter().updateItemForClone(legData)
            } ?: run {
                Toast.makeText(this, "Failed to update", Toast.LENGTH_SHORT).show()

            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to this screen resets the overview to the today filter
        // and requests the recent list again; offline, nothing is requested.
        if (hasConnection()) {
            showDashboardDtls(DashboardFilterType.TODAY.type)
            loadLast10Exchange()
        }
    }

    private fun loadLast10Exchange() {
        recentExchangeProgress.show()
        mViewModel.getLastTenExchange(organisationId)
    }

    private fun showOverViewDialog() {
        MaterialDialog(this).show {
            title(text = "Select Filter")
            listItemsSingleChoice(
                items = typeList,
                waitForPositiveButton = false
            ) { _, index, _ ->
                when (index) {
                    // Indexes follow typeList order, and each case reloads the counts with the
                    // chosen label.
                    0 -> {
                        showDashboardDtls(DashboardFilterType.TODAY.type)
                    }
                    1 -> {
                        showDashboardDtls(DashboardFilterType.YESTERDAY.type)
                    }
                    2 -> {
                        showDashboardDtls(DashboardFilterType.LAST_7_DAY.type)
                    }
                    3 -> {
                        showDashboardDtls(DashboardFilterType.THIS_MONTH.type)
                    }
                    4 -> {
                        showDashboardDtls(DashboardFilterType.LIFE_TIME.type)
                    }
                }
            }
        }
    }

    /**
     * Sets the label first so the count rows read the new filter, then shows the spinner that the
     * dashboard observer hides.
     */
    private fun showDashboardDtls(type: String) {
        txtOverviewType.text = type
        overviewProgress.show()
        // A head-office login (flag equal to "1") requests organisation-wide counts; any other
        // value adds the session's store id to scope the counts to that store.
        if (SessionManager.getIs_head_office_login(this) == "1"){
            // Spaces in the label become %20 before sending, so a label "A B" is passed as
            // "A%20B".
            mViewModel.getExchangeDashboard(type.replace(" ", "%20"), organisationId)
        }else{
            mViewModel.getExchangeDashboardDtlsByStore(type.replace(" ", "%20"), organisationId,SessionManager.getretail_storeId(this))

        }
    }

    /**
     * Casts the adapter set in bindViews; calling this before that assignment would fail the cast.
     */
    private fun getAdapter(): ExchangeAdapter = recentExchangeList.adapter as ExchangeAdapter

    /**
     * Status 1 asks to let the customer edit the exchange and any other value revokes that
     * permission; the same status is sent in CloneExchangeRequest, and the result returns through
     * cloneExchangeResponse.
     */
    private fun handleCloneExchange(legData: ExchangeListResponse.Exchange, status: Int){

        if (status == 1){
            MaterialDialog(this).show {
                title(text = "Request for update")
                message(text = "This will allow your customer to update this exchange.")
                positiveButton(text = "Yes, Request") {
                    mViewModel.allowEditInExchange(legData,CloneExchangeRequest(status))
                    it.dismiss() }
                negativeButton(text = "No, Cancel") { it.dismiss() }
            }
        }else{
            MaterialDialog(this).show {
                title(text = "Remove Request for update")
                message(text = "This will revoke edit status from customer")
                positiveButton(text = "Yes, Remove") {
                    mViewModel.allowEditInExchange(legData,CloneExchangeRequest(status))
                    it.dismiss() }
                negativeButton(text = "No, Cancel") { it.dismiss() }
            }
        }

    }
}
