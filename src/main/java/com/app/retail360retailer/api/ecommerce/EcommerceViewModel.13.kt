package com.app.retail360retailer.api.ecommerce

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.app.retail360retailer.api.ecommerce.data.consumerapp.AddConsumerConfigurarionReq
import com.app.retail360retailer.api.ecommerce.data.loyalty.AddGeneralLoyalityPointRequest
import com.app.retail360retailer.api.ecommerce.data.loyalty.AddRedeemSettingsRequest
import com.app.retail360retailer.api.ecommerce.data.loyalty.RedeemRequest
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerDemoResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.RegisterCustomerDemoRequest
import com.app.retail360retailer.ui.ecommerce.services.customer.data.UpdateCustomerTypeRequest

// Runs the ecommerce API calls: each function starts a request, toggles the processing state,
// and posts the result, or null on error, to a live data holder.
class EcommerceViewModel : BaseViewModel() {
    /**
     * A fresh SchedulerProvider is built here, so every request in this class uses the same
     * scheduler choice.
     */
    private val scheduler: BaseSchedulerProvider = SchedulerProvider()
    private val AWSretailerService = AWSEcommerceAPI.getInstance()
    private val TAG: String
    /**
     * This property shares its name with the getCustomerDemoResponse function below. Kotlin allows
     * this because one is a property and the other a function.
     */
    val getCustomerDemoResponse: MutableLiveData<CustomerDemoResponse>

    fun getOverviewStoreViewList(filterType: String, organizationId: String) {
        // There is one processing flag for all calls. If two requests overlap, the first one to
        // finish clears the flag while the other is still running.
        isProcessing(true)
        // The subscription is kept in compositeDisposal so it can be disposed together with the
        // view model's other requests.
        addTo(
            AWSretailerService.getStoreViewListOfOverview(filterType, organizationId)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    // Processing is switched off before the value is posted. An observer that
                    // reacts to the new value then already sees the loading state cleared.
                    isProcessing(false)
                    getOverviewStoreViewResponse.value = it
                },
                    {
                        isProcessing(false)
                        // Null is the only failure signal an observer gets; the error itself goes
                        // only to the log.
                        getOverviewStoreViewResponse.value = null
                        Log.d(TAG, "getOverviewStoreViewList: $it")
                    })
            , compositeDisposal
        )

    }

    fun getOverviewSalesList(filterType: String, organizationId: String) {
        isProcessing(true)

        addTo(
            AWSretailerService.getSalesListOfOverview(filterType, organizationId)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    getOverviewSalesResponse.value = it
                },
                    {
                        isProcessing(false)
                        getOverviewSalesResponse.value = null
                        Log.d(TAG, "getOverviewSalesList: $it")

                    })
            , compositeDisposal
        )


    }

    /**
     * Each call replaces the previous value, so an observer sees only the latest pair.
     */
    fun getCustomerTypeList(userId : Int) {
        isProcessing(true)
        addTo(
            AWSretailerService.getCustomerTypeList()
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    // The userId is never sent to the service; it is paired with the result so the
                    // observer can tell which user the customer type list was fetched for. On
                    // error the whole pair is null, so that id is lost.
                    getCustomerTypeResponse.value = Pair(userId, it)

                },
                    {
                        isProcessing(false)
                        Log.d(TAG, "getCustomerTypeList: $it")
                        getCustomerTypeResponse.value = null
                    }
                ), compositeDisposal
        )
    }

    /**
     * Path values and the request body are passed through unchanged. Any empty or invalid ids go
     * to the service as they are.
     */
    fun updateCustomerType( organizationId :String ,userid: String , request: UpdateCustomerTypeRequest) {
        isProcessing(true)
        addTo(
            AWSretailerService.updateCustomerType(organizationId,userid ,request)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    updateCustomerTypeResponse.value = it
                },{
                    isProcessing(false)
                    Log.d(TAG, "updateCustomerType: $it")
                    updateCustomerTypeResponse.value = null
                }) , compositeDisposal
        )
    }

    fun getCustomerDemoResponse(userid: String, organizationId: String) {
        isProcessing(true)
        addTo(
            AWSretailerService.getCustomerDemoList(userid, organizationId)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    getCustomerDemoResponse.value  = it
                },{
                    isProcessing(false)
                    Log.d(TAG, "getCustomerDemoResponse: $it")
                    getCustomerDemoResponse.value  = null
                }), compositeDisposal
        )
    }


    fun getloyalityDashboard(key: String, organizationId: Int) {
        isProcessing(true)
        addTo(
            AWSretailerService.loyalityDashboard(key, organizationId)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    // Organization-wide dashboard results share their holder with the store-level
                    // variant.
                    loyalityDashboardresponse.value = it
                },{
                    isProcessing(false)
                      Log.d(TAG, "getCustomerDemoResponse: $it")
                    loyalityDashboardresponse.value = null

                }), compositeDisposal
        )
    }

    /**
     * This posts to loyalityDashboardresponse, the same holder used by getloyalityDashboard. When
     * both run, the result that arrives last wins, and observers cannot tell which call it came
     * from.
     */
    fun getloyalityDashboardByStore(key: String, organizationId: Int ,storeId: Int) {
        isProcessing(true)
        addTo(
            AWSretailerService.loyalityDashboardByStore(key, organizationId ,storeId)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    loyalityDashboardresponse.value = it
                },{
                    isProcessing(false)
                    Log.d(TAG, "getCustomerDemoResponse: $it")
                    loyalityDashboardresponse.value = null

                }), compositeDisposal
        )
    }


    /**
     * The arguments are forwarded in the order key, listType, store id, organization id, which
     * must match the service method's parameter order.
     */
    fun getloyalityCustomerList(key: String, listType: String,retailerStore_StoreId: Int, organizationId: Int) {
        isProcessing(true)
        addTo(
            AWSretailerService.loyalityCustomerList(key, listType, retailerStore_StoreId, organizationId)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    loyalityCustomerListresponse.value = it
                },{
                    isProcessing(false)
                    Log.d(TAG, "getCustomerDemoResponse: $it")
                    loyalityCustomerListresponse.value = null

                }), compositeDisposal
        )
    }

    /**
     * Both this and AddGeneralLoyalityPoint post to loyaltysettingResponse. An observer can only
     * tell the two apart by which call it made last.
     */
    fun AddRedeemSettings(request: AddRedeemSettingsRequest) {
        isProcessing(true)
        addTo(
            AWSretailerService.AddRedeemSettings(request)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    loyaltysettingResponse.value = it
                },{
                    isProcessing(false)
                    Log.d(TAG, "getCustomerDemoResponse: $it")
                    loyaltysettingResponse.value = null

                }), compositeDisposal
        )
    }



    /**
     * Shares loyaltysettingResponse with AddRedeemSettings, so a failure here also clears any
     * value that holder already had.
     */
    fun AddGeneralLoyalityPoint(request: AddGeneralLoyalityPointRequest) {
        isProcessing(true)
        addTo(
            AWSretailerService.AddGeneralLoyalityPoint(request)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    loyaltysettingResponse.value = it
                },{
                    isProcessing(false)
                    Log.d(TAG, "getCustomerDemoResponse: $it")
                    loyaltysettingResponse.value = null

                }), compositeDisposal
        )
    }

    /**
     * The registration result is posted as returned, and null marks any failure.
     */
    fun registerCustomerDemo(rquest: RegisterCustomerDemoRequest) {
        isProcessing(true)
        addTo(
            AWSretailerService.registerCustomerDemo(rquest)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    registerCustomerDemoResponse.value = it
                },{
                    isProcessing(false)
                    Log.d(TAG,"registerCustomerDemo $it")
                    registerCustomerDemoResponse.value = null

                }), compositeDisposal
        )
    }

    /**
     * The organization id goes alongside the request body rather than inside it.
     */
    fun signupMandatory(organizationId : Int, rquest: AddBrandRequest) {
        isProcessing(true)
        addTo(
            AWSretailerService.signupMandatory(organizationId, rquest)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    getSignUpmandatoryResponse.value = it
                },{
                    isProcessing(false)
                    Log.d(TAG,"registerCustomerDemo $it")
                    getSignUpmandatoryResponse.value = null

                }), compositeDisposal
        )
    }



    /**
     * Redeeming is not retried here. A network error posts null even if the service may already
     * have applied the redemption.
     */
    fun redeemCustomerWallet(request: RedeemRequest) {
        isProcessing(true)
        addTo(
            AWSretailerService.redeemCustomerWallet(request)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    redeemCustomerWalletresponses.value = it
                },{
                    isProcessing(false)
                    Log.d(TAG,"registerCustomerDemo $it")
                    redeemCustomerWalletresponses.value = null

                }), compositeDisposal
        )
    }

    /**
     * orderDtlsResponse holds one order at a time, so a later call overwrites an earlier order's
     * details.
     */
    fun orderDetails(userId: String, orderId: String) {
        isProcessing(true)
        addTo(
            AWSretailerService.orderDetails(userId, orderId)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    orderDtlsResponse.value = it
                }, {
                    isProcessing(false)
                    Log.d(TAG,"registerCustomerDemo $it")
                    orderDtlsResponse.value = null
                }), compositeDisposal
        )
    }
    /**
     * All five ids are sent as given, including wop. Zero or negative values are not filtered out
     * here.
     */
    fun getConsumerAppDtls(organizationId : Int, retailerstorestore_id : Int,
    categoryId: Int, userId: Int, wop: Int) {
        isProcessing(true)
        addTo(
            AWSretailerService.getConsumerAppDtls(organizationId, retailerstorestore_id, categoryId, userId, wop)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    consumerAppDetailsResponse.value = it
                }, {
                    isProcessing(false)
                    Log.d(TAG,"registerCustomerDemo $it")
                    consumerAppDetailsResponse.value = null
                }), compositeDisposal
        )
    }

    /**
     * The response is posted to addconsumerAppResponse, which is separate from
     * consumerAppDetailsResponse. Reading the details back needs a new getConsumerAppDtls call.
     */
    fun addConsumerConfigurarion(req: AddConsumerConfigurarionReq) {
        isProcessing(true)
        addTo(
            AWSretailerService.addConsumerConfigurarion(req)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    addconsumerAppResponse.value = it
                }, {
                    isProcessing(false)
                    Log.d(TAG,"registerCustomerDemo $it")
                    addconsumerAppResponse.value = null
                }), compositeDisposal
        )
    }

}
