/*
 * Backs the retailer app's e-commerce screens with one view model that wraps several remote
 * service clients and exposes each result as a MutableLiveData. A screen calls a request method.
 * Most of these raise the base view model's processing flag, run the call through
 * performOnBackOutOnMain with the shared scheduler, clear the flag in both callbacks, and write
 * the response or null into one holder. Many holders are shared by two or more request methods,
 * such as a list and its per-store variant, so observers see whichever call finished last. Some
 * methods post a Pair of request key and result so observers can match answers to the row they
 * came from.
 */
package com.app.retail360retailer.api.ecommerce

import android.util.Log
import androidx.lifecycle.MutableLiveData

import com.app.retail360retailer.api.AWSRetailerAPI
import com.app.retail360retailer.api.PostFCMCode
import com.app.retail360retailer.api.RetailerAPI
import com.app.retail360retailer.api.data.ParentWalletTransferChildListByChnnl.ParentWalletTransferChildListByChnnlId
import com.app.retail360retailer.api.data.login.GetMeeProtectLoginDtlsResponse
import com.app.retail360retailer.api.ecommerce.data.CheckOTPRequest
import com.app.retail360retailer.api.ecommerce.data.DoRegisterRequest
import com.app.retail360retailer.api.ecommerce.data.EditCatalogResponse
import com.app.retail360retailer.api.ecommerce.data.Location.GetLocationResponse
import com.app.retail360retailer.api.ecommerce.data.OTPRequest
import com.app.retail360retailer.api.ecommerce.data.SendNotificationRequest
import com.app.retail360retailer.api.ecommerce.data.ShareTrackingRequest
import com.app.retail360retailer.api.ecommerce.data.UpdatePaymentStatusRequest
import com.app.retail360retailer.api.ecommerce.data.UpdateSellingPrice
import com.app.retail360retailer.api.ecommerce.data.businessprofile.GetBusinessProfiles
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogRequest
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogResponse
import com.app.retail360retailer.api.ecommerce.data.cataloglist.GetCatalogList
import com.app.retail360retailer.api.ecommerce.data.communication.GetCommunicationList
import com.app.retail360retailer.api.ecommerce.data.consumerapp.AddConsumerConfigurarionReq
import com.app.retail360retailer.api.ecommerce.data.consumerapp.GetConsumerAppDetails
import com.app.retail360retailer.api.ecommerce.data.consumerapp.UpdateConsumerConfigurarionReq
import com.app.retail360retailer.api.ecommerce.data.currency.GetCurrency
import com.app.retail360retailer.api.ecommerce.data.customer.GetCustomerMatrics
import com.app.retail360retailer.api.ecommerce.data.customer.store.GetCustomerListStoreWise
import com.app.retail360retailer.api.ecommerce.data.employee.AddEmployeeRequest
import com.app.retail360retailer.api.ecommerce.data.employee.GetEmployeeList
import com.app.retail360retailer.api.ecommerce.data.employee.add.AddEmployeeResponse
import com.app.retail360retailer.api.ecommerce.data.enquiry.AddEnquiryRequest
import com.app.retail360retailer.api.ecommerce.data.enquiry.CloseEnquiryStatus
import com.app.retail360retailer.api.ecommerce.data.enquiry.GetEnquiryList
import com.app.retail360retailer.api.ecommerce.data.enquiry.createEnquiryCommunicationAdmin.CreateEnquiryCommunicationAdminRequest
import com.app.retail360retailer.api.ecommerce.data.enquiry.createEnquiryCommunicationAdmin.CreateEnquiryCommunicationAdminResponse
import com.app.retail360retailer.api.ecommerce.data.enquiry.type.AddEnquiryTypeResponse
import com.app.retail360retailer.api.ecommerce.data.loyalty.AddGeneralLoyalityPointRequest
import com.app.retail360retailer.api.ecommerce.data.loyalty.AddRedeemSettingsRequest
import com.app.retail360retailer.api.ecommerce.data.loyalty.RedeemRequest
import com.app.retail360retailer.api.ecommerce.data.loyalty.customer.GetLoyaltyCustomerList
import com.app.retail360retailer.api.ecommerce.data.loyalty.dashboard.GetLoyaltyDashBoard
import com.app.retail360retailer.api.ecommerce.data.loyalty.orderdetails.GetOrderDetails
import com.app.retail360retailer.api.ecommerce.data.loyalty.redeem.RedeemResponse
import com.app.retail360retailer.api.ecommerce.data.loyalty.transaction.GetLoyaltyTransaction
import com.app.retail360retailer.api.ecommerce.data.metakeyvaluelist.GetMetaKeyValueListLikeMeta
import com.app.retail360retailer.api.ecommerce.data.metatag.GetMetaTag
import com.app.retail360retailer.api.ecommerce.data.metatag.value.GetMetaTagValue
import com.app.retail360retailer.api.ecommerce.data.missed.GetMissOpportunityList
import com.app.retail360retailer.api.ecommerce.data.missed.MissOpportunityMappingReq
import com.app.retail360retailer.api.ecommerce.data.missed.MissOpportunityReq
import com.app.retail360retailer.api.ecommerce.data.offer.OfferNotificationRequest
import com.app.retail360retailer.api.ecommerce.data.offer.addoffer.AddOfferResponse
import com.app.retail360retailer.api.ecommerce.data.orderhistory.GetorderHistoryWithOutProuct
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateRequest
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateResponse
import com.app.retail360retailer.api.ecommerce.data.product.GetProductListResponse
import com.app.retail360retailer.api.ecommerce.data.product.UpdateProductStatus
import com.app.retail360retailer.api.ecommerce.data.product.addpro.AddCatalogProductWithMetaRequest
import com.app.retail360retailer.api.ecommerce.data.product.addpro.AddCatalogProductWithMetaResponse
import com.app.retail360retailer.api.ecommerce.data.product.brandlist.GetBrandListByCategory
import com.app.retail360retailer.api.ecommerce.data.product.category.GetCategoryList
import com.app.retail360retailer.api.ecommerce.data.product.details.GetProductDetails
import com.app.retail360retailer.api.ecommerce.data.product.edit.EditProductRequest
import com.app.retail360retailer.api.ecommerce.data.product.edit.EditProductResponse
import com.app.retail360retailer.api.ecommerce.data.product.productlist.GetProductListByCategoryandBrand
import com.app.retail360retailer.api.ecommerce.data.product.sync.ProductSynchronizationReq
import com.app.retail360retailer.api.ecommerce.data.product.sync.ProductSynchronizationResponse
import com.app.retail360retailer.api.ecommerce.data.referral.GetReferralProgram
import com.app.retail360retailer.api.ecommerce.data.referral.ReferralModel
import com.app.retail360retailer.api.ecommerce.data.referral.history.GetReferalHistory
import com.app.retail360retailer.api.ecommerce.data.register.DoRegisterResponses
import com.app.retail360retailer.api.ecommerce.data.store.AddStoreRequest
import com.app.retail360retailer.api.ecommerce.data.store.CreateStoreReq
import com.app.retail360retailer.api.ecommerce.data.store.GetLocationList
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.api.ecommerce.data.varient.AddVarientRequest
import com.app.retail360retailer.api.ecommerce.data.varient.AddVarientResponse
import com.app.retail360retailer.api.ecommerce.data.verifyotp.CheckOTPResponse
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.OtpStatus
import com.app.retail360retailer.ui.ecommerce.brand.GetBrandlist
import com.app.retail360retailer.ui.ecommerce.brand.ProductReplicationRequest
import com.app.retail360retailer.ui.ecommerce.catalog.AddProductInCatalogRequest
import com.app.retail360retailer.ui.ecommerce.catalog.SetCatalogCategoryRequest
import com.app.retail360retailer.ui.ecommerce.catalog.SetCatalogCategoryResponse
import com.app.retail360retailer.ui.ecommerce.catalog.UpdateCatalogHomePage
import com.app.retail360retailer.ui.ecommerce.dashboard.DashboardOverviewResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.DashboardVideoResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewOrderResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewProductViewResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewSalesResponse
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewStoreViewResponse
import com.app.retail360retailer.ui.ecommerce.order.data.AddCustomerRequest
import com.app.retail360retailer.ui.ecommerce.order.data.AddCustomerResponse
import com.app.retail360retailer.ui.ecommerce.order.data.AddMultipleCODOrder
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusHistoryList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore
import com.app.retail360retailer.ui.ecommerce.order.data.UpdateOrderStatus
import com.app.retail360retailer.ui.ecommerce.products.data.AddProductVariant
import com.app.retail360retailer.ui.ecommerce.products.data.AddProductWithVariant
import com.app.retail360retailer.ui.ecommerce.products.data.BrandId
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.data.ProductVarientList
import com.app.retail360retailer.ui.ecommerce.products.data.RecentProductByCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.RecentProductsList
import com.app.retail360retailer.ui.ecommerce.products.data.RetailerStockList
import com.app.retail360retailer.ui.ecommerce.products.data.SearchedProductList
import com.app.retail360retailer.ui.ecommerce.products.data.UpdateCategoryStatus
import com.app.retail360retailer.ui.ecommerce.products.data.UpdateStock
import com.app.retail360retailer.ui.ecommerce.products.data.UpdateStockStoreSpecific
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerCartList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerDashboardResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerDemoResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerWishList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.GetCustomerTypeResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationHistoryResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationRequestWithKey
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationRequestWithUserIds
import com.app.retail360retailer.ui.ecommerce.services.customer.data.OrderHistory
import com.app.retail360retailer.ui.ecommerce.services.customer.data.RegisterCustomerDemoRequest
import com.app.retail360retailer.ui.ecommerce.services.customer.data.UpdateCustomerTypeRequest
import com.app.retail360retailer.ui.ecommerce.services.exchange.AddCommentRequest
import com.app.retail360retailer.ui.ecommerce.services.exchange.CloneExchangeRequest
import com.app.retail360retailer.ui.ecommerce.services.exchange.CloseExchangeRequest
import com.app.retail360retailer.ui.ecommerce.services.exchange.ExchangeCommentsResponse
import com.app.retail360retailer.ui.ecommerce.services.exchange.ExchangeDashboardDtls
import com.app.retail360retailer.ui.ecommerce.services.exchange.ExchangeListResponse
import com.app.retail360retailer.ui.ecommerce.services.exchange.ExchangeQuestionAnswersResponse
import com.app.retail360retailer.ui.ecommerce.services.exchange.RecentExchangeResponse
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddOfferCodeRequest
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddOfferRequest
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddSection
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddSectionResponse
import com.app.retail360retailer.ui.ecommerce.services.offers.data.MapOfferWithOfferSection
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferCodeList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferCountResponse
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferSectionList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.ProductList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.SectionOfferList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.UpdateOfferRequest
import com.app.retail360retailer.ui.ecommerce.services.offers.data.UpdateSectionHome
import com.app.retail360retailer.ui.ecommerce.services.offers.data.VerifyOfferCode
import com.app.retail360retailer.ui.ecommerce.services.offers.data.VerifyOfferCodeResponse
import com.app.retail360retailer.ui.ecommerce.services.refer.ReferralSettingsResponse
import com.app.retail360retailer.ui.ecommerce.services.refer.UpdateReferralSettings
import com.app.retail360retailer.ui.ecommerce.services.stats.OfferStatsResponse

import io.reactivex.functions.Consumer
import kotlin.Pair
import okhttp3.MultipartBody
import okhttp3.ResponseBody

// Holds the live-data holders for the e-commerce screens.



// The request methods call the e-commerce services and push each result, or a null on
// failure, into the matching live data.

// Request methods for uploads, catalogs, products, variants, tags, referrals and
// offer codes, each posting its result, or null on error, to a LiveData holder.


// Holds the calls that update orders, look up cities, retailers and customers, manage wish lists,
// carts, notifications and catalogs, and load offer sections. Each call runs on a background
// scheduler and reports its result through a live data member; a failed call reports null.

// Requests ecommerce data from the API and publishes the results, or null on failure, to live data.




// Runs the ecommerce API calls: each function starts a request, toggles the processing state,
// and posts the result, or null on error, to a live data holder.


class EcommerceViewModel: BaseViewModel() {
    /**
     * One scheduler provider serves every request in the class, and each chain passes it to
     * performOnBackOutOnMain instead of choosing threads itself. Results are written with
     * setValue, which LiveData allows only on the main thread, so every chain depends on that
     * helper delivering results there.
     */
    private val scheduler: BaseSchedulerProvider = SchedulerProvider()
    /************************************************** API SECTION **************************************************/
    private val AWSretailerService: AWSEcommerceAPI = AWSEcommerceAPI.Companion.getInstance()
    /**
     * Used only by updatezOrganization; createNewStore posts to the same holder but calls
     * AWSretailerService.
     */
    private val EcommretailerService: EcommRetailerAPI = EcommRetailerAPI.Companion.getInstance()
    /**
     * Public, unlike the other clients; inside this class only sendFCMToken calls it.
     */
    val retailerAPI = RetailerAPI.Companion.getInstance()
    /**
     * An AWSRetailerAPI client, not the e-commerce one above; only parentWalletChildList and
     * getMeeProtectUser use it.
     */
    private val aWSretailerService = AWSRetailerAPI.Companion.getInstance()
    /**
     * Serves the employee, static-filter, notification-history, offer update and delete, category
     * status and organisation-wide exchange dashboard calls; the by-store exchange dashboard still
     * goes through AWSretailerService.
     */
    private val retailerService = AWSEcommerceAPI.getInstance()
    /**
     * Tag for most error logs in the class. Several handlers log under the literal "TAG" instead,
     * so a log filter needs both values to catch every failure.
     */
    val TAG: String = EcommerceViewModel::class.java.simpleName
    /**
     * Written only by getCustomerListByStore and also returned by the accessor function of the
     * same name, which Kotlin allows because properties and functions are looked up separately.
     */
    val getCustomerListByStoreResponse = MutableLiveData<CustomerList>()
    /**
     * Receives the child list from parentWalletChildList, or null when that call fails.
     */
    val parentWalletChildListResponse = MutableLiveData<ParentWalletTransferChildListByChnnlId>()
    /**
     * Receives the login details from getMeeProtectUser, or null when the lookup fails.
     */
    val meeProtectLoginResponse = MutableLiveData<GetMeeProtectLoginDtlsResponse>()
    //fcm
    /**
     * The class is the only writer of the holders from here down; observers read them directly
     * or through the accessor this class provides.
     */
    val sendFCMCodeResponse = MutableLiveData<ResponseBody>()
    // Otp send
    val sendOtpResponse = MutableLiveData<ResponseBody>()
    //Verify Otp
    val verifyOtprepos = MutableLiveData<CheckOTPResponse>()
    //Do registration
    val doRegisterrepos = MutableLiveData<DoRegisterResponses>()
    //Do Organization update
    val updateOrganizationrepo = MutableLiveData<OrganizationUpdateResponse>()
    //Currency
    val currencyrepo = MutableLiveData<GetCurrency>()
    //Do Business Profile
    val businessProfilerepo = MutableLiveData<GetBusinessProfiles>()
    //Upload file
    val uploadFileResponse = MutableLiveData<ChatImageResponse>()
    //Add Catalog
    val addCatalogResponse = MutableLiveData<AddCatalogResponse>()
    //Edit Catalog
    val editCatalogResponse = MutableLiveData<EditCatalogResponse>()
    //Get Catalog list
    val categoryListResponse = MutableLiveData<GetCatalogList>()
    //Get product list
    val productListResponse = MutableLiveData<GetProductListResponse>()
    //Add Group product
    val addProductResponse = MutableLiveData<AddCatalogProductWithMetaResponse>()
    //Get Tag
    val tagResponse = MutableLiveData<GetMetaTag>()
    //Get Tag Value
    val tagValueResponse = MutableLiveData<GetMetaTagValue>()
    //Add product variant
    val addVarientProductResponse = MutableLiveData<AddVarientResponse>()
    //Product dtls
    val productDtlsResponse = MutableLiveData<GetProductDetails>()
    //Edit Product
    val editProductResponse = MutableLiveData<EditProductResponse>()
    //Product Meta filter list
    val metaKeyValueListLikeMetaResponse = MutableLiveData<GetMetaKeyValueListLikeMeta>()
    /**
     * Only addReferralProgram writes this holder; its ResponseBody is passed on unparsed, so
     * observers read the body themselves.
     */
    val commonResponseBody = MutableLiveData<ResponseBody>()
    //Get referral details
    val getReferralResponse = MutableLiveData<GetReferralProgram>()
    //offer list
    val getOfferResponse = MutableLiveData<OfferList>()
    //enquiry
    val getenquiryResponse = MutableLiveData<GetEnquiryList>()
    //adddd enquirytype
    val addenquirytypeResponse = MutableLiveData<AddEnquiryTypeResponse>()
    /**
     * Written by sendOfferNotification alone. The general and catalogue notification calls share
     * sendNotificationResponse instead, so offer notifications never mix with them.
     */
    val sendOfferNotificationResponse = MutableLiveData<ResponseBody>()
    //loyalty
    val loyaltysettingResponse = MutableLiveData<ResponseBody>()
    //adddd enquirytypeCommunication
    val createEnquiryCommunicationAdminResponse = MutableLiveData<CreateEnquiryCommunicationAdminResponse>()
    /**
     * Receives closeEnquiryStatus's raw body, or null when closing fails.
     */
    val closeEnquiryStatusResponse = MutableLiveData<ResponseBody>()
    /**
     * Filled by getCommunicationList(organizationId, userid, enquiryId); the no-argument
     * getCommunicationList() returns this holder, and only the parameter lists tell the two apart.
     */
    val communicationResponse = MutableLiveData<GetCommunicationList>()
    /**
     * userReferalHistory is the only writer, and two accessors, getUserReferralResponse and
     * getuserReferralHistoryResponsedata, hand back this same instance.
     */
    val userReferalHistoryResponse = MutableLiveData<GetReferalHistory>()
    /**
     * getorderHistoryWithOutProuctResponse() hands back this same instance. A screen can observe
     * and post to it but cannot replace it.
     */
    val orderHistoryWithOutProuctResponse = MutableLiveData<GetorderHistoryWithOutProuct>()
    //notification code
    val sendNotificationResponse = MutableLiveData<ResponseBody>()
    /**
     * Filled by getBrandList(organizationId). brandListResponse further down is a separate holder
     * of a different type, filled by getBrandListByOrganisationId.
     */
    val getBrandListResponse = MutableLiveData<GetBrandlist>()
    /**
     * Receives productReplication's body, or null on error.
     */
    val productReplicationResponse = MutableLiveData<ResponseBody>()
    /**
     * The property and the getProductIdsAndDetailsResponse() function share a name without
     * clashing, because the property's JVM getter is getGetProductIdsAndDetailsResponse; both
     * yield this instance.
     */
    val getProductIdsAndDetailsResponse = MutableLiveData<ProductList>()
    /**
     * verifyOfferCode posts here. A null means the request itself failed; the error is only
     * logged.
     */
    val verifyOfferCodeResponse = MutableLiveData<VerifyOfferCodeResponse>()
    /**
     * Body returned by addOfferCode, or null when the call fails.
     */
    val addOfferCodeResponse = MutableLiveData<ResponseBody>()
    /**
     * Filled by getOfferCodeList; null replaces any earlier list when that call fails.
     */
    val getOfferCodeListResponse = MutableLiveData<OfferCodeList>()
    /**
     * Written by getCatagoryList with a GetCategoryList. getCategoryListResponse further down
     * holds a different type, CategoryListResponse, which comes from getCategories.
     */
    val getCaegoryListResponse = MutableLiveData<GetCategoryList>()
    //Get brand category
    val getBrandListByCategoryResponse = MutableLiveData<GetBrandListByCategory>()
    //Get product list by brand and category
    val getProductListbybrandcatIDResponse = MutableLiveData<GetProductListByCategoryandBrand>()
    //Synce product
    val productsyncResponse = MutableLiveData<ProductSynchronizationResponse>()
    //Brandlist response
    val brandListResponse = MutableLiveData<BrandList>()
    //Product list by category and brand
    val productListByCatIdBrandIdResponse = MutableLiveData<com.app.retail360retailer.ui.ecommerce.products.data.ProductList>()
    //Product variant list
    val productVarientListResponse = MutableLiveData<ProductVarientList>()
    //Stock list
    val stockListResponse = MutableLiveData<Pair<Int, RetailerStockList>>()
    /**
     * A holder, not an action: updateRetailerStock writes its response body here, or null on
     * failure.
     */
    val updateStock = MutableLiveData<ResponseBody>()
    //cust List response
    val getCustomersListResponse = MutableLiveData<CustomerList>()
    //cust List status filter
    val getCustomersListFilterResponse = MutableLiveData<CustomerList>()
    //order List
    val getOrderListResponse = MutableLiveData<OrderList>()
    //order status update
    val updateOrderStatusResponse = MutableLiveData<Pair<OrderList.Order, Int>>()
    //order status update from customer view
    val updateOrderOfCustomerViewStatusResponse = MutableLiveData<Pair<OrderHistory.Order, Int>>()
    /**
     * Carries only the new status string, copied from the request once updateOrderStatus2
     * succeeds. That call has only a transaction id, so there is no order object to update and
     * pair with a position.
     */
    val updateOrderStatusResponse2 = MutableLiveData<String>()
    // get Cities
    val getCitiesResponse = MutableLiveData<GetCities>()
    /**
     * Store details for a location from getRetailerDtlsByLocationId, or null on failure.
     */
    val getRetailerDtlsByLocIdResponse = MutableLiveData<RetailerStore>()
    // add Customer Response
    val addCustomerResponse = MutableLiveData<AddCustomerResponse>()
    // update Customer Response
    val updateCustomerResonse = MutableLiveData<ResponseBody>()
    // addManuallyMultipleCODOrder
    val addManuallyMultipleCODOrderResponse = MutableLiveData<Int>()
    // getWishListResponse
    val getWishListResponse = MutableLiveData<CustomerWishList>()
    // getCartdata
    val getCartDataResponse = MutableLiveData<CustomerCartList>()
    // customer order history
    val getCustomerOrderHistoryResponse = MutableLiveData<OrderHistory>()
    // notification
    val sendNotificationWithKeyResponse = MutableLiveData<ResponseBody>()
    // notification
    val sendNotificationWithIdsResponse = MutableLiveData<ResponseBody>()
    /**
     * Body from addProductInCatalog, or null on failure.
     */
    val addProductInCatalogResponse = MutableLiveData<ResponseBody>()
    /**
     * Parsed reply from setCatalogCategory, or null on failure.
     */
    val setCatalogCategoryResponse = MutableLiveData<SetCatalogCategoryResponse>()
    /**
     * Nested pair: the inner pair is the request sent and the body returned, and the outer pair
     * adds the list position. On failure the body slot is null but request and position still
     * arrive, so an observer can undo the change at that row. updateCatalogHomePage never writes a
     * bare null here.
     */
    val updateCatalogHomePageResponse = MutableLiveData<Pair<Pair<UpdateCatalogHomePage, ResponseBody?>, Int>>()
    /**
     * Section list from getOfferSectionList, or null on failure.
     */
    val getOfferSectionListResponse = MutableLiveData<OfferSectionList>()
    /**
     * Offers of one section from getOfferListOfSection. The section id is not attached, so the
     * observer must remember which section it asked for.
     */
    val getOfferListOfSectionResponse = MutableLiveData<SectionOfferList>()
    /**
     * Parsed reply from addSection, or null on failure.
     */
    val addSectionResponse = MutableLiveData<AddSectionResponse>()
    /**
     * Holds the id of the section that was updated, echoed from the argument, not read from the
     * server; null on failure.
     */
    val updateSectionResponse = MutableLiveData<Int>()
    /**
     * Shared by addOffer and addOfferVarient, so both flows land here with nothing marking which
     * one ran.
     */
    val addOfferResponse = MutableLiveData<AddOfferResponse>()
    /**
     * Body from mapOfferInSection, or null on failure.
     */
    val addOfferInSectionResponse = MutableLiveData<ResponseBody>()
    /**
     * Holds the isAdd argument of updateSectionHomeScreen, 1 unless the caller passes another
     * value, so the observer learns which mode was requested; null on failure.
     */
    val updateSectionHomePage = MutableLiveData<Int>()
    // variantTagListResponse
    val variantTagResponse = MutableLiveData<Pair<String, GetMetaTagValue>>()
    // group product
    val createNewProductResponse = MutableLiveData<ResponseBody>()
    /**
     * Recent products from getRecentlyAddedProducts, or null on failure.
     */
    val recentlyAddedProductsResponse = MutableLiveData<RecentProductsList>()
    /**
     * Page of results from filterProducts; the page number is not attached, so observers track
     * which page they asked for.
     */
    val getFilteredProductResponse = MutableLiveData<SearchedProductList>()
    /**
     * Body from addProductVariant, or null on failure.
     */
    val addProductVariantResponse = MutableLiveData<ResponseBody>()
    /**
     * Pairs the caller's tag with the upload result, so a screen uploading into several slots can
     * tell which slot a result belongs to. A failure posts a bare null and the tag is lost.
     */
    val uploadFileResponseWithTag = MutableLiveData<Pair<String, ChatImageResponse>>()
    // dashboard
    val dashboardOverviewResponse = MutableLiveData<Pair<String, DashboardOverviewResponse>>()
    // dashboardVideoResponse
    val dashboardVideoResponse = MutableLiveData<DashboardVideoResponse>()
    // getCategoryList
    /**
     * Only getCategories posts here; getCatalog and getArchiveList post their catalogue lists to
     * categoryListResponse.
     */
    val getCategoryListResponse = MutableLiveData<CategoryListResponse>()
    // getBrands
    val getBrandWithCategoryListResponse = MutableLiveData<Pair<Int, BrandWithCategoryList>>()
    /**
     * Recent products for one category from getRecentProductByCategoryId. The category id is not
     * attached, unlike the brand list that pairs its result with the id.
     */
    val getRecentProductListByCatIdResponse = MutableLiveData<RecentProductByCategoryList>()
    // deleteOfferFromSection
    val deleteOfferFromSectionResponse = MutableLiveData<ResponseBody>()
    // deleteProductFromCatalog
    val deleteProductFromCatalogResponse = MutableLiveData<ResponseBody>()
    // deleteCatalog
    val deleteCatalogResponse = MutableLiveData<ResponseBody>()
    // deleteOfferSection
    val deleteOfferSectionResponse = MutableLiveData<ResponseBody>()
    // customerDashboardDtls
    private val customerDashboardDtlsResponse = MutableLiveData<CustomerDashboardResponse>()
    // statuslist
    private val getOrderStatusListResponse = MutableLiveData<OrderStatusList>()
    // getOrderStatusHistoryListResponse
    @get:JvmName("getGetOrderStatusHistoryListResponseLiveData") val getOrderStatusHistoryListResponse = MutableLiveData<OrderStatusHistoryList>()
    // updateCatalogSequence
    @get:JvmName("getUpdateCatalogSequenceResponseLiveData") val updateCatalogSequenceResponse = MutableLiveData<ResponseBody>()
    // offerStatsRespons
    @get:JvmName("getOfferStatsResponsLiveData") val offerStatsRespons = MutableLiveData<OfferStatsResponse>()
    /**
     * Same OrderStatusList type as the private status-list holder but a separate instance, written
     * by getOrderStats and getOrderStatsByStore.
     */
    val orderStatsResponse = MutableLiveData<OrderStatusList>()
    // updateOtpResponse
    @get:JvmName("getUpdateOtpResponseLiveData") val updateOtpResponse = MutableLiveData<Boolean>()
    // customerDashboardMatricssResponse
    @get:JvmName("getCustomerDashboardMatricssResponseLiveData") val customerDashboardMatricssResponse = MutableLiveData<GetCustomerMatrics>()
    //employeeListResponse
    @get:JvmName("getEmployeeListResponseLiveData") val employeeListResponse = MutableLiveData<GetEmployeeList>()
    @get:JvmName("getAddemployeeResponseLiveData") val addemployeeResponse = MutableLiveData<AddEmployeeResponse>()
    //Get retail lcoation
    @get:JvmName("getRetailLocationResponseLiveData") val retailLocationResponse = MutableLiveData<GetLocationList>()
    //editemployeeResponse
    @get:JvmName("getEditemployeeResponseLiveData") val editemployeeResponse = MutableLiveData<AddEmployeeResponse>()
    //get City Responser
    @get:JvmName("getGetCityResponseLiveData") val getCityResponse = MutableLiveData<GetLocationResponse>()
    //static filtered customers
    @get:JvmName("getGetStaticFilteredCustomerResponseLiveData") val getStaticFilteredCustomerResponse = MutableLiveData<CustomerList>()
    // getNotificationHistoryResponse
    @get:JvmName("getGetNotificationHistoryResponseLiveData") val getNotificationHistoryResponse = MutableLiveData<NotificationHistoryResponse>()
    /**
     * deleteOffer and deleteOfferVariant both post here, so the observer cannot tell from the
     * value which of the two calls answered.
     */
    @get:JvmName("getDeleteOfferResponseLiveData") val deleteOfferResponse = MutableLiveData<ResponseBody>()
    /**
     * Private, so Kotlin generates no getter for it and no JvmName is needed; screens reach it
     * only through getUpdateCategoryStatusResponse().
     */
    private val updateCategoryStatusResponse = MutableLiveData<ResponseBody>()
    /**
     * Shared by four writers: updateProductStatus, updateOfferSectiontStatus, updateOfferVarient
     * and updateOffer. A screen starting two of them receives each result in turn, with nothing
     * marking which call produced it.
     */
    @get:JvmName("getUpdateOfferResponseLiveData") val updateOfferResponse = MutableLiveData<ResponseBody>()
    /**
     * Separate from updateOfferResponse: updateOffers writes a parsed AddOfferResponse here
     * instead of a raw body.
     */
    @get:JvmName("getUpdateOffersResponseLiveData") val updateOffersResponse = MutableLiveData<AddOfferResponse>()
    /**
     * Store-wise customer list from GetCustomerListStoreWiseByStaticFilter, or null on failure.
     */
    @get:JvmName("getGetStaticFilteredCustomerStoreResponseLiveData") val getStaticFilteredCustomerStoreResponse = MutableLiveData<GetCustomerListStoreWise>()
    /**
     * Body from updateNotification, or null on failure.
     */
    @get:JvmName("getUpdateNotificationResponseLiveData") val updateNotificationResponse = MutableLiveData<ResponseBody>()
    // getExchangeDashboardResponse
    @get:JvmName("getGetExchangeDashboardResponseLiveData") val getExchangeDashboardResponse = MutableLiveData<ExchangeDashboardDtls>()
    // getLastTenExchangeResponse
    @get:JvmName("getGetLastTenExchangeResponseLiveData") val getLastTenExchangeResponse = MutableLiveData<RecentExchangeResponse>()
    // getExchangeRequestByStatusAndDateResponse
    private val getExchangeRequestByStatusAndDateResponse = MutableLiveData<ExchangeListResponse>()
    /**
     * Private like the exchange list above it; screens read it through
     * getGetExchangeAnswersResponse().
     */
    private val getExchangeAnswersResponse = MutableLiveData<ExchangeQuestionAnswersResponse>()
    /**
     * Holds the exchange object the caller passed to closeExchange, not a server reply, so the
     * observer gets back the very item it acted on.
     */
    @get:JvmName("getCloseExchangeResponseLiveData") val closeExchangeResponse = MutableLiveData<ExchangeListResponse.Exchange>()
    /**
     * Holds the exchange passed to allowEditInExchange, posted after the server accepts the call.
     */
    @get:JvmName("getCloneExchangeResponseLiveData") val cloneExchangeResponse = MutableLiveData<ExchangeListResponse.Exchange>()
    /**
     * Comments for one exchange from getExchangeCommentsByExchangeId, or null on failure.
     */
    @get:JvmName("getGetExchangeCommentsResponseLiveData") val getExchangeCommentsResponse = MutableLiveData<ExchangeCommentsResponse>()
    /**
     * Holds the AddCommentRequest that was sent, posted only after the server accepts it, so a
     * screen can append the comment locally instead of reloading.
     */
    @get:JvmName("getAddCommentInExchangeResponseLiveData") val addCommentInExchangeResponse = MutableLiveData<AddCommentRequest>()
    /**
     * Shared by getOfferDataCountByOfferId and its per-store variant.
     */
    @get:JvmName("getGetOfferDataCountResponseLiveData") val getOfferDataCountResponse = MutableLiveData<OfferCountResponse>()
    // referral settings
    @get:JvmName("getUpdateReferralSettingsResponseLiveData") val updateReferralSettingsResponse = MutableLiveData<Int>()
    /**
     * Settings from getReferralSettings. The write side, updateReferralSettings, posts only the
     * status it sent to a separate Int holder.
     */
    @get:JvmName("getGetReferralSettingsResponseLiveData") val getReferralSettingsResponse = MutableLiveData<ReferralSettingsResponse>()
    /**Dashboard */
    // Dashboard order list
    @get:JvmName("getGetOverviewOrderListResponseLiveData") val getOverviewOrderListResponse = MutableLiveData<OverviewOrderResponse>()
    // Dashboard store view
    val getOverviewStoreViewResponse = MutableLiveData<OverviewStoreViewResponse>()
    // Dashboard product view
    val getOverviewProductViewResponse = MutableLiveData<OverviewProductViewResponse>()
    // Dashboard sales
    val getOverviewSalesResponse = MutableLiveData<OverviewSalesResponse>()
    // Update payment status request
    val updatePaymentStatusRequestResponse = MutableLiveData<Pair<OrderList.Order, Int>>()
    //Update the customer type
    val updateCustomerTypeResponse = MutableLiveData<ResponseBody>()
    //Get the customer type
    val getCustomerTypeResponse = MutableLiveData<Pair<Int, GetCustomerTypeResponse>>()
    //Register Demo
    val registerCustomerDemoResponse = MutableLiveData<ResponseBody>()
    //Get Demo
    val getCustomerDemoResponse = MutableLiveData<CustomerDemoResponse>()
    //Brand response
    val brandResponse = MutableLiveData<ResponseBody>()
    /**
     * Customer list from getloyalityCustomerList, or null on failure.
     */
    val loyalityCustomerListresponse = MutableLiveData<GetLoyaltyCustomerList>()
    /**
     * Shared by getloyalityDashboard and getloyalityDashboardByStore.
     */
    val loyalityDashboardresponse = MutableLiveData<GetLoyaltyDashBoard>()
    /**
     * Reply from redeemCustomerWallet, or null on failure.
     */
    val redeemCustomerWalletresponses = MutableLiveData<RedeemResponse>()
    /**
     * Transactions from loyalityTransaction, or null on failure.
     */
    val loyalityTransactionresponse = MutableLiveData<GetLoyaltyTransaction>()
    /**
     * Details from orderDetails, or null on failure.
     */
    val orderDtlsResponse = MutableLiveData<GetOrderDetails>()
    // getStoreList
    val storeResponse = MutableLiveData<ResponseBody>()
    /**
     * Body from signupMandatory, or null on failure.
     */
    val getSignUpmandatoryResponse = MutableLiveData<ResponseBody>()
    /**
     * Details from getConsumerAppDtls, or null on failure.
     */
    val consumerAppDetailsResponse = MutableLiveData<GetConsumerAppDetails>()
    /**
     * Body from addConsumerConfigurarion, or null on failure.
     */
    val addconsumerAppResponse = MutableLiveData<ResponseBody>()
    /**
     * Body from updateConsumerConfiguration, or null on failure.
     */
    val updateconsumerAppResponse = MutableLiveData<ResponseBody>()
    /**
     * Body from deleteConsumerConfiguration, or null on failure.
     */
    val deleteconsumerAppResponse = MutableLiveData<ResponseBody>()
    /**
     * Written by updateProductOutPrice, the selling-price update.
     */
    val updatesellingpriceResponse = MutableLiveData<ResponseBody>()
    /**
     * Body from shareTracking, or null on failure.
     */
    val sharetrackingResponse = MutableLiveData<ResponseBody>()
    /**
     * Page of results from missOpportunityList; the page number is not attached.
     */
    val missOpportunityListresponse = MutableLiveData<GetMissOpportunityList>()
    /**
     * Body from ecommerceMissOpportunityMapping, or null on failure.
     */
    val ecommerceMissOpportunityMappingresponse = MutableLiveData<ResponseBody>()
    /**
     * Body from ecommerceMissOpportunity, or null on failure.
     */
    val ecommerceMissOpportunityresponse = MutableLiveData<ResponseBody>()



    fun getCustomerListByStoreResponse(): MutableLiveData<CustomerList>{
        // Returns the holder itself rather than a read-only LiveData, so callers can observe it
        // and also post into it.
        return getCustomerListByStoreResponse
    }

    //FCM
    fun getFCMResponse(): MutableLiveData<ResponseBody> {
        // Same instance as the public sendFCMCodeResponse, which sendFCMToken fills.
        return sendFCMCodeResponse
    }

    // otp send
    fun getsendOtpResponseResponse(): MutableLiveData<ResponseBody> {
        // Filled by sendOTP; a null means sending failed.
        return sendOtpResponse
    }

    //otp Verification
    fun getVarifyOtpResponse(): MutableLiveData<CheckOTPResponse> {
        // Filled by verifyOTP; a null means the verification request failed.
        return verifyOtprepos
    }

    //Do registration
    fun getDoRegisterResponse(): MutableLiveData<DoRegisterResponses> {
        // Filled by doRegister. LiveData keeps the last value, so an observer attached later still
        // receives the most recent result or null.
        return doRegisterrepos
    }
    //Update Organization
    fun getUpdateOrganizationResponse(): MutableLiveData<OrganizationUpdateResponse> {
        // Filled by both updatezOrganization and createNewStore.
        return updateOrganizationrepo
    }
    //Currency
    fun getCurrencyResponse(): MutableLiveData<GetCurrency> {
        return currencyrepo
    }
    //Business profile
    fun getBusinessProfileReswpose():MutableLiveData<GetBusinessProfiles>{
        return businessProfilerepo
    }

    //Upload file
    fun getUploadfileResponse(): MutableLiveData<ChatImageResponse> {
        return uploadFileResponse
    }

    //Get catalog list
    fun getcategoryListResponse(): MutableLiveData<GetCatalogList> {
        // Fed by getCatalog and getArchiveList alike, so the list shown is whichever of the two
        // answered last.
        return categoryListResponse
    }

    //Get product Response
    fun getproductListResponse(): MutableLiveData<GetProductListResponse> {
        // Filled by getProductList for one catalog; the catalog id is not attached to the result.
        return productListResponse
    }

    //add product variant
    fun getAddProductVarientResponse(): MutableLiveData<AddVarientResponse> {
        // Filled by addVarient.
        return addVarientProductResponse
    }

    //Product dtls
    fun getproductDtlsResponse(): MutableLiveData<GetProductDetails> {
        // Filled by getProductDtls.
        return productDtlsResponse
    }

    fun getMetaKeyValueListLikeMetazResponse(): MutableLiveData<GetMetaKeyValueListLikeMeta> {
        // Filled by getMetaKeyValueListLikeMeta.
        return metaKeyValueListLikeMetaResponse
    }

    fun getCommonResponseBodyResponse(): MutableLiveData<ResponseBody> {
        return commonResponseBody
    }

    //Get Referral Response
    fun getRefferalProgramResponse(): MutableLiveData<GetReferralProgram> {
        // Filled by getReferralProgram.
        return getReferralResponse
    }

    //Get Offer  Response
    fun getOfferListREsponse(): MutableLiveData<OfferList> {
        // Filled by getOfferList.
        return getOfferResponse
    }
    //Get enquiry
    fun getEnquiryREsponse(): MutableLiveData<GetEnquiryList> {
        // Shared by getEnquiryList and getEnquiryListByStore.
        return getenquiryResponse
    }
    // add enquiry
    fun getAddEnquiryResponse(): MutableLiveData<AddEnquiryTypeResponse> {
        // Filled by addEnquiryType.
        return addenquirytypeResponse
    }
    fun getsendOfferResponse(): MutableLiveData<ResponseBody> {
        // Filled by sendOfferNotification.
        return sendOfferNotificationResponse
    }

    fun getloyaltySettingResponse(): MutableLiveData<ResponseBody> {
        // AddRedeemSettings and AddGeneralLoyalityPoint both post here.
        return loyaltysettingResponse
    }

    // add enquiry Communication
    fun getcreateEnquiryCommunicationAdminResponse(): MutableLiveData<CreateEnquiryCommunicationAdminResponse> {
        // Filled by createEnquiryCommunicationAdmin.
        return createEnquiryCommunicationAdminResponse
    }

    fun getcloseEnquiryStatusResponse(): MutableLiveData<ResponseBody> {
        // Filled by closeEnquiryStatus.
        return closeEnquiryStatusResponse
    }

    fun getCommunicationList(): MutableLiveData<GetCommunicationList> {
        // Overload distinguished from the three-argument request method only by having no
        // parameters; it returns the holder that request fills.
        return communicationResponse
    }

    fun getUserReferralResponse(): MutableLiveData<GetReferalHistory> {
        // Same holder that getuserReferralHistoryResponsedata returns.
        return userReferalHistoryResponse
    }

    fun getuserReferralHistoryResponsedata(): MutableLiveData<GetReferalHistory> {
        // Returns the same instance as getUserReferralResponse; observers registered through
        // either one see the same values.
        return userReferalHistoryResponse
    }

    fun getorderHistoryWithOutProuctResponse(): MutableLiveData<GetorderHistoryWithOutProuct> {
        return orderHistoryWithOutProuctResponse
    }


    /**
     * Shared by sendNotification and sendcatalogueNotification.
     */
    fun getNotificationResponse(): MutableLiveData<ResponseBody> {
        return sendNotificationResponse
    }

    fun getGetBrandResponse(): MutableLiveData<GetBrandlist> {
        // Filled by getBrandList.
        return getBrandListResponse
    }

    fun getProductIdsAndDetailsResponse(): MutableLiveData<ProductList> {
        return getProductIdsAndDetailsResponse
    }

    /**
     * Shares its name with the property; Kotlin resolves verifyOfferCodeResponse() to this
     * function and verifyOfferCodeResponse to the field.
     */
    fun verifyOfferCodeResponse(): MutableLiveData<VerifyOfferCodeResponse> {
        return verifyOfferCodeResponse
    }

    fun addOfferCodeResponse(): MutableLiveData<ResponseBody> {
        return addOfferCodeResponse
    }

    fun getOfferCodeListResponse(): MutableLiveData<OfferCodeList> {
        return getOfferCodeListResponse
    }

    fun getBrandListByCategoryResponse(): MutableLiveData<GetBrandListByCategory> {
        return getBrandListByCategoryResponse
    }

    fun getProductListbybrandcatIDResponse(): MutableLiveData<GetProductListByCategoryandBrand> {
        return getProductListbybrandcatIDResponse
    }

    fun productsyncResponse(): MutableLiveData<ProductSynchronizationResponse> {
        // Filled by productSynchronization.
        return productsyncResponse
    }

    fun getProductVarientResponse(): MutableLiveData<ProductVarientList> {
        // Filled by getProductVariants.
        return productVarientListResponse
    }

    fun getupdateStockResponse(): MutableLiveData<ResponseBody> {
        // Filled by updateRetailerStock.
        return updateStock
    }

    fun getCustListResponse(): MutableLiveData<CustomerList> {
        // Filled by getCustomersList.
        return getCustomersListResponse
    }

    fun getFilterStatusCategoryListResponse(): MutableLiveData<CustomerList> {
        // Filled by getCustomersListFilterPaginated.
        return getCustomersListFilterResponse
    }

    fun getOrderListResponse(): MutableLiveData<OrderList> {
        return getOrderListResponse
    }

    fun getupdateOrderStatusResponse(): MutableLiveData<Pair<OrderList.Order ,Int>> {
        // Carries the updated order and its list position from updateOrderStatus.
        return updateOrderStatusResponse
    }

    fun getupdateOrderOfCustomerViewStatusResponse(): MutableLiveData<Pair<OrderHistory.Order ,Int>> {
        // Carries the updated order and position from updateOrderStatusFromCustomerView.
        return updateOrderOfCustomerViewStatusResponse
    }
    fun getupdateOrderStatusResponse2(): MutableLiveData<String> {
        // Carries the new status string from updateOrderStatus2.
        return updateOrderStatusResponse2
    }

    fun getCitiesResponse(): MutableLiveData<GetCities> {
        return getCitiesResponse
    }

    fun getRetailerDtlsByLocIdResponse(): MutableLiveData<RetailerStore> {
        return getRetailerDtlsByLocIdResponse
    }

    fun addCustomerResponse(): MutableLiveData<com.app.retail360retailer.ui.ecommerce.order.data.AddCustomerResponse> {
        return addCustomerResponse
    }

    fun updateCustomerResonse(): MutableLiveData<ResponseBody> {
        // Filled by updateCustomer.
        return updateCustomerResonse
    }



    fun getCustomerDashboardDtlsResponse(): MutableLiveData<CustomerDashboardResponse> {
        // Exposes the private customer dashboard holder that getCustomerDashboardDtls fills.
        return customerDashboardDtlsResponse
    }

    fun getGetOrderStatusListResponse(): MutableLiveData<OrderStatusList> {
        // Exposes the private status-list holder that getOrderStatusListWithNumbers fills.
        return getOrderStatusListResponse
    }
    fun getGetOrderStatusHistoryListResponse(): MutableLiveData<OrderStatusHistoryList> {
        // Its JVM name would clash with the property's default getter, which is why that property
        // carries @get:JvmName.
        return getOrderStatusHistoryListResponse
    }
    fun getUpdateCatalogSequenceResponse(): MutableLiveData<ResponseBody> {
        // Filled by updateCatalogSequence.
        return updateCatalogSequenceResponse
    }






    fun getOfferStatsRespons(): MutableLiveData<OfferStatsResponse> {
        // Shared by getOfferStats and getOfferStatsByStore.
        return offerStatsRespons
    }

    fun getUpdateOtpResponse(): MutableLiveData<Boolean> {
        // Carries true or false from updateOtpStatus, or null when the call fails.
        return updateOtpResponse
    }



    fun getCustomerDashboardMatricssResponse(): MutableLiveData<GetCustomerMatrics> {
        // Shared by getCustomerDashboardMatrics and its per-store variant.
        return customerDashboardMatricssResponse
    }

    fun getEmployeeListResponse(): MutableLiveData<GetEmployeeList> {
        return employeeListResponse
    }

    fun getAddemployeeResponse(): MutableLiveData<AddEmployeeResponse> {
        return addemployeeResponse
    }

    fun getRetailLocationResponse(): MutableLiveData<GetLocationList> {
        // Filled by getStoreList.
        return retailLocationResponse
    }

    fun getEditemployeeResponse(): MutableLiveData<AddEmployeeResponse> {
        // Filled by editEmployee; it has the same response type as addEmployee but its own holder.
        return editemployeeResponse
    }

    fun getGetCityResponse(): MutableLiveData<GetLocationResponse> {
        // Shared by getCity and getStoreCityList.
        return getCityResponse
    }

    fun getGetStaticFilteredCustomerResponse(): MutableLiveData<CustomerList> {
        // Shared by getCustomerByStaticFilter and its per-store variant.
        return getStaticFilteredCustomerResponse
    }

    fun getGetNotificationHistoryResponse(): MutableLiveData<NotificationHistoryResponse> {
        return getNotificationHistoryResponse
    }

    fun getDeleteOfferResponse(): MutableLiveData<ResponseBody> {
        return deleteOfferResponse
    }

    fun getUpdateCategoryStatusResponse(): MutableLiveData<ResponseBody> {
        // Only route to the private holder that updateCategoryStatus fills.
        return updateCategoryStatusResponse
    }
    fun getUpdateOfferResponse(): MutableLiveData<ResponseBody> {
        return updateOfferResponse
    }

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
    fun getGetLastTenExchangeResponse(): MutableLiveData<RecentExchangeResponse> {
        return getLastTenExchangeResponse
    }
    fun getGetExchangeRequestByStatusAndDateResponse(): MutableLiveData<ExchangeListResponse> {
        // Exposes the private exchange list shared by getExchangeByStatusAndDate and its per-store
        // variant.
        return getExchangeRequestByStatusAndDateResponse
    }
    fun getGetExchangeAnswersResponse(): MutableLiveData<ExchangeQuestionAnswersResponse> {
        // Exposes the private answers holder that getExchangeAnswers fills.
        return getExchangeAnswersResponse
    }

    fun getCloseExchangeResponse(): MutableLiveData<ExchangeListResponse.Exchange> {
        return closeExchangeResponse
    }

    fun getCloneExchangeResponse(): MutableLiveData<ExchangeListResponse.Exchange> {
        return cloneExchangeResponse
    }
    fun getGetExchangeCommentsResponse(): MutableLiveData<ExchangeCommentsResponse> {
        return getExchangeCommentsResponse
    }
    fun getAddCommentInExchangeResponse(): MutableLiveData<AddCommentRequest> {
        return addCommentInExchangeResponse
    }
    fun getGetOfferDataCountResponse(): MutableLiveData<OfferCountResponse> {
        return getOfferDataCountResponse
    }
    fun getUpdateReferralSettingsResponse(): MutableLiveData<Int> {
        // Filled by updateReferralSettings with the status it sent.
        return updateReferralSettingsResponse
    }

    fun getGetReferralSettingsResponse(): MutableLiveData<ReferralSettingsResponse> {
        return getReferralSettingsResponse
    }
    fun getGetOverviewOrderListResponse(): MutableLiveData<OverviewOrderResponse> {
        // Shared by getOverviewOrderList and getOrderListOfOverviewByStore.
        return getOverviewOrderListResponse
    }

    /*
        Get city data
     */
    fun getCity(organizationId: String) {
        // Both callbacks lower the processing flag before writing, so the busy indicator clears
        // whether the list arrives or the call fails. The error itself is dropped and observers
        // see only null.
        isProcessing(true)
        val call = AWSretailerService.getCityList(organizationId)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                getCityResponse.value = it
            }, { exception ->
                isProcessing(false)
                getCityResponse.value = null
            })
        // Hands the subscription to the base view model's composite disposal, the closing step
        // every request method in the class shares in one form or another.
        disposable.addTo(getCompositeDisposal())
    }

    fun getStoreCityList(organizationId: String) {
        // Same flow as getCity but calls getStoreCityList. Both post to getCityResponse, so if
        // both are started, the later answer replaces the earlier one.
        isProcessing(true)
        val call = AWSretailerService.getStoreCityList(organizationId)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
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
        // locationId goes first and organizationId second, in the same order as this method's
        // parameters; the stores land in retailLocationResponse.
        isProcessing(true)
        val call = AWSretailerService.getStoreList(locationId, organizationId)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                retailLocationResponse.value = it
            }, { exception ->
                isProcessing(false)
                retailLocationResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun parentWalletChildList(channelUserId: String) {
        // The error handler prints the stack trace before clearing the flag, whereas getCity and
        // similar handlers discard the error without a trace.
        isProcessing(true)
        val call = aWSretailerService.parentWalletChildList(channelUserId)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                parentWalletChildListResponse.value = it
            }, {
                it.printStackTrace()
                isProcessing(false)
                parentWalletChildListResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun createEnquiryCommunicationAdmin(createEnquiryCommunicationAdminRequest: CreateEnquiryCommunicationAdminRequest) {
        // Sends the admin's enquiry message and posts the parsed reply, or null on failure.
        isProcessing(true)
        val call =
            AWSretailerService.createEnquiryCommunicationAdmin(createEnquiryCommunicationAdminRequest)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                createEnquiryCommunicationAdminResponse.value = it
            }, { exception ->
                isProcessing(false)
                createEnquiryCommunicationAdminResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun closeEnquiryStatus(status: CloseEnquiryStatus) {
        // Posts the raw body on success; the enquiry list is not refreshed here, so callers reload
        // it with getEnquiryList if they need it.
        isProcessing(true)
        val call = AWSretailerService.closeEnquiryStatus(status)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                closeEnquiryStatusResponse.value = it
            }, { exception ->
                isProcessing(false)
                closeEnquiryStatusResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getMeeProtectUser(mobileNo: String) {
        // Looks up login details by mobile number through the AWSRetailerAPI client.
        isProcessing(true)
        val call = aWSretailerService.getMeeProtectLoginDetails(mobileNo)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                meeProtectLoginResponse.value = it
            }, {
                it.printStackTrace()
                isProcessing(false)
                meeProtectLoginResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun sendFCMToken(reqest: PostFCMCode) {
        isProcessing(true)
        // A fixed action string is sent as the first argument alongside the request object; the
        // reply body is posted unparsed.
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
        // Dates are passed as the strings the caller gives, with no parsing or checks here, so
        // their format must already match what the service expects.
        isProcessing(true)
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
        // Shares sendNotificationResponse with sendcatalogueNotification, so a screen using both
        // cannot tell which one a value came from.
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
        // Same request type and holder as sendNotification; only the service method differs.
        isProcessing(true)
        val call = AWSretailerService.sendcatalogueNotification(sendNotificationRequest)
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

    fun getBrandList(organizationId: String) {
        // Posts a GetBrandlist for the organization, or null on failure.
        isProcessing(true)
        val call = AWSretailerService.getBrandList(organizationId)
        val disposable = call.performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                getBrandListResponse.value = it
            }, { exception ->
                isProcessing(false)
                getBrandListResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun productReplication(productReplicationRequest: ProductReplicationRequest) {
        isProcessing(true)
        // The lambdas are wrapped in RxJava's Consumer so they match the two-Consumer subscribe
        // overload. The disposable is added with the extension form directly on the chain.
        AWSretailerService.productReplication(productReplicationRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                productReplicationResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    productReplicationResponse.value = null
                }
            )
            .addTo(compositeDisposal)

    }

    fun userReferalHistory(organizationId:String) {

        // Posts the referral history for the organization, which two accessors expose.
        isProcessing(true)
        AWSretailerService.userReferalHistory(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                userReferalHistoryResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    userReferalHistoryResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun getCommunicationList(organizationId:String,userid:String,enquiryId:String) {

        // Fetches the messages of one enquiry for one user; the ids are sent as strings in the
        // order organization, user, enquiry.
        isProcessing(true)
        AWSretailerService.getCommunicationList(organizationId,userid,enquiryId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                communicationResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    communicationResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun addEnquiryType(enquiryRequest: AddEnquiryRequest) {
        // Creates an enquiry type and posts the parsed reply, or null on failure.
        isProcessing(true)
        AWSretailerService.addEnquiryType(enquiryRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                addenquirytypeResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    addenquirytypeResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun getEnquiryList(organizationId:String) {
        // Organisation-wide enquiry list; getEnquiryListByStore writes the same holder.
        isProcessing(true)
        AWSretailerService.getEnquiryList(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                getenquiryResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    getenquiryResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }
    fun getEnquiryListByStore(organizationId:String,storeId:Int) {
        // Per-store variant of getEnquiryList; the store id is an Int while the organization id
        // stays a String.
        isProcessing(true)
        AWSretailerService.getEnquiryListByStore(organizationId,storeId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                getenquiryResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    getenquiryResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun getOfferList(organizationId:String) {
        // Loads the offers of the organization into getOfferResponse.
        isProcessing(true)
        AWSretailerService.getOfferList(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                getOfferResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    getOfferResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun getMetaKeyValueListLikeMeta(type:String,organizationId:String){
        // type is passed through unchanged before the organization id; what it selects is defined
        // by the service.
        isProcessing(true)
        AWSretailerService.getMetaKeyValueListLikeMeta(type,organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                metaKeyValueListLikeMetaResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    metaKeyValueListLikeMetaResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun sendOTP(request: OTPRequest) {
        // Sends the OTP request and posts the unparsed body. Verification is a separate call,
        // verifyOTP, with its own holder.
        isProcessing(true)
        AWSretailerService.sendOTP(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                sendOtpResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    sendOtpResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun getCurrency() {
        // Takes no arguments, so every caller receives the same currency list.
        isProcessing(true)
        AWSretailerService.getCurrency()
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                currencyrepo.value =it

            },
                Consumer {
                    isProcessing(false)
                    currencyrepo.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun getCustomerListByStore(store:String,organizationId:String,page:String,limit:String,start:String) {
        // The parameters arrive as page, limit, start but reach the service as start, limit, page.
        // For example, getCustomerListByStore("3", "9", "1", "20", "0") sends store "3",
        // organization "9", then "0", "20", "1".
        isProcessing(true)
        AWSretailerService.getCustomerListByStore(store,organizationId,start,limit,page)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                getCustomerListByStoreResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    getCustomerListByStoreResponse.value = null
                    // Logs the error under the class tag after null has been posted.
                    Log.d(TAG, "getCustomerListByStore: $it")
                }
            )
            .addTo(compositeDisposal)
    }

    fun getBussinessProDtls(organizationId:String){
        // Loads the business profile into businessProfilerepo.
        isProcessing(true)
        AWSretailerService.getBusinessProfie(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                businessProfilerepo.value =it

            },
                Consumer {
                    isProcessing(false)
                    businessProfilerepo.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun getProductDtls(productId: String,productMetaId: String,orgId: String) {
        // Both ids and the organization id are strings and reach the service in the same order as
        // the parameters.
        isProcessing(true)
        AWSretailerService.getProductDetails(productId,productMetaId,orgId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                productDtlsResponse.value =it

            },
                Consumer {
                    isProcessing(false)
                    productDtlsResponse.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun verifyOTP(request: CheckOTPRequest) {
        // Posts the parsed verification result; a null means the request failed, and the error is
        // not logged.
        isProcessing(true)
        AWSretailerService.verifyOTP(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                verifyOtprepos.value =it

            },
                Consumer {
                    isProcessing(false)
                    verifyOtprepos.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun updatezOrganization(
        organizationId: String,
        request: OrganizationUpdateRequest
    ) {
        // Only request in the class that uses EcommretailerService; the organization id travels
        // separately from the request body.
        isProcessing(true)
        EcommretailerService.updateOrganization(organizationId,request)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                updateOrganizationrepo.value =it

            },
                Consumer {
                    isProcessing(false)
                    updateOrganizationrepo.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun createNewStore(organizationId: Int, request: CreateStoreReq) {
        // Posts into updateOrganizationrepo instead of a store holder, so observers of
        // organization updates also receive new-store results. The organization id is an Int here,
        // while updatezOrganization takes a String.
        isProcessing(true)
        AWSretailerService.createNewStore(organizationId, request)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                updateOrganizationrepo.value =it

            },
                Consumer {
                    isProcessing(false)
                    updateOrganizationrepo.value = null
                }
                    )
            .addTo(compositeDisposal)
    }

    fun doRegister(request: DoRegisterRequest) {
        // Posts the registration reply, or null on failure; the error is not logged.
        isProcessing(true)
        AWSretailerService.doRegister(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                doRegisterrepos.value =it

            },
                Consumer {
                    isProcessing(false)
                    doRegisterrepos.value = null
                }
            )
            .addTo(compositeDisposal)
    }

    fun uploadPhoto(userid: String, file: MultipartBody.Part) {
        // Sends the multipart part as given, so the caller is responsible for its form name and
        // media type.
        isProcessing(true)
        AWSretailerService.uploadChatImage(userid, file)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                // The parsed upload reply, which carries whatever the service returns for the
                // stored file.
                uploadFileResponse.value = response
            }, { e: Throwable? ->
                e?.printStackTrace()
                // The error lambda takes a nullable Throwable, hence the safe call before
                // printing.
                isProcessing(false)
                uploadFileResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun addCatalog(request: AddCatalogRequest) {
        // Creates a catalog along with its category and posts the parsed reply.
        isProcessing(true)
        AWSretailerService.addCatalogWithCategory(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                addCatalogResponse.value = response
            }, { e: Throwable ->
                isProcessing(false)
                addCatalogResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun editCatalog(catalogId: String, request: AddCatalogRequest) {
        // Reuses AddCatalogRequest as the edit body; the catalog id is passed separately, ahead of
        // the request.
        isProcessing(true)
        AWSretailerService.editCatalog( catalogId, request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                editCatalogResponse.value = response
            }, { e: Throwable ->
                isProcessing(false)
                editCatalogResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun getCatalog(organizationId: String) {
        // No busy state is raised here, yet both callbacks clear it, so finishing can end a busy
        // indicator that another call raised.
        AWSretailerService.getCatalog(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                categoryListResponse.value = response
            }, { e: Throwable? ->
                isProcessing(false)
                categoryListResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun getArchiveList(organizationId: String) {
        // Same pattern and holder as getCatalog, so archived and active catalogs arrive through
        // one LiveData with nothing telling them apart.
        AWSretailerService.getArchiveList(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                categoryListResponse.value = response
            }, { e: Throwable? ->
                isProcessing(false)
                categoryListResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun getProductList(organizationId: String,catalogId: String) {
        // Organization id first, then catalog id, matching the parameter order.
        isProcessing(true)
        AWSretailerService.getProductList(organizationId,catalogId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                productListResponse.value = response
            }, { e: Throwable ->
                isProcessing(false)
                productListResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun addProduct(notificationRequest: AddCatalogProductWithMetaRequest) {
        isProcessing(true)
        // Sends the product-with-meta request; on failure the stack trace is printed and null
        // posted.
        AWSretailerService.AddCatalogProductWithMeta(notificationRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                addProductResponse.value = response
            }, { e: Throwable ->
                e.printStackTrace()
                isProcessing(false)
                addProductResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun editProduct(notificationRequest: EditProductRequest, productId: String,productmetaId: String) {
        isProcessing(true)
        // Parameters arrive as request, productId, productmetaId, but the service receives
        // productId, productmetaId, then the request.
        AWSretailerService.editProduct(productId,productmetaId,notificationRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                editProductResponse.value = response
            }, { e: Throwable ->
                e.printStackTrace()
                isProcessing(false)
                editProductResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun addVarient(notificationRequest: AddVarientRequest) {
        isProcessing(true)
        // Posts the parsed variant reply, or null after printing the error.
        AWSretailerService.addVariantProduct(notificationRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                addVarientProductResponse.value = response
            }, { e: Throwable ->
                e.printStackTrace()
                isProcessing(false)
                addVarientProductResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun getTag(organizationId: String) {
        isProcessing(true)
        // The error handler dereferences the throwable with !!, relying on RxJava always passing a
        // non-null error.
        AWSretailerService.getTag(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                tagResponse.value = response
            }, { e: Throwable? ->
                e!!.printStackTrace()
                isProcessing(false)
                tagResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun getTagValue(metakeyvalue: String,organizationId: String) {
        isProcessing(true)
        // Unlike getVariantTagValue, the organization id comes from the caller and the result is
        // posted without its key.
        AWSretailerService.getTagValue(metakeyvalue,organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                tagValueResponse.value = response
            }, { e: Throwable? ->
                e!!.printStackTrace()
                isProcessing(false)
                tagValueResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun addReferralProgram(request: ReferralModel) {
        isProcessing(true)
        // Posts into commonResponseBody, the only writer of that holder.
        AWSretailerService.addReferralProgram(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                commonResponseBody.value = response
            }, { e: Throwable? ->
                isProcessing(false)
                commonResponseBody.value = null
            }).addTo(compositeDisposal)
    }

    fun getReferralProgram(organizationId: String) {
        isProcessing(true)
        // Loads the referral program for the organization.
        AWSretailerService.getReferralProgram(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getReferralResponse.value = response
            }, { e: Throwable? ->
                isProcessing(false)
                getReferralResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun sendOfferNotification(request: OfferNotificationRequest) {
        isProcessing(true)
        // Sends an offer notification and posts the body to its own holder.
        AWSretailerService.sendOfferNotification(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                sendOfferNotificationResponse.value = response
            }, { e: Throwable? ->
                isProcessing(false)
                sendOfferNotificationResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun getProductIdsAndDetails(organizationId: String) {
        isProcessing(true)
        // Logs the failure under the literal "TAG" tag after posting null.
        AWSretailerService.getProductIdsAndDetails(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getProductIdsAndDetailsResponse.value = response
            }, { e: Throwable ->
                isProcessing(false)
                getProductIdsAndDetailsResponse.value = null
                Log.d("TAG", "getProductIdsAndDetails: ",e)
            }).addTo(compositeDisposal)
    }

    fun verifyOfferCode(code: String, organizationId: String) {
        isProcessing(true)
        // The plain code string is wrapped in a VerifyOfferCode body, and the organization id
        // travels as a separate first argument.
        AWSretailerService.verifyOfferCode(organizationId, VerifyOfferCode(code))
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                verifyOfferCodeResponse.value = response
            }, { e: Throwable ->
                isProcessing(false)
                Log.d("TAG", "verifyOfferCode: ",e)
                verifyOfferCodeResponse.value = null
            }).addTo(compositeDisposal)
    }

    fun addOfferCode(request: AddOfferCodeRequest) {
        isProcessing(true)
        // Prints the whole request to standard output before sending; this has no effect on the
        // call.
        System.out.println(request)
        AWSretailerService.addOfferCode(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                addOfferCodeResponse.value = response
            }, { e: Throwable ->
                isProcessing(false)
                Log.d("TAG", "addOfferCode: ",e)
                addOfferCodeResponse.value = null
            }).addTo(compositeDisposal)
    }


    fun getOfferCodeList(organizationId: String) {
        isProcessing(true)
        // Uses the function form of performOnBackOutOnMain, with the service call as its first
        // argument and the shared scheduler second.
        val disposable = performOnBackOutOnMain(AWSretailerService.getOfferCodeList(organizationId), scheduler)
            .subscribe({
                isProcessing(false)
                getOfferCodeListResponse.value = it

            }, {
                isProcessing(false)
                Log.d("TAG", "getOfferCodeList: ", it)
                getOfferCodeListResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getCatagoryList(organizationId: Int) {
        isProcessing(true)
        // The organization id is an Int here, unlike most callers in the class that pass it as a
        // String.
        val disposable = performOnBackOutOnMain(AWSretailerService.getCatagoryList(organizationId), scheduler)
            .subscribe({
                isProcessing(false)
                getCaegoryListResponse.value = it
            }, {
                isProcessing(false)
                Log.d("TAG", "getOfferCodeList: ", it)
                getCaegoryListResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getBrandListByCategory(
        categoryId: Int,
        organizationId: Int
    ) {
        isProcessing(true)
        // Category id then organization id, both Int.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getBrandListByCategory(categoryId, organizationId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                getBrandListByCategoryResponse.value = it

            }, {
                isProcessing(false)
                Log.d("TAG", "getOfferCodeList: ", it)
                getBrandListByCategoryResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getproductListByBrandIdAndCategoryId(
        categoryId: Int,
        brandId: Int,
        organizationId: Int
    ) {
        isProcessing(true)
        // Ids go in the order category, brand, organization; swapping category and brand would
        // still compile, since all three are Int.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getproductListByBrandIdAndCategoryId(categoryId, brandId, organizationId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                getProductListbybrandcatIDResponse.value = it

            }, {
                isProcessing(false)
                Log.d("TAG", "getOfferCodeList: ", it)
                getProductListbybrandcatIDResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun productSynchronization(request: ProductSynchronizationReq) {
        isProcessing(true)
        // Posts the parsed synchronization reply, or null on failure.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.productSynchronization(request),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                productsyncResponse.value = it

            }, {
                isProcessing(false)
                Log.d("TAG", "getOfferCodeList: ", it)
                productsyncResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getBrandListByOrganisationId() {
        // Takes no parameters, so every caller gets the same list. The result type BrandList
        // differs from getBrandList's GetBrandlist, and it has its own holder.
        isProcessing(true)
        // The organisation id is fixed to 1 here
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getBrandListByOrganisationId(1.toString()),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                brandListResponse.value = it

            }, {
                isProcessing(false)
                brandListResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun productListByCategoryIdAndBrandId(organizationId: String, categoryId: String, brandId: String) {
        isProcessing(true)
        // All three ids are strings here, passed in parameter order.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.productListByCategoryIdAndBrandId(organizationId,categoryId,brandId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                productListByCatIdBrandIdResponse.value = it

            }, {
                isProcessing(false)
                Log.d("TAG", "productListByCategoryIdAndBrandId: ", it)
                productListByCatIdBrandIdResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getProductVariants(productId: String, organizationId: String) {
        isProcessing(true)
        // Product id first, then organization id.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getProductVariants(productId, organizationId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                productVarientListResponse.value = it

            }, {
                isProcessing(false)
                productVarientListResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getStockList(productMetaId: Int, organizationId: String) {
        isProcessing(true)

        // Posts Pair(productMetaId, stocks) so an observer holding several product rows can route
        // the list to the right row. For example, getStockList(42, "7") posts Pair(42, list). The
        // service receives organizationId before productMetaId.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getRetailerStocks(organizationId, productMetaId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                stockListResponse.value = Pair(productMetaId, it)

            }, {
                isProcessing(false)
                // On failure the key is lost along with the data, so the observer cannot tell
                // which product's request failed.
                stockListResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getStockListByStore(productMetaId: Int, organizationId: String, storeId: Int) {

        isProcessing(true)

        // Per-store variant. It posts the same Pair shape to the same holder, keyed by
        // productMetaId only, so two stores' answers for one product cannot be told apart.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getRetailerStocksByStore(organizationId, productMetaId, storeId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                stockListResponse.value = Pair(productMetaId, it)

            }, {
                isProcessing(false)
                stockListResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun updateRetailerStock(request: UpdateStock) {
        isProcessing(true)

        // Sends the stock change and posts the body; the stock list is not reloaded here.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.updateRetailerStocks(request),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                updateStock.value = it

            }, {
                isProcessing(false)
                updateStock.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getCustomersList(organizationId: String, page: String, limit: String, start: String) {
        isProcessing(true)
        // Paging values travel as strings and keep the page, limit, start order of the parameters,
        // unlike getCustomerListByStore.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getCustomersListPaginated(organizationId, page, limit, start),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                getCustomersListResponse.value = it

            }, {
                isProcessing(false)
                Log.d(TAG, "getCustomersList: ", it)
                getCustomersListResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getCustomersListFilterPaginated(
        organizationId: String, page: String, limit: String, start: String,
        sdate: String,
        pincode: Int,
        model: String,
        brand: String,
        pcost: String
    ) {
        isProcessing(true)
        // Writes the filter values into a debug log line; it has no effect on the request.
        Log.d(
            TAG,
            "getCustomersListFilterPaginated: url = retcustomer_notify/EcommerceNotification/getCustomerListByFilter/$sdate/$pincode/$model/$brand/$pcost/$organizationId" + "?start=${start}&limit=${limit}&page=${page}"
        )
        // The filter values go first and the organization id sixth, followed by page, limit and
        // start; pincode is the only Int among them.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getCustomersListFilterPaginated(
                sdate,
                pincode,
                model,
                brand,
                pcost,
                organizationId,
                page,
                limit,
                start
            ),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                getCustomersListFilterResponse.value = it

            }, {
                isProcessing(false)
                Log.d(TAG, "getCustomersListFilterPaginated: ", it)
                getCustomersListFilterResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getOrderList(
        brandId: Int,
        organizationId: String,
        status: String,
        startDate: String,
        endDate: String,
        store: String,
    ) {
        isProcessing(true)
        // organizationId is the second parameter but the fifth argument to the service; brandId
        // stays first.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getOrderList(
                brandId,
                status,
                startDate,
                endDate,
                organizationId,
                store
            ),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                getOrderListResponse.value = it

            }, {
                isProcessing(false)
                Log.d(TAG, "getOrderList: ", it)
                getOrderListResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun updateOrderStatus(status: UpdateOrderStatus, order: OrderList.Order, position: Int) {
        isProcessing(true)
        // The transaction id comes from the order object, so the caller passes the order rather
        // than an id.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.updateOrderStatus(order.transaction_id, status),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                // Mutates the caller's order in place before posting, so the list item already
                // holds the new status when the observer runs. On failure the object keeps its old
                // status.
                order.status = status.orderStatus
                updateOrderStatusResponse.value = Pair(order, position)

            }, {
                isProcessing(false)
                updateOrderStatusResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun updatePaymentStatus(
        staus: UpdatePaymentStatusRequest,
        order: OrderList.Order,
        position: Int,
        paymentStatus: Int
    ) {
        isProcessing(true)
        // Same shape as updateOrderStatus but for payment; the order's transaction id identifies
        // the target.
        val disposable = performOnBackOutOnMain(
            AWSretailerService.updatePaymentStatus(order.transaction_id, staus),
            scheduler
        ).subscribe({
            isProcessing(false)
            // The stored payment status comes from the paymentStatus argument, not from the
            // request object, so callers have to pass matching values.
            order.order_payment_status = paymentStatus
            updatePaymentStatusRequestResponse.value = Pair(order, position)

        }, {
            isProcessing(false)
            updatePaymentStatusRequestResponse.value = null
            Log.d(TAG, "getOverviewStoreViewList: $it")
        })
        disposable.addTo(getCompositeDisposal())
    }

    fun updateOrderStatusFromCustomerView(
        status: UpdateOrderStatus,
        order: OrderHistory.Order,
        position: Int
    ) {
        isProcessing(true)
        // Same service call as updateOrderStatus but for an OrderHistory.Order. The reply body is
        // ignored, and the order's status is copied from the request on success.
        performOnBackOutOnMain(AWSretailerService.updateOrderStatus(order.transaction_id,status),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    order.status = status.orderStatus
                    updateOrderOfCustomerViewStatusResponse.value = Pair(order,position)
                },{
                    isProcessing(false)
                    updateOrderOfCustomerViewStatusResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun updateOrderStatus2(status: UpdateOrderStatus, transaction_id: String) {
        isProcessing(true)
        // Works from a bare transaction id; on success it posts status.orderStatus, not anything
        // read from the reply.
        performOnBackOutOnMain(AWSretailerService.updateOrderStatus(transaction_id,status),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    updateOrderStatusResponse2.value = status.orderStatus
                },{
                    isProcessing(false)
                    updateOrderStatusResponse2.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun getCities(organizationId : String) {
        isProcessing(true)
        // Loads the organization's cities into getCitiesResponse, a different holder and type from
        // getCity's.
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
        // Parameters are organizationId, locationId, but the service receives locationId first.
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
        // addCustomerWithRetailer and addCustomerWithRetailStoreId both post to
        // addCustomerResponse.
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
        // Same request type and holder as addCustomerWithRetailer; only the service endpoint
        // differs.
        performOnBackOutOnMain(AWSretailerService.addCustomerWithRetailStoreId(request),scheduler)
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

    fun updateCustomer(userid: Int, organizationId: String, request: AddCustomerRequest) {
        isProcessing(true)
        // User id, organization id and request pass through in parameter order.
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
        // On success it posts request.user_id, not the reply, so the observer learns whose orders
        // were added; the reply body is discarded.
        performOnBackOutOnMain(AWSretailerService.addManuallyMultipleCODOrder(request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    addManuallyMultipleCODOrderResponse.value = request.user_id
                },{
                    isProcessing(false)
                    addManuallyMultipleCODOrderResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun getWishList(key : String, userid: Int, organizationId : String) {
        // Neither raises nor clears the processing flag, so it can run alongside other calls
        // without touching the busy indicator.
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
        // Like getWishList, it skips the processing flag; key, user and organization pass straight
        // through.
        performOnBackOutOnMain(AWSretailerService.getCartDataList(key,userid,organizationId),scheduler)
            .subscribe(
                { res ->
                    getCartDataResponse.value = res
                },{
                    getCartDataResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun getCustomerOrderHistoryPaginated(userid: Int, page : Int, organizationId : String) {
        // No processing flag. The page is an Int, and the result replaces the previous page in the
        // holder rather than being appended here.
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
        // Sends a notification addressed by key and posts the body, or null on failure.
        performOnBackOutOnMain(AWSretailerService.setNotificationWithKey(request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    sendNotificationWithKeyResponse.value = res
                },{
                    isProcessing(false)
                    sendNotificationWithKeyResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    fun sendNotificationWithUserIds(request: NotificationRequestWithUserIds) {
        isProcessing(true)
        // Sends a notification addressed to explicit user ids and posts to its own holder.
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
        // Adds a product to a catalog and posts the body, or null on failure.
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
        // Posts the parsed SetCatalogCategoryResponse, or null on failure.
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
        // The request and the row position travel into the result alongside the reply, so the
        // observer does not need to keep them.
        performOnBackOutOnMain(AWSretailerService.updateCatalogHomePage(request),scheduler)
            .subscribe(
                { res ->
                    isProcessing(false)
                    updateCatalogHomePageResponse.value = Pair(Pair(request,res),position)
                },{
                    isProcessing(false)
                    // Failure still posts the request and position with a null body instead of a
                    // plain null.
                    updateCatalogHomePageResponse.value = Pair(Pair(request,null),position)
                }
            ).addTo(compositeDisposal)
    }

    fun getOfferSectionList(organizationId: String) {
        isProcessing(true)
        // Loads the offer sections into getOfferSectionListResponse.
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
        // Organization id first, then the section id.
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

    fun addSection(request: AddSection) {
        isProcessing(true)
        // Posts the parsed AddSectionResponse, or null on failure.
        val disposable = AWSretailerService.addSection(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                addSectionResponse.value = it

            }, {

                isProcessing(false)
                addSectionResponse.value = null
            })
        disposable.addTo(compositeDisposal)
    }

    fun updateSection(
        sectionId: Int,
        organizationId: String,
        request: AddSection
    ) {
        isProcessing(true)
        // The reply is ignored; on success the sectionId argument is posted, so observers know
        // which section changed.
        val disposable = AWSretailerService.updateSection(sectionId, organizationId, request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                updateSectionResponse.value = sectionId

            }, {

                isProcessing(false)
                updateSectionResponse.value = null
            })
        disposable.addTo(compositeDisposal)
    }

    fun addOffer(request: AddOfferRequest) {
        isProcessing(true)
        // Posts to addOfferResponse, which addOfferVarient also writes.
        val disposable = AWSretailerService.addOffer(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                addOfferResponse.value = it

            }, {

                isProcessing(false)
                addOfferResponse.value = null
            })
        disposable.addTo(compositeDisposal)

    }

    fun addOfferVarient(request: AddOfferRequest) {
        isProcessing(true)
        // Same request type and holder as addOffer; only the service endpoint differs.
        val disposable = AWSretailerService.addOfferVarient(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                addOfferResponse.value = it

            }, {

                isProcessing(false)
                addOfferResponse.value = null
            })
        disposable.addTo(compositeDisposal)

    }

    fun mapOfferInSection(request: MapOfferWithOfferSection) {
        isProcessing(true)
        // Calls the service's addOfferInSection with the mapping request.
        val disposable = AWSretailerService.addOfferInSection(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                addOfferInSectionResponse.value = it

            }, {

                isProcessing(false)
                addOfferInSectionResponse.value = null
            })
        disposable.addTo(compositeDisposal)

    }

    fun updateSectionHomeScreen(sectionId: Int, showOnHome: Int, isAdd: Int = 1) {
        // Builds the request from showOnHome before raising the flag; isAdd is not sent to the
        // server.
        val request = UpdateSectionHome(showOnHome)
        isProcessing(true)
        val disposable = AWSretailerService.updateSectionHome(sectionId, request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                // Posts isAdd, not showOnHome. For example, updateSectionHomeScreen(5, 0, 0) sends
                // 0 and posts 0, while updateSectionHomeScreen(5, 1) posts the default 1.
                updateSectionHomePage.value = isAdd

            }, {

                isProcessing(false)
                updateSectionHomePage.value = null
            })
        disposable.addTo(compositeDisposal)

    }

    fun getVariantTagValue(metakeyvalue: String) {
        isProcessing(true)
        // Sends 1.toString(), the string "1", as the organization id instead of taking one from
        // the caller.
        val disposable = AWSretailerService.getTagValue(metakeyvalue, 1.toString())
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                // Pairs the result with the metakeyvalue asked for, so several lookups in flight
                // can each be matched to their tag.
                variantTagResponse.value = Pair(metakeyvalue, it)

            }, {

                it.printStackTrace()
                isProcessing(false)
                variantTagResponse.value = null
            })
        disposable.addTo(compositeDisposal)
    }

    fun createNewProduct(request: AddProductWithVariant) {
        isProcessing(true)
        // Posts the body of the create call, or null after logging the error.
        val disposable = AWSretailerService.createNewProduct(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                createNewProductResponse.value = it

            }, {
                isProcessing(false)
                Log.d(TAG, "createNewProduct: ",it)
                createNewProductResponse.value = null
            })
        disposable.addTo(compositeDisposal)
    }

    fun getRecentlyAddedProducts(organizationId: String) {
        isProcessing(true)
        // Loads the organization's recently added products.
        val disposable = AWSretailerService.getRecentProducts(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                recentlyAddedProductsResponse.value = it

            }, {
                isProcessing(false)
                recentlyAddedProductsResponse.value = null
            })
        disposable.addTo(compositeDisposal)
    }

    fun addProductVariant(request: AddProductVariant) {
        isProcessing(true)
        // Posts the body from adding a variant, or null on failure.
        val disposable = AWSretailerService.addProductVariant(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                addProductVariantResponse.value = it
            },
                {
                    isProcessing(false)
                    addProductVariantResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun filterProducts(
        organizationId: String, ram_value: String, storage_value: String,
        color_value: String, language: String, page: Int, from_price: Int, to_price: Int, brand_ids: BrandId
    ) {
        isProcessing(true)
        // Every filter value passes through unchanged, including the price bounds and page number;
        // brand_ids is sent as a BrandId object.
        val disposable = AWSretailerService.filterProducts(
            organizationId,
            ram_value,
            storage_value,
            color_value,
            language,
            page,
            from_price,
            to_price,
            brand_ids
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                getFilteredProductResponse.value = it
            },
                {
                    isProcessing(false)
                    getFilteredProductResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }




    fun uploadPhotoWithTag(
        tag: String,
        userid: String,
        file: MultipartBody.Part,
    ) {
        isProcessing(true)
        // The tag never reaches the server; it only labels the result posted below.
        val disposable = AWSretailerService.uploadChatImage(userid, file)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                uploadFileResponseWithTag.value = Pair(tag, it)
            }, {
                it?.printStackTrace()
                isProcessing(false)
                uploadFileResponseWithTag.value = null
            })
        disposable.addTo(compositeDisposal)
    }



    fun getDashboardOverview(
        organisationId: String,
        filterKey: String, startBusinessDate: String,
        endBusinessDate: String
    ) {
        // No processing flag. Named arguments map filterKey to filterkey, organisationId to
        // organisation_id, and the two business dates to startDate and endDate.
        val disposable = AWSretailerService.getDashboardOverview(
            filterkey = filterKey,
            organisation_id = organisationId,
            startDate = startBusinessDate,
            endDate = endBusinessDate
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                // Pairs the result with filterKey, so the observer can ignore answers for a filter
                // the user has since left.
                dashboardOverviewResponse.value = Pair(filterKey, it)
            }, {
                dashboardOverviewResponse.value = null
                Log.d(TAG, "getDashboardOverview: $it")
            })
        disposable.addTo(compositeDisposal)
    }

    fun getDashboardOverviewByStore(
        organisationId: String,
        filterKey: String, startBusinessDate: String,
        endBusinessDate: String,
        storeId: Int
    ) {
        // Per-store variant. It writes the same holder with the same Pair shape, keyed by
        // filterKey only.
        val disposable = AWSretailerService.getDashboardOverviewByStore(
            filterkey = filterKey,
            storeId = storeId,
            organisation_id = organisationId,
            startDate = startBusinessDate,
            endDate = endBusinessDate
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                dashboardOverviewResponse.value = Pair(filterKey, it)
            }, {
                dashboardOverviewResponse.value = null
                Log.d(TAG, "getDashboardOverview: $it")
            })
        disposable.addTo(compositeDisposal)
    }

    fun getDashboardVideo(
        organisationId: String
    ) {
        // No processing flag; logs the failure after posting null.
        val disposable = AWSretailerService.getDashboardVideo(organisationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                dashboardVideoResponse.value = it
            }, {
                dashboardVideoResponse.value = null
                Log.d(TAG, "getDashboardVideo: ", it)
            })
        disposable.addTo(compositeDisposal)
    }

    fun getCategories(
        organizationId: String
    ) {
        // No processing flag; the result is a CategoryListResponse.
        val disposable = AWSretailerService.getCategories(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                getCategoryListResponse.value = it
            }, {
                getCategoryListResponse.value = null
                Log.d(TAG, "getCategories: ", it)
            })
        disposable.addTo(compositeDisposal)
    }

    fun getBrandListByCategoryId(
        organizationId: String,
        categoryId: Int,
        showProgress: Boolean = true
    ) {
        // showProgress defaults to true. Passing false leaves the busy indicator alone, which lets
        // many per-category calls run at once without flicker.
        if (showProgress)
            isProcessing(true)
        val disposable = AWSretailerService.getBrandListByCategoryId(organizationId, categoryId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                if (showProgress)
                    isProcessing(false)
                // Pairs the brands with categoryId; for example, asking for category 12 posts
                // Pair(12, brands).
                getBrandWithCategoryListResponse.value = Pair(categoryId, it)
            }, {

                if (showProgress)
                    isProcessing(false)
                getBrandWithCategoryListResponse.value = null
            })
        disposable.addTo(compositeDisposal)
    }

    fun getRecentProductByCategoryId(organizationId: String, categoryId: Int, showProgress: Boolean = true) {
        // Same showProgress rule as getBrandListByCategoryId, but the result carries no category
        // key.
        if (showProgress) isProcessing(true)
        val obs = performOnBackOutOnMain(AWSretailerService.getRecentProductsByCategoryId(organizationId, categoryId), scheduler)
            .subscribe({
                if (showProgress) isProcessing(false)
                getRecentProductListByCatIdResponse.value = it
            }, {
                if (showProgress) isProcessing(false)
                getRecentProductListByCatIdResponse.value = null
                Log.d(TAG, "getRecentProductByCategoryId: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    fun deleteOfferFromSection(sectionId: Int, offerId: Int, organizationId: String) {
        isProcessing(true)
        // Section, offer, then organization id; posts the body.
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
        // Calls the service's deleteProductFromCatalogSection and posts to its own holder.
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
        // Deletes a whole catalog and posts the body; the catalog list is not refreshed here.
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
        // Deletes an offer section and posts the body.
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

    fun getCustomerDashboardDtls(filterKey: String, organizationId: String) {
        // No processing flag; the result goes to the private holder read through
        // getCustomerDashboardDtlsResponse().
        val obs = performOnBackOutOnMain( AWSretailerService.getCustomerDashboardDetails(filterKey, organizationId), scheduler)
            .subscribe({
                customerDashboardDtlsResponse.value = it
            }, {
                customerDashboardDtlsResponse.value = null
                Log.d(TAG, "getCustomerDashboardDtls: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    fun getCustomerDashboardMatrics(filterKey: String, organizationId: String, startDate: String, endDate: String) {
        // No processing flag; shares its holder with getCustomerDashboardMatricsByStore.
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
        // Per-store variant with storeId between the organization id and the dates.
        val obs = performOnBackOutOnMain( AWSretailerService.getCustomerDashboardMatricsByStore(filterKey, organizationId, storeId, startDate, endDate), scheduler)
            .subscribe({
                customerDashboardMatricssResponse.value = it
            }, {
                customerDashboardMatricssResponse.value = null
                Log.d(TAG, "getCustomerDashboardDtls: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    fun getOrderStatusListWithNumbers(organizationId: String, showProgress: Boolean = false) {
        // showProgress defaults to false here, the opposite of the category methods, so callers
        // opt in to the busy indicator.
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
        // Loads the status history of one order by its transaction id.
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
        // Reorders products in a catalog using an UpdateProductStatus body.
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
        // Shares offerStatsRespons with getOfferStatsByStore.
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
        // Per-store variant of getOfferStats.
        val obs = performOnBackOutOnMain(AWSretailerService.getOfferStatsByStore(filterType, organizationId, storeId), scheduler)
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

    fun getOrderStats(filterType: String, organizationId: String) {
        isProcessing(true)
        // Writes orderStatsResponse, a separate holder from the private status list.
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
        // Per-store variant of getOrderStats.
        val obs = performOnBackOutOnMain(AWSretailerService.getOrderStatsByStore(filterType, organizationId, storeId), scheduler)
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

    fun updateOtpStatus(status: Int, organizationId: String) {
        isProcessing(true)
        // Wraps status in an OtpStatus body; the organization id travels separately.
        val obs = performOnBackOutOnMain(AWSretailerService.updateOtpStatus(organizationId, OtpStatus(status)), scheduler)
            .subscribe({
                isProcessing(false)
                // Posts true only for status 1. For example, 1 gives true, while 0 or 2 give
                // false; the reply is ignored.
                updateOtpResponse.value = status == 1
            }, {
                isProcessing(false)
                updateOtpResponse.value = null
                Log.d(TAG, "updateOtpStatus: $it")
            })
        obs.addTo(getCompositeDisposal())
    }

    fun getEmployeeList(organizationId: String) {
        isProcessing(true)
        // Goes through retailerService, as do the remaining employee, static-filter and
        // offer-update calls below.
        retailerService.getEmployeeList(organizationId).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            employeeListResponse.value = it
        }, {
            isProcessing(false)
            employeeListResponse.value = null
            Log.d(TAG, "getEmployeeList: $it")
        }).addTo(compositeDisposal)
    }

    fun addEmployee(addEmployeeRequest: AddEmployeeRequest) {
        isProcessing(true)
        // Posts the parsed AddEmployeeResponse, or null on failure.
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
        // Same request type as addEmployee plus the employee id; it writes its own holder.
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


    fun getCustomerByStaticFilter(filterType: String, organizationId: String) {
        isProcessing(true)
        // Organisation-wide static-filter customer list.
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

    fun getCustomerByStaticFilterByStore(filterType: String, organizationId: String,storeId:Int) {
        isProcessing(true)
        // Per-store variant; it writes the same holder as getCustomerByStaticFilter.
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


    fun GetCustomerListStoreWiseByStaticFilter(filterType: String, type: String,storeId: String, organizationId: String,startDate :String,endDate :String) {
        isProcessing(true)
        // Here storeId is a String, while the other by-store methods take an Int; the dates pass
        // through as given.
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
        // Loads notification history for a static filter.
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
        // deleteOffer and deleteOfferVariant both post to deleteOfferResponse.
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

    fun deleteOfferVariant(offerId: Int) {
        isProcessing(true)
        // Variant delete; same holder and log tag as deleteOffer.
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
        // Writes the private holder exposed by getUpdateCategoryStatusResponse().
        retailerService.updateCategoryStatus(categoryId,organizationId,status).performOnBackOutOnMain(
            scheduler
        ).subscribe({
            isProcessing(false)
            updateCategoryStatusResponse.value = it
        }, {
            isProcessing(false)
            updateCategoryStatusResponse.value = null
            Log.d(TAG, "updateCategoryStatus: $it")
        }).addTo(compositeDisposal)
    }

    fun updateNotification(request: com.app.retail360retailer.api.ecommerce.data.customer.SendNotificationRequest) {
        isProcessing(true)
        // The request is the SendNotificationRequest from the data.customer package, a different
        // class from the imported one that sendNotification takes.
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

    fun updateProductStatus(productId :Int,organizationId: Int,request: UpdateProductStatus) {
        isProcessing(true)
        // Posts to updateOfferResponse, which three offer and section methods also write.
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
        // Reuses UpdateProductStatus as the body for a section status change.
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
        // Posts to the shared updateOfferResponse holder.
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

    fun updateOffers(offerId: Int,request: UpdateOfferRequest) {
        isProcessing(true)
        // Only writer of updateOffersResponse, which receives a parsed AddOfferResponse.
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
        // Same request type as updateOffers but posts a raw body to the shared
        // updateOfferResponse.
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
        // Goes through retailerService, while its per-store variant below uses AWSretailerService;
        // both write one holder.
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

    // Exchange Dashboard
    fun getExchangeDashboardDtlsByStore(filterType: String, organizationId: String, storeId: Int) {
        isProcessing(true)
        // Per-store exchange dashboard; same holder as getExchangeDashboard.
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
        // Loads the recent exchange requests of the organization.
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
        // Page, both status codes and the date strings pass through unchanged.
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

    fun getExchangeByStatusAndDateByStore(organizationId: String, page: Int, final_submission_status: Int,
                                   exchange_status: Int, startDate: String, endDate: String, storeId: Int) {
        isProcessing(true)
        // Per-store variant with storeId last; same private holder.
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
        // Organization, user, then exchange id.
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
        isProcessing(true)
        // The named argument exchange_id takes the id from the exchange object.
        AWSretailerService.closeExchange(exchange_id = exchange.exchange_id, request).
        performOnBackOutOnMain(scheduler).subscribe({
            isProcessing(false)
            // Posts the caller's exchange on success, so observers update the very item shown.
            closeExchangeResponse.value = exchange
        }, {
            isProcessing(false)
            closeExchangeResponse.value = null
            Log.d(TAG, "closeExchange: $it")
        }).addTo(compositeDisposal)
    }


    // Allow Edit in Exchange
    fun allowEditInExchange(exchange : ExchangeListResponse.Exchange, request: CloneExchangeRequest) {
        isProcessing(true)
        // Posts the caller's exchange to cloneExchangeResponse on success.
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
        // Loads the comments of one exchange.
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
        isProcessing(true)
        // On success it posts the request that was sent, not a server reply.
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

    fun getOfferDataCountByOfferId(offerId:Int) {
        isProcessing(true)
        // Organisation-wide offer counts.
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

    fun getOfferDataCountByOfferIdByStore(offerId:Int, organizationId:Int,storeId: Int) {
        isProcessing(true)
        // Per-store variant; same holder as getOfferDataCountByOfferId.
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

    fun updateReferralSettings(organizationId: String, status: Int) {
        isProcessing(true)
        // Wraps status in an UpdateReferralSettings body.
        AWSretailerService.updateReferralSetting(organizationId,
            UpdateReferralSettings(status)).performOnBackOutOnMain(scheduler).subscribe({
            isProcessing(false)
            // Posts the status that was sent; the reply body is ignored.
            updateReferralSettingsResponse.value = status
        },{
            isProcessing(false)
            updateReferralSettingsResponse.value = null
            Log.d(TAG, "updateReferralSettings: $it")
        }).addTo(compositeDisposal)
    }

    fun getReferralSettings(organizationId: String) {
        isProcessing(true)
        // Loads referral settings into getReferralSettingsResponse.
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
        // Shares its holder with getOrderListOfOverviewByStore.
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

    fun getOrderListOfOverviewByStore(filterType: String,organizationId: String, storeId : Int) {
        isProcessing(true)
        // Per-store variant of getOverviewOrderList.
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
        // Loads the product-view overview for the filter.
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

    fun getOverviewStoreViewList(filterType: String, organizationId: String) {
        isProcessing(true)
        // Uses the two-argument addTo, passing the disposable and the composite disposal together.
        addTo(
            AWSretailerService.getStoreViewListOfOverview(filterType, organizationId)
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    getOverviewStoreViewResponse.value = it
                },
                    {
                        isProcessing(false)
                        getOverviewStoreViewResponse.value = null
                        Log.d(TAG, "getOverviewStoreViewList: $it")
                    })
            , compositeDisposal
        )

    }

    fun getOverviewSalesList(filterType: String, organizationId: String) {
        isProcessing(true)

        // Same two-argument addTo form as getOverviewStoreViewList.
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

    fun getCustomerTypeList(userId : Int) {
        isProcessing(true)
        // userId is not sent to the server; it only keys the result, so the observer knows which
        // customer row asked.
        addTo(
            AWSretailerService.getCustomerTypeList()
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    isProcessing(false)
                    // For example, getCustomerTypeList(8) posts Pair(8, types).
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

    fun updateCustomerType( organizationId :String ,userid: String , request: UpdateCustomerTypeRequest) {
        isProcessing(true)
        // Organization id and user id are strings here, passed before the request.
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
        // Shares its name with the getCustomerDemoResponse property, which it fills.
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
        // Key and organization id; shares its holder with the per-store variant.
        addTo(
            AWSretailerService.loyalityDashboard(key, organizationId)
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

    fun getloyalityDashboardByStore(key: String, organizationId: Int ,storeId: Int) {
        isProcessing(true)
        // Per-store loyalty dashboard; same holder as getloyalityDashboard.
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


    fun getloyalityCustomerList(key: String, listType: String,retailerStore_StoreId: Int, organizationId: Int) {
        isProcessing(true)
        // Posts the loyalty customer list for the key, list type and store.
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

    fun AddRedeemSettings(request: AddRedeemSettingsRequest) {
        isProcessing(true)
        // Shares loyaltysettingResponse with AddGeneralLoyalityPoint.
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



    fun AddGeneralLoyalityPoint(request: AddGeneralLoyalityPointRequest) {
        isProcessing(true)
        // Same holder as AddRedeemSettings, so an observer cannot tell which settings call
        // answered.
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

    fun registerCustomerDemo(rquest: RegisterCustomerDemoRequest) {
        isProcessing(true)
        // Registers a demo request and posts the body.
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

    fun signupMandatory(organizationId : Int, rquest: AddBrandRequest) {
        isProcessing(true)
        // Sends an AddBrandRequest as the body, the same request type the brand, category and city
        // methods use.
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



    fun redeemCustomerWallet(request: RedeemRequest) {
        isProcessing(true)
        // Posts the parsed RedeemResponse, or null on failure.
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

    fun orderDetails(userId: String, orderId: String) {
        isProcessing(true)
        // User id and order id are strings, in parameter order.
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
    fun getConsumerAppDtls(organizationId : Int, retailerstorestore_id : Int,
    categoryId: Int, userId: Int, wop: Int) {
        isProcessing(true)
        // All five ids are Int and pass straight through in parameter order.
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

    fun addConsumerConfigurarion(req: AddConsumerConfigurarionReq) {
        isProcessing(true)
        // Posts the body from adding a consumer configuration.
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

    fun updateConsumerConfiguration(
        retailerstorestore_id: Int,
        organizationId: Int,
        categoryId: Int,
        req: UpdateConsumerConfigurarionReq
    ) {
        isProcessing(true)
        // The store, organization and category ids come before the request body.
        val disposable = AWSretailerService.updateConsumerConfiguration(retailerstorestore_id,organizationId,categoryId,req).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                updateconsumerAppResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    Log.d(TAG, "registerCustomerDemo $t")
                    updateconsumerAppResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }
    fun deleteConsumerConfiguration(
        consumer_configId: Int,
        retailerstorestore_id: Int,
        organizationId: Int,
        categoryId: Int) {
        isProcessing(true)
        // Configuration id first, then store, organization and category.
        val disposable = AWSretailerService.deleteConsumerConfiguration(consumer_configId, retailerstorestore_id,organizationId,categoryId).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                deleteconsumerAppResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    Log.d(TAG, "registerCustomerDemo $t")
                    deleteconsumerAppResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }
    fun updateProductOutPrice(
        productmetaId: Int,
        organizationId: String,
        req: UpdateSellingPrice
    ) {
        isProcessing(true)
        // Updates a product's selling price; the body goes to updatesellingpriceResponse.
        val disposable = AWSretailerService.updateProductOutPrice(productmetaId,organizationId,
            req).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                updatesellingpriceResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    Log.d(TAG, "registerCustomerDemo $t")
                    updatesellingpriceResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }
    fun shareTracking(
        req: ShareTrackingRequest
    ){
        isProcessing(true)
        // Sends the tracking share request and posts the body.
        val disposable = AWSretailerService.shareTracking(req).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                sharetrackingResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    Log.d(TAG, "registerCustomerDemo $t")
                    sharetrackingResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }
    fun ecommerceMissOpportunity(req: MissOpportunityReq){
        isProcessing(true)
        // Posts to ecommerceMissOpportunityresponse.
        val disposable = AWSretailerService.ecommerceMissOpportunity(req).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                ecommerceMissOpportunityresponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    Log.d(TAG, "registerCustomerDemo $t")
                    ecommerceMissOpportunityresponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }
    fun ecommerceMissOpportunityMapping(req: MissOpportunityMappingReq){
        isProcessing(true)
        // Posts to ecommerceMissOpportunityMappingresponse.
        val disposable = AWSretailerService.ecommerceMissOpportunityMapping(req).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                ecommerceMissOpportunityMappingresponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    Log.d(TAG, "registerCustomerDemo $t")
                    ecommerceMissOpportunityMappingresponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }
    fun missOpportunityList(organizationId: Int, storeId:Int, page:Int){
        isProcessing(true)
        // Organization, store and page are all Int.
        val disposable = AWSretailerService.missOpportunityList(organizationId,storeId,page).performOnBackOutOnMain(scheduler)
            .subscribe( { response: GetMissOpportunityList? ->
                isProcessing(false)
                missOpportunityListresponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    Log.d(TAG, "registerCustomerDemo $t")
                    missOpportunityListresponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }
    fun updateAllProductStockStoreSpecific(
        req: UpdateStockStoreSpecific
    ) {
        isProcessing(true)
        // Posts to storeResponse, which addStore and editStore also write.
        val disposable = AWSretailerService.updateAllProductStockStoreSpecific(req).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                storeResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    Log.d(TAG, "registerCustomerDemo $t")
                    storeResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun loyalityTransaction(
        userid: Int, organizationId: Int
    ) {
        isProcessing(true)
        // Loads one user's loyalty transactions.
        val disposable = AWSretailerService.loyalityTransaction(userid, organizationId).performOnBackOutOnMain(scheduler)
            .subscribe( { response: GetLoyaltyTransaction? ->
                isProcessing(false)
                loyalityTransactionresponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    Log.d(TAG, "registerCustomerDemo $t")
                    loyalityTransactionresponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun addCity(
        rquest: AddBrandRequest
    ) {
        isProcessing(true)
        // Posts to brandResponse, which the brand and category methods also write.
        val disposable = AWSretailerService.addCity(rquest).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                brandResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)

                    brandResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun editCity(
        cityId: Int, organizationId: Int, rquest: AddBrandRequest
    ) {
        isProcessing(true)
        // City id and organization id come before the body; same holder as addCity.
        val disposable = AWSretailerService.editCity(cityId, organizationId, rquest).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                brandResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    brandResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun addBrand(
        rquest: AddBrandRequest
    ) {
        isProcessing(true)
        // Shares brandResponse with the city and category calls.
        val disposable = AWSretailerService.addBrand(rquest).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                brandResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)

                    brandResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun editBrand(
        brandId: Int, organizationId: Int, rquest: AddBrandRequest
    ) {
        isProcessing(true)
        // Brand id and organization id come before the body.
        val disposable = AWSretailerService.editBrand(brandId, organizationId, rquest).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                brandResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    brandResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun deleteBrand(
        brandId: Int, organizationId: Int
    ) {
        isProcessing(true)
        // Calls the service's delBrand.
        val disposable = AWSretailerService.delBrand(brandId, organizationId).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                brandResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    brandResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun addCategory(
        rquest: AddBrandRequest
    ) {
        isProcessing(true)
        // Category creation; same holder as the brand calls.
        val disposable = AWSretailerService.addCategory(rquest).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                brandResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)

                    brandResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun addStore(
        rquest: AddStoreRequest
    ) {
        isProcessing(true)
        // Store creation; posts to storeResponse.
        val disposable = AWSretailerService.addStore(rquest).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                storeResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)

                    storeResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun editStore(
        retailerstorestore_id: Int, rquest: AddStoreRequest
    ) {
        isProcessing(true)
        // Store id first, then the body; same holder as addStore.
        val disposable = AWSretailerService.editStore(retailerstorestore_id, rquest).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                storeResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    storeResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun editCategory(
        catId: Int, organizationId: Int, rquest: AddBrandRequest
    ) {
        isProcessing(true)
        // Category id and organization id come before the body.
        val disposable = AWSretailerService.editCategory(catId, organizationId, rquest).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                brandResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    brandResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun deleteCategory(
        catID: Int, organizationId: Int
    ) {
        isProcessing(true)
        // Calls the service's delCategory and posts to brandResponse, like the other brand and
        // category changes.
        val disposable = AWSretailerService.delCategory(catID, organizationId).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                brandResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    brandResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }
}
