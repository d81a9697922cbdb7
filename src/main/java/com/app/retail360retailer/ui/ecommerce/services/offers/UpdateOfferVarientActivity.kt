/*
 * Lets the user edit an existing offer and send the result back as an update. The offer comes in
 * as the "data" extra, with the selling price in "outprice" and the MRP in "inprice";
 * setExistingData copies it into both the form and an UpdateOfferRequest. Text watchers then keep
 * that request current as fields change, and other watchers recompute the offer-price preview.
 * Picked images are compressed and queued on UploadFileService, and their URLs come back through
 * UploadFileReceiver, which is registered only between onStart and onStop. handleSubmit checks the
 * form, disables submit and calls the view model; the updateOfferResponse observer then either
 * leaves the screen or re-enables submit.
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
import android.text.Editable
import android.text.TextWatcher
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
import com.app.retail360retailer.ext.entry
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.services.UploadFileReceiver
import com.app.retail360retailer.services.UploadFileService
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferType
import com.app.retail360retailer.ui.ecommerce.services.offers.data.UpdateOfferRequest
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.ui.ecommerce.services.offers.showBrandForProduct as showBrandLambda
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.RuntimePermissions
import java.io.File
import java.util.ArrayList

@RuntimePermissions
class UpdateOfferVarientActivity : BaseViewModelActivity<EcommerceViewModel>(), UploadFileService.UploadCallback {

    /**
     * Brand used by showProductList when it asks for products; it is public, so it can be set from
     * outside this class.
     */
    var productBrandId = 0
    /**
     * Set by the category dialog in showCategory and sent with productBrandId when requesting
     * products.
     */
    private var categoryId = 0
    /**
     * Chooses which field handleSubmit checks: 0 is percentage, 1 is direct discount, 2 is
     * absolute price. The rdoDiscountType listener sets it, including when setExistingData checks
     * a button.
     */
    private var checkedDiscountType = 0
    /**
     * Offer being edited, read from the "data" extra in bindViews; the later steps that touch it
     * assume that read has already happened.
     */
    private lateinit var offer: OfferList.Offer
    /**
     * Value sent as is_online: 0 when "online" is checked and 1 when "store" is checked.
     */
    var isonLine=0

    /**
     * Horizontal list of landing-page image paths or URLs. A tap opens a preview dialog, and the
     * close icon asks the owner to remove the image by its position.
     */
    private class ImageAdapter (
        val imageList: ArrayList<String> = arrayListOf(),
        val onDeleteImage: (Int) -> Unit
    ) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(parent.inflate(R.layout.image_row))

        /**
         * Copies the given images into the adapter's own list and redraws every row, so positions
         * captured in click handlers match the list again.
         */
        fun addFiles(images: ArrayList<String>) {
            imageList.clear()
            imageList.addAll(images)
            notifyDataSetChanged()
        }

        override fun getItemCount() = imageList.size

        /**
         * The position is captured when the row is bound. After a removal, the owner calls
         * addFiles, which rebinds all rows with fresh positions.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindImageView(imageList[position])
            // Removal goes through the callback rather than touching imageList, so the activity's
            // selectedImages stays the source of truth.
            holder.itemView.findViewById<ImageView>(R.id.close)!!.setOnClickListener {
                onDeleteImage(position)
            }
            // The path is read at click time from the current list, using the position captured
            // when the row was bound.
            holder.itemView.setOnClickListener {
                val path = imageList[position]
                showProductSetupDialog(path,holder.itemView.getCtx(),position)

            }
        }

        /**
         * Shows the image full width with an "Okay" button, which gets
         * ProductSetupDialogClickListener for this dialog, and a "Remove" button, which deletes
         * the image at the given position and closes the dialog.
         */
        fun showProductSetupDialog(img: String, ctx: Context, position: Int) {
            val dialog1 = Dialog(ctx!!)
            dialog1.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog1.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Dialog width is 95% of the screen width, so a 1080 px wide screen gives 1026 px; the
            // height wraps its content.
            val width = (ctx!!.resources?.displayMetrics?.widthPixels!! * 0.95).toInt()
            dialog1.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            dialog1.setContentView(R.layout.dialog_product_image)
            dialog1.findViewById<MaterialButton>(R.id.addProductFromDialog)!!
                .setText("Okay")
            dialog1.findViewById<MaterialButton>(R.id.addProductFromDialog)!!
                .setOnClickListener(
                    ProductSetupDialogClickListener(dialog1 )
                )

            dialog1.findViewById<MaterialButton>(R.id.cancel_dialog)!!
                .setText("Remove")
            dialog1.findViewById<MaterialButton>(R.id.cancel_dialog)!!
                .setOnClickListener {
                    onDeleteImage(position)
                    dialog1.dismiss()
                }
            Glide.with(ctx!!)
                .load(img)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(
                    dialog1.findViewById<ImageView>(
                        R.id.dialog_poster
                    )!!
                )
            dialog1.findViewById<TextView>(
                R.id.productName
            )!!
                .text = "Product Image"
            dialog1.show()
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindImageView(path: String) {
                Glide.with(itemView.getCtx())
                    .load(path)
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.imageUrl)!!)
            }
        }
    }

    /**
     * List of the products the offer applies to. Each row shows the product name and a remove
     * button that passes the product back to the owner.
     */
    private class ProductAdapter(
        val products: ArrayList<OfferList.OfferProduct> = arrayListOf(),
        val onDeleteProduct: (OfferList.OfferProduct) -> Unit
    ) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

        /**
         * Replaces the adapter's copy with the given products and redraws all rows.
         */
        fun addFiles(mProducts: List<OfferList.OfferProduct>) {
            products.clear()
            products.addAll(mProducts)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(parent.inflate(R.layout.item_product_name_with_close_icon))

        override fun getItemCount() = products.size

        /**
         * The remove button hands over the product object at its bound position; the activity
         * removes it by equality and then refreshes this adapter.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindImageView(products[position])
            holder.itemView.findViewById<ImageButton>(R.id.removeProduct)!!.setOnClickListener {
                onDeleteProduct(products[position])
            }
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            fun bindImageView(path: OfferList.OfferProduct) {
                itemView.findViewById<TextView>(R.id.productName)!!.text = path.product_name
            }
        }

    }

    private lateinit var mFileUploadReceiver: UploadFileReceiver
    private lateinit var mFileIntentFilter: IntentFilter
    /**
     * Request body built up while editing: setExistingData seeds it, the watchers and upload
     * callbacks update it, and handleSubmit fills in the last fields before sending it.
     */
    private val updateOffer = UpdateOfferRequest()
    /**
     * Observer for the brand-with-category response, constructed with this activity and attached
     * in handleViewModel.
     */
    private val brandListObserver: Observer<Pair<Int, BrandWithCategoryList>?> = UpdateOfferVarientBrandListObserver (this)
    /**
     * Decides where the next picked image goes: the SINGLE tag replaces the offer image, and the
     * MULTIPLE tag adds a landing image. Each picker button sets it before opening the gallery.
     */
    private var imageTag: String = ""
    /**
     * Products currently chosen for the offer; their product_id values become productId and
     * product_meta_id in the request.
     */
    private var selectedProducts: ArrayList<OfferList.OfferProduct> = arrayListOf()
    /**
     * Landing-image URLs. It starts from the offer's landingImages, uploads add to it, and the
     * image adapter removes from it.
     */
    private var selectedImages: ArrayList<String> = arrayListOf()
    private var offerType = OfferType.SINGLE.type
    /**
     * Cleared when a single-image upload fails.
     */
    private var selectedImagePath = ""

    override fun getLayout() = R.layout.activity_update_offer

    override fun getMenu() = 0

    /**
     * Shows the progress bar while loading and hides it otherwise; upload start and finish both
     * call this.
     */
    override fun isProcessing(isLoading: Boolean) {
        with(findViewById<ProgressBar>(R.id.progress_bar)!!) {
            if (isLoading) show() else gone()
        }
    }

    override fun showMessage(messageResId: Int) {}

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    /**
     * The order of steps matters. Adapters and the price, discount-type and availability listeners
     * are attached before setExistingData, so its setText and isChecked calls fill the previews,
     * checkedDiscountType and isonLine. The watchers that write into updateOffer are attached
     * afterwards, so those same setText calls leave the request values that setExistingData just
     * copied alone.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        // A missing "data" extra throws here, because the screen cannot work without an offer.
        offer = intent.getParcelableExtra<OfferList.Offer>("data")!!

        findViewById<EditText>(R.id.instruction)!!.setText(offer.instruction)
        handleViewModel()
        handleAWSInitialisation()
        findViewById<TextView>(R.id.selectProducts)!!.gone()
        findViewById<ImageView>(R.id.add_product)!!.gone()
        findViewById<TextView>(R.id.mrp)!!.show()
        findViewById<TextView>(R.id.offerprice)!!.show()
        // Shows the prices passed in the "inprice" and "outprice" extras as plain text.
        findViewById<TextView>(R.id.mrp)!!.setText("MRP: ₹" + intent.getStringExtra("inprice") + "\nSelling Price: ₹" + intent.getStringExtra("outprice"))
        findViewById<ImageButton>(R.id.back)!!.setOnClickListener() {
            onBackPressed()
        }
        findViewById<RecyclerView>(R.id.product_list)!!.gone()
        // The product list is hidden, but it still gets an adapter, because getProductsAdapter
        // casts this adapter and setExistingData and the dialogs call it.
        findViewById<RecyclerView>(R.id.product_list)!!.apply {
            layoutManager = LinearLayoutManager(this@UpdateOfferVarientActivity)
            // Removes every entry equal to the tapped product, then redraws the list from
            // selectedProducts.
            adapter = ProductAdapter {
                selectedProducts.removeAll(setOf(it))
                getProductsAdapter().addFiles(selectedProducts)
            }
        }

        findViewById<RecyclerView>(R.id.images_file)!!
            .setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.images_file)!!
            .layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        // Image removal is by position, through onRemoveImageFromList.
        findViewById<RecyclerView>(R.id.images_file)!!.adapter =
            ImageAdapter{
                onRemoveImageFromList(it)
            }

        // radio button change listener for is_online
        findViewById<RadioGroup>(R.id.rdoAvailableType)!!.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // The mapping is online to 0 and store to 1; setExistingData also sets isonLine
                // directly when it checks these buttons.
                R.id.online -> { isonLine=0;}
                R.id.store -> { isonLine=1;}
            }

        }

        // Shows only the input section for the chosen discount type and records that type for
        // handleSubmit. Any checked id other than pr or dr, such as ar, counts as absolute price.
        findViewById<RadioGroup>(R.id.rdoDiscountType)!!.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.pr -> {
                    findViewById<LinearLayout>(R.id.percentageDiscount)!!.show()
                    findViewById<LinearLayout>(R.id.directDiscount)!!.gone()
                    findViewById<LinearLayout>(R.id.absolutePrice)!!.gone()
                    checkedDiscountType = 0

                }
                R.id.dr -> {
                    findViewById<LinearLayout>(R.id.directDiscount)!!.show()
                    findViewById<LinearLayout>(R.id.percentageDiscount)!!.gone()
                    findViewById<LinearLayout>(R.id.absolutePrice)!!.gone()
                    checkedDiscountType = 1
                }
                else -> {
                    findViewById<LinearLayout>(R.id.absolutePrice)!!.show()
                    findViewById<LinearLayout>(R.id.directDiscount)!!.gone()
                    findViewById<LinearLayout>(R.id.percentageDiscount)!!.gone()
                    checkedDiscountType = 2
                }
            }
        }

        // Live preview for a percentage discount. It runs only when outprice parses to a non-zero
        // integer and the input is neither empty nor "0"; otherwise the preview keeps its last
        // text.
        findViewById<EditText>(R.id.etPercentageDiscount)!!.addTextChangedListener(object:
            TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                val outPrice=intent.getStringExtra("outprice")!!
                if(outPrice.toInt().toString()!="0" && s.toString()!="0" && s.toString().length>0){
                    val offerPriceAfterDiscount = findViewById<TextView>(
                        R.id.offerprice
                    )!!
                    // The discount is the selling price times the percentage over 100, cut to an
                    // integer and then subtracted. For example, outprice 500 and input "10" give
                    // 500 × 0.1 = 50, so the preview shows ₹450.
                    val sellprice=(outPrice.toInt()-(intent.getStringExtra("outprice")!!.toInt()*(s.toString().toFloat()/100.0f)).toInt()).toInt()
                    offerPriceAfterDiscount.setText("Offer Price after apply discount: ₹" +sellprice)
                }
            }
        })

        // Live preview for an absolute price, using the same guard as the percentage watcher.
        findViewById<EditText>(R.id.etAbsolutePrice)!!.addTextChangedListener(object:
            TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                val outPrice=intent.getStringExtra("outprice")!!

                if(outPrice.toInt().toString()!="0" && s.toString()!="0" && s.toString().length>0){
                    val offerPriceAfterDiscount = findViewById<TextView>(
                        R.id.offerprice
                    )!!
                    // The typed text is shown as the offer price with no arithmetic.
                    offerPriceAfterDiscount.setText("Offer Price after apply discount: ₹" +s.toString())
                }
            }
        })

        findViewById<EditText>(R.id.etDirectDiscount)!!.addTextChangedListener(object:
            TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                val outPrice=intent.getStringExtra("outprice")!!
                if(outPrice.toInt().toString()!="0" && s.toString()!="0" && s.toString().length>0){
                    val offerPriceAfterDiscount = findViewById<TextView>(
                        R.id.offerprice
                    )!!
                    // Input that is not an integer ends the watcher without changing the preview.
                    // Otherwise the typed amount is subtracted from the selling price, so outprice
                    // 500 and input "40" show ₹460.
                    val minreduceprice=(outPrice.toInt()-(s.toString().toIntOrNull() ?: return)).toInt()
                    offerPriceAfterDiscount.setText("Offer Price after apply discount: ₹" +minreduceprice)
                }
            }
        })
        // The image and the text next to it both replace the main offer image, so both use the
        // SINGLE tag.
        findViewById<ImageView>(R.id.updateImage1)!!.setOnClickListener {
            imageTag = ImageTag.SINGLE.tag
            openGalleryWithPermissionCheck()
        }

        findViewById<TextView>(R.id.updateImage2)!!.setOnClickListener {
            imageTag = ImageTag.SINGLE.tag
            openGalleryWithPermissionCheck()
        }
        // Picks an image to add to the landing-page list.
        findViewById<LinearLayout>(R.id.updateLandingImages)!!.setOnClickListener {
            imageTag = ImageTag.MULTIPLE.tag
            openGalleryWithPermissionCheck()

        }
        findViewById<ImageView>(R.id.add_product)!!.setOnClickListener(UpdateOfferVarientShowCategoryClickListener(this ))
        findViewById<LinearLayout>(R.id.submit)!!.setOnClickListener { handleSubmit() }

        // Must run after the adapters and listeners above are in place and before the
        // request-writing watchers below are attached.
        setExistingData()

        // Keeps the three discount kinds exclusive in the request: setting one zeroes the other
        // two, so the field edited last wins. Empty text changes nothing, so clearing a field
        // keeps its previous value in updateOffer.
        findViewById<EditText>(R.id.etAbsolutePrice)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                if (s != null && s.isNotEmpty()) {
                    try {
                        // If parsing fails, for example on a number beyond Int range, the catch
                        // puts back the stored value. That setText runs this watcher again with
                        // text that parses.
                        updateOffer.absolutePrice = (Integer.parseInt(s.toString()))
                        updateOffer.discountValue = 0
                        updateOffer.discountPercentage = 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        findViewById<EditText>(R.id.etAbsolutePrice)!!
                            .setText((updateOffer.absolutePrice ?: 0).toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        findViewById<EditText>(R.id.etDirectDiscount)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    try {
                        updateOffer.discountValue = Integer.parseInt(s.toString())
                        updateOffer.absolutePrice = 0
                        updateOffer.discountPercentage = 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        findViewById<EditText>(R.id.etDirectDiscount)!!
                            .setText((updateOffer.discountValue ?: 0).toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        findViewById<EditText>(R.id.etPercentageDiscount)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    try {
                        updateOffer.discountPercentage = (Integer.parseInt(s.toString()))
                        updateOffer.discountValue = 0
                        updateOffer.absolutePrice = 0
                    } catch (e: Exception) {
                        e.printStackTrace()
                        findViewById<EditText>(R.id.etPercentageDiscount)!!
                            .setText((updateOffer.discountPercentage ?: 0).toString())
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Only non-empty text is stored; handleSubmit rejects an empty coupon field on its own.
        findViewById<EditText>(R.id.etCouponCode)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    updateOffer.couponCode = s.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
    }

    /**
     * Lists category names in the same order as categories, so the selected index maps straight
     * back to a category. With waitForPositiveButton off, a tap picks the category at once and
     * moves on to the brand lookup.
     */
    internal fun showCategory(categories: ArrayList<CategoryListResponse.Category>) {
        val categoriesNameList = ArrayList<String>()
        categories.forEach { categoriesNameList.add(it.category_name) }
        MaterialDialog(this).title(text = "Select Product Category")
            .listItemsSingleChoice(
                items = categoriesNameList,
                waitForPositiveButton = false,
                selection = { dialog, index, text ->
                    categoryId = categories[index].category_id
                    showBrandForProduct(categoryId)

                }).show()
    }

    /**
     * Fills the form from offer and seeds updateOffer with the same values. Setting checked
     * buttons and texts here fires the listeners attached earlier in bindViews.
     */
    private fun setExistingData() {

        Glide.with(this)
            .load(offer.offer_image)
            .error(R.drawable.addimage)
            .into(findViewById<ImageView>(R.id.updateImage1)!!)
        // Offer type 1 is single, 2 is multiple, and any other value is shown as combo.
        findViewById<TextView>(R.id.txtOfferType)!!.setText(
            when (offer.product_offer_type) {
                1 -> "Single Product"
                2 -> "Multiple Product"
                else -> "Combo Product"
            }
        )
        findViewById<EditText>(R.id.etCouponCode)!!.setText(offer.coupon_code)
        //offers valid for
        findViewById<TextView>(R.id.validity)!!.setText(offer.validity_date)
        // The validity field shows the current date and opens
        // UpdateOfferVarientValidityClickListener when tapped.
        findViewById<TextView>(R.id.validity)!!.setOnClickListener(UpdateOfferVarientValidityClickListener(this))
        findViewById<RadioButton>(R.id.ar)!!.show()
        // 0 checks "product"; any other value checks "varients". The rdoOffer listener is attached
        // only after this, so this initial check does not hide the ar button.
        when(offer.is_product_meta_offer){
            0 ->findViewById<RadioButton>(R.id.product)!!.isChecked=true
            else ->findViewById<RadioButton>(R.id.varients)!!.isChecked=true
        }
        when(offer.is_online){
            0 ->{findViewById<RadioButton>(R.id.online)!!.isChecked=true
                isonLine=0}
            1 -> {findViewById<RadioButton>(R.id.store)!!.isChecked=true
                isonLine=1}
        }

        // Choosing "product" hides the absolute-price option and its section; choosing "varients"
        // shows the option again.
        findViewById<RadioGroup>(R.id.rdoOffer)?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.product ->{ findViewById<RadioButton>(R.id.ar)?.gone()

                    findViewById<LinearLayout>(R.id.absolutePrice)!!.gone()
                }
                R.id.varients ->{findViewById<RadioButton>(R.id.ar)?.show()
                }
            }
        }
        // Picks the discount type from the offer in priority order: a non-zero absolute price,
        // then a non-zero direct discount, and otherwise percentage. Checking the button also sets
        // checkedDiscountType through the rdoDiscountType listener.
        if((offer.absolute_price ?: 0) != 0){
            findViewById<RadioButton>(R.id.ar)!!.isChecked=true
            findViewById<LinearLayout>(R.id.absolutePrice)!!.show()
            findViewById<LinearLayout>(R.id.percentageDiscount)!!.gone()
            findViewById<LinearLayout>(R.id.directDiscount)!!.gone()
            // The offer-price preview is filled in only for product-meta offers, meaning
            // is_product_meta_offer equals 1.
            if(offer.is_product_meta_offer == 1){
            if(offer.absolute_price != null) {
                    findViewById<TextView>(R.id.offerprice)!!.setText("Offer Price after apply discount: ₹${offer.absolute_price}")
                }
            }
        }else if((offer.discount_value ?: 0) != 0){
            findViewById<RadioButton>(R.id.dr)!!.isChecked=true
            findViewById<LinearLayout>(R.id.absolutePrice)!!.gone()
            findViewById<LinearLayout>(R.id.percentageDiscount)!!.gone()
            findViewById<LinearLayout>(R.id.directDiscount)!!.show()
            if(offer.is_product_meta_offer == 1){
            if(offer.discount_value != null) {
                    // Selling price minus the stored discount, so outprice 500 and discount_value
                    // 50 show ₹450.
                    findViewById<TextView>(R.id.offerprice)!!.setText("Offer Price after apply discount: ₹" + (intent.getStringExtra("outprice")!!.toInt() - offer.discount_value!!))
                }
            }
        }else{
            findViewById<RadioButton>(R.id.pr)!!.isChecked=true
            findViewById<LinearLayout>(R.id.absolutePrice)!!.gone()
            findViewById<LinearLayout>(R.id.percentageDiscount)!!.show()
            findViewById<LinearLayout>(R.id.directDiscount)!!.gone()
            if(offer.is_product_meta_offer == 1){
            if(offer.discount_percentage != null) {
                    // Same arithmetic as the percentage watcher: outprice 500 with
                    // discount_percentage 20 gives 500 − 100 = ₹400.
                    findViewById<TextView>(R.id.offerprice)!!.setText("Offer Price after apply discount: ₹" + (intent.getStringExtra("outprice")!!.toInt() - (intent.getStringExtra("outprice")!!.toInt().toFloat()*(offer.discount_percentage.toFloat()/100.0f)).toInt()) )
                }
            }
        }
        // Both lists are cleared and refilled from the offer, and then pushed to their adapters.
        selectedProducts.clear()
        with(selectedProducts) { addAll(offer.product_data) }
        getProductsAdapter().addFiles(selectedProducts)
        selectedImages.clear()
        with(selectedImages) { addAll(offer.landingImages) }
        getImageAdapter().addFiles(selectedImages)
        // A null absolute price or discount value becomes 0 here, so the text fields below show
        // "0" rather than "null".
        updateOffer.couponCode = offer.coupon_code
        updateOffer.productOfferType = offer.product_offer_type
        updateOffer.offerImage = offer.offer_image
        updateOffer.absolutePrice = offer.absolute_price?:0
        updateOffer.discountValue = offer.discount_value?:0
        updateOffer.discountPercentage = offer.discount_percentage
        updateOffer.isLandingPage = offer.is_landing_page
        updateOffer.organisationId = offer.organisation_id
        // Product ids are taken after selectedProducts has been refilled from the offer.
        // updateOffer.image holds the selectedImages list itself, and handleSubmit assigns it
        // again before sending.
        updateOffer.productId = getSelectedProductIds()
        updateOffer.image = selectedImages

        // These setText calls run before the request-writing watchers exist, so they fire only the
        // preview watchers and leave the values just seeded intact.
        findViewById<EditText>(R.id.etPercentageDiscount)!!.setText(updateOffer.discountPercentage.toString())
        findViewById<EditText>(R.id.etDirectDiscount)!!.setText(updateOffer.discountValue.toString())
        findViewById<EditText>(R.id.etAbsolutePrice)!!.setText(updateOffer.absolutePrice.toString())

        // Landing images are hidden for single-product offers, which have type 1.
        if (updateOffer.productOfferType == 1)
            findViewById<LinearLayout>(R.id.updateLandingImages)!!.gone()
        else
            findViewById<LinearLayout>(R.id.updateLandingImages)!!.show()
    }

    /**
     * Gets the view model and attaches observers for brands, products by category and brand, and
     * the update result.
     */
    private fun handleViewModel() {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.getBrandWithCategoryListResponse.observe(this, brandListObserver)
        mViewModel.productListByCatIdBrandIdResponse.observe(this, UpdateOfferVarientProductListObserver(this))
        // A non-null result means success, so the screen closes. A null result shows a failure and
        // re-enables submit, which handleSubmit disabled.
        mViewModel.updateOfferResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(this, "Offer Updated", Toast.LENGTH_SHORT).show()
                onBackPressed()
            } else {
                Toast.makeText(this, "Failed to update offer", Toast.LENGTH_SHORT).show()
                findViewById<LinearLayout>(R.id.submit)!!.isEnabled = true
            }
        })
    }

    /**
     * Maps product-list entries to offer products on the IO dispatcher and returns the result to
     * the caller's coroutine.
     */
    internal suspend fun mapProductToOfferProduct(product: List<ProductList.Product>): ArrayList<OfferList.OfferProduct> =
        withContext(Dispatchers.IO) {
            mapProductsToOfferProducts(product)
        }


    /**
     * Runs the imported showBrandForProduct extension for the category on the main dispatcher,
     * tied to this activity's lifecycle.
     */
    internal fun showBrandForProduct(categoryId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            this@UpdateOfferVarientActivity.showBrandLambda(categoryId)
        }
    }

    /**
     * Asks the view model for products of the current organisation, filtered by categoryId and
     * productBrandId as strings; the answer reaches the product-list observer set up in
     * handleViewModel.
     */
    internal fun showProductList() {
        mViewModel.productListByCategoryIdAndBrandId(
            SessionManager.getOrganizationId(this),
            categoryId.toString(),
            productBrandId.toString()
        )
    }

    /**
     * Builds the upload receiver, with this activity as its callback, and the action filter it
     * listens on, then starts AWSMobileClient. onStart needs these lateinit fields to be set
     * first.
     */
    private fun handleAWSInitialisation() {
        mFileUploadReceiver = UploadFileReceiver(this)
        mFileIntentFilter = IntentFilter("com.app.retail360retailer:BROADCAST_UPDATE_FILE")
        AWSMobileClient.getInstance().initialize(this, AWSConfiguration(this), HandleAwsInitialisationCallback())
    }

    /**
     * Unregisters the receiver when the screen stops, so upload results are not delivered while it
     * is in the background.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileUploadReceiver)
    }

    /**
     * Registers for upload broadcasts each time the screen becomes visible, pairing with the
     * unregister in onStop.
     */
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mFileUploadReceiver, mFileIntentFilter
        )
    }

    /**
     * The tag given when the upload was queued is compared with extraFlag. SINGLE replaces the
     * request's offer image; any other value adds the URL to the landing images and redraws that
     * list.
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
     * Hides progress and reports the failure. Only a SINGLE failure clears selectedImagePath; the
     * landing list is left as it was.
     */
    override fun onFileUpdateError(message: String, extraFlag: String) {
        isProcessing(false)
        if (extraFlag == ImageTag.SINGLE.tag)
            selectedImagePath = ""
        Toast.makeText(this, "Failed to add Offer Image\n$message", Toast.LENGTH_SHORT).show()
    }

    /**
     * Casts the adapter set in bindViews; the call only works after that assignment has run.
     */
    private fun getImageAdapter() =
        (findViewById<RecyclerView>(R.id.images_file)!!.adapter
                as ImageAdapter)

    /**
     * Builds a new list of product_id values in selection order each time it is called, so one
     * product chosen twice would give its id twice.
     */
    private fun getSelectedProductIds(): ArrayList<Int> =
        arrayListOf<Int>().apply {
            selectedProducts.forEach {
                add(it.product_id)
            }
        }

    private fun getProductsAdapter() =
        (findViewById<RecyclerView>(R.id.product_list)!!.adapter
                as ProductAdapter)

    /**
     * Removes by index and then resets the adapter, which refreshes the positions its rows hold.
     */
    private fun onRemoveImageFromList(image: Int) {
        selectedImages.removeAt(image)
        getImageAdapter().addFiles(selectedImages)
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. The checks are the
     * coupon, the amount for the chosen discount type, the validity date and at least one product.
     * The last check requires at least one image, but only for landing-page offers.
     */
    private fun handleSubmit() {
        if (findViewById<EditText>(R.id.etCouponCode)!!.entry.isEmpty()) {
            Toast.makeText(this, "Enter coupon code", Toast.LENGTH_SHORT).show()
            return
        }

        if (checkedDiscountType == 0 && findViewById<EditText>(R.id.etPercentageDiscount)!!.entry.isEmpty()) {
            Toast.makeText(this, "Enter Discount in percentage", Toast.LENGTH_SHORT).show()
            return
        }

        if (checkedDiscountType == 1 && findViewById<EditText>(R.id.etDirectDiscount)!!.entry.isEmpty()) {
            Toast.makeText(this, "Please enter direct discount.", Toast.LENGTH_SHORT).show()
            return
        }

        if (checkedDiscountType == 2 && findViewById<EditText>(R.id.etAbsolutePrice)!!.entry.isEmpty()) {
            Toast.makeText(this, "Please enter absolute price of the products", Toast.LENGTH_SHORT).show()
            return
        }

        if (findViewById<TextView>(R.id.validity)!!.entry.isEmpty()) {
            Toast.makeText(this, "Enter offer validity date", Toast.LENGTH_SHORT).show()
            return
        }

        if (getSelectedProductIds().isEmpty()) {
            Toast.makeText(this, "Please select at least one product.", Toast.LENGTH_SHORT).show()
            return
        }

        // Landing images are required only when the offer is a landing-page offer, meaning
        // isLandingPage equals 1.
        if (selectedImages.isEmpty() && updateOffer.isLandingPage == 1) {
            Toast.makeText(this, "Please select at least one image for landing page.", Toast.LENGTH_SHORT).show()
            return
        }

        // Submit stays disabled until the update observer gets a null result, which stops a second
        // request while one is pending.
        findViewById<LinearLayout>(R.id.submit)!!.isEnabled = false
        updateOffer.image = selectedImages
        // Selected product ids are sent as product_meta_id, along with the validity text and the
        // availability flag.
        updateOffer.product_meta_id= getSelectedProductIds()
        updateOffer.validity_date = findViewById<TextView>(R.id.validity)!!.entry
        updateOffer.is_online=isonLine
        mViewModel.updateOfferVarient(
            offer.offer_id,
            updateOffer
        )
    }

    /**
     * Shows products to choose from. Single-product offers, type 1, replace the selection with one
     * item; other offers add several. Both dialogs stay open on outside touches.
     */
    internal fun callProductDialog(mProductList: List<OfferList.OfferProduct>) {
        // A product with a null name throws here, before any dialog is shown.
        val productNames = mProductList.map { it.product_name ?: throw NullPointerException() }
        // The single-choice callback replaces selectedProducts with just the product at the chosen
        // index.
        if (updateOffer.productOfferType == 1) {
            MaterialDialog(this).title(text = "Select Products")
                .listItemsSingleChoice(
                    items = productNames,
                    selection = { dialog, index, text ->
                        selectedProducts.clear()
                        selectedProducts.add(mProductList[index])
                        getProductsAdapter().addFiles(selectedProducts)
                    }).positiveButton(text = "Select") {
                }.negativeButton(text = "Cancel") {
                }.cancelOnTouchOutside(false)
                .show()
        } else {
            // Each chosen index is added and the list is deduplicated by product_id, keeping the
            // first entry. If product 5 is already selected and the user picks 5 and 7, the result
            // is 5 and 7.
            MaterialDialog(this).title(text = "Select Products").listItemsMultiChoice(
                items = productNames,
                selection = { dialog, indices, items: List<CharSequence?> ->
                    indices.forEach {
                        selectedProducts.add(mProductList[it])
                        // selectedProducts is replaced by a new list here, so any earlier
                        // reference to the old list no longer sees new additions.
                        selectedProducts = selectedProducts.distinctBy { product ->
                            product.product_id
                        } as ArrayList<OfferList.OfferProduct>

                        getProductsAdapter().addFiles(selectedProducts)
                    }
                }
            ).positiveButton(text = "Select") {
            }.negativeButton(text = "Cancel") {
            }.cancelOnTouchOutside(false)
                .show()

        }
    }

    /**
     * Starts the image picker from IntentUtil; request code 1002 is the one onActivityResult
     * checks.
     */
    fun openGallery() {
        startActivityForResult(
            IntentUtil.getPickImageIntent(this), 1002
        )
    }

    /**
     * Passes the result to the two-argument overload so a pending permission-checked call, such as
     * opening the gallery, can go ahead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Path of the latest image queued for the landing list.
     */
    private var selectedMultipleImage = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the gallery request code is handled; a cancelled pick does
        // nothing.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Runs on the main dispatcher with UpdateOfferVarientExceptionHandler in the context,
            // so a NullPointerException thrown below goes to that handler.
            GlobalScope.launch(Dispatchers.Main + UpdateOfferVarientExceptionHandler(CoroutineExceptionHandler, this)) {
                // With no data URI, the image path in IntentUtil is used. Otherwise the returned
                // URI is stored in IntentUtil and compressImageFile supplies the file path that
                // will be uploaded.
                val finalFile =
                    if (data?.data == null) {
                        // the captured image is compressed in place, so its path is used as is
                        val imagePath = IntentUtil.mImagePath ?: ""
                        this@UpdateOfferVarientActivity.compressImageFile(
                            imagePath,
                            uri = IntentUtil.imageUri ?: throw NullPointerException()
                        )
                        imagePath
                    } else {
                        IntentUtil.imageUri = data.data
                        this@UpdateOfferVarientActivity.compressImageFile(
                            IntentUtil.imageUri?.path ?: throw NullPointerException(),
                            false,
                            IntentUtil.imageUri ?: throw NullPointerException()
                        )
                    }
                // Progress is shown from here until onFileUpdated or onFileUpdateError hides it.
                isProcessing(true)
                // For the main image, the local file is previewed and its name shown at once, and
                // the upload is queued with the SINGLE tag; the URL reaches updateOffer only when
                // onFileUpdated runs.
                if (imageTag == ImageTag.SINGLE.tag) {
                    IntentUtil.imageUri = Uri.fromFile(File(finalFile))
                    findViewById<TextView>(R.id.updateImage2)!!
                        .text = IntentUtil.imageUri!!.lastPathSegment
                    Glide.with(this@UpdateOfferVarientActivity)
                        .load(IntentUtil.imageUri)
                        .into(findViewById<ImageView>(R.id.updateImage1)!!)
                    UploadFileService.enqueueWork(
                        this@UpdateOfferVarientActivity,
                        finalFile,
                        ImageTag.SINGLE.tag
                    )
                } else {
                    // Landing images are not previewed here; they appear in the list only after
                    // the upload reports its URL.
                    IntentUtil.imageUri = Uri.fromFile(File(finalFile))
                    selectedMultipleImage = finalFile
                    UploadFileService.enqueueWork(
                        this@UpdateOfferVarientActivity,
                        finalFile,
                        ImageTag.MULTIPLE.tag
                    )
                }
            }
        }
    }
}
