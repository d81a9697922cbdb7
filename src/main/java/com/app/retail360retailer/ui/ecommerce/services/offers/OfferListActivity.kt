/*
 * Shows a retailer's offers in a searchable list and lets a head-office login create, hide,
 * delete, share and send notifications for them through EcommerceViewModel. bindViews observes the
 * view model's LiveData responses and uses them to refresh the list or show toasts. Creating a
 * single-product offer runs through one custom dialog, and its choices are kept in activity
 * fields. The category, brand, product and variant pickers are DialogFragments that report back
 * through AddNewOfferCallback. An optional offer image is compressed and handed to
 * UploadFileService, and its URL comes back through the upload callback before submit. The upload
 * receiver is registered in onStart and unregistered in onStop, so bindViews must have created it
 * first.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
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
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.config.AWSConfiguration
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.createAlert
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.hideKeyBoard
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.showKeyboard
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.services.UploadFileReceiver
import com.app.retail360retailer.services.UploadFileService
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddOfferRequest
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferType
import com.app.retail360retailer.ui.ecommerce.services.offers.data.UpdateOfferRequest
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.app.retail360retailer.ui.ecommerce.services.offers.getLocalCategory as localCategoryQuery
import com.app.retail360retailer.ui.ecommerce.services.offers.getLocalBrandsByCategory as localBrandsQuery
import com.app.retail360retailer.ui.ecommerce.services.offers.saveBrandsByCategoryInDB as saveBrandsQuery
import com.app.retail360retailer.ui.ecommerce.services.offers.getBitmapFromURL as bitmapQuery
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.zoho.desk.asap.ZDPHomeConfiguration
import com.zoho.desk.asap.withchat.ZDPortalHome
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.android.synthetic.main.activity_productlist.*
import kotlinx.android.synthetic.main.item_brand.view.*
import kotlinx.android.synthetic.main.item_offer_code.view.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Acts as the host for every picker fragment, because each one throws in onAttach unless its
 * context implements AddNewOfferCallback. It also acts as the upload callback that receives the
 * offer image URL.
 */
class OfferListActivity : BaseViewModelActivity<EcommerceViewModel>(),
    AddNewOfferCallback,UploadFileService.UploadCallback {

    /**
     * This field is lateinit and is set only in handleAWSInitialisation. onStart registers it and
     * onStop unregisters it, so both depend on bindViews having run.
     */
    private lateinit var mFileUploadReceiver: UploadFileReceiver
    private lateinit var mFileIntentFilter : IntentFilter
    /**
     * The request code passed by openGallery. onActivityResult acts only on this code, and only
     * with RESULT_OK.
     */
    private val REQUEST_GALLERY_PICKER = 10001
    /**
     * The discount mode of the open dialog: 0 for percentage, 1 for direct amount, 2 for absolute
     * price. It decides which input the submit checks and which one fills the request.
     */
    var checkedDiscountType = 0
    /**
     * Set to 1 when the variant radio button is checked. In that mode the offer is built from
     * productMetaId and sent with addOfferVarient, not addOffer.
     */
    var isvarient = 0
    /**
     * The id of the chosen variant. The value "0" means no variant is chosen yet, and submit
     * refuses variant offers while it is "0".
     */
    var productMetaId = "0"
    /**
     * The progress bar inside the single-product dialog. It is shown while brands, products or the
     * image upload are loading, and it is null before any dialog exists.
     */
    var singleProductDialogProgress: ProgressBar? = null
    /**
     * Refilled from each productVarientListResponse and passed whole to the variant picker.
     */
    private val productVariants = ArrayList<ResponseList>()
    private var productId = 0
    /**
     * Holds the full offer list from the last getOfferResponse. The adapter keeps its own copy,
     * and searchOnIO filters this one.
     */
    val offerList = ArrayList<OfferList.Offer>()
    /**
     * The single-product dialog currently open. The picker callbacks and onActivityResult find its
     * views through this reference, so they always act on the newest dialog.
     */
    var createSingleProductDialog: Dialog? = null
    /**
     * The uploaded image URL that is sent as offer_image. It is cleared when a new dialog opens
     * and when an upload fails.
     */
    private var selectedImagePath: String = ""
    private val brandListObserver = OfferListBrandListObserver(this)
    /**
     * The selling price of the chosen variant, stored as a decimal string. It is set only in
     * onProductVariantSelected. While it is "0" the text watchers skip updating the offer price
     * preview.
     */
    var outPrice = "0"

    /**
     * Drives the activity-level progress bar. showProductVarient and onProductSelected turn it on,
     * and the variant response observer turns it off.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) progress.show() else progress.gone()
    }

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    override fun getLayout(): Int = R.layout.activity_productlist

    override fun getMenu(): Int = 0

    /**
     * The view model must be assigned before handleAWSInitialisation and before any observe call,
     * because every block below reads mViewModel.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        handleAWSInitialisation()

        with(mViewModel) {
            // Brand responses go to OfferListBrandListObserver. showBrandList requests them when
            // no brands are cached locally for a category.
            getBrandWithCategoryListResponse.observe(this@OfferListActivity, brandListObserver)
            getOfferResponse.observe(this@OfferListActivity, Observer {
                // A null response or an empty offer list both clear the adapter and show the empty
                // message.
                if (it == null || it.offers.isEmpty()) {
                    empty_msg.show()
                    offerList.clear()
                    // Passes the cleared offerList, so the adapter ends up with no rows. addData
                    // copies items into the adapter's own list.
                    adapter.addData(offerList)
                } else {
                    empty_msg.gone()
                    offerList.clear()
                    offerList.addAll(it.offers)
                    adapter.addData(offerList)
                }
            })

            sharetrackingResponse.observe(this@OfferListActivity, Observer {
                progress.gone()
            })

            // Only a head-office login (flag "1") gets the add button and bottom bar. Any other
            // value, including null, hides them.
            if (SessionManager.getIs_head_office_login(this@OfferListActivity) == "1") {
                addProduct.show()
                bottomAppBar.show()
            } else {
                addProduct.gone()
                bottomAppBar.gone()
            }
            // Fires after showProductVarient or onProductSelected asks for variants. It stops the
            // activity progress and opens the variant picker with the fresh list.
            productVarientListResponse.observe(this@OfferListActivity, Observer {
                isProcessing(false)
                if (it != null) {
                    productVariants.clear()
                    productVariants.addAll(it.responseList)
                    val productVarientDialogFragment =
                        ProductVarientDialogFragment.newInstance(productVariants)
                    productVarientDialogFragment.show(supportFragmentManager, "productvariant")

                }
            })
            sendOfferNotificationResponse.observe(this@OfferListActivity, Observer {
                if (it != null) {
                    Toast.makeText(
                        this@OfferListActivity,
                        "Notification sent successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })

            // A change to the show/hide state is confirmed and then the whole offer list is
            // reloaded, so the eye icon reflects the server value.
            updateOfferResponse.observe(this@OfferListActivity, Observer {
                if (it != null) {
                    Toast.makeText(
                        this@OfferListActivity,
                        "Status change successfully",
                        Toast.LENGTH_SHORT
                    ).show()
                    getOfferList(SessionManager.getOrganizationId(this@OfferListActivity))
                }
            })

            // The product picker opens only for a non-null response. The dialog progress is hidden
            // in either case.
            productListByCatIdBrandIdResponse.observe(this@OfferListActivity, Observer {
                singleProductDialogProgress?.gone()
                if (it != null) callProductDialog(it.product)
            })

            addOfferResponse.observe(this@OfferListActivity, OfferAddedObserver(this@OfferListActivity))
            // On success the list is reloaded from the server. The adapter does not remove rows
            // locally.
            deleteOfferResponse.observe(this@OfferListActivity, Observer {
                if (it != null) {
                    Toast.makeText(this@OfferListActivity, "Offer Deleted", Toast.LENGTH_SHORT).show()
                    getOfferList(SessionManager.getOrganizationId(this@OfferListActivity))
                } else {
                    Toast.makeText(this@OfferListActivity, "Failed to delete offer", Toast.LENGTH_SHORT).show()
                }
            })
        }

        with(rv_notification) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@OfferListActivity)

            // The first lambda is the adapter's shareOffer callback: it wraps this activity in an
            // OfferSelectedHandler and invokes it with the offer. The second lambda is
            // deleteOffer, which receives the offer id and is_product_meta_offer.
            adapter = OfferListAdapter(mViewModel, ArrayList(), {
                OfferSelectedHandler(this@OfferListActivity)(it)
            }, { offerId, offerTypes ->
                if (offerTypes == 1) {
                    // A value of 1 marks an offer made on a product variant, so a different delete
                    // endpoint is used. Any other value deletes a plain offer.
                    mViewModel.deleteOfferVariant(offerId)
                } else {
                    mViewModel.deleteOffer(offerId)
                }
            })
        }

        toolbar_app_icon.text = "All Offers"
        addProduct.setOnClickListener {
            createOffer()
        }

        back.setOnClickListener {
            onBackPressed()
        }

        empty_msg.text = "No offer found. Click (+) to create offer."
        setupCatalog.setImageResource(R.drawable.ic_baseline_help_24)
        setupCatalog.show()
        setupCatalog.setOnClickListener {
            showAddOfferHelp()
        }
        search.show()
        // Swaps the toolbar title for the search box. close reverses every step and clears the
        // text, so the watcher sees an empty query.
        search.setOnClickListener {
            toolbar_app_icon.gone()
            etSearch.show()
            close.show()
            search.gone()
            etSearch.requestFocus()
            showKeyboard()
        }
        close.setOnClickListener {
            toolbar_app_icon.show()
            etSearch.gone()
            etSearch.setText("")
            close.gone()
            search.show()
            hideKeyBoard(etSearch)
        }
        // OfferSearchWatcher is given this activity, and searchOnIO is the filter available to it.
        etSearch.addTextChangedListener(OfferSearchWatcher(this))
    }

    /**
     * Matches case-insensitively on the coupon code or on the numeric offer type. For example, "2"
     * matches every multiple-product offer and any code containing 2. An empty query matches every
     * offer. The work runs on the IO dispatcher and returns a new list, leaving offerList
     * unchanged.
     */
    suspend fun searchOnIO(search: String): ArrayList<OfferList.Offer> = withContext(Dispatchers.IO) {
        val returnList = ArrayList<OfferList.Offer>()
        offerList.forEach {
            if (it.coupon_code.contains(search, true) ||
                it.product_offer_type.toString().contains(search, true)
            ) {
                returnList.add(it)
            }
        }
        returnList
    }

    /**
     * Called from the productListByCatIdBrandIdResponse observer once a category and brand have
     * been chosen.
     */
    private fun callProductDialog(data: List<ProductList.Product>) {
        ProductDialogFragment.newInstance(data).show(supportFragmentManager, "product")
    }

    /**
     * The positive button runs DismissOfferHelpDialog. "More Help" opens the help portal home
     * screen with chat, tickets and community enabled, then dismisses this dialog.
     */
    private fun showAddOfferHelp() {
        MaterialDialog(this)
            .title(text = "Help")
            .message(R.string.help_add_offer)
            .positiveButton(text = "Okay", click = DismissOfferHelpDialog)
            .negativeButton(text = "More Help", click = {
                ZDPortalHome.show(
                    this@OfferListActivity, ZDPHomeConfiguration.Builder()
                        .showKB(false)
                        .showMyTickets(true)
                        .showCommunity(true)
                        .showLiveChat(true)
                        .showNavDrawer(true)
                        .build()
                )
                it.dismiss()
            })
            .show()
    }

    /**
     * Casts on every read, so it only works after bindViews has installed an OfferListAdapter on
     * rv_notification.
     */
    val adapter get() = rv_notification.adapter as OfferListAdapter

    /**
     * Reloads the offers each time the screen becomes visible, so rows edited in other screens are
     * refreshed. Without a connection only a toast is shown, but the receiver is still registered.
     */
    override fun onStart() {
        super.onStart()
        if (hasConnection(this)) {
            mViewModel.getOfferList(SessionManager.getOrganizationId(this@OfferListActivity))
        } else {
            Toast.makeText(this@OfferListActivity, "No Internet", Toast.LENGTH_SHORT).show()
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileUploadReceiver, mFileIntentFilter)
    }

    private fun createOffer() {
        MaterialDialog(this)
            .title(text = "Add Offer For")
            .listItemsSingleChoice(
                items = arrayListOf(
                    OfferType.SINGLE.offerTypeName, OfferType.MULTIPLE.offerTypeName, OfferType.COMBO.offerTypeName
                ),
                waitForPositiveButton = false,
                selection = { _, index, _ ->
                    /*Select offer type*/
                    when (index) {
                        0 -> createOfferForSingleProduct()
                        1 -> createOfferForMultipleProduct()
                        2 -> createComboProductOffer()
                    }
                }
            )
            .show()
    }

    /**
     * Combo and multiple offers share AddOfferForMultipleProductActivity. Only the "type" extra
     * tells that screen which kind of offer to build.
     */
    private fun createComboProductOffer() = AnkoInternals.internalStartActivity(
        this,
        AddOfferForMultipleProductActivity::class.java,
        arrayOf("type" to OfferType.COMBO.type)
    )

    private fun createOfferForMultipleProduct() = AnkoInternals.internalStartActivity(
        this,
        AddOfferForMultipleProductActivity::class.java,
        arrayOf("type" to OfferType.MULTIPLE.type)
    )

    private fun createOfferForSingleProduct() {
        // A new dialog starts on the choices its layout shows: percentage, a plain product, no variant.
        checkedDiscountType = 0
        isvarient = 0
        productMetaId = "0"
        // Clearing the image path keeps an upload from an earlier dialog from being attached to
        // this offer.
        selectedImagePath = ""
        val displayMetrics = resources.displayMetrics
        // A fresh Dialog is built each time, and the field is replaced. Earlier dialogs are no
        // longer reached by the callbacks.
        createSingleProductDialog = Dialog(this)
        createSingleProductDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        createSingleProductDialog?.setContentView(R.layout.dialog_add_offer_code)
        // Outside taps are ignored, so the entered fields survive while the user switches to the
        // pickers.
        createSingleProductDialog?.setCanceledOnTouchOutside(false)
        // The dialog takes 98% of the screen width, for example 1080 px becomes 1058 px, and its
        // height wraps the content.
        val width = (displayMetrics.widthPixels * .98).toInt()
        createSingleProductDialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        createSingleProductDialog?.findViewById<ImageView>(R.id.imgOffer)?.setOnClickListener {
            openGalleryWithPermissionCheck()
        }

        singleProductDialogProgress = createSingleProductDialog?.findViewById(R.id.progress)

        createSingleProductDialog?.findViewById<TextView>(R.id.etOfferImage)?.setOnClickListener {
            openGalleryWithPermissionCheck()
        }

        /*Fetching reference to view*/
        val selectProductBtn = createSingleProductDialog?.findViewById<TextView>(R.id.selectProduct)
        // These lookups use !!, so dialog_add_offer_code must contain every one of these ids or
        // the dialog throws as it opens.
        val etCouponCode = createSingleProductDialog?.findViewById<EditText>(R.id.etCouponCode)!!
        val discountTypeRadioGroup =
            createSingleProductDialog?.findViewById<RadioGroup>(R.id.discountType)
        val isOnline = createSingleProductDialog?.findViewById<RadioGroup>(R.id.isOnline)

        val validityView = createSingleProductDialog?.findViewById<TextView>(R.id.validityDateBtn)
        val selectProductVariantBtn = createSingleProductDialog?.findViewById<RadioButton>(R.id.selectProductVariantBtn)
        val percentageDiscount = createSingleProductDialog?.findViewById<LinearLayout>(R.id.percentageDiscount)!!
        val directDiscount = createSingleProductDialog?.findViewById<LinearLayout>(R.id.directDiscount)!!

        val absolutePrice = createSingleProductDialog?.findViewById<LinearLayout>(R.id.absolutePrice)!!

        val selectOffer = createSingleProductDialog?.findViewById<LinearLayout>(R.id.selectOffer)!!
        selectOffer.show()
        val productVariant = createSingleProductDialog?.findViewById<TextView>(R.id.selectProductVariant)!!

        // Passes selectProductBtn to the listener. The submit check later reads selectProductBtn's
        // tag, which onProductSelected sets.
        productVariant.setOnClickListener(SelectProductClickListener(this, selectProductBtn))

        val etPercentageDiscountOf = createSingleProductDialog?.findViewById<EditText>(R.id.etPercentageDiscountOf)!!
        val etDirectDiscount = createSingleProductDialog?.findViewById<EditText>(R.id.etDirectDiscount)!!
        val etAbsolutePrice = createSingleProductDialog?.findViewById<EditText>(R.id.etAbsolutePrice)!!
        val tvOutPrice = createSingleProductDialog?.findViewById<TextView>(R.id.tvOutPrice)!!

        val tvOfferPrice = createSingleProductDialog?.findViewById<TextView>(R.id.tvOfferPrice)!!
        // The listener is given all three discount inputs along with this activity.
        selectProductBtn?.setOnClickListener(AddSingleProductOfferClickListener(this, etPercentageDiscountOf, etDirectDiscount,etAbsolutePrice))
        etPercentageDiscountOf.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

            // Preview for percentage mode, done in whole rupees. For example, outPrice "499.0" and
            // input "10": 499 minus (499 × 0.10 = 49.9, truncated to 49) gives 450.
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if(outPrice != "0") {
                    if (!cs.isNullOrEmpty()) {
                        tvOfferPrice.text = "Offer Price after apply discount: ₹" + (outPrice.toDouble().toInt() - (outPrice.toDouble().toInt().toFloat() * (cs.toString().toFloat() / 100.0f)).toInt())
                    }
                }
            }

            override fun afterTextChanged(arg0: Editable?) {}
        })
        etAbsolutePrice.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

            // In absolute mode the typed price itself is the offer price, so it is shown without
            // any arithmetic.
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if(outPrice != "0") {
                    if (!cs.isNullOrEmpty()) {
                        tvOfferPrice.text = "Offer Price after apply discount: ₹" + cs.toString()
                    }
                }
            }

            override fun afterTextChanged(arg0: Editable?) {}
        })
        etDirectDiscount.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}

            // Preview for direct-discount mode. For example, outPrice "499.0" and a discount of 50
            // give 449. The amount is read back from etDirectDiscount rather than from cs.
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                if(outPrice != "0"){
                    if (!cs.isNullOrEmpty()){
                        tvOfferPrice.text = "Offer Price after apply discount: ₹" + (outPrice.toDouble().toInt() - etDirectDiscount.getEntry().toString().toInt())
                    }
                }
            }

            override fun afterTextChanged(arg0: Editable?) {}
        })
        // The variant picker stays hidden until the "varients" option in the isOnline group is
        // checked.
        selectProductVariantBtn?.gone()
        validityView?.setOnClickListener(ValidityClickListener(this, validityView))

        // Despite its id, this group switches between product and variant mode. The online flag
        // sent with the offer comes from radioGroupSelectDelivery.
        isOnline?.setOnCheckedChangeListener { _, i ->
            when(i){
                R.id.is_online -> {
                    isvarient = 0
                    absolutePrice.gone()
                    selectProductVariantBtn?.gone()
                    productVariant.gone()
                }
                R.id.varients ->{
                    isvarient = 1
                    selectProductVariantBtn?.show()
                    productVariant.show()
                }
            }

        }

        // Any id other than the two named buttons, including -1 when the check is cleared, selects
        // absolute-price mode (2).
        discountTypeRadioGroup?.setOnCheckedChangeListener { _, i ->
            when(i) {
                R.id.rbDirectDiscount -> {
                    directDiscount.show()
                    percentageDiscount.gone()
                    absolutePrice.gone()
                   checkedDiscountType = 1
                }
                R.id.rbDiscountInPercentage -> {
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

        // Online flag sent with the offer, set from the delivery type radio group
        var isDeliveryType= 1
        // The listener writes to the local isDeliveryType that the addOffer click closes over, so
        // the value in effect at submit time is the one sent. Delivery/takeaway or dine-in gives
        // 0, and anything else gives 1.
        val radioGroupSelectDelivery= createSingleProductDialog?.findViewById<RadioGroup>(R.id.radioGroupSelectDelivery)

        //Onclick listener delivery type radio buttons
        radioGroupSelectDelivery?.setOnCheckedChangeListener { _, isChecked ->
            isDeliveryType = if (isChecked == R.id.delivery_or_takeaway || isChecked == R.id.dineIn) {
                0
            } else {
                1
            }
        }

        createSingleProductDialog?.findViewById<MaterialButton>(R.id.addOffer)?.setOnClickListener {
            // Checks run in order and only the first failure shows a toast. The coupon code must
            // have at least 4 characters, a product or variant must be chosen, validity must be
            // set, and the input for the chosen discount mode must be filled.
            when {

                etCouponCode.getEntry().isNullOrEmpty() -> {
                    Toast.makeText(this, "Please enter offer code", Toast.LENGTH_SHORT).show()
                }
                etCouponCode.getEntry().length < 4 -> {
                    Toast.makeText(this, "coupon code can't be less than 4", Toast.LENGTH_SHORT).show()
                }
                isvarient == 1 && productMetaId == "0" -> {
                    Toast.makeText(this, "Select Product Variant", Toast.LENGTH_SHORT).show()
                }
                isvarient == 0 && selectProductBtn?.tag == null -> {
                    Toast.makeText(this, "Select Product", Toast.LENGTH_SHORT).show()
                }
                // The !! throws if the validity view is missing from the layout. Otherwise an
                // empty entry stops submission.
                validityView?.getEntry()?.isEmpty()!! -> {
                    Toast.makeText(this, "Enter offer validity", Toast.LENGTH_SHORT).show()
                }

                checkedDiscountType == 0 && etPercentageDiscountOf.getEntry().isEmpty() -> {
                    Toast.makeText(this, "Enter Discount in percentage", Toast.LENGTH_SHORT).show()
                }
                checkedDiscountType == 1 && etDirectDiscount.getEntry().isEmpty() -> {
                    Toast.makeText(this, "Please enter direct discount.", Toast.LENGTH_SHORT).show()
                }
                checkedDiscountType == 2 && etAbsolutePrice.getEntry().isEmpty() -> {
                    Toast.makeText(this, "Please enter absolute price of the products", Toast.LENGTH_SHORT).show()
                }

                else -> {
                    val addOfferRequest = AddOfferRequest()
                    addOfferRequest.offer_image = selectedImagePath
                    addOfferRequest.coupon_code = etCouponCode.text.toString()
                    addOfferRequest.organisation_id = SessionManager.getOrganizationIdInt(this)
                    addOfferRequest.last_update_id = SessionManager.getOrganizationIdInt(this)
                    // The selected product id is stored as the tag of the select button in
                    // onProductSelected; in variant mode the chosen variant's id is productMetaId.
                    if(isvarient == 1)
                        // The two modes fill different id lists: product_meta_id for a variant,
                        // product_id for a plain product. Both ids arrive as strings and are
                        // parsed here.
                        addOfferRequest.product_meta_id = arrayListOf(productMetaId.toInt())
                    else
                        addOfferRequest.product_id = arrayListOf(selectProductBtn?.tag.toString().toInt())
                    // Only the field for the chosen discount mode carries the typed number, and
                    // the other two are sent as 0. For example, direct mode with 50 sends
                    // discount_value 50, discount_percentage 0 and absolute_price 0. toInt throws
                    // on non-integer text.
                    addOfferRequest.discount_percentage = if (checkedDiscountType == 0) {
                        etPercentageDiscountOf.getEntry().toInt()
                    } else 0
                    addOfferRequest.absolute_price = if (checkedDiscountType == 2) {
                        etAbsolutePrice.getEntry().toInt()
                    } else 0
                    addOfferRequest.discount_value = if (checkedDiscountType == 1) {
                        etDirectDiscount.getEntry().toInt()
                    } else 0
                    addOfferRequest.product_offer_type = OfferType.SINGLE.type
                    addOfferRequest.is_landing_page = 0
                    addOfferRequest.is_online = isDeliveryType
                    addOfferRequest.validity_date = validityView!!.getEntry()
                    val offerInstruction =
                        createSingleProductDialog?.findViewById<EditText>(R.id.etOfferInstruction)?.text?.toString() ?: ""
                    addOfferRequest.instruction = offerInstruction
                    // images is always an empty list here. The single picture goes in offer_image.
                    addOfferRequest.images = ArrayList()
                    if(isvarient == 1){
                        mViewModel.addOfferVarient(addOfferRequest)
                    } else {
                        mViewModel.addOffer(addOfferRequest)
                    }

                    // The dialog closes as soon as the request is sent. The result is handled by
                    // the addOfferResponse observer.
                    createSingleProductDialog?.dismiss()
                }
            }
        }

        createSingleProductDialog?.show()
    }

    /**
     * Uses IntentUtil's pick intent. The result returns to onActivityResult with
     * REQUEST_GALLERY_PICKER.
     */
    fun openGallery() {
        startActivityForResult(
            IntentUtil.getPickImageIntent(this),
            REQUEST_GALLERY_PICKER
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_GALLERY_PICKER && resultCode == Activity.RESULT_OK) {

            // Runs on Main with OfferExceptionHandler attached, so exceptions thrown by
            // compressImageFile or the !! unwraps below are routed to that handler.
            GlobalScope.launch(Main + OfferExceptionHandler(CoroutineExceptionHandler, this@OfferListActivity)) {
                /*If data is not null that means image is uploaded from gallery. Or image is captured from camera.*/
                val originalImageFile = if (data?.data == null) {
                    val imagePath = IntentUtil.mImagePath ?: ""
                    compressImageFile(imagePath, uri = IntentUtil.imageUri!!)
                    imagePath
                } else {
                    IntentUtil.imageUri = data.data
                    compressImageFile(
                        IntentUtil.imageUri?.path!!,
                        false, IntentUtil.imageUri!!
                    )
                }
                val file = File(originalImageFile)
                // imageUri is replaced with a file Uri for the resulting path, so its last path
                // segment serves as the file name shown in the dialog.
                IntentUtil.imageUri = Uri.fromFile(file)

                /*Set the uri to text view.*/
                createSingleProductDialog?.findViewById<TextView>(R.id.etOfferImage)?.text =
                    IntentUtil.imageUri!!.lastPathSegment

                Glide.with(this@OfferListActivity).load(IntentUtil.imageUri)
                    .into(createSingleProductDialog?.findViewById<ImageView>(R.id.imgOffer)!!)
                // The dialog progress stays visible until onFileUpdated or onFileUpdateError hides
                // it. Without a connection the picture is previewed but never uploaded, so
                // selectedImagePath stays as it was.
                if (hasConnection(this@OfferListActivity)) {
                    singleProductDialogProgress?.show()
                    UploadFileService.enqueueWork(
                        this@OfferListActivity, originalImageFile
                    )

                } else {
                    Toast.makeText(this@OfferListActivity, R.string.err_internet, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Stores the product id in a field and asks for its variants. The productVarientListResponse
     * observer then opens the picker.
     */
    fun showProductVarient(productId: Int) {
        if (hasConnection(this)) {
            this.productId = productId
            isProcessing(true)
            mViewModel.getProductVariants(
                productId.toString(),
                SessionManager.getOrganizationId(this@OfferListActivity)
            )
        } else {
            Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The names are collected in catList order, so the tapped index points straight back to the
     * matching category in catList.
     */
    fun showCategoryDialog(catList: ArrayList<CategoryListResponse.Category>) {
        val listString = ArrayList<String>()
        catList.map {
            listString.add(it.category_name)
        }
        MaterialDialog(this)
            .title(text = "Select Category")
            .listItemsSingleChoice(items = listString,
                waitForPositiveButton = false,
                selection = { dialog, index, text ->
                    showBrandList(catList[index].category_id)
                }
            ).show()
    }

    /**
     * The locally cached brands are tried first. Only when none are stored for the category is the
     * server asked, with the dialog progress left on for brandListObserver to handle.
     */
    private fun showBrandList(categoryId: Int) {
        lifecycleScope.launch(Main) {
            singleProductDialogProgress?.show()

            // Calls the member wrapper, which moves the lookup onto the IO dispatcher. The launch
            // itself stays on Main so that the views can be updated.
            val brandList: ArrayList<BrandWithCategoryList.BrandWithCategory> = getLocalBrandsByCategory(categoryId)
            singleProductDialogProgress?.gone()
            if (brandList.isEmpty()) {
                singleProductDialogProgress?.show()
                mViewModel.getBrandListByCategoryId(
                    SessionManager.getOrganizationId(this@OfferListActivity),
                    categoryId,
                    false
                )
            } else {
                BrandDialogFragment.newInstance(categoryId.toString(), brandList)
                    .show(supportFragmentManager, "brand")
            }
        }
    }

    /**
     * The product list it requests comes back through productListByCatIdBrandIdResponse, which
     * opens the product picker.
     */
    override fun onBrandSelected(categoryId: String, brandId: String) {
        Log.d("TAG", "onBrandSelected: $categoryId $brandId")
        singleProductDialogProgress?.show()
        mViewModel.productListByCategoryIdAndBrandId(
            SessionManager.getOrganizationId(this@OfferListActivity),
            categoryId,
            brandId
        )
    }

    /**
     * The product id is stored as the selectProduct tag, and submit parses it from there. The
     * variant row is hidden because the product has changed. In variant mode the variants of this
     * product are then fetched.
     */
    override fun onProductSelected(productId: String, productName: String, productImage: String) {
        Glide.with(this@OfferListActivity).load(productImage)
            .error(R.drawable.placeholder)
            .into(createSingleProductDialog?.findViewById<ImageView>(R.id.icon)!!)
        createSingleProductDialog?.findViewById<TextView>(R.id.title)?.text = productName
        createSingleProductDialog?.findViewById<LinearLayout>(R.id.productSelect)?.show()
        createSingleProductDialog?.findViewById<TextView>(R.id.selectProduct)?.tag = productId
        createSingleProductDialog?.findViewById<LinearLayout>(R.id.productVarientSelect)?.gone()
        if(isvarient == 1){
            if (hasConnection(this)) {
                isProcessing(true)
                mViewModel.getProductVariants(
                    productId,
                    SessionManager.getOrganizationId(this@OfferListActivity)
                )
            } else {
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The prices arrive from the variant adapter as decimal strings, for example "499.0". The
     * offer price preview is rebuilt using whichever discount input is already filled for the
     * current mode.
     */
    override fun onProductVariantSelected(
        productMetaId: String,
        productName: String,
        productImage: String,
        inprice: String,
        outPrice: String
    ) {
        this.outPrice = outPrice
        Glide.with(this@OfferListActivity).load(productImage)
            .error(R.drawable.placeholder)
            .into(createSingleProductDialog?.findViewById<ImageView>(R.id.iconVarient)!!)
        createSingleProductDialog?.findViewById<TextView>(R.id.titleVarient)?.text = productName
        createSingleProductDialog?.findViewById<LinearLayout>(R.id.productVarientSelect)?.show()
        this.productMetaId = productMetaId
        createSingleProductDialog?.findViewById<TextView>(R.id.tvOutPrice)!!.show()
        createSingleProductDialog?.findViewById<TextView>(R.id.tvOfferPrice)!!.show()
        createSingleProductDialog?.findViewById<TextView>(R.id.tvOutPrice)!!.text = "MRP: ₹"+inprice+"\nSelling Price: ₹"+outPrice
        createSingleProductDialog?.findViewById<TextView>(R.id.tvOfferPrice)!!.text = "Offer Price after apply discount: ₹"+outPrice
        // Worked example: outPrice "499.0" with 10% gives 499.0 minus the truncated 49, which
        // displays as "450.0". Each branch returns early once it has written the preview.
        if(checkedDiscountType == 0){
            if(createSingleProductDialog?.findViewById<EditText>(R.id.etPercentageDiscountOf)?.getEntry()!!.length > 0){
                createSingleProductDialog?.findViewById<TextView>(R.id.tvOfferPrice)!!.text = "Offer Price after apply discount: ₹" + (outPrice.toDouble() - (outPrice.toDouble() * (createSingleProductDialog?.findViewById<EditText>(R.id.etPercentageDiscountOf)?.getEntry()!!.toFloat() / 100.0f)).toInt()).toString()
                return
            }
        }
        if(checkedDiscountType == 1){
            if(createSingleProductDialog?.findViewById<EditText>(R.id.etDirectDiscount)?.getEntry()!!.length > 0){
                // Direct mode: 499.0 minus 50 displays as "449.0".
                createSingleProductDialog?.findViewById<TextView>(R.id.tvOfferPrice)!!.text = "Offer Price after apply discount: ₹" + (outPrice.toDouble() - (createSingleProductDialog?.findViewById<EditText>(R.id.etDirectDiscount)?.getEntry()!!.toInt())).toString()
                return
            }
        }
        if(checkedDiscountType == 2){
            if(createSingleProductDialog?.findViewById<EditText>(R.id.etAbsolutePrice)?.getEntry()!!.length > 0){
                createSingleProductDialog?.findViewById<TextView>(R.id.tvOfferPrice)!!.text = "Offer Price after apply discount: ₹" + createSingleProductDialog?.findViewById<EditText>(R.id.etAbsolutePrice)?.getEntry()
            }
        }
    }

    /**
     * Forwards the request code and results to the two-argument onRequestPermissionsResult
     * overload.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * These wrappers run the aliased top-level functions on the IO dispatcher. The aliases are
     * needed because Kotlin resolves an unqualified call to the member of the same name first, so
     * calling the plain name here would call this method again.
     */
    suspend fun getLocalCategory(): ArrayList<CategoryListResponse.Category> = withContext(IO) {
        val returnList = localCategoryQuery()
        returnList
    }

    suspend fun getLocalBrandsByCategory(categoryId: Int): ArrayList<BrandWithCategoryList.BrandWithCategory> =
        withContext(IO) {
            localBrandsQuery(categoryId)
        }

    suspend fun saveBrandsByCategoryInDB(categoryId: String, brands: List<BrandWithCategoryList.BrandWithCategory>) {
        withContext(IO) {
            saveBrandsQuery(categoryId, brands)
        }
    }

    suspend fun getBitmapFromURL(src: String): Bitmap? = withContext(IO) {
        bitmapQuery(src)
    }

    /**
     * Stores the bitmap in the media store and shares the returned content URI together with the
     * message through a chooser. Any exception shows the "not installed" toast, including a null
     * URI from insertImage reaching the non-null imageUrl.
     */
    fun shareCard(bitmap: Bitmap?, msg: String) {
        try {

            val bytes = ByteArrayOutputStream()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
            val intent = Intent(Intent.ACTION_SEND)
            val imageUrl: String = MediaStore.Images.Media.insertImage(
                contentResolver, bitmap,
                "OfferImage_" + System.currentTimeMillis(), null
            )
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl))
            intent.putExtra(Intent.EXTRA_TEXT, msg)
            startActivity(Intent.createChooser(intent, "Share Your Card with"))
        } catch (e: Exception) {
            Log.e("Error on sharing", "$e ")
            Toast.makeText(this, "App not Installed to share this card", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Pairs with the registration in onStart, so broadcasts are only received while the screen is
     * visible.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileUploadReceiver)
    }

    /**
     * Stores the uploaded URL. A submit made before this arrives sends whatever selectedImagePath
     * held at that moment.
     */
    override fun onFileUpdated(fileURL: String, message: String, extraFlag: String) {
        singleProductDialogProgress?.gone()
        selectedImagePath = fileURL
    }

    /**
     * Clears the path so that the offer can still be submitted, but without an image.
     */
    override fun onFileUpdateError(message: String, extraFlag: String) {
        singleProductDialogProgress?.gone()
        selectedImagePath = ""
        Toast.makeText(this, "Failed to add Offer Image\n$message", Toast.LENGTH_SHORT).show()
    }

    /**
     * Creates the receiver and its action filter before AWSMobileClient is initialised with this
     * activity's configuration. The receiver only gets broadcasts with this exact action string.
     */
    private fun handleAWSInitialisation() {
        mFileUploadReceiver = UploadFileReceiver(this)
        mFileIntentFilter = IntentFilter("com.app.retail360retailer:BROADCAST_UPDATE_FILE")
        AWSMobileClient.getInstance().initialize(
            this@OfferListActivity,
            AWSConfiguration(this@OfferListActivity),
            AwsInitialisationCallback()
        )
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Holds its own list of offers, replaced wholesale by addData. The two callbacks hand sharing
     * and deleting back to the activity, while other row actions go straight to the view model or
     * start other activities.
     */
    class OfferListAdapter(

        var mviewmodel: EcommerceViewModel,
        val data: ArrayList<OfferList.Offer> = ArrayList(),
        val shareOffer: (OfferList.Offer) -> Unit,
        val deleteOffer: (Int, Int) -> Unit

    ) : RecyclerView.Adapter<OfferListAdapter.ViewHolder>() {


        /**
         * The passed list is copied into data rather than kept, so clearing the caller's list
         * afterwards does not empty the adapter.
         */
        fun addData(offerData: List<OfferList.Offer>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            parent.inflate(R.layout.item_offer_code)
        )

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            // Fills one offer row. The discount text prefers percentage, then direct amount, then
            // absolute price.
            fun bindHistory(
                offerSection: OfferList.Offer,
                mviewmodel: EcommerceViewModel
            ) = with(itemView) {
                // Rows without a usable image fall back to the business drawable.
                Glide.with(itemView.getCtx()).load(offerSection.offer_image)
                    .error(R.drawable.business)
                    .into(offerImage)
                offerCode.text = offerSection.coupon_code
                when {
                    // An is_show of 0 shows the eye-off icon, and any other value shows the open
                    // eye.
                    offerSection.is_show == 0 -> show.setBackgroundResource(R.drawable.eye_off)
                    else -> show.setBackgroundResource(R.drawable.eye)
                }
                // last_update_ts uses a space between date and time, so it is turned into 'T' form
                // to match the parse pattern and then printed as "hh:mm a dd MMM yyyy".
                offerExpiryDate.text = "Created On:  " + (
                    (offerSection.last_update_ts).replace(" ", "T").toDate("yyyy-MM-dd'T'HH:mm:ss")).toPattern(
                    "hh:mm a dd MMM yyyy"
                )
                // Example: percentage 0 with discount_value 50 gives "Discount ₹50". Percentage 0
                // with value 0 falls through to the absolute price.
                val discount = if (offerSection.discount_percentage != 0) {
                    "Discount ${offerSection.discount_percentage}%"
                } else {
                    if(offerSection.discount_value  == 0){
                        "Absolute Price ${offerSection.absolute_price}"
                    } else {
                        "Discount ₹${offerSection.discount_value}"
                    }
                }
                // Offer type 1 is shown as single and 2 as multiple. Every other value, not only
                // 3, is shown as combo.
                val type = when (offerSection.product_offer_type) {
                    1 -> "Single Product"
                    2 -> "Multiple Product"
                    else -> "Combo Product"
                }
                offerCodeDesc.text = "$discount\nOffer Type: $type"
                // Only is_online 1 reads "Online", and every other value reads "Store".
                txtAvailableType.text = if(offerSection.is_online == 1){
                    "Online"
                } else {
                    "Store"
                }
            }
        }

        override fun getItemCount(): Int = data.size

        /**
         * The click lambdas use the position captured at bind time to read data. The row itself
         * opens ViewOfferActivity with the offer in the "data" extra.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(data[position], mviewmodel)
            holder.itemView.setOnClickListener {
                AnkoInternals.internalStartActivity(
                    holder.itemView.getCtx(),
                    ViewOfferActivity::class.java,
                    arrayOf("data" to data[position])
                )
            }
            holder.itemView.shareOfferCode.setOnClickListener(OfferShareClickListener(this, holder, position))
            // The edit, delete and show controls appear only for a head-office login, matching the
            // add button in bindViews.
            if (SessionManager.getIs_head_office_login(holder.itemView.getCtx()) == "1") {
                holder.itemView.edit.show()
                holder.itemView.delete.show()
                holder.itemView.show.show()
            } else {
                holder.itemView.edit.gone()
                holder.itemView.delete.gone()
                holder.itemView.show.gone()
            }

            // UpdateOfferActivity receives the offer under the key "datas", not "data".
            holder.itemView.edit.setOnClickListener {
                AnkoInternals.internalStartActivity(
                    holder.itemView.getCtx(),
                    UpdateOfferActivity::class.java,
                    arrayOf("datas" to data[position])
                )
            }
            holder.itemView.notification.setOnClickListener(OfferNotifyClickListener(this, holder, position))
            // Flips visibility: 0 becomes 1 and anything else becomes 0. The new value is sent
            // with the organisation id, and the updateOfferResponse observer reloads the list.
            holder.itemView.show.setOnClickListener {
                val show = if (data[position].is_show == 0) {
                    1
                } else {
                    0
                }
                if (hasConnection(holder.itemView.getCtx())) {
                    val updateOfferRequest = UpdateOfferRequest()
                    updateOfferRequest.is_show = show
                    updateOfferRequest.organisationId = SessionManager.getOrganizationId(holder.itemView.getCtx()).toInt()
                    mviewmodel.updateOffer(data[position].offer_id, updateOfferRequest)
                } else {
                    Toast.makeText(holder.itemView.getCtx(), R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
            }
            // Asks for confirmation first. Without a connection the alert stays open and only a
            // toast appears.
            holder.itemView.delete.setOnClickListener {
                holder.itemView.getCtx().createAlert(
                    title = "Delete Offer",
                    message = "Do you sure delete '${data[position]?.coupon_code}' offer?",
                    positiveBtnText = "Delete",
                    positiveAction = { dialog, _ ->
                        when {
                            hasConnection(holder.itemView.getCtx()) -> {
                                // is_product_meta_offer must be non-null. It chooses between the
                                // variant and plain delete calls in the activity's lambda.
                                deleteOffer(data[position].offer_id, data[position].is_product_meta_offer!!)
                                dialog.dismiss()
                            }
                            else -> {
                                Toast.makeText(
                                    holder.itemView.getCtx(),
                                    R.string.err_internet,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    },
                    negativeBtnText = "Cancel"
                ).show()
            }
        }

    }

    /**
     * Lists the brands of one category. A tap reports the category and brand ids to the host and
     * closes the dialog.
     */
    class BrandDialogFragment : DialogFragment() {

        private var mListener: AddNewOfferCallback? = null

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Fails fast when hosted anywhere that cannot receive the selection callbacks.
            if (context !is AddNewOfferCallback) {
                throw RuntimeException(context.toString() + " must have to implement AddNewOrderCallback")
            } else {
                mListener = context
            }
        }

        /**
         * Dropping the listener here means a tap after detaching has nowhere to report to.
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
            // Reuses the shared list layout. Its ids closeBrand and brandList serve all three
            // picker dialogs.
            val rootView = inflater.inflate(R.layout.dialog_common_list, container, false)
            rootView.findViewById<ImageButton>(R.id.closeBrand)!!.setOnClickListener {
                dialog?.dismiss()
            }
            rootView.findViewById<RecyclerView>(R.id.brandList)!!.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                // Both arguments come from newInstance and are read with !!, so creating this
                // fragment without newInstance throws.
                adapter = BrandDialogAdapter(
                    arguments!!.getParcelableArrayList("brandList")!!,
                    arguments!!.getString("categoryId")!!,
                    { categoryId, brandId ->
                        mListener?.onBrandSelected(categoryId, brandId)
                        this@BrandDialogFragment.dialog?.dismiss()
                    })
            }

            return rootView
        }

        /**
         * The size is set in onResume, after the dialog window exists: 90% of width and 82% of
         * height. For example, 1080×2400 px gives 972×1968.
         */
        override fun onResume() {
            super.onResume()
            val width = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
            val height = (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(width, height)
        }

        class BrandDialogAdapter(
            private val data: ArrayList<BrandWithCategoryList.BrandWithCategory>,
            val categoryId: String,
            private val itemClick: (String, String) -> Unit
        ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
                val convertView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_brand, parent, false)
                return BrandDialogViewHolder(convertView)
            }

            override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
                holder.bindBrand(data[position])
                holder.itemView.setOnClickListener {
                    // The category id is the same for every row; only the brand id changes, sent
                    // as a string.
                    itemClick(categoryId, data[position].brand_id.toString())
                }
            }

            override fun getItemCount(): Int = data.size

            class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {

                fun bindBrand(brand: BrandWithCategoryList.BrandWithCategory) = with(itemView) {
                    Glide.with(getCtx()).load(brand.image)
                        .placeholder(R.drawable.placeholder)
                        .into(brandImage)
                    brandName.text = brand.brandName
                }
            }
        }

        companion object {
            /**
             * Puts the values in arguments rather than fields, so they are still there if the
             * fragment is recreated.
             */
            fun newInstance(
                categoryId: String,
                brandList: List<BrandWithCategoryList.BrandWithCategory>
            ): BrandDialogFragment = BrandDialogFragment().apply {
                arguments = bundleOf(
                    "categoryId" to categoryId,
                    "brandList" to brandList
                )
            }
        }
    }

    /**
     * Lists the products returned for a category and brand. A tap reports the product id, name and
     * image to the host.
     */
    class ProductDialogFragment : DialogFragment() {

        private var mListener: AddNewOfferCallback? = null
        private lateinit var mView: View

        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (context !is AddNewOfferCallback) {
                throw RuntimeException(context.toString() + " must have to implement AddNewOrderCallback")
            } else {
                mListener = context
            }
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
            // Reuses the brand list layout with a product title.
            mView.findViewById<TextView>(R.id.commonTitle)!!.text = "Product List"
            mView.findViewById<ImageButton>(R.id.closeBrand)!!.setOnClickListener {
                dialog?.dismiss()
            }
            mView.findViewById<RecyclerView>(R.id.brandList)!!.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = BrandDialogAdapter(
                    arguments!!.getParcelableArrayList("data")!!,
                    { productId, productName, productImage ->
                        mListener?.onProductSelected(productId, productName, productImage)
                        this@ProductDialogFragment.dialog?.dismiss()
                    })
            }

            return mView
        }

        override fun onResume() {
            super.onResume()
            val width = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
            val height = (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(width, height)
        }

        class BrandDialogAdapter(
            private val data: ArrayList<ProductList.Product>,
            private val itemClick: (String, String, String) -> Unit
        ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
                val convertView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_brand, parent, false)
                return BrandDialogViewHolder(convertView)
            }

            override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
                holder.bindBrand(data[position])
                holder.itemView.setOnClickListener {
                    // A null image is sent as an empty string, so onProductSelected always gets a
                    // string for Glide.
                    itemClick(data[position].productId.toString(),
                        data[position].product_name, data[position].image ?: "")
                }
            }

            override fun getItemCount(): Int = data.size

            class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {

                fun bindBrand(product: ProductList.Product) = with(itemView) {
                    Glide.with(getCtx()).load(product.image ?: "")
                        .placeholder(R.drawable.placeholder)
                        .into(brandImage)
                    brandName.text = product.product_name
                }
            }
        }

        companion object {
            /**
             * The products travel under the "data" key that onCreateView reads back.
             */
            fun newInstance(data: List<ProductList.Product>): ProductDialogFragment =
                ProductDialogFragment().apply {
                    arguments = bundleOf(
                        "data" to data
                    )
                }
        }
    }

    /**
     * Lists the variants of one product. A tap reports the variant id, a descriptive name, its
     * first image and both prices to the host.
     */
    class ProductVarientDialogFragment : DialogFragment() {

        private var mListener: AddNewOfferCallback? = null
        private lateinit var mView: View

        override fun onAttach(context: Context) {
            super.onAttach(context)
            if (context !is AddNewOfferCallback) {
                throw RuntimeException(context.toString() + " must have to implement AddNewOrderCallback")
            } else {
                mListener = context
            }
        }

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
            mView.findViewById<TextView>(R.id.commonTitle)!!.text = "Product Variant List"
            mView.findViewById<ImageButton>(R.id.closeBrand)!!.setOnClickListener {
                dialog?.dismiss()
            }
            mView.findViewById<RecyclerView>(R.id.brandList)!!.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = BrandDialogAdapter(
                    arguments!!.getParcelableArrayList("data")!!,
                    { productId, productName, productImage, inPrice, outPrice ->
                        mListener?.onProductVariantSelected(productId, productName, productImage, inPrice, outPrice)
                        this@ProductVarientDialogFragment.dialog?.dismiss()
                    })
            }

            return mView
        }

        override fun onResume() {
            super.onResume()
            val width = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
            val height = (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(width, height)
        }

        class BrandDialogAdapter(
            private val data: ArrayList<ResponseList>,
            private val itemClick: (String, String, String, String, String) -> Unit
        ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
                val convertView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_brand, parent, false)
                return BrandDialogViewHolder(convertView)
            }

            override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
                holder.bindBrand(data[position])
                holder.itemView.setOnClickListener {
                    // The name and the row label are built the same way. Both RAM and storage
                    // present gives "Name(color,RAM RAM, storage Storage)". RAM alone gives
                    // "Name(color,storage Storage)", and otherwise only the product name is used.
                    // images[0] requires at least one image.
                    if (data[position].metKeyValue.ram != null && data[position].metKeyValue.storage != null) {
                        itemClick(data[position].productMetaId.toString(),
                            data[position].productName +"("+ data[position].metKeyValue.color+","+ data[position].metKeyValue.ram+" RAM, "+
                                    data[position].metKeyValue.storage+" Storage)", data[position].images[0] ?: "",
                            (data[position].inPrice).toDouble().toString(),(data[position].outPrice).toDouble().toString())
                    } else if (data[position].metKeyValue.ram != null) {
                        itemClick(data[position].productMetaId.toString(),
                            data[position].productName +"("+ data[position].metKeyValue.color+","+
                                    data[position].metKeyValue.storage+" Storage)",
                            data[position].images[0] ?: "", (data[position].inPrice).toDouble().toString(),
                            (data[position].outPrice).toDouble().toString())
                    }
                    else{
                        itemClick(data[position].productMetaId.toString(),
                            data[position].productName,
                            data[position].images[0] ?: "", (data[position].inPrice).toDouble().toString(),(data[position].outPrice).toDouble().toString())
                    }
                }
            }

            override fun getItemCount(): Int = data.size

            class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {

                /**
                 * The label uses the same three cases as the click handler, so the row text
                 * matches the name sent to the dialog.
                 */
                fun bindBrand(product: ResponseList) = with(itemView) {
                    Glide.with(getCtx()).load(product.images[0] ?: "")
                        .placeholder(R.drawable.placeholder)
                        .into(brandImage)

                    if (product.metKeyValue.ram != null && product.metKeyValue.storage != null) {
                        brandName.text = product.productName +"("+ product.metKeyValue.color+","+ product.metKeyValue.ram+" RAM, "+
                                product.metKeyValue.storage+" Storage)"
                    }
                    else if (product.metKeyValue.ram != null) {
                        brandName.text = product.productName +"("+ product.metKeyValue.color+","+
                                product.metKeyValue.storage+" Storage)"
                    }
                    else{
                        brandName.text = product.productName
                    }

                }
            }
        }

        companion object {
            /**
             * Takes an ArrayList so that the same list the activity refills can go straight into
             * the arguments bundle.
             */
            fun newInstance(data: ArrayList<ResponseList>): ProductVarientDialogFragment =
                ProductVarientDialogFragment().apply {
                    arguments = bundleOf(
                        "data" to data
                    )
                }
        }
    }


}
