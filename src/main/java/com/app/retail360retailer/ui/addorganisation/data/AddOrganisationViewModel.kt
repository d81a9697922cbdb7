/*
 * Runs the add-organisation network calls and publishes each result to its own LiveData for the
 * screen to observe. Each method calls isProcessing(true), calls one endpoint on RetailerAPI,
 * AddOrganisationAPI or AWSRetailerAPI, passes the Observable through performOnBackOutOnMain with
 * the shared scheduler, and adds the subscription to compositeDisposal. Both outcomes call
 * isProcessing(false) first; success stores the response, while failure stores null, so observers
 * must read null as a failed call.
 */
package com.app.retail360retailer.ui.addorganisation.data

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.app.retail360retailer.api.AWSRetailerAPI
import com.app.retail360retailer.api.PostFCMCode
import com.app.retail360retailer.api.RetailerAPI
import com.app.retail360retailer.api.data.ParentWalletTransferChildListByChnnl.ParentWalletTransferChildListByChnnlId
import com.app.retail360retailer.api.data.login.GetMeeProtectLoginDtlsResponse
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider

import okhttp3.MultipartBody
import okhttp3.ResponseBody

class AddOrganisationViewModel : BaseViewModel() {
    /**
     * This single provider, typed as BaseSchedulerProvider, is passed to every
     * performOnBackOutOnMain call in the class.
     */
    private val scheduler =
        SchedulerProvider() as BaseSchedulerProvider
    private val retailerAPI =
        RetailerAPI.getInstance()
    private val addOrganisationAPI =
        AddOrganisationAPI.getInstance()
    private val aWSretailerService =
        AWSRetailerAPI.getInstance()
    /**
     * Pairs the response with the code that was sent: verifyRetailerCode("R1") posts
     * Pair(response, "R1") on success, or null on error.
     */
    val verifyCodeResponse = MutableLiveData<Pair<RetailerCodeResponse, String>>()
    val uploadAttachmentResponse = MutableLiveData<UploadAttachmentResponse>()
    val addOrganisationResponse = MutableLiveData<ResponseBody>()
    val parentWalletChildListResponse = MutableLiveData<ParentWalletTransferChildListByChnnlId>()
    val meeProtectLoginResponse = MutableLiveData<GetMeeProtectLoginDtlsResponse>()
    val sendFCMCodeResponse = MutableLiveData<ResponseBody>()

    /**
     * The first argument, "retailerCode", is fixed; only retCode varies between calls.
     */
    fun verifyRetailerCode(retCode: String) {
        isProcessing(true)
        retailerAPI.verifyCode("retailerCode", retCode)
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                {

                    isProcessing(false)
                    verifyCodeResponse.value = Pair(it, retCode)

                },
                {
                    isProcessing(false)
                    Log.d("Add Organisation", "", it)
                    // Failure reaches the observer only as null; the throwable itself is just
                    // logged.
                    verifyCodeResponse.value = null
                }
            ).addTo(compositeDisposal)
    }


    /**
     * Uploads a single multipart part for userId; on error the throwable is logged and
     * uploadAttachmentResponse becomes null.
     */
    fun uploadAttachment(
        userId: String,
        file: MultipartBody.Part
    ) {
        isProcessing(true)
        addOrganisationAPI.uploadAttachment(userId, file)
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                {

                    isProcessing(false)
                    uploadAttachmentResponse.value = it

                },
                {
                    isProcessing(false)
                    Log.d("Add Retailer", "", it)
                    uploadAttachmentResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    /**
     * Posts the whole request in one call and exposes the raw ResponseBody, so any parsing of the
     * reply is up to the observer.
     */
    fun addOrganisationDetails(request: AddOrganisationRequest) {
        isProcessing(true)
        addOrganisationAPI.addOrganisationDetails(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                {
                    isProcessing(false)
                    addOrganisationResponse.value = it
                },
                {
                    isProcessing(false)
                    Log.d("Add Organisation", "", it)
                    addOrganisationResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    /**
     * Fetches the child list for channelUserId; errors print their stack trace before the LiveData
     * is set to null.
     */
    fun parentWalletChildList(channelUserId: String) {
        isProcessing(true)
        aWSretailerService.parentWalletChildList(channelUserId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                {
                    isProcessing(false)
                    parentWalletChildListResponse.value = it
                },
                {
                    it.printStackTrace()
                    isProcessing(false)
                    parentWalletChildListResponse.value = null
                }
            ).addTo(compositeDisposal)
    }

    /**
     * Looks up login details by mobileNo, following the same success and failure handling as
     * parentWalletChildList.
     */
    fun getMeeProtectUser(mobileNo: String) {
        isProcessing(true)
        aWSretailerService.getMeeProtectLoginDetails(mobileNo)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                meeProtectLoginResponse.value = it
            }, {
                it.printStackTrace()
                isProcessing(false)
                meeProtectLoginResponse.value = null
            }).addTo(compositeDisposal)
    }

    /**
     * Sends the request under the fixed "addRetDevicedetails" key; the error path sets null
     * without logging or printing the throwable.
     */
    fun sendFCMToken(reqest: PostFCMCode) {
        isProcessing(true)
        retailerAPI.sendFCMCode("addRetDevicedetails",reqest)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                isProcessing(false)
                sendFCMCodeResponse.value = it
            }, {
                isProcessing(false)
                sendFCMCodeResponse.value = null
            }).addTo(compositeDisposal)
    }
}
