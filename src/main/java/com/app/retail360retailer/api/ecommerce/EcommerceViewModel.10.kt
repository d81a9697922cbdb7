package com.app.retail360retailer.api.ecommerce

import android.util.Log
import com.app.retail360retailer.api.ecommerce.data.customer.GetCustomerMatrics
import com.app.retail360retailer.api.ecommerce.data.product.UpdateProductStatus
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.OtpStatus

/**
 * Each call shows the busy indicator through isProcessing(true) and clears it in both the success
 * and error callbacks, so it never stays on after a request ends. The dashboard calls skip the
 * indicator entirely.
 */
class EcommerceViewModel : BaseViewModel() {
    private val scheduler: BaseSchedulerProvider = SchedulerProvider()
    private val AWSretailerService: AWSEcommerceAPI = AWSEcommerceAPI.getInstance()
    private val TAG = EcommerceViewModel::class.java.simpleName

    /**
     * showProgress defaults to true. Pass false for background refreshes so a silent reload
     * doesn't block the screen with the busy indicator.
     */
    fun getRecentProductByCategoryId(organizationId: String, categoryId: Int, showProgress: Boolean = true) {
        if (showProgress) isProcessing(true)
        // performOnBackOutOnMain runs the request on the scheduler's background thread and
        // delivers the result on the main thread. That is why the callbacks can set .value
        // directly instead of calling postValue.
        val obs = performOnBackOutOnMain(AWSretailerService.getRecentProductsByCategoryId(organizationId, categoryId), scheduler)
            .subscribe({
                if (showProgress) isProcessing(false)
                getRecentProductListByCatIdResponse.value = it
            }, {
                if (showProgress) isProcessing(false)
                // Every error handler posts null rather than leaving the previous value in place.
                // Observers must treat null as the failure signal and not as an empty result.
                getRecentProductListByCatIdResponse.value = null
                Log.d(TAG, "getRecentProductByCategoryId: $it")
            })
        // Adding the subscription to the composite disposal lets BaseViewModel dispose of it.
        // After that, a late response can no longer write to LiveData or call isProcessing.
        obs.addTo(getCompositeDisposal())
    }

    fun deleteOfferFromSection(sectionId: Int, offerId: Int, organizationId: String) {
        isProcessing(true)
        val obs = performOnBackOutOnMain(AWSretailerService.deleteOfferFromOfferSection(sectionId, offerId, organizationId), scheduler)
            .subscribe({
                isProcessing(false)
                deleteOfferFromSectionResponse.value = it
            }, {
                isProcessing(false)
                deleteOfferFromSectionResponse.value = null
                Log.d(TAG, "deleteOfferFromSection: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    fun deleteProductFromCatalog(catalogId: Int, productId: Int, organizationId: String) {
        isProcessing(true)
        val obs = performOnBackOutOnMain(AWSretailerService.deleteProductFromCatalogSection(catalogId, productId, organizationId), scheduler)
            .subscribe({
                isProcessing(false)
                deleteProductFromCatalogResponse.value = it
            }, {
                isProcessing(false)
                deleteProductFromCatalogResponse.value = null
                Log.d(TAG, "deleteProductFromCatalog: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    fun deleteCatalog(catalogId: Int, organizationId: String) {
        isProcessing(true)
        val obs = performOnBackOutOnMain(AWSretailerService.deleteCatalog(catalogId, organizationId), scheduler)
            .subscribe({
                isProcessing(false)
                deleteCatalogResponse.value = it
            }, {
                isProcessing(false)
                deleteCatalogResponse.value = null
                Log.d(TAG, "deleteCatalog: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    fun deleteOfferSection(sectionId: Int, organizationId: String) {
        isProcessing(true)
        val obs = performOnBackOutOnMain(AWSretailerService.deleteOfferSection(sectionId, organizationId), scheduler)
            .subscribe({
                isProcessing(false)
                deleteOfferSectionResponse.value = it
            }, {
                isProcessing(false)
                deleteOfferSectionResponse.value = null
                Log.d(TAG, "deleteOfferSection: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    /**
     * This call has no progress indicator, so the dashboard can load it next to other requests
     * without toggling the shared busy state.
     */
    fun getCustomerDashboardDtls(filterKey: String, organizationId: String) {
        val obs = performOnBackOutOnMain( AWSretailerService.getCustomerDashboardDetails(filterKey, organizationId), scheduler)
            .subscribe({
                customerDashboardDtlsResponse.value = it
            }, {
                customerDashboardDtlsResponse.value = null
                Log.d(TAG, "getCustomerDashboardDtls: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    /**
     * startDate and endDate are passed through unchanged as strings. Any format checking depends
     * on the service.
     */
    fun getCustomerDashboardMatrics(filterKey: String, organizationId: String, startDate: String, endDate: String) {
        val obs = performOnBackOutOnMain( AWSretailerService.getCustomerDashboardMatrics(filterKey, organizationId, startDate, endDate), scheduler)
            .subscribe({
                customerDashboardMatricssResponse.value = it
            }, {
                customerDashboardMatricssResponse.value = null
                Log.d(TAG, "getCustomerDashboardDtls: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    fun getCustomerDashboardMatricsByStore(filterKey: String, organizationId: String, storeId: Int, startDate: String, endDate: String) {
        val obs = performOnBackOutOnMain( AWSretailerService.getCustomerDashboardMatricsByStore(filterKey, organizationId, storeId, startDate, endDate), scheduler)
            .subscribe({
                // This shares customerDashboardMatricssResponse with getCustomerDashboardMatrics,
                // so whichever response arrives last wins. A store-level result can overwrite an
                // organization-wide one if both are requested together.
                customerDashboardMatricssResponse.value = it
            }, {
                customerDashboardMatricssResponse.value = null
                Log.d(TAG, "getCustomerDashboardDtls: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    /**
     * Unlike getRecentProductByCategoryId, showProgress defaults to false here, so polling for
     * status counts stays silent unless the caller asks for the indicator.
     */
    fun getOrderStatusListWithNumbers(organizationId: String, showProgress: Boolean = false) {
        if(showProgress) isProcessing(true)
        val obs = performOnBackOutOnMain( AWSretailerService.getOrderStatusListWithNumbers(organizationId), scheduler)
            .subscribe({
                if(showProgress) isProcessing(false)
                getOrderStatusListResponse.value = it
            }, {
                if(showProgress) isProcessing(false)
                getOrderStatusListResponse.value = null
                Log.d(TAG, "getCustomerDashboardDtls: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    fun getOrderStatusHistoryList(transaction_id: String) {
        isProcessing(true)
        val obs = performOnBackOutOnMain( AWSretailerService.getOrderStatusHistoryByOrderId(transaction_id), scheduler)
            .subscribe({
                isProcessing(false)
                getOrderStatusHistoryListResponse.value = it
            }, {
                isProcessing(false)
                getOrderStatusHistoryListResponse.value = null
                Log.d(TAG, "getOrderStatusHistoryList: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    fun updateCatalogSequence(catalogId: Int, request: UpdateProductStatus) {
        isProcessing(true)
        val obs = performOnBackOutOnMain(AWSretailerService.updateCatalogSequence(catalogId, request), scheduler)
            .subscribe({
                isProcessing(false)
                updateCatalogSequenceResponse.value = it
            }, {
                isProcessing(false)
                updateCatalogSequenceResponse.value = null
                Log.d(TAG, "updateCatalogSequence: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    fun getOfferStats(filterType: String, organizationId: String) {
        isProcessing(true)
        val obs = performOnBackOutOnMain(AWSretailerService.getOfferStats(filterType, organizationId), scheduler)
            .subscribe({
                isProcessing(false)
                offerStatsRespons.value = it
            }, {
                isProcessing(false)
                Log.d(TAG, "getOfferStats: $it")
                offerStatsRespons.value = null
            })
        obs.addTo(getCompositeDisposal())
    }

    fun getOfferStatsByStore(filterType: String, organizationId: String, storeId: Int) {
        isProcessing(true)
        val obs = performOnBackOutOnMain(AWSretailerService.getOfferStatsByStore(filterType, organizationId, storeId), scheduler)
            .subscribe({
                isProcessing(false)
                // This writes to the same offerStatsRespons as getOfferStats, so observers can't
                // tell the two apart. The later of two overlapping calls decides what is shown.
                offerStatsRespons.value = it
            }, {
                isProcessing(false)
                Log.d(TAG, "getOfferStats: $it")
                offerStatsRespons.value = null
            })
        obs.addTo(getCompositeDisposal())
    }

    fun getOrderStats(filterType: String, organizationId: String) {
        isProcessing(true)
        val obs = performOnBackOutOnMain(AWSretailerService.getOrderStats(filterType, organizationId), scheduler)
            .subscribe({
                isProcessing(false)
                orderStatsResponse.value = it
            }, {
                isProcessing(false)
                Log.d(TAG, "getOfferStats: $it")
                orderStatsResponse.value = null
            })
        obs.addTo(getCompositeDisposal())
    }

    fun getOrderStatsByStore(filterType: String, organizationId: String, storeId: Int) {
        isProcessing(true)
        val obs = performOnBackOutOnMain(AWSretailerService.getOrderStatsByStore(filterType, organizationId, storeId), scheduler)
            .subscribe({
                isProcessing(false)
                // This writes to the same orderStatsResponse as getOrderStats, so the response
                // that arrives last is the one observers see.
                orderStatsResponse.value = it
            }, {
                isProcessing(false)
                Log.d(TAG, "getOfferStats: $it")
                orderStatsResponse.value = null
            })
        obs.addTo(getCompositeDisposal())
    }

    fun updateOtpStatus(status: Int, organizationId: String) {
        isProcessing(true)
        // The organization id goes first here, ahead of the OtpStatus body. The other service
        // calls in this class take it last.
        val obs = performOnBackOutOnMain(AWSretailerService.updateOtpStatus(organizationId, OtpStatus(status)), scheduler)
            .subscribe({
                isProcessing(false)
                // The published value comes from the requested status, not from the response body:
                // true only when status is 1, false for any other value that succeeds. On error it
                // is null, so observers can tell a failure apart from a status that was turned
                // off.
                updateOtpResponse.value = status == 1
            }, {
                isProcessing(false)
                updateOtpResponse.value = null
                Log.d(TAG, "updateOtpStatus: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

}
