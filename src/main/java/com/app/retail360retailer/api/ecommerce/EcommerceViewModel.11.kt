package com.app.retail360retailer.api.ecommerce

import android.util.Log
import com.app.retail360retailer.api.ecommerce.data.employee.AddEmployeeRequest
import com.app.retail360retailer.api.ecommerce.data.product.UpdateProductStatus
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.products.data.UpdateCategoryStatus
import com.app.retail360retailer.ui.ecommerce.services.offers.data.UpdateOfferRequest

/**
 * Each call follows one pattern: isProcessing(true), then a request, then isProcessing(false) in
 * both the success and error branches, so the indicator is cleared whichever way the request ends.
 * On error the response holder is set to null, so observers must treat null as failure rather than
 * as an empty result.
 */
class EcommerceViewModel() : BaseViewModel() {
    /**
     * One shared service instance comes from getInstance(), so every call on this ViewModel goes
     * through the same client.
     */
    private val retailerService = AWSEcommerceAPI.getInstance()
    private val TAG: String
    /**
     * Passed to performOnBackOutOnMain in every call. The callbacks assign .value directly, so
     * they rely on that helper delivering results on the main thread.
     */
    private val scheduler: BaseSchedulerProvider = SchedulerProvider()

    fun getEmployeeList(organizationId: String) {
        isProcessing(true)
        // addTo(compositeDisposal) ties each subscription to this ViewModel's composite, so
        // pending requests are disposed together with it instead of running on after teardown.
        retailerService.getEmployeeList(organizationId).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            employeeListResponse.value = it
        }, {
            isProcessing(false)
            // Null here, not the previous list, so a failed refresh clears what observers last
            // received.
            employeeListResponse.value = null
            Log.d(TAG, "getEmployeeList: $it")
        }).addTo(compositeDisposal)
    }

    fun addEmployee(addEmployeeRequest: AddEmployeeRequest) {
        isProcessing(true)
        retailerService.addEmployee(addEmployeeRequest).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            addemployeeResponse.value = it
        }, {
            isProcessing(false)
            addemployeeResponse.value = null
            Log.d(TAG, "addEmployee: $it")
        }).addTo(compositeDisposal)
    }

    fun editEmployee(empId :Int, addEmployeeRequest: AddEmployeeRequest) {
        isProcessing(true)
        retailerService.editEmployee(empId,addEmployeeRequest).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            editemployeeResponse.value = it
        }, {
            isProcessing(false)
            editemployeeResponse.value = null
            Log.d(TAG, "editEmployee: $it")
        }).addTo(compositeDisposal)
    }


    /**
     * This call and getCustomerByStaticFilterByStore write to the same
     * getStaticFilteredCustomerResponse. An observer cannot tell which request produced a value,
     * and if both are in flight, the one that finishes last wins.
     */
    fun getCustomerByStaticFilter(filterType: String, organizationId: String) {
        isProcessing(true)
        retailerService.getCustomerListByStaticFilter(filterType, organizationId).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            getStaticFilteredCustomerResponse.value = it
        }, {
            isProcessing(false)
            getStaticFilteredCustomerResponse.value = null
            Log.d(TAG, "getCustomerByStaticFilter: $it")
        }).addTo(compositeDisposal)
    }

    /**
     * The store-scoped variant differs only by storeId. Its result lands in the same holder as
     * getCustomerByStaticFilter.
     */
    fun getCustomerByStaticFilterByStore(filterType: String, organizationId: String,storeId:Int) {
        isProcessing(true)
        retailerService.getCustomerListByStaticFilterByStore(filterType, organizationId,storeId).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            getStaticFilteredCustomerResponse.value = it
        }, {
            isProcessing(false)
            getStaticFilteredCustomerResponse.value = null
            Log.d(TAG, "getCustomerByStaticFilter: $it")
        }).addTo(compositeDisposal)
    }


    /**
     * All six strings are passed through unchanged and in this order. Its result goes to a
     * separate holder from the two calls above.
     */
    fun GetCustomerListStoreWiseByStaticFilter(filterType: String, type: String,storeId: String, organizationId: String,startDate :String,endDate :String) {
        isProcessing(true)
        retailerService.GetCustomerListStoreWiseByStaticFilter(filterType,type, storeId, organizationId,startDate,endDate).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            getStaticFilteredCustomerStoreResponse.value = it
        }, {
            isProcessing(false)
            getStaticFilteredCustomerStoreResponse.value = null
            Log.d(TAG, "getCustomerByStaticFilter: $it")
        }).addTo(compositeDisposal)
    }

    fun getNotificationHistoryByStaticFilter(filterType: String, organizationId: String) {
        isProcessing(true)
        retailerService.getNotificationHistoryByStaticFilter(filterType, organizationId).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            getNotificationHistoryResponse.value = it
        }, {
            isProcessing(false)
            getNotificationHistoryResponse.value = null
            Log.d(TAG, "getNotificationHistoryByStaticFilter: $it")
        }).addTo(compositeDisposal)
    }

    fun deleteOffer(offerId: Int) {
        isProcessing(true)
        retailerService.deleteOffer(offerId).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            deleteOfferResponse.value = it
        }, {
            isProcessing(false)
            deleteOfferResponse.value = null
            Log.d(TAG, "deleteOffer: $it")
        }).addTo(compositeDisposal)
    }

    /**
     * This publishes to deleteOfferResponse, the same holder deleteOffer uses, so observers of
     * that holder react to deletions of both kinds.
     */
    fun deleteOfferVariant(offerId: Int) {
        isProcessing(true)
        retailerService.deleteOfferVariant(offerId).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            deleteOfferResponse.value = it
        }, {
            isProcessing(false)
            deleteOfferResponse.value = null
            Log.d(TAG, "deleteOffer: $it")
        }).addTo(compositeDisposal)
    }

    fun updateCategoryStatus(categoryId: Int, organizationId: String,status: UpdateCategoryStatus) {
        isProcessing(true)
        retailerService.updateCategoryStatus(categoryId,organizationId,status).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            UpdateCategoryStatusResponse.value = it
        }, {
            isProcessing(false)
            UpdateCategoryStatusResponse.value = null
            Log.d(TAG, "updateCategoryStatus: $it")
        }).addTo(compositeDisposal)
    }

    /**
     * The notification request type is written fully qualified here rather than imported.
     */
    fun updateNotification(request: com.app.retail360retailer.api.ecommerce.data.customer.SendNotificationRequest) {
        isProcessing(true)
        retailerService.updateNotification(request).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            updateNotificationResponse.value = it
        }, {
            isProcessing(false)
            updateNotificationResponse.value = null
            Log.d(TAG, "updateOffer: $it")
        }).addTo(compositeDisposal)
    }

    /**
     * organizationId is an Int here, while the other calls take it as a String.
     */
    fun updateProductStatus(productId :Int,organizationId: Int,request: UpdateProductStatus) {
        isProcessing(true)
        // updateProductStatus, updateOfferSectiontStatus, updateOfferVarient and updateOffer all
        // publish to updateOfferResponse. A screen observing it receives results from any of these
        // four.
        retailerService.updateProductStatus(productId,organizationId,request).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            updateOfferResponse.value = it
        }, {
            isProcessing(false)
            updateOfferResponse.value = null
            Log.d(TAG, "updateOffer: $it")
        }).addTo(compositeDisposal)
    }

    fun updateOfferSectiontStatus(sectionId :Int,request: UpdateProductStatus) {
        isProcessing(true)
        retailerService.updateOfferSectiontStatus(sectionId,request).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            updateOfferResponse.value = it
        }, {
            isProcessing(false)
            updateOfferResponse.value = null
            Log.d(TAG, "updateOffer: $it")
        }).addTo(compositeDisposal)
    }

    fun updateOfferVarient(offerId: Int,request: UpdateOfferRequest) {
        isProcessing(true)
        retailerService.updateOfferVarient(offerId,request).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            updateOfferResponse.value = it
        }, {
            isProcessing(false)
            updateOfferResponse.value = null
            Log.d(TAG, "updateOffer: $it")
        }).addTo(compositeDisposal)
    }

    /**
     * Unlike the other offer updates, this one publishes to its own updateOffersResponse, so
     * observers of updateOfferResponse do not see it.
     */
    fun updateOffers(offerId: Int,request: UpdateOfferRequest) {
        isProcessing(true)
        retailerService.updateOffers(offerId,request).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            updateOffersResponse.value = it
        }, {
            isProcessing(false)
            updateOffersResponse.value = null
            Log.d(TAG, "updateOffer: $it")
        }).addTo(compositeDisposal)
    }

    fun updateOffer(offerId: Int,request: UpdateOfferRequest) {
        isProcessing(true)
        retailerService.updateOffer(offerId,request).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            updateOfferResponse.value = it
        }, {
            isProcessing(false)
            updateOfferResponse.value = null
            Log.d(TAG, "updateOffer: $it")
        }).addTo(compositeDisposal)
    }

    fun getExchangeDashboard(filterType: String, organizationId: String) {
        isProcessing(true)
        // The service method is getExchangeDashboardDtls. Only the ViewModel entry point drops the
        // suffix.
        retailerService.getExchangeDashboardDtls(filterType, organizationId).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            getExchangeDashboardResponse.value = it
        }, {
            isProcessing(false)
            getExchangeDashboardResponse.value = null
            Log.d(TAG, "getExchangeDashboard: $it")
        }).addTo(compositeDisposal)
    }

}
