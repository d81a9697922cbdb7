/*
 * Shows one product category as a two-column grid of its brands, a list of up to five recently
 * added products, and a switch for the category's status. When the views are bound, both lists are
 * first filled from Realm rows cached under the category id. On each start, if a connection
 * exists, the view model is asked for fresh data. Its LiveData observers push the results into the
 * adapters and then replace that category's cached rows, so the cache holds the last server
 * answer. Status changes go through the view model, and their responses raise toasts or trigger a
 * reload of recent products.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.product.UpdateProductStatus
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.RecentProductByCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.UpdateCategoryStatus
import com.app.retail360retailer.ui.ecommerce.realm.DBBrandWithCategory
import com.app.retail360retailer.ui.ecommerce.realm.DBRecentProductByCategoryId
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import io.realm.Realm
import kotlinx.android.synthetic.main.activity_new_brand.*
import kotlinx.android.synthetic.main.item_new_brand.view.*
import kotlinx.android.synthetic.main.item_recent_product.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.jetbrains.anko.startActivity

class NewBrandActivity : BaseViewModelActivity<EcommerceViewModel>() {

    /**
     * Receives the brand list for the category; the Int in the pair is not read here. The adapter
     * is refreshed first, and then the same list is written to Realm in a coroutine tied to this
     * activity's lifecycle.
     */
    private val brandListObserver =
        Observer<Pair<Int, BrandWithCategoryList>> {
            it?.let {
                brandAdapter.addData(it.second.brands)
                lifecycleScope.launch(Dispatchers.Main) {
                    saveBrandsByCategoryInDB(it.second.brands)
                }
            }
        }

    /**
     * A non-null body counts as success and a null body shows the failure toast; nothing on screen
     * changes besides the toast.
     */
    private val mCategoryStatusUpadteObserver =
        Observer<ResponseBody?> {
            it?.let {
                Toast.makeText(this, "Updated", Toast.LENGTH_SHORT).show()
            } ?: run {
                Toast.makeText(this, "Failed to update", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * Set from the intent in bindViews. It is 0 until then, and it stays 0 when the extra is
     * missing, because that is the default passed to getIntExtra.
     */
    private var categoryId: Int = 0
    private var categoryName: String = ""

    override fun showMessage(message: Int) {}

    /**
     * Toggles only the brand progress bar; the recent-products bar is shown in onStart and hidden
     * when the recent product response arrives.
     */
    override fun isProcessing(processing: Boolean) {
        if (processing)
            brandProgress.show()
        else
            brandProgress.gone()
    }

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    override fun getLayout(): Int = R.layout.activity_new_brand

    override fun getMenu(): Int = 0

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.apply {
            getBrandWithCategoryListResponse.observe(this@NewBrandActivity, brandListObserver)
            // Hides its spinner even when the value is null, so the bar never stays visible after
            // a response. Only a non-null list updates the adapter and the cache for the current
            // categoryId.
            getRecentProductListByCatIdResponse.observe(this@NewBrandActivity, Observer {
                recentProductProgress.gone()
                it?.let {
                    recentProductAdapter.addData(it.products)
                    lifecycleScope.launch(Dispatchers.Main) {
                        saveRecentProductByCatIdInLocalDB(categoryId, it.products)
                    }

                }
            })
            getUpdateCategoryStatusResponse().observe(
                this@NewBrandActivity,
                mCategoryStatusUpadteObserver
            )
            // On a non-null response, requests the recent products again with the same arguments
            // as onStart, so the eye icons are redrawn from fresh statuses.
            updateOfferResponse.observe(this@NewBrandActivity, Observer {
                it?.let {
                    Toast.makeText(
                        this@NewBrandActivity,
                        "Status change successfully",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    mViewModel.getRecentProductByCategoryId(
                        SessionManager.getOrganizationId(this@NewBrandActivity), categoryId,
                        false
                    )
                }
            })
        }

        // The category id keys every request and every cached row; the "name" extra must be
        // present, or the !! throws.
        categoryId = intent.getIntExtra("category", 0)
        categoryName = intent.getStringExtra("name")!!
        var category_status = intent.getIntExtra("status", 1)
        // Status 0 means the switch is on, and the default of 1 leaves it off. The checked state
        // is set before the listener is attached, so restoring it does not send an update request.
        categoryType.isChecked = category_status == 0
        // Checked sends status 0 and unchecked sends 1, matching how the initial state was read
        // from the intent.
        categoryType.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mViewModel.updateCategoryStatus(
                    categoryId,
                    SessionManager.getOrganizationId(this),
                    UpdateCategoryStatus(0)
                )
            } else {
                mViewModel.updateCategoryStatus(
                    categoryId,
                    SessionManager.getOrganizationId(this),
                    UpdateCategoryStatus(1)
                )
            }
        }
        txtBrand.text = categoryName
        txtRecently.text = "Recently added products in $categoryName"
        back.setOnClickListener {
            onBackPressed()
        }
        brandList.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this@NewBrandActivity, 2)
            // The adapter keeps the category id so that a tapped brand can open its products
            // within this category.
            adapter = BrandAdapter(categoryId)
        }
        recentProductList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@NewBrandActivity)
            // The view model is passed in so each product row can request a visibility change
            // itself.
            adapter = RecentProductAdapter(mViewModel)
        }
        // Fill both lists from the local database first
        lifecycleScope.launch(Dispatchers.Main) {
            // Each read runs on IO and returns plain objects. The adapters replace their contents,
            // so a later network result overwrites these cached entries on screen.
            brandAdapter.addData(getLocalBrandsByCategory(categoryId))
            recentProductAdapter.addData(getLocalRecentProductByCatId(categoryId))
        }
    }

    /**
     * Replaces the cached recent products of one category. The first transaction deletes its old
     * rows and the second adds one row per product, keyed by the id as a string; for example,
     * category 12 is stored as "12".
     */
    suspend fun saveRecentProductByCatIdInLocalDB(
        categoryId: Int,
        products: List<RecentProductByCategoryList.RecentProductByCategory>
    ) {
        withContext(Dispatchers.IO) {
            // The Realm instance is opened and closed inside the IO block, because Realm instances
            // are bound to the thread that opened them.
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                // The filter is an exact match on the string id, as on the read path, so only
                // this category's rows are removed.
                it.where(DBRecentProductByCategoryId::class.java).equalTo(
                    "category_id",
                    categoryId.toString()
                ).findAll().deleteAllFromRealm()
            }
            // Each createObject adds a new row, and copy is then called on it with the string id
            // and the product's fields. An empty list leaves the category with no cached rows.
            realm.executeTransaction {
                products.forEach { mCategory ->
                    it.createObject(DBRecentProductByCategoryId::class.java).copy(
                        categoryId.toString(),
                        mCategory.product_id,
                        mCategory.product_name,
                        mCategory.noOfVariants,
                        mCategory.product_status,
                        mCategory.image
                    )
                }
            }
            realm.close()
        }
    }

    /**
     * Loads every cached row and keeps those whose string category id equals this one. Each match
     * becomes a plain data object, so the results stay usable after the Realm is closed.
     */
    suspend fun getLocalRecentProductByCatId(categoryId: Int): ArrayList<RecentProductByCategoryList.RecentProductByCategory> {
        return withContext(Dispatchers.IO) {
            val realm = Realm.getDefaultInstance()
            val recProducts = arrayListOf<RecentProductByCategoryList.RecentProductByCategory>()
            realm.executeTransaction {
                val mCategory = it.where(DBRecentProductByCategoryId::class.java).findAll()
                mCategory.forEach {
                    if (it.category_id == categoryId.toString()) {
                        recProducts.add(
                            RecentProductByCategoryList.RecentProductByCategory(
                                it.product_id, it.product_name, it.noOfVariants, it.product_status, it.image
                            )
                        )
                    }
                }
            }
            realm.close()
            recProducts
        }
    }

    /**
     * Unlike the recent-product save, the key comes from the activity's categoryId field rather
     * than a parameter, so rows are written under whichever category this screen shows.
     */
    suspend fun saveBrandsByCategoryInDB(brands: List<BrandWithCategoryList.BrandWithCategory>) {
        withContext(Dispatchers.IO) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                // As with recent products, only rows whose id equals this category's are removed.
                it.where(DBBrandWithCategory::class.java).equalTo(
                    "category_id",
                    categoryId.toString()
                ).findAll().deleteAllFromRealm()
            }
            realm.executeTransaction {
                brands.forEach { mCategory ->
                    it.createObject(DBBrandWithCategory::class.java).copy(
                        categoryId.toString(),
                        mCategory.brand_id,
                        mCategory.brandName,
                        mCategory.image,
                        mCategory.noOfProducts
                    )
                }
            }
            realm.close()
        }
    }

    suspend fun getLocalBrandsByCategory(categoryId: Int): ArrayList<BrandWithCategoryList.BrandWithCategory> {
        return withContext(Dispatchers.IO) {
            val realm = Realm.getDefaultInstance()
            val brands = arrayListOf<BrandWithCategoryList.BrandWithCategory>()
            realm.executeTransaction {
                // All brand rows are read and filtered in Kotlin by string equality, then copied
                // into plain objects for the same reason as the recent-product read.
                val mCategory = it.where(DBBrandWithCategory::class.java).findAll()
                mCategory.forEach {
                    if (categoryId.toString() == it.category_id
                    ) {
                        brands.add(
                            BrandWithCategoryList.BrandWithCategory(
                                it.brand_id, it.brandName, it.image, it.noOfProducts
                            )
                        )
                    }
                }
            }
            realm.close()
            brands
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, including returns from the brand or product screens, so the data is
        // refreshed each time. Without a connection nothing is requested and the cached lists stay
        // as they are.
        if (hasConnection(this)) {
            val organizationId = SessionManager.getOrganizationId(this)
            mViewModel.getBrandListByCategoryId(organizationId, categoryId)
            recentProductProgress.show()
            mViewModel.getRecentProductByCategoryId(organizationId, categoryId, false)
        }
    }

    /**
     * Casts the current adapter on each access, so it is usable only after bindViews has assigned
     * a BrandAdapter to brandList.
     */
    val brandAdapter: BrandAdapter
        get() = brandList.adapter as BrandAdapter

    val recentProductAdapter: RecentProductAdapter
        get() = recentProductList.adapter as RecentProductAdapter

    class BrandAdapter(
        private val categoryId: Int = 0,
        private val data: ArrayList<BrandWithCategoryList.BrandWithCategory> = arrayListOf()
    ) : RecyclerView.Adapter<BrandAdapter.BrandViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
            return BrandViewHolder(parent.inflate(R.layout.item_new_brand))
        }

        override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // The listener reads data[position] when the tap happens and passes both ids to
            // BrandProductActivity as strings.
            holder.itemView.setOnClickListener {
                holder.itemView.ctx.startActivity<BrandProductActivity>(
                    "categoryId" to categoryId.toString(),
                    "brandId" to data[position].brand_id.toString()
                )
            }
        }

        /**
         * Replaces the whole list rather than appending; an empty list clears the grid.
         */
        fun addData(newData: List<BrandWithCategoryList.BrandWithCategory>) {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class BrandViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(brandWithCategory: BrandWithCategoryList.BrandWithCategory) {
                Glide.with(itemView.context).load(brandWithCategory.image).error(R.drawable.placeholder)
                    .into(itemView.imgBrand)
                itemView.brandName.text = brandWithCategory.brandName
                // For example, a brand with 8 products shows "(8 Products)".
                itemView.noOfProducts.text = "(" + brandWithCategory.noOfProducts + " Products)"
            }
        }
    }

    class RecentProductAdapter(
        var mViewmodel: EcommerceViewModel,
        val data: ArrayList<RecentProductByCategoryList.RecentProductByCategory> = arrayListOf()
    ) : RecyclerView.Adapter<RecentProductAdapter.ProductViewHolder>() {

        /**
         * Replaces the list wholesale, as the brand adapter does, so cached and fresh results
         * never mix.
         */
        fun addData(newData: List<RecentProductByCategoryList.RecentProductByCategory>) {
            this.data.clear()
            this.data.addAll(newData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
            return ProductViewHolder(parent.inflate(R.layout.item_recent_product))
        }

        override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
            holder.bindProduct(data[position], mViewmodel)
        }

        // At most five recent products are shown
        override fun getItemCount(): Int {
            // For example, a list of 7 gives 5 rows and a list of 3 gives 3, so only the first
            // five entries are ever bound.
            return if (data.size > 4) 5 else data.size
        }

        /**
         * Declared inner so it can read the adapter's data list at the holder's position, in
         * addition to the product passed to bindProduct.
         */
        inner class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindProduct(
                recentProduct: RecentProductByCategoryList.RecentProductByCategory,
                mViewmodel: EcommerceViewModel
            ) {
                with(itemView) {
                    Glide.with(ctx).load(recentProduct.image).error(R.drawable.placeholder)
                        .placeholder(
                            R.drawable.placeholder
                        ).into(recentProductImage)
                    productName.text = recentProduct.product_name
                    noOfVariants.text = "Total Variants: " + recentProduct.noOfVariants
                    // Both action buttons are visible only when the session's head office flag is
                    // "1"; other logins can still open the variant list by tapping the row.
                    if (SessionManager.getIs_head_office_login(ctx) == "1") {
                        addVariant.show()
                        show.show()
                    } else {
                        addVariant.gone()
                        show.gone()
                    }
                    addVariant.setOnClickListener {
                        itemView.ctx.startActivity<CreateProductVariantActivity>(
                            "productId" to recentProduct.product_id
                        )
                    }

                    // Status 0 shows the closed-eye icon; any other value shows the open eye.
                    if (data[position].product_status == 0) {
                        show.setBackgroundResource(R.drawable.eye_off)
                    } else {
                        show.setBackgroundResource(R.drawable.eye)
                    }
                    show.setOnClickListener {
                        // The requested status is the opposite of the stored one: 0 becomes 1 and
                        // any other value becomes 0. The row's stored status is not changed here.
                        var status: Int = data[position].product_status
                        val mStatus = if (status == 0) 1 else 0
                        // Without a connection no request is sent and only the error toast
                        // appears.
                        if (hasConnection(ctx)) {
                            var mUpdateStatus: UpdateProductStatus = UpdateProductStatus()
                            mUpdateStatus.productStatus = mStatus
                            mViewmodel.updateProductStatus(
                                data[position].product_id,
                                SessionManager.getOrganizationId(ctx).toInt(),
                                mUpdateStatus
                            )
                        } else {
                            Toast.makeText(ctx, R.string.err_internet, Toast.LENGTH_SHORT).show()
                        }

                    }
                    // Tapping the row outside the buttons opens the product's variants, passing
                    // its id as a string along with its name.
                    setOnClickListener {
                        itemView.ctx.startActivity<ProductVariantActivity>(
                            "productId" to recentProduct.product_id.toString(),
                            "productName" to recentProduct.product_name
                        )
                    }
                }
            }

        }
    }

}
