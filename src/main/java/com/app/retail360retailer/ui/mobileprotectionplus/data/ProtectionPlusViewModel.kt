/*
 * Fetches mobile protection data for the screens and exposes each result as LiveData. Every public
 * method follows the same path: it raises the shared processing flag and calls one endpoint of
 * AWSAPI or the e-commerce upload service. It then runs the work off the main thread and brings
 * the result back onto it. Finally it clears the flag and posts either the response or null. Each
 * subscription joins compositeDisposal, so its lifetime is tied to the view model.
 */
package com.app.retail360retailer.ui.mobileprotectionplus.data

import androidx.lifecycle.MutableLiveData

import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.ClaimRequest
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.GetCustomerDetails
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.allcustomerlist.GetAllRequestListByStatusId
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.claimrequest.GetClaimrequestbyUserId
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.dashboard.MobileProtectionPlusDashboard
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.protectionplusdtls.ProtectionPlanDetailsByRetailerCode
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.regid.GetCustomerByRegId

import okhttp3.MultipartBody
import okhttp3.ResponseBody

class ProtectionPlusViewModel : BaseViewModel() {
    private val scheduler: BaseSchedulerProvider =
        SchedulerProvider()

    /**
     * Both services are fetched when the view model is constructed, not on first use.
     */
    private val mobileProtectionService = AWSAPI.getInstance()
    private val AWSretailerService = AWSEcommerceAPI.getInstance()


    /**
     * Observers are not called until a request finishes, and a failed request sets the value to
     * null, so observers must treat null as the call having failed.
     */
    val customerEmailResponse = MutableLiveData<GetCustomerDetails>()
    val customerReqIdResponse = MutableLiveData<GetCustomerByRegId>()
    val claimReqResponse = MutableLiveData<ResponseBody>()
    val dashBoardResponse = MutableLiveData<MobileProtectionPlusDashboard>()
    val uploadFileResponse = MutableLiveData<ChatImageResponse>()
    val allRequestListByStatusIdResponse = MutableLiveData<GetAllRequestListByStatusId>()
    val claimrequestbyUserIdResponse = MutableLiveData<GetClaimrequestbyUserId>()
    val protectionPlanDetailsByRetailerCodeResponse = MutableLiveData<ProtectionPlanDetailsByRetailerCode>()



    fun getCustomersbyEmail(
        email: String
    ){
        // One processing flag is shared by every request here, so when two calls overlap, the
        // first to finish clears it while the other is still pending.
        isProcessing(true)
        mobileProtectionService.getCustomersbyEmail(
            email = email
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                // LiveData only accepts a value assignment on the main thread and throws
                // otherwise, so this depends on performOnBackOutOnMain delivering results there.
                customerEmailResponse.value = it
            },{
                // Network failures and HTTP error statuses raised by Retrofit's Rx adapter end
                // here; the stack trace is the only detail kept, because observers just receive
                // null.
                it.printStackTrace()
                isProcessing(false)
                customerEmailResponse.value =null
            })
            .addTo(compositeDisposal)
    }

    /**
     * regId is sent as the reqId path segment after the retailer code; for example, retcode R1 and
     * regId 42 request the claim path ending in R1/42.
     */
    fun getCustomersbyReq(
        retcode: String,
        regId :String
    ){
        isProcessing(true)
        mobileProtectionService.getCustomersbyReq(
            retcode = retcode,
            reqId = regId
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                customerReqIdResponse.value = it
            },{
                it.printStackTrace()
                isProcessing(false)
                customerReqIdResponse.value =null
            })
            .addTo(compositeDisposal)
    }


    /**
     * The raw ResponseBody is posted unread, and an OkHttp body stream can be consumed only once,
     * so only one observer can read its content.
     */
    fun claimRequest(
        request: ClaimRequest
    ){
        isProcessing(true)
        mobileProtectionService.claimRequest(
            claimRequest = request
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                claimReqResponse.value = it
            },{
                it.printStackTrace()
                isProcessing(false)
                claimReqResponse.value =null
            })
            .addTo(compositeDisposal)
    }

    /**
     * Unlike the other calls, this one goes through the e-commerce service with a multipart file
     * part and posts the upload result to uploadFileResponse.
     */
    fun uploadPhoto(userid: String, file: MultipartBody.Part){
        isProcessing(true)
        AWSretailerService.uploadChatImage(userId = userid,file = file)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                uploadFileResponse.value = it
            },{
                it?.printStackTrace()
                isProcessing(false)
                uploadFileResponse.value =null
            }).addTo(compositeDisposal)
    }


    fun getDashBoard(retId : String){
        isProcessing(true)
        mobileProtectionService.getDashboard(
            retId = retId
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                dashBoardResponse.value = it
            },{
                it.printStackTrace()
                isProcessing(false)
                dashBoardResponse.value = null
            })
            .addTo(compositeDisposal)
    }


    /**
     * retId is forwarded as the retcode path segment, followed by statusId; for example, R1 and 2
     * request the list path ending in R1/2.
     */
    fun getAllRequestListByStatusId(
        retId : String,
        statusId :String
    ){
        isProcessing(true)
        mobileProtectionService.getAllRequestListByStatusId(
            retcode = retId,
            statusId = statusId
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                allRequestListByStatusIdResponse.value = it
            },{
                it.printStackTrace()
                isProcessing(false)
                allRequestListByStatusIdResponse.value =null
            })
            .addTo(compositeDisposal)
    }

    fun claimDetailsByUserId(
         userId : String
    ){
        isProcessing(true)
        mobileProtectionService.claimDetailsByUserId(
            userId =userId
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                claimrequestbyUserIdResponse.value = it
            },{
                it.printStackTrace()
                isProcessing(false)
                claimrequestbyUserIdResponse.value = null
            })
            .addTo(compositeDisposal)
    }


    /**
     * Repeated calls start independent subscriptions, and LiveData keeps only the latest
     * assignment, so whichever response arrives last is the one observers end up seeing.
     */
    fun getProtectionPlanDetailsByRetailerCode(
        retcode : String
    ){
        isProcessing(true)
        mobileProtectionService.getProtectionPlanDetailsByRetailerCode(
            retailercode = retcode
        ).performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                protectionPlanDetailsByRetailerCodeResponse.value = it
            },{
                it.printStackTrace()
                isProcessing(false)
                protectionPlanDetailsByRetailerCodeResponse.value= null
            })
            .addTo(compositeDisposal)
    }
}
