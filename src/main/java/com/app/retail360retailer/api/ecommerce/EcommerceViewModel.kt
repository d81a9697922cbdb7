package com.app.retail360retailer.api.ecommerce

import androidx.lifecycle.MutableLiveData

import com.app.retail360retailer.api.AWSRetailerAPI
import com.app.retail360retailer.api.RetailerAPI
import com.app.retail360retailer.api.data.ParentWalletTransferChildListByChnnl.ParentWalletTransferChildListByChnnlId
import com.app.retail360retailer.api.data.login.GetMeeProtectLoginDtlsResponse
import com.app.retail360retailer.api.ecommerce.data.EditCatalogResponse
import com.app.retail360retailer.api.ecommerce.data.Location.GetLocationResponse
import com.app.retail360retailer.api.ecommerce.data.businessprofile.GetBusinessProfiles
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogResponse
import com.app.retail360retailer.api.ecommerce.data.cataloglist.GetCatalogList
import com.app.retail360retailer.api.ecommerce.data.communication.GetCommunicationList
import com.app.retail360retailer.api.ecommerce.data.consumerapp.GetConsumerAppDetails
import com.app.retail360retailer.api.ecommerce.data.currency.GetCurrency
import com.app.retail360retailer.api.ecommerce.data.customer.GetCustomerMatrics
import com.app.retail360retailer.api.ecommerce.data.customer.store.GetCustomerListStoreWise
import com.app.retail360retailer.api.ecommerce.data.employee.GetEmployeeList
import com.app.retail360retailer.api.ecommerce.data.employee.add.AddEmployeeResponse
import com.app.retail360retailer.api.ecommerce.data.enquiry.GetEnquiryList
import com.app.retail360retailer.api.ecommerce.data.enquiry.createEnquiryCommunicationAdmin.CreateEnquiryCommunicationAdminResponse
import com.app.retail360retailer.api.ecommerce.data.enquiry.type.AddEnquiryTypeResponse
import com.app.retail360retailer.api.ecommerce.data.loyalty.customer.GetLoyaltyCustomerList
import com.app.retail360retailer.api.ecommerce.data.loyalty.dashboard.GetLoyaltyDashBoard
import com.app.retail360retailer.api.ecommerce.data.loyalty.orderdetails.GetOrderDetails
import com.app.retail360retailer.api.ecommerce.data.loyalty.redeem.RedeemResponse
import com.app.retail360retailer.api.ecommerce.data.loyalty.transaction.GetLoyaltyTransaction
import com.app.retail360retailer.api.ecommerce.data.metakeyvaluelist.GetMetaKeyValueListLikeMeta
import com.app.retail360retailer.api.ecommerce.data.metatag.GetMetaTag
import com.app.retail360retailer.api.ecommerce.data.metatag.value.GetMetaTagValue
import com.app.retail360retailer.api.ecommerce.data.missed.GetMissOpportunityList
import com.app.retail360retailer.api.ecommerce.data.offer.addoffer.AddOfferResponse
import com.app.retail360retailer.api.ecommerce.data.orderhistory.GetorderHistoryWithOutProuct
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateResponse
import com.app.retail360retailer.api.ecommerce.data.product.GetProductListResponse
import com.app.retail360retailer.api.ecommerce.data.product.addpro.AddCatalogProductWithMetaResponse
import com.app.retail360retailer.api.ecommerce.data.product.brandlist.GetBrandListByCategory
import com.app.retail360retailer.api.ecommerce.data.product.category.GetCategoryList
import com.app.retail360retailer.api.ecommerce.data.product.details.GetProductDetails
import com.app.retail360retailer.api.ecommerce.data.product.edit.EditProductResponse
import com.app.retail360retailer.api.ecommerce.data.product.productlist.GetProductListByCategoryandBrand
import com.app.retail360retailer.api.ecommerce.data.product.sync.ProductSynchronizationResponse
import com.app.retail360retailer.api.ecommerce.data.referral.GetReferralProgram
import com.app.retail360retailer.api.ecommerce.data.referral.history.GetReferalHistory
import com.app.retail360retailer.api.ecommerce.data.register.DoRegisterResponses
import com.app.retail360retailer.api.ecommerce.data.store.GetLocationList
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.api.ecommerce.data.varient.AddVarientResponse
import com.app.retail360retailer.api.ecommerce.data.verifyotp.CheckOTPResponse
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.brand.GetBrandlist
import com.app.retail360retailer.ui.ecommerce.catalog.SetCatalogCategoryResponse
import com.app.retail360retailer.ui.ecommerce.catalog.UpdateCatalogHomePage
import com.app.retail360retailer.ui.ecommerce.dashboard.DashboardOverviewResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.DashboardVideoResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewOrderResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewProductViewResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewSalesResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewStoreViewResponse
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
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerDemoResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerWishList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.GetCustomerTypeResponse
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
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferSectionList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.ProductList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.SectionOfferList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.VerifyOfferCodeResponse
import com.app.retail360retailer.ui.ecommerce.services.refer.ReferralSettingsResponse
import com.app.retail360retailer.ui.ecommerce.services.stats.OfferStatsResponse

import kotlin.Pair
import okhttp3.ResponseBody

/**
 * Holds one MutableLiveData per backend call. A LiveData keeps only its latest value, so an
 * observer that subscribes late, or re-subscribes after a configuration change, is handed the last
 * result again rather than a fresh one.
 */
class EcommerceViewModel: BaseViewModel() {
    /**
     * Built directly here rather than passed in, so every instance of this view model uses a
     * SchedulerProvider. Swapping threading in tests means changing this line.
     */
    private val scheduler: BaseSchedulerProvider = SchedulerProvider()
    /**
     * getInstance() is called once per view model. Whatever the companion returns is shared with
     * every other holder of the same instance.
     */
    private val AWSretailerService: AWSEcommerceAPI = AWSEcommerceAPI.Companion.getInstance()
    /**
     * Held separately from the two AWS services below. Each getInstance() call targets its own API
     * interface, so a call must go through the field whose interface declares it.
     */
    private val EcommretailerService: EcommRetailerAPI = EcommRetailerAPI.Companion.getInstance()
    /**
     * Public, unlike the other services, so callers outside this class can reach RetailerAPI
     * through the view model.
     */
    val retailerAPI = RetailerAPI.Companion.getInstance()
    /**
     * Differs from AWSretailerService only in the case of its first letter, and has a different
     * type: AWSRetailerAPI here, AWSEcommerceAPI there. Check the type before picking one.
     */
    private val aWSretailerService = AWSRetailerAPI.Companion.getInstance()
    /**
     * Resolved from the class at runtime, so the tag follows a rename of EcommerceViewModel.
     */
    val TAG: String = EcommerceViewModel::class.java.simpleName
    /**
     * The public MutableLiveData fields can be written by any holder of this view model, not only
     * by this class. A value posted from outside reaches every observer just like a network
     * result.
     */
    val getCustomerListByStoreResponse = MutableLiveData<CustomerList>()
    val parentWalletChildListResponse = MutableLiveData<ParentWalletTransferChildListByChnnlId>()
    val meeProtectLoginResponse = MutableLiveData<GetMeeProtectLoginDtlsResponse>()
    /**
     * The fields from here down are private. The class is the only writer, and observers need
     * whatever accessor this class provides for each one.
     */
    private val sendFCMCodeResponse = MutableLiveData<ResponseBody>()
    private val sendOtpResponse = MutableLiveData<ResponseBody>()
    private val verifyOtprepos = MutableLiveData<CheckOTPResponse>()
    private val doRegisterrepos = MutableLiveData<DoRegisterResponses>()
    private val updateOrganizationrepo = MutableLiveData<OrganizationUpdateResponse>()
    private val currencyrepo = MutableLiveData<GetCurrency>()
    private val businessProfilerepo = MutableLiveData<GetBusinessProfiles>()
    private val uploadFileResponse = MutableLiveData<ChatImageResponse>()
    private val addCatalogResponse = MutableLiveData<AddCatalogResponse>()
    private val editCatalogResponse = MutableLiveData<EditCatalogResponse>()
    private val categoryListResponse = MutableLiveData<GetCatalogList>()
    private val productListResponse = MutableLiveData<GetProductListResponse>()
    private val addProductResponse = MutableLiveData<AddCatalogProductWithMetaResponse>()
    private val tagResponse = MutableLiveData<GetMetaTag>()
    private val tagValueResponse = MutableLiveData<GetMetaTagValue>()
    private val addVarientProductResponse = MutableLiveData<AddVarientResponse>()
    private val productDtlsResponse = MutableLiveData<GetProductDetails>()
    private val editProductResponse = MutableLiveData<EditProductResponse>()
    private val metaKeyValueListLikeMetaResponse = MutableLiveData<GetMetaKeyValueListLikeMeta>()
    /**
     * Shared by every call that posts into it. When two such calls overlap, observers see only the
     * later body and cannot tell which request produced it.
     */
    private val commonResponseBody = MutableLiveData<ResponseBody>()
    private val getReferralResponse = MutableLiveData<GetReferralProgram>()
    private val getOfferResponse = MutableLiveData<OfferList>()
    private val getenquiryResponse = MutableLiveData<GetEnquiryList>()
    private val addenquirytypeResponse = MutableLiveData<AddEnquiryTypeResponse>()
    private val sendOfferNotificationResponse = MutableLiveData<ResponseBody>()
    private val loyaltysettingResponse = MutableLiveData<ResponseBody>()
    private val createEnquiryCommunicationAdminResponse = MutableLiveData<CreateEnquiryCommunicationAdminResponse>()
    private val closeEnquiryStatusResponse = MutableLiveData<ResponseBody>()
    private val communicationResponse = MutableLiveData<GetCommunicationList>()
    val userReferalHistoryResponse = MutableLiveData<GetReferalHistory>()
    val orderHistoryWithOutProuctResponse = MutableLiveData<GetorderHistoryWithOutProuct>()
    val sendNotificationResponse = MutableLiveData<ResponseBody>()
    private val getBrandListResponse = MutableLiveData<GetBrandlist>()
    private val productReplicationResponse = MutableLiveData<ResponseBody>()
    private val getProductIdsAndDetailsResponse = MutableLiveData<ProductList>()
    private val verifyOfferCodeResponse = MutableLiveData<VerifyOfferCodeResponse>()
    private val addOfferCodeResponse = MutableLiveData<ResponseBody>()
    private val getOfferCodeListResponse = MutableLiveData<OfferCodeList>()
    private val getCaegoryListResponse = MutableLiveData<GetCategoryList>()
    private val getBrandListByCategoryResponse = MutableLiveData<GetBrandListByCategory>()
    private val getProductListbybrandcatIDResponse = MutableLiveData<GetProductListByCategoryandBrand>()
    private val productsyncResponse = MutableLiveData<ProductSynchronizationResponse>()
    val brandListResponse = MutableLiveData<BrandList>()
    /**
     * Fully qualified because another ProductList, from the offers package, is already imported
     * and used by getProductIdsAndDetailsResponse.
     */
    private val productListByCatIdBrandIdResponse = MutableLiveData<com.app.retail360retailer.ui.ecommerce.products.data.ProductList>()
    private val productVarientListResponse = MutableLiveData<ProductVarientList>()
    /**
     * The Int travels with the stock list in one emission, so an observer receives both together.
     * Keep the order first Int, then list: code that reads .first and .second depends on it.
     */
    val stockListResponse = MutableLiveData<Pair<Int, RetailerStockList>>()
    val updateStock = MutableLiveData<ResponseBody>()
    private val getCustomersListResponse = MutableLiveData<CustomerList>()
    private val getCustomersListFilterResponse = MutableLiveData<CustomerList>()
    private val getOrderListResponse = MutableLiveData<OrderList>()
    /**
     * Emits the order together with an Int in a single value. Reversing the Pair order breaks
     * every reader of .first and .second. updatePaymentStatusRequestResponse uses the same
     * Pair<OrderList.Order, Int> shape.
     */
    val updateOrderStatusResponse = MutableLiveData<Pair<OrderList.Order, Int>>()
    /**
     * Same shape as updateOrderStatusResponse, but typed on OrderHistory.Order. The two cannot be
     * swapped for each other.
     */
    private val updateOrderOfCustomerViewStatusResponse = MutableLiveData<Pair<OrderHistory.Order, Int>>()
    /**
     * Carries a bare String instead of a response model, so observers get no structured fields
     * from it.
     */
    private val updateOrderStatusResponse2 = MutableLiveData<String>()
    private val getCitiesResponse = MutableLiveData<GetCities>()
    private val getRetailerDtlsByLocIdResponse = MutableLiveData<RetailerStore>()
    private val addCustomerResponse = MutableLiveData<AddCustomerResponse>()
    private val updateCustomerResonse = MutableLiveData<ResponseBody>()
    /**
     * Only an Int is emitted, not the response body. Any other detail of the call is not available
     * to observers.
     */
    private val addManuallyMultipleCODOrderResponse = MutableLiveData<Int>()
    private val getWishListResponse = MutableLiveData<CustomerWishList>()
    private val getCartDataResponse = MutableLiveData<CustomerCartList>()
    private val getCustomerOrderHistoryResponse = MutableLiveData<OrderHistory>()
    val sendNotificationWithKeyResponse = MutableLiveData<ResponseBody>()
    private val sendNotificationWithIdsResponse = MutableLiveData<ResponseBody>()
    private val addProductInCatalogResponse = MutableLiveData<ResponseBody>()
    private val setCatalogCategoryResponse = MutableLiveData<SetCatalogCategoryResponse>()
    /**
     * Nested Pair: first.first is the UpdateCatalogHomePage, first.second is the ResponseBody, and
     * second is the Int. All three arrive in one emission, and readers index them in exactly this
     * nesting.
     */
    private val updateCatalogHomePageResponse = MutableLiveData<Pair<Pair<UpdateCatalogHomePage, ResponseBody>, Int>>()
    private val getOfferSectionListResponse = MutableLiveData<OfferSectionList>()
    private val getOfferListOfSectionResponse = MutableLiveData<SectionOfferList>()
    private val addSectionResponse = MutableLiveData<AddSectionResponse>()
    /**
     * Emits an Int instead of a response body, like updateSectionHomePage and
     * updateReferralSettingsResponse.
     */
    private val updateSectionResponse = MutableLiveData<Int>()
    private val addOfferResponse = MutableLiveData<AddOfferResponse>()
    private val addOfferInSectionResponse = MutableLiveData<ResponseBody>()
    private val updateSectionHomePage = MutableLiveData<Int>()
    /**
     * The String key travels with the tag values, so a single LiveData can serve several requests.
     * Observers must compare the key before using the value.
     */
    private val variantTagResponse = MutableLiveData<Pair<String, GetMetaTagValue>>()
    private val createNewProductResponse = MutableLiveData<ResponseBody>()
    private val recentlyAddedProductsResponse = MutableLiveData<RecentProductsList>()
    val getFilteredProductResponse = MutableLiveData<SearchedProductList>()
    private val addProductVariantResponse = MutableLiveData<ResponseBody>()
    /**
     * Tagged like variantTagResponse. Several uploads can share this field, and the String tells
     * the results apart, but only the most recent emission is kept.
     */
    private val uploadFileResponseWithTag = MutableLiveData<Pair<String, ChatImageResponse>>()
    /**
     * The String is paired with each overview result. As with the other tagged fields, earlier
     * emissions are replaced, not queued.
     */
    private val dashboardOverviewResponse = MutableLiveData<Pair<String, DashboardOverviewResponse>>()
    private val dashboardVideoResponse = MutableLiveData<DashboardVideoResponse>()
    private val getCategoryListResponse = MutableLiveData<CategoryListResponse>()
    /**
     * The Int is emitted alongside the brand list so an observer can match the result to the
     * request that produced it.
     */
    private val getBrandWithCategoryListResponse = MutableLiveData<Pair<Int, BrandWithCategoryList>>()
    private val getRecentProductListByCatIdResponse = MutableLiveData<RecentProductByCategoryList>()
    private val deleteOfferFromSectionResponse = MutableLiveData<ResponseBody>()
    private val deleteProductFromCatalogResponse = MutableLiveData<ResponseBody>()
    private val deleteCatalogResponse = MutableLiveData<ResponseBody>()
    private val deleteOfferSectionResponse = MutableLiveData<ResponseBody>()
    val customerDashboardDtlsResponse = MutableLiveData<CustomerDashboardResponse>()
    private val getOrderStatusListResponse = MutableLiveData<OrderStatusList>()
    private val getOrderStatusHistoryListResponse = MutableLiveData<OrderStatusHistoryList>()
    private val updateCatalogSequenceResponse = MutableLiveData<ResponseBody>()
    private val offerStatsRespons = MutableLiveData<OfferStatsResponse>()
    /**
     * Uses the same OrderStatusList type as getOrderStatusListResponse but is a separate field.
     * Posting to one does not notify observers of the other.
     */
    private val orderStatsResponse = MutableLiveData<OrderStatusList>()
    /**
     * A plain Boolean. Observers get only success or failure, with no body.
     */
    val updateOtpResponse = MutableLiveData<Boolean>()
    val customerDashboardMatricssResponse = MutableLiveData<GetCustomerMatrics>()
    private val employeeListResponse = MutableLiveData<GetEmployeeList>()
    val addemployeeResponse = MutableLiveData<AddEmployeeResponse>()
    private val retailLocationResponse = MutableLiveData<GetLocationList>()
    val editemployeeResponse = MutableLiveData<AddEmployeeResponse>()
    private val getCityResponse = MutableLiveData<GetLocationResponse>()
    val getStaticFilteredCustomerResponse = MutableLiveData<CustomerList>()
    private val getNotificationHistoryResponse = MutableLiveData<NotificationHistoryResponse>()
    private val deleteOfferResponse = MutableLiveData<ResponseBody>()
    private val updateCategoryStatusResponse = MutableLiveData<ResponseBody>()
    private val updateOfferResponse = MutableLiveData<ResponseBody>()
    private val updateOffersResponse = MutableLiveData<AddOfferResponse>()
    val getStaticFilteredCustomerStoreResponse = MutableLiveData<GetCustomerListStoreWise>()
    private val updateNotificationResponse = MutableLiveData<ResponseBody>()
    private val getExchangeDashboardResponse = MutableLiveData<ExchangeDashboardDtls>()
    private val getLastTenExchangeResponse = MutableLiveData<RecentExchangeResponse>()
    private val getExchangeRequestByStatusAndDateResponse = MutableLiveData<ExchangeListResponse>()
    private val getExchangeAnswersResponse = MutableLiveData<ExchangeQuestionAnswersResponse>()
    /**
     * Emits a single Exchange, not a list. cloneExchangeResponse below has the same type but is a
     * separate stream.
     */
    private val closeExchangeResponse = MutableLiveData<ExchangeListResponse.Exchange>()
    val cloneExchangeResponse = MutableLiveData<ExchangeListResponse.Exchange>()
    private val getExchangeCommentsResponse = MutableLiveData<ExchangeCommentsResponse>()
    /**
     * Typed on AddCommentRequest, a request model, rather than a response.
     */
    private val addCommentInExchangeResponse = MutableLiveData<AddCommentRequest>()
    private val getOfferDataCountResponse = MutableLiveData<OfferCountResponse>()
    val updateReferralSettingsResponse = MutableLiveData<Int>()
    private val getReferralSettingsResponse = MutableLiveData<ReferralSettingsResponse>()
    val getOverviewOrderListResponse = MutableLiveData<OverviewOrderResponse>()
    val getOverviewStoreViewResponse = MutableLiveData<OverviewStoreViewResponse>()
    val getOverviewProductViewResponse = MutableLiveData<OverviewProductViewResponse>()
    val getOverviewSalesResponse = MutableLiveData<OverviewSalesResponse>()
    val updatePaymentStatusRequestResponse = MutableLiveData<Pair<OrderList.Order, Int>>()
    private val updateCustomerTypeResponse = MutableLiveData<ResponseBody>()
    /**
     * The Int is paired with the customer type result in one emission, with the same ordering rule
     * as the other Int pairs.
     */
    private val getCustomerTypeResponse = MutableLiveData<Pair<Int, GetCustomerTypeResponse>>()
    private val registerCustomerDemoResponse = MutableLiveData<ResponseBody>()
    private val getCustomerDemoResponse = MutableLiveData<CustomerDemoResponse>()
    private val brandResponse = MutableLiveData<ResponseBody>()
    private val loyalityCustomerListresponse = MutableLiveData<GetLoyaltyCustomerList>()
    private val loyalityDashboardresponse = MutableLiveData<GetLoyaltyDashBoard>()
    val redeemCustomerWalletresponses = MutableLiveData<RedeemResponse>()
    private val loyalityTransactionresponse = MutableLiveData<GetLoyaltyTransaction>()
    private val orderDtlsResponse = MutableLiveData<GetOrderDetails>()
    private val storeResponse = MutableLiveData<ResponseBody>()
    private val getSignUpmandatoryResponse = MutableLiveData<ResponseBody>()
    private val consumerAppDetailsResponse = MutableLiveData<GetConsumerAppDetails>()
    private val addconsumerAppResponse = MutableLiveData<ResponseBody>()
    private val updateconsumerAppResponse = MutableLiveData<ResponseBody>()
    private val deleteconsumerAppResponse = MutableLiveData<ResponseBody>()
    private val updatesellingpriceResponse = MutableLiveData<ResponseBody>()
    private val sharetrackingResponse = MutableLiveData<ResponseBody>()
    private val missOpportunityListresponse = MutableLiveData<GetMissOpportunityList>()
    private val ecommerceMissOpportunityMappingresponse = MutableLiveData<ResponseBody>()
    private val ecommerceMissOpportunityresponse = MutableLiveData<ResponseBody>()
}
