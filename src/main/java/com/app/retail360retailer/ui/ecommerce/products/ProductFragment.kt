/*
 * Runs the products screen: a two-column category grid, a recently added products list and a list
 * of stores with stock-update buttons. onViewCreated attaches the adapters and fills them from the
 * Realm-backed local store. onActivityCreated registers LiveData observers that replace adapter
 * contents and save fresh data locally. onStart asks the view model for new data when a connection
 * exists, so the adapters must already be attached by then. The head office flag, the string "1",
 * controls the add-product button, the row actions and which stock list is fetched. Search, filter
 * and brand screens all receive the current brands list.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.catalog.CatalogActivity
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList.Brand
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse.Category
import com.app.retail360retailer.ui.ecommerce.products.data.RecentProductsList.RecentProduct
import com.app.retail360retailer.ui.ecommerce.products.data.RetailerStockList
import com.app.retail360retailer.ui.ecommerce.products.data.RetailerStockList.RetailerStock
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.dialog_common_list.view.*
import kotlinx.android.synthetic.main.fragment_product_new.view.*
import kotlinx.android.synthetic.main.item_brand.view.*
import kotlinx.android.synthetic.main.item_category.view.*
import kotlinx.android.synthetic.main.item_category.view.noOfVariants
import kotlinx.android.synthetic.main.item_outofstock.view.*
import kotlinx.android.synthetic.main.item_recent_product.view.*

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

import org.jetbrains.anko.startActivity

class ProductFragment : BaseViewModelFragment<EcommerceViewModel>(), FilterCallback {
    override fun showMessage(messageResId: Int) {
    }

    override fun isProcessing(isLoading: Boolean) {

    }

    companion object {
        fun newInstance(): ProductFragment {
            return ProductFragment()
        }
    }

    /**
     * Starts empty, so search, filter or brand screens opened before the local load or network
     * response see no brands. It is reassigned wholesale, never appended to.
     */
    var brands = ArrayList<BrandList.Brand>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model outlives configuration changes but is not
        // shared with the host activity.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    override fun getLayout(): Int = R.layout.fragment_product_new

    override fun getMenu(): Int {
        return 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each incoming brand list replaces brands and the local DB copy (BrandsObserver); the
        // local DB copy loaded in onViewCreated may also replace this list wholesale.
        mViewModel.brandListResponse.observe(this, BrandsObserver<BrandList>(this))

        //update product offer
        mViewModel.updateOfferResponse.observe(this, Observer {
            // A null response is ignored. A non-null one re-requests recent products so the list
            // picks up the changed status.
            it?.let {
                Toast.makeText(requireActivity(), "Status change successfully", Toast.LENGTH_SHORT)
                    .show()
                mViewModel.getRecentlyAddedProducts(
                    SessionManager.getOrganizationId(
                        context!!
                    )
                )
            }
        })

        // Holds the size of the last recent-product response (RecentProductsObserver); the
        // category observer only shows the empty-store state while this is still 0, so a store
        // with products but no categories keeps its list visible.
        val productList = Ref.IntRef()
        mViewModel.recentlyAddedProductsResponse.observe(this, RecentProductsObserver(this, productList))

        mViewModel.storeResponse.observe(this, Observer {
            // The shared stock progress bar is hidden whether or not the update returned data;
            // only a non-null response shows the toast.
            val progressbar = requireView().stockProgress as ProgressBar
            progressbar.gone()
            it?.let {
                Toast.makeText(requireActivity(), "Updated stock", Toast.LENGTH_SHORT).show()
            }
        })

        // Success and failure are told apart only by null. A null response shows the failure
        // toast.
        mViewModel.addOfferResponse.observe(this, Observer {
            it?.let {
                Toast.makeText(requireActivity(), "Discounts added successfully", Toast.LENGTH_SHORT)
                    .show()
            } ?: Toast.makeText(
                requireActivity(),
                "failed to add Offer\nTry again",
                Toast.LENGTH_SHORT
            ).show()
        })

        // The progress bar shown in onStart is hidden here even on a null response. The response
        // is a pair whose second element carries the store rows, which are copied into a new
        // ArrayList because StockAdapter.addData takes that type.
        mViewModel.stockListResponse.observe(this, Observer {
            val progressbar = requireView().stockProgress as ProgressBar
            progressbar.gone()
            it?.let {
                val stockList = ArrayList<RetailerStockList.RetailerStock>()
                it.second.responseList.forEach {
                    stockList.add(it)
                }
                getStockAdapter().addData(stockList)
            }
        })

        // A non-empty category list replaces the grid, which may have been filled from the local
        // copy, and is then saved locally.
        mViewModel.getCategoryListResponse.observe(this, Observer { response ->
            if (response != null && response.categories.isNotEmpty()) {
                requireView().recent.show()
                getCategoryAdapter().addData(response.categories)
                lifecycleScope.launch(Dispatchers.Main) {
                    saveCategoriesInDB(response)
                }
            } else {
                if (productList.element == 0) {
                    requireView().recent.gone()
                    requireView().error.show()
                    requireView().rl_header.background =
                        activity?.resources?.getDrawable(R.drawable.emptystore)
                    Log.d("ProductFragment", "onActivityCreated: $response")
                }
            }
        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("Products")
        // The same account icon is used while loading and when the logo cannot be loaded.
        Glide.with(context!!).load(SessionManager.getLogo(context!!))
            .placeholder(R.drawable.iaccount)
            .error(R.drawable.iaccount)
            .into(requireView().user_logo as ImageView)
        // The cast to a nullable type makes a detached fragment do nothing. Any host other than
        // EcomDashBoardActivity would throw here.
        requireView().user_logo!!.setOnClickListener {
            (activity as EcomDashBoardActivity?)?.openDrawer()
        }

        // Stays visible until showRecentProducts finds cached items; with an empty cache it is not
        // hidden by this fragment's own code.
        requireView().recentProductProgress!!.show()
        requireView().rvstore!!.setHasFixedSize(true)
        requireView().rvstore!!.layoutManager = LinearLayoutManager(activity!!)
        // Each stock row gets the same progress bar and view model, so an update from any row
        // drives the one shared indicator.
        requireView().rvstore!!.adapter = StockAdapter(
            mViewModel,
            requireView().stockProgress as ProgressBar
        )
        requireView().categoryList!!.setHasFixedSize(true)
        // Two categories per row.
        requireView().categoryList!!.layoutManager = GridLayoutManager(
            requireView().categoryList!!.context,
            2
        )
        requireView().categoryList!!.adapter =
            CategoryAdapter()

        // These steps run one after another on the main thread: cached categories first, then
        // cached recent products, then brands, with the database reads moved to IO by the helpers.
        // The coroutine belongs to the fragment's lifecycle, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            getCategoryAdapter().addData(RealmOperations.showInitialCategory())
            showRecentProducts()
            brands = getBrandFromLocal()
        }
        // The string "1" marks a head office login; only then can products be added.
        if (SessionManager.getIs_head_office_login(requireActivity()) == "1") {
            requireView().commonHorizontalFab.show()
        } else {
            requireView().commonHorizontalFab.gone()
        }

        // The same head office check decides visibility; the listener is set either way.
        requireView().commonHorizontalFab.setOnClickListener(AddProductClickListener(this))

        requireView().catalog.setOnClickListener {
            context!!.startActivity<CatalogActivity>()
        }

        requireView().recentProductList!!.setHasFixedSize(true)
        requireView().recentProductList!!.layoutManager =
            LinearLayoutManager(requireView().recentProductList!!.context)
        requireView().recentProductList!!.adapter = RecentProductAdapter(mViewModel)

        // Type 1 opens the search mode, passing whatever brands are loaded at click time.
        requireView().btnSearch.setOnClickListener {
            context!!.startActivity<SearchOrFilterProductActivity>(
                "type" to 1,
                "brand" to brands
            )
        }
        // This fragment is passed as the callback, so applying or cancelling the filter ends in
        // onApply or onCancel below.
        requireView().filter.setOnClickListener {
            FilterFragment.newInstance(this, brands, FilterOption(), false)
                .show(childFragmentManager, "filter")
        }
    }

    /**
     * Reads the cached recent products on IO, then replaces the adapter contents on the main
     * thread. The progress bar is hidden only when the cache had items, leaving it up while the
     * list is empty.
     */
    suspend fun showRecentProducts() = withContext(Dispatchers.Main) {
        requireView().recentProductProgress!!.show()
        val recentProductList: ArrayList<RecentProduct> = getRecentProductFromDB()
        getRecentProductAdapter().addData(recentProductList)
        if (recentProductList.isNotEmpty()) {
            requireView().recentProductProgress!!.gone()
        }
    }

    /**
     * Runs on every start, including returns from the activities this screen opens, so the lists
     * refresh each time. When offline nothing is requested and the cached data from onViewCreated
     * stays on screen.
     */
    override fun onStart() {
        super.onStart()
        if (hasConnection(context!!)) {
            mViewModel.getCategories(SessionManager.getOrganizationId(context!!))
            mViewModel.getRecentlyAddedProducts(SessionManager.getOrganizationId(context!!))
            // Shown before the stock request; the stockListResponse observer hides it.
            val progressbar = requireView().stockProgress as ProgressBar
            progressbar.show()
            if (SessionManager.getIs_head_office_login(requireActivity()) == "1") {
                // A head office login fetches the organization-wide stock list; other logins fetch
                // only their own store's list.
                mViewModel.getStockList(0, SessionManager.getOrganizationId(requireActivity()))

            } else {
                mViewModel.getStockListByStore(
                    0, SessionManager.getOrganizationId(requireActivity()),
                    SessionManager.getretail_storeId(requireActivity())
                )
            }
        }
    }

    /**
     * Hosts the brand dialog on the activity's fragment manager and passes the category id as a
     * string, which is the form BrandDialogFragment reads back.
     */
    private fun showBrandList(categoryId: Int) {
        val brandDialog = BrandDialogFragment.newInstance(categoryId.toString(), brands)
        brandDialog.show(
            activity!!.supportFragmentManager,
            "brand"
        )
    }

    /**
     * Owns its list; addData replaces everything and redraws all rows, so callers always pass a
     * complete list.
     */
    class CategoryAdapter(
        private val data: ArrayList<Category> = ArrayList()
    ) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_category))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindCategory(data[position])
        }

        override fun getItemCount(): Int = data.size

        fun addData(newData: List<Category>) {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindCategory(category: Category) {
                Glide.with(itemView.context).load(category.category_image)
                    .error(R.drawable.placeholder).into(itemView.icon)
                itemView.title.text = category.category_name
                itemView.noOfProducts.text = "(${category.no_of_product} Products)"
                itemView.noOfVariants.text = "(${category.no_of_productvariant} Products Variants)"
                // Opens the brand screen for this category, passing its id, name and status as
                // extras.
                itemView.setOnClickListener {
                    itemView.context.startActivity<NewBrandActivity>(
                        "category" to category.category_id,
                        "name" to category.category_name,
                        "status" to category.status
                    )
                }
                // Status 0 is shown as Private; any other value, not only 1, is shown as Public.
                itemView.categoryType.text = if (category.status == 0) {
                    "Private"
                } else {
                    "Public"
                }
            }
        }
    }

    /**
     * One row per store. The view model and progress bar are handed to each row so its update
     * button can start a request and show progress.
     */
    class StockAdapter(
        var mViewmodel: EcommerceViewModel, var stockProgress: ProgressBar,
        private val data: ArrayList<RetailerStock> = ArrayList()
    ) : RecyclerView.Adapter<StockAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_outofstock))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindCategory(data[position], mViewmodel, stockProgress)
        }

        override fun getItemCount(): Int = data.size

        fun addData(newData: ArrayList<RetailerStock>) {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindCategory(
                category: RetailerStock,
                mViewmodel: EcommerceViewModel,
                stockProgress: ProgressBar
            ) {
                // Only the text before the first comma of the address is kept, followed by the
                // city. For example, address "Market Road, Sector 5" with city "Springfield" gives
                // "Market Road,Springfield". An empty address gives ",Springfield".
                itemView.txtName.text = "${category.address.split(",")[0]},${category.city}"
                itemView.btUpdateStock.setOnClickListener(StockUpdateClickListener(this, category, stockProgress, mViewmodel))
            }
        }
    }

    /**
     * data is public and the holder is an inner class, so click listeners given the holder can
     * reach this adapter and its list through the adapter property.
     */
    class RecentProductAdapter(
        var mviemodel: EcommerceViewModel,
        val data: ArrayList<RecentProduct> = ArrayList()
    ) : RecyclerView.Adapter<RecentProductAdapter.ProductViewHolder>() {


        fun addData(newData: List<RecentProduct>) {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
            ProductViewHolder(parent.inflate(R.layout.item_recent_product))

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            holder.bindProduct(data[position], mviemodel)
        }

        override fun getItemCount(): Int = data.size

        inner class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val adapter: RecentProductAdapter get() = this@RecentProductAdapter
            fun bindProduct(recentProduct: RecentProduct, mviemodel: EcommerceViewModel) {
                Glide.with(itemView.getCtx())
                    .load(recentProduct.image)
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.recentProductImage)

                itemView.productName.text = recentProduct.product_name
                itemView.noOfVariants.text = "Total Variants: ${recentProduct.product_variant_count}"
                // Only head office logins see the add-variant and visibility buttons. Their
                // listeners below are set regardless of visibility.
                if (SessionManager.getIs_head_office_login(itemView.getCtx()) == "1") {
                    itemView.addVariant.show()
                    itemView.show.show()
                } else {
                    itemView.addVariant.gone()
                    itemView.show.gone()
                }
                itemView.addVariant.setOnClickListener(CreateVariantClickListener(this, recentProduct))
                // A product_status of 0 shows the eye-off icon; any other value shows the open
                // eye.
                if (data[position].product_status == 0) {
                    itemView.show?.setBackgroundResource(R.drawable.eye_off)
                } else {
                    itemView.show?.setBackgroundResource(R.drawable.eye)
                }
                itemView.show?.setOnClickListener(ProductStatusClickListener(this, mviemodel))


                itemView.setOnClickListener(ProductVariantClickListener(this, recentProduct))
            }
        }
    }

    /**
     * Must be built through newInstance. onCreateView reads both arguments with !! and would throw
     * without them.
     */
    class BrandDialogFragment : DialogFragment() {
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val view = inflater.inflate(R.layout.dialog_common_list, container, false)
            view.closeBrand.setOnClickListener {
                dialog?.dismiss()
            }
            view.brandList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                // The dialog!! below relies on the fragment being shown as a dialog, which creates
                // the dialog before the view is built.
                val brandList = arguments!!.getParcelableArrayList<Brand>("brandList")!!
                val categoryId = arguments!!.getString("categoryId")!!
                adapter = BrandDialogAdapter(brandList, categoryId, dialog!!)
            }
            return view
        }

        override fun onResume() {
            super.onResume()
            // Sized on every resume, once the window exists: 90% of screen width and 82% of
            // height. For example, a 1080 by 1920 screen gives 972 by 1574, since 1574.4 is
            // truncated.
            val width = (context!!.resources.displayMetrics.widthPixels * 0.9).toInt()
            val height = (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(width, height)
        }

        companion object {
            fun newInstance(
                categoryId: String,
                brandList: ArrayList<Brand>
            ): BrandDialogFragment {
                val fragment = BrandDialogFragment()
                // The keys here must match the ones read back in onCreateView.
                fragment.arguments = bundleOf(
                    "categoryId" to categoryId,
                    "brandList" to brandList
                )
                return fragment
            }
        }

        class BrandDialogAdapter(
            private val data: ArrayList<Brand>,
            val categoryId: String,
            val dialog: Dialog
        ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder =
                BrandDialogViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
                )

            override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
                holder.bindBrand(data[position])
                // Opens the brand's product list for the dialog's category, with the brand id sent
                // as a string, then closes the dialog.
                holder.itemView.setOnClickListener {
                    holder.itemView.getCtx().startActivity<BrandProductActivity>(
                        "categoryId" to categoryId,
                        "brandId" to data[position].meta_key_value_id.toString()
                    )
                    dialog.dismiss()
                }
            }

            override fun getItemCount(): Int = data.size

            class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
                fun bindBrand(brand: Brand) {
                    Glide.with(itemView.getCtx()).load(brand.image).placeholder(R.drawable.placeholder)
                        .into(itemView.brandImage)
                    itemView.brandName.text = brand.brandName
                }
            }
        }
    }

    /**
     * Only valid after onViewCreated has attached the adapter; earlier, or without a view,
     * requireView or the cast throws.
     */
    fun getRecentProductAdapter() = requireView().recentProductList.adapter as RecentProductAdapter

    /**
     * Type 2 opens the filter-results mode, carrying the chosen options and the current brands.
     */
    override fun onApply(filterKey: FilterOption) {
        context!!.startActivity<SearchOrFilterProductActivity>(
            "type" to 2,
            "key" to filterKey,
            "brand" to brands
        )

    }

    override fun onCancel() {
        Toast.makeText(requireActivity(), "on Cancelled", Toast.LENGTH_SHORT).show()
    }

    /**
     * Moves the Realm read off the main thread; callers resume with the loaded list.
     */
    suspend fun getBrandFromLocal() = withContext(Dispatchers.IO) {
        return@withContext loadBrandsFromRealm()
    }

    suspend fun saveBrandsIntoLocalDB(brand: List<Brand>) = withContext(Dispatchers.IO) {
        // The package-level function is called by its full name. Unqualified, the call would
        // resolve to this member and recurse.
        com.app.retail360retailer.ui.ecommerce.products.saveBrandsIntoLocalDB(brand)
    }

    suspend fun getRecentProductFromDB() = withContext(Dispatchers.IO) {
        return@withContext loadRecentProductsFromRealm()
    }

    suspend fun saveRecentProductsIntoDB(recentP: List<RecentProduct>) = withContext(Dispatchers.IO) {
        // Fully qualified for the same reason as the brand save above.
        com.app.retail360retailer.ui.ecommerce.products.saveRecentProductsIntoDB(recentP)
    }


    /**
     * The cast holds only after onViewCreated has set a StockAdapter; called earlier, it throws.
     */
    private fun getStockAdapter() = requireView().rvstore.adapter as StockAdapter

    /**
     * Same precondition: the grid's adapter must already be a CategoryAdapter.
     */
    private fun getCategoryAdapter() = requireView().categoryList.adapter as CategoryAdapter

}
