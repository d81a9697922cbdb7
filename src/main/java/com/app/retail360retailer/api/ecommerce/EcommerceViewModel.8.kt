package com.app.retail360retailer.api.ecommerce

import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.catalog.AddProductInCatalogRequest
import com.app.retail360retailer.ui.ecommerce.catalog.SetCatalogCategoryRequest
import com.app.retail360retailer.ui.ecommerce.catalog.UpdateCatalogHomePage
import com.app.retail360retailer.ui.ecommerce.order.data.AddCustomerRequest
import com.app.retail360retailer.ui.ecommerce.order.data.AddMultipleCODOrder
import com.app.retail360retailer.ui.ecommerce.order.data.UpdateOrderStatus
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationRequestWithKey
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationRequestWithUserIds
import com.app.retail360retailer.ui.ecommerce.services.customer.data.OrderHistory

// Holds the calls that update orders, look up cities, retailers and customers, manage wish lists,
// carts, notifications and catalogs, and load offer sections. Each call runs on a background
// scheduler and reports its result through a live data member; a failed call reports null.
class EcommerceViewModel() : BaseViewModel() {
    /**
     * Supplies the background and main schedulers that every call here passes to
     * performOnBackOutOnMain.
     */
    private val scheduler: BaseSchedulerProvider = SchedulerProvider()
    private val AWSretailerService = AWSEcommerceAPI.getInstance()

    fun updateOrderStatusFromCustomerView(
        status: UpdateOrderStatus,
        order: OrderHistory.Order,
        position: Int
    ) {
        isProcessing(true)
        // Every subscription goes into compositeDisposal so pending calls can be dropped together
        // with this view model.
        performOnBackOutOnMain(AWSretailerService.updateOrderStatus(order.transaction_id,status),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    // The order object passed in is changed in place so the caller's list item
                    // shows the new status; this happens only on success, so a failed call leaves
                    // the old status.
                    order.status = status.orderStatus
                    // The position travels with the order so the observer can refresh just that
                    // row; on failure no position is sent, only null.
                    updateOrderOfCustomerViewStatusResponse.value = Pair(order,position)
                },{
                    // Processing is switched off on both success and failure so the shared
                    // indicator does not stay on after an error.
                    isProcessing(false)
                    updateOrderOfCustomerViewStatusResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    /**
     * Same request as updateOrderStatusFromCustomerView, but keyed by a bare transaction id, so
     * there is no order object to update.
     */
    fun updateOrderStatus2(status: UpdateOrderStatus, transaction_id: String) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.updateOrderStatus(transaction_id,status),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    // Only the new status value is reported, never the response body; null means
                    // the update failed.
                    updateOrderStatusResponse2.value = status.orderStatus
                },{
                    isProcessing(false)
                    updateOrderStatusResponse2.value = null
                }
            ).addTo(compositeDisposal)
    }

    /**
     * A failed load posts null rather than an empty list, so observers must handle null separately
     * from no cities.
     */
    fun getCities(organizationId : String) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.getCities(organizationId),scheduler)
            .subscribe(
                { cities ->
                    isProcessing(false)
                    getCitiesResponse.value = cities
                },{
                    isProcessing(false)
                    getCitiesResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun getRetailerDtlsByLocationId(organizationId : String, locationId : String) {
        isProcessing(true)
        // The service takes the location id first and the organization id second, the reverse of
        // this method's parameters.
        performOnBackOutOnMain(AWSretailerService.getRetailerDtlsByLocationId(locationId,organizationId),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    getRetailerDtlsByLocIdResponse.value = res
                },{
                    isProcessing(false)
                    getRetailerDtlsByLocIdResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun addCustomerWithRetailer(request: AddCustomerRequest) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.addCustomer(request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    addCustomerResponse.value = res
                },{
                    isProcessing(false)
                    addCustomerResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun addCustomerWithRetailStoreId(request: AddCustomerRequest) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.addCustomerWithRetailStoreId(request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    // Shares the live data member with addCustomerWithRetailer, so an observer
                    // cannot tell which of the two calls produced a value.
                    addCustomerResponse.value = res
                },{
                    isProcessing(false)
                    addCustomerResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    /**
     * Success and failure both report through updateCustomerResonse; the name is used as declared.
     */
    fun updateCustomer(userid: Int, organizationId: String, request: AddCustomerRequest) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.updateCustomer(userid, organizationId, request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    updateCustomerResonse.value = res
                },{
                    isProcessing(false)
                    updateCustomerResonse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun addManuallyMultipleCODOrder(request: AddMultipleCODOrder) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.addManuallyMultipleCODOrder(request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    // Success reports the user id from the request, not the server result, so
                    // observers learn which customer the cash-on-delivery orders were added for.
                    addManuallyMultipleCODOrderResponse.value = request.user_id
                },{
                    isProcessing(false)
                    addManuallyMultipleCODOrderResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun getWishList(key : String, userid: Int, organizationId : String) {
        // The wish list, cart and order history loads never call isProcessing, so they run without
        // touching the shared processing state.
        performOnBackOutOnMain(AWSretailerService.getWishList(key,userid,organizationId),scheduler)
            .subscribe(
                { res ->
                    getWishListResponse.value = res
                },{
                    getWishListResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun getCartData(key : String, userid: Int, organizationId : String) {
        performOnBackOutOnMain(AWSretailerService.getCartDataList(key,userid,organizationId),scheduler)
            .subscribe(
                { res ->
                    getCartDataResponse.value = res
                },{
                    getCartDataResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    /**
     * Each page result replaces the previous value in the live data member; collecting pages
     * across calls is up to the observer.
     */
    fun getCustomerOrderHistoryPaginated(userid: Int, page : Int, organizationId : String) {
        performOnBackOutOnMain(AWSretailerService.getCustomerOrderHistoryPaginated(userid,page,organizationId),scheduler)
            .subscribe(
                { res ->
                    getCustomerOrderHistoryResponse.value = res
                },{
                    getCustomerOrderHistoryResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun sendNotificationWithKey(request: NotificationRequestWithKey) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.setNotificationWithKey(request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    // The notification calls forward the server result unchanged; null always
                    // means the request failed.
                    sendNotificationWithKeyResponse.value = res
                },{
                    isProcessing(false)
                    sendNotificationWithKeyResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun sendNotificationWithUserIds(request: NotificationRequestWithUserIds) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.setNotificationWithUserIds(request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    sendNotificationWithIdsResponse.value = res
                },{
                    isProcessing(false)
                    sendNotificationWithIdsResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun addProductInCatalog(request: AddProductInCatalogRequest) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.addProductInCatalog(request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    addProductInCatalogResponse.value = res
                },{
                    isProcessing(false)
                    addProductInCatalogResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun setCatalogCategory(request: SetCatalogCategoryRequest) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.setCatalogCategory(request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    setCatalogCategoryResponse.value = res
                },{
                    isProcessing(false)
                    setCatalogCategoryResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun updateCatalogHomePage(position : Int, request: UpdateCatalogHomePage) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.updateCatalogHomePage(request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    // The value nests as ((request, result), position): for example, updating the
                    // entry at position 2 emits ((request, result), 2).
                    updateCatalogHomePageResponse.value = Pair(Pair(request,res),position)
                },{
                    isProcessing(false)
                    // Unlike the other calls, a failure still sends the request and position, with
                    // null in place of the server result, so the observer can tell which home page
                    // entry failed and put it back.
                    updateCatalogHomePageResponse.value = Pair(Pair(request,null),position)
                }
            ).addTo(compositeDisposal)
    }

    fun getOfferSectionList(organizationId: String) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.getSectionList(organizationId),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    getOfferSectionListResponse.value = res
                },{
                    isProcessing(false)
                    getOfferSectionListResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun getOfferListOfSection(organizationId: String, sectionId: Int) {
        isProcessing(true)
        performOnBackOutOnMain(AWSretailerService.getSectionOfferList(organizationId,sectionId),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    getOfferListOfSectionResponse.value = res
                },{
                    isProcessing(false)
                    getOfferListOfSectionResponse.value = null
                }
            ).addTo(compositeDisposal)
    }
}
