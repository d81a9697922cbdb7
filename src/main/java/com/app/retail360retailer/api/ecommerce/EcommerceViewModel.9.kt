package com.app.retail360retailer.api.ecommerce

import android.util.Log
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.products.data.AddProductVariant
import com.app.retail360retailer.ui.ecommerce.products.data.AddProductWithVariant
import com.app.retail360retailer.ui.ecommerce.products.data.BrandId
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddOfferRequest
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddSection
import com.app.retail360retailer.ui.ecommerce.services.offers.data.MapOfferWithOfferSection
import com.app.retail360retailer.ui.ecommerce.services.offers.data.UpdateSectionHome
import okhttp3.MultipartBody

// Requests ecommerce data from the API and publishes the results, or null on failure, to live data.
class EcommerceViewModel : BaseViewModel() {

    private val scheduler: BaseSchedulerProvider = SchedulerProvider()

    private val AWSretailerService = AWSEcommerceAPI.getInstance()

    private val TAG: String = ""

    fun addSection(request: AddSection) {
        // Every request that sets isProcessing(true) clears it in both the success branch and the
        // error branch. Without that, a failure would leave the progress state stuck on.
        isProcessing(true)
        // performOnBackOutOnMain runs the request on a background scheduler and delivers results
        // on the main thread. The .value assignments below depend on that, because live data's
        // value setter must run on the main thread.
        val disposable = AWSretailerService.addSection(request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                addSectionResponse.value = it

            }, {

                isProcessing(false)
                addSectionResponse.value = null
            })
        // The subscription is added to compositeDisposal so it is held together with the view
        // model's other subscriptions. Without this, the returned disposable would be dropped and
        // never disposed.
        disposable.addTo(compositeDisposal)
    }

    fun updateSection(
        sectionId: Int,
        organizationId: String,
        request: AddSection
    ) {
        isProcessing(true)
        val disposable = AWSretailerService.updateSection(sectionId, organizationId, request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                // This posts the sectionId passed in, not the response body. Observers learn which
                // section was updated, and null means failure.
                updateSectionResponse.value = sectionId

            }, {

                isProcessing(false)
                updateSectionResponse.value = null
            })
        disposable.addTo(compositeDisposal)
    }

    fun addOffer(request: AddOfferRequest) {
        isProcessing(true)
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

    /**
     * This shares addOfferResponse with addOffer. Observers of that live data get results from
     * both calls and cannot tell them apart.
     */
    fun addOfferVarient(request: AddOfferRequest) {
        isProcessing(true)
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

    /**
     * isAdd is not sent to the server. It only comes back through updateSectionHomePage on
     * success, so the caller can tell an add from a removal. It defaults to 1, and null means the
     * call failed.
     */
    fun updateSectionHomeScreen(sectionId: Int, showOnHome: Int, isAdd: Int = 1) {
        val request = UpdateSectionHome(showOnHome)
        isProcessing(true)
        val disposable = AWSretailerService.updateSectionHome(sectionId, request)
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
                updateSectionHomePage.value = isAdd

            }, {

                isProcessing(false)
                updateSectionHomePage.value = null
            })
        disposable.addTo(compositeDisposal)

    }

    /**
     * A success emits Pair(metakeyvalue, result) and a failure emits null. With a failure, the
     * observer cannot tell which key it belonged to.
     */
    fun getVariantTagValue(metakeyvalue: String) {
        isProcessing(true)
        // The second argument is always the string "1". The key is paired with the result below
        // because several tag lookups can be in flight at once, and observers match each answer to
        // its key.
        val disposable = AWSretailerService.getTagValue(metakeyvalue, 1.toString())
            .performOnBackOutOnMain(scheduler)
            .subscribe({

                isProcessing(false)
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

    /**
     * Every filter is passed through unchanged, including page and the price bounds, so paging and
     * range checks are left to the API. A failure emits null rather than an empty result.
     */
    fun filterProducts(
        organizationId: String, ram_value: String, storage_value: String,
        color_value: String, language: String, page: Int, from_price: Int, to_price: Int, brand_ids: BrandId
    ) {
        isProcessing(true)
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




    /**
     * The tag is never sent to the server. It only travels back in the emitted Pair so the caller
     * can match each upload to its slot. The upload goes through uploadChatImage with userid and
     * file.
     */
    fun uploadPhotoWithTag(
        tag: String,
        userid: String,
        file: MultipartBody.Part,
    ) {
        isProcessing(true)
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



    /**
     * Unlike most calls here, this does not touch isProcessing, so it runs without the shared
     * progress state. Both dashboard methods post to dashboardOverviewResponse keyed by filterKey.
     * A late answer for an older filter can still arrive after a newer one, so observers should
     * check the key.
     */
    fun getDashboardOverview(
        organisationId: String,
        filterKey: String, startBusinessDate: String,
        endBusinessDate: String
    ) {
        val disposable = AWSretailerService.getDashboardOverview(
            xFilterKey = filterKey,
            organizationId = organisationId,
            startBusinessDate = startBusinessDate,
            endBusinessDate = endBusinessDate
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

    /**
     * This is the per-store variant. It writes to the same live data as getDashboardOverview, so
     * store and organisation results share one stream.
     */
    fun getDashboardOverviewByStore(
        organisationId: String,
        filterKey: String, startBusinessDate: String,
        endBusinessDate: String,
        storeId: Int
    ) {
        val disposable = AWSretailerService.getDashboardOverviewByStore(
            xFilterKey = filterKey,
            storeId = storeId,
            organizationId = organisationId,
            startBusinessDate = startBusinessDate,
            endBusinessDate = endBusinessDate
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
        // The same showProgress check guards both the start and the end. If only one side were
        // guarded, the progress state would be left on, or switched off for another call.
        if (showProgress)
            isProcessing(true)
        val disposable = AWSretailerService.getBrandListByCategoryId(organizationId, categoryId)
            .performOnBackOutOnMain(scheduler)
            .subscribe({
                if (showProgress)
                    isProcessing(false)
                // The category id is paired with the brands so that overlapping calls for
                // different categories can be told apart. A failure emits null without the id.
                getBrandWithCategoryListResponse.value = Pair(categoryId, it)
            }, {

                if (showProgress)
                    isProcessing(false)
                getBrandWithCategoryListResponse.value = null
            })
        disposable.addTo(compositeDisposal)
    }

}
