/*
 * Declares the Retrofit contract for the mobile protection backend. Each method maps one HTTP
 * request to an RxJava Observable of a parsed model. The companion object builds the client from a
 * base URL and this interface. Callers get the instance through the companion, and a request runs
 * only once its Observable is subscribed.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data

import com.app.retail360retailer.ui.mobileprotectionplus.data.model.ClaimRequest
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.GetCustomerDetails
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.allcustomerlist.GetAllRequestListByStatusId
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.claimrequest.GetClaimrequestbyUserId
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.dashboard.MobileProtectionPlusDashboard
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.protectionplusdtls.ProtectionPlanDetailsByRetailerCode
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.regid.GetCustomerByRegId
import com.app.retail360retailer.utils.NetworkService

import io.reactivex.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AWSAPI {

    /**
     * The retailer code fills the last path segment, URL-encoded by Retrofit, and the JSON reply
     * is converted into the plan details model.
     */
    @GET("mobile_protection/MobileProtectionAPI/ProtectionPlanDetailsByRetailerCode/{retailercode}")
    fun getProtectionPlanDetailsByRetailerCode(@Path("retailercode") retailercode:String
    ):Observable<ProtectionPlanDetailsByRetailerCode>


    @GET("deltacore_services/DeltaCoreAPI/ProtectionDetailsByEmailId/{email}")
    fun getCustomersbyEmail(
        @Path("email") email: String
    ):Observable<GetCustomerDetails>


    /**
     * Both arguments are strings, so swapping them still compiles; callers must pass the retailer
     * code first and the request id second.
     */
    @GET("mobile_protection/MobileProtectionAPI/MobileProtectionClaimDetailsByRetailerCodeRequestId/{retcode}/{reqId}")
    fun getCustomersbyReq(
        @Path("retcode") retcode: String,
        @Path("reqId") reqId :String
    ):Observable<GetCustomerByRegId>



    /**
     * The claim is serialized as the JSON request body, and the reply is handed back as a raw
     * ResponseBody without being parsed.
     */
    @POST("mobile_protection/MobileProtectionAPI/ProtectionClaimRequest")
    fun claimRequest(
        @Body claimRequest: ClaimRequest
    ):Observable<ResponseBody>


    @GET("mobile_protection/MobileProtectionAPI/MobileProtectionClaimCountDetailsByRetailerCode/{retId}")
    fun getDashboard(
        @Path("retId") retId: String
    ):Observable<MobileProtectionPlusDashboard>


    @GET("mobile_protection/MobileProtectionAPI/UserProtectionClaimDetailsByRetailerCodeStatusId/{retcode}/{statusId}")
    fun getAllRequestListByStatusId(
        @Path("retcode") retcode: String,
        @Path("statusId") statusId :String
    ):Observable<GetAllRequestListByStatusId>

    @GET("mobile_protection/MobileProtectionAPI/MobileProtectionClaimDetailsByUserId/{userId}")
    fun claimDetailsByUserId(
        @Path("userId") userId: String
    ):Observable<GetClaimrequestbyUserId>




    /**
     * The companion extends NetworkService with this interface and base URL, which is how
     * AWSAPI.getInstance() is reached. Every relative path above is resolved against that base,
     * and Retrofit requires the base to end with a slash.
     */
    companion object : NetworkService<AWSAPI>(
        baseUrl = "https://protection-api.example/flaskapp/",
        apiClass = AWSAPI::class.java
    )
}
