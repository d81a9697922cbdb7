package com.app.retail360retailer.api.ecommerce

import android.util.Log
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewOrderResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewProductViewResponse
import com.app.retail360retailer.ui.ecommerce.services.exchange.AddCommentRequest
import com.app.retail360retailer.ui.ecommerce.services.exchange.CloneExchangeRequest
import com.app.retail360retailer.ui.ecommerce.services.exchange.CloseExchangeRequest
import com.app.retail360retailer.ui.ecommerce.services.exchange.ExchangeListResponse
import com.app.retail360retailer.ui.ecommerce.services.refer.UpdateReferralSettings

/**
 * Each call sets isProcessing(true) before subscribing and clears it in both the success and error
 * callbacks, so every request ends with the flag cleared. A failed request also posts null to the
 * matching LiveData, which observers must treat as the error signal.
 */
class EcommerceViewModel : BaseViewModel() {

    /**
     * Log tag used by every error callback; failures are only logged at debug level and are not
     * rethrown.
     */
    private val TAG = EcommerceViewModel::class.java.simpleName

    private val scheduler: BaseSchedulerProvider = SchedulerProvider()
    /**
     * Shared service instance; every request is made through it and its disposable is added to
     * compositeDisposal so it is released together with the others held there.
     */
    private val AWSretailerService = AWSEcommerceAPI.getInstance()

    // Exchange Dashboard
    fun getExchangeDashboardDtlsByStore(filterType: String, organizationId: String, storeId: Int) {
        isProcessing(true)
        AWSretailerService.getExchangeDashboardDtlsByStore(filterType, organizationId, storeId).
        performOnBackOutOnMain(scheduler).subscribe({
            isProcessing(false)
            getExchangeDashboardResponse.value = it
        }, {
            isProcessing(false)
            getExchangeDashboardResponse.value = null
            Log.d(TAG, "getExchangeDashboard: $it")
        }).addTo(compositeDisposal)
    }


    // Last 10 exchange request
    fun getLastTenExchange(organizationId: String) {
        isProcessing(true)
        AWSretailerService.getLastTenExchangeRequest(organizationId).
        performOnBackOutOnMain(scheduler).subscribe({
            isProcessing(false)
            getLastTenExchangeResponse.value = it
        }, {
            isProcessing(false)
            getLastTenExchangeResponse.value = null
            Log.d(TAG, "getLastTenExchange: $it")
        }).addTo(compositeDisposal)
    }


    // Find Exchange by status and date range
    fun getExchangeByStatusAndDate(organizationId: String, page: Int, final_submission_status: Int,
                                   exchange_status: Int, startDate: String, endDate: String) {
        isProcessing(true)
        AWSretailerService.getExchangeRequestsByStatusAndDate(organizationId, page, final_submission_status,
            exchange_status, startDate, endDate).performOnBackOutOnMain(scheduler).
        subscribe({
            isProcessing(false)
            getExchangeRequestByStatusAndDateResponse.value = it
        }, {
            isProcessing(false)
            getExchangeRequestByStatusAndDateResponse.value = null
            Log.d(TAG, "getExchangeByStatusAndDate: $it")
        }).addTo(compositeDisposal)
    }

    /**
     * Same request as getExchangeByStatusAndDate but filtered by storeId. Both post to
     * getExchangeRequestByStatusAndDateResponse, so when both are in flight the one that finishes
     * last decides what observers see.
     */
    fun getExchangeByStatusAndDateByStore(organizationId: String, page: Int, final_submission_status: Int,
                                   exchange_status: Int, startDate: String, endDate: String, storeId: Int) {
        isProcessing(true)
        AWSretailerService.getExchangeRequestsByStatusAndDateByStore(organizationId, page, final_submission_status,
            exchange_status, startDate, endDate, storeId).performOnBackOutOnMain(scheduler).
        subscribe({
            isProcessing(false)
            getExchangeRequestByStatusAndDateResponse.value = it
        }, {
            isProcessing(false)
            getExchangeRequestByStatusAndDateResponse.value = null
            Log.d(TAG, "getExchangeByStatusAndDate: $it")
        }).addTo(compositeDisposal)
    }


    // Get answers
    fun getExchangeAnswers(organizationId:String,userid:Int,exchangeId:Int) {
        isProcessing(true)
        AWSretailerService.getExchangeAnswers(organizationId, userid, exchangeId).
        performOnBackOutOnMain(scheduler).subscribe({
            isProcessing(false)
            getExchangeAnswersResponse.value = it
        }, {
            isProcessing(false)
            getExchangeAnswersResponse.value = null
            Log.d(TAG, "getExchangeAnswers: $it")
        }).addTo(compositeDisposal)
    }


    // Close Exchange
    fun closeExchange(exchange : ExchangeListResponse.Exchange, request: CloseExchangeRequest) {
        // On success the passed exchange is posted, not the server body, so observers learn which
        // row was closed. Null means the close failed.
        isProcessing(true)
        AWSretailerService.closeExchange(exchange_id = exchange.exchange_id, request).
        performOnBackOutOnMain(scheduler).subscribe({
            isProcessing(false)
            closeExchangeResponse.value = exchange
        }, {
            isProcessing(false)
            closeExchangeResponse.value = null
            Log.d(TAG, "closeExchange: $it")
        }).addTo(compositeDisposal)
    }


    // Allow Edit in Exchange
    fun allowEditInExchange(exchange : ExchangeListResponse.Exchange, request: CloneExchangeRequest) {
        // Like closeExchange, success posts the original exchange object into
        // cloneExchangeResponse; the response payload is ignored.
        isProcessing(true)
        AWSretailerService.allowEditInExchange(exchange_id = exchange.exchange_id, request).
        performOnBackOutOnMain(scheduler).subscribe({
            isProcessing(false)
            cloneExchangeResponse.value = exchange
        }, {
            isProcessing(false)
            cloneExchangeResponse.value = null
            Log.d(TAG, "allowEditInExchange: $it")
        }).addTo(compositeDisposal)
    }


    // Get Exchange comments
    fun getExchangeCommentsByExchangeId(exchangeId:Int) {
        isProcessing(true)
        AWSretailerService.getCommentsByExchangeId(exchangeId).performOnBackOutOnMain(scheduler).
        subscribe({
            isProcessing(false)
            getExchangeCommentsResponse.value = it
        },{
            isProcessing(false)
            getExchangeCommentsResponse.value = null
            Log.d(TAG, "getExchangeCommentsByExchangeId: $it")
        }).addTo(compositeDisposal)
    }

    // Add comment in Exchange
    fun addCommentInExchange(addCommentRequest: AddCommentRequest) {
        // Success echoes the request back so the screen can append the comment locally without
        // refetching the comment list.
        isProcessing(true)
        AWSretailerService.addCommentsInExchange(addCommentRequest).performOnBackOutOnMain(scheduler).
        subscribe({
            isProcessing(false)
            addCommentInExchangeResponse.value = addCommentRequest
        }, {
            isProcessing(false)
            addCommentInExchangeResponse.value = null
            Log.d(TAG, "addCommentInExchange: $it")
        }).addTo(compositeDisposal)
    }

    /**
     * Here the log line comes before isProcessing(false) in the error path; the order does not
     * change the result.
     */
    fun getOfferDataCountByOfferId(offerId:Int) {
        isProcessing(true)
        AWSretailerService.getOfferDataCountByOfferId(offerId = offerId).
        performOnBackOutOnMain(scheduler).subscribe({
            isProcessing(false)
            getOfferDataCountResponse.value = it
        },{
            Log.d(TAG, "getOfferDataCountByOfferId: $it")
            isProcessing(false)
            getOfferDataCountResponse.value = null
        }).addTo(compositeDisposal)
    }

    /**
     * Shares getOfferDataCountResponse and the log text with getOfferDataCountByOfferId, so a log
     * entry does not show which of the two failed. Here organizationId is an Int, while the other
     * requests take a String.
     */
    fun getOfferDataCountByOfferIdByStore(offerId:Int, organizationId:Int,storeId: Int) {
        isProcessing(true)
        AWSretailerService.getOfferDataCountByOfferIdByStore(offerId = offerId, organizationId, storeId).
        performOnBackOutOnMain(scheduler).subscribe({
            isProcessing(false)
            getOfferDataCountResponse.value = it
        },{
            Log.d(TAG, "getOfferDataCountByOfferId: $it")
            isProcessing(false)
            getOfferDataCountResponse.value = null
        }).addTo(compositeDisposal)
    }

    /**
     * Success posts the status that was sent, not a value read back from the server, so observers
     * see the requested state.
     */
    fun updateReferralSettings(organizationId: String, status: Int) {
        isProcessing(true)
        AWSretailerService.updateReferralSetting(organizationId,
            UpdateReferralSettings(status)).performOnBackOutOnMain(scheduler).subscribe({
            isProcessing(false)
            updateReferralSettingsResponse.value = status
        },{
            isProcessing(false)
            updateReferralSettingsResponse.value = null
            Log.d(TAG, "updateReferralSettings: $it")
        }).addTo(compositeDisposal)
    }

    fun getReferralSettings(organizationId: String) {
        isProcessing(true)
        AWSretailerService.getReferralSettingsDetails(organizationId).performOnBackOutOnMain(scheduler).
        subscribe({
            isProcessing(false)
            getReferralSettingsResponse.value = it
        },{
            isProcessing(false)
            getReferralSettingsResponse.value = null
            Log.d(TAG, "getReferralSettings: $it")
        }).addTo(compositeDisposal)
    }

    // OverView Order List
    fun getOverviewOrderList(filterType: String,organizationId: String) {
        isProcessing(true)
        AWSretailerService.getOrderListOfOverview(filterType, organizationId).performOnBackOutOnMain(scheduler).
        subscribe({
            isProcessing(false)
            getOverviewOrderListResponse.value = it
        }, {
            isProcessing(false)
            getOverviewOrderListResponse.value = null
            Log.d(TAG, "getOverviewOrderList: $it")
        }).addTo(compositeDisposal)
    }

    /**
     * Store-scoped version of getOverviewOrderList; both write getOverviewOrderListResponse and
     * log under the same message.
     */
    fun getOrderListOfOverviewByStore(filterType: String,organizationId: String, storeId : Int) {
        isProcessing(true)
        AWSretailerService.getOrderListOfOverviewByStore(filterType, organizationId, storeId).performOnBackOutOnMain(scheduler).
        subscribe({
            isProcessing(false)
            getOverviewOrderListResponse.value = it
        }, {
            isProcessing(false)
            getOverviewOrderListResponse.value = null
            Log.d(TAG, "getOverviewOrderList: $it")
        }).addTo(compositeDisposal)
    }

    // OverView Product View List
    fun getOverviewProductViewList(filterType: String, organizationId: String) {
        isProcessing(true)
        AWSretailerService.getProducytViewListOfOverview(filterType, organizationId).performOnBackOutOnMain(scheduler).
        subscribe({
            isProcessing(false)
            getOverviewProductViewResponse.value = it
        }, {
            isProcessing(false)
            getOverviewProductViewResponse.value = null
            Log.d(TAG, "getOverviewProduuctViewList: $it")
        }).addTo(compositeDisposal)
    }


}
