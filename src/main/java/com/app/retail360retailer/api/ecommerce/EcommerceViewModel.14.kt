package com.app.retail360retailer.api.ecommerce

import android.util.Log
import com.app.retail360retailer.api.ecommerce.data.ShareTrackingRequest
import com.app.retail360retailer.api.ecommerce.data.UpdateSellingPrice
import com.app.retail360retailer.api.ecommerce.data.consumerapp.UpdateConsumerConfigurarionReq
import com.app.retail360retailer.api.ecommerce.data.loyalty.transaction.GetLoyaltyTransaction
import com.app.retail360retailer.api.ecommerce.data.missed.GetMissOpportunityList
import com.app.retail360retailer.api.ecommerce.data.missed.MissOpportunityMappingReq
import com.app.retail360retailer.api.ecommerce.data.missed.MissOpportunityReq
import com.app.retail360retailer.api.ecommerce.data.store.AddStoreRequest
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.products.data.UpdateStockStoreSpecific
import okhttp3.ResponseBody

/**
 * This view model wraps the e-commerce service calls. Every method follows the same pattern: set
 * the processing flag, run the call through the scheduler helper, and post either the reply or
 * null into a LiveData-style field.
 */
class EcommerceViewModel : BaseViewModel() {

    /**
     * A fresh SchedulerProvider is built here instead of being injected, so tests cannot swap in
     * other schedulers through this class.
     */
    private val scheduler: BaseSchedulerProvider = SchedulerProvider()
    private  val TAG = javaClass.simpleName

    /************************************************** API SECTION **************************************************/

    private val AWSretailerService =
        AWSEcommerceAPI.getInstance()

    /**
     * The path ids are passed straight to the service in this order, so changing the order of the
     * arguments changes which resource the request targets.
     */
    fun updateConsumerConfiguration(
        retailerstorestore_id: Int,
        organizationId: Int,
        categoryId: Int,
        req: UpdateConsumerConfigurarionReq
    ) {
        isProcessing(true)
        // Each request flips the shared processing flag on and off with no counter, so when two
        // calls overlap, the first to finish clears it while the other is still running.
        val disposable = AWSretailerService.updateConsumerConfiguration(retailerstorestore_id,organizationId,categoryId,req).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                // A null value here means the call failed, so observers must treat null as the
                // error signal rather than as an empty but successful reply.
                updateconsumerAppResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)
                    // The log tag text is the same in every handler of this class, so the
                    // exception itself is the only clue to which call failed.
                    Log.d(TAG, "registerCustomerDemo $t")
                    updateconsumerAppResponse.value = null
                })
        // The subscription is added to the shared disposable, so a reply that arrives after the
        // view model is cleared is dropped instead of touching a dead screen.
        disposable.addTo(compositeDisposal)
    }
    fun deleteConsumerConfiguration(
        consumer_configId: Int,
        retailerstorestore_id: Int,
        organizationId: Int,
        categoryId: Int) {
        isProcessing(true)
        // The config id comes first, and the store, organization and category ids follow in the
        // same order as the update call uses.
        val disposable = AWSretailerService.deleteConsumerConfiguration(consumer_configId, retailerstorestore_id,organizationId,categoryId).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                // An empty success body and a failure look different here only because the error
                // branch always posts null.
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
        // Unlike the other calls in this class, the organization id for this one is passed as a
        // String.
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
        val disposable = AWSretailerService.shareTracking(req).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                // The reply is the raw body, so parsing it is left to the observer.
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
        // Raising a missed opportunity and mapping one post into separate fields, so their
        // observers do not see each other's results.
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
    /**
     * The page value is forwarded as given, and no bounds or starting index are checked here.
     */
    fun missOpportunityList(organizationId: Int, storeId:Int, page:Int){
        isProcessing(true)
        val disposable = AWSretailerService.missOpportunityList(organizationId,storeId,page).performOnBackOutOnMain(scheduler)
            .subscribe( { response: GetMissOpportunityList? ->
                isProcessing(false)
                // The list is requested one page at a time, and each reply replaces the previous
                // value instead of being appended, so any merging of pages has to happen in the
                // observer.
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
        val disposable = AWSretailerService.updateAllProductStockStoreSpecific(req).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                // The stock update and the store add and edit share storeResponse, so a screen
                // that observes it receives the results of all three.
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
        val disposable = AWSretailerService.loyalityTransaction(userid, organizationId).performOnBackOutOnMain(scheduler)
            .subscribe( { response: GetLoyaltyTransaction? ->
                isProcessing(false)
                // Unlike most calls here, this one posts a parsed GetLoyaltyTransaction rather
                // than a raw body, but null still means the request failed.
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
        val disposable = AWSretailerService.addCity(rquest).performOnBackOutOnMain(scheduler)
            .subscribe( { response: ResponseBody? ->
                isProcessing(false)
                // Add and edit of cities, brands and categories, and the deletes of brands and
                // categories, all post into this one brandResponse, so an observer cannot tell
                // from the value alone which operation finished.
                brandResponse.value = response
            },
                { t: Throwable? ->
                    isProcessing(false)

                    // This error branch logs nothing, so a failure here shows up only as a null
                    // result.
                    brandResponse.value = null
                })
        disposable.addTo(compositeDisposal)
    }

    fun editCity(
        cityId: Int, organizationId: Int, rquest: AddBrandRequest
    ) {
        isProcessing(true)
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
        // Deletes post the raw body into brandResponse just as add and edit do, so the observer
        // has to know which action it started.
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
        // Only the store id is passed with the request, while the category and brand edits also
        // pass an organization id.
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
