/*
 * Declares the HTTP calls of a Retrofit service: each method's annotation gives the relative path,
 * @Path arguments fill the braced segments, and @Body objects become the POST body. Each call
 * returns an RxJava Observable whose result is decoded into the named response class. The
 * companion object inherits from NetworkService with the base URL and this interface's class, so
 * NetworkService's members are reached through AWSRetailerAPI's companion.
 */
package com.app.retail360retailer.api

import com.app.retail360retailer.api.data.GenerateActivationCodeRequest
import com.app.retail360retailer.api.data.GetTotalActivationDtls
import com.app.retail360retailer.api.data.ParentWalletTransferChildListByChnnl.ParentWalletTransferChildListByChnnlId
import com.app.retail360retailer.api.data.activationcode.GetgenerateActivationCodeResponse
import com.app.retail360retailer.api.data.codemore.GetCodeandmore
import com.app.retail360retailer.api.data.distributionchannel.GetDistributionHirarchy
import com.app.retail360retailer.api.data.login.GetMeeProtectLoginDtlsResponse
import com.app.retail360retailer.api.data.plan.GetRetailerProductsPlan
import com.app.retail360retailer.api.data.product.GetRetailerProduct
import com.app.retail360retailer.api.data.reload.GetReloadPlan
import com.app.retail360retailer.api.data.transactionhistory.GetTransferHistory
import com.app.retail360retailer.api.data.wallettransfer.WalletTransferRequest
import com.app.retail360retailer.api.data.wallettransfer.WalletTransferResponse
import com.app.retail360retailer.ui.dashboard.data.NotificationRequest
import com.app.retail360retailer.utils.NetworkService
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AWSRetailerAPI {

    /**
     * Retrofit matches the placeholder by the annotation's name "mobileNo", not by the parameter
     * name moileNo, so renaming the parameter is harmless but changing the annotation string
     * breaks the URL.
     */
    @GET("meprotect_mail/CommunicationAPI/SigninByContactNumber/{mobileNo}")
    fun getMeeProtectLoginDetails(
        @Path("mobileNo") moileNo: String
    ): Observable<GetMeeProtectLoginDtlsResponse>

    @GET("meprotect_mail/CommunicationAPI/MeeprotectChannelDtlsByChnnlId/{channelUserID}")
    fun getDistributionChannel(
        @Path("channelUserID") channelUserID: String
    ): Observable<GetDistributionHirarchy>

    @GET("meprotect_mail/CommunicationAPI/ParentWalletTransferChildListByChnnlId/{channelUserID}")
    fun parentWalletChildList(
        @Path("channelUserID") channelUserID: String
    ): Observable<ParentWalletTransferChildListByChnnlId>


    /**
     * No request is sent until the returned Observable is subscribed, and each subscription makes
     * its own request.
     */
    @POST("meprotect_mail/CommunicationAPI/GenerateActivationCode")
    fun generateActivationcode(
        @Body generateActivationCodeRequest: GenerateActivationCodeRequest
    ): Observable<GetgenerateActivationCodeResponse>

    @GET("meprotect_mail/CommunicationAPI/RetailerDashboardDtls/{userId}")
    fun getdashboard(
        @Path("userId") userId: String
    ): Observable<GetDashboardDetails>

    /**
     * This call goes to ChannelWalletAmountByChnlId while getCodeMore goes to WalletBalance; both
     * responses are read into GetCodeandmore, so its fields are filled from whichever of those
     * endpoints was called.
     */
    @GET("meprotect_mail/CommunicationAPI/ChannelWalletAmountByChnlId/{userId}")
    fun getWalletBalance(
        @Path("userId") userId: String
    ): Observable<GetCodeandmore>

    @GET("meprotect_mail/CommunicationAPI/WalletBalance/{userId}")
    fun getCodeMore(
        @Path("userId") userId: String
    ): Observable<GetCodeandmore>

    @GET("meprotect_mail/CommunicationAPI/TotalActivationDtls/{channel_userId}")
    fun getTotalActivationDtls(
        @Path("channel_userId") channel_userId: String
    ): Observable<GetTotalActivationDtls>

    /**
     * Path values are URL-encoded by default, so a date like 01/02 becomes 01%2F02 and stays one
     * segment; the server receives startDt and endDt in whatever text format the caller passes.
     */
    @GET("meprotect_mail/CommunicationAPI/TotalActivationDtlsByChnIdDate/{channelUserId}/{startDt}/{endDt}")
    fun getDateWiseFilter(
        @Path("channelUserId") channelUserId: String,
        @Path("startDt") startDt: String,
        @Path("endDt") endDt: String
    ): Observable<GetTotalActivationDtls>

    /**
     * Today's activations, birthdays and anniversaries are all decoded into
     * GetTotalActivationDtls, the same class used for the totals.
     */
    @GET("meprotect_mail/CommunicationAPI/TodayActivationDtls/{channel_userId}")
    fun getTodayActivationDtls(
        @Path("channel_userId") channel_userId: String
    ): Observable<GetTotalActivationDtls>

    @GET("meprotect_mail/CommunicationAPI/UserBirthdayDtls/{channel_userId}")
    fun getUserBirthdayDtls(
        @Path("channel_userId") channel_userId: String
    ): Observable<GetTotalActivationDtls>

    @GET("meprotect_mail/CommunicationAPI/UserAniversaryDtls/{channel_userId}")
    fun getUserAniversaryDtls(
        @Path("channel_userId") channel_userId: String
    ): Observable<GetTotalActivationDtls>

    /**
     * Takes no argument, so every caller gets the same plan list.
     */
    @GET("meprotect_mail/CommunicationAPI/MeeprotectRetailerProductPlans")
    fun getReload(): Observable<GetReloadPlan>

    /**
     * The transfer details travel in the POST body rather than in the URL.
     */
    @POST("meprotect_mail/CommunicationAPI/WalletTransferToChild")
    fun transferWalletBalance(@Body walletTransferRequest: WalletTransferRequest): Observable<WalletTransferResponse>

    @GET("meprotect_mail/CommunicationAPI/WalletTransferHistoryByParentId/{channelUserID}")
    fun transferHistory(
        @Path("channelUserID") channelUserID: String
    ): Observable<GetTransferHistory>

    @GET("meprotect_mail/CommunicationAPI/MeeprotectProductsByChnnlId/{channelUserID}")
    fun getRetailerProduct(
        @Path("channelUserID") channelUserID: String
    ): Observable<GetRetailerProduct>

    @GET("meprotect_mail/CommunicationAPI/RetailerProductsPlan/{prod_id}")
    fun getRetailerProductsPlan(
        @Path("prod_id") prod_id: String
    ): Observable<GetRetailerProductsPlan>

    /**
     * The raw ResponseBody is returned undecoded, so the subscriber has to read or close it to
     * free the connection.
     */
    @POST("meprotect_mail/CommunicationAPI/sendAppPushNotifications")
    fun sendNotification(@Body notificationRequest: NotificationRequest): Observable<ResponseBody>

    companion object : NetworkService<AWSRetailerAPI>(
        "https://api.example/",
        AWSRetailerAPI::class.java
    )
}
