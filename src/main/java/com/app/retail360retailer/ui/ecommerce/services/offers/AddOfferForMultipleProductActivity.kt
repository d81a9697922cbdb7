/*
 * Builds a screen where a retailer creates one discount offer covering several products, either as
 * a per-product offer or a combo depending on the "type" extra. Products are picked through
 * chained dialogs: category from the local database, then brand (local, or fetched and cached),
 * then a product list from the view model, and the picks collect in selectedProducts. Images are
 * picked from the gallery, compressed and queued on UploadFileService, and their results come back
 * through the broadcast receiver as onFileUpdated or onFileUpdateError. Only after the offer image
 * and at least one landing image have uploaded can handleSubmit build an AddOfferRequest and send
 * it through EcommerceViewModel.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.config.AWSConfiguration
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.db.AppDatabase
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.services.UploadFileReceiver
import com.app.retail360retailer.services.UploadFileService
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddOfferRequest
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferType
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import java.io.File
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class AddOfferForMultipleProductActivity :
    BaseViewModelActivity<EcommerceViewModel>(),
    UploadFileService.UploadCallback {

    /**
     * Set when a category is chosen in showCategory and read later by showProductList, so the
     * product request always uses the most recently picked category.
     */
    private var categoryId: Int = 0
    /**
     * Encodes the chosen discount radio: 0 percentage, 1 direct amount, 2 absolute price;
     * handleSubmit validates and parses only the field matching this value.
     */
    private var checkedDiscountType: Int = 0
    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            findViewById<ProgressBar>(R.id.progress_bar)!!.show()
        } else {
            findViewById<ProgressBar>(R.id.progress_bar)!!.gone()
        }
    }

    /**
     * Brand picked in the brand dialog; paired with categoryId when requesting the product list.
     */
    internal var productBrandId: Int = 0

    override fun getLayout(): Int
       = R.layout.activity_add_offer_for_multiple_product

    override fun getMenu(): Int
       = 0

    /**
     * Both are assigned in handleAWSInitialisation from bindViews; onStart and onStop use them, so
     * they must be set before those lifecycle calls.
     */
    private lateinit var mFileUploadReceiver: UploadFileReceiver
    private lateinit var mFileIntentFilter: IntentFilter

    /**
     * Holds OfferType.MULTIPLE.type or the value passed in the "type" extra; it picks the hint
     * texts and is sent as product_offer_type.
     */
    private var offerType = OfferType.MULTIPLE.type

    /**
     * Set by the image click listeners just before opening the gallery, then read in
     * onActivityResult to decide whether the picked file is the offer image or a landing image.
     */
    private var imageTag: String = ""

    /**
     * May hold the same product more than once if it is picked in two dialog rounds; removing it
     * through the adapter drops every equal copy.
     */
    private val selectedProducts = ArrayList<ProductList.Product>()

    /**
     * Kept index-aligned: selectedImages holds uploaded URLs sent with the request,
     * selectedImageUris the matching local paths shown in the image list, so both must be added to
     * and removed from together.
     */
    private var selectedImages = arrayListOf<String>()
    private var selectedImageUris = arrayListOf<String>()
    /**
     * Receives a category id with the brands fetched for it, caches them, and reopens the brand
     * dialog, which now finds them locally.
     */
    private val brandListObserver = Observer<Pair<Int, BrandWithCategoryList>> { response ->
        response?.let { (brandCategoryId, brandList) ->
            lifecycleScope.launch(Dispatchers.Main) {
                saveBrandsByCategoryInDB(brandCategoryId.toString(), brandList.brands)
                // With an empty list nothing is shown; calling showBrandForProduct would find no
                // local brands and request them again.
                if (brandList.brands.isNotEmpty()) {
                    showBrandForProduct(brandCategoryId)
                }
            }
        }
    }

    override fun showMessage(messageResId: Int) {
    }

    private var selectedImagePath = ""
    private var selectedMultipleImage = ""

    /**
     * Wires every control; the view model must be set up first because the observers and click
     * handlers below rely on mViewModel.
     */
    override fun bindViews(savedInstanceState: Bundle?) {

        handleViewModel()
        handleAWSInitialisation()
        findViewById<ImageButton>(R.id.back)!!.setOnClickListener {
            onBackPressed()
        }

        // Defaults to a per-product offer when the starting intent carries no "type" extra; any
        // other value is treated as a combo in the branch below.
        offerType = intent.getIntExtra("type", OfferType.MULTIPLE.type)

        if (offerType == OfferType.MULTIPLE.type) {
            findViewById<TextView>(R.id.tv_title)!!.text =
                "Add Offer For ${OfferType.MULTIPLE.offerTypeName}"
            findViewById<TextView>(R.id.hintPercentage)!!.text =
                "Customer will get the given percentage (e.g 10%) discount on every products. when using this coupon code."

            findViewById<TextView>(R.id.hintDirect)!!.text =
                "Customer will get the direct discount(e.g. ₹500) on every products. when using the coupon code."

            findViewById<TextView>(R.id.hintAbsolute)!!.text =
                "Customer will get each product at the given absolute price (e.g. if you have selected 5 products, each will cost the absolute price)"

        } else {
            findViewById<TextView>(R.id.tv_title)!!.text =
                "Add Offer For ${OfferType.COMBO.offerTypeName}"

            findViewById<TextView>(R.id.hintPercentage)!!.text =
                "Customer will get the given percentage (e.g 10%) discount when buying all the selected product at a time."

            findViewById<TextView>(R.id.hintDirect)!!.text =
                "Customer will get the direct discount(e.g. ₹500) when buying all the selected product at a time."

            findViewById<TextView>(R.id.hintAbsolute)!!.text =
                "Customer will get all the selected products at the given absolute price."
        }

        // Both the image and its caption pick the single offer image; the landing-image button
        // below uses the MULTIPLE tag instead.
        findViewById<ImageView>(R.id.addImage1)!!.setOnClickListener {
            imageTag = ImageTag.SINGLE.tag
            openGalleryWithPermissionCheck()
        }

        findViewById<TextView>(R.id.addImage2)!!.setOnClickListener {
            imageTag = ImageTag.SINGLE.tag
            openGalleryWithPermissionCheck()
        }

        findViewById<ImageView>(R.id.addLandingImage)!!.setOnClickListener {
            imageTag = ImageTag.MULTIPLE.tag
            openGalleryWithPermissionCheck()
        }

        findViewById<TextView>(R.id.infoOnSelectProduct)!!.setOnClickListener {
            showInfoDialog()
        }

        // Reads categories from the database off the main thread, then opens the category dialog
        // on the main thread.
        findViewById<ImageView>(R.id.add_product)!!.setOnClickListener {
            lifecycleScope.launch(Dispatchers.Main) {
                showCategory(getLocalCategory())
            }
        }

        findViewById<RecyclerView>(R.id.product_list)!!.apply {
            layoutManager = LinearLayoutManager(this@AddOfferForMultipleProductActivity, LinearLayoutManager.HORIZONTAL, false)
            // Deleting re-sends the whole selectedProducts list to the adapter, which copies it,
            // so the adapter never shares the activity's list.
            adapter = ProductAdapter(onDeleteProduct = { product ->
                selectedProducts.removeAll(Collections.singleton(product))
                getProductsAdapter().addFiles(selectedProducts)
            })
        }

        findViewById<RecyclerView>(R.id.images_file)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AddOfferForMultipleProductActivity, LinearLayoutManager.HORIZONTAL, false)
            // The adapter hands back a position, which onRemoveImageFromList uses to remove the
            // same index from both image lists.
            adapter = ImageAdapter(onDeleteImage = { image ->
                onRemoveImageFromList(image)
            })
        }

        // Shows only the input section for the chosen discount kind and records it; any radio
        // other than percentage or direct falls to the absolute-price case.
        findViewById<RadioGroup>(R.id.rdoDiscountType)!!.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rdoPercentage -> {
                    findViewById<LinearLayout>(R.id.percentageDiscount)!!.show()
                    findViewById<LinearLayout>(R.id.directDiscount)!!.gone()
                    findViewById<LinearLayout>(R.id.absolutePrice)!!.gone()
                    checkedDiscountType = 0
                }
                R.id.rdoDirectDiscount -> {
                    findViewById<LinearLayout>(R.id.directDiscount)!!.show()
                    findViewById<LinearLayout>(R.id.percentageDiscount)!!.gone()
                    findViewById<LinearLayout>(R.id.absolutePrice)!!.gone()
                    checkedDiscountType = 1
                }
                else -> {
                    findViewById<LinearLayout>(R.id.absolutePrice)!!.show()
                    findViewById<LinearLayout>(R.id.percentageDiscount)!!.gone()
                    findViewById<LinearLayout>(R.id.directDiscount)!!.gone()
                    checkedDiscountType = 2
                }
            }
        }

        findViewById<LinearLayout>(R.id.submit)!!.setOnClickListener {
            handleSubmit()
        }
    }

    /**
     * Creates the upload receiver and its filter, then initialises the AWS mobile client; a
     * successful result is ignored and an error is only logged.
     */
    private fun handleAWSInitialisation() {
        mFileUploadReceiver = UploadFileReceiver(this)
        mFileIntentFilter = IntentFilter("com.app.retail360retailer:BROADCAST_UPDATE_FILE")

        AWSMobileClient.getInstance()
            .initialize(this, AWSConfiguration(this), object : Callback<UserStateDetails> {
                override fun onResult(result: UserStateDetails?) {
                }

                override fun onError(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    /**
     * Maps each category to its name for a single-choice dialog; the chosen index maps straight
     * back into categories, so both lists share one order.
     */
    internal fun showCategory(categories: ArrayList<CategoryListResponse.Category>) {
        var categoryName = ArrayList<String>()
        categories.forEach {
            categoryName.add(it.category_name)
        }

        MaterialDialog(this).show {
            title(text = "Select Product Category")
            // With waitForPositiveButton false the choice takes effect on tap, so picking a
            // category goes straight to the brand step.
            listItemsSingleChoice(items = categoryName, waitForPositiveButton = false, selection = { _, index, _ ->

                categoryId = categories[index].category_id

                showBrandForProduct(categoryId)
            })
        }
    }

    /**
     * Removes the same index from the URL list and the display list so they stay aligned, then
     * re-renders the image list from the display paths.
     */
    private fun onRemoveImageFromList(image: Int) {
        selectedImages.removeAt(image)
        selectedImageUris.removeAt(image)

        getImageAdapter().addFiles(selectedImageUris)
    }

    /**
     * Checks run in order and stop at the first failure with a toast: offer image uploaded, coupon
     * code, the discount field for the chosen type, at least one product, and at least one
     * uploaded landing image.
     */
    private fun handleSubmit() {
        // selectedImagePath is set only when the single-image upload succeeds, so a picked but
        // still-uploading image still fails this check.
        if (selectedImagePath.isEmpty()) {
            Toast.makeText(this, "Please Add Offer Image", Toast.LENGTH_SHORT).show()
            return
        }

        if (findViewById<EditText>(R.id.etCouponCode)!!.getEntry().isEmpty()) {
            Toast.makeText(this, "Enter coupon code", Toast.LENGTH_SHORT).show()
            return
        }

        if (checkedDiscountType == 0 && findViewById<EditText>(R.id.etPercentageDiscount)!!.getEntry()
                .isEmpty()
        ) {
            Toast.makeText(this, "Enter Discount in percentage", Toast.LENGTH_SHORT).show()
            return
        }

        if (checkedDiscountType == 1 && findViewById<EditText>(R.id.etDirectDiscount)!!.getEntry()
                .isEmpty()
        ) {
            Toast.makeText(this, "Please enter direct discount.", Toast.LENGTH_SHORT).show()
            return
        }

        if (checkedDiscountType == 2 && findViewById<EditText>(R.id.etAbsolutePrice)!!.getEntry()
                .isEmpty()
        ) {
            Toast.makeText(this, "Please enter absolute price of the products", Toast.LENGTH_SHORT)
                .show()
            return
        }

        if (getSelectedProductIds().isEmpty()) {
            Toast.makeText(this, "Please select at least one product.", Toast.LENGTH_SHORT).show()
            return
        }

        if (selectedImages.isEmpty()) {
            Toast.makeText(
                this,
                "Please select at least one image for landing page.",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // Disabled to block repeat submissions; it is enabled again on a parse failure or a failed
        // or null addOfferResponse.
        findViewById<LinearLayout>(R.id.submit)!!.isEnabled = false

        val offerRequest = AddOfferRequest()
        offerRequest.offer_image = selectedImagePath
        offerRequest.coupon_code = findViewById<EditText>(R.id.etCouponCode)!!.text.toString()
        // Both the organisation and the last-update id are filled from the session's organisation
        // id.
        offerRequest.organisation_id =
            SessionManager.getOrganizationIdInt(this@AddOfferForMultipleProductActivity)
        offerRequest.last_update_id =
            SessionManager.getOrganizationIdInt(this@AddOfferForMultipleProductActivity)
        offerRequest.product_id = getSelectedProductIds()

        // Only the field for the chosen type is parsed; the other two are sent as 0. toInt throws
        // on input like "12.5" or a number past Int range, which the catch turns into an "Invalid
        // Discount" toast.
        try {
            offerRequest.discount_percentage =
                if (checkedDiscountType == 0) findViewById<EditText>(R.id.etPercentageDiscount)!!.getEntry()
                    .toInt()
                else 0

            offerRequest.absolute_price =
                if (checkedDiscountType == 2) findViewById<EditText>(R.id.etAbsolutePrice)!!.getEntry()
                    .toInt()
                else 0

            offerRequest.discount_value =
                if (checkedDiscountType == 1) findViewById<EditText>(R.id.etDirectDiscount)!!.getEntry()
                    .toInt()
                else 0
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Invalid Discount", Toast.LENGTH_SHORT).show()
            findViewById<LinearLayout>(R.id.submit)!!.isEnabled = true
            return
        }

        offerRequest.product_offer_type = offerType
        offerRequest.is_landing_page = 1
        offerRequest.images = selectedImages
        // Sends 1 only when the online-only radio is checked; any other choice, or none, sends 0.
        offerRequest.is_online =
            if (findViewById<RadioGroup>(R.id.rdoAvailableType)!!.checkedRadioButtonId == R.id.rdoOnlineOnly) 1 else 0
        offerRequest.instruction = findViewById<EditText>(R.id.instruction)!!.text?.toString() ?: ""

        // The result arrives through addOfferResponse, observed in handleViewModel.
        mViewModel.addOffer(offerRequest)
    }

    private fun showInfoDialog() {
        MaterialDialog(this).show {
            title(text = "Select Products")
            message(text = "Select products by clicking on (+) icon. Coupon code will only be applied to selected products")
            positiveButton(click = { it.dismiss() })
        }
    }

    private fun getProductsAdapter() = findViewById<RecyclerView>(R.id.product_list)!!.adapter as ProductAdapter

    /**
     * Shows brands cached for the category; when none are stored it requests them, and
     * brandListObserver stores them and calls back here to open the dialog.
     */
    internal fun showBrandForProduct(categoryId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            val brands = getLocalBrandsByCategory(categoryId)
            if (brands.isEmpty()) {
                // No stored brands for this category yet, so request them
                mViewModel.getBrandListByCategoryId(
                    SessionManager.getOrganizationId(this@AddOfferForMultipleProductActivity),
                    categoryId
                )
            } else {
                val brandNames = ArrayList<String>()
                brands.forEach {
                    brandNames.add(it.brandName)
                }

                // Picking a brand stores its id and immediately requests the product list for the
                // category and brand pair.
                MaterialDialog(this@AddOfferForMultipleProductActivity).show {
                    title(text = "Select Product Brand")
                    listItemsSingleChoice(items = brandNames, waitForPositiveButton = false, selection = { _, index, _ ->
                        productBrandId = brands[index].brand_id
                        showProductList()
                    })
                }
            }
        }
    }

    /**
     * Ids are sent as strings; the reply arrives through productListByCatIdBrandIdResponse and
     * opens the product picker.
     */
    internal fun showProductList() {
        mViewModel.productListByCategoryIdAndBrandId(
            SessionManager.getOrganizationId(this),
            categoryId.toString(),
            productBrandId.toString()
        )
    }

    /**
     * Creates the view model and registers the three observers driving the brand, product and
     * submit steps; each is tied to this activity's lifecycle.
     */
    private fun handleViewModel() {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        mViewModel.getBrandWithCategoryListResponse.observe(this, brandListObserver)

        mViewModel.productListByCatIdBrandIdResponse.observe(this, Observer {
            it?.let {
                callProductDialog(it.product)
            }
        })

        mViewModel.addOfferResponse.observe(this, Observer {
            if (it != null) {
                // Any status other than "success" is a failure; if the response names a product,
                // the toast says that product is already in another offer.
                if (it.attributes.status == "success") {
                    Toast.makeText(this, "Offer Added Successfully", Toast.LENGTH_SHORT).show()
                    onBackPressed()
                } else {
                    findViewById<LinearLayout>(R.id.submit)!!.isEnabled = true
                    Toast.makeText(
                        this,
                        if (it.responseList?.product_name != null) "Product already exists for another offer: ${it.responseList?.product_name}.So Please select another product for create this offer" else "Failed to add Offer. Try again",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                findViewById<LinearLayout>(R.id.submit)!!.isEnabled = true
                Toast.makeText(this, "Failed to add Offer. Try again", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Lists product names in a multi-choice dialog; indices map back into mProductList, and chosen
     * products are appended to selectedProducts without checking for ones already selected.
     */
    private fun callProductDialog(mProductList: List<ProductList.Product>) {
        val products = ArrayList<String>()
        mProductList.forEach {
            products.add(it.product_name)
        }

        MaterialDialog(this).show {
            title(text = "Select Products")
            listItemsMultiChoice(
                items = products,
                selection = { _, indices, _ ->
                    indices.forEach {
                        selectedProducts.add(mProductList[it])
                        getProductsAdapter().addFiles(selectedProducts)
                    }
                })
            // The positive button does no extra work; selections have already been handled by the
            // selection callback when the dialog closes.
            positiveButton(text = "Select", click = { })
            negativeButton(text = "Cancel", click = { it.dismiss() })
            // Touching outside does not close the dialog, so it ends only through its buttons.
            cancelOnTouchOutside(false)
        }
    }

    /**
     * Runs only once storage permissions are granted, through the generated permission check; the
     * result comes back in onActivityResult with REQUEST_GALLERY_PICKER.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openGallery() {
        startActivityForResult(
            IntentUtil.getPickImageIntent(this@AddOfferForMultipleProductActivity),
            REQUEST_GALLERY_PICKER
        )
    }

    /**
     * Resolves the picked file, shows progress and queues an upload tagged with the current
     * imageTag; the upload result later arrives through onFileUpdated or onFileUpdateError.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_GALLERY_PICKER && resultCode == Activity.RESULT_OK) {
            // Any exception in the coroutine below is logged and the progress bar hidden, so a
            // failed pick does not leave the screen looking busy.
            val handler = CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                isProcessing(false)
            }
            GlobalScope.launch(Dispatchers.Main + handler) {

                // No data Uri means the picker returned no content Uri, so the path held in
                // IntentUtil.mImagePath is used; this branch yields that path rather than the
                // return value of compressImageFile.
                val filePath: String = if (data?.data == null) {
                    val path = IntentUtil.mImagePath ?: ""
                    this@AddOfferForMultipleProductActivity.compressImageFile(
                        path,
                        uri = IntentUtil.imageUri!!
                    )
                    path
                } else {
                    // Stored on IntentUtil so compressImageFile can receive it; the returned path
                    // of the compressed file is what gets uploaded.
                    IntentUtil.imageUri = data.data
                    val inPath = this@AddOfferForMultipleProductActivity.compressImageFile(
                        IntentUtil.imageUri?.path!!,
                        false,
                        IntentUtil.imageUri!!
                    )
                    inPath
                }

                // Cleared by either upload callback or by the exception handler above.
                isProcessing(true)

                // For the offer image the preview and caption update before upload, while
                // selectedImagePath waits for the uploaded URL.
                if (imageTag == ImageTag.SINGLE.tag) {
                    IntentUtil.imageUri = Uri.fromFile(File(filePath))
                    findViewById<TextView>(R.id.addImage2)!!.text = IntentUtil.imageUri!!.lastPathSegment
                    Glide.with(this@AddOfferForMultipleProductActivity)
                        .load(IntentUtil.imageUri)
                        .into(findViewById<ImageView>(R.id.addImage1)!!)

                    UploadFileService.enqueueWork(
                        this@AddOfferForMultipleProductActivity,
                        filePath,
                        ImageTag.SINGLE.tag
                    )
                } else {
                    IntentUtil.imageUri = Uri.fromFile(File(filePath))
                    // The local path is kept until the upload completes, when onFileUpdated pairs
                    // it with the returned URL.
                    selectedMultipleImage = filePath

                    UploadFileService.enqueueWork(
                        this@AddOfferForMultipleProductActivity,
                        filePath,
                        ImageTag.MULTIPLE.tag
                    )
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the generated PermissionsDispatcher helper, which runs openGallery once the
        // requested permissions are granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Reads all stored brands on the IO dispatcher and returns them as a new ArrayList.
     */
    suspend fun getBrandFromLocal(): ArrayList<BrandList.Brand> = withContext(Dispatchers.IO) {
        ArrayList(AppDatabase.instance.brandDao().getBrands())
    }

    /**
     * Horizontal list of selected products; addFiles replaces its contents with a copy of the
     * given list and redraws every row.
     */
    private class ProductAdapter(
        val products: ArrayList<ProductList.Product> = arrayListOf(),
        val onDeleteProduct: (product: ProductList.Product) -> Unit
    ) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_small_product))
        }

        fun addFiles(mProducts: List<ProductList.Product>) {
            products.clear()
            products.addAll(mProducts)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = products.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val product = products[position]
            holder.bindImageView(product)

            // Each bind sets a new listener for its position; because addFiles redraws every row,
            // positions stay current after a deletion.
            holder.itemView.findViewById<ImageView>(R.id.close)!!.setOnClickListener {
                onDeleteProduct(products[position])
            }
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindImageView(path: ProductList.Product) {
                itemView.run {
                    Glide.with(getCtx())
                        .load(path.image)
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .into(this.findViewById<ImageView>(R.id.productImage)!!)

                    findViewById<TextView>(R.id.productName)!!.text = path.product_name
                }
            }
        }

    }

    /**
     * Horizontal list of local landing-image paths; tapping a row opens a preview, and both the
     * close icon and the preview's Remove button delete by position.
     */
    class ImageAdapter(
        val imageList: ArrayList<String> = arrayListOf(),
        val onDeleteImage: (position: Int) -> Unit
    ) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.image_row))
        }

        fun addFiles(images: ArrayList<String>) {
            imageList.clear()
            imageList.addAll(images)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = imageList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindImageView(imageList[position])

            holder.itemView.findViewById<ImageView>(R.id.close)!!.setOnClickListener {
                onDeleteImage(position)
            }

            // Tapping a row opens a larger preview with the same removal option as the close icon.
            holder.itemView.setOnClickListener {
                showProductSetupDialog(imageList[position], holder.itemView.getCtx(), position)
            }
        }

        /**
         * Reuses the product-image dialog layout, relabelling its buttons to "Okay" and "Remove"
         * and setting a fixed title.
         */
        fun showProductSetupDialog(img: String, ctx: Context, position: Int) {
            val dialog = Dialog(ctx)
            // Window features must be requested before setContentView adds the content, so this
            // comes first.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Uses 95% of screen width, e.g. 1080 px gives 1026 px; height wraps content.
            val width = (ctx.resources.displayMetrics.widthPixels * 0.95).toInt()
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setContentView(R.layout.dialog_product_image)
            dialog.findViewById<MaterialButton>(R.id.addProductFromDialog)!!.text = "Okay"

            dialog.findViewById<MaterialButton>(R.id.addProductFromDialog)!!
                .setOnClickListener { dialog.dismiss() }

            dialog.findViewById<MaterialButton>(R.id.cancel_dialog)!!.text = "Remove"
            dialog.findViewById<MaterialButton>(R.id.cancel_dialog)!!.setOnClickListener {
                onDeleteImage(position)
                dialog.dismiss()
            }

            Glide.with(ctx)
                .load(img)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(dialog.findViewById<ImageView>(R.id.imageView)!!)
            dialog.findViewById<TextView>(R.id.productName)!!.text = "Product Image"
            dialog.show()
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindImageView(path: String) {
                itemView.run {
                    Glide.with(getCtx())
                        .load(path)
                        .error(R.drawable.placeholder)
                        .placeholder(R.drawable.placeholder)
                        .into(this.findViewById<ImageView>(R.id.imageUrl)!!)
                }
            }
        }
    }

    /**
     * Receiver is registered only between onStart and onStop, so upload broadcasts sent while
     * stopped do not reach this activity.
     */
    override fun onStop() {
        super.onStop()

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileUploadReceiver)
    }

    override fun onStart() {
        super.onStart()

        LocalBroadcastManager.getInstance(this).registerReceiver(
            mFileUploadReceiver,
            mFileIntentFilter
        )
    }

    /**
     * extraFlag is the tag passed to enqueueWork: SINGLE sets the offer image URL, anything else
     * is a landing image.
     */
    override fun onFileUpdated(fileURL: String, message: String, extraFlag: String) {
        isProcessing(false)

        if (extraFlag == ImageTag.SINGLE.tag) {
            selectedImagePath = fileURL
        } else {
            // Adds the local path and the uploaded URL at the same index, keeping the display and
            // request lists aligned.
            selectedImageUris.add(selectedMultipleImage)

            selectedImages.add(fileURL)
            getImageAdapter().addFiles(selectedImageUris)
        }
    }

    private fun getImageAdapter() =
        findViewById<RecyclerView>(R.id.images_file)!!.adapter as ImageAdapter

    /**
     * A failed offer-image upload clears its URL so handleSubmit asks for the image again; a
     * failed landing image adds nothing to either list.
     */
    override fun onFileUpdateError(message: String, extraFlag: String) {
        isProcessing(false)

        if (extraFlag == ImageTag.SINGLE.tag) {
            selectedImagePath = ""
        }

        Toast.makeText(
            this@AddOfferForMultipleProductActivity,
            "Failed to add Offer Image\n$message",
            Toast.LENGTH_SHORT
        )
            .show()
    }

    /**
     * Maps selected products to their ids in selection order; duplicates in selectedProducts
     * produce duplicate ids.
     */
    private fun getSelectedProductIds(): ArrayList<Int> {
        val productList = ArrayList<Int>()
        selectedProducts.forEach {
            productList.add(it.productId)
        }

        return productList
    }

    /**
     * Reads all stored categories on the IO dispatcher so the caller can build the dialog on the
     * main thread.
     */
    internal suspend fun getLocalCategory(): ArrayList<CategoryListResponse.Category> =
        withContext(Dispatchers.IO) {
            ArrayList(AppDatabase.instance.categoryDao().getCategories())
        }

    /**
     * Returns the brands cached for one category; an empty result makes showBrandForProduct fetch
     * from the server.
     */
    internal suspend fun getLocalBrandsByCategory(categoryId: Int): ArrayList<BrandWithCategoryList.BrandWithCategory> =
        withContext(Dispatchers.IO) {
            ArrayList(AppDatabase.instance.brandWithCategoryDao().getBrandsByCategory(categoryId))
        }

    /**
     * Stores fetched brands under the category id on the IO dispatcher; the id arrives as a string
     * and is passed to the DAO in that form.
     */
    internal suspend fun saveBrandsByCategoryInDB(
        categoryId: String,
        brands: List<BrandWithCategoryList.BrandWithCategory>
    ) {
        withContext(Dispatchers.IO) {
            AppDatabase.instance.brandWithCategoryDao().insertBrands(categoryId, brands)
        }
    }

    companion object {
        /**
         * Request code for the gallery pick, matched in onActivityResult to recognise its result.
         */
        private const val REQUEST_GALLERY_PICKER = 2204
    }
}
