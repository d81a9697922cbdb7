package com.app.retail360retailer.api.ecommerce

import androidx.lifecycle.MutableLiveData
import com.app.retail360retailer.api.ecommerce.data.Location.GetLocationResponse
import com.app.retail360retailer.api.ecommerce.data.customer.GetCustomerMatrics
import com.app.retail360retailer.api.ecommerce.data.customer.store.GetCustomerListStoreWise
import com.app.retail360retailer.api.ecommerce.data.employee.GetEmployeeList
import com.app.retail360retailer.api.ecommerce.data.employee.add.AddEmployeeResponse
import com.app.retail360retailer.api.ecommerce.data.metatag.value.GetMetaTagValue
import com.app.retail360retailer.api.ecommerce.data.offer.addoffer.AddOfferResponse
import com.app.retail360retailer.api.ecommerce.data.orderhistory.GetorderHistoryWithOutProuct
import com.app.retail360retailer.api.ecommerce.data.product.brandlist.GetBrandListByCategory
import com.app.retail360retailer.api.ecommerce.data.product.category.GetCategoryList
import com.app.retail360retailer.api.ecommerce.data.product.productlist.GetProductListByCategoryandBrand
import com.app.retail360retailer.api.ecommerce.data.product.sync.ProductSynchronizationResponse
import com.app.retail360retailer.api.ecommerce.data.store.GetLocationList
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ui.ecommerce.brand.GetBrandlist
import com.app.retail360retailer.ui.ecommerce.catalog.SetCatalogCategoryResponse
import com.app.retail360retailer.ui.ecommerce.catalog.UpdateCatalogHomePage
import com.app.retail360retailer.ui.ecommerce.dashboard.DashboardOverviewResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.DashboardVideoResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewOrderResponse
import com.app.retail360retailer.ui.ecommerce.order.data.AddCustomerResponse
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusHistoryList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.data.ProductVarientList
import com.app.retail360retailer.ui.ecommerce.products.data.RecentProductByCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.RecentProductsList
import com.app.retail360retailer.ui.ecommerce.products.data.RetailerStockList
import com.app.retail360retailer.ui.ecommerce.products.data.SearchedProductList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerCartList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerDashboardResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerWishList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationHistoryResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.OrderHistory
import com.app.retail360retailer.ui.ecommerce.services.exchange.AddCommentRequest
import com.app.retail360retailer.ui.ecommerce.services.exchange.ExchangeCommentsResponse
import com.app.retail360retailer.ui.ecommerce.services.exchange.ExchangeDashboardDtls
import com.app.retail360retailer.ui.ecommerce.services.exchange.ExchangeListResponse
import com.app.retail360retailer.ui.ecommerce.services.exchange.ExchangeQuestionAnswersResponse
import com.app.retail360retailer.ui.ecommerce.services.exchange.RecentExchangeResponse
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddSectionResponse
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferCodeList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferCountResponse
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferSectionList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.ProductList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.SectionOfferList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.VerifyOfferCodeResponse
import com.app.retail360retailer.ui.ecommerce.services.refer.ReferralSettingsResponse
import com.app.retail360retailer.ui.ecommerce.services.stats.OfferStatsResponse
import kotlin.Pair
import okhttp3.ResponseBody

/**
 * Shared holder of LiveData results for the ecommerce screens; each field receives the outcome of
 * one request and screens observe it, so one instance can back several fragments that read the
 * same stream.
 */
class EcommerceViewModel : BaseViewModel() {

    /**
     * Fields marked private are reached only through the get... methods below; those methods hand
     * back the mutable object itself, so callers can still post values to it.
     */
    private val customerDashboardDtlsResponse: MutableLiveData<CustomerDashboardResponse> =
        MutableLiveData()
    private val getOrderStatusListResponse: MutableLiveData<OrderStatusList> = MutableLiveData()
    private val getOrderStatusHistoryListResponse: MutableLiveData<OrderStatusHistoryList> =
        MutableLiveData()
    val orderHistoryWithOutProuctResponse: MutableLiveData<GetorderHistoryWithOutProuct> = MutableLiveData()
    val sendNotificationResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    private val updateCatalogSequenceResponse = MutableLiveData<ResponseBody>()

    private val updateOtpResponse = MutableLiveData<Boolean>()
    private val offerStatsRespons = MutableLiveData<OfferStatsResponse>()
    private val customerDashboardMatricssResponse = MutableLiveData<GetCustomerMatrics>()
    private val employeeListResponse = MutableLiveData<GetEmployeeList>()
    private val addemployeeResponse = MutableLiveData<AddEmployeeResponse>()
    private val retailLocationResponse = MutableLiveData<GetLocationList>()
    private val editemployeeResponse = MutableLiveData<AddEmployeeResponse>()
    private val getCityResponse = MutableLiveData<GetLocationResponse>()
    val getBrandListResponse: MutableLiveData<GetBrandlist> = MutableLiveData()
    private val getStaticFilteredCustomerResponse = MutableLiveData<CustomerList>()
    private val getNotificationHistoryResponse = MutableLiveData<NotificationHistoryResponse>()
    val productReplicationResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    val getProductIdsAndDetailsResponse: MutableLiveData<ProductList> = MutableLiveData()
    val verifyOfferCodeResponse: MutableLiveData<VerifyOfferCodeResponse> = MutableLiveData()
    val addOfferCodeResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    val getOfferCodeListResponse: MutableLiveData<OfferCodeList> = MutableLiveData()
    private val deleteOfferResponse = MutableLiveData<ResponseBody>()
    val getCaegoryListResponse: MutableLiveData<GetCategoryList> = MutableLiveData()
    val getBrandListByCategoryResponse: MutableLiveData<GetBrandListByCategory> = MutableLiveData()
    val getProductListbybrandcatIDResponse: MutableLiveData<GetProductListByCategoryandBrand> = MutableLiveData()
    private val updateCategoryStatusResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    private val updateOfferResponse = MutableLiveData<ResponseBody>()
    /**
     * The inner pair keeps the request item together with the raw body, and the Int travels with
     * them so an observer can tell which entry the result belongs to without a second lookup.
     */
    val updateCatalogHomePageResponse: MutableLiveData<Pair<Pair<UpdateCatalogHomePage, ResponseBody>, Int>> = MutableLiveData()
    private val updateOffersResponse = MutableLiveData<AddOfferResponse>()
    val productsyncResponse: MutableLiveData<ProductSynchronizationResponse> = MutableLiveData()
    private val getStaticFilteredCustomerStoreResponse = MutableLiveData<GetCustomerListStoreWise>()
    private val updateNotificationResponse = MutableLiveData<ResponseBody>()
    private val getExchangeDashboardResponse = MutableLiveData<ExchangeDashboardDtls>()
    private val getLastTenExchangeResponse = MutableLiveData<RecentExchangeResponse>()
    private val getExchangeRequestByStatusAndDateResponse = MutableLiveData<ExchangeListResponse>()
    private val getExchangeAnswersResponse = MutableLiveData<ExchangeQuestionAnswersResponse>()
    val brandListResponse: MutableLiveData<BrandList> = MutableLiveData()
    /**
     * Written with the full package because the offers data package also has a class named
     * ProductList, imported above for getProductIdsAndDetailsResponse.
     */
    val productListByCatIdBrandIdResponse: MutableLiveData<com.app.retail360retailer.ui.ecommerce.products.data.ProductList> = MutableLiveData()
    val productVarientListResponse: MutableLiveData<ProductVarientList> = MutableLiveData()
    /**
     * The Int is emitted alongside the stock list so the observer can match the reply to the
     * request that produced it; two replies arriving out of order would otherwise be
     * indistinguishable.
     */
    val stockListResponse: MutableLiveData<Pair<Int, RetailerStockList>> = MutableLiveData()
    val updateStock: MutableLiveData<ResponseBody> = MutableLiveData()
    val getCustomersListResponse: MutableLiveData<CustomerList> = MutableLiveData()
    val getCustomersListFilterResponse: MutableLiveData<CustomerList> = MutableLiveData()
    val getOrderListResponse: MutableLiveData<OrderList> = MutableLiveData()
    /**
     * Carries the changed order plus an Int so the observer can update a single row in place
     * instead of reloading the whole list.
     */
    val updateOrderStatusResponse: MutableLiveData<Pair<OrderList.Order, Int>> = MutableLiveData()
    /**
     * Same shape as updateOrderStatusResponse but typed on OrderHistory.Order, because the
     * customer view lists orders from a different model; the two cannot share one stream.
     */
    val updateOrderOfCustomerViewStatusResponse: MutableLiveData<Pair<OrderHistory.Order, Int>> = MutableLiveData()
    /**
     * A second status-update stream that carries only a String, for callers that need no order
     * object or position back.
     */
    val updateOrderStatusResponse2: MutableLiveData<String> = MutableLiveData()
    val getCitiesResponse: MutableLiveData<GetCities> = MutableLiveData()
    val getRetailerDtlsByLocIdResponse: MutableLiveData<RetailerStore> = MutableLiveData()
    val addCustomerResponse: MutableLiveData<AddCustomerResponse> = MutableLiveData()
    val updateCustomerResonse: MutableLiveData<ResponseBody> = MutableLiveData()
    /**
     * Emits an Int rather than a body, so observers react to a count or code and never parse a
     * response.
     */
    val addManuallyMultipleCODOrderResponse: MutableLiveData<Int> = MutableLiveData()
    val getWishListResponse: MutableLiveData<CustomerWishList> = MutableLiveData()
    val getCartDataResponse: MutableLiveData<CustomerCartList> = MutableLiveData()
    val getCustomerOrderHistoryResponse: MutableLiveData<OrderHistory> = MutableLiveData()
    val sendNotificationWithKeyResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    val sendNotificationWithIdsResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    val addProductInCatalogResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    val setCatalogCategoryResponse: MutableLiveData<SetCatalogCategoryResponse> = MutableLiveData()
    val getOfferSectionListResponse: MutableLiveData<OfferSectionList> = MutableLiveData()
    val getOfferListOfSectionResponse: MutableLiveData<SectionOfferList> = MutableLiveData()
    val addSectionResponse: MutableLiveData<AddSectionResponse> = MutableLiveData()
    val updateSectionResponse: MutableLiveData<Int> = MutableLiveData()
    val addOfferResponse: MutableLiveData<AddOfferResponse> = MutableLiveData()
    val addOfferInSectionResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    val updateSectionHomePage: MutableLiveData<Int> = MutableLiveData()
    /**
     * The String tag says which variant field the meta tag values were requested for, so several
     * lookups can share one stream and still be told apart.
     */
    val variantTagResponse: MutableLiveData<Pair<String, GetMetaTagValue>> = MutableLiveData()
    val createNewProductResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    val recentlyAddedProductsResponse: MutableLiveData<RecentProductsList> = MutableLiveData()
    val getFilteredProductResponse: MutableLiveData<SearchedProductList> = MutableLiveData()
    val addProductVariantResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    /**
     * Uploads share this one stream; the String tag lets the observer know which upload slot the
     * returned image belongs to when more than one is in flight.
     */
    val uploadFileResponseWithTag: MutableLiveData<Pair<String, ChatImageResponse>> = MutableLiveData()
    /**
     * The String key is sent with the overview so one observer can tell which overview request a
     * reply answers.
     */
    val dashboardOverviewResponse: MutableLiveData<Pair<String, DashboardOverviewResponse>> = MutableLiveData()
    val dashboardVideoResponse: MutableLiveData<DashboardVideoResponse> = MutableLiveData()
    val getCategoryListResponse: MutableLiveData<CategoryListResponse> = MutableLiveData()
    /**
     * The Int comes back with the brand list so the observer can tell which request or position
     * the brands belong to.
     */
    val getBrandWithCategoryListResponse: MutableLiveData<Pair<Int, BrandWithCategoryList>> = MutableLiveData()
    val getRecentProductListByCatIdResponse: MutableLiveData<RecentProductByCategoryList> = MutableLiveData()
    val deleteOfferFromSectionResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    private val getReferralSettingsResponse = MutableLiveData<ReferralSettingsResponse>()
    private val updateReferralSettingsResponse = MutableLiveData<Int>()
    val deleteProductFromCatalogResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    val deleteCatalogResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    val deleteOfferSectionResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    private val getOfferDataCountResponse = MutableLiveData<OfferCountResponse>()
    val orderStatsResponse: MutableLiveData<OrderStatusList> = MutableLiveData()

    private val addCommentInExchangeResponse = MutableLiveData<AddCommentRequest>()
    private val getExchangeCommentsResponse = MutableLiveData<ExchangeCommentsResponse>()
    private val cloneExchangeResponse = MutableLiveData<ExchangeListResponse.Exchange>()
    private val closeExchangeResponse = MutableLiveData<ExchangeListResponse.Exchange>()

    private val getOverviewOrderListResponse =
        MutableLiveData<OverviewOrderResponse>()



    /**
     * Returns the live instance, not a copy, so all observers of this ViewModel see the same
     * stream.
     */
    fun getCustomerDashboardDtlsResponse(): MutableLiveData<CustomerDashboardResponse> {
        return customerDashboardDtlsResponse
    }

    fun getGetOrderStatusListResponse(): MutableLiveData<OrderStatusList> {
        return getOrderStatusListResponse
    }
    fun getGetOrderStatusHistoryListResponse(): MutableLiveData<OrderStatusHistoryList> {
        return getOrderStatusHistoryListResponse
    }
    fun getUpdateCatalogSequenceResponse(): MutableLiveData<ResponseBody> {
        return updateCatalogSequenceResponse
    }






    fun getOfferStatsRespons(): MutableLiveData<OfferStatsResponse> {
        return offerStatsRespons
    }

    /**
     * Boolean result: observers get only success or failure of the update, with no body to
     * inspect.
     */
    fun getUpdateOtpResponse(): MutableLiveData<Boolean> {
        return updateOtpResponse
    }



    fun getCustomerDashboardMatricssResponse(): MutableLiveData<GetCustomerMatrics> {
        return customerDashboardMatricssResponse
    }

    fun getEmployeeListResponse(): MutableLiveData<GetEmployeeList> {
        return employeeListResponse
    }

    /**
     * Adding and editing an employee both produce AddEmployeeResponse but use separate streams, so
     * an add result is never taken for an edit result.
     */
    fun getAddemployeeResponse(): MutableLiveData<AddEmployeeResponse> {
        return addemployeeResponse
    }

    fun getRetailLocationResponse(): MutableLiveData<GetLocationList> {
        return retailLocationResponse
    }

    /**
     * Kept apart from addemployeeResponse although the type is the same; see the note on
     * getAddemployeeResponse.
     */
    fun getEditemployeeResponse(): MutableLiveData<AddEmployeeResponse> {
        return editemployeeResponse
    }

    fun getGetCityResponse(): MutableLiveData<GetLocationResponse> {
        return getCityResponse
    }

    fun getGetStaticFilteredCustomerResponse(): MutableLiveData<CustomerList> {
        return getStaticFilteredCustomerResponse
    }

    fun getGetNotificationHistoryResponse(): MutableLiveData<NotificationHistoryResponse> {
        return getNotificationHistoryResponse
    }

    /**
     * Raw ResponseBody: the observer must read and close the body itself, and it can be read only
     * once.
     */
    fun getDeleteOfferResponse(): MutableLiveData<ResponseBody> {
        return deleteOfferResponse
    }

    fun getUpdateCategoryStatusResponse(): MutableLiveData<ResponseBody> {
        return updateCategoryStatusResponse
    }
    /**
     * getUpdateOfferResponse emits a raw body while getUpdateOffersResponse emits a parsed
     * AddOfferResponse; the two differ by one letter, so take care to pick the right one.
     */
    fun getUpdateOfferResponse(): MutableLiveData<ResponseBody> {
        return updateOfferResponse
    }

    /**
     * Parsed AddOfferResponse, unlike the raw body from getUpdateOfferResponse.
     */
    fun getUpdateOffersResponse(): MutableLiveData<AddOfferResponse> {
        return updateOffersResponse
    }
    fun getGetStaticFilteredCustomerStoreResponse(): MutableLiveData<GetCustomerListStoreWise> {
        return getStaticFilteredCustomerStoreResponse
    }
    fun getUpdateNotificationResponse(): MutableLiveData<ResponseBody> {
        return updateNotificationResponse
    }
    fun getGetExchangeDashboardResponse(): MutableLiveData<ExchangeDashboardDtls> {
        return getExchangeDashboardResponse
    }
    /**
     * The name says the last ten exchanges, but no limit is applied here; the count comes entirely
     * from whatever the request returns.
     */
    fun getGetLastTenExchangeResponse(): MutableLiveData<RecentExchangeResponse> {
        return getLastTenExchangeResponse
    }
    fun getGetExchangeRequestByStatusAndDateResponse(): MutableLiveData<ExchangeListResponse> {
        return getExchangeRequestByStatusAndDateResponse
    }
    fun getGetExchangeAnswersResponse(): MutableLiveData<ExchangeQuestionAnswersResponse> {
        return getExchangeAnswersResponse
    }

    /**
     * Closing and cloning both emit a single Exchange and are kept on separate streams so a screen
     * can react differently to each.
     */
    fun getCloseExchangeResponse(): MutableLiveData<ExchangeListResponse.Exchange> {
        return closeExchangeResponse
    }

    fun getCloneExchangeResponse(): MutableLiveData<ExchangeListResponse.Exchange> {
        return cloneExchangeResponse
    }
    fun getGetExchangeCommentsResponse(): MutableLiveData<ExchangeCommentsResponse> {
        return getExchangeCommentsResponse
    }
    /**
     * Emits AddCommentRequest, the request type, rather than a response type, so observers receive
     * the comment object itself.
     */
    fun getAddCommentInExchangeResponse(): MutableLiveData<AddCommentRequest> {
        return addCommentInExchangeResponse
    }
    fun getGetOfferDataCountResponse(): MutableLiveData<OfferCountResponse> {
        return getOfferDataCountResponse
    }
    /**
     * The update result comes back only as an Int; observers must read it as a status value
     * because no body is returned.
     */
    fun getUpdateReferralSettingsResponse(): MutableLiveData<Int> {
        return updateReferralSettingsResponse
    }

    fun getGetReferralSettingsResponse(): MutableLiveData<ReferralSettingsResponse> {
        return getReferralSettingsResponse
    }
    fun getGetOverviewOrderListResponse(): MutableLiveData<OverviewOrderResponse> {
        return getOverviewOrderListResponse
    }

}
