/*
 * Edits an existing offer passed in the "datas" intent extra: it fills the form from that offer,
 * keeps the UpdateOfferRequest in updateOffer in step with text watchers, radio groups and upload
 * results, and on submit validates the form and sends it through the view model. Products are
 * picked in a chain: showCategory, then showBrandForProduct, then showProductList, then
 * callProductDialog, with an optional variant dialog that reports back through
 * onProductVariantSelected. Images are compressed in onActivityResult and queued to
 * UploadFileService. Their URLs come back through a local broadcast receiver, which is registered
 * in onStart and unregistered in onStop. The shared state that ties these paths together is
 * selectedProducts, selectedImages, productMetaIds, imageTag, isvariant and checkedDiscountType.
 * bindViews must assign mViewModel and offer before setExistingData reads them.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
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
import com.amazonaws.mobile.config.AWSConfiguration
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.services.UploadFileReceiver
import com.app.retail360retailer.services.UploadFileService
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferType
import com.app.retail360retailer.ui.ecommerce.services.offers.data.UpdateOfferRequest
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

import java.io.File
import java.util.Collections

import kotlinx.android.synthetic.main.activity_update_offer.*
import kotlinx.android.synthetic.main.dialog_common_list.view.*
import kotlinx.android.synthetic.main.image_row.view.*
import kotlinx.android.synthetic.main.item_brand.view.*
import kotlinx.android.synthetic.main.item_product_name_with_close_icon.view.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the upload callback for UploadFileReceiver (onFileUpdated/onFileUpdateError) and as the
 * AddNewOfferCallbacks host that ProductVarientDialogFragment requires in onAttach.
 */
class UpdateOfferActivity : BaseViewModelActivity<EcommerceViewModel>(),
    UploadFileService.UploadCallback, AddNewOfferCallbacks {
    /**
     * Both lateinit values are assigned in handleAWSInitialisation. onStart and onStop read them,
     * so touching them before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var mFileIntentFilter: IntentFilter
    private lateinit var mFileUploadReceiver: UploadFileReceiver
    /**
     * Assigned once in bindViews from the intent extra. setExistingData and handleSubmit
     * (offer_id) depend on it.
     */
    private lateinit var offer: OfferList.Offer
    /**
     * Request model sent on submit. setExistingData seeds it from offer, the bindViews text
     * watchers overwrite the discount fields, onFileUpdated sets offerImage, and handleSubmit
     * fills the remaining fields.
     */
    val updateOffer = UpdateOfferRequest()
    private val brandListObserver = UpdateOfferBrandListObserver(this)
    /**
     * Holds ImageTag.SINGLE or ImageTag.MULTIPLE, set by the image click listeners before the
     * picker opens. onActivityResult reads it to choose the upload path, and any value other than
     * SINGLE's tag takes the multiple-image path.
     */
    private var imageTag = ""
    /**
     * 0 when the online radio is checked and 1 for store. It is copied into updateOffer.is_online
     * on submit.
     */
    var isonLine = 0
    /**
     * Products shown in product_list. Their product_id values become updateOffer.productId, and an
     * empty list blocks submit.
     */
    var selectedProducts = ArrayList<OfferList.OfferProduct>()
    /**
     * URLs of the landing-page images, both pre-existing and newly uploaded. The image adapter
     * mirrors this list through addFiles after every change.
     */
    var selectedImages = ArrayList<String>()
    private var offerType: Int = OfferType.SINGLE.type
    /**
     * Cleared when a single-image upload fails.
     */
    private var selectedImagePath = ""
    private var selectedMultipleImage=""
    /**
     * 1 in variant mode and 0 in product mode. It decides whether handleSubmit calls
     * updateOfferVarient or updateOffers, and whether a single-product pick fetches variants.
     */
    var isvariant = 0
    /**
     * Set by the category dialog in showCategory and sent as a string by showProductList.
     */
    private var categoryId = 0
    /**
     * Read by showProductList as the brand filter. It is public, so code outside this class can
     * set it.
     */
    var productBrandId = 0
    /**
     * 0 = percentage, 1 = direct amount, 2 = absolute price. The rdoDiscountType listener sets it,
     * and handleSubmit uses it to decide which field must be non-empty.
     */
    private var checkedDiscountType = 0
    /**
     * Holds at most one meta id. setExistingData and onProductVariantSelected each clear it before
     * adding, and handleSubmit sends it as product_meta_id in variant mode.
     */
    var productMetaIds = arrayListOf<Int>()

    /**
     * Reused buffer for the latest variant response, handed to the variant dialog.
     */
    private val productVariants = arrayListOf<ResponseList>()

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            progress_bar.show()
        } else {
            progress_bar.gone()
        }
    }

    override fun getMenu(): Int = 0

    override fun getLayout(): Int = R.layout.activity_update_offer

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    /**
     * Order matters here. The view model and offer come first, and the radio group listeners are
     * attached before setExistingData, so its programmatic isChecked calls also update isonLine
     * and checkedDiscountType. The writer TextWatchers are added after setExistingData, so its
     * setText calls do not pass through them.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        //set observer for variant list
        mViewModel.productVarientListResponse.observe(this, Observer {
            isProcessing(false)
            if (it != null) {
                // Cleared before refilling, so the dialog lists only the latest product's
                // variants.
                productVariants.clear()
                productVariants.addAll(it.responseList)
                ProductVarientDialogFragment.newInstance(productVariants).show(supportFragmentManager, "productvariant")
            }
        })

        //fetch offer from extra
        offer = intent.getParcelableExtra<Parcelable>("datas") as OfferList.Offer

        //set already saved instruction
        instruction.setText(offer.instruction)

        //handle view model
        handleViewModel()
        //handle AWS initialisation
        handleAWSInitialisation()


        //handle back button click
        back.setOnClickListener {
            onBackPressed()
        }

        //set up adapter for rv which shows products list
        product_list.layoutManager = LinearLayoutManager(this@UpdateOfferActivity)
        // Delete callback for a product row. In a single-product offer (type 1), removing the
        // product also hides the variant row.
        product_list.adapter = ProductAdapter {
            if (offer.product_offer_type == 1) {
                ll_productvaraint.gone()
            }
            // removeAll with a singleton drops every element equal to the clicked product, not
            // just the first one. The adapter then receives the trimmed list.
            selectedProducts.removeAll(Collections.singleton(it))
            getProductsAdapter().addFiles(selectedProducts)

        }

        //Set up adapter for rv which shows image list
        images_file.setHasFixedSize(true)
        // Horizontal strip of landing-page images.
        val linearLayoutManager = LinearLayoutManager(this@UpdateOfferActivity, RecyclerView.HORIZONTAL, false)
        images_file.layoutManager = linearLayoutManager
        // The adapter reports the bound row position, and onRemoveImageFromList removes that
        // index.
        images_file.adapter = ImageAdapter {
            onRemoveImageFromList(it)
        }

        //rg listener to set online and offline
        rdoAvailableType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.online -> isonLine = 0
                R.id.store -> isonLine = 1
            }
        }

        //rg listener to set offer discount type
        rdoDiscountType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.dr -> {
                    directDiscount.show()
                    percentageDiscount.gone()
                    absolutePrice.gone()
                    checkedDiscountType = 1
                }
                R.id.pr -> {
                    percentageDiscount.show()
                    directDiscount.gone()
                    absolutePrice.gone()
                    checkedDiscountType = 0
                }
                else -> {
                    absolutePrice.show()
                    directDiscount.gone()
                    percentageDiscount.gone()
                    checkedDiscountType = 2
                }
            }
        }

        //set listeners to upload image
        updateImage1.setOnClickListener {
            imageTag = ImageTag.SINGLE.tag
            openGalleryWithPermissionCheck()
        }
        updateImage2.setOnClickListener {
            imageTag = ImageTag.SINGLE.tag
            openGalleryWithPermissionCheck()
        }
        //set listener to open to add multiple images (landing page image)
        updateLandingImages.setOnClickListener {
            imageTag = ImageTag.MULTIPLE.tag
            openGalleryWithPermissionCheck()
        }
        //set listener for add product
        add_product.setOnClickListener(CategoryClickListener(this))
        //set listener for submit button
        submit.setOnClickListener {
            handleSubmit()
        }
        //set up existing data for edit
        setExistingData()

        //set listener to handle offer type single/combo/multiple product
        txtOfferType.setOnClickListener(ChangeOfferTypeClickListener(this))

        // Writes the typed absolute price into updateOffer and zeroes the other two discount
        // fields, so only one discount kind is sent. For example, typing "150" gives
        // absolutePrice=150, discountValue=0 and discountPercentage=0. Empty text changes nothing.
        etAbsolutePrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.isEmpty() == false) {
                    try {
                        updateOffer.absolutePrice = s.toString().toInt()
                        updateOffer.discountValue = 0
                        updateOffer.discountPercentage = 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Reached when the text is not a valid Int, such as "12a" or a number past
                        // Int range. The last stored value is written back, which re-enters this
                        // watcher with parseable text.
                        etAbsolutePrice.setText((updateOffer.absolutePrice ?: 0).toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Same pattern as the absolute-price watcher: the direct amount becomes discountValue, and
        // absolutePrice and discountPercentage are zeroed.
        etDirectDiscount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.isEmpty() == false) {
                    try {
                        updateOffer.discountValue = s.toString().toInt()
                        updateOffer.absolutePrice = 0
                        updateOffer.discountPercentage = 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        etDirectDiscount.setText((updateOffer.discountValue ?: 0).toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Same pattern: the percentage becomes discountPercentage, and the other two discount
        // fields are zeroed.
        etPercentageDiscount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.isEmpty() == false) {
                    try {
                        updateOffer.discountPercentage = s.toString().toInt()
                        updateOffer.discountValue = 0
                        updateOffer.absolutePrice = 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        etPercentageDiscount.setText((updateOffer.discountPercentage ?: 0).toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Empty text leaves the previous couponCode in place. handleSubmit rejects an empty coupon
        // field separately.
        etCouponCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    updateOffer.couponCode = s.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    /**
     * Category names are built in the same order as modal, so the chosen index maps straight back
     * to its category_id. With waitForPositiveButton=false, a single tap both stores categoryId
     * and starts the brand lookup.
     */
    fun showCategory(modal: ArrayList<CategoryListResponse.Category>) {
        val categories = arrayListOf<String>()
        modal.forEach {
            categories.add(it.category_name)
        }
        MaterialDialog(this).title(null, "Select Product Category").show {
            listItemsSingleChoice(items = categories, waitForPositiveButton = false,
                selection = { _, index, _ ->
                    categoryId = modal[index].category_id
                    showBrandForProduct(categoryId)
                })
        }
    }

    /**
     * Fills every view from offer and seeds updateOffer and the product and image lists. It also
     * installs the preview TextWatchers that recompute the offerprice text as the user types.
     */
    private fun setExistingData() {
        Glide.with(this).load(offer.offer_image).error(R.drawable.addimage).into(updateImage1)
        // Type 1 is labelled single, type 2 multiple, and every other value combo.
        txtOfferType.text = when (offer.product_offer_type) {
            1 -> "Single Product"
            2 -> "Multiple Product"
            else -> "Combo Product"
        }
        etCouponCode.setText(offer.coupon_code)
        validity.text = offer.validity_date
        validity.setOnClickListener(SetExistingDataClickListener(this))

        if (offer.product_offer_type != 1) {
            serOffer.gone()
        } else {
            serOffer.show()
        }
        // Any non-zero is_product_meta_offer selects the variants radio and sets isvariant=1; zero
        // selects product mode.
        if (offer.is_product_meta_offer != 0) {

            varients.isChecked = true
            isvariant = 1
            product.gone()

        } else if (offer.is_product_meta_offer == 0) {
            product.isChecked = true
            isvariant = 0
            product.show()
        }


        // Values other than 0 or 1 leave both radios unchecked and isonLine at its default of 0.
        if (offer.is_online == 0) {
            online.isChecked = true
            isonLine = 0
        } else if (offer.is_online == 1) {
            store.isChecked = true
            isonLine = 1
        }

        // Switching to product mode hides the absolute-price input and the ar option; switching to
        // variants shows ar again.
        rdoOffer?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.product -> {
                    absolutePrice.gone()
                    ar?.gone()
                    isvariant = 0
                }
                R.id.varients -> {
                    ar?.show()
                    isvariant = 1
                }
            }
        }

        //set variant views visibility based on product meta offer
        if (offer.is_product_meta_offer != 1) {
            ar.gone()
            ll_productvaraint.gone()
            mrp.gone()
            offerprice.gone()
        } else {
            ar.show()
            mrp.show()
            ll_productvaraint.show()
            mrp.text = "MRP: ₹" + offer.product_data.get(0).in_price + "\n" + "Selling Price: ₹" + offer.product_data.get(0).out_price
            productMetaIds.clear()
            // The meta id goes through toString and toIntOrNull, so a non-numeric id leaves
            // productMetaIds empty.
            offer.product_data[0].product_meta_id.toString().toIntOrNull()?.let { productMetaIds.add(it) }

            offerprice.show()
            if (offer.product_data.isNotEmpty()) {
                Glide.with(this).load(offer.product_data[0].image).error(R.drawable.addimage).into(iconvaraint)

                titlevaraint.text = offer.product_data[0].product_name

            }

        }


        when {
            (offer.absolute_price ?: 0) != 0 -> {
                ar.isChecked = true
                absolutePrice.show()
                percentageDiscount.gone()
                directDiscount.gone()
                if (offer.product_data.isNotEmpty()) {
                    if (offer.is_product_meta_offer == 1) {
                        offer.absolute_price?.let {
                            offerprice.text = "Offer Price after apply discount: ₹" +
                                    offer.absolute_price
                        }
                    }
                }


            }
            (offer.discount_value ?: 0) != 0 -> {
                dr.isChecked = true
                absolutePrice.gone()
                percentageDiscount.gone()
                directDiscount.show()
                if (offer.product_data.isNotEmpty()) {
                    if (offer.is_product_meta_offer == 1) {
                        offer.discount_value?.let {
                            // Example: out_price 500 with discount_value 50 shows ₹450.
                            offerprice.text = "Offer Price after apply discount: ₹" +
                                    (offer.product_data[0].out_price!!.toInt() - offer.discount_value!!).toString()
                        }
                    }
                }


            }
            else -> {
                pr.isChecked = true
                absolutePrice.gone()
                percentageDiscount.show()
                directDiscount.gone()
                if (offer.product_data.isNotEmpty()) {
                    if (offer.is_product_meta_offer == 1) {
                        // The percentage is cut with integer truncation. For 500 at 10%, 500 − 50
                        // gives ₹450. For 999 at 15%, 149.85 truncates to 149, giving ₹850.
                        val discountrate = offer.discount_percentage
                        offerprice.text = "Offer Price after apply discount: ₹" +
                                ((offer.product_data.get(0).out_price!!.toInt()) - (((offer.product_data[0].out_price!!.toFloat()) * (discountrate / 100f)).toInt())).toString()
                    }
                }
            }
        }
        //set listener for edit text percentage discount for single offer
        etPercentageDiscount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable?) {}
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if (offer.product_data.isNotEmpty()) {
                    if (offer.product_data[0].out_price.toString() != "0") {
                        if (cs.toString() != "0") {
                            if (cs.toString().length > 0) {
                                offerprice.text = "Offer Price after apply discount: ₹" +
                                        ((offer.product_data.get(0).out_price!!) - (((offer.product_data[0].out_price!!.toFloat()) * ((etPercentageDiscount.getEntry().toFloat() / 100).toFloat())).toInt())).toString()
                            }
                        }
                    }
                }
            }
        })
        //set listener for edit text absolute price for single offer
        etAbsolutePrice.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable?) {}
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if (offer.product_data.isNotEmpty()) {
                    if (offer.product_data[0].out_price.toString() != "0") {
                        if (cs.toString() != "0") {
                            if (cs.toString().length > 0) {
                                offerprice.text = "Offer Price after apply discount: ₹" +
                                        etAbsolutePrice.getEntry()
                            }
                        }
                    }
                }
            }
        })
        //set listener for edit text direct discount for single offer
        etDirectDiscount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(arg0: Editable?) {}
            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if (offer.product_data.isNotEmpty()) {
                    if (offer.product_data[0].out_price.toString() != "0") {
                        if (cs.toString() != "0") {
                            if (cs.toString().length > 0) {
                                offerprice.text = "Offer Price after apply discount: ₹" +
                                        (offer.product_data[0].out_price!!.toInt() - (etDirectDiscount.getEntry().toIntOrNull() ?: return)).toString()
                            }
                        }
                    }
                }
            }
        })
        //add selected products to bottom rv for combo and multiple offer
        selectedProducts.clear()
        selectedProducts.addAll(offer.product_data)
        getProductsAdapter().addFiles(selectedProducts)
        //add existing selected images to bottom rv for landing pages
        selectedImages.clear()
        // Loads the existing landing images into the horizontal strip.
        selectedImages.addAll(offer.landingImages)
        getImageAdapter().addFiles(selectedImages)
        //put existing data to update offer request model

        updateOffer.couponCode = offer.coupon_code
        updateOffer.productOfferType = offer.product_offer_type
        updateOffer.offerImage = offer.offer_image
        updateOffer.absolutePrice = offer.absolute_price ?: 0
        updateOffer.discountValue = offer.discount_value ?: 0
        updateOffer.discountPercentage = offer.discount_percentage
        updateOffer.isLandingPage = offer.is_landing_page
        updateOffer.organisationId = offer.organisation_id
        // productId is seeded only in product mode, and handleSubmit recomputes it from
        // selectedProducts anyway.
        if (isvariant == 0) {
            updateOffer.productId = getSelectedProductIds()
        }
        updateOffer.image = selectedImages
        //set text etPercentageDiscount etDirectDiscount etAbsolutePrice UpdateOffer
        etPercentageDiscount.setText("${updateOffer.discountPercentage}")
        etDirectDiscount.setText("${updateOffer.discountValue}")
        etAbsolutePrice.setText("${updateOffer.absolutePrice}")
        // Landing images can be added only for multiple and combo offers.
        if (updateOffer.productOfferType != 1) {
            updateLandingImages.show()
        } else {
            updateLandingImages.gone()
        }
    }

    private fun handleViewModel() {
        mViewModel = ViewModelProviders.of(this)[EcommerceViewModel::class.java]
        //observer brand+category list
        mViewModel.getBrandWithCategoryListResponse.observe(this, brandListObserver)
        // observe offer update response
        mViewModel.updateOfferResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(this, "Offer Updated", Toast.LENGTH_SHORT).show()
                onBackPressed()
            } else {
                Toast.makeText(this, "Failed to update offer", Toast.LENGTH_SHORT).show()
                submit.isEnabled = true
            }
        })
        //handle product list by category id & brand id
        mViewModel.productListByCatIdBrandIdResponse.observe(this, ProductListObserver(this))
        //handle offer update response
        mViewModel.updateOffersResponse.observe(this, Observer {
            if (it != null ) {
                if(it.attributes.status=="success") {
                    Toast.makeText(this, "Offer Updated", Toast.LENGTH_SHORT).show()
                    onBackPressed()
                }
                else{
                    submit.isEnabled=true
                    Toast.makeText(this, if (it.responseList?.product_name != null) "Product already exists for another offer: "+it.responseList?.product_name+". So Please select another product for create this offer" else "Failed to update offer", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(this, "Failed to update offer", Toast.LENGTH_SHORT).show()
                submit.isEnabled = true
            }
        })
    }

    /**
     * Runs on the IO dispatcher and builds one OfferProduct per product with prices, image, name,
     * product_id and pdt_met_id as product_meta_id. A null price throws at the `!!` conversion.
     */
    suspend fun mapProductToOfferProduct(product: List<ProductList.Product>)=

       withContext(Dispatchers.IO) {
            product.map {
                OfferList.OfferProduct(
                    out_price = it.in_price!!.toInt(),
                    in_price = it.out_price!!.toInt(),
                    image = it.image,
                    product_name = it.product_name,
                    product_id = it.product_id,
                    product_meta_id = it.pdt_met_id)
            } as ArrayList<OfferList.OfferProduct>
        }


    /**
     * Runs on the main dispatcher inside lifecycleScope, so the brand lookup is cancelled when the
     * activity is destroyed.
     */
    fun showBrandForProduct(categoryId: Int) {
        this.lifecycleScope.launch(Dispatchers.Main) {
            showBrandForProductBlock(
                this@UpdateOfferActivity,
                categoryId
            )
        }

    }

    /**
     * Requests products for the current categoryId and productBrandId. ProductListObserver
     * receives the response.
     */
    fun showProductList() {
        mViewModel.productListByCategoryIdAndBrandId(
            SessionManager.getOrganizationId(this),
            categoryId.toString(),
            productBrandId.toString()
        )
    }

    /**
     * Creates the upload receiver with this activity as its callback and the filter for the upload
     * broadcast action, then initialises the AWS mobile client that the upload service uses.
     */
    private fun handleAWSInitialisation() {
        mFileUploadReceiver = UploadFileReceiver(this)
        mFileIntentFilter =
            IntentFilter("com.app.retail360retailer:BROADCAST_UPDATE_FILE")

        AWSMobileClient.getInstance()
            .initialize(this, AWSConfiguration(this),
                AwsInitialisationCallback()
            )

    }

    /**
     * Unregistered when the activity stops. Upload broadcasts sent while it is stopped do not
     * reach onFileUpdated.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileUploadReceiver)
    }

    /**
     * Registered on every start, paired with the unregister in onStop.
     */
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(
                mFileUploadReceiver,
                mFileIntentFilter
            )
    }

    override fun showMessage(messageResId: Int) {

    }

    /**
     * extraFlag echoes the tag passed to enqueueWork. A SINGLE upload replaces offerImage; any
     * other tag appends the URL and refreshes the strip.
     */
    override fun onFileUpdated(fileURL: String, message: String, extraFlag: String) {
      isProcessing(false)
        if (extraFlag == ImageTag.SINGLE.tag) {
            updateOffer.offerImage = fileURL
        } else {
            selectedImages.add(fileURL)
            getImageAdapter().addFiles(selectedImages)
        }
    }

    /**
     * A failed single upload clears selectedImagePath. Every failure reports the service message
     * in a toast.
     */
    override fun onFileUpdateError(message: String, extraFlag: String) {
      isProcessing(false)
        if (extraFlag == ImageTag.SINGLE.tag) {
            selectedImagePath = ""
        }
        Toast.makeText(this, "Failed to add Offer Image\n$message", Toast.LENGTH_SHORT).show()
    }

    fun getImageAdapter(): ImageAdapter {
        return (images_file!!.adapter as ImageAdapter)
    }

    /**
     * Builds a new list each call, in selectedProducts order, duplicates included.
     */
    private fun getSelectedProductIds(): ArrayList<Int> {
        val pids = arrayListOf<Int>()
        selectedProducts.forEach {
            pids.add(it.product_id)
        }
        return pids
    }

    fun getProductsAdapter(): ProductAdapter {
        return (product_list!!.adapter as ProductAdapter)
    }

    /**
     * image is a list index. An index past the end throws IndexOutOfBoundsException.
     */
    private fun onRemoveImageFromList(image: Int) {
        selectedImages.removeAt(image)
        getImageAdapter().addFiles(selectedImages)
    }

    /**
     * Checks the coupon, the discount field matching checkedDiscountType, validity, the product
     * list and landing images, in that order. The first failure shows a toast and returns. When
     * all pass, submit is disabled until a response observer enables it again.
     */
    private fun handleSubmit() {

        if (etCouponCode.getEntry().isEmpty()) {
            Toast.makeText(this, "Enter coupon code", Toast.LENGTH_SHORT).show()
            return
        }
        // For example, checkedDiscountType 1 (direct) requires etDirectDiscount to be non-empty
        // and ignores the other two fields.
        if (checkedDiscountType == 0) {
            if (etPercentageDiscount.getEntry().isEmpty()) {
                Toast.makeText(this, "Enter Discount in percentage", Toast.LENGTH_SHORT).show()
                return
            }
        }
        if (checkedDiscountType == 1) {
            if (etDirectDiscount.getEntry().isEmpty()) {
                Toast.makeText(this, "Please enter direct discount.", Toast.LENGTH_SHORT).show()
                return
            }
        }
        if (checkedDiscountType == 2) {
            if (etAbsolutePrice.getEntry().isEmpty()) {
                Toast.makeText(
                    this,
                    "Please enter absolute price of the products",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        if (validity.getEntry().isEmpty()) {
            Toast.makeText(this, "Enter offer validity date", Toast.LENGTH_SHORT).show()
            return
        }
        // This applies in variant mode too, so at least one product must be selected there as
        // well.
        if (getSelectedProductIds().isEmpty()) {
            Toast.makeText(this, "Please select at least one product.", Toast.LENGTH_SHORT)
                .show()
            return
        }
        // Images are required only when the offer is a landing-page offer (isLandingPage == 1).
        if (selectedImages.isEmpty() && updateOffer.isLandingPage == 1) {
            Toast.makeText(
                this,
                "Please select at least one image for landing page.",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        submit.isEnabled = false
        updateOffer.image = selectedImages
        updateOffer.validity_date = validity.getEntry()

        updateOffer.is_online = isonLine
        // Product mode sends product ids through updateOffers; variant mode sends productMetaIds
        // through updateOfferVarient.
        if (isvariant == 0) {
            updateOffer.productId = getSelectedProductIds()

            mViewModel.updateOffers(offer.offer_id, updateOffer)
        } else {
            // Variant mode sends the meta id kept by onProductVariantSelected. Each selection
            // replaces the previous one.
            updateOffer.product_meta_id = productMetaIds

            mViewModel.updateOfferVarient(offer.offer_id, updateOffer)
        }
    }

    /**
     * Non-single offers get a multi-choice list: picks are appended, then de-duplicated by
     * product_id. For example, [A] plus picks A and B gives [A, A, B], which becomes [A, B].
     * Single offers get a single-choice list that replaces the selection.
     */
    fun callProductDialog(mProductList: List<OfferList.OfferProduct>) {
        val productName = mProductList.map { it.product_name!! }
        if (updateOffer.productOfferType != 1) {
            MaterialDialog(this).show {
                title(null, "Select Products")
                listItemsMultiChoice(items = productName,
                    selection = { _, indices, _ ->
                        indices.forEach { index ->
                            selectedProducts.add(mProductList[index])
                            // distinctBy returns a new list, so selectedProducts is reassigned
                            // rather than changed in place.
                            this@UpdateOfferActivity.selectedProducts =
                                this@UpdateOfferActivity.selectedProducts.distinctBy { it.product_id } as ArrayList<OfferList.OfferProduct>
                            getProductsAdapter().addFiles(selectedProducts)
                        }
                    })
                positiveButton(null, "Select", click = CallProductDialogDismiss3)
                negativeButton(null, "Cancel", click = CallProductDialogDismiss4)
                cancelOnTouchOutside(false)
            }
        } else {

            MaterialDialog(this).show {
                title(null, "Select Products")
                // In variant mode a pick also requests that product's variants. The
                // productVarientListResponse observer in bindViews then opens the variant dialog.
                listItemsSingleChoice(items = productName,
                    selection = { _, index, _ ->

                    selectedProducts.clear()
                    selectedProducts.add(mProductList[index])
                    getProductsAdapter().addFiles(selectedProducts)
                        if (isvariant == 1) {
                            if (this@UpdateOfferActivity.hasConnection()) {
                                isProcessing(true)
                                mViewModel.getProductVariants(
                                    mProductList[index].product_id.toString(),
                                    SessionManager.getOrganizationId(this@UpdateOfferActivity)
                                )
                            } else {
                                Toast.makeText(
                                    this@UpdateOfferActivity,
                                    "No Internet",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    })
                positiveButton(null, "Select", click = CallProductDialogDismiss6)
                negativeButton(null, "Cancel", click = CallProductDialogDismiss7)
                cancelOnTouchOutside(false)
            }
        }

    }

    /**
     * Request code 1002 is the one onActivityResult matches.
     */
    fun openGallery() {
        startActivityForResult(IntentUtil.getPickImageIntent(this), 1002)
    }

    /**
     * Forwards the request code and grant results to the two-argument onRequestPermissionsResult
     * overload.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful result for request 1002 is handled.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // The empty exception handler absorbs failures, including the NullPointerException
            // thrown when no image URI is available, so the coroutine ends with no upload and no
            // message.
            GlobalScope.launch(
                Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                }
            ) {
                // With no data URI, the image is compressed from IntentUtil.mImagePath and
                // imageUri, which were set before the picker opened. Otherwise the returned URI is
                // stored in IntentUtil and compressed from its path.
                val imagePath =
                    if (data?.data == null) {
                        this@UpdateOfferActivity.compressImageFile(
                            IntentUtil.mImagePath ?: "", uri = IntentUtil.imageUri ?: throw NullPointerException()
                        )
                    } else {
                        IntentUtil.imageUri = data.data
                        this@UpdateOfferActivity.compressImageFile(
                            (IntentUtil.imageUri?.path
                                ?: throw NullPointerException()), false, IntentUtil.imageUri ?: throw NullPointerException()
                        )
                    }

               // The progress bar stays visible until onFileUpdated or onFileUpdateError hides it.
               isProcessing(true)
                // The single path previews the compressed file, shows its name, and uploads it
                // with the SINGLE tag. The other path uploads with the MULTIPLE tag, and its URL
                // is added to the strip only when the upload succeeds.
                if (imageTag == ImageTag.SINGLE.tag) {
                    IntentUtil.imageUri =
                        Uri.fromFile(File(imagePath))
                    updateImage2.text = IntentUtil.imageUri!!.lastPathSegment
                    Glide.with(this@UpdateOfferActivity).load(IntentUtil.imageUri).into(updateImage1)
                    UploadFileService.enqueueWork(
                        this@UpdateOfferActivity,
                        imagePath,
                        ImageTag.SINGLE.tag
                    )
                } else {
                    IntentUtil.imageUri =
                        Uri.fromFile(File(imagePath))
                    selectedMultipleImage=imagePath
                    UploadFileService.enqueueWork(
                        this@UpdateOfferActivity,
                        imagePath,
                        ImageTag.MULTIPLE.tag
                    )
                }
           }
        }

    }


    /**
     * Called by the variant dialog. The chosen meta id replaces the previous one, and toInt throws
     * if the id is not an integer string.
     */
    override fun onProductVariantSelected(
        productMetaId: String,
        productName: String,
        productImage: String,
        inPrice: String,
        outPrice: String
    ) {
        productMetaIds.clear()
        productMetaIds.add(productMetaId.toInt())
        Glide.with(this).load(productImage).error(R.drawable.placeholder).into(iconvaraint)
            ?: throw NullPointerException()

        titlevaraint?.text = productName
        ll_productvaraint.show()
        mrp ?: throw NullPointerException()
        mrp.show()
        offerprice.show()
        mrp.text = "MRP: ₹" + inPrice + "\n" + "Selling Price: ₹" + outPrice
        // prices arrive as decimal text, e.g. "120.0"
        if ((etPercentageDiscount?.getEntry()
                ?: throw NullPointerException()).length > 0
        ) {

            offerprice.text = "Offer Price after apply discount: ₹" +
                    ((outPrice.toDouble().toInt()) - (((outPrice.toDouble().toInt().toFloat()) * ((etPercentageDiscount?.getEntry()!!
                        .toFloat() / 100).toFloat())).toInt())).toString()
        } else if ((etDirectDiscount?.getEntry()
                ?: throw NullPointerException()).length > 0
        ) {
            offerprice ?: throw NullPointerException()
            offerprice.text = "Offer Price after apply discount: ₹" +
                    (outPrice.toDouble().toInt() - etDirectDiscount?.getEntry()!!
                        .toInt()).toString()

        } else if ((etAbsolutePrice?.getEntry()
                ?: throw NullPointerException()).length > 0
        ) {
            offerprice ?: throw NullPointerException()
            offerprice.text = "Offer Price after apply discount: ₹" +
                    etAbsolutePrice?.getEntry()
        }
    }


    /**
     * Keeps its own list, which addFiles overwrites with a copy of the given items. The delete
     * callback receives the item, not its position.
     */
    class ProductAdapter(val products: ArrayList<OfferList.OfferProduct> = ArrayList(), val onDeleteProduct: (OfferList.OfferProduct) -> Unit) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            fun bindImageView(path: OfferList.OfferProduct) {
                itemView.productName.text = path.product_name
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = parent.inflate(R.layout.item_product_name_with_close_icon)
            return ViewHolder(view)
        }

        fun addFiles(mProducts: List<OfferList.OfferProduct>) {
            products.clear()
            products.addAll(mProducts)
            notifyDataSetChanged()
        }

        override fun getItemCount() = products.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindImageView(products[position])
            // The position is captured at bind time and resolved against the adapter's list when
            // the close icon is clicked.
            holder.itemView.removeProduct.setOnClickListener {
                onDeleteProduct(products[position])
            }
        }
    }

    /**
     * Shows image URLs with placeholders. Deleting, from the close icon or the preview dialog,
     * reports the row position back to the activity.
     */
    class ImageAdapter(val imageList: ArrayList<String> = ArrayList(), val onDeleteImage: (Int) -> Unit) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            fun bindImageView(path: String) {
                Glide.with(itemView.getCtx())
                    .load(path)
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.imageUrl)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = parent.inflate(R.layout.image_row)
            return ViewHolder(view)
        }

        /**
         * Replaces the adapter's contents with the given list and redraws every row.
         */
        fun addFiles(images: ArrayList<String>) {
            imageList.clear()
            imageList.addAll(images)
            notifyDataSetChanged()
        }

        override fun getItemCount() = imageList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindImageView(imageList[position])
            holder.itemView.close.setOnClickListener {
                onDeleteImage(position)
            }
            holder.itemView.setOnClickListener {
                showProductSetupDialog(imageList[position], holder.itemView.getCtx(), position)
            }
        }

        /**
         * Preview dialog sized to 95% of the screen width. "Remove" reports the position through
         * onDeleteImage and closes the dialog.
         */
        fun showProductSetupDialog(img: String, ctx: Context, position: Int) {
            val dialog = Dialog(ctx)
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val width = (0.95 * ctx.resources.displayMetrics.widthPixels).toInt()
            dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog.setContentView(R.layout.dialog_product_image)
            dialog.findViewById<MaterialButton>(R.id.addProductFromDialog)!!.text = "Okay"
            dialog.findViewById<MaterialButton>(R.id.addProductFromDialog)!!.setOnClickListener(ShowProductSetupDialogClickListener(dialog))
            dialog.findViewById<MaterialButton>(R.id.cancel_dialog)!!.text = "Remove"
            dialog.findViewById<MaterialButton>(R.id.cancel_dialog)!!.setOnClickListener {
                onDeleteImage(position)
                dialog.dismiss()
            }

            Glide.with(ctx)
                .load(img)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(dialog.findViewById<ImageView>(R.id.pdt_img)!!)
            dialog.findViewById<TextView>(R.id.productName)!!.text = "Product Image"
            dialog.show()
        }
    }

    /**
     * Lists the variants passed in through arguments. Tapping a row calls onProductVariantSelected
     * on the host and dismisses the dialog.
     */
    class ProductVarientDialogFragment : DialogFragment() {

        private var mListener: AddNewOfferCallbacks? = null
        private lateinit var mView: View

        /**
         * The host must implement AddNewOfferCallbacks; otherwise attaching throws a
         * RuntimeException.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)
            mListener = if (context is AddNewOfferCallbacks) {
                context
            } else {
                throw RuntimeException(
                    context.toString() + " must have to implement AddNewOrderCallback"
                )
            }
        }

        /**
         * Dropped on detach, so a click after detach calls nothing.
         */
        override fun onDetach() {
            super.onDetach()
            mListener = null
        }


        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            mView = inflater.inflate(R.layout.dialog_common_list, container, false)
            mView.commonTitle.text = "Product Variant List"

            mView.closeBrand.setOnClickListener {
                dialog?.dismiss()
            }

            // Reads the list that newInstance stored under "data". The `!!` below requires it to
            // be present.
            val modal = arguments?.getParcelableArrayList<ResponseList>("data")

            mView.brandList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context!!)
                adapter = BrandDialogAdapter(modal!!) { id, pname, productImage, inprice, outprice ->
                    mListener?.onProductVariantSelected(id, pname, productImage, inprice, outprice)
                    dialog?.dismiss()


                }
            }
            return mView
        }

        /**
         * For example, a 1080×2340 screen gives a 972×1918 dialog (90% of the width, 82% of the
         * height).
         */
        override fun onResume() {
            super.onResume()
            // size the dialog relative to the screen
            val width = (context?.resources?.displayMetrics?.widthPixels!! * 0.9).toInt()
            val height = (context?.resources?.displayMetrics?.heightPixels!! * 0.82).toInt()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(width, height)
        }

        class BrandDialogAdapter(
            private val data: ArrayList<ResponseList>,
            private val itemClick: (
                id: String, pname: String, productImage: String
                , inprice: String, outprice: String
            ) -> Unit
        ) :
            RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

            class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {

                /**
                 * Loads the variant's first image. When both ram and storage are set, the label
                 * appends colour, RAM and storage to the product name; the final branch shows the
                 * name alone.
                 */
                fun bindBrand(product: ResponseList) {

                    Glide.with(itemView.getCtx())
                        .load(product.images[0] ?: "")
                        .placeholder(R.drawable.placeholder)
                        .into(itemView.brandImage)
                    if (product.metKeyValue.ram != null && product.metKeyValue.storage != null) {
                        itemView.brandName.text =
                            product.productName + "(" + product.metKeyValue.color+","+ product.metKeyValue.ram +" RAM, "+ product.metKeyValue.storage+ " Storage"+")"

                    } else if (product.metKeyValue.ram != null) {
                        itemView.brandName.text =
                            product.productName+"("  + product.metKeyValue.color+","+ product.metKeyValue.storage+" Storage"+")"
                    } else {
                        itemView.brandName.text = product.productName
                    }

                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BrandDialogViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_brand, parent, false)
                return BrandDialogViewHolder(view)
            }

            /**
             * The click rebuilds the same label that bindBrand shows, so the host's variant title
             * matches the tapped row.
             */
            override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
                holder.bindBrand(data[position])
                holder.itemView.setOnClickListener {
                    if (data[position].metKeyValue.ram != null && data[position].metKeyValue.storage != null) {
                        itemClick(
                            data[position].productMetaId.toString() ,
                            data[position].productName + "(" + data[position].metKeyValue.color
                                    + "," + data[position].metKeyValue.ram + " RAM, " +
                                    data[position].metKeyValue.storage + " Storage"+")",
                                    data[position].images[0] ?: "",
                            data[position].inPrice.toDouble().toString(),
                            data[position].outPrice.toDouble().toString()
                        )
                    } else if (data[position].metKeyValue.ram != null) {
                        itemClick(
                            data[position].productMetaId.toString() ,
                            data[position].productName + "(" + data[position].metKeyValue.color
                                     +","+ data[position].metKeyValue.storage + " Storage"+")",
                                    data[position].images[0] ?: "",
                            data[position].inPrice.toDouble().toString(),
                            data[position].outPrice.toDouble().toString()
                        )
                    } else {
                        itemClick(
                            data[position].productMetaId.toString() ,
                            data[position].productName,
                                    data[position].images[0] ?: "",
                            data[position].inPrice.toDouble().toString(),
                            data[position].outPrice.toDouble().toString()
                        )
                    }
                }
            }

            override fun getItemCount(): Int {
                return data.size
            }
        }

        companion object {
            /**
             * Packs the variant list into the arguments under "data", the key onCreateView reads
             * it from.
             */
            fun newInstance(data: ArrayList<ResponseList>): ProductVarientDialogFragment {
                return ProductVarientDialogFragment().apply {
                    arguments = bundleOf("data" to data)
                }
            }
        }


    }

}
