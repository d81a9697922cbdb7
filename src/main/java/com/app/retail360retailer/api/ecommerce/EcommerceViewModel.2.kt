package com.app.retail360retailer.api.ecommerce

import androidx.lifecycle.MutableLiveData
import com.app.retail360retailer.api.data.ParentWalletTransferChildListByChnnl.ParentWalletTransferChildListByChnnlId
import com.app.retail360retailer.api.data.login.GetMeeProtectLoginDtlsResponse
import com.app.retail360retailer.api.ecommerce.data.EditCatalogResponse
import com.app.retail360retailer.api.ecommerce.data.businessprofile.GetBusinessProfiles
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogResponse
import com.app.retail360retailer.api.ecommerce.data.cataloglist.GetCatalogList
import com.app.retail360retailer.api.ecommerce.data.communication.GetCommunicationList
import com.app.retail360retailer.api.ecommerce.data.currency.GetCurrency
import com.app.retail360retailer.api.ecommerce.data.enquiry.GetEnquiryList
import com.app.retail360retailer.api.ecommerce.data.enquiry.createEnquiryCommunicationAdmin.CreateEnquiryCommunicationAdminResponse
import com.app.retail360retailer.api.ecommerce.data.enquiry.type.AddEnquiryTypeResponse
import com.app.retail360retailer.api.ecommerce.data.metakeyvaluelist.GetMetaKeyValueListLikeMeta
import com.app.retail360retailer.api.ecommerce.data.metatag.GetMetaTag
import com.app.retail360retailer.api.ecommerce.data.metatag.value.GetMetaTagValue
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
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.api.ecommerce.data.varient.AddVarientResponse
import com.app.retail360retailer.api.ecommerce.data.verifyotp.CheckOTPResponse
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ui.ecommerce.brand.GetBrandlist
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.products.data.ProductVarientList
import com.app.retail360retailer.ui.ecommerce.products.data.RetailerStockList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.OrderHistory
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferCodeList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.ProductList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.VerifyOfferCodeResponse
import kotlin.Pair
import okhttp3.ResponseBody

// Holds the live-data holders for the e-commerce screens.
class EcommerceViewModel : BaseViewModel() {

    /**
     * This tag is a private constant string. No other class can read it.
     */
    private val TAG = "EcommerceViewModel"




    /**
     * The property and the function getCustomerListByStoreResponse() share a name. Kotlin allows
     * this because one is a property and the other a function, and both refer to the same holder.
     * Renaming one leaves the other in place.
     */
    val getCustomerListByStoreResponse: MutableLiveData<CustomerList> = MutableLiveData()

    /**
     * Every holder in this class starts with no value. Observers therefore receive nothing until
     * something is posted, and reading value before then yields null.
     */
    val parentWalletChildListResponse: MutableLiveData<ParentWalletTransferChildListByChnnlId> = MutableLiveData()

    val meeProtectLoginResponse: MutableLiveData<GetMeeProtectLoginDtlsResponse> = MutableLiveData()
    //fcm

    val sendFCMCodeResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    // Otp send
    val sendOtpResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    //Verify Otp
    val verifyOtprepos: MutableLiveData<CheckOTPResponse> = MutableLiveData()

    //Do registration
    val doRegisterrepos: MutableLiveData<DoRegisterResponses> = MutableLiveData()

    //Do Organization update
    val updateOrganizationrepo: MutableLiveData<OrganizationUpdateResponse> = MutableLiveData()

    //Currency
    val currencyrepo: MutableLiveData<GetCurrency> = MutableLiveData()

    //Do Business Profile
    val businessProfilerepo: MutableLiveData<GetBusinessProfiles> = MutableLiveData()

    //Upload file
    val uploadFileResponse: MutableLiveData<ChatImageResponse> = MutableLiveData()

    //Add Catalog
    val addCatalogResponse: MutableLiveData<AddCatalogResponse> = MutableLiveData()

    //Edit Catalog
    val editCatalogResponse: MutableLiveData<EditCatalogResponse> = MutableLiveData()

    //Get Catalog list
    val categoryListResponse: MutableLiveData<GetCatalogList> = MutableLiveData()

    //Get product list
    val productListResponse: MutableLiveData<GetProductListResponse> = MutableLiveData()

    //Add Group product
    val addProductResponse: MutableLiveData<AddCatalogProductWithMetaResponse> = MutableLiveData()

    //Get Tag
    val tagResponse: MutableLiveData<GetMetaTag> = MutableLiveData()

    //Get Tag Value
    val tagValueResponse: MutableLiveData<GetMetaTagValue> = MutableLiveData()

    //Add product variant
    val addVarientProductResponse: MutableLiveData<AddVarientResponse> = MutableLiveData()

    //Product dtls
    val productDtlsResponse: MutableLiveData<GetProductDetails> = MutableLiveData()

    //Edit Product
    val editProductResponse: MutableLiveData<EditProductResponse> = MutableLiveData()
    //Product Meta filter list
    val metaKeyValueListLikeMetaResponse: MutableLiveData<GetMetaKeyValueListLikeMeta> = MutableLiveData()

    /**
     * This holder is typed as a raw ResponseBody and is shared by every caller of
     * getCommonResponseBodyResponse(). Observers cannot tell which request produced a given value,
     * so each observer has to interpret the body itself.
     */
    val commonResponseBody: MutableLiveData<ResponseBody> = MutableLiveData()


    //Get referral details
    val getReferralResponse: MutableLiveData<GetReferralProgram> = MutableLiveData()

    //offer list
    val getOfferResponse: MutableLiveData<OfferList> = MutableLiveData()
    //enquiry
    val getenquiryResponse: MutableLiveData<GetEnquiryList> = MutableLiveData()
    //adddd enquirytype
    val addenquirytypeResponse: MutableLiveData<AddEnquiryTypeResponse> = MutableLiveData()

    val sendOfferNotificationResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    //loyalty
    val loyaltysettingResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    //adddd enquirytypeCommunication
    val createEnquiryCommunicationAdminResponse: MutableLiveData<CreateEnquiryCommunicationAdminResponse> = MutableLiveData()

    /**
     * Closing an enquiry is reported as a raw ResponseBody, on a holder separate from
     * createEnquiryCommunicationAdminResponse.
     */
    val closeEnquiryStatusResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    /**
     * This is returned unchanged by getCommunicationList().
     */
    val communicationResponse: MutableLiveData<GetCommunicationList> = MutableLiveData()

    val userReferalHistoryResponse: MutableLiveData<GetReferalHistory> = MutableLiveData()
    /**
     * This holder is private, so screens reach it only through
     * getorderHistoryWithOutProuctResponse(), which hands back this same instance. A screen can
     * observe and post to it but cannot replace it.
     */
    private val orderHistoryWithOutProuctResponse: MutableLiveData<GetorderHistoryWithOutProuct> = MutableLiveData()



    /**
     * Each getter in this class returns the holder instance itself, not a copy. An observer added
     * through the getter sees every value posted through the property, and the reverse is also
     * true.
     */
    fun getCustomerListByStoreResponse(): MutableLiveData<CustomerList>{
        return getCustomerListByStoreResponse
    }

    //FCM
    fun getFCMResponse(): MutableLiveData<ResponseBody> {
        return sendFCMCodeResponse
    }

    // otp send
    fun getsendOtpResponseResponse(): MutableLiveData<ResponseBody> {
        return sendOtpResponse
    }

    //otp Verification
    fun getVarifyOtpResponse(): MutableLiveData<CheckOTPResponse> {
        return verifyOtprepos
    }

    //Do registration
    fun getDoRegisterResponse(): MutableLiveData<DoRegisterResponses> {
        return doRegisterrepos
    }
    //Update Organization
    fun getUpdateOrganizationResponse(): MutableLiveData<OrganizationUpdateResponse> {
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
        return categoryListResponse
    }

    //Get product Response
    fun getproductListResponse(): MutableLiveData<GetProductListResponse> {
        return productListResponse
    }

    //add product variant
    fun getAddProductVarientResponse(): MutableLiveData<AddVarientResponse> {
        return addVarientProductResponse
    }

    //Product dtls
    fun getproductDtlsResponse(): MutableLiveData<GetProductDetails> {
        return productDtlsResponse
    }

    fun getMetaKeyValueListLikeMetazResponse(): MutableLiveData<GetMetaKeyValueListLikeMeta> {
        return metaKeyValueListLikeMetaResponse
    }

    /**
     * This returns commonResponseBody itself, so every screen using it shares one value.
     */
    fun getCommonResponseBodyResponse(): MutableLiveData<ResponseBody> {
        return commonResponseBody
    }

    //Get Referral Response
    fun getRefferalProgramResponse(): MutableLiveData<GetReferralProgram> {
        return getReferralResponse
    }

    //Get Offer  Response
    fun getOfferListREsponse(): MutableLiveData<OfferList> {
        return getOfferResponse
    }
    //Get enquiry
    fun getEnquiryREsponse(): MutableLiveData<GetEnquiryList> {
        return getenquiryResponse
    }
    // add enquiry
    fun getAddEnquiryResponse(): MutableLiveData<AddEnquiryTypeResponse> {
        return addenquirytypeResponse
    }
    /**
     * This returns sendOfferNotificationResponse, which is distinct from sendNotificationResponse
     * and the other notification holders.
     */
    fun getsendOfferResponse(): MutableLiveData<ResponseBody> {
        return sendOfferNotificationResponse
    }

    fun getloyaltySettingResponse(): MutableLiveData<ResponseBody> {
        return loyaltysettingResponse
    }

    // add enquiry Communication
    fun getcreateEnquiryCommunicationAdminResponse(): MutableLiveData<CreateEnquiryCommunicationAdminResponse> {
        return createEnquiryCommunicationAdminResponse
    }

    fun getcloseEnquiryStatusResponse(): MutableLiveData<ResponseBody> {
        return closeEnquiryStatusResponse
    }

    fun getCommunicationList(): MutableLiveData<GetCommunicationList> {
        return communicationResponse
    }

    /**
     * This getter and getuserReferralHistoryResponsedata() both return userReferalHistoryResponse.
     * A value posted for either caller reaches observers of both. Splitting them needs a second
     * holder.
     */
    fun getUserReferralResponse(): MutableLiveData<GetReferalHistory> {
        return userReferalHistoryResponse
    }

    /**
     * This returns the same holder as getUserReferralResponse(), so the two names always stay in
     * step.
     */
    fun getuserReferralHistoryResponsedata(): MutableLiveData<GetReferalHistory> {
        return userReferalHistoryResponse
    }

    fun getorderHistoryWithOutProuctResponse(): MutableLiveData<GetorderHistoryWithOutProuct> {
        return orderHistoryWithOutProuctResponse
    }


    //notification code
    val sendNotificationResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    val getBrandListResponse: MutableLiveData<GetBrandlist> = MutableLiveData()

    val productReplicationResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    val getProductIdsAndDetailsResponse: MutableLiveData<ProductList> = MutableLiveData()

    val verifyOfferCodeResponse: MutableLiveData<VerifyOfferCodeResponse> = MutableLiveData()

    val addOfferCodeResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    val getOfferCodeListResponse: MutableLiveData<OfferCodeList> = MutableLiveData()

    val getCaegoryListResponse: MutableLiveData<GetCategoryList> = MutableLiveData()
    //Get brand category
    val getBrandListByCategoryResponse: MutableLiveData<GetBrandListByCategory> = MutableLiveData()

    //Get product list by brand and category
    val getProductListbybrandcatIDResponse: MutableLiveData<GetProductListByCategoryandBrand> = MutableLiveData()

    //Synce product
    val productsyncResponse: MutableLiveData<ProductSynchronizationResponse> = MutableLiveData()
    //Brandlist response
    val brandListResponse: MutableLiveData<BrandList> = MutableLiveData()
    //Product list by category and brand
    val productListByCatIdBrandIdResponse: MutableLiveData<com.app.retail360retailer.ui.ecommerce.products.data.ProductList> = MutableLiveData()
    //Product variant list
    val productVarientListResponse: MutableLiveData<ProductVarientList> = MutableLiveData()
    //Stock list
    val stockListResponse: MutableLiveData<Pair<Int,RetailerStockList>> = MutableLiveData()
    /**
     * Several holders in this class carry a ResponseBody, but each is a separate instance. Posting
     * here is never seen by observers of any other ResponseBody holder.
     */
    val updateStock: MutableLiveData<ResponseBody> = MutableLiveData()
    //cust List response
    val getCustomersListResponse: MutableLiveData<CustomerList> = MutableLiveData()
    //cust List status filter
    val getCustomersListFilterResponse: MutableLiveData<CustomerList> = MutableLiveData()
    //order List
    val getOrderListResponse: MutableLiveData<OrderList> = MutableLiveData()
    //order status update
    val updateOrderStatusResponse: MutableLiveData<Pair<OrderList.Order ,Int> > = MutableLiveData()
    //order status update from customer view
    val updateOrderOfCustomerViewStatusResponse: MutableLiveData<Pair<OrderHistory.Order ,Int> > = MutableLiveData()
    /**
     * This holds a String, unlike updateOrderStatusResponse, which holds a Pair. Observers of the
     * two must be written separately.
     */
    val updateOrderStatusResponse2: MutableLiveData<String> = MutableLiveData()


    // get Cities
    val getCitiesResponse: MutableLiveData<GetCities> = MutableLiveData()

    val getRetailerDtlsByLocIdResponse: MutableLiveData<RetailerStore> = MutableLiveData()

    // add Customer Response
    val addCustomerResponse: MutableLiveData<com.app.retail360retailer.ui.ecommerce.order.data.AddCustomerResponse> = MutableLiveData()

    // update Customer Response
    val updateCustomerResonse: MutableLiveData<ResponseBody> = MutableLiveData()


    /**
     * This returns sendNotificationResponse only. sendNotificationWithKeyResponse and
     * sendNotificationWithIdsResponse are separate holders with no getter here.
     */
    fun getNotificationResponse(): MutableLiveData<ResponseBody> {
        return sendNotificationResponse
    }

    fun getGetBrandResponse(): MutableLiveData<GetBrandlist> {
        return getBrandListResponse
    }

    fun getProductIdsAndDetailsResponse(): MutableLiveData<ProductList> {
        return getProductIdsAndDetailsResponse
    }

    /**
     * This function has the same name as the property it returns. Both refer to the single
     * verifyOfferCodeResponse holder.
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
        return productsyncResponse
    }

    fun getProductVarientResponse(): MutableLiveData<ProductVarientList> {
        return productVarientListResponse
    }

    fun getupdateStockResponse(): MutableLiveData<ResponseBody> {
        return updateStock
    }

    fun getCustListResponse(): MutableLiveData<CustomerList> {
        return getCustomersListResponse
    }

    /**
     * This returns the status-filter holder, not getCustomersListResponse. The two customer lists
     * never overwrite each other.
     */
    fun getFilterStatusCategoryListResponse(): MutableLiveData<CustomerList> {
        return getCustomersListFilterResponse
    }

    fun getOrderListResponse(): MutableLiveData<OrderList> {
        return getOrderListResponse
    }

    /**
     * This returns the same instance that updateOrderStatusResponse exposes, with the Pair type
     * unchanged.
     */
    fun getupdateOrderStatusResponse(): MutableLiveData<Pair<OrderList.Order ,Int>> {
        return updateOrderStatusResponse
    }

    fun getupdateOrderOfCustomerViewStatusResponse(): MutableLiveData<Pair<OrderHistory.Order ,Int>> {
        return updateOrderOfCustomerViewStatusResponse
    }
    fun getupdateOrderStatusResponse2(): MutableLiveData<String> {
        return updateOrderStatusResponse2
    }

    fun getCitiesResponse(): MutableLiveData<GetCities> {
        return getCitiesResponse
    }

    fun getRetailerDtlsByLocIdResponse(): MutableLiveData<RetailerStore> {
        return getRetailerDtlsByLocIdResponse
    }

    /**
     * This return type is fully qualified, matching the property, because AddCustomerResponse is
     * not imported.
     */
    fun addCustomerResponse(): MutableLiveData<com.app.retail360retailer.ui.ecommerce.order.data.AddCustomerResponse> {
        return addCustomerResponse
    }

    fun updateCustomerResonse(): MutableLiveData<ResponseBody> {
        return updateCustomerResonse
    }


    // addManuallyMultipleCODOrder
    val addManuallyMultipleCODOrderResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    // getWishListResponse
    val getWishListResponse: MutableLiveData<com.app.retail360retailer.ui.ecommerce.services.customer.data.WishListList> = MutableLiveData()


    // getCartdata
    val getCartDataResponse: MutableLiveData<com.app.retail360retailer.ui.ecommerce.services.customer.data.CartList> = MutableLiveData()


    // customer order history
    val getCustomerOrderHistoryResponse: MutableLiveData<OrderHistory> = MutableLiveData()


    // notification
    val sendNotificationWithKeyResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    // notification
    val sendNotificationWithIdsResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    val addProductInCatalogResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    val setCatalogCategoryResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    val updateCatalogHomePageResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    val getOfferSectionListResponse: MutableLiveData<OfferSectionList> = MutableLiveData()

    /**
     * This shares the OfferList type with getOfferResponse, but it is its own instance, so the two
     * lists are observed independently.
     */
    val getOfferListOfSectionResponse: MutableLiveData<OfferList> = MutableLiveData()


    val addSectionResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    val updateSectionResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    val addOfferResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    val addOfferInSectionResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    val updateSectionHomePage: MutableLiveData<ResponseBody> = MutableLiveData()


    // variantTagListResponse
    val variantTagResponse: MutableLiveData<VariantTagResponse> = MutableLiveData()


    // group product
    val createNewProductResponse: MutableLiveData<CreateNewProductResponse> = MutableLiveData()

    val recentlyAddedProductsResponse: MutableLiveData<GetRecentProductList> = MutableLiveData()

    val getFilteredProductResponse: MutableLiveData<GetFilteredProducts> = MutableLiveData()

    val addProductVariantResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    /**
     * This is a separate holder from uploadFileResponse, even though both carry ChatImageResponse.
     * Posting to one does not notify observers of the other.
     */
    val uploadFileResponseWithTag: MutableLiveData<com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse> = MutableLiveData()

    // dashboard
    val dashboardOverviewResponse: MutableLiveData<DashboardOverviewResponse> = MutableLiveData()

    // dashboardVideoResponse
    val dashboardVideoResponse: MutableLiveData<DashboardVideoResponse> = MutableLiveData()

    // getCategoryList

    val getCategoryListResponse: MutableLiveData<GetOfferCatResponse> = MutableLiveData()


    // getBrands
    val getBrandWithCategoryListResponse: MutableLiveData<com.app.retail360retailer.ui.ecommerce.products.data.GetBrandResponse> = MutableLiveData()

    val getRecentProductListByCatIdResponse: MutableLiveData<ProductListResponse> = MutableLiveData()


    // deleteOfferFromSection
    val deleteOfferFromSectionResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    // deleteProductFromCatalog
    val deleteProductFromCatalogResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    // deleteCatalog
    val deleteCatalogResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    // deleteOfferSection
    val deleteOfferSectionResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    // customerDashboardDtls
    val customerDashboardDtlsResponse: MutableLiveData<CustomerDashboardDtlsResponse> = MutableLiveData()


    // statuslist
    val getOrderStatusListResponse: MutableLiveData<GetorderStatusReponse> = MutableLiveData()


    // getOrderStatusHistoryListResponse
    val getOrderStatusHistoryListResponse: MutableLiveData<NewOrderList> = MutableLiveData()

    // updateCatalogSequence
    val updateCatalogSequenceResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    // offerStatsRespons
    val offerStatsRespons: MutableLiveData<OfferStatsResponse> = MutableLiveData()

    val orderStatsResponse: MutableLiveData<OrderStatsResponse> = MutableLiveData()


    // updateOtpResponse
    val updateOtpResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    // customerDashboardMatricssResponse
    val customerDashboardMatricssResponse: MutableLiveData<CustomerDashboardMatriccsResponse> = MutableLiveData()
    //employeeListResponse
    val employeeListResponse: MutableLiveData<GetEmpListResponse> = MutableLiveData()

    /**
     * addemployeeResponse, editemployeeResponse and employeeListResponse all carry
     * GetEmpListResponse, but they are three distinct holders.
     */
    val addemployeeResponse: MutableLiveData<GetEmpListResponse> = MutableLiveData()
    //Get retail lcoation
    val retailLocationResponse: MutableLiveData<RetailDtlsResponse> = MutableLiveData()
    //editemployeeResponse
    val editemployeeResponse: MutableLiveData<GetEmpListResponse> = MutableLiveData()

    //get City Responser
    val getCityResponse: MutableLiveData<GetCityResponse> = MutableLiveData()
    //static filtered customers
    val getStaticFilteredCustomerResponse: MutableLiveData<GetStaticFilteredCustomerRespose> = MutableLiveData()


    // getNotificationHistoryResponse
    val getNotificationHistoryResponse: MutableLiveData<GetNotificationHistoryResponse> = MutableLiveData()


    val deleteOfferResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    val updateCategoryStatusResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    val updateOfferResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    val updateOffersResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    /**
     * This is a different type from GetStaticFilteredCustomerRespose, even though the names are
     * close. The two holders are not interchangeable.
     */
    val getStaticFilteredCustomerStoreResponse: MutableLiveData<GetStaticFilteredCustomerStoreRespose> = MutableLiveData()

    val updateNotificationResponse: MutableLiveData<RetailerNotificationUpdate> = MutableLiveData()

    // getExchangeDashboardResponse
    val getExchangeDashboardResponse: MutableLiveData<GetExchangeDashboardResponse> = MutableLiveData()

    // getLastTenExchangeResponse
    val getLastTenExchangeResponse: MutableLiveData<GetLastTenExchangeResponse> = MutableLiveData()

    // getExchangeRequestByStatusAndDateResponse
    val getExchangeRequestByStatusAndDateResponse: MutableLiveData<GetExchangeRequestByStatusAndDatereNonse> = MutableLiveData()

    val getExchangeAnswersResponse: MutableLiveData<GetAnswerResponse> = MutableLiveData()

    val closeExchangeResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    val cloneExchangeResponse: MutableLiveData<CloneResponse> = MutableLiveData()

    val getExchangeCommentsResponse: MutableLiveData<CommentsResponse> = MutableLiveData()

    /**
     * This carries the same CommentsResponse type as getExchangeCommentsResponse. The two are
     * still separate holders, so adding a comment does not post to the holder used for fetching
     * comments.
     */
    val addCommentInExchangeResponse: MutableLiveData<CommentsResponse> = MutableLiveData()

    val getOfferDataCountResponse: MutableLiveData<OfferDataCount> = MutableLiveData()

    // referral settings
    val updateReferralSettingsResponse: MutableLiveData<RefferSettingsResponse> = MutableLiveData()
    /**
     * This shares RefferSettingsResponse with updateReferralSettingsResponse, but reads and
     * updates are posted to different holders.
     */
    val getReferralSettingsResponse: MutableLiveData<RefferSettingsResponse> = MutableLiveData()


    /**Dashboard */
    // Dashboard order list
    val getOverviewOrderListResponse: MutableLiveData<DasboardOrderListResponse> = MutableLiveData()
    // Dashboard store view
    val getOverviewStoreViewResponse: MutableLiveData<DashboardStoreViewResponse> = MutableLiveData()
    // Dashboard product view
    val getOverviewProductViewResponse: MutableLiveData<DashboardProductViewResponse> = MutableLiveData()
    // Dashboard sales
    val getOverviewSalesResponse: MutableLiveData<DasboardSalesReponse> = MutableLiveData()

    // Update payment status request
    val updatePaymentStatusRequestResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    //Update the customer type
    val updateCustomerTypeResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    //Get the customer type
    val getCustomerTypeResponse: MutableLiveData<CustomerTypeResponse> = MutableLiveData()
    //Register Demo
    val registerCustomerDemoResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    //Get Demo
    val getCustomerDemoResponse: MutableLiveData<CustomerDemoResponse> = MutableLiveData()

    //Brand response
    val brandResponse: MutableLiveData<BrandResponse> = MutableLiveData()


    val loyalityCustomerListresponse: MutableLiveData<LoyalityCustomerListResponse> = MutableLiveData()

    val loyalityDashboardresponse: MutableLiveData<LoyalityDashBoardResponse> = MutableLiveData()

    val redeemCustomerWalletresponses: MutableLiveData<ResponseBody> = MutableLiveData()

    val loyalityTransactionresponse: MutableLiveData<LoyalityTransactionsResponseList> = MutableLiveData()


    val orderDtlsResponse: MutableLiveData<OrderResponse> = MutableLiveData()

    // getStoreList
    val storeResponse: MutableLiveData<GetBLResponse> = MutableLiveData()

    val getSignUpmandatoryResponse: MutableLiveData<SignUpmandatoryFieldsResponse> = MutableLiveData()


    val consumerAppDetailsResponse: MutableLiveData<ConsumerAppDetailsResponse> = MutableLiveData()

    val addconsumerAppResponse: MutableLiveData<ResponseBody> = MutableLiveData()

    val updateconsumerAppResponse: MutableLiveData<ResponseBody> = MutableLiveData()
    val deleteconsumerAppResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    val updatesellingpriceResponse: MutableLiveData<ResponseBody> = MutableLiveData()


    val sharetrackingResponse: MutableLiveData<ResponseBody> = MutableLiveData()



    val missOpportunityListresponse: MutableLiveData<MissOpportunityListResponse> = MutableLiveData()

    /**
     * This shares the MissOpportunityList type with ecommerceMissOpportunityresponse, but each
     * holder keeps its own last value.
     */
    val ecommerceMissOpportunityMappingresponse: MutableLiveData<MissOpportunityList> = MutableLiveData()

    val ecommerceMissOpportunityresponse: MutableLiveData<MissOpportunityList> = MutableLiveData()


}
