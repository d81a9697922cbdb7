/*
 * Exposes the retailer backend to the UI as one LiveData field per request type. Each public
 * method raises the processing flag, subscribes to a call on one of two service singletons, and
 * routes it through performOnBackOutOnMain. On success it lowers the flag and stores the response
 * in its LiveData field; on error it lowers the flag and stores null. Every subscription goes into
 * the base class's composite. Five methods share activationResponse, so that field holds whichever
 * of their calls finished last.
 */
package com.app.retail360retailer.api

import androidx.lifecycle.MutableLiveData

import com.app.retail360retailer.api.data.GenerateActivationCodeRequest
import com.app.retail360retailer.api.data.GetLoginDetails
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
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.dashboard.data.NotificationRequest

import io.reactivex.functions.Consumer

import okhttp3.ResponseBody

class RetailerViewModel : BaseViewModel() {

    /**
     * Declared as the BaseSchedulerProvider abstraction but always assigned a new
     * SchedulerProvider in init. Every request hands it to performOnBackOutOnMain, so the
     * callbacks below run wherever that provider directs them.
     */
    private val scheduler: BaseSchedulerProvider

    /**
     * Only doLoginDetails and sendFCMToken use this instance; every other request goes through
     * AWSretailerService. Both are fetched through getInstance() once, when the ViewModel is
     * constructed.
     */
    private val retailerService = RetailerAPI.getInstance()
    private val AWSretailerService = AWSRetailerAPI.getInstance()

    /**
     * Like the other response fields, this holds the latest result, or null after a failed call.
     * Observers must treat null as an error rather than an empty result.
     */
    val loginResponse = MutableLiveData<GetLoginDetails>()
    val dashboardResponse = MutableLiveData<GetDashboardDetails>()
    /**
     * Written by getTotalActivation, getDateWiseFilter, getTodayActivation, getUserBirthdayDtls
     * and getUserAnniversaryDtls. An observer cannot tell which call produced the current value.
     */
    val activationResponse = MutableLiveData<GetTotalActivationDtls>()
    val codeResponse = MutableLiveData<GetCodeandmore>()
    val retailerProductResponse = MutableLiveData<GetRetailerProduct>()
    val retailerProductPlanResponse = MutableLiveData<GetRetailerProductsPlan>()
    val generateactcodeResponse = MutableLiveData<GetgenerateActivationCodeResponse>()
    val reloadplanResponse = MutableLiveData<GetReloadPlan>()
    val meeProtectLoginResponse = MutableLiveData<GetMeeProtectLoginDtlsResponse>()
    val walletTransferResponse = MutableLiveData<WalletTransferResponse>()
    val parentWalletChildListResponse = MutableLiveData<ParentWalletTransferChildListByChnnlId>()
    val transactionhisResponse = MutableLiveData<GetTransferHistory>()

    val distributionChannelResponse = MutableLiveData<GetDistributionHirarchy>()

    /**
     * The raw ResponseBody is stored unparsed, so whoever observes it decides how to read the
     * body, and whether to close it.
     */
    val sendNotificationResponse = MutableLiveData<ResponseBody>()
    val sendFCMCodeResponse = MutableLiveData<ResponseBody>()

    init {
        scheduler = SchedulerProvider()
    }

    /**
     * Sends the fixed literal "retloginAPP" as the first argument ahead of the credentials; the
     * credentials are passed through unchanged. The result lands in loginResponse.
     */
    fun doLoginDetails(username: String, password: String) {
        // Raised before the request and lowered in both callbacks, so the flag drops whether the
        // call succeeds or fails. Calls do not track one another: if two overlap, the first to
        // finish calls isProcessing(false) while the other is still pending.
        isProcessing(true)

        val disposable = retailerService.getLogin("retloginAPP", username, password)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { getLogin ->
                isProcessing(false)
                // Assigning value is LiveData's main-thread setter, which throws on other threads.
                // This is why performOnBackOutOnMain must come before subscribe in every chain
                // here.
                loginResponse.value = getLogin
            }, Consumer { throwable ->
                throwable.printStackTrace()
                isProcessing(false)
                // Failure is reported only as null plus a printed stack trace. The throwable
                // itself is not passed on to the UI.
                loginResponse.value = null
            })

        // Keeping the disposable in the base class's composite lets that composite cancel the
        // request. Without this line, nothing in this class holds the subscription, and it could
        // not be disposed from here.
        disposable.addTo(getCompositeDisposal())

    }

    fun getDashboardDetails(userId: String) {
        isProcessing(true)

        val disposable = AWSretailerService.getdashboard(userId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { getDashboard ->
                isProcessing(false)
                dashboardResponse.value = getDashboard
            }, Consumer { throwable ->
                throwable.printStackTrace()
                isProcessing(false)
                dashboardResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())
    }

    /**
     * Calls getWalletBalance and stores the result in codeResponse.
     */
    fun getCoreMore(userId: String) {
        isProcessing(true)

        val disposable = AWSretailerService.getWalletBalance(userId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { getcodeandmore ->
                isProcessing(false)
                codeResponse.value = getcodeandmore
            }, Consumer { throwable ->
                throwable.printStackTrace()
                isProcessing(false)
                codeResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())

    }

    fun getRetailerProduct(channelUserId: String) {
        isProcessing(true)

        val disposable = AWSretailerService.getRetailerProduct(channelUserId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { getretailerproduct ->
                isProcessing(false)
                retailerProductResponse.value = getretailerproduct
            }, Consumer { throwable ->
                throwable.printStackTrace()
                isProcessing(false)
                retailerProductResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())
    }

    /**
     * Takes no arguments, so each call fetches the same reload plan list again and overwrites
     * reloadplanResponse.
     */
    fun getRelaodPlan() {
        isProcessing(true)

        val disposable = AWSretailerService.getReload()
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { getreload ->
                isProcessing(false)
                reloadplanResponse.value = getreload
            }, Consumer { throwable ->
                throwable.printStackTrace()
                isProcessing(false)
                reloadplanResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())
    }

    /**
     * productId is forwarded as-is; an empty or unknown id is left for the service to reject,
     * which here ends as null in retailerProductPlanResponse.
     */
    fun getRetailerProductPlan(productId: String) {
        isProcessing(true)

        val disposable = AWSretailerService.getRetailerProductsPlan(productId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { getRetailerProductPlan ->
                isProcessing(false)
                retailerProductPlanResponse.value = getRetailerProductPlan

            }, Consumer {
                it.printStackTrace()
                isProcessing(false)
                retailerProductPlanResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())
    }

    /**
     * The request object is passed to generateActivationcode unchanged. A failure leaves
     * generateactcodeResponse null, with no retry.
     */
    fun genarateActivationCode(generateActivationCodeRequest: GenerateActivationCodeRequest) {
        isProcessing(true)

        val disposable = AWSretailerService.generateActivationcode(generateActivationCodeRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { generateActivationCode ->
                isProcessing(false)
                generateactcodeResponse.value = generateActivationCode

            }, Consumer {
                it.printStackTrace()
                isProcessing(false)
                generateactcodeResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())
    }

    /**
     * Shares activationResponse with four other methods. For example, if getTodayActivation and
     * getTotalActivation are both started and the total call completes second, the field ends up
     * holding the total figures.
     */
    fun getTotalActivation(userId: String) {
        isProcessing(true)

        val disposable = AWSretailerService.getTotalActivationDtls(userId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { getTotalActivationDtls ->
                isProcessing(false)
                activationResponse.value = getTotalActivationDtls
            }, Consumer { throwable ->
                throwable.printStackTrace()
                isProcessing(false)
                activationResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())
    }

    /**
     * startDt and endDt are forwarded as plain strings with no format or ordering check. A start
     * after the end reaches the service unchanged.
     */
    fun getDateWiseFilter(userId: String, startDt: String, endDt: String) {
        isProcessing(true)

        val disposable = AWSretailerService.getDateWiseFilter(userId, startDt, endDt)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { getTotalActivationDtls ->
                isProcessing(false)
                activationResponse.value = getTotalActivationDtls
            }, Consumer { throwable ->
                throwable.printStackTrace()
                isProcessing(false)
                activationResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())


    }

    /**
     * Same shape as getTotalActivation, but calls getTodayActivationDtls. Its result replaces
     * whatever activationResponse held.
     */
    fun getTodayActivation(userId: String) {
        isProcessing(true)

        val disposable = AWSretailerService.getTodayActivationDtls(userId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { getTotalActivationDtls ->
                isProcessing(false)
                activationResponse.value = getTotalActivationDtls
            }, Consumer { throwable ->
                throwable.printStackTrace()
                isProcessing(false)
                activationResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())

    }

    /**
     * The birthday response is stored in activationResponse, the same field as the activation
     * totals. For that assignment to compile, getUserBirthdayDtls must emit a
     * GetTotalActivationDtls.
     */
    fun getUserBirthdayDtls(userId: String) {
        isProcessing(true)

        val disposable = AWSretailerService.getUserBirthdayDtls(userId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { getonchannelUserBirthdayDtls ->
                isProcessing(false)
                activationResponse.value = getonchannelUserBirthdayDtls
            }, Consumer { throwable ->
                throwable.printStackTrace()
                isProcessing(false)
                activationResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())

    }

    /**
     * Calls getUserAniversaryDtls and, like the birthday lookup, writes to activationResponse. A
     * birthday request followed by an anniversary request leaves the field holding whichever
     * response arrived second.
     */
    fun getUserAnniversaryDtls(userId: String) {
        isProcessing(true)
        val disposable = AWSretailerService.getUserAniversaryDtls(userId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer { getonchannelUserBirthdayDtls ->
                isProcessing(false)
                activationResponse.value = getonchannelUserBirthdayDtls
            }, Consumer { throwable ->
                throwable.printStackTrace()
                isProcessing(false)
                activationResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())

    }

    /**
     * Looks up the user by mobile number only. A failed lookup and an error both leave
     * meeProtectLoginResponse as null.
     */
    fun getMeeProtectUser(mobileNo: String) {
        isProcessing(true)
        val disposable = AWSretailerService.getMeeProtectLoginDetails(mobileNo)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                meeProtectLoginResponse.value = it
            }, Consumer {
                it.printStackTrace()
                isProcessing(false)
                meeProtectLoginResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())

    }

    /**
     * Sends the transfer request once with no retry. Null in walletTransferResponse means the call
     * itself failed; it says nothing about whether the server applied the transfer.
     */
    fun transferWalletBalance(walletTransferRequest: WalletTransferRequest) {
        isProcessing(true)
        val disposable = AWSretailerService.transferWalletBalance(walletTransferRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                walletTransferResponse.value = it
            }, Consumer {
                it.printStackTrace()
                isProcessing(false)
                walletTransferResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())

    }

    /**
     * The child list for this channel user replaces any previous list in
     * parentWalletChildListResponse, even one fetched for a different user.
     */
    fun parentWalletChildList(channelUserId: String) {
        isProcessing(true)
        val disposable = AWSretailerService.parentWalletChildList(channelUserId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                parentWalletChildListResponse.value = it
            }, Consumer {
                it.printStackTrace()
                isProcessing(false)
                parentWalletChildListResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())

    }

    /**
     * Calls transferHistory and stores the result in transactionhisResponse. An error replaces any
     * earlier history with null.
     */
    fun transactionHistory(channelUserId: String) {
        isProcessing(true)
        val disposable = AWSretailerService.transferHistory(channelUserId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                transactionhisResponse.value = it
            }, Consumer {
                it.printStackTrace()
                isProcessing(false)
                transactionhisResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())

    }

    /**
     * Calls getDistributionChannel for the given user and stores the hierarchy in
     * distributionChannelResponse.
     */
    fun getDistributionHirarchy(channelUserId: String) {
        isProcessing(true)
        val disposable = AWSretailerService.getDistributionChannel(channelUserId)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                distributionChannelResponse.value = it
            }, Consumer {
                it.printStackTrace()
                isProcessing(false)
                distributionChannelResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())
    }

    /**
     * The notification request is forwarded unchanged, and the raw reply is kept in
     * sendNotificationResponse.
     */
    fun sendNotification(notificationRequest: NotificationRequest) {
        isProcessing(true)
        val disposable = AWSretailerService.sendNotification(notificationRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                sendNotificationResponse.value = it
            }, Consumer {
                it.printStackTrace()
                isProcessing(false)
                sendNotificationResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())
    }

    /**
     * Goes through retailerService with the fixed literal "addRetDevicedetails" as the first
     * argument, like the login call's action argument.
     */
    fun sendFCMToken(reqest: PostFCMCode) {
        isProcessing(true)
        val disposable = retailerService.sendFCMCode("addRetDevicedetails", reqest)
            .performOnBackOutOnMain(scheduler)
            .subscribe(Consumer {
                isProcessing(false)
                sendFCMCodeResponse.value = it
            }, Consumer {

                // Unlike the other methods, this error callback prints nothing. The only trace of
                // a failure is the null posted to sendFCMCodeResponse.
                isProcessing(false)
                sendFCMCodeResponse.value = null
            })

        disposable.addTo(getCompositeDisposal())
    }
}
