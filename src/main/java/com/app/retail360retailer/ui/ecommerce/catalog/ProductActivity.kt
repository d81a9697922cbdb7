/*
 * Shows the products of one catalog, received in the launching intent, and lets the user search
 * them, remove them, add more and set the catalog's category and home-page flag. Every server
 * reply arrives through a view-model LiveData observed in bindViews. Adding, deleting and onStart
 * all end in getProductList, whose reply is de-duplicated into distinctProducts and handed to
 * NotificationAdapter. Adding runs as a chain: category chooser, brand list (from the local store
 * or the server, then stored), BrandDialogFragment, onBrandSelected, the product dialog, and
 * finally onProductSelected, which posts the checked ids. Search filters distinctProducts on the
 * IO dispatcher and replaces only the adapter's rows, so the next list reply resets them.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.product.GetProductListResponse
import com.app.retail360retailer.api.ecommerce.data.product.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.hideKeyBoard
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.showKeyboard
import com.app.retail360retailer.ui.ecommerce.AddProductActivity
import com.app.retail360retailer.ui.ecommerce.ProductDetailsActivity
import com.app.retail360retailer.ui.ecommerce.dialog.CustomProductDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.ProductCallbacks
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.activity_productlist.*
import kotlinx.android.synthetic.main.dialog_common_list.view.*
import kotlinx.android.synthetic.main.item_brand.view.*
import kotlinx.android.synthetic.main.item_catalog.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

/**
 * Implements both callback interfaces so the nested dialogs can report choices back. Each nested
 * fragment throws in onAttach unless its host implements AddProductToCatalogCallback, so they can
 * only be shown from an activity like this one.
 */
class ProductActivity : BaseViewModelActivity<EcommerceViewModel>(),
    AddProductToCatalogCallback, ProductCallbacks {

    override fun getLayout(): Int
       = R.layout.activity_productlist

    override fun getMenu(): Int
       = 0

    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR

    /**
     * Set from the "catalog" parcelable extra in bindViews. Every request and the setup dialog
     * read its ids, so touching it before bindViews throws because the lateinit is still unset.
     */
    private lateinit var catalog: com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
    /**
     * Keeps the last product dialog so the variant reply can stop its progress indicator and
     * onProductVariantSelected can dismiss it. It stays null until the first brand is chosen.
     */
    private var productDialog: CustomProductDialogFragment? = null

    /**
     * Filled asynchronously from showInitialCategory when the screen is built. The category
     * chooser and the setup dialog both build their entries from it in list order, so a chosen
     * index or a radio-button id maps straight back to a category. Until loading finishes, both
     * show no categories.
     */
    private val categoryList: ArrayList<CategoryListResponse.Category> = ArrayList()

    companion object {
        fun newInstance(): ProductActivity {
            return ProductActivity()
        }
    }

    override fun bindViews(savedInstanceState: Bundle?) {

        // The extra is required: the !! throws if the activity is started without a "catalog"
        // parcelable.
        catalog = intent.getParcelableExtra("catalog")!!
        toolbar_app_icon.text = catalog.catalogName

        // The view model must be assigned before any of the observe calls below use it.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        // Receives the reply to getBrandListByCategoryId, which showBrandList requests only when
        // nothing is stored locally for that category.
        mViewModel.getBrandWithCategoryListResponse.observe(this, brandListObserver)


        // A non-null reply means the removal succeeded. The list is then fetched again from the
        // server instead of being edited locally, so the rows always match the server after a
        // delete.
        mViewModel.deleteProductFromCatalogResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(this, "Product Removed From the Catalogue", Toast.LENGTH_SHORT)
                    .show()

                mViewModel?.getProductList(
                    catalog.organisationId.toString(),
                    catalog.catalogId.toString()
                )
            } else {
                Toast.makeText(this, "Failed to remove product", Toast.LENGTH_SHORT).show()
            }

        })

        // Reply to onBrandSelected. Only products whose is_product_meta isn't 0 are offered; for
        // example, flags [0, 1, 2] keep the second and third product. An empty filtered list still
        // opens the dialog, while a null reply opens nothing.
        mViewModel.productListByCatIdBrandIdResponse.observe(this, Observer {
            if (it != null) {
                val filteredList: ArrayList<ProductList.Product> = arrayListOf()
                it.product.forEach {
                    if (it.is_product_meta != 0) {
                        filteredList.add(it)
                    }
                }

                callProductDialog(filteredList)
            }
        })


        // The progress indicator is hidden before the null check, so the product dialog stops
        // spinning even when the variant request fails.
        mViewModel.productVarientListResponse.observe(this, Observer {
            productDialog?.updateProgress(false)
            if (it != null) {
                callProductVariantDialog(it.responseList)
            }
        })

        // mProductObserver is declared further down, but as a property it is created with the
        // activity, before bindViews runs, so it is ready here.
        mViewModel.productListResponse.observe(this, mProductObserver)
        // Reply to the request built in onProductSelected. As with delete, a success reloads the
        // whole list from the server.
        mViewModel.addProductInCatalogResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(this, "Added", Toast.LENGTH_SHORT).show()
                mViewModel?.getProductList(
                    catalog.organisationId.toString(),
                    catalog.catalogId.toString()
                )
            } else {
                Toast.makeText(this, "Failed to add", Toast.LENGTH_SHORT).show()
            }
        })

        // Only success is reported; a null reply shows nothing.
        mViewModel.setCatalogCategoryResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(this, "Updated", Toast.LENGTH_SHORT).show()
            }
        })

        // The adapter is created once here. The adapter property below casts it back, so that
        // property is valid only after this line has run.
        rv_notification.setHasFixedSize(true)
        rv_notification.layoutManager = LinearLayoutManager(this)
        // The delete lambda receives a row's productId and sends it with the catalog id and the
        // session's organisation id. The outcome arrives in the deleteProductFromCatalogResponse
        // observer above.
        rv_notification.adapter = NotificationAdapter(
            mViewModel, itemDelete = {
                mViewModel.deleteProductFromCatalog(
                    catalog.catalogId,
                    it,
                    SessionManager.getOrganizationId(this)
                )
            }
        )

        // This is the first step of the add chain, which continues through showCategoryDialog and
        // showBrandList.
        addProduct.setOnClickListener {
            showCategoryDialog()
        }

        back.setOnClickListener {
            onBackPressed()
        }

        // Each click builds a new dialog, so its radio buttons always reflect the current contents
        // of categoryList.
        setupCatalog.show()


        setupCatalog.setOnClickListener {
            setCategoryDialog().show()
        }

        // The coroutine runs on the main thread and showInitialCategory switches to IO only for
        // the load, so categoryList is cleared and refilled on the main thread.
        lifecycleScope.launch(Dispatchers.Main) {
            categoryList.clear()
            categoryList.addAll(showInitialCategory())
        }

        search.show()
        // Search mode swaps the title for the input field and the search icon for the close icon,
        // then focuses the field and opens the keyboard.
        search.setOnClickListener {


            toolbar_app_icon.gone()
            etSearch.show()
            close.show()
            search.gone()
            etSearch.requestFocus()
            showKeyboard()
        }

        // Clearing the text fires the text listener with an empty string. An empty string matches
        // every product, so the full list comes back.
        close.setOnClickListener {
            toolbar_app_icon.show()
            etSearch.gone()
            etSearch.setText("")
            close.gone()
            search.show()
            hideKeyBoard(etSearch)
        }
        // filters the shown products while typing
        etSearch.addTextChangedListener(onTextChanged = { text, _, _, _ ->
            searchJob?.cancel()
            searchJob = lifecycleScope.launch(Dispatchers.Main) {
                // Each keystroke cancels the previous search job. A slower, older search therefore
                // can't overwrite the rows after a newer one. Only the adapter's rows change;
                // distinctProducts stays intact.
                adapter.addNotification(searchOnIO(text.toString()))
            }
        })


    }

    /**
     * Passed as the title to ProductVariantDialogFragment, which shows it as "<name>'s Variants".
     */
    private var productName = ""


    /**
     * If the response is null, attributes is missing, or the status is anything but "success",
     * nothing happens and the current rows stay on screen.
     */
    private val mProductObserver = Observer<GetProductListResponse> { response ->

        val status = response?.attributes?.status

        when {
            // equals on a nullable String returns false for null, so a missing status takes no
            // branch.
            status.equals("success") -> {

                // Cleared before refilling, so repeated replies replace the list instead of
                // appending to it.
                distinctProducts.clear()
                val list = response.responseList

                // keeps only the first entry of each productId
                val set = HashSet<Int>()
                val distinctList = ArrayList<ResponseList>()

                for (obj in list) {
                    // HashSet.add returns false for an id already seen. For example, productIds
                    // [5, 5, 7] yield two rows: the first 5 and the 7.
                    if (set.add(obj.productId)) {
                        distinctList.add(obj)
                    }
                }

                distinctProducts.addAll(distinctList)

                // addNotification copies the elements into the adapter's own list, so clearing
                // distinctProducts on the next reply does not empty the rows already shown.
                adapter.addNotification(distinctProducts)
            }


        }


    }

    /**
     * The name is matched without regard to case, while both prices are matched as substrings of
     * their string forms. For example, "49" matches a price that prints as "1499.0". An empty
     * query returns every product, and the original order is kept. The function reads
     * distinctProducts as it is when the search runs.
     */
    internal suspend fun searchOnIO(search: String) = withContext(Dispatchers.IO) {
        val list: ArrayList<ResponseList> = ArrayList()
        distinctProducts.forEach {
            val name = it.productName
            val af = it.outPrice.toString()
            val disc_price = it.afterDiscountedPrice.toString()

            if (name.contains(search, true)
                || af.contains(search)
                || disc_price.contains(search)
            ) {
                list.add(it)
            }
        }
        return@withContext list
    }

    /**
     * Switches to the IO dispatcher and calls the top-level function of the same name in this
     * package, which provides the category list.
     */
    internal suspend fun showInitialCategory() = withContext(Dispatchers.IO) {
        return@withContext com.app.retail360retailer.ui.ecommerce.catalog.showInitialCategory()
    }

    /**
     * This is the source for search and is replaced only by a successful list reply. It holds at
     * most one entry per productId.
     */
    val distinctProducts: ArrayList<ResponseList> = ArrayList()

    /**
     * The list is reloaded each time the screen becomes visible, including after returning from
     * the details or add screens that the rows open.
     */
    override fun onStart() {
        super.onStart()
        if (hasConnection()) {
            mViewModel?.getProductList(
                catalog.organisationId.toString(),
                catalog.catalogId.toString()
            )
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The pair carries the category id first and its brands second. Storing runs in a coroutine
     * that the dialog does not wait for, so the brands show at once while they are saved. Later
     * calls to showBrandList for the same category then read them locally.
     */
    private val brandListObserver = Observer<Pair<Int, BrandWithCategoryList>?> { response ->
        if (response != null) {
            val brands = response.second.brands
            lifecycleScope.launch(Dispatchers.Main) {
                saveBrandsByCategoryInDB(response.first.toString(), brands)
            }
            BrandDialogFragment.newInstance(
                response.first.toString(), brands
            ).show(supportFragmentManager, "brand")
        }
    }

    /**
     * Holds the running search coroutine so the next keystroke can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * Reads the adapter back from the RecyclerView; the cast holds because bindViews installs a
     * NotificationAdapter.
     */
    internal val adapter: NotificationAdapter
        get() = rv_notification.adapter as NotificationAdapter

    /**
     * Shows the progress view while loading and hides it otherwise.
     */
    override fun isProcessing(isLoading: Boolean) {

        if (isLoading) progress.show()
        else progress.gone()


    }

    /**
     * The organisation id comes from the session. The matching products arrive in the
     * productListByCatIdBrandIdResponse observer, which opens the product dialog.
     */
    override fun onBrandSelected(categoryId: String, brandId: String) {

        Log.d("TAG", "onBrandSelected: $categoryId $brandId")
        mViewModel.productListByCategoryIdAndBrandId(
            SessionManager.getOrganizationId(this),
            categoryId,
            brandId
        )

    }

    /**
     * Logs the chosen variant and closes the product dialog if one is open.
     */
    override fun onProductVariantSelected(product: com.app.retail360retailer.ui.ecommerce.products.data.ResponseList) {

        Log.d("TAG", "onProductVariantSelected: ${product.productName}")

        productDialog?.dismiss()

    }

    /**
     * A new fragment is created on each call, with productName as its title.
     */
    private fun callProductVariantDialog(responseList: List<com.app.retail360retailer.ui.ecommerce.products.data.ResponseList>) {
        ProductVariantDialogFragment.newInstance(
            responseList,
            productName
        ).show(supportFragmentManager, "productVariant")
    }

    /**
     * Replaces productDialog with a new fragment and passes this activity as its callback, which
     * later receives onProductSelected.
     */
    private fun callProductDialog(data: List<ProductList.Product>) {

        productDialog = CustomProductDialogFragment.newInstance(
            data,
            this
        )
        productDialog?.show(supportFragmentManager, "product")

    }

    /**
     * Names are collected in categoryList order, so the index of the picked item maps back to the
     * same category.
     */
    private fun showCategoryDialog() {

        val categories: ArrayList<String> = ArrayList()
        categoryList.forEach {
            categories.add(it.category_name)
        }

        // With waitForPositiveButton set to false, tapping an item acts at once, without a confirm
        // button.
        MaterialDialog(this)
            .title(text = "Select Category")
            .listItemsSingleChoice(items = categories, waitForPositiveButton = false) { dialog, index, text ->
                showBrandList(categoryList.get(index).category_id)
            }.show()

    }

    /**
     * The local store is read first. Only when it holds no brands for the category does the server
     * get asked, and that reply reaches brandListObserver, which stores the brands and shows the
     * same dialog.
     */
    private fun showBrandList(categoryId: Int) {


        lifecycleScope.launch(Dispatchers.Main) {

            val localList = getLocalBrandsByCategory(categoryId)
            if (localList.isEmpty()) {
                mViewModel.getBrandListByCategoryId(
                    SessionManager.getOrganizationId(
                        this@ProductActivity
                    ), categoryId
                )
            } else {
                BrandDialogFragment.newInstance(
                    categoryId.toString(), localList
                ).show(supportFragmentManager, "brand")
            }
        }

    }

    /**
     * The width is 99% of the screen, so a 1080-pixel-wide display gives a 1069-pixel dialog, and
     * the height wraps its content.
     */
    private fun setCategoryDialog(): Dialog {
        val context = this
        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_set_catalog_category)
            setCanceledOnTouchOutside(true)

            val displayMetric = context.resources.displayMetrics
            val width = (0.99 * displayMetric.widthPixels).toInt()
            window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

            // Stays 0 unless a category matches the catalog's current one or the user picks one,
            // so 0 is sent when neither happens.
            var selectedCheckedId = 0
            var showOnHomePage = catalog.isHomeSection

            val homePageCheckbox = findViewById<CheckBox>(R.id.chkboxHomePage)
            // The checkbox starts checked only when isHomeSection is exactly 1.
            homePageCheckbox?.isChecked = showOnHomePage == 1

            val catCgroup = findViewById<RadioGroup>(R.id.rdogrpCategory)!!
            categoryList.forEach {
                val radioButton = RadioButton(context)
                // Each radio-button id is the category id, so the checkedId in the listener below
                // is already the category id to send.
                radioButton.id = it.category_id
                radioButton.text = it.category_name
                radioButton.setTextColor(Color.parseColor("#FFFFFF"))
                radioButton.setPadding(5, 7, 5, 7)
                radioButton.textSize = 15f

                // The current category is matched by name, with case counting, against
                // catalog_category.
                if (it.category_name.equals(catalog.catalog_category)) {
                    selectedCheckedId = it.category_id
                    radioButton.isChecked = true
                }
                catCgroup.addView(radioButton, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            }

            catCgroup.setOnCheckedChangeListener { group, checkedId ->
                selectedCheckedId = checkedId
            }

            homePageCheckbox?.setOnCheckedChangeListener { compoundButton, b ->
                showOnHomePage = if (b) 1 else 0
            }

            // Done sends the chosen category id and home flag (1 or 0), then dismisses at once
            // without waiting. The reply is handled by the setCatalogCategoryResponse observer.
            findViewById<MaterialButton>(R.id.doneCatalogSetup)?.setOnClickListener {
                mViewModel.setCatalogCategory(
                    SetCatalogCategoryRequest(
                        catalog.catalogId,
                        selectedCheckedId,
                        catalog.organisationId,
                        showOnHomePage
                    )
                )

                dismiss()
            }

        }
    }


    /**
     * Runs the top-level store function on the IO dispatcher.
     */
    internal suspend fun saveBrandsByCategoryInDB(
        categoryId: String,
        brands: List<BrandWithCategoryList.BrandWithCategory>
    ) {
        withContext(Dispatchers.IO) {
            com.app.retail360retailer.ui.ecommerce.catalog.saveBrandsByCategoryInDB(categoryId, brands)
        }
    }

    /**
     * Reads stored brands for the category on the IO dispatcher. An empty result makes
     * showBrandList ask the server.
     */
    internal suspend fun getLocalBrandsByCategory(categoryId: Int) =
        withContext(Dispatchers.IO) {
            return@withContext com.app.retail360retailer.ui.ecommerce.catalog.getLocalBrandsByCategory(categoryId)
        }


    /**
     * Called with the ids the user checked in the product dialog. They are sent together with the
     * catalog id and the session's organisation id, and a success reloads the list through the
     * addProductInCatalogResponse observer.
     */
    override fun onProductSelected(checkedList: ArrayList<Int>) {


        val request =
            AddProductInCatalogRequest(
                catalog.catalogId,
                checkedList,
                SessionManager.getOrganizationId(this).toInt()
            )

        if (hasConnection())
            mViewModel.addProductInCatalog(request)
        else
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows a short toast for a string resource.
     */
    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Holds its own copy of the rows, which addNotification replaces in full. Deleting goes back
     * to the activity through itemDelete.
     */
    class NotificationAdapter(
        var mViewModel: EcommerceViewModel,
        private val data: ArrayList<ResponseList> = ArrayList(),
        private val itemDelete: (Int) -> Unit
    ) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        /**
         * Clears, copies and redraws everything, so each call fully replaces what is shown.
         */
        fun addNotification(offerData: List<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                parent.inflate(R.layout.item_catalog)
            )
        }

        /**
         * The click listener reads data[position] when it fires, so it deletes whichever product
         * sits at that index at that moment.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(data[position], mViewModel)
            holder.itemView.findViewById<ImageView>(R.id.delete)!!.setOnClickListener {
                itemDelete(data[position].productId)
            }
        }

        override fun getItemCount() = data.size

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {


            /**
             * Redraws every view it touches, so a recycled row does not keep the previous
             * product's state.
             */
            fun bindHistory(
                offers: ResponseList,
                mViewModel: EcommerceViewModel
            ) {


                itemView.findViewById<ImageView>(R.id.inv_show)!!.show()
                // A product_status of 1 shows the open-eye icon; any other value shows the
                // crossed-out eye.
                if (offers.product_status == 1) {
                    itemView.findViewById<ImageView>(R.id.inv_show)!!
                        .setBackgroundResource(R.drawable.eye)
                } else {
                    itemView.findViewById<ImageView>(R.id.inv_show)!!
                        .setBackgroundResource(R.drawable.eye_off)
                }
                // With three meta entries, the title takes the colour from index 1 and the storage
                // from index 0, for example "Phone (Black,128GB) ". With one entry that has
                // storage, it becomes "Phone (64GB)". Every other case shows the bare name.
                if (offers.metKeyValue.size == 3) {
                    itemView.findViewById<TextView>(R.id.title)!!.text =
                        offers.productName + " (" + offers.metKeyValue.get(1).color + "," + offers.metKeyValue.get(
                            0
                        ).storage + ") "
                } else if (offers.metKeyValue.size == 1 && !offers.metKeyValue.get(0).storage.isNullOrEmpty()) {
                    itemView.findViewById<TextView>(R.id.title)!!.text =
                        offers.productName + " (" + offers.metKeyValue.get(0).storage + ")"

                } else {
                    itemView.findViewById<TextView>(R.id.title)!!.text =
                        offers.productName
                }

                itemView.findViewById<ImageView>(R.id.share)!!.setOnClickListener {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"

                    // Shares the organisation's URL from the session as plain text through the
                    // system chooser.
                    val address = SessionManager?.getOrganizationUrl(itemView.getCtx()!!)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, address)
                    itemView.getCtx().startActivity(Intent.createChooser(shareIntent, null))
                }
                // More than two meta entries show the RAM of index 2, for example "8GB Ram";
                // otherwise the view is hidden.
                if (offers.metKeyValue.size > 2) {
                    itemView.findViewById<TextView>(R.id.amount)!!.show()
                    itemView.findViewById<TextView>(R.id.amount)!!.text =
                        offers.metKeyValue.get(2).ram + " Ram"
                } else {
                    itemView.findViewById<TextView>(R.id.amount)!!.gone()
                }
                // Without images, the icon is cleared, so a recycled row does not keep the
                // previous product's picture.
                if (!offers.images.isNullOrEmpty()) {


                    Glide.with(itemView.getCtx())
                        .load(offers.images.get(0))

                        .into(itemView.findViewById<ImageView>(R.id.icon)!!)
                } else {
                    Glide.with(itemView.getCtx()).clear(itemView.findViewById<ImageView>(R.id.icon)!!)
                    itemView.findViewById<ImageView>(R.id.icon)!!.setImageDrawable(null)
                }
                // A non-zero discount adds it after the price, for example "Selling Price: ₹900
                // (10% discount)".
                if (offers.discount != 0) {
                    itemView.findViewById<TextView>(R.id.dt)!!.text =
                        "Selling Price: ₹" + offers.afterDiscountedPrice + " (" + offers.discount + "% discount)"
                } else {
                    itemView.findViewById<TextView>(R.id.dt)!!.text =
                        "Selling Price: ₹" + offers.afterDiscountedPrice
                }
                // Tapping a row opens ProductDetailsActivity with the product and meta ids as
                // strings.
                itemView.setOnClickListener {
                    itemView.getCtx()
                        .startActivity<ProductDetailsActivity>(
                            "productId" to offers.productId.toString(),
                            "productMetaId" to offers.product_meta_id.toString()
                        )
                }

                itemView.findViewById<TextView>(R.id.varient)!!.setOnClickListener {

                    // Opens AddProductActivity in "varient" mode, with the whole row's data as an
                    // extra.
                    itemView.getCtx().startActivity<AddProductActivity>("type" to "varient", "data" to offers)
                }

                // These visibility settings run last, so on every row the action bar and delete
                // icon are shown while share and edit are hidden.
                itemView.findViewById<LinearLayout>(R.id.action)!!.show()
                itemView.findViewById<ImageView>(R.id.share)!!.gone()
                itemView.findViewById<ImageView>(R.id.edit)!!.gone()
                itemView.findViewById<ImageView>(R.id.delete)!!.show()


            }
        }
    }

    /**
     * Lists the brands of one category; picking one reports the category and brand ids to the
     * host, then closes.
     */
    class BrandDialogFragment : DialogFragment() {

        private var mListener: AddProductToCatalogCallback? = null

        companion object {
            fun newInstance(
                categoryId: String,
                brandList: List<BrandWithCategoryList.BrandWithCategory>
            ): BrandDialogFragment {
                val fragment = BrandDialogFragment()
                // Both values travel in the arguments bundle, so they are restored with the
                // fragment.
                fragment.arguments = bundleOf("categoryId" to categoryId, "brandList" to brandList)
                return fragment
            }
        }

        /**
         * Fails fast if the host can't receive onBrandSelected.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (context is AddProductToCatalogCallback)
                mListener = context
            else
                throw RuntimeException(
                    context.toString() + " must have to implement " +
                            "AddProductToCatalogCallback"
                )
        }

        /**
         * Clearing the listener means that a click after detaching reaches no one, because the
         * call uses ?.
         */
        override fun onDetach() {
            super.onDetach()
            mListener = null
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {

            val view = inflater.inflate(R.layout.dialog_common_list, container, false)

            view.closeBrand.setOnClickListener { dialog?.dismiss() }

            with(view.brandList) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                // Both arguments are required: the !! throws if either is missing.
                adapter = BrandDialogAdapter(
                    arguments!!.getParcelableArrayList("brandList")!!, arguments!!.getString(
                        "categoryId"
                    )!!
                ) { categoryId, brandId ->
                    mListener?.onBrandSelected(categoryId, brandId)
                    // The dialog closes after the callback has started the product request.
                    dialog?.dismiss()
                }
            }

            return view
        }


        /**
         * The dialog takes 90% of the width and 82% of the height; on a 1080×2340 screen that is
         * 972×1918 pixels. The transparent window background lets the layout's own background
         * show.
         */
        override fun onResume() {
            super.onResume()
            val width = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
            val height =
                (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(width, height)
        }

        /**
         * The same categoryId goes out with every row; only the brand id differs.
         */
        class BrandDialogAdapter(
            private val data: ArrayList<BrandWithCategoryList.BrandWithCategory>,
            val categoryId: String,
            private val itemClick: (String, String) -> Unit

        ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BrandDialogViewHolder {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
                return BrandDialogViewHolder(view)
            }

            override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
                holder.bindBrand(data[position])
                holder.itemView.setOnClickListener {
                    // The brand id is sent as a string, matching onBrandSelected's parameters.
                    itemClick(categoryId, data[position].brand_id.toString())
                }
            }

            override fun getItemCount(): Int = data.size

            class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
                fun bindBrand(brand: BrandWithCategoryList.BrandWithCategory) {

                    // The placeholder shows while the image loads.
                    Glide.with(itemView.getCtx()).load(brand.image)
                        .placeholder(R.drawable.placeholder)
                        .into(itemView.brandImage)
                    itemView.brandName.text = brand.brandName
                }
            }
        }
    }

    class ProductDialogFragment : DialogFragment() {

        private var mListener: AddProductToCatalogCallback? = null
        private lateinit var mView: View

        companion object {
            fun newInstance(data: List<ProductList.Product>): ProductDialogFragment {
                val fragment = ProductDialogFragment()
                fragment.arguments = bundleOf("data" to data)
                return fragment
            }
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (context is AddProductToCatalogCallback)
                mListener = context
            else
                throw RuntimeException(
                    context.toString() + " must have to implement " +
                            "AddProductToCatalogCallback"
                )
        }

        override fun onDetach() {
            super.onDetach()
            mListener = null
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {

            mView = inflater.inflate(R.layout.dialog_common_list, container, false)

            mView.commonTitle.text = "Product List"

            mView.closeBrand.setOnClickListener { dialog?.dismiss() }

            with(mView.brandList) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter =
                    BrandDialogAdapter(arguments!!.getParcelableArrayList("data")!!) { productId, productName ->
                        updateProgress(true)
                    }
            }

            return mView
        }

        fun updateProgress(isLoading: Boolean) {
            if (isLoading) mView.commonDialogProgress.show()
            else mView.commonDialogProgress.gone()
        }

        override fun onResume() {
            super.onResume()
            val width = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
            val height =
                (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(width, height)
        }

        class BrandDialogAdapter(
            private val data: ArrayList<ProductList.Product>,

            private val itemClick: (String, String) -> Unit

        ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BrandDialogViewHolder {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
                return BrandDialogViewHolder(view)
            }

            override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
                holder.bindBrand(data[position])
                holder.itemView.setOnClickListener {
                    itemClick(
                        data[position].productId.toString(),
                        data[position].product_name
                    )
                }
            }

            override fun getItemCount(): Int = data.size

            class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
                fun bindBrand(product: ProductList.Product) {

                    Glide.with(itemView.getCtx()).load(product.image ?: "")
                        .placeholder(R.drawable.placeholder)
                        .into(itemView.brandImage)
                    itemView.brandName.text = product.product_name
                }
            }
        }
    }

    /**
     * Lists the variants of a product using the same row layout as the catalog list, and reports
     * the one picked to the host.
     */
    class ProductVariantDialogFragment : DialogFragment() {

        private var mListener: AddProductToCatalogCallback? = null

        companion object {
            fun newInstance(
                data: List<com.app.retail360retailer.ui.ecommerce.products.data.ResponseList>,
                name: String
            ): ProductVariantDialogFragment {
                val fragment = ProductVariantDialogFragment()
                // The variant list and the title name travel in the arguments bundle.
                fragment.arguments = bundleOf("data" to data, "name" to name)
                return fragment
            }
        }

        /**
         * Fails fast if the host can't receive onProductVariantSelected.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (context is AddProductToCatalogCallback)
                mListener = context
            else
                throw RuntimeException(
                    context.toString() + " must have to implement " +
                            "AddProductToCatalogCallback"
                )
        }

        /**
         * Afterwards, clicks reach no listener.
         */
        override fun onDetach() {
            super.onDetach()
            mListener = null
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {

            val view = inflater.inflate(R.layout.dialog_common_list, container, false)

            // "Product" is used only when the "name" key is absent, not when its value is empty.
            view.commonTitle.text = "${arguments!!.getString("name","Product")}'s Variants"

            view.closeBrand.setOnClickListener { dialog?.dismiss() }

            with(view.brandList) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                // A click reports the whole variant object, then closes the dialog.
                adapter =
                    BrandDialogAdapter(
                        arguments!!.getParcelableArrayList<com.app.retail360retailer.ui.ecommerce.products.data.ResponseList>("data")!!,
                        itemClick = { product ->
                            mListener?.onProductVariantSelected(product)
                            dialog?.dismiss()
                        }
                    )
            }

            return view
        }



        /**
         * Same sizing as the brand dialog: 90% of the width and 82% of the height, over a
         * transparent window background.
         */
        override fun onResume() {
            super.onResume()
            val width = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
            val height =
                (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(width, height)
        }

        class BrandDialogAdapter(
            private val data: ArrayList<com.app.retail360retailer.ui.ecommerce.products.data.ResponseList>,

            private val itemClick: (com.app.retail360retailer.ui.ecommerce.products.data.ResponseList) -> Unit

        ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BrandDialogViewHolder {
                // This reuses the catalog row layout, so the amount, dt and varient views below
                // are the same ones the product list uses.
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_catalog, parent, false)
                return BrandDialogViewHolder(view)
            }

            override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
                holder.bindBrand(data[position])
                holder.itemView.setOnClickListener {
                    itemClick(
                        data[position]
                    )
                }
            }

            override fun getItemCount(): Int = data.size

            class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
                /**
                 * Here metKeyValue is a single object, not a list.
                 */
                fun bindBrand(offers: com.app.retail360retailer.ui.ecommerce.products.data.ResponseList) {

                    // Storage, when present, is appended in brackets to the name.
                    if (!offers.metKeyValue.storage.isNullOrEmpty()) {
                        itemView.findViewById<TextView>(R.id.title)!!.text =
                            offers.productName + " (" +offers.metKeyValue.storage + ")  "
                    } else {
                        itemView.title.text =
                            offers.productName
                    }


                    if (!offers.images.isNullOrEmpty()) {


                        Glide.with(itemView.getCtx())
                            .load(offers.images.get(0))

                            .into(itemView.findViewById<ImageView>(R.id.icon)!!)
                    }

                    // Colour and RAM are labelled only when present. If only the colour exists,
                    // the text starts with a space, for example " Color: Black".
                    val color = if (!offers.metKeyValue.color.isNullOrEmpty())
                        "Color: " + offers.metKeyValue.color
                    else ""

                    val ram = if (!offers.metKeyValue.ram.isNullOrEmpty())
                        "RAM: " + offers.metKeyValue.ram
                    else ""


                    // The amount line is hidden only when both RAM and colour are null or empty.
                    if (offers.metKeyValue.ram.isNullOrEmpty() && offers.metKeyValue.color.isNullOrEmpty()) {
                        itemView.amount.gone()
                    } else {
                        itemView.amount.show()
                        itemView.amount.text = "$ram $color"
                    }

                    // Without images, the previous request is cleared and the icon emptied, so a
                    // recycled row shows no stale picture.
                    if (!offers.images.isNullOrEmpty()) {


                        Glide.with(itemView.getCtx())
                            .load(offers.images.get(0))

                            .into(itemView.findViewById<ImageView>(R.id.icon)!!)
                    } else {
                        Glide.with(itemView.getCtx()).clear(itemView.findViewById<ImageView>(R.id.icon)!!)
                        itemView.findViewById<ImageView>(R.id.icon)!!.setImageDrawable(null)
                    }


                    // The discount suffix appears unless the discount is exactly 0. The original
                    // price is printed as a double, so 500 shows as "500.0".
                    if (offers.discount == null || offers.discount != 0) {
                        itemView.findViewById<TextView>(R.id.dt)!!.text =
                            "Original Price: ₹" + (offers.inPrice).toDouble()
                                .toString() + "\nSelling Price: ₹" + offers.afterDiscountedPrice + " (" + offers.discount + "% discount)"

                    } else {
                        itemView.findViewById<TextView>(R.id.dt)!!.text =
                            "Original Price: ₹" + (offers.inPrice).toDouble()
                                .toString() + "\nSelling Price: ₹" + offers.afterDiscountedPrice


                    }
                    // The variant button is hidden because this dialog already lists variants.
                    itemView.findViewById<TextView>(R.id.varient)!!.gone()
                }
            }
        }
    }

}
