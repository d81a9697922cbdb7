package com.app.retail360retailer.api.ecommerce

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogRequest
import com.app.retail360retailer.api.ecommerce.data.offer.OfferNotificationRequest
import com.app.retail360retailer.api.ecommerce.data.product.addpro.AddCatalogProductWithMetaRequest
import com.app.retail360retailer.api.ecommerce.data.product.edit.EditProductRequest
import com.app.retail360retailer.api.ecommerce.data.referral.ReferralModel
import com.app.retail360retailer.api.ecommerce.data.varient.AddVarientRequest
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddOfferCodeRequest
import com.app.retail360retailer.ui.ecommerce.services.offers.data.VerifyOfferCode
import okhttp3.MultipartBody

// Request methods for uploads, catalogs, products, variants, tags, referrals and
// offer codes, each posting its result, or null on error, to a LiveData holder.
class EcommerceViewModel : BaseViewModel() {
    /**
     * A fresh SchedulerProvider is built here, not taken as a parameter. Every request in this
     * class uses it to work off the main thread and deliver back on it.
     */
    private val scheduler: BaseSchedulerProvider = SchedulerProvider()
    private val AWSretailerService = AWSEcommerceAPI.getInstance()
    /**
     * This private field has the same name as the getCategoryListResponse() accessor called below.
     * Those calls go to the accessor, not to this field, so values posted by getCatalog and
     * getArchiveList never land here.
     */
    private val getCategoryListResponse: MutableLiveData<CategoryListResponse> = MutableLiveData()

    /**
     * isProcessing is shared by all requests. It goes false as soon as any one finishes, even
     * while others are still running.
     */
    fun uploadPhoto(userid: String, file: MultipartBody.Part) {
        isProcessing(true)
        AWSretailerService.uploadChatImage(userid, file)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                // The holder is assigned directly, which Android allows only on the main thread.
                // performOnBackOutOnMain is what moves delivery there, so it must stay ahead of
                // subscribe.
                getUploadFileResponse().value = response
            }, { e: Throwable? ->
                e?.printStackTrace()
                isProcessing(false)
                // A null value is the only error signal observers receive. They must treat null as
                // failure and not as an empty result.
                getUploadFileResponse().value = null
            }).addTo(compositeDisposal)
    }

    /**
     * Each subscription is added to compositeDisposal, so that disposing it drops pending results
     * instead of posting them to holders that may no longer be observed.
     */
    fun addCatalog(request: AddCatalogRequest) {
        isProcessing(true)
        AWSretailerService.addCatalogWithCategory(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getAddCatalogResponse().value = response
            }, { e: Throwable ->
                isProcessing(false)
                getAddCatalogResponse().value = null
            }).addTo(compositeDisposal)
    }

    /**
     * catalogId is passed apart from the request body, so the same AddCatalogRequest type serves
     * both adding and editing.
     */
    fun editCatalog(catalogId: String, request: AddCatalogRequest) {
        isProcessing(true)
        AWSretailerService.editCatalog( catalogId, request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getEditCatalogResponse().value = response
            }, { e: Throwable ->
                isProcessing(false)
                getEditCatalogResponse().value = null
            }).addTo(compositeDisposal)
    }

    /**
     * Unlike the other requests, this one never sets isProcessing(true), yet both callbacks clear
     * it. Calling it while another request is running can hide that request's progress state
     * before it finishes.
     */
    fun getCatalog(organizationId: String) {
        AWSretailerService.getCatalog(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getCategoryListResponse().value = response
            }, { e: Throwable? ->
                isProcessing(false)
                getCategoryListResponse().value = null
            }).addTo(compositeDisposal)
    }

    /**
     * Posts to the same holder as getCatalog, so an observer cannot tell an archive result from a
     * catalog result. If both run at once, whichever returns last wins.
     */
    fun getArchiveList(organizationId: String) {
        AWSretailerService.getArchiveList(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getCategoryListResponse().value = response
            }, { e: Throwable? ->
                isProcessing(false)
                getCategoryListResponse().value = null
            }).addTo(compositeDisposal)
    }

    /**
     * Only the latest response or null is kept in the holder. A second call overwrites the first
     * call's result on arrival, whatever the order of the calls.
     */
    fun getProductList(organizationId: String,catalogId: String) {
        isProcessing(true)
        AWSretailerService.getProductList(organizationId,catalogId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getProductListResponse().value = response
            }, { e: Throwable ->
                isProcessing(false)
                getProductListResponse().value = null
            }).addTo(compositeDisposal)
    }

    fun addProduct(notificationRequest: AddCatalogProductWithMetaRequest) {
        isProcessing(true)
        AWSretailerService.AddCatalogProductWithMeta(notificationRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getAddProductResponse().value = response
            }, { e: Throwable ->
                e.printStackTrace()
                isProcessing(false)
                getAddProductResponse().value = null
            }).addTo(compositeDisposal)
    }

    /**
     * The argument order here is request, productId, productmetaId, but the service call takes
     * productId, productmetaId, request.
     */
    fun editProduct(notificationRequest: EditProductRequest, productId: String,productmetaId: String) {
        isProcessing(true)
        AWSretailerService.editProduct(productId,productmetaId,notificationRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getEditProductResponse().value = response
            }, { e: Throwable ->
                e.printStackTrace()
                isProcessing(false)
                getEditProductResponse().value = null
            }).addTo(compositeDisposal)
    }

    fun addVarient(notificationRequest: AddVarientRequest) {
        isProcessing(true)
        AWSretailerService.addVariantProduct(notificationRequest)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getAddVarientProductResponse().value = response
            }, { e: Throwable ->
                e.printStackTrace()
                isProcessing(false)
                getAddVarientProductResponse().value = null
            }).addTo(compositeDisposal)
    }

    /**
     * The error type is declared nullable but is force-unwrapped. A null error would throw inside
     * the handler before isProcessing(false) and the null post run.
     */
    fun getTag(organizationId: String) {
        isProcessing(true)
        AWSretailerService.getTag(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getTagResponse().value = response
            }, { e: Throwable? ->
                e!!.printStackTrace()
                isProcessing(false)
                getTagResponse().value = null
            }).addTo(compositeDisposal)
    }

    /**
     * metakeyvalue comes before organizationId, in the same order the service call takes them.
     */
    fun getTagValue(metakeyvalue: String,organizationId: String) {
        isProcessing(true)
        AWSretailerService.getTagValue(metakeyvalue,organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getTagValueResponse().value = response
            }, { e: Throwable? ->
                e!!.printStackTrace()
                isProcessing(false)
                getTagValueResponse().value = null
            }).addTo(compositeDisposal)
    }

    /**
     * The result goes to the general getCommonResponseBody() holder, which is not specific to
     * referrals. Any other user of that holder sees this result too.
     */
    fun addReferralProgram(request: ReferralModel) {
        isProcessing(true)
        AWSretailerService.addReferralProgram(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getCommonResponseBody().value = response
            }, { e: Throwable? ->
                isProcessing(false)
                getCommonResponseBody().value = null
            }).addTo(compositeDisposal)
    }

    fun getReferralProgram(organizationId: String) {
        isProcessing(true)
        AWSretailerService.getReferralProgram(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getGetReferralResponse().value = response
            }, { e: Throwable? ->
                isProcessing(false)
                getGetReferralResponse().value = null
            }).addTo(compositeDisposal)
    }

    fun sendOfferNotification(request: OfferNotificationRequest) {
        isProcessing(true)
        AWSretailerService.sendOfferNotification(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getSendOfferNotificationResponse().value = response
            }, { e: Throwable? ->
                isProcessing(false)
                getSendOfferNotificationResponse().value = null
            }).addTo(compositeDisposal)
    }

    /**
     * Failures are logged under the tag "TAG" at debug level, after the null has already been
     * posted.
     */
    fun getProductIdsAndDetails(organizationId: String) {
        isProcessing(true)
        AWSretailerService.getProductIdsAndDetails(organizationId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getGetProductIdsAndDetailsResponse().value = response
            }, { e: Throwable ->
                isProcessing(false)
                getGetProductIdsAndDetailsResponse().value = null
                Log.d("TAG", "getProductIdsAndDetails: ",e)
            }).addTo(compositeDisposal)
    }

    /**
     * The raw code string is wrapped in a VerifyOfferCode body. organizationId goes first in the
     * service call even though it is the second parameter here.
     */
    fun verifyOfferCode(code: String, organizationId: String) {
        isProcessing(true)
        AWSretailerService.verifyOfferCode(organizationId, VerifyOfferCode(code))
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getVerifyOfferCodeResponse().value = response
            }, { e: Throwable ->
                isProcessing(false)
                Log.d("TAG", "verifyOfferCode: ",e)
                getVerifyOfferCodeResponse().value = null
            }).addTo(compositeDisposal)
    }

    fun addOfferCode(request: AddOfferCodeRequest) {
        isProcessing(true)
        // The whole request is printed to standard output before it is sent.
        System.out.println(request)
        AWSretailerService.addOfferCode(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({ response ->
                isProcessing(false)
                getAddOfferCodeResponse().value = response
            }, { e: Throwable ->
                isProcessing(false)
                Log.d("TAG", "addOfferCode: ",e)
                getAddOfferCodeResponse().value = null
            }).addTo(compositeDisposal)
    }

}
