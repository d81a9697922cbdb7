/*
 * Runs a three-step drill-down that ends in a product sync request. On start it loads categories
 * for the session organization. Picking a category loads its brands, and picking a brand loads
 * that brand's products. Picking products enables the add row, which sends a sync request. Four
 * view-model LiveData observers react only to a "success" status: each turns the response into
 * list items and adds or replaces a fragment in nav_host_fragment, and those fragments report
 * picks back through the three callback interfaces. The fields catagoryId, brandId, ids and
 * isActive carry these picks forward, and the add row checks them before sending. A separate
 * horizontal RecyclerView shows the products chosen in a multi-choice dialog.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.product.brandlist.GetBrandListByCategory
import com.app.retail360retailer.api.ecommerce.data.product.category.GetCategoryList
import com.app.retail360retailer.api.ecommerce.data.product.productlist.GetProductListByCategoryandBrand
import com.app.retail360retailer.api.ecommerce.data.product.sync.ProductSynchronizationReq
import com.app.retail360retailer.api.ecommerce.data.product.sync.ProductSynchronizationResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.addFragment
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.replaceFragment
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.utils.SessionManager

/**
 * Implements the three callback interfaces so the fragments it creates can hand category, brand
 * and product picks back to this activity.
 */
class ReadyForUseActivity : BaseViewModelActivity<EcommerceViewModel>(), CategoryCallbacks,
    BrandCallbackss, ProductCallbacks {

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    /**
     * 0 means no category has been picked; the add row checks this before sending, and
     * onCategorySelected sets it.
     */
    var catagoryId = 0
    /**
     * Holds the products from the last successful product response; the add_product dialog lists
     * from it, so it is empty until a brand's products have loaded.
     */
    var productList = ArrayList<ProductList.Product>()
    /**
     * Products chosen in the dialog and shown in product_list; both list responses clear it.
     */
    var selectedProducts = ArrayList<ProductList.Product>()
    /**
     * Product ids sent in the sync request; onProductSelected swaps in the fragment's own checked
     * list object rather than copying it.
     */
    var ids = ArrayList<Int>()

    /**
     * Dialog items are names taken in list order, so each chosen index maps straight back to
     * mProductList.
     */
    private fun callProductDialog(mProductList: List<ProductList.Product>) {
        val itemsNames = ArrayList<String>()
        mProductList.map {
            itemsNames.add(it.product_name)
        }

        findViewById<LinearLayout>(R.id.productlist).show()
        findViewById<LinearLayout>(R.id.ll_product).gone()
        findViewById<TextView>(R.id.selectproduct).show()
        // The multi-choice callback rebuilds the selection from the chosen indexes, e.g. indexes
        // [0, 2] over [A, B, C] give [A, C], and the adapter ends up showing that list.
        MaterialDialog(this).title(text = "Select Products").listItemsMultiChoice(
            items = itemsNames
        ) { dialog, index, items ->
            selectedProducts.clear()
            index.forEach {
                selectedProducts.add(mProductList[it])
                getProductsAdapter().addFiles(selectedProducts)
            }
        }.neutralButton(text = "Select All") { dialog ->

            dialog.dismiss()
            // Select All copies every product; for 3 products the adapter is refreshed 3 times and
            // finally shows all 3.
            selectedProducts.clear()
            mProductList.map {
                selectedProducts.add(it)
                getProductsAdapter().addFiles(selectedProducts)
            }

        }.positiveButton(text = "Select") { dialog ->

            dialog.dismiss()
        }.negativeButton(text = "Cancel"){ dialog ->
             dialog.dismiss()
        }.cancelOnTouchOutside(false).show()
    }

    /**
     * An empty string means no brand has been picked; the id is kept as text and parsed with toInt
     * when a request is built.
     */
    var brandId : String = ""
    /**
     * 1 while the product fragment's last reported checked list is non-empty; the add row does
     * nothing unless this is 1.
     */
    var isActive: Int = 0
    /**
     * Relies on bindViews having set a ProductAdapter on product_list; the cast fails if it is
     * called earlier.
     */
    private fun getProductsAdapter(): ProductAdapter {
        return findViewById<RecyclerView>(R.id.product_list).adapter as ProductAdapter
    }

    override fun bindViews(savedInstanceState: Bundle?) {

        // Each observer is removed and then observed again with this activity as owner, so each
        // stream holds a single registration of that observer.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.getCaegoryListResponse.removeObserver(mCaegoryListResponse); mViewModel.getCaegoryListResponse.observe(this, mCaegoryListResponse)
        mViewModel.getBrandListByCategoryResponse.removeObserver(mBrandListByCategoryResponse); mViewModel.getBrandListByCategoryResponse.observe(this, mBrandListByCategoryResponse)
        mViewModel.getProductListbybrandcatIDResponse.removeObserver(mProductListbybrandcatIDResponse); mViewModel.getProductListbybrandcatIDResponse.observe(this, mProductListbybrandcatIDResponse)
        mViewModel.productsyncResponse.removeObserver(mproductsyncResponse); mViewModel.productsyncResponse.observe(this, mproductsyncResponse)


        findViewById<ImageButton>(R.id.back).setOnClickListener {
            onBackPressed()
        }
        if (hasConnection(this)) {
            // The organization id from the session must be a numeric string; the !! throws if it
            // is null.
            mViewModel?.getCatagoryList(
                SessionManager.getOrganizationId(this)!!.toInt()
            )
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }

        // The add row starts dimmed and is drawn at full opacity only after onProductSelected
        // reports a non-empty checked list.
        findViewById<LinearLayout>(R.id.ll_add).alpha = 0.4f
        findViewById<RecyclerView>(R.id.product_list).apply {
            layoutManager = LinearLayoutManager(this@ReadyForUseActivity, LinearLayoutManager.HORIZONTAL, false)
            // Delete removes every entry equal to the tapped product from the selection and
            // redraws the row.
            adapter = ProductAdapter(onDeleteProduct = {
                selectedProducts.removeAll(setOf(it))
                getProductsAdapter().addFiles(selectedProducts)
            })
        }

        // the category and product rows take no action on click
        findViewById<LinearLayout>(R.id.ll_category).setOnClickListener {
        }
        findViewById<LinearLayout>(R.id.ll_brand).setOnClickListener {
            if (hasConnection(this)) {
                // Re-requests brands for the current category; with no category picked yet it
                // sends 0.
                mViewModel?.getBrandListByCategory(catagoryId,SessionManager.getOrganizationId(this)!!.toInt())
            } else {
                Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<LinearLayout>(R.id.ll_product).setOnClickListener {
        }
        findViewById<ImageView>(R.id.add_product).setOnClickListener {
            callProductDialog(productList)
        }
        findViewById<LinearLayout>(R.id.ll_add).setOnClickListener {
            // Checks run in order: category, brand, product ids, then connection. Only the first
            // failing check shows a toast.
            if(isActive == 1){
                if(catagoryId == 0){
                    Toast.makeText(this,"Please select a category",Toast.LENGTH_SHORT).show()
                }else if(brandId.isEmpty()){
                    Toast.makeText(this,"Please select a brand",Toast.LENGTH_SHORT).show()
                }else if(ids.isEmpty()){
                    Toast.makeText(this,"Please select at least one product.",Toast.LENGTH_SHORT).show()
                }else{
                    if(hasConnection(this)){
                        val prodSyncReq = ProductSynchronizationReq()
                        // brandId was built from brand.brand_id with toString, so toInt parses it
                        // back.
                        prodSyncReq.brandId = brandId.toInt()
                        prodSyncReq.categoryId = catagoryId
                        prodSyncReq.productId = ids
                        prodSyncReq.toOrganisationId = SessionManager.getOrganizationId(this)!!.toInt()
                        // The reply arrives in mproductsyncResponse.
                        mViewModel.productSynchronization(prodSyncReq)
                    }else{
                        Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    }


    override fun onStart() {
        super.onStart()

    }
    /**
     * Rebuilds ids from selectedProducts in selection order and returns that same list object.
     */
    private fun getSelectedProductIds(): ArrayList<Int> {
        ids.clear()
        selectedProducts.forEach {
            ids.add(it.productId)
        }
        return ids
    }
    override fun isProcessing(isLoading: Boolean) {
        // show/hide progress bar

        if (isLoading) {
            // Shows the progress spinner while loading is true and hides it otherwise.
            findViewById<ProgressBar>(R.id.progress).show()
        } else {
            findViewById<ProgressBar>(R.id.progress).gone()
        }
    }
    override fun onCategorySelected(category: CategoryListResponse.Category) {
        // Kept for the later brand, product and sync requests. The brand response then replaces
        // the category fragment.
        catagoryId = category.category_id
        if (hasConnection(this)) {
            mViewModel?.getBrandListByCategory(catagoryId,SessionManager.getOrganizationId(this)!!.toInt())
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBrandSelected(categoryId: String, brand: BrandWithCategoryList.BrandWithCategory) {
        // If either the connection check or the brand id check fails, the same no-internet toast
        // is shown.
        brandId = brand.brand_id.toString()
        if (hasConnection(this) && brandId.length > 0) {
            mViewModel?.getproductListByBrandIdAndCategoryId(catagoryId,brandId.toInt(),SessionManager.getOrganizationId(this)!!.toInt())
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onProductSelected(product: ProductList.Product,checkedList: ArrayList<Int>) {
        // checkedList comes from the product fragment; an empty list disables and dims the add row
        // again.
        if(checkedList.isNotEmpty()){
            isActive = 1
            ids = checkedList
            findViewById<LinearLayout>(R.id.ll_add).alpha = 1.0f
        }else{
            isActive = 0
            findViewById<LinearLayout>(R.id.ll_add).alpha = 0.4f
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getLayout() = R.layout.activity_readyforuse

    override fun getMenu(): Int = 0

    private val mCaegoryListResponse = Observer<GetCategoryList> {
        // Status is compared as a string. A null response or null attributes gives "null", so the
        // observer does nothing.
        val status = it?.attributes?.status.toString()
        if (status.equals("success")) {
            selectedProducts.clear()

            val catList = ArrayList<CategoryListResponse.Category>()

            it?.responseList?.forEach { categories ->
                val categoryId = categories.categoryId
                val categoryName = categories.categoryName
                // Throws if any category arrives without lastUpdateTs.
                val lastUpdateTs = categories.lastUpdateTs!!
                val categoryImage = categories.categoryImage
                val productCount = categories.product_count
                val brand_count = categories.brand_count
                val status = categories.status
                val unsyncproduct_count = categories.unsync_product_count
                val syncProductCount = categories.sync_product_count

                val addCategory = CategoryListResponse.Category(
                    categoryId,
                    categoryName,
                    lastUpdateTs,
                    categoryImage,
                    productCount,
                    brand_count,
                    status,
                    unsyncproduct_count,
                    syncProductCount
                )
                catList.add(addCategory)
            }

            // The category fragment is added only when the container is empty, so a repeated
            // success response does not stack a second copy.
            if (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) == null) {
                addFragment(
                    R.id.nav_host_fragment,
                    CategoryFragment.newInstance(
                        catList,
                        this
                    )
                )
            }
        }
    }

    private val mBrandListByCategoryResponse = Observer<GetBrandListByCategory> {
        val status = it?.attributes?.status.toString()
        if (status.equals("success")) {
            selectedProducts.clear()
            val brandList = ArrayList<BrandWithCategoryList.BrandWithCategory>()

            // A success response with a null responseList throws here.
            it?.responseList!!.forEach { brands ->

                val brand_id = brands.brandId
                val brand_name = brands.brandName
                val image = brands.image
                val brand_product_count = brands.product_count
                val sync_product_count = brands.sync_product_count
                val unsync_prdt_count = brands.unsync_product_count

                // Every brand starts with its boolean flag set to false.
                val addBrand = BrandWithCategoryList.BrandWithCategory(
                    brand_id,
                    brand_name,
                    image,
                    brand_product_count,
                    false,
                    sync_product_count,
                    unsync_prdt_count
                )
                brandList.add(addBrand)
            }

            // The category id is passed as text, alongside the brand list.
            replaceFragment(
                R.id.nav_host_fragment,
                BrandFragment.newInstance(
                    catagoryId.toString(),
                    brandList,
                    this
                ), true
            )

        }
    }

    private val mProductListbybrandcatIDResponse = Observer<GetProductListByCategoryandBrand> {
        val status = it?.attributes?.status.toString()
        // Clearing productList and refilling it from productListView lets the dialog list the
        // newly loaded products.
        if (status.equals("success")) {
            // Emptied here and refilled from productListView below, so the add_product dialog
            // shows the newly loaded items.
            productList.clear()
            val productListView = ArrayList<ProductList.Product>()

            it?.responseList!!.forEach { prodList ->

                val productId = prodList.productId
                val productName = prodList.productName
                val productImage = prodList.image
                // Only the id, name and image come from the response; the other fields are set to
                // an empty string and zeros.
                val mAddProduct = ProductList.Product(
                    productId,
                    productName,
                    "",
                    0,
                    0,
                    productImage,
                    0,
                    0,
                    0,
                    0,
                    0
                )
                productListView.add(mAddProduct)
            }
            productList.addAll(productListView)
            replaceFragment(
                R.id.nav_host_fragment,
                ProductListFragment.newInstance(
                    productListView,
                    this
                ), true
            )
        }
    }

    private val mproductsyncResponse = Observer<ProductSynchronizationResponse> {
        val status = it?.attributes?.status.toString()
        // On success the activity shows a toast and closes; any other status leaves the screen
        // unchanged.
        if (status.equals("success")) {
            Toast.makeText(this,"Added Successfully",Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * The adapter owns its products list; addFiles copies the caller's items into it, so later
     * changes to selectedProducts show only after the next addFiles call.
     */
    private class ProductAdapter(val products: ArrayList<ProductList.Product> = ArrayList(),
                                 val onDeleteProduct: (ProductList.Product) -> Unit
    ) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

        /**
         * Each row is inflated from item_product.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder (parent.inflate(R.layout.item_product))
        fun addFiles(mProducts: List<ProductList.Product>) {
            products.clear()
            products.addAll(mProducts)
            notifyDataSetChanged()
        }
        override fun getItemCount() = products.size
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindImageView(products[position])
            // The close listener is set again on every bind and reads products[position] only when
            // tapped.
            holder.itemView.findViewById<ImageView>(R.id.close).setOnClickListener { onDeleteProduct(products[position]) }
        }
        /**
         * Each row shows only the product name.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {fun bindImageView(path: ProductList.Product) { itemView.findViewById<TextView>(R.id.productName).text = path.product_name }}
    }
}
