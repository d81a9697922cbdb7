/*
 * Lists products either from a free-text search or from a filter, and loads further pages as the
 * list scrolls. The `type` field picks the mode. Search sends Retrofit calls with this activity as
 * the callback and collects results in productListData. Filtering goes through the view model's
 * filterProducts and its LiveData, observed by mFilterObserver, and collects results in
 * filterListData. Both paths feed one SearchProductAdapter, which replaces its contents with the
 * whole collected list each time. Typing forces search mode and cancels the call in flight, while
 * onApply from the filter dialog forces filter mode.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hideKeyBoard
import com.app.retail360retailer.ext.showKeyboard
import com.app.retail360retailer.ui.ecommerce.ProductDetailsActivity
import com.app.retail360retailer.ui.ecommerce.products.data.SearchedProductList
import com.app.retail360retailer.ui.ecommerce.services.customer.PaginationScrollListener
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide

import java.io.IOException

import kotlinx.android.synthetic.main.fragment_search_or_filter.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.toast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchOrFilterProductActivity  : BaseViewModelActivity<EcommerceViewModel>(),
    Callback<SearchedProductList>,
    FilterCallback {
    /**
     * Always holds the latest search call, so the text watcher can cancel it before starting a new
     * one.
     */
    private lateinit var baseCall: Call<SearchedProductList>
    override fun getThemeType() = ThemeType.NO_ACTION_BAR
    override fun getLayout(): Int {
        return R.layout.fragment_search_or_filter

    }
    override fun getMenu() = 0;
    /**
     * Shows or hides the progress view. The search path sets it true before each request and false
     * in onResponse or onFailure.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(findViewById(R.id.progress))
        } else {
            ViewUtils.gone(findViewById(R.id.progress))
        }
    }

    override fun showMessage(messageResId: Int) {

    }

    /**
     * 1 means text search and 2 means filter, first read from the "type" extra, which defaults to
     * 0. Pagination treats any value other than 1 as filter mode.
     */
    private var type = 0
    private var organisationId = 1
    /**
     * startPage is the last search page requested and totalPage is the page_count from the last
     * response. With -1, `startPage < totalPage` is false, so no more pages load. Example: with
     * page_count 3, scrolling loads pages 2 and 3 and then stops.
     */
    var startPage=1
    var totalPage=-1
    var searchText = ""
    /**
     * These do the same job as startPage and totalPage, but for filter results.
     */
    private var filterTotalPage = -1
    private var filterStartPage=1

    /**
     * Search results for all pages loaded so far. They are cleared only when a page-1 response
     * arrives.
     */
    val productListData = arrayListOf<SearchedProductList.SearchedProduct>()
    private val filterListData = arrayListOf<SearchedProductList.SearchedProduct>()
    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.getFilteredProductResponse.observe(this, mFilterObserver)
        organisationId=SessionManager.getOrganizationIdInt(this)
        // This call is created but not sent. It gives baseCall.cancel() a target before the first
        // search.
        baseCall = AWSEcommerceAPI.getInstance().cancellableSearchProducts("" ,0 ,SessionManager.getOrganizationIdInt(this) ,"en" ,1)
        back.setOnClickListener { onBackPressed() }
        productList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SearchOrFilterProductActivity)
            adapter =
                SearchProductAdapter(arrayListOf()
                ) {
            }

            addOnScrollListener(object :
                PaginationScrollListener(LinearLayoutManager(this@SearchOrFilterProductActivity)) {
                // Picks the next page by mode. Filter paging reuses the FilterOption stored in
                // key, so later pages keep the same ram, storage, color, price and brands. Spaces
                // in those values become %20.
                override fun loadMoreItems() {
                    if (type == 1) {
                        if (startPage < totalPage) {
                            ++startPage
                            isProcessing(true)
                            baseCall =
                                AWSEcommerceAPI.getInstance().cancellableSearchProducts(searchText, 0, organisationId, "en", startPage)
                            baseCall.enqueue(this@SearchOrFilterProductActivity)
                        }
                    } else {
                        if (filterStartPage < filterTotalPage) {
                            ++filterStartPage
                            mViewModel.filterProducts(SessionManager.getOrganizationId(this@SearchOrFilterProductActivity),
                                key!!.ram!![0].replace(" ", "%20"),
                                key!!.storage!![0].replace(" ", "%20"),
                                key!!.color!![0].replace(" ", "%20"), "en", filterStartPage,
                                key!!.price!![0].start, key!!.price!![0].end,
                                key!!.brands)
                        }
                    }

                }
            })
        }
        // Read after the listeners are attached, so it decides focus, the keyboard and the first
        // filter request.
        type = intent.getIntExtra("type",0)
        if (type == 1) {
            etSearch.requestFocus()
            showKeyboard()
        } else {
            search.requestFocus()
            hideKeyBoard(etSearch)
        }

        etSearch.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(edit: Editable?) {
                // Clearing the text only hides the empty message. The list keeps its last results
                // and no request is sent.
                if (edit.isNullOrEmpty()) {
                    ViewUtils.gone(findViewById(R.id.empty_msg))
                } else {

                    // Cancels the previous request so a late reply from an older query cannot mix
                    // into the reset list. onFailure skips cancelled calls.
                    baseCall.cancel()
                    startPage=1
                    totalPage=-1

                     searchText = edit!!.toString()


                    // Typing always switches to search mode, even after a filter, so scrolling
                    // then pages the search results.
                    type = 1
                    isProcessing(true)
                    baseCall =
                        AWSEcommerceAPI.getInstance().cancellableSearchProducts(searchText, 0, organisationId, "en", startPage)
                    baseCall.enqueue(this@SearchOrFilterProductActivity)

                }

            }
            override fun beforeTextChanged(s: CharSequence?,start: Int,count: Int,after: Int) {

            }

            override fun onTextChanged(s: CharSequence?,start: Int,before: Int,count: Int) {

            }

        })

        filter.setOnClickListener{
            try {
                // The dialog gets the "brand" list from the intent, the current key, and whether
                // filter mode is active. Any exception, such as the !! on a missing extra, is
                // shown as a toast instead of opening the dialog.
                FilterFragment.newInstance(this, intent.getParcelableArrayListExtra("brand")!!,
                    key, type == 2).show(supportFragmentManager, "filter")
            }catch (e:java.lang.Exception){
                toast(e.toString())
                e.printStackTrace()
            }
        }

        // When launched in filter mode, the "key" extra is cast to FilterOption and its first page
        // is requested at once.
        if (type == 2) {

            callFilterAPI(intent.getParcelableExtra<Parcelable>("key")!! as FilterOption)

        }
    }

    /**
     * Filter pages build up in filterListData, and the whole list is passed to the adapter each
     * time.
     */
    private val mFilterObserver = Observer<SearchedProductList> {
        // A null value sets filterTotalPage to -1, which stops paging. It empties the list only on
        // the first page. An empty page shows "Product not available" and leaves the current list
        // in place.
        if (it != null) {
            filterTotalPage=it.attributes.page_count
            if(it.responseList.isNotEmpty()){
                ViewUtils.gone(findViewById(R.id.empty_msg))
                // Clearing only on page 1 lets a new filter replace old results while later pages
                // append. Example: two pages of 10 give the adapter 20 items.
                if (filterStartPage == 1) filterListData.clear()
                filterListData.addAll(it.responseList)
                getAdapter().addData(filterListData)}
            else {
                ViewUtils.show(findViewById(R.id.empty_msg))
                findViewById<TextView>(R.id.empty_msg).text="Product not available"
            }
        } else {
            filterTotalPage=-1
            if(filterStartPage==1) {
                ViewUtils.show(findViewById(R.id.empty_msg))
                getAdapter().addData(arrayListOf())
            }
        }
    }

    /**
     * Retrofit gives a null body for unsuccessful HTTP responses. That case sets totalPage to -1
     * and empties the list only if page 1 failed, so earlier pages stay visible.
     */
    override fun onResponse(call: Call<SearchedProductList>, response: Response<SearchedProductList>) {
        isProcessing(false)
        if (response.body() != null) {

            totalPage = response.body()!!.attributes.page_count
            if (startPage == 1) {
                productListData.clear()

            }
            productListData.addAll(response.body()!!.responseList)
            ViewUtils.gone(findViewById(R.id.empty_msg))
            getAdapter().addData(productListData)

        }
        else {

            totalPage = -1

            if (startPage == 1) {
                ViewUtils.show(findViewById(R.id.empty_msg))
                getAdapter().addData(arrayListOf())
            }
        }
    }

    /**
     * A cancelled call has already been replaced by a newer request, which keeps the progress view
     * showing, so it is ignored.
     */
    override fun onFailure(call: Call<SearchedProductList>, t: Throwable) {
        // Cancelled calls are ignored
        if(call.isCanceled) {

        }else {
            isProcessing(false)
            toast("Some error occurred")
            if (startPage == 1) {
                ViewUtils.show(findViewById(R.id.empty_msg))
                getAdapter().addData(arrayListOf())
            }
        }

    }

    /**
     * Relies on the adapter set in bindViews.
     */
    private fun getAdapter() = productList.adapter as SearchProductAdapter

    class SearchProductAdapter(
        private val data: ArrayList<SearchedProductList.SearchedProduct> = arrayListOf(),
        private val onItemClick: (item: SearchedProductList.SearchedProduct) -> Unit) :
        RecyclerView.Adapter<SearchProductAdapter.SearchProductViewHolder>() {


        /**
         * The adapter owns a separate list, so clearing it leaves the caller's productListData or
         * filterListData untouched before the copy.
         */
        fun addData(data: List<SearchedProductList.SearchedProduct>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup,
                                        viewType: Int) =
            SearchProductViewHolder(ViewUtils.inflate(parent, R.layout.item_catalog))

        override fun onBindViewHolder(holder: SearchProductViewHolder, position: Int) {
            holder.itemView.setOnClickListener {
                onItemClick(data[position])
            }
            holder.bindProduct(data[position])
        }

        override fun getItemCount() = data.size

        class SearchProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindProduct(product: SearchedProductList.SearchedProduct) {
                // Opens ProductDetailsActivity with productId and productMetaId passed as string
                // extras.
                itemView.setOnClickListener {
                    with(ViewUtils.getCtx(itemView)) {

                        AnkoInternals.internalStartActivity(this,
                            ProductDetailsActivity::class.java, arrayOf("productId" to product.product_id.toString(),
                                "productMetaId" to product.product_meta_id.toString())
                        )

                    }
                }
                // When storage is present the title becomes, for example, "Phone (128GB)  ".
                if (!product.met_key_value.storage.isNullOrEmpty())
                {
                    itemView.findViewById<TextView>(R.id.title).text =product.product_name+" (" +product.met_key_value.storage+ ")  "
                }
                else  itemView.findViewById<TextView>(R.id.title).text =product.product_name

                Glide.with(ViewUtils.getCtx(itemView))
                    .load(product.image)
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.icon))

                // RAM and color each fall back to "NA", and the amount line is hidden only when
                // both are missing. Example: ram "4GB" with no color shows "RAM: 4GB Color: NA".
                var color =
                    "Color: ${product.met_key_value.color}"
                if (product.met_key_value.color.isNullOrEmpty())
                    color = "Color: NA"

                var ram =  "RAM: ${product.met_key_value.ram}"
                if (product.met_key_value.ram.isNullOrEmpty())
                    ram = "RAM: NA"

                if( product.met_key_value.ram.isNullOrEmpty()
                    && product.met_key_value.color.isNullOrEmpty()
                ){ ViewUtils.gone(itemView.findViewById(R.id.amount))

                }
                else {
                    ViewUtils.show(itemView.findViewById(R.id.amount))
                    itemView.findViewById<TextView>(R.id.amount).text = "$ram $color"
                }
                // Shows both prices in rupees on two lines.
                itemView.findViewById<TextView>(R.id.dt).text =  "Original Price: \u20b9${product.in_price}\nSelling Price: \u20b9${product.out_price}"
                ViewUtils.gone(itemView.findViewById(R.id.varient))

            }
        }

    }


    /**
     * Stores the filter in key for later pages and resets filterStartPage to 1, so the observer
     * clears older results. If any first element or !! fails, the exception is swallowed and no
     * request is sent.
     */
    private fun callFilterAPI(key: FilterOption?) {
        this.key = key
        filterStartPage = 1
        try {

            // This always asks for page 1, so paging for the new filter starts from page 1.
            mViewModel.filterProducts(SessionManager.getOrganizationId(this),
                key?.ram!![0].replace(" ", "%20"),
                key.storage!![0].replace(" ", "%20"),
                key.color!![0].replace(" ", "%20"), "en", 1,
                key.price!![0].start, key.price!![0].end,
                key.brands)
        } catch (j: Exception) {}
    }


    /**
     * Starts as an empty FilterOption until a filter is applied or read from the intent.
     */
    private var key: FilterOption? = FilterOption()
    /**
     * Called by the filter dialog. It switches to filter mode before loading page 1 of the new
     * filter.
     */
    override fun onApply(filterKey: FilterOption) {
        type = 2
        callFilterAPI(filterKey)
    }

    override fun onCancel() {

    }

    private val TAG = "SearchOrFilterProductActivity"

    /**
     * The keyboard is hidden on pause, stop and destroy so it does not stay open after leaving
     * this screen.
     */
    override fun onStop() {
        super.onStop()
        hideKeyBoard(etSearch)

    }

    override fun onPause() {
        super.onPause()
        hideKeyBoard(etSearch)
    }
    override fun onDestroy() {
        super.onDestroy()
        hideKeyBoard(etSearch)
    }

}
