/*
 * Declares the HTTP contract the retailer app uses against one backend, as a Retrofit interface.
 * Each method pairs a verb and a relative path template with typed path, query, body or multipart
 * arguments and a response type. Results arrive either as RxJava Observables or, for the searches
 * and one order listing, as Retrofit Calls that can be cancelled while in flight. Many requests
 * come in pairs, where a ByStore variant adds a store id segment under a different service prefix,
 * and several methods share one URL and differ only in body or parsed type. The companion object
 * extends NetworkService with this interface's class and a base URL, so every relative path here
 * resolves against that single base.
 */
package com.app.retail360retailer.api.ecommerce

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
import com.app.retail360retailer.utils.NetworkService
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface AWSEcommerceAPI {

    /**
     * The whole DoRegisterRequest is serialized as the body by the converter configured on the
     * Retrofit instance, and the reply is parsed into DoRegisterResponses, so field names on both
     * sides must match that converter's mapping.
     */
    @POST("ecommerce_retail_store/EcommerceRetailStore/GeneralLogin")
    fun doRegister(@Body doRegisterRequest: DoRegisterRequest): Observable<DoRegisterResponses>

    /**
     * Returns the raw OkHttp ResponseBody instead of a parsed type: the caller must read and close
     * it itself, and the body can be consumed only once.
     */
    @POST("ecommerce_retail_store/EcommerceRetailStore/sendOtp")
    fun sendOTP(@Body sendOTPRequest: OTPRequest): Observable<ResponseBody>

    /**
     * The parameter is named sendOTPRequest but is typed CheckOTPRequest; Retrofit sends nothing
     * from the Kotlin name, only the serialized object.
     */
    @POST("ecommerce_retail_store/EcommerceRetailStore/CheckOtp")
    fun verifyOTP(@Body sendOTPRequest: CheckOTPRequest): Observable<CheckOTPResponse>

    /**
     * Uses the SendNotificationRequest imported from the api data package; updateNotification near
     * the end names a different class with the same simple name by its full package, so the two
     * bodies are not interchangeable.
     */
    @POST("ecommerce_product/EcommerceProduct/sendNotifications")
    fun sendNotification(@Body sendOTPRequest: SendNotificationRequest): Observable<ResponseBody>

    /**
     * Takes no arguments, so every call requests the identical URL.
     */
    @GET("ecommerce_organisation/EcommerceOrganisation/currencyList")
    fun getCurrency(): Observable<GetCurrency>

    /**
     * Without encoded = true, Retrofit percent-encodes the id before inserting it, so a space
     * becomes %20 and a slash becomes %2F instead of splitting the path.
     */
    @GET("ecommerce_organisation/EcommerceOrganisation/organisationDetails/{organizationId}")
    fun getBusinessProfie(@Path("organizationId")organizationId:String): Observable<GetBusinessProfiles>

    /**
     * Parses into GetCatalogList, the same type getArchiveList returns, so a change to that model
     * affects both calls.
     */
    @GET("ecommerce_product/EcommerceProduct/catalogList/{organizationId}")
    fun getCatalog(@Path("organizationId")organizationId:String): Observable<GetCatalogList>

    /**
     * Differs from getCatalog only in the final service segment; the organization id and the
     * parsed type are the same.
     */
    @GET("ecommerce_product/EcommerceProduct/catalogArchieveList/{organizationId}")
    fun getArchiveList(@Path("organizationId")organizationId:String): Observable<GetCatalogList>

    /**
     * Both ids are Strings filled by name, e.g. ("7", "3") yields productListByCatalogId/7/3;
     * since both are String, swapping the arguments still compiles.
     */
    @GET("ecommerce_product/EcommerceProduct/productListByCatalogId/{organizationId}/{categoryId}")
    fun getProductList(@Path("organizationId")organizationId:String,
                       @Path("categoryId")categoryId:String): Observable<GetProductListResponse>

    /**
     * An empty organizationId still sends a request, with a path that ends at getOfferList/ and
     * carries no id.
     */
    @GET("ecommerce_product/EcommerceProduct/getOfferList/{organizationId}")
    fun getOfferList(@Path("organizationId")organizationId:String): Observable<OfferList>

    /**
     * Reads into GetReferralProgram; new programs go out through addReferralProgram with a
     * ReferralModel body.
     */
    @GET("ecommerce_product/EcommerceProduct/getReferalLoyaltyList/{organizationId}")
    fun getReferralProgram(@Path("organizationId")organizationId:String): Observable<GetReferralProgram>

    /**
     * The placeholder is spelled organisationId while the Kotlin parameter is organizationId; only
     * the annotation string has to match the template.
     */
    @GET("ecommerce_employee/EcommerceEmployee/getEmployeeList/{organisationId}")
    fun getEmployeeList(@Path("organisationId")organizationId:String): Observable<GetEmployeeList>

    /**
     * Organization-wide form; getEnquiryListByStore returns the same GetEnquiryList type from a
     * path with a store segment added.
     */
    @GET("ecommerce_product/EcommerceProduct/getEnquiryList/{organizationId}")
    fun getEnquiryList(@Path("organizationId")organizationId:String): Observable<GetEnquiryList>
    /**
     * Three String segments in the order organization, user, enquiry; because all three are
     * String, a mixed-up argument order compiles and sends a wrong but valid-looking URL.
     */
    @GET("ecommerce_customer_new/EcommerceCustomerNew/getCommunicationList/{organizationId}/{userId}/{enquiryId}")
    fun getCommunicationList(@Path("organizationId")organizationId:String,
                             @Path("userId")userId:String,
                             @Path("enquiryId")enquiryId:String): Observable<GetCommunicationList>


    /**
     * Parses into GetLocationResponse, the same type getCityList returns, although the two calls
     * go to different service paths.
     */
    @GET("ecommerce_retail_store/EcommerceRetailStore/cityList/{organizationId}")
    fun getStoreCityList(@Path("organizationId")organizationId:String): Observable<GetLocationResponse>

    /**
     * All five ids are Ints written as decimal text; the literal en segment between category_id
     * and user_id is part of the template and cannot be set by callers.
     */
    @GET("ecommerce_consumer_configuration/Dashboard/dashboard/{organisation_id}/{retailer_store_store_id}/{category_id}/en/{user_id}/{wop}")
    fun getConsumerAppDtls(@Path("organisation_id")organisation_id:Int,
                             @Path("retailer_store_store_id")retailer_store_store_id:Int,
                           @Path("category_id")category_id:Int,
                           @Path("user_id")user_id:Int,
                           @Path("wop")wop:Int): Observable<GetConsumerAppDetails>

    @GET("filtercustomer_notify/EcommerceNotification/getCustomerListByStoreOrganizationId/2020-01-01/{store}/{orgId}")
    fun getCustomerListByStore(@Path("store")store:String,
                               @Path("orgId")orgId:String
    ,   @Query("start") start:String,
    @Query("limit")limit: String,
    @Query("page")page:String): Observable<CustomerList>

    /**
     * Returns a Call rather than an Observable: the caller runs it with execute or enqueue and may
     * cancel it. A non-2xx status still yields a Response whose body is null, so isSuccessful has
     * to be checked before the body is read.
     */
    @GET("ecommerce_product/EcommerceProduct/orderHistory/{brandId}/{status}/{startdt}/{enddt}/{orgId}")
    fun getOrderListCancelable(@Path("brandId")brandId:Int,
                       @Path("status")status:String,
                       @Path("startdt")startdt:String,
                       @Path("enddt")enddt:String,
                       @Path("orgId")orgId:String): Call<OrderList>

    /**
     * Same segments as getOrderListCancelable plus a trailing store segment, on the
     * orderHistoryWithRetailStore path and returned as an Observable; brandId is an Int while the
     * others are Strings.
     */
    @GET("ecommerce_product/EcommerceProduct/orderHistoryWithRetailStore/{brandId}/{status}/{startdt}/{enddt}/{orgId}/{store}")
    fun getOrderList(@Path("brandId")brandId:Int,
                               @Path("status")status:String,
                               @Path("startdt")startdt:String,
                               @Path("enddt")enddt:String,
                               @Path("orgId")orgId:String,
                      @Path("store")store:String): Observable<OrderList>

    /**
     * Same URL template as getCities below; the one reply is parsed as GetLocationResponse here
     * and as GetCities there, depending on which method is called.
     */
    @GET("ecommerce_customer_new/EcommerceCustomerNew/getLocation/{organizationId}")
    fun getCityList(@Path("organizationId")organizationId:String): Observable<GetLocationResponse>

    /**
     * Same path as getRetailerDtlsByLocationId, but here locationId is an Int and the reply is
     * parsed as GetLocationList rather than RetailerStore.
     */
    @GET("ecommerce_customer_new/EcommerceCustomerNew/getRetailerByLocationId/{locationId}/{organizationId}")
    fun getStoreList(@Path("locationId")locationId:Int,
                     @Path("organizationId")organizationId:String):Observable<GetLocationList>

    @GET("ecommerce_customer_new/EcommerceCustomerNew/getLocation/{orgId}")
    fun getCities(@Path("orgId")organizationId:String):Observable<GetCities>

    /**
     * Shares its URL template with getWishList; the two differ only in the type the reply is
     * parsed into, CustomerCartList here and CustomerWishList there.
     */
    @GET("ecommerce_customer_new/EcommerceCustomerNew/getProductCustomerListD/{key}/{user_id}/{organisation_id}")
    fun getCartDataList(@Path("key")key:String,
                        @Path("user_id")user_id:Int,
                        @Path("organisation_id")organisation_id:String): Observable<CustomerCartList>

    /**
     * sectionId is an Int written as decimal text, e.g. 12 gives getSectionOfferList/{orgId}/12.
     */
    @GET("ecommerce_product/EcommerceProduct/getSectionOfferList/{orgId}/{sectionId}")
    fun getSectionOfferList(@Path("orgId")organizationId:String,
                            @Path("sectionId")sectionId:Int): Observable<SectionOfferList>

    /**
     * Takes locationId as a String, unlike getStoreList, so a non-numeric value compiles and is
     * sent percent-encoded.
     */
    @GET("ecommerce_customer_new/EcommerceCustomerNew/getRetailerByLocationId/{locationId}/{orgId}")
    fun getRetailerDtlsByLocationId(@Path("locationId")locationId:String,
                                    @Path("orgId")orgId:String): Observable<RetailerStore>

    /**
     * Six segments filled by name: page and both status filters are Ints, and the two dates are
     * Strings percent-encoded as given, so their format has to be the one the server parses.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/getCustomerExchangeWithPagination/{organisationId}/{page}/{final_submission_status}/{exchange_status}/{start_date}/{end_date}")
    fun getExchangeRequestsByStatusAndDate(@Path("organisationId")organizationId:String,
                                           @Path("page")page:Int,
                                           @Path("final_submission_status")final_submission_status:Int,
                                           @Path("exchange_status")exchange_status:Int,
                                           @Path("start_date")start_date:String,
                                           @Path("end_date")end_date:String): Observable<ExchangeListResponse>

    /**
     * Takes only the organisation id and has no page or date segments, unlike
     * getExchangeRequestsByStatusAndDate.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/getCustomerExchangeWithOutPagination/{organisationId}")
    fun getLastTenExchangeRequest(@Path("organisationId")organizationId:String): Observable<RecentExchangeResponse>

    /**
     * Reads comments by exchange id alone; addCommentsInExchange posts new ones with an
     * AddCommentRequest body.
     */
    @GET("ecommerce_customer_new/EcommerceCustomerNew/getExchangeCommunicationByExchangeId/{exchangeId}")
    fun getCommentsByExchangeId(@Path("exchangeId")exchangeId:Int): Observable<ExchangeCommentsResponse>

    /**
     * addOfferVarient sends the same AddOfferRequest type to a WithProductVariant path and parses
     * the same AddOfferResponse.
     */
    @POST("ecommerce_product/EcommerceProduct/addOffer")
    fun addOffer(@Body addOfferRequest: AddOfferRequest): Observable<AddOfferResponse>


    /**
     * Same request and response types as addOffer; choosing this method is what selects the
     * variant endpoint.
     */
    @POST("ecommerce_product/EcommerceProduct/addOfferWithProductVariant")
    fun addOfferVarient(@Body addOfferRequest: AddOfferRequest): Observable<AddOfferResponse>


    /**
     * addCatalogWithCategory posts the same AddCatalogRequest type to another path, and
     * editCatalog reuses that type for updates.
     */
    @POST("ecommerce_product/EcommerceProduct/AddCatalog")
    fun addCatalog(@Body addCatalogRequest: AddCatalogRequest): Observable<AddCatalogResponse>

    /**
     * Body and response types match addCatalog; only the path differs.
     */
    @POST("ecommerce_product/EcommerceProduct/AddCatalogWithCategory")
    fun addCatalogWithCategory(@Body addCatalogRequest: AddCatalogRequest): Observable<AddCatalogResponse>

    /**
     * The parameter is named notificationRequest but is typed AddVarientRequest; Retrofit
     * serializes the object and ignores the name.
     */
    @POST("ecommerce_product/EcommerceProduct/AddCatalogProductMeta")
    fun addVariantProduct(@Body notificationRequest: AddVarientRequest): Observable<AddVarientResponse>

    /**
     * The method name repeats the path's last segment; the reply is parsed into
     * AddCatalogProductWithMetaResponse rather than returned raw.
     */
    @POST("ecommerce_product/EcommerceProduct/AddCatalogProductWithMeta")
    fun AddCatalogProductWithMeta(@Body notificationRequest: AddCatalogProductWithMetaRequest): Observable<AddCatalogProductWithMetaResponse>

    /**
     * PUT with two String ids placed by name, productId first and then productMetaId, plus an
     * EditProductRequest body.
     */
    @PUT("ecommerce_product/EcommerceProduct/updateProductWithMetaImage/{productId}/{productMetaId}")
    fun editProduct(@Path("productId")productId:String
                    ,@Path("productMetaId")productMetaId:String,@Body notificationRequest: EditProductRequest): Observable<EditProductResponse>

    /**
     * A DELETE here carries no body, so the offer id in the path is the only input; the reply
     * comes back raw.
     */
    @DELETE("ecommerce_product/EcommerceProduct/deleteOffer/{offerId}")
    fun deleteOffer(@Path("offerId")offerId:Int): Observable<ResponseBody>

    /**
     * Counterpart of deleteOffer on a variant path, matching addOfferVarient and
     * updateOfferVarient.
     */
    @DELETE("ecommerce_product/EcommerceProduct/deleteOfferVariant/{offerId}")
    fun deleteOfferVariant(@Path("offerId")offerId:Int): Observable<ResponseBody>


    /**
     * filterkey is marked encoded = true, so Retrofit inserts it untouched: a slash in it adds
     * path segments, and a space must already be written as %20 by the caller. The other five
     * segments are percent-encoded normally.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/CustomerListWithOrganisationAndRetailStoreWithDateRange/{filterkey}/{type}/{retailer_store_store_id}/{organisation_id}/{startdt}/{enddt}")
    fun GetCustomerListStoreWiseByStaticFilter(@Path("filterkey",encoded = true)filterkey:String,
                                               @Path("type")type:String, @Path("retailer_store_store_id")retailer_store_store_id:String,
                                               @Path("organisation_id")organisation_id:String,
                                               @Path("startdt")startdt:String,
                                               @Path("enddt")enddt:String): Observable<GetCustomerListStoreWise>

    /**
     * The body is a MapOfferWithOfferSection; deleteOfferFromOfferSection removes such a link
     * using the section, offer and organisation ids.
     */
    @POST("ecommerce_product/EcommerceProduct/addOfferSection")
    fun addOfferInSection(@Body addOfferRequest: MapOfferWithOfferSection): Observable<ResponseBody>

    /**
     * Reuses UpdateProductStatus as the body, the same type sent by updateProductStatus and
     * updateCatalogSequence.
     */
    @PUT("ecommerce_product/EcommerceProduct/UpdatStatusSection/{section_id}")
    fun updateOfferSectiontStatus(@Path("section_id")section_id:Int,
                                  @Body addOfferRequest: UpdateProductStatus): Observable<ResponseBody>

    /**
     * All three ids are required path segments: section and offer are Ints, organisation is a
     * String.
     */
    @DELETE("retailer_dashboard/RetailerDashboard/DeleteOfferSectionMapping/{section_id}/{offer_id}/{organisation_id}")
    fun deleteOfferFromOfferSection(@Path("section_id")section_id:Int,
                                    @Path("offer_id")offer_id:Int,
                                    @Path("organisation_id")organisation_id:String): Observable<ResponseBody>

    @PUT("retailer_dashboard/RetailerDashboard/RemoveOfferSectionBySectionIdOrganizationId/{section_id}/{organisation_id}")
    fun deleteOfferSection(@Path("section_id")section_id:Int,
                           @Path("organisation_id")organisation_id:String): Observable<ResponseBody>

    /**
     * AddSection is also the body of updateSection, which names an existing section by id in its
     * path.
     */
    @POST("ecommerce_product/EcommerceProduct/addSection")
    fun addSection(@Body addSection: AddSection): Observable<AddSectionResponse>

    /**
     * Returns the ProductList from the offers data package; productListByCategoryIdAndBrandId
     * returns a different class with the same simple name, written with its full package.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/productListFromProductOrganisationMapping/{organisation_id}")
    fun getProductIdsAndDetails(@Path("organisation_id")organisation_id:String): Observable<ProductList>

    /**
     * Raw ResponseBody reply, which the caller reads and closes.
     */
    @POST("ecommerce_retailer_loyality/EcommerceRetailerLoyality/AddGeneralLoyalityPoint")
    fun AddGeneralLoyalityPoint(@Body notificationRequest: AddGeneralLoyalityPointRequest): Observable<ResponseBody>

    /**
     * Posts a ProductReplicationRequest and returns the reply unparsed.
     */
    @POST("ecommerce_customer_new/EcommerceCustomerNew/productReplication")
    fun productReplication(@Body request:ProductReplicationRequest): Observable<ResponseBody>

    /**
     * Unlike productReplication, the reply is parsed into ProductSynchronizationResponse.
     */
    @POST("ecommerce_product_sync/EcommerceProductSync/productSynchronization")
    fun productSynchronization(@Body request:ProductSynchronizationReq): Observable<ProductSynchronizationResponse>

    /**
     * Raw reply; redeemCustomerWallet is the loyalty call whose reply is parsed into a typed
     * RedeemResponse.
     */
    @POST("ecommerce_retailer_loyality/EcommerceRetailerLoyality/AddRedeemSettings")
    fun AddRedeemSettings(@Body notificationRequest: AddRedeemSettingsRequest): Observable<ResponseBody>

    /**
     * The reply is parsed into RedeemResponse, so its fields arrive typed instead of as a raw
     * body.
     */
    @POST("ecommerce_retailer_loyality/EcommerceRetailerLoyality/redeemCustomerWallet")
    fun redeemCustomerWallet(@Body notificationRequest: RedeemRequest): Observable<RedeemResponse>

    /**
     * Both ids are Ints here, while most methods take the organisation id as a String; a caller
     * holding a String must convert it, e.g. "7".toInt(), which throws NumberFormatException on
     * non-numeric text.
     */
    @DELETE("ecommerce_product/EcommerceProduct/deleteBrandFromBrandCategoryMapping/{brand_id}/{org_id}")
    fun delBrand(@Path("brand_id")brand_id:Int,@Path("org_id")organisation_id:Int): Observable<ResponseBody>

    /**
     * Same two-Int shape as delBrand, on a category path.
     */
    @DELETE("ecommerce_product/EcommerceProduct/deleteCategory/{cat_id}/{org_id}")
    fun delCategory(@Path("cat_id")cat_id:Int,@Path("org_id")organisation_id:Int): Observable<ResponseBody>

    /**
     * PUT with an AddBrandRequest body; that one request type also serves editBrand, editCity,
     * addCategory, addBrand, addCity and signupMandatory, so changing it affects all seven calls.
     */
    @PUT("ecommerce_product/EcommerceProduct/updateCategory/{cat_id}/{org_id}")
    fun editCategory(@Path("cat_id")cat_id:Int,@Path("org_id")organisation_id:Int,@Body notificationRequest: AddBrandRequest): Observable<ResponseBody>

    /**
     * Takes the same AddBrandRequest body as editCategory; both ids are Ints.
     */
    @PUT("ecommerce_retail_store/EcommerceProduct/updateBrand/{brand_id}/{org_id}")
    fun editBrand(@Path("brand_id")brand_id:Int,@Path("org_id")organisation_id:Int,@Body notificationRequest: AddBrandRequest): Observable<ResponseBody>

    /**
     * orgId is an Int; the next two methods take the same orgId and add a category id, then a
     * brand id.
     */
    @GET("ecommerce_product_sync/EcommerceProductSync/getCategoryListwithSyncAndUnsyncproductCount/{orgId}")
    fun getCatagoryList(@Path("orgId")orgId:Int): Observable<GetCategoryList>

    /**
     * catId comes before orgId in the path, e.g. (4, 7) gives .../4/7.
     */
    @GET("ecommerce_product_sync/EcommerceProductSync/getBrandListByCategoryIdWithSyncAndUnsyncProductCount/{catId}/{orgId}")
    fun getBrandListByCategory(@Path("catId")catId:Int,@Path("orgId")orgId:Int): Observable<GetBrandListByCategory>

    /**
     * Three Int segments in path order catId, brandId, orgId, e.g. (4, 9, 7) gives .../4/9/7.
     */
    @GET("ecommerce_product_sync/EcommerceProductSync/unsyncproductListByBrandIdAndCategoryId/{catId}/{brandId}/{orgId}")
    fun getproductListByBrandIdAndCategoryId(@Path("catId")catId:Int,@Path("brandId")brandId:Int,@Path("orgId")orgId:Int): Observable<GetProductListByCategoryandBrand>

    /**
     * Posts a single AddMultipleCODOrder body and returns the reply unparsed.
     */
    @POST("ecommerce_customer_new/EcommerceCustomerNew/buywithcashonDelivery")
    fun addManuallyMultipleCODOrder(@Body request:AddMultipleCODOrder): Observable<ResponseBody>

    /**
     * Its body type is AddBrandRequest, the same type the brand and city methods send.
     */
    @POST("ecommerce_product/EcommerceProduct/AddCategory")
    fun addCategory(@Body request:AddBrandRequest): Observable<ResponseBody>

    /**
     * Returns a Call so a running search can be cancelled. searchText is percent-encoded, so "red
     * phone" is sent as red%20phone; userId, orgId and page are Ints.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/SearchWithLanguageAndPaginationFromProductOrganisationMapping/{text}/{userId}/{orgId}/{lang}/{page}")
    fun cancellableSearchProducts(@Path("text")searchText:String,
                       @Path("userId")userId:Int,
                       @Path("orgId")organizationId:Int,
                       @Path("lang")language:String,
                       @Path("page")page:Int): Call<SearchedProductList>

    /**
     * A POST that mixes path filters with a BrandId body. ram_value, storage_value and color_value
     * are encoded = true, so the caller must pre-encode them and any slash adds segments; orgId
     * and language are encoded by Retrofit, and page and the price bounds are Ints, e.g. 1000 and
     * 5000 end the path with /1000/5000.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/FilterhWithLanguageAndPaginationFromProductOrganisationMapping/{orgId}/{ram_value}/{storage_value}/{color_value}/{language}/{page}/{from_price}/{to_price}")
    fun filterProducts(@Path("orgId")organizationId:String,
                       @Path("ram_value",encoded = true)ram_value:String,
                         @Path("storage_value",encoded = true)storage_value:String,
                         @Path("color_value",encoded = true)color_value:String,
                         @Path("language")language:String,
                         @Path("page")page:Int,
                         @Path("from_price")from_price:Int,
                         @Path("to_price")to_price:Int,
                         @Body brand_id: BrandId): Observable<SearchedProductList>

    /**
     * Same URL template as getTagValue; here the first segment is called type and the reply
     * becomes GetMetaKeyValueListLikeMeta, there it is meta_keyId and the reply becomes
     * GetMetaTagValue.
     */
    @GET("ecommerce_product/EcommerceProduct/getMetaKeyValueListLikeMeta/{type}/{organizationId}")
    fun getMetaKeyValueListLikeMeta(@Path("type")type:String,
                          @Path("organizationId")organizationId:String): Observable<GetMetaKeyValueListLikeMeta>

    /**
     * Only an organization id; the reply is parsed into GetMetaTag.
     */
    @GET("ecommerce_product/EcommerceProduct/getMetaKeyList/{organizationId}")
    fun getTag(@Path("organizationId")organizationId:String): Observable<GetMetaTag>

    /**
     * Same request shape as getMetaKeyValueListLikeMeta; only the parsed type differs.
     */
    @GET("ecommerce_product/EcommerceProduct/getMetaKeyValueListLikeMeta/{meta_keyId}/{organizationId}")
    fun getTagValue(@Path("meta_keyId")meta_keyId:String,
                        @Path("organizationId")organizationId:String): Observable<GetMetaTagValue>

    /**
     * Two fixed numeric segments precede {organizationId} and cannot be set by callers;
     * getBrandListByOrganisationId uses a different path with one fixed segment.
     */
    @GET("ecommerce_product/EcommerceProduct/getMetaKeyValueListMetaIdWithParingOrganisation/2/1/{organizationId}")
    fun getBrandList(@Path("organizationId")organizationId:String): Observable<GetBrandlist>


    /**
     * One organization segment; the reply is parsed into GetReferalHistory.
     */
    @GET("ecommerce_product/EcommerceProduct/userReferalHistory/{organizationId}")
    fun userReferalHistory(@Path("organizationId")organizationId:String): Observable<GetReferalHistory>

    /**
     * The two dates come first and the organization id last; the dates are percent-encoded, so a
     * date written with slashes is escaped rather than split into segments.
     */
    @GET("ecommerce_product/EcommerceProduct/orderHistoryWithOutProuct/{startdt}/{enddt}/{organizationId}")
    fun getorderHistoryWithOutProuct(@Path("startdt")startdt:String,
                          @Path("enddt")enddt:String,
                          @Path("organizationId")organizationId:String): Observable<GetorderHistoryWithOutProuct>

    /**
     * key is a String encoded normally; the store form is loyalityDashboardByStore, on a different
     * service prefix.
     */
    @GET("ecommerce_retailer_loyality/EcommerceRetailerLoyality/loyalityDashboard/{key}/{org_id}")
    fun loyalityDashboard(@Path("key")key:String, @Path("org_id")organisation_id:Int): Observable<GetLoyaltyDashBoard>

    /**
     * Adds storeId after org_id under a different service prefix than loyalityDashboard; both
     * parse GetLoyaltyDashBoard.
     */
    @GET("ecommerce_retail_store/LoyalityDashboardWithRetailer/loyalityDashboard/{key}/{org_id}/{storeId}")
    fun loyalityDashboardByStore(@Path("key")key:String, @Path("org_id")organisation_id:Int,
                                 @Path("storeId")storeId:Int): Observable<GetLoyaltyDashBoard>

    /**
     * key and listType are Strings and the store and organisation ids are Ints, in that path
     * order.
     */
    @GET("ecommerce_retailer_loyality/EcommerceRetailerLoyality/CustomerListWithOrganisationAndRetailStoreFromLoyalityDashboard/{key}/{listType}/{retailer_store_storeId}/{org_id}")
    fun loyalityCustomerList(@Path("key")key:String,
                             @Path("listType")listType:String,
                             @Path("retailer_store_storeId")retailer_store_storeId:Int,
                             @Path("org_id")organisation_id:Int): Observable<GetLoyaltyCustomerList>

    /**
     * userId and org_id are both Ints, placed user first.
     */
    @GET("ecommerce_customer_loyality/EcommerceCustomerLoyality/walletHistoryByCustomerId/{userId}/{org_id}")
    fun loyalityTransaction(@Path("userId")userId:Int, @Path("org_id")organisation_id:Int): Observable<GetLoyaltyTransaction>

    /**
     * Posts a MissOpportunityReq; the mapping call below posts a separate
     * MissOpportunityMappingReq.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/ecommerceMissOpportunity")
    fun ecommerceMissOpportunity(@Body request: MissOpportunityReq): Observable<ResponseBody>

    /**
     * Raw reply that the caller reads and closes.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/ecommerceMissOpportunityMapping")
    fun ecommerceMissOpportunityMapping(@Body request: MissOpportunityMappingReq): Observable<ResponseBody>

    /**
     * All three are Ints with page last, e.g. (7, 3, 2) requests missOpportunityList/7/3/2.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/missOpportunityList/{organisation_id}/{retailer_store_id}/{page}")
    fun missOpportunityList(@Path("organisation_id")organisation_id: Int,
                            @Path("retailer_store_id")retailer_store_id: Int,
                            @Path("page")page: Int): Observable<GetMissOpportunityList>

    /**
     * PUT with an UpdateReferralSettings body; getReferralSettingsDetails reads from a
     * ReferalLoyalityDetails path with the same orgId.
     */
    @PUT("ecommerce_product_admin/EcommerceProductAdmin/UpdateReferalLoyalitySettings/{orgId}")
    fun updateReferralSetting(@Path("orgId")organisation_id:String,@Body request:UpdateReferralSettings): Observable<ResponseBody>

    /**
     * The reply is parsed into ReferralSettingsResponse.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/ReferalLoyalityDetails/{orgId}")
    fun getReferralSettingsDetails(@Path("orgId")organisation_id:String): Observable<ReferralSettingsResponse>

    @PUT("retailer_dashboard/RetailerDashboard/RemoveCatalogByCatalogIdOrganizationId/{catalog_id}/{organisation_id}")
    fun deleteCatalog(@Path("catalog_id")catalog_id:Int,
                      @Path("organisation_id")organisation_id:String): Observable<ResponseBody>

    /**
     * Both ids are Strings, userId first, then order_id.
     */
    @GET("ecommerce_customer_new/EcommerceCustomerNew/orderDetails/{userId}/{order_id}")
    fun orderDetails(@Path("userId")userId: String,
                     @Path("order_id")order_id: String): Observable<GetOrderDetails>

    /**
     * Same POST path as updateCatalogHomePage; this one sends SetCatalogCategoryRequest and parses
     * SetCatalogCategoryResponse.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/AddCatalogCategory")
    fun setCatalogCategory(@Body request: SetCatalogCategoryRequest): Observable<SetCatalogCategoryResponse>

    /**
     * Shares the AddCatalogCategory path with setCatalogCategory, but sends an
     * UpdateCatalogHomePage body and returns the reply raw.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/AddCatalogCategory")
    fun updateCatalogHomePage(@Body request: UpdateCatalogHomePage): Observable<ResponseBody>

    /**
     * getRecentProductsByCategoryId adds an Int category segment on a ByCategoryId path and parses
     * RecentProductByCategoryList.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/RectproductListFromProductOrganisationMapping/{orgId}")
    fun getRecentProducts(@Path("orgId")organizationId:String): Observable<RecentProductsList>

    /**
     * orgId is a String but catId an Int.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/RectproductListByCategoryIdFromProductOrganisationMapping/{orgId}/{catId}")
    fun getRecentProductsByCategoryId(@Path("orgId")organizationId:String,
                          @Path("catId")categoryId:Int): Observable<RecentProductByCategoryList>

    /**
     * PUT with an AddBrandRequest body; both ids are Ints.
     */
    @PUT("ecommerce_retail_store/EcommerceRetailStore/UpdateCity/{city_id}/{org_id}")
    fun editCity(@Path("city_id")city_id:Int,
                 @Path("org_id")organisation_id:Int,
                 @Body request:AddBrandRequest): Observable<ResponseBody>

    /**
     * Posts an AddBrandRequest and returns the reply raw.
     */
    @POST("ecommerce_product/EcommerceRetailStore/addCity")
    fun addBrand(@Body request:AddBrandRequest): Observable<ResponseBody>

    /**
     * Posts an AddBrandRequest under the EcommerceRetailStore service and returns the reply raw.
     */
    @POST("ecommerce_retail_store/EcommerceRetailStore/addCity")
    fun addCity(@Body request:AddBrandRequest): Observable<ResponseBody>

    /**
     * The reply is parsed into AddEnquiryTypeResponse rather than returned raw.
     */
    @POST("ecommerce_product/EcommerceProduct/AddEnquieryType")
    fun addEnquiryType(@Body request:AddEnquiryRequest): Observable<AddEnquiryTypeResponse>

    /**
     * AddStoreRequest is also the body of editStore, which names the target store by id in the
     * path.
     */
    @POST("ecommerce_retail_store/EcommerceRetailStore/addRetailStore")
    fun addStore(@Body request: AddStoreRequest): Observable<ResponseBody>

    /**
     * The Int store_id fills the retail_store_storeId placeholder by name.
     */
    @PUT("ecommerce_retail_store/EcommerceRetailStore/updateRetailStore/{retail_store_storeId}")
    fun editStore(@Path("retail_store_storeId")store_id:Int,
                  @Body request: AddStoreRequest): Observable<ResponseBody>


    /**
     * Unlike the other filter methods, filter is not marked encoded, so Retrofit percent-encodes
     * it, including any slash.
     */
    @GET("ret_customerdtls/RetailerDashboard/PushNotificatioDetailsByDateOrganizationId/{filter}/{org_id}")
    fun getNotificationHistoryByStaticFilter(@Path("filter")filter: String,
                                             @Path("org_id")orgId: String): Observable<NotificationHistoryResponse>

    /**
     * Reuses addEmployee's AddEmployeeRequest body and parses the same AddEmployeeResponse.
     */
    @PUT("ecommerce_employee/EcommerceEmployee/updateEmployeeInformation/{employeeId}")
    fun editEmployee(@Path("employeeId")employeeId:Int,
                                              @Body addEmployeeRequest: AddEmployeeRequest
    ): Observable<AddEmployeeResponse>

    /**
     * Posts an AddOfferCodeRequest and returns the reply raw.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/addPromoOffer")
    fun addOfferCode(@Body addOfferCodeRequest: AddOfferCodeRequest
    ): Observable<ResponseBody>

    @GET("ecommerce_product_admin/EcommerceProductAdmin/getPromoOfferList/{organisation_id}")
    fun getOfferCodeList(@Path("organisation_id")organisation_Id:String
    ): Observable<OfferCodeList>

    /**
     * The body parameter is named addOfferCodeRequest but typed VerifyOfferCode; the reply is
     * parsed into VerifyOfferCodeResponse.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/CheckCouponCode/{organizationId}")
    fun verifyOfferCode(@Path("organizationId")organisation_Id:String,@Body addOfferCodeRequest: VerifyOfferCode
    ): Observable<VerifyOfferCodeResponse>

    /**
     * Same POST path as setNotificationWithKey; the two differ only in the body type the caller
     * builds.
     */
    @POST("retcustomer_notify/EcommerceNotification/sendAppPushNotifications")
    fun setNotificationWithUserIds(@Body addOfferCodeRequest: NotificationRequestWithUserIds
    ): Observable<ResponseBody>

    /**
     * Shares its path with setNotificationWithUserIds; here the body is a
     * NotificationRequestWithKey.
     */
    @POST("retcustomer_notify/EcommerceNotification/sendAppPushNotifications")
    fun setNotificationWithKey(@Body addOfferCodeRequest: NotificationRequestWithKey
    ): Observable<ResponseBody>

    /**
     * Query values go out in declaration order, page, limit, start, e.g. ?page=2&limit=20&start=0;
     * all three are Strings, so numbers must be converted by the caller.
     */
    @GET("retcustomer_notify/EcommerceNotification/getCustomerListV2/{organisation_id}")
    fun getCustomersListPaginated(@Path("organisation_id") organisation_id:String,@Query("page")page:String,@Query("limit") limit: String
    ,   @Query("start") start:String): Observable<CustomerList>

    /**
     * Six path filters plus the same three queries as getCustomersListPaginated. pincode is an
     * Int, and model, brand and pcost are Strings, so an empty one leaves an empty segment, as in
     * .../0//brand/....
     */
    @GET("retcustomer_notify/EcommerceNotification/getCustomerListByFilter/{sdate}/{pincode}/{model}/{brand}/{pcost}/{organisation_id}")
    fun getCustomersListFilterPaginated(@Path("sdate") sdate:String,
                                        @Path("pincode") pincode:Int,
                                        @Path("model")model:String,
                                        @Path("brand")brand:String,
                                        @Path("pcost")pcost:String,
                                        @Path("organisation_id") organisation_id:String,
                                        @Query("page")page:String,
                                        @Query("limit") limit: String
    ,   @Query("start") start:String): Observable<CustomerList>

    /**
     * Takes no paging arguments, only the organisation id.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/customerList/{organisation_id}")
    fun getCustomersList(@Path("organisation_id") organisation_id:String): Observable<CustomerList>

    /**
     * filterType is encoded = true and is bound to the Kotlin filterkey, so the caller passes an
     * already-encoded value.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/ExhcnageCountDetailsByDateOrganizationId/{filterType}/{organisationId}")
    fun getExchangeDashboardDtls(@Path("filterType", encoded = true)filterkey:String,
                                                @Path("organisationId") organisation_id: String
    ): Observable<ExchangeDashboardDtls>

    /**
     * Adds storeId after the organisation id under the ExchangeWithRetailer service; the parsed
     * type is the same ExchangeDashboardDtls.
     */
    @GET("ecommerce_retail_store/ExchangeWithRetailer/ExhcnageCountDetailsByDateOrganizationId/{filterType}/{organisationId}/{storeId}")
    fun getExchangeDashboardDtlsByStore(@Path("filterType", encoded = true)filterkey:String,
                                  @Path("organisationId") organisation_id: String,
                                     @Path("storeId")storeId:Int
    ): Observable<ExchangeDashboardDtls>

    /**
     * Same segments as getExchangeRequestsByStatusAndDate with storeId appended last under a
     * different service prefix.
     */
    @GET("ecommerce_retail_store/ExchangeWithRetailer/getCustomerExchangeWithPagination/{organisationId}/{page}/{final_submission_status}/{exchange_status}/{start_date}/{end_date}/{storeId}")
    fun getExchangeRequestsByStatusAndDateByStore(@Path("organisationId")organizationId:String,
                                           @Path("page")page:Int,
                                           @Path("final_submission_status")final_submission_status:Int,
                                           @Path("exchange_status")exchange_status:Int,
                                           @Path("start_date")start_date:String,
                                           @Path("end_date")end_date:String,
                                                  @Path("storeId")store_id:Int
    ): Observable<ExchangeListResponse>

    /**
     * Posts AddProductWithVariant; addProductVariant below posts a separate AddProductVariant
     * type.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/AddProductWithProductMeta")
    fun createNewProduct(@Body addProductWithVariant: AddProductWithVariant
    ): Observable<ResponseBody>


    /**
     * Same template as getCartDataList; the reply is parsed into CustomerWishList instead of
     * CustomerCartList.
     */
    @GET("ecommerce_customer_new/EcommerceCustomerNew/getProductCustomerListD/{key}/{user_id}/{organisation_id}")
    fun getWishList(@Path("key")key:String,
                        @Path("user_id")user_id:Int,
                        @Path("organisation_id")organisation_id:String): Observable<CustomerWishList>

    /**
     * One AddProductInCatalogRequest body; the reply comes back raw.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/AddMultipleProductwithCatalog")
    fun addProductInCatalog(@Body addProductInCatalogRequest: AddProductInCatalogRequest
    ): Observable<ResponseBody>

    /**
     * An Int productmetaId first, then a String organizationId, with UpdateSellingPrice as the
     * body.
     */
    @PUT("ecommerce_product_admin/EcommerceProductAdmin/UpdateProductOutPrice/{productmetaId}/{organizationId}")
    fun updateProductOutPrice(@Path("productmetaId")productmetaId:Int,
                              @Path("organizationId")organizationId:String,
                                                    @Body updateSellingPrice: UpdateSellingPrice
    ): Observable<ResponseBody>

    /**
     * filterkey is encoded = true, so the caller's value goes into the path unchanged.
     */
    @GET("ret_customerdtls/RetailerDashboard/RegisteredRetailerCustomerDtlsByFilerKeyOrganization/{filterkey}/{organisation_id}")
    fun getCustomerDashboardDetails(@Path("filterkey",encoded = true)filterkey:String,
                         @Path("organisation_id")organisation_id:String): Observable<CustomerDashboardResponse>

    /**
     * filterkey must be pre-encoded by the caller, while startdt and enddt are percent-encoded by
     * Retrofit; both dates follow the organisation id.
     */
    @GET("ret_customerdtls/RetailerDashboard/CustomerCountWithOrganisationAndRetailStoreWithDateRange/{filterkey}/{organisation_id}/{startdt}/{enddt}")
    fun getCustomerDashboardMatrics(@Path("filterkey",encoded = true)filterkey:String,
                         @Path("organisation_id")organisation_id:String,
                                    @Path("startdt")startdt: String,
                                    @Path("enddt")enddt: String): Observable<GetCustomerMatrics>

    /**
     * This store variant puts storeId between the organisation id and the dates, whereas most
     * ByStore paths append it last.
     */
    @GET("ecommerce_retail_store/CustomerListWithRetailer/CustomerCountWithOrganisationAndRetailStoreWithDateRange/{filterkey}/{organisation_id}/{storeId}/{startdt}/{enddt}")
    fun getCustomerDashboardMatricsByStore(@Path("filterkey",encoded = true)filterkey:String,
                         @Path("organisation_id")organisation_id:String,
                                    @Path("storeId")storeId:Int,
                                    @Path("startdt")startdt: String,
                                    @Path("enddt")enddt: String): Observable<GetCustomerMatrics>

    /**
     * No store segment; getRetailerStocksByStore adds one and parses the same RetailerStockList.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/getRetailStoreListWithStock/{organisation_id}/{product_meta_id}")
    fun getRetailerStocks(@Path("organisation_id")organisation_id:String,
                          @Path("product_meta_id")product_meta_id:Int): Observable<RetailerStockList>

    /**
     * Appends an Int store id after the product meta id.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/getRetailStoreWithStock/{organisation_id}/{product_meta_id}/{retail_storeId}")
    fun getRetailerStocksByStore(@Path("organisation_id")organisation_id:String,
                          @Path("product_meta_id")product_meta_id:Int,
                                 @Path("retail_storeId")retail_storeId:Int
    ): Observable<RetailerStockList>

    /**
     * Despite its name, this is a PUT to updateOrganisation with an Int org id and a
     * CreateStoreReq body, parsed into OrganizationUpdateResponse like updateOrganization.
     */
    @PUT("ecommerce_retail_store/EcommerceRetailStore/updateOrganisation/{org_id}")
    fun createNewStore(@Path("org_id")organisation_id:Int,
                       @Body createStoreRequest: CreateStoreReq): Observable<OrganizationUpdateResponse>

    /**
     * The reply is parsed into OfferSectionList.
     */
    @GET("ecommerce_product/EcommerceProduct/getSectionList/{orgId}")
    fun getSectionList(@Path("orgId")organisation_id:String
    ): Observable<OfferSectionList>

    /**
     * Same AddSection body as addSection, with the section and organisation ids naming the target.
     */
    @PUT("ecommerce_product/EcommerceProduct/UpdateSection/{section_id}/{organisation_id}")
    fun updateSection(@Path("section_id")section_id:Int,
                       @Path("organisation_id")organisation_id:String,
                                           @Body addSection: AddSection): Observable<ResponseBody>

    /**
     * filterkey, startDate and endDate are all encoded = true, so the caller must supply path-safe
     * text; only organisation_id is encoded by Retrofit.
     */
    @GET("retailer_dashboard/RetailerDashboard/RetailerDashboardDtlsByFilerKeyOrganizationwithdaterange/{filterkey}/{organisation_id}/{startDate}/{endDate}")
    fun getDashboardOverview(@Path("filterkey",encoded = true)filterkey:String,
                                    @Path("organisation_id")organisation_id:String,
                             @Path("startDate",encoded = true)startDate:String,
                             @Path("endDate",encoded = true)endDate:String): Observable<DashboardOverviewResponse>

    /**
     * This store variant places storeId before organisation_id, unlike most other ByStore paths.
     */
    @GET("ecommerce_retail_store/DashboardWithRetailer/RetailerDashboardDtlsByFilerKeyOrganizationwithdaterange/{filterkey}/{storeId}/{organisation_id}/{startDate}/{endDate}")
    fun getDashboardOverviewByStore(@Path("filterkey",encoded = true)filterkey:String,
                                     @Path("storeId")storeId:Int,
                                     @Path("organisation_id")organisation_id:String,
                             @Path("startDate",encoded = true)startDate:String,
                             @Path("endDate",encoded = true)endDate:String): Observable<DashboardOverviewResponse>

    /**
     * A single organisation segment; the reply is parsed into DashboardVideoResponse.
     */
    @GET("retailer_dashboard/RetailerDashboard/ContentDtlsByOrganization/{orgId}")
    fun getDashboardVideo(@Path("orgId")organisation_id:String): Observable<DashboardVideoResponse>

    /**
     * Pre-encoded filterkey; the reply is parsed into CustomerList, the same type the paginated
     * and search calls return.
     */
    @GET("ret_customerdtls/RetailerDashboard/CustomerDetailsByDateOrganizationId/{filterkey}/{organisation_id}")
    fun getCustomerListByStaticFilter(@Path("filterkey",encoded = true)filterkey:String,
                                    @Path("organisation_id")organisation_id:String): Observable<CustomerList>
    /**
     * Appends storeId after organisation_id under the CustomerListWithRetailer service.
     */
    @GET("ecommerce_retail_store/CustomerListWithRetailer/CustomerDetailsByDateOrganizationId/{filterkey}/{organisation_id}/{storeId}")
    fun getCustomerListByStaticFilterByStore(@Path("filterkey",encoded = true)filterkey:String,
                                      @Path("organisation_id")organisation_id:String,
                                             @Path("storeId")storeId:Int): Observable<CustomerList>

    /**
     * The placeholder is filter while the Kotlin parameter is filterkey; the caller pre-encodes
     * it.
     */
    @GET("ret_customerdtls/RetailerDashboard/OfferCountDetailsByDateOrganizationId/{filter}/{org_id}")
    fun getOfferStats(@Path("filter",encoded = true)filterkey:String,
                                      @Path("org_id")organisation_id:String): Observable<OfferStatsResponse>

    /**
     * Appends storeId under the OfferWithRetailer service.
     */
    @GET("ecommerce_retail_store/OfferWithRetailer/OfferCountDetailsByDateOrganizationId/{filter}/{org_id}/{storeId}")
    fun getOfferStatsByStore(@Path("filter",encoded = true)filterkey:String,
                          @Path("org_id")organisation_id:String,
                                     @Path("storeId")storeId:Int): Observable<OfferStatsResponse>

    /**
     * Only the offer id; the store variant below extends this same path with orgId and storeId.
     */
    @GET("ret_customerdtls/RetailerDashboard/OfferCountDetailsByOfferId/{offerId}")
    fun getOfferDataCountByOfferId(@Path("offerId")offerId:Int
    ): Observable<OfferCountResponse>

    /**
     * All three ids are Ints, e.g. (5, 7, 3) gives OfferCountDetailsByOfferId/5/7/3.
     */
    @GET("ret_customerdtls/RetailerDashboard/OfferCountDetailsByOfferId/{offerId}/{orgId}/{storeId}")
    fun getOfferDataCountByOfferIdByStore(@Path("offerId")offerId:Int,
                          @Path("orgId")orgId:Int,
                                          @Path("storeId")storeId:Int): Observable<OfferCountResponse>

    /**
     * One of four organisation-wide ListOfOverview calls that take a pre-encoded filterkey and an
     * organisation id.
     */
    @GET("ret_customerdtls/RetailerDashboard/ProductViewDtlsByDateOrganizationId/{filterkey}/{organisation_id}")
    fun getProducytViewListOfOverview(@Path("filterkey",encoded = true)filterkey:String,
                                       @Path("organisation_id")organisation_id:String): Observable<OverviewProductViewResponse>

    /**
     * The order overview is the only one of the four with a store variant,
     * getOrderListOfOverviewByStore.
     */
    @GET("ret_customerdtls/RetailerDashboard/OrderDtlsByDateOrganizationId/{filterkey}/{organisation_id}")
    fun getOrderListOfOverview(@Path("filterkey",encoded = true)filterkey:String,
                                      @Path("organisation_id")organisation_id:String): Observable<OverviewOrderResponse>

    /**
     * storeId is appended last under the OrderHistoryWithRetailer service.
     */
    @GET("ecommerce_retail_store/OrderHistoryWithRetailer/OrderDtlsByDateOrganizationId/{filterkey}/{organisation_id}/{storeId}")
    fun getOrderListOfOverviewByStore(@Path("filterkey",encoded = true)filterkey:String,
                               @Path("organisation_id")organisation_id:String,
                               @Path("storeId")storeId:Int): Observable<OverviewOrderResponse>

    /**
     * Same filterkey and organisation shape; the reply is parsed into OverviewStoreViewResponse.
     */
    @GET("ret_customerdtls/RetailerDashboard/StoreViewDtlsByDateOrganizationId/{filterkey}/{organisation_id}")
    fun getStoreViewListOfOverview(@Path("filterkey",encoded = true)filterkey:String,
                                   @Path("organisation_id")organisation_id:String): Observable<OverviewStoreViewResponse>

    /**
     * Same shape again; the reply is parsed into OverviewSalesResponse.
     */
    @GET("ret_customerdtls/RetailerDashboard/SalesDtlsByDateOrganizationId/{filterkey}/{organisation_id}")
    fun getSalesListOfOverview(@Path("filterkey",encoded = true)filterkey:String,
                                   @Path("organisation_id")organisation_id:String): Observable<OverviewSalesResponse>

    /**
     * All three ids are Strings placed as productId, productMetaid, orgId.
     */
    @GET("ecommerce_product/EcommerceProduct/productDetailsByProductIdWithOrganisationId/{productId}/{productMetaid}/{orgId}")
    fun getProductDetails(@Path("productId")productId:String,
                              @Path("productMetaid")productMetaid:String,
                              @Path("orgId")orgId:String): Observable<GetProductDetails>

    /**
     * searchKey is encoded = true here but not in cancellableSearchInOrder, so for exchanges the
     * caller must write a space as %20 itself, while order search encodes it automatically.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/CustomerExchangeSearch/{searchKey}/{organisation_id}/{page}")
    fun cancellableSearchInExchange(@Path("searchKey",encoded = true)searchKey:String,
                                  @Path("organisation_id")organisation_id:String,
                                  @Path("page")page:Int): Call<ExchangeListResponse>

    /**
     * page comes before storeId here, whereas cancellableSearchInOrderBYStore puts storeId before
     * page.
     */
    @GET("ecommerce_retail_store/ExchangeWithRetailer/CustomerExchangeSearch/{searchKey}/{organisation_id}/{page}/{storeId}")
    fun cancellableSearchInExchangeByStore(@Path("searchKey",encoded = true)searchKey:String,
                                          @Path("organisation_id")organisation_id:String,
                                          @Path("page")page:Int,
                                              @Path("storeId")storeId:Int): Call<ExchangeListResponse>

    /**
     * Takes the transaction id as a String, as updatePaymentStatus and updateOrderStatus do.
     */
    @GET("order_historydtls/EcommerceOrderHistory/OrderHistoryDtlsByOrderId/{transactionId}")
    fun getOrderStatusHistoryByOrderId(@Path("transactionId")transactionId: String): Observable<OrderStatusHistoryList>

    /**
     * Same UpdateCatalog path as editCatalog, but with an Int id, an UpdateProductStatus body and
     * a raw reply; editCatalog sends AddCatalogRequest with a String id and parses
     * EditCatalogResponse.
     */
    @PUT("ecommerce_product/EcommerceProduct/UpdateCatalog/{catalog_id}")
    fun updateCatalogSequence(@Path("catalog_id")catalog_id:Int,
                        @Body updateProductStatus: UpdateProductStatus): Observable<ResponseBody>

    /**
     * Same PUT path as closeExchange; the CloneExchangeRequest body here versus
     * CloseExchangeRequest there is the difference.
     */
    @PUT("ecommerce_product_admin/EcommerceProductAdmin/UpdateCustomerExchangeStatus/{exchange_id}")
    fun allowEditInExchange(@Path("exchange_id")exchange_id:Int,
                              @Body updateProductStatus: CloneExchangeRequest): Observable<ResponseBody>

    /**
     * Both ids are Ints; the UpdateProductStatus body is shared with the section and catalog
     * updates.
     */
    @PUT("ecommerce_product/EcommerceProduct/UpdateProductStatus/{productID}/{organizationId}")
    fun updateProductStatus(@Path("productID")productID:Int,
                            @Path("organizationId")organizationId:Int,
                            @Body updateProductStatus: UpdateProductStatus): Observable<ResponseBody>

    /**
     * Same path and body as updateOffers; this one returns the reply raw, while updateOffers
     * parses AddOfferResponse.
     */
    @PUT("ecommerce_product/EcommerceProduct/updateOffer/{offer_id}")
    fun updateOffer(@Path("offer_id")offer_id:Int,@Body updateOfferRequest: UpdateOfferRequest): Observable<ResponseBody>

    /**
     * Variant-path counterpart of updateOffer with the same body type.
     */
    @PUT("ecommerce_product/EcommerceProduct/updateOfferWithProductVariant/{offer_id}")
    fun updateOfferVarient(@Path("offer_id")offer_id:Int,@Body updateOfferRequest: UpdateOfferRequest): Observable<ResponseBody>

    /**
     * Same request as updateOffer, with the reply parsed as AddOfferResponse.
     */
    @PUT("ecommerce_product/EcommerceProduct/updateOffer/{offer_id}")
    fun updateOffers(@Path("offer_id")offer_id:Int,@Body updateOfferRequest: UpdateOfferRequest): Observable<AddOfferResponse>

    /**
     * The UpdateSectionHome body is applied to the section named by the Int id in the path.
     */
    @PUT("ecommerce_product/EcommerceProduct/UpdatOffereHomeSection/{section_id}")
    fun updateSectionHome(@Path("section_id")section_id:Int,@Body updateOfferRequest: UpdateSectionHome): Observable<ResponseBody>

    /**
     * searchKey is percent-encoded by Retrofit, so "a b" becomes a%20b; the Call can be cancelled
     * while in flight.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/searchorderHistory/{searchKey}/{organisation_id}/{page}")
    fun cancellableSearchInOrder(@Path("searchKey")searchKey:String,
                                  @Path("organisation_id")organisation_id:String,
                                  @Path("page")page:Int): Call<OrderList>
    /**
     * Path order is searchKey, organisation_id, storeId, page.
     */
    @GET("ecommerce_retail_store/OrderHistoryWithRetailer/searchorderHistory/{searchKey}/{organisation_id}/{storeId}/{page}")
    fun cancellableSearchInOrderBYStore(@Path("searchKey")searchKey:String,
                            @Path("organisation_id")organisation_id:String,
                            @Path("storeId")storeId:Int,
                            @Path("page")page:Int): Call<OrderList>

    /**
     * user_id and page are Ints and the organisation id a String; page sits between them in the
     * path.
     */
    @GET("ecommerce_customer_new/EcommerceCustomerNew/orderHistoryWithPaginationWithOrganisation/{user_id}/{page}/{organisation_id}")
    fun getCustomerOrderHistoryPaginated(@Path("user_id") user_id:Int,
                                 @Path("page")page:Int,
                                 @Path("organisation_id")organisation_id:String): Observable<OrderHistory>

    /**
     * The body parameter is named updateProductStatus but typed UpdatePaymentStatusRequest.
     */
    @PUT("ecommerce_product_admin/EcommerceProductAdmin/UpdateOrderPaymentStatus/{transactionId}")
    fun updatePaymentStatus(@Path("transactionId")transactionId:String,
                        @Body updateProductStatus: UpdatePaymentStatusRequest): Observable<ResponseBody>

    /**
     * A String organization id here, while createNewStore sends an Int org id to a different
     * update path; both parse OrganizationUpdateResponse.
     */
    @PUT("ecommerce_organisation/EcommerceOrganisation/updateOrganisationInformation/{organizationId}")
    fun updateOrganization(@Path("organizationId")organizationId:String,
                            @Body organizationUpdateRequest: OrganizationUpdateRequest): Observable<OrganizationUpdateResponse>

    /**
     * The body is an OtpStatus; the org id is a String.
     */
    @PUT("ecommerce_product_admin/EcommerceProductAdmin/UpdateOtpSettings/{org_id}")
    fun updateOtpStatus(@Path("org_id")org_id:String,@Body otpStatus: OtpStatus): Observable<ResponseBody>

    /**
     * Takes an UpdateOrderStatus body, addressed by a String transaction id.
     */
    @PUT("ecommerce_product/EcommerceProduct/changeOrderStatus/{transaction_id}")
    fun updateOrderStatus(@Path("transaction_id")transaction_id:String,
                        @Body updateProductStatus: UpdateOrderStatus): Observable<ResponseBody>

    /**
     * Both ids are Strings; getCustomerTypeList reads a type list with no arguments.
     */
    @PUT("ecommerce_customer_admin/EcommerceCustomerAdmin/UpdateCustomerType/{organisation_id}/{user_id}")
    fun updateCustomerType(@Path("organisation_id")organisation_id: String,
                          @Path("user_id")user_id:String,
                          @Body updateProductStatus: UpdateCustomerTypeRequest): Observable<ResponseBody>

    /**
     * No arguments, so the URL is fixed.
     */
    @GET("ecommerce_customer_admin/EcommerceCustomerAdmin/customerTypeListFromMaster")
    fun getCustomerTypeList(): Observable<GetCustomerTypeResponse>

    /**
     * PUT with no path ids, so the body carries all the data.
     */
    @PUT("ecommerce_product_admin/EcommerceProductAdmin/updateAllProductStockStoreSpecific")
    fun updateAllProductStockStoreSpecific(@Body updateProductStatus: UpdateStockStoreSpecific): Observable<ResponseBody>

    /**
     * Same service as the call above but a different path and an UpdateStock body.
     */
    @PUT("ecommerce_product_admin/EcommerceProductAdmin/updateStockStoreSpecific")
    fun updateRetailerStocks(@Body updateProductStatus: UpdateStock): Observable<ResponseBody>


    /**
     * The arguments are user then organisation, but the path places org_id first; Retrofit binds
     * by name, so ("u1", "o9") yields customerRemarksList/o9/u1.
     */
    @GET("ecommerce_customer_admin/EcommerceCustomerAdmin/customerRemarksList/{org_id}/{userId}")
    fun getCustomerDemoList(@Path("userId")user_id:String,
                            @Path("org_id") organisation_id:String): Observable<CustomerDemoResponse>

    /**
     * Posts a RegisterCustomerDemoRequest to the AddCustomerRemarks path.
     */
    @POST("ecommerce_customer_admin/EcommerceCustomerAdmin/AddCustomerRemarks")
    fun registerCustomerDemo(@Body updateProductStatus: RegisterCustomerDemoRequest): Observable<ResponseBody>

    /**
     * SendNotificationRequest is written with its full customer-package name because that simple
     * name already refers to the imported api data class used by sendNotification.
     */
    @POST("ecommerce_customer_admin/EcommerceCustomerAdmin/sendNotifications")
    fun updateNotification(@Body updateProductStatus: com.app.retail360retailer.api.ecommerce.data.customer.SendNotificationRequest): Observable<ResponseBody>

    @Multipart
    @POST("aws_portal_upload/awsResourceUploadController/uploadToS3Bucket/{userId}")
    fun uploadChatImage(@Path("userId")userId:String,@Part file: MultipartBody.Part): Observable<ChatImageResponse>

    /**
     * An OfferNotificationRequest body; the reply is raw.
     */
    @POST("ecommerce_product/EcommerceProduct/sendOfferNotification")
    fun sendOfferNotification(@Body sendOTPRequest: OfferNotificationRequest): Observable<ResponseBody>

    /**
     * A cancellable Call for customer lookup; searchKey is percent-encoded before insertion.
     */
    @GET("retcustomer_notify/EcommerceNotification/CustomerSearchingByPhoneNoOrName/{searchkey}/{organisation_id}")
    fun searchCustomersCancellable(@Path("searchkey")searchKey:String,
                                  @Path("organisation_id")organisation_id:String): Call<CustomerList>

    /**
     * Both ids are Strings; the reply is parsed into ProductVarientList.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/productMetaList/{product_id}/{organisation_id}")
    fun getProductVariants(@Path("product_id")product_id:String,
                         @Path("organisation_id")organisation_id:String): Observable<ProductVarientList>

    /**
     * Four Int segments, all required in the path, starting with the configuration id.
     */
    @DELETE("ecommerce_consumer_configuration/EcommerceConsumerConfiguration/deleteConsumerConfiguration/{consumer_configuration_id}/{retailer_store_store_id}/{organisation_id}/{category_id}")
    fun deleteConsumerConfiguration(@Path("consumer_configuration_id")consumer_configuration_id:Int,
    @Path("retailer_store_store_id")retailer_store_store_id:Int,@Path("organisation_id")organisation_id:Int,@Path("category_id")category_id:Int): Observable<ResponseBody>

    /**
     * Unlike the delete call, this path has no configuration id; three Int ids plus an
     * UpdateConsumerConfigurarionReq body.
     */
    @PUT("ecommerce_consumer_configuration/EcommerceConsumerConfiguration/UpdateConsumerConfiguration/{retailer_store_store_id}/{organisation_id}/{category_id}")
    fun updateConsumerConfiguration(@Path("retailer_store_store_id")retailer_store_store_id:Int,
            @Path("organisation_id")organisation_id:Int,@Path("category_id")category_id:Int,
                                    @Body noti: UpdateConsumerConfigurarionReq): Observable<ResponseBody>

    /**
     * Posts an AddConsumerConfigurarionReq; the reply is raw.
     */
    @POST("ecommerce_consumer_configuration/EcommerceConsumerConfiguration/addConsumerConfigurarion")
    fun addConsumerConfigurarion(@Body noti: AddConsumerConfigurarionReq): Observable<ResponseBody>

    /**
     * Posts an AddCommentRequest; getCommentsByExchangeId reads comments back by exchange id.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/AddExchangeDeviveCommetns")
    fun addCommentsInExchange(@Body request: AddCommentRequest): Observable<ResponseBody>

    /**
     * Three methods post the same AddCustomerRequest to different paths and all parse
     * AddCustomerResponse; updateCustomer reuses the type for edits.
     */
    @POST("ecommerce_customer_admin/EcommerceCustomerAdmin/AddCustomer")
    fun addCustomer(@Body request: AddCustomerRequest): Observable<AddCustomerResponse>

    /**
     * Same body and reply types as addCustomer, on the AddCustomerWithRetailStoreId path.
     */
    @POST("ecommerce_customer_admin/EcommerceCustomerAdmin/AddCustomerWithRetailStoreId")
    fun addCustomerWithRetailStoreId(@Body request: AddCustomerRequest): Observable<AddCustomerResponse>

    /**
     * Same body and reply types again, under the EcommerceCustomerNew service.
     */
    @POST("ecommerce_customer_new/EcommerceCustomerNew/AddCustomerWithRetailer")
    fun addCustomerWithRetailer(@Body request: AddCustomerRequest): Observable<AddCustomerResponse>

    /**
     * Shares AddEmployeeRequest and AddEmployeeResponse with editEmployee.
     */
    @POST("ecommerce_employee/EcommerceEmployee/AddEmployee")
    fun addEmployee(@Body addEmployeeRequest: AddEmployeeRequest): Observable<AddEmployeeResponse>

    /**
     * Posts an AddProductVariant body; the reply is raw.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/AddProductMetaWithImages")
    fun addProductVariant(@Body request: AddProductVariant): Observable<ResponseBody>

    /**
     * Posts a ReferralModel; getReferralProgram reads into the separate GetReferralProgram type.
     */
    @POST("ecommerce_product/EcommerceProduct/AddReferalProgram")
    fun addReferralProgram(@Body request: ReferralModel): Observable<ResponseBody>

    /**
     * PUT with no path id, so all the data travels in the CloseEnquiryStatus body.
     */
    @PUT("ecommerce_product/EcommerceProduct/updateEnquierystatus")
    fun closeEnquiryStatus(@Body request: CloseEnquiryStatus): Observable<ResponseBody>

    /**
     * Same path as allowEditInExchange, sending a CloseExchangeRequest instead.
     */
    @PUT("ecommerce_product_admin/EcommerceProductAdmin/UpdateCustomerExchangeStatus/{exchange_id}")
    fun closeExchange(@Path("exchange_id")exchange_id:Int,
                      @Body request: CloseExchangeRequest): Observable<ResponseBody>

    /**
     * The reply is parsed into CreateEnquiryCommunicationAdminResponse rather than returned raw.
     */
    @POST("ecommerce_product/EcommerceProduct/createEnquiryCommunicationAdmin")
    fun createEnquiryCommunicationAdmin(@Body request: CreateEnquiryCommunicationAdminRequest): Observable<CreateEnquiryCommunicationAdminResponse>

    /**
     * catalog_id and productId are Ints and the organisation id a String, in that path order.
     */
    @DELETE("ecommerce_product_admin/EcommerceProductAdmin/deleteProductFromCatalouge/{catalog_id}/{productId}/{organisation_id}")
    fun deleteProductFromCatalogSection(@Path("catalog_id")catalog_id:Int,
                                        @Path("productId")productId:Int,
                                        @Path("organisation_id")organisation_id:String): Observable<ResponseBody>

    /**
     * catalogId is a String here while updateCatalogSequence fills the same path with an Int; a
     * numeric id produces the same text either way, e.g. 12 and "12".
     */
    @PUT("ecommerce_product/EcommerceProduct/UpdateCatalog/{catalogId}")
    fun editCatalog(@Path("catalogId")catalogId:String,
                    @Body request: AddCatalogRequest): Observable<EditCatalogResponse>

    /**
     * orgId is a String and categoryId an Int; the reply is parsed into BrandWithCategoryList.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/getBrandListByCategoryId/{orgId}/{categoryId}")
    fun getBrandListByCategoryId(@Path("orgId")orgId:String,
                                 @Path("categoryId")categoryId:Int): Observable<BrandWithCategoryList>

    /**
     * One fixed numeric segment precedes the organisation id and cannot be set by callers.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/getMetaKeyValueListMetaId/2/{organisationId}")
    fun getBrandListByOrganisationId(@Path("organisationId")organisationId:String): Observable<BrandList>

    /**
     * A single String org id; the reply is parsed into CategoryListResponse.
     */
    @GET("retailer_dashboard/RetailerDashboard/CategoryDtlsByOrganisationId/{orgId}")
    fun getCategories(@Path("orgId")orgId:String): Observable<CategoryListResponse>

    /**
     * Store form of getEnquiryList under the EnquiryWithRetailer service, parsing the same
     * GetEnquiryList.
     */
    @GET("ecommerce_retail_store/EnquiryWithRetailer/getEnquiryList/{organizationId}/{storeId}")
    fun getEnquiryListByStore(@Path("organizationId")organizationId:String,
                              @Path("storeId")storeId:Int): Observable<GetEnquiryList>

    /**
     * The organisation id is a String and the user and exchange ids are Ints.
     */
    @GET("ecommerce_customer_new/EcommerceCustomerNew/getCustomerExchangeAns/{organisation_id}/{user_id}/{exchange_id}")
    fun getExchangeAnswers(@Path("organisation_id")organisation_id:String,
                           @Path("user_id")user_id:Int,
                           @Path("exchange_id")exchange_id:Int): Observable<ExchangeQuestionAnswersResponse>

    /**
     * filter is encoded = true, so the caller supplies it already encoded.
     */
    @GET("ret_customerdtls/RetailerDashboard/OrderStatusDtlsByDateOrganisationId/{filter}/{org_id}")
    fun getOrderStats(@Path("filter",encoded = true)filter:String,
                      @Path("org_id")organizationId:String): Observable<OrderStatusList>

    /**
     * Appends storeId last under the OrderHistoryWithRetailer service.
     */
    @GET("ecommerce_retail_store/OrderHistoryWithRetailer/OrderStatusDtlsByDateOrganisationId/{filter}/{org_id}/{storeId}")
    fun getOrderStatsByStore(@Path("filter",encoded = true)filter:String,
                             @Path("org_id")organizationId:String,
                             @Path("storeId")storeId:Int): Observable<OrderStatusList>

    /**
     * No filter segment; only the organisation id.
     */
    @GET("ret_customerdtls/RetailerDashboard/OrderStatusDtlsByOrganisationId/{organisationId}")
    fun getOrderStatusListWithNumbers(@Path("organisationId")organisationId:String): Observable<OrderStatusList>

    /**
     * The return type names the products-package ProductList in full to keep it apart from the
     * imported offers ProductList.
     */
    @GET("ecommerce_product_admin/EcommerceProductAdmin/productListByCategoryIdAndBrandId/{organisationId}/{categoryId}/{brandId}")
    fun productListByCategoryIdAndBrandId(@Path("organisationId")organisationId:String,
                                          @Path("categoryId")categoryId:String,
                                          @Path("brandId")brandId:String): Observable<com.app.retail360retailer.ui.ecommerce.products.data.ProductList>

    /**
     * Uses the same SendNotificationRequest type as sendNotification but a different path.
     */
    @POST("ecommerce_product/EcommerceProduct/sendcatalogueNotification")
    fun sendcatalogueNotification(@Body request: SendNotificationRequest): Observable<ResponseBody>

    /**
     * Posts a ShareTrackingRequest; the reply is raw.
     */
    @POST("ecommerce_product_admin/EcommerceProductAdmin/ecommerceShare")
    fun shareTracking(@Body request: ShareTrackingRequest): Observable<ResponseBody>

    /**
     * PUT with an Int org id and the shared AddBrandRequest body.
     */
    @PUT("ecommerce_organisation/EcommerceOrganisation/UpdateSignUpSettings/{orgId}")
    fun signupMandatory(@Path("orgId")orgId:Int,
                        @Body request: AddBrandRequest): Observable<ResponseBody>

    /**
     * The category id is an Int and the organisation id a String; the body is
     * UpdateCategoryStatus.
     */
    @PUT("ecommerce_product_admin/EcommerceProductAdmin/UpdateCategory/{category_id}/{organisation_id}")
    fun updateCategoryStatus(@Path("category_id")category_id:Int,
                             @Path("organisation_id")organisation_id:String,
                             @Body request: UpdateCategoryStatus): Observable<ResponseBody>

    /**
     * user_id is an Int here, while getCustomerDemoList and updateCustomerType take the user id as
     * a String.
     */
    @PUT("ecommerce_customer_admin/EcommerceCustomerAdmin/updateCustomerInfo/{user_id}/{organisation_id}")
    fun updateCustomer(@Path("user_id")user_id:Int,
                       @Path("organisation_id")organisation_id:String,
                       @Body request: AddCustomerRequest): Observable<ResponseBody>

    // Shared service instance bound to the backend base URL
    companion object : NetworkService<AWSEcommerceAPI>("https://api.retail-backend.example/flaskapp/", AWSEcommerceAPI::class.java)
}
