package com.app.retail360retailer.api.ecommerce

import androidx.lifecycle.MutableLiveData
import com.app.retail360retailer.api.AWSRetailerAPI
import com.app.retail360retailer.api.PostFCMCode
import com.app.retail360retailer.api.RetailerAPI
import com.app.retail360retailer.api.ecommerce.data.SendNotificationRequest
import com.app.retail360retailer.api.ecommerce.data.consumerapp.GetConsumerAppDetails
import com.app.retail360retailer.api.ecommerce.data.enquiry.CloseEnquiryStatus
import com.app.retail360retailer.api.ecommerce.data.enquiry.createEnquiryCommunicationAdmin.CreateEnquiryCommunicationAdminRequest
import com.app.retail360retailer.api.ecommerce.data.loyalty.customer.GetLoyaltyCustomerList
import com.app.retail360retailer.api.ecommerce.data.loyalty.dashboard.GetLoyaltyDashBoard
import com.app.retail360retailer.api.ecommerce.data.loyalty.orderdetails.GetOrderDetails
import com.app.retail360retailer.api.ecommerce.data.loyalty.redeem.RedeemResponse
import com.app.retail360retailer.api.ecommerce.data.loyalty.transaction.GetLoyaltyTransaction
import com.app.retail360retailer.api.ecommerce.data.missed.GetMissOpportunityList
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewProductViewResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewSalesResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewStoreViewResponse
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerDemoResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.GetCustomerTypeResponse
import kotlin.Pair
import okhttp3.ResponseBody

/**
 * Each public LiveData field holds the last result of its request; nothing in this class resets
 * them between screens.
 */
class EcommerceViewModel : BaseViewModel() {

    /**
     * The scheduler provider is built here rather than injected, so tests cannot swap in other
     * schedulers through the constructor.
     */
    private val scheduler: BaseSchedulerProvider = SchedulerProvider()
    /**
     * AWSretailerService (capital A) is the AWSEcommerceAPI client, while aWSretailerService below
     * is AWSRetailerAPI; the names differ only in case, so check which one each call goes through.
     */
    private val AWSretailerService = AWSEcommerceAPI.getInstance()
    private val retailerAPI = RetailerAPI.getInstance()
    private val aWSretailerService = AWSRetailerAPI.getInstance()

    val getOverviewStoreViewResponse = MutableLiveData<OverviewStoreViewResponse>()
    val getOverviewProductViewResponse = MutableLiveData<OverviewProductViewResponse>()
    val getOverviewSalesResponse = MutableLiveData<OverviewSalesResponse>()
    val updatePaymentStatusRequestResponse = MutableLiveData<Pair<OrderList.Order, Int>>()
    val updateCustomerTypeResponse = MutableLiveData<ResponseBody>()
    val getCustomerTypeResponse = MutableLiveData<Pair<Int, GetCustomerTypeResponse>>()
    val registerCustomerDemoResponse = MutableLiveData<ResponseBody>()
    val getCustomerDemoResponse = MutableLiveData<CustomerDemoResponse>()
    val brandResponse = MutableLiveData<ResponseBody>()
    val loyalityCustomerListresponse = MutableLiveData<GetLoyaltyCustomerList>()
    val loyalityDashboardresponse = MutableLiveData<GetLoyaltyDashBoard>()
    val redeemCustomerWalletresponses = MutableLiveData<RedeemResponse>()
    val loyalityTransactionresponse = MutableLiveData<GetLoyaltyTransaction>()
    val orderDtlsResponse = MutableLiveData<GetOrderDetails>()
    val storeResponse = MutableLiveData<ResponseBody>()
    val getSignUpmandatoryResponse = MutableLiveData<ResponseBody>()
    val consumerAppDetailsResponse = MutableLiveData<GetConsumerAppDetails>()
    val addconsumerAppResponse = MutableLiveData<ResponseBody>()
    val updateconsumerAppResponse = MutableLiveData<ResponseBody>()
    val deleteconsumerAppResponse = MutableLiveData<ResponseBody>()
    val updatesellingpriceResponse = MutableLiveData<ResponseBody>()
    val sharetrackingResponse = MutableLiveData<ResponseBody>()
    val missOpportunityListresponse = MutableLiveData<GetMissOpportunityList>()
    val ecommerceMissOpportunityMappingresponse = MutableLiveData<ResponseBody>()
    val ecommerceMissOpportunityresponse = MutableLiveData<ResponseBody>()

    /*
        Get city data
     */
    fun getCity(organizationId: String) {
        // Every call here follows the same shape: show progress, run the request off the main
        // thread, clear progress and post the result or null on the main thread.
        isProcessing(true)
        val call = AWSretailerService.getCityList(organizationId)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                // The loader is cleared before the value is posted, so an observer that shows the
                // next screen or dialog does not see a stale progress state.
                isProcessing(false)
                // Successes and failures both land here. A failure posts null, so observers must
                // treat null as "request failed", not as an empty list.
                getCityResponse.value = it
            }, { exception ->
                isProcessing(false)
                // The error is swallowed apart from this null. No exception details reach the UI,
                // so observers get no retry or message hook beyond null.
                getCityResponse.value = null
            })
        // Adding the subscription to the shared composite lets the base view model dispose it when
        // it is cleared. That drops late responses instead of posting into a dead screen.
        disposable.addTo(getCompositeDisposal())
    }

    fun getStoreCityList(organizationId: String) {
        isProcessing(true)
        val call = AWSretailerService.getStoreCityList(organizationId)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                // This writes to the same getCityResponse as getCity, so an observer cannot tell
                // which of the two calls produced the list. If both run, the later response wins.
                getCityResponse.value = it
            }, { exception ->
                isProcessing(false)
                getCityResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    /*
      Get retail store data
   */
    fun getStoreList(locationId: Int, organizationId: String) {
        isProcessing(true)
        val call = AWSretailerService.getStoreList(locationId, organizationId)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                // The result of every location lookup goes to this one LiveData, so a slow earlier
                // request can overwrite the result of a later one.
                retailLocationResponse.value = it
            }, { exception ->
                isProcessing(false)
                retailLocationResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun parentWalletChildList(channelUserId: String) {
        isProcessing(true)
        val call = aWSretailerService.parentWalletChildList(channelUserId)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                parentWalletChildListResponse.value = it
            }, {
                // Unlike most calls here, this one also prints the stack trace. The only failure
                // signal to observers is still the null value.
                it.printStackTrace()
                isProcessing(false)
                parentWalletChildListResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun createEnquiryCommunicationAdmin(createEnquiryCommunicationAdminRequest: CreateEnquiryCommunicationAdminRequest) {
        isProcessing(true)
        val call =
            AWSretailerService.createEnquiryCommunicationAdmin(createEnquiryCommunicationAdminRequest)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                createEnquiryCommunicationAdminResponse.value = it
            }, { exception ->
                isProcessing(false)
                // A failed enquiry message posts null, which observers should read as "not sent".
                createEnquiryCommunicationAdminResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun closeEnquiryStatus(status: CloseEnquiryStatus) {
        isProcessing(true)
        val call = AWSretailerService.closeEnquiryStatus(status)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                closeEnquiryStatusResponse.value = it
            }, { exception ->
                isProcessing(false)
                // A failed status change posts null, so the screen should keep the enquiry open
                // and not assume it closed.
                closeEnquiryStatusResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getMeeProtectUser(mobileNo: String) {
        isProcessing(true)
        val call = aWSretailerService.getMeeProtectLoginDetails(mobileNo)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                meeProtectLoginResponse.value = it
            }, {
                it.printStackTrace()
                isProcessing(false)
                // A failed lookup posts null, which observers should treat as "no login details".
                meeProtectLoginResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun sendFCMToken(reqest: PostFCMCode) {
        isProcessing(true)
        // The "addRetDevicedetails" string is passed as the first argument to the RetailerAPI call
        // along with the request body.
        val call = retailerAPI.sendFCMCode("addRetDevicedetails", reqest)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                sendFCMCodeResponse.value = it
            }, { exception ->
                isProcessing(false)
                sendFCMCodeResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    /*
    Order History
    */
    fun getorderHistoryWithOutProuct(startdt: String, enddt: String, organizationId: String) {
        isProcessing(true)
        // The dates are passed through exactly as given, so the caller must format them as the
        // endpoint expects.
        val call = AWSretailerService.getorderHistoryWithOutProuct(startdt, enddt, organizationId)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                orderHistoryWithOutProuctResponse.value = it
            }, { exception ->
                isProcessing(false)
                orderHistoryWithOutProuctResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun sendNotification(sendNotificationRequest: SendNotificationRequest) {
        isProcessing(true)
        val call = AWSretailerService.sendNotification(sendNotificationRequest)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                sendNotificationResponse.value = it

            }, { exception ->
                isProcessing(false)
                sendNotificationResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun sendcatalogueNotification(sendNotificationRequest: SendNotificationRequest) {
        isProcessing(true)
        val call = AWSretailerService.sendcatalogueNotification(sendNotificationRequest)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                // This shares sendNotificationResponse with sendNotification, so one observer
                // receives the result of both the plain and the catalogue notification.
                sendNotificationResponse.value = it

            }, { exception ->
                isProcessing(false)
                sendNotificationResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getBrandList(organizationId: String) {
        isProcessing(true)
        val call = AWSretailerService.getBrandList(organizationId)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                getBrandListResponse.value = it
            }, { exception ->
                isProcessing(false)
                // A failed request posts null rather than an empty list.
                getBrandListResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

}
