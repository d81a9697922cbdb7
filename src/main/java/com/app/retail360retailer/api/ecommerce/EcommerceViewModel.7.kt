package com.app.retail360retailer.api.ecommerce

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.app.retail360retailer.api.ecommerce.data.UpdatePaymentStatusRequest
import com.app.retail360retailer.api.ecommerce.data.product.sync.ProductSynchronizationReq
import com.app.retail360retailer.base.vm.BaseViewModel
import com.app.retail360retailer.ext.addTo
import com.app.retail360retailer.ext.performOnBackOutOnMain
import com.app.retail360retailer.schedulers.BaseSchedulerProvider
import com.app.retail360retailer.schedulers.SchedulerProvider
import com.app.retail360retailer.ui.ecommerce.brand.GetBrandlist
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.order.data.UpdateOrderStatus
import com.app.retail360retailer.ui.ecommerce.products.data.UpdateStock
import kotlin.Pair

/**
 * Runs the e-commerce API calls and posts each result to LiveData for the screens to observe.
 * Every call follows the same pattern: the request runs through performOnBackOutOnMain with this
 * view model's scheduler, and the result is delivered on the main thread, where setting
 * LiveData.value is allowed.
 */
class EcommerceViewModel : BaseViewModel() {
    private val scheduler: BaseSchedulerProvider = SchedulerProvider()
    private val AWSretailerService = AWSEcommerceAPI.getInstance()
    private lateinit var TAG: String
    private val getBrandListResponse = MutableLiveData<GetBrandlist>()


    fun getOfferCodeList(organizationId: String) {
        // The processing flag is raised before subscribing. Both the success and error branches
        // clear it, so the indicator never stays on after a reply or a failure.
        isProcessing(true)
        val disposable = performOnBackOutOnMain(AWSretailerService.getOfferCodeList(organizationId), scheduler)
            .subscribe({
                isProcessing(false)
                getOfferCodeListResponse.value = it

            }, {
                isProcessing(false)
                Log.d("TAG", "getOfferCodeList: ", it)
                // On failure the response LiveData is set to null rather than left alone.
                // Observers must treat null as "request failed", and it also replaces any earlier
                // successful value.
                getOfferCodeListResponse.value = null

            })
        // The subscription is added to the view model's composite disposable, so it is tied to the
        // view model's lifetime rather than running on after the screen is gone.
        disposable.addTo(getCompositeDisposal())
    }

    fun getCatagoryList(organizationId: Int) {
        isProcessing(true)
        val disposable = performOnBackOutOnMain(AWSretailerService.getCatagoryList(organizationId), scheduler)
            .subscribe({
                isProcessing(false)
                getCaegoryListResponse.value = it
            }, {
                isProcessing(false)
                Log.d("TAG", "getOfferCodeList: ", it)
                getCaegoryListResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getBrandListByCategory(
        categoryId: Int,
        organizationId: Int
    ) {
        isProcessing(true)
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getBrandListByCategory(categoryId, organizationId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                getBrandListByCategoryResponse.value = it

            }, {
                isProcessing(false)
                Log.d("TAG", "getOfferCodeList: ", it)
                getBrandListByCategoryResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getproductListByBrandIdAndCategoryId(
        categoryId: Int,
        brandId: Int,
        organizationId: Int
    ) {
        isProcessing(true)
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getproductListByBrandIdAndCategoryId(categoryId, brandId, organizationId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                getProductListbybrandcatIDResponse.value = it

            }, {
                isProcessing(false)
                Log.d("TAG", "getOfferCodeList: ", it)
                getProductListbybrandcatIDResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun productSynchronization(request: ProductSynchronizationReq) {
        isProcessing(true)
        val disposable = performOnBackOutOnMain(
            AWSretailerService.productSynchronization(request),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                productsyncResponse.value = it

            }, {
                isProcessing(false)
                Log.d("TAG", "getOfferCodeList: ", it)
                productsyncResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getBrandListByOrganisationId() {
        isProcessing(true)
        // The organisation id is fixed to 1 here
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getBrandListByOrganisationId(1.toString()),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                brandListResponse.value = it

            }, {
                isProcessing(false)
                brandListResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun productListByCategoryIdAndBrandId(organizationId: String, categoryId: String, brandId: String) {
        isProcessing(true)
        val disposable = performOnBackOutOnMain(
            AWSretailerService.productListByCategoryIdAndBrandId(organizationId,categoryId,brandId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                productListByCatIdBrandIdResponse.value = it

            }, {
                isProcessing(false)
                Log.d("TAG", "productListByCategoryIdAndBrandId: ", it)
                productListByCatIdBrandIdResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getProductVariants(productId: String, organizationId: String) {
        isProcessing(true)
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getProductVariants(productId, organizationId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                productVarientListResponse.value = it

            }, {
                isProcessing(false)
                productVarientListResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getStockList(productMetaId: Int, organizationId: String) {
        isProcessing(true)

        val disposable = performOnBackOutOnMain(
            AWSretailerService.getRetailerStocks(organizationId, productMetaId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                // The reply is paired with the productMetaId it was asked for. The observer can
                // then tell which product the stock belongs to when several requests overlap.
                stockListResponse.value = Pair(productMetaId, it)

            }, {
                isProcessing(false)
                stockListResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    /**
     * Posts to the same stockListResponse as getStockList. The observer cannot tell whether a
     * result came from the per-store query or the all-stores query.
     */
    fun getStockListByStore(productMetaId: Int, organizationId: String, storeId: Int) {

        isProcessing(true)

        val disposable = performOnBackOutOnMain(
            AWSretailerService.getRetailerStocksByStore(organizationId, productMetaId, storeId),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                stockListResponse.value = Pair(productMetaId, it)

            }, {
                isProcessing(false)
                stockListResponse.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun updateRetailerStock(request: UpdateStock) {
        isProcessing(true)

        val disposable = performOnBackOutOnMain(
            AWSretailerService.updateRetailerStocks(request),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                updateStock.value = it

            }, {
                isProcessing(false)
                updateStock.value = null

            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getCustomersList(organizationId: String, page: String, limit: String, start: String) {
        isProcessing(true)
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getCustomersListPaginated(organizationId, page, limit, start),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                getCustomersListResponse.value = it

            }, {
                isProcessing(false)
                Log.d(TAG, "getCustomersList: ", it)
                getCustomersListResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    fun getCustomersListFilterPaginated(
        organizationId: String, page: String, limit: String, start: String,
        sdate: String,
        pincode: Int,
        model: String,
        brand: String,
        pcost: String
    ) {
        isProcessing(true)
        // Logs the request path and query string built from the same arguments passed to the
        // service call below. For example, sdate "2", pincode 5, model "m", brand "b", pcost "c",
        // organizationId "9", start "0", limit "10" and page "1" give
        // .../getCustomerListByFilter/2/5/m/b/c/9?start=0&limit=10&page=1.
        Log.d(
            TAG,
            "getCustomersListFilterPaginated: url = retcustomer_notify/EcommerceNotification/getCustomerListByFilter/$sdate/$pincode/$model/$brand/$pcost/$organizationId" + "?start=${start}&limit=${limit}&page=${page}"
        )
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getCustomersListFilterPaginated(
                sdate,
                pincode,
                model,
                brand,
                pcost,
                organizationId,
                page,
                limit,
                start
            ),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                getCustomersListFilterResponse.value = it

            }, {
                isProcessing(false)
                Log.d(TAG, "getCustomersListFilterPaginated: ", it)
                getCustomersListFilterResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    /**
     * The service call takes its arguments in a different order from this function: organizationId
     * goes after endDate and before store. Keep that order if either signature changes.
     */
    fun getOrderList(
        brandId: Int,
        organizationId: String,
        status: String,
        startDate: String,
        endDate: String,
        store: String,
    ) {
        isProcessing(true)
        val disposable = performOnBackOutOnMain(
            AWSretailerService.getOrderList(
                brandId,
                status,
                startDate,
                endDate,
                organizationId,
                store
            ),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                getOrderListResponse.value = it

            }, {
                isProcessing(false)
                Log.d(TAG, "getOrderList: ", it)
                getOrderListResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    /**
     * position is not sent to the server. It is passed back with the order so the observer can
     * refresh that one row.
     */
    fun updateOrderStatus(status: UpdateOrderStatus, order: OrderList.Order, position: Int) {
        isProcessing(true)
        val disposable = performOnBackOutOnMain(
            AWSretailerService.updateOrderStatus(order.transaction_id, status),
            scheduler
        )
            .subscribe({
                isProcessing(false)
                // The local order is changed only after the server accepts the update. On failure
                // the order keeps its old status, and observers get null instead of the pair.
                order.status = status.orderStatus
                updateOrderStatusResponse.value = Pair(order, position)

            }, {
                isProcessing(false)
                updateOrderStatusResponse.value = null
            })
        disposable.addTo(getCompositeDisposal())
    }

    /**
     * paymentStatus is applied to the local order only on success. It is not taken from the
     * request object, so the caller must keep the two consistent.
     */
    fun updatePaymentStatus(
        staus: UpdatePaymentStatusRequest,
        order: OrderList.Order,
        position: Int,
        paymentStatus: Int
    ) {
        isProcessing(true)
        val disposable = performOnBackOutOnMain(
            AWSretailerService.updatePaymentStatus(order.transaction_id, staus),
            scheduler
        ).subscribe({
            isProcessing(false)
            // The order is changed in place, so any list holding this same object sees the new
            // payment status before the observer refreshes the row at position.
            order.order_payment_status = paymentStatus
            updatePaymentStatusRequestResponse.value = Pair(order, position)

        }, {
            isProcessing(false)
            updatePaymentStatusRequestResponse.value = null
            Log.d(TAG, "getOverviewStoreViewList: $it")
        })
        disposable.addTo(getCompositeDisposal())
    }


}
