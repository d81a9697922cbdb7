/*
 * Shows every variant of one product, chosen by the "productId" intent extra, and lets the user
 * manage discounts, selling-price status and stock per variant. onStart asks the shared
 * EcommerceViewModel for the variants, and the variant-list observer copies the result into
 * productVariants, the master list, before handing it to the adapter. The adapter keeps a separate
 * display list that the search box filters. Row actions call the view model directly, and the
 * activity's observers then toast and request the list again. Stock checks go back through
 * AdapterCallback to the activity, whose stock observer opens BrandDialogFragment; head-office
 * logins ("1") see extra controls.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.UpdateSellingPrice
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.entry
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.hideKeyBoard
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.showKeyboard
import com.app.retail360retailer.ui.ecommerce.ProductDetailsActivity
import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList
import com.app.retail360retailer.ui.ecommerce.products.data.RetailerStockList
import com.app.retail360retailer.ui.ecommerce.services.offers.UpdateOfferVarientActivity
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddOfferRequest
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferType
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.activity_productlist.*
import kotlinx.android.synthetic.main.dialog_common_list.view.*
import kotlinx.android.synthetic.main.item_catalog.view.*
import kotlinx.android.synthetic.main.item_stock.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.jetbrains.anko.sdk27.coroutines.onCheckedChange
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import java.util.Calendar
import java.util.Locale

/**
 * Implements AdapterCallback so that rows in ProductVariantAdapter can ask the activity to load
 * stock, which keeps the choice between head-office and store stock queries in one place.
 */
class ProductVariantActivity : BaseViewModelActivity<EcommerceViewModel>(),
    AdapterCallback {
    /**
     * The stored flag is read by onCheckStock, which ignores stock taps while a request is
     * running; the progress bar follows the same flag.
     */
    override fun isProcessing(isLoading: Boolean) {
        this.isLoading = isLoading
        if (isLoading) progress.show() else progress.gone()
    }

    override fun showMessage(messageResId: Int) {


    }

    override fun getMenu() = 0
    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun getLayout() = R.layout.activity_productlist

    /**
     * Unfiltered variants from the last server response. Search filters from this list and
     * clearing the search restores it. It stays intact because the adapter was built with its own
     * ArrayList, so addData clearing the adapter's list never empties this one.
     */
    internal val productVariants = ArrayList<ResponseList>()

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // The head-office flag is a string, and only the exact value "1" shows the bottom bar and
        // the add-product button.
        if (SessionManager.getIs_head_office_login(this) == "1") {
            bottomAppBar.show()
            addProduct.show()

        } else {
            bottomAppBar.gone()
            addProduct.gone()
        }
        // A null response is ignored. Otherwise the master list is replaced first and the adapter
        // then copies it, so both show the same variants.
        this.mViewModel.productVarientListResponse.observe(this, Observer { responseList ->
            responseList?.let {
                productVariants.clear()
                productVariants.addAll(it.responseList)
                adapter.addData(productVariants)
            }
        })
        // After a selling-price status change is acknowledged, the variants are requested again so
        // prices and switch states come from the server. The "productId" extra must be present,
        // because the !! throws otherwise.
        this.mViewModel.updatesellingpriceResponse.observe(this, Observer { responseList ->
            responseList?.let {
                toast("Successfully Updated")
                if (hasConnection())
                    mViewModel.getProductVariants(
                        intent.getStringExtra("productId")!!,
                        SessionManager.getOrganizationId(this)
                    )
                else
                    toast("No Internet")
            }
        })

        // The response is a pair: first is the product meta id, passed to the dialog as a string,
        // and second wraps the store stock rows. The rows are copied into an ArrayList before the
        // dialog is created.
        this.mViewModel.stockListResponse.observe(this, Observer { responseList ->
            responseList?.let {
                val dataList = ArrayList<RetailerStockList.RetailerStock>()
                it.second.responseList.forEach {
                    dataList.add(it)
                }
               BrandDialogFragment.newInstance(it.first.toString(),dataList).show(supportFragmentManager,"stock")
            }
        })

        // A non-null response means success and null means failure. In both cases the list is
        // requested again, so the rows reflect whatever the server now holds.
        this.mViewModel.addOfferResponse.observe(this, Observer { responseList ->
            responseList?.let {
                toast("Discounts added successfully")
            } ?: run {
                toast("failed to add Offer\nTry again")
            }
            if (hasConnection()) {
                mViewModel.getProductVariants(
                    intent.getStringExtra("productId")!!,
                    SessionManager.getOrganizationId(this)
                )
            } else {
                toast("No Internet")
            }
        })

        // Unlike the add-offer observer, this one requests the list again only when the delete
        // response is non-null.
        this.mViewModel.deleteOfferResponse.observe(this, Observer { responseList ->
            responseList?.let {
                toast("Offer Deleted")
                if (hasConnection()) {
                    mViewModel.getProductVariants(
                        intent.getStringExtra("productId")!!,
                        SessionManager.getOrganizationId(this)
                    )
                } else {
                    toast("No Internet")
                }
            } ?: run {
                toast("Failed to delete offer")
            }
        })

        toolbar_app_icon.text = "${intent.getStringExtra("productName")} Variants"
        rv_notification.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ProductVariantActivity)
            // The adapter starts with its own empty list, which the variant observer fills later.
            // The adapter property below reads it back through a cast.
            adapter = ProductVariantAdapter(mViewModel, ArrayList(), this@ProductVariantActivity)
        }
        addProduct.setOnClickListener {
            // The create screen gets the product id as an Int, so a non-numeric "productId" extra
            // makes toInt throw.
            startActivity<CreateProductVariantActivity>("productId" to intent.getStringExtra("productId")!!.toInt())
        }
        back.setOnClickListener {
            onBackPressed()
        }
        search.show()
        // Search mode swaps the title for the search field and the search icon for the close icon,
        // then focuses the field and opens the keyboard.
        search.setOnClickListener {
            toolbar_app_icon.gone()
            etSearch.show()
            close.show()
            search.gone()
            etSearch.requestFocus()
            showKeyboard()
        }
        // Clearing the text here also fires the text watcher below with empty text, which puts the
        // full productVariants list back into the adapter.
        close.setOnClickListener {
            toolbar_app_icon.show()
            etSearch.gone()
            etSearch.setText("")
            close.gone()
            search.show()
            hideKeyBoard(etSearch)
        }
        // Each text change launches its own coroutine on the main thread. Filtering runs on the IO
        // dispatcher through searchOnIO, and the result is applied back on main. Empty or null
        // text restores the unfiltered list. The adapter shows whichever result is applied last.
        etSearch.addTextChangedListener(afterTextChanged = {
            GlobalScope.launch(Dispatchers.Main) {
                if (it.isNullOrEmpty().not()) {
                    //logic for search on background thread
                    adapter.addData(searchOnIO(it.toString()))
                } else adapter.addData(productVariants)

            }
        })
    }

    /**
     * Returns a new list and leaves productVariants untouched. Name and color match
     * case-insensitively, while RAM and storage match their string forms case-sensitively. For
     * example, "blue" matches color "Blue", but "gb" does not match storage "128GB".
     */
    internal suspend fun searchOnIO(search: String) = withContext(Dispatchers.IO) {
        var filteredVariants = ArrayList<ResponseList>()
        productVariants.forEach {
            if (it.productName.contains(search, true)
                || it.metKeyValue.ram.toString().contains(search)
                || it.metKeyValue.storage.toString().contains(search)
                || it.metKeyValue.color.contains(search, true)
            ) filteredVariants.add(it)
        }
        return@withContext filteredVariants
    }

    /**
     * The list is requested every time the activity becomes visible. Returning from the
     * create-variant, product-details or update-offer screens therefore shows fresh data without
     * extra wiring.
     */
    override fun onStart() {
        super.onStart()
        if (hasConnection())
            mViewModel.getProductVariants(
                intent.getStringExtra("productId")!!,
                SessionManager.getOrganizationId(this)
            )
        else
            toast("No Internet")
    }

    /**
     * The adapter is cast from the RecyclerView on every access, so this property is only valid
     * after bindViews has installed it.
     */
    val adapter: ProductVariantAdapter
        get() = rv_notification.adapter as ProductVariantAdapter

    private var isLoading = false

    /**
     * Taps are ignored while isLoading is true. Head-office users query stock by product meta id
     * and organisation, and other users also pass their retail store id, which narrows the query
     * to their store.
     */
    override fun onCheckStock(productMetaId: Int,productName:String) {
        if(this.isLoading.not())
        {
            if(SessionManager.getIs_head_office_login(this)=="1") {
                mViewModel.getStockList(
                    productMetaId,
                    SessionManager.getOrganizationId(this)
                )
            }
            else {
                mViewModel.getStockListByStore(
                    productMetaId, SessionManager.getOrganizationId(this),
                    SessionManager.getretail_storeId(this)
                )
            }
        } else toast("Uff No..")

    }

    /**
     * Display adapter for variant rows. The view model is handed to each holder for price, offer
     * and delete requests, while the callback sends stock checks back to the activity.
     */
    class ProductVariantAdapter(var mViewModel: EcommerceViewModel
        ,private val data: ArrayList<ResponseList>
        ,private val callback: AdapterCallback
    ) : RecyclerView.Adapter<ProductVariantAdapter.BrandDialogViewHolder>() {

        /**
         * Replaces the contents in place and redraws every row. The argument is copied, so the
         * caller's list is not shared, as long as that argument is not this adapter's own list.
         */
        fun addData(data: List<ResponseList>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder = BrandDialogViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_catalog, parent, false)
        )

        /**
         * The stock button is shown on every row, and its listener reads the variant at the
         * position captured when the row was bound.
         */
        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            val offers = data[position]
            holder.bindBrand(offers,mViewModel)
            holder.itemView.checkStocks.show()
            holder.itemView.checkStocks.setOnClickListener {
                callback.onCheckStock(data[position].productMetaId,data[position].productName)
            }
        }

        override fun getItemCount(): Int = data.size

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Recycled views keep the state of their previous row, so every visibility, label,
             * listener and text is set again on each bind.
             */
            fun bindBrand(offers: ResponseList,
                          mViewModel: EcommerceViewModel) {
                itemView.generatediscount.show()
                itemView.sellingPrice.show()
                itemView.sellingPrice.setOnClickListener {
                    itemView.switchSellingPrice.toggle()
                }
                itemView.switchSellingPrice.show()
                // The old listener is removed before isChecked is set. Setting the check state on
                // a recycled row would otherwise fire a price-status update for the wrong or
                // unchanged variant, so this order must stay.
                itemView.switchSellingPrice.setOnCheckedChangeListener(null)
                // The switch is on only when the status is exactly 1. A null status or any other
                // value leaves it off.
                itemView.switchSellingPrice.isChecked = offers.product_meta_out_price_status != null
                        && offers.product_meta_out_price_status == 1
                // Turning the switch on sends outPriceStatus 1 and turning it off sends 0, both
                // for this row's productMetaId. When offline, only an error toast is shown and the
                // switch keeps its new position.
                itemView.switchSellingPrice.onCheckedChange { _, isChecked ->
                    if (isChecked) {
                        if (itemView.getCtx().hasConnection()) {
                            val status = UpdateSellingPrice()
                            status.outPriceStatus = 1
                            mViewModel.updateProductOutPrice(
                                offers.productMetaId,
                                SessionManager.getOrganizationId(itemView.getCtx()), status
                            )
                        } else
                            itemView.getCtx().toast(R.string.err_internet)
                    } else {
                        if (itemView.getCtx().hasConnection()) {
                            val status = UpdateSellingPrice()
                            status.outPriceStatus = 0
                            mViewModel.updateProductOutPrice(
                                offers.productMetaId,
                                SessionManager.getOrganizationId(itemView.getCtx()), status
                            )
                        } else
                            itemView.getCtx().toast(R.string.err_internet)
                    }


                }
                // Tapping the row opens the details screen and passes both ids as strings.
                itemView.setOnClickListener {
                    itemView.getCtx().startActivity<ProductDetailsActivity>("productId" to offers.productId.toString()
                        , "productMetaId" to offers.productMetaId.toString())
                }
                // The button label doubles as the mode flag that the click handler below compares
                // against. Changing either label text without changing the comparison would send
                // every tap down the update path. Only head-office logins see the discount
                // buttons.
                if (offers.offerProduct.isNullOrEmpty().not()) {
                    itemView.generatediscount.text = "Update Discount"
                    if (SessionManager.getIs_head_office_login(itemView.getCtx()) == "1") {

                        itemView.deletediscount.show()
                        itemView.generatediscount.show()
                    } else {
                        itemView.deletediscount.gone()
                        itemView.generatediscount.gone()
                    }
                } else {
                    if (SessionManager.getIs_head_office_login(itemView.getCtx()) == "1") {

                        itemView.deletediscount.gone()
                        itemView.generatediscount.show()
                    } else {
                        itemView.deletediscount.gone()
                        itemView.generatediscount.gone()
                    }
                    itemView.generatediscount.text = "Set Discount"
                }
                itemView.deletediscount.setOnClickListener {
                    if (itemView.getCtx().hasConnection()) {
                        // The offer to delete is the first entry of offerProduct. The delete
                        // button is shown only when that list is non-empty.
                        mViewModel.deleteOfferVariant(offers.offerProduct[0].offerId)
                    } else
                        itemView.getCtx().toast(R.string.err_internet)
                }
                itemView.generatediscount.setOnClickListener {
                    if (itemView.generatediscount.text == "Set Discount") {
                        createOfferForSingleProduct(offers, mViewModel)
                    } else {
                        // The update screen gets an Offer built from the first existing offer
                        // entry, with this variant as its single OfferProduct and zeros or fixed
                        // strings for fields not shown here. Integer.parseInt throws if the stored
                        // organisation id is not numeric.
                        val offerProducts = ArrayList<OfferList.OfferProduct>()
                        offerProducts.add(
                            OfferList.OfferProduct(
                                offers.productMetaId,
                                offers.productName,
                                offers.images.firstOrNull() ?: "",
                                0, 0, 0
                            )
                        )
                        itemView.getCtx().startActivity<UpdateOfferVarientActivity>(
                            "data" to
                                    OfferList.Offer(
                                        offers.offerProduct[0].couponCode,
                                        offers.offerProduct[0].discount_percentage,
                                        0,
                                        "en",
                                        "",
                                        "",
                                        offers.offerProduct[0].offerId,
                                        offers.offerProduct[0].offerImage,
                                        0,
                                        0,
                                        Integer.parseInt(SessionManager.getOrganizationId(itemView.getCtx())),
                                        offers.offerProduct[0].status,
                                        0,
                                        offers.offerProduct[0].productOfferType,
                                        offers.offerProduct[0].isLandingPage,
                                        offers.offerProduct[0].absolutePrice,
                                        offers.offerProduct[0].discountValue,
                                        offerProducts,
                                        offers.offerProduct[0].images,
                                        offers.offerProduct[0].isOnline
                                        , 0, offers.offerProduct[0].instruction,
                                        offers.offerProduct[0].validity_date
                                    ),
                            "inprice" to offers.inPrice.toString(),
                            "outprice" to offers.outPrice.toInt().toString()
                        )
                    }
                }
                // Storage is preferred over weight for the title suffix. For example, name "Phone"
                // with storage "128GB" gives "Phone (128GB)  ", and a variant with neither shows
                // just the name.
                if (offers.metKeyValue.storage.isNullOrEmpty().not()) {
                    itemView.title.text = "${offers.productName} (${offers.metKeyValue.storage})  "
                } else if (offers.metKeyValue.weight.isNullOrEmpty().not()) {
                    itemView.title.text = "${offers.productName} (${offers.metKeyValue.weight})"
                } else itemView.title.text = offers.productName

                if (offers.images.isNullOrEmpty().not()) {
                    Glide.with(itemView.getCtx()).load(offers.images?.get(0)).into(itemView.icon)

                }
                // Each missing part shows as NA, and the line is hidden only when both RAM and
                // color are empty. For example, RAM "4GB" with no color gives "RAM: 4GB Color:
                // NA".
                val colorName = if (offers.metKeyValue.color.isNullOrEmpty()) "Color: NA" else "Color: ${offers.metKeyValue.color}"
                val ramName = if (offers.metKeyValue.ram.isNullOrEmpty()) "RAM: NA" else "RAM: ${offers.metKeyValue.ram}"

                if ((offers.metKeyValue.ram.isNullOrEmpty() && offers.metKeyValue.color.isNullOrEmpty()).not()) {
                    itemView.amount.show()
                    itemView.amount.text = "$ramName $colorName"
                } else itemView.amount.gone()
                if (offers.images.isNullOrEmpty().not()) {
                    Glide.with(itemView.getCtx()).load(offers.images?.get(0)).into(itemView.icon)
                }
                // The percentage is shown only when discount is non-zero. Both texts show inPrice
                // as the original price and afterDiscountedPrice as the selling price.
                if (offers.discount != 0) itemView.dt.text =
                    "Original Price: ₹${offers.inPrice}\nSelling Price: ₹${offers.afterDiscountedPrice} (${offers.discount}% discount)"
                else itemView.dt.text =
                    "Original Price: ₹${offers.inPrice}\nSelling Price: ₹${offers.afterDiscountedPrice}"
                itemView.varient.gone()
            }

            /**
             * Builds and shows a plain Dialog for creating a one-variant offer. The shared offer
             * layout is trimmed by hiding the icon, title, product picker and delivery group.
             * checkedDiscountType is a local variable captured by the listeners below: 0 means
             * percentage, 1 means direct amount and 2 means absolute price.
             */
            private fun createOfferForSingleProduct(recentProduct: ResponseList, mViewModel: EcommerceViewModel) {
                val createSingleProductDialog = Dialog(this.itemView.getCtx())
                createSingleProductDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                createSingleProductDialog.setContentView(R.layout.dialog_add_offer_code)
                createSingleProductDialog.setCanceledOnTouchOutside(false)
                val displayWidth = this.itemView.getCtx().resources.displayMetrics.widthPixels
                // The dialog takes 98% of the screen width; on a 1080-pixel-wide screen that is
                // 1058 pixels.
                val dialogWindowWidth = (displayWidth * 0.98).toInt()
                createSingleProductDialog.window?.setLayout(dialogWindowWidth,ViewGroup.LayoutParams.WRAP_CONTENT)
                var checkedDiscountType = 0 //0->percentage,1->direct,2->absolute price
                createSingleProductDialog.findViewById<ImageView>(R.id.icon)?.gone()
                createSingleProductDialog.findViewById<TextView>(R.id.title)?.gone()
                createSingleProductDialog.findViewById<ImageView>(R.id.icon)?.setOnClickListener { }
                val progressBar = createSingleProductDialog.findViewById<ProgressBar>(R.id.progress)
                val selectProductTV = createSingleProductDialog.findViewById<TextView>(R.id.selectProduct)
                selectProductTV.gone()
                selectProductTV.setOnClickListener { }
                val discountGroupRL = createSingleProductDialog.findViewById<RadioGroup>(R.id.radioGroupSelectDelivery)
                val etCouponCode = createSingleProductDialog.findViewById<EditText>(R.id.etCouponCode)!!
                val discountTypeRG = createSingleProductDialog.findViewById<RadioGroup>(R.id.discountType)
                val validityDateTV = createSingleProductDialog.findViewById<TextView>(R.id.validityDateBtn)
                val directLL = createSingleProductDialog.findViewById<LinearLayout>(R.id.directDiscount)!!
                val directAmountLL = createSingleProductDialog.findViewById<LinearLayout>(R.id.absolutePrice)!!
                val percentageLL = createSingleProductDialog.findViewById<LinearLayout>(R.id.percentageDiscount)!!
                val percentageDiscountET = createSingleProductDialog.findViewById<EditText>(R.id.etPercentageDiscountOf)!!
                val directDiscountET = createSingleProductDialog.findViewById<EditText>(R.id.etDirectDiscount)!!
                val absolutePriceET = createSingleProductDialog.findViewById<EditText>(R.id.etAbsolutePrice)!!
                discountGroupRL.gone()
                val mrpPriceTV = createSingleProductDialog.findViewById<TextView>(R.id.tvOutPrice)!!
                val sellingPriceTV = createSingleProductDialog.findViewById<TextView>(R.id.tvOfferPrice)!!
                mrpPriceTV.show()
                sellingPriceTV.show()
                mrpPriceTV.text = "MRP: ₹${recentProduct.inPrice}\nSelling Price: ₹${recentProduct.outPrice}"
                sellingPriceTV.text = "Offer Price after apply discount: ₹${recentProduct.outPrice}"
                // The three watchers below only update the preview text, and submit reads the
                // fields again. A percentage of 10 on an outPrice of 500 previews 500 - 500 × 10 /
                // 100 = 450.0, and text that does not parse counts as 0.
                percentageDiscountET.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        val percentage = s?.toString()?.toDoubleOrNull() ?: 0.0
                        val outPrice = recentProduct.outPrice ?: 0.0
                        createSingleProductDialog.findViewById<TextView>(R.id.tvOfferPrice)?.text =
                            "Offer Price after apply discount: ₹${outPrice - outPrice * percentage / 100}"
                    }
                })
                // An absolute price that does not parse falls back to the current outPrice, so the
                // preview never goes blank.
                absolutePriceET.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        val absolutePrice = s?.toString()?.toDoubleOrNull() ?: recentProduct.outPrice ?: 0.0
                        createSingleProductDialog.findViewById<TextView>(R.id.tvOfferPrice)?.text =
                            "Offer Price after apply discount: ₹$absolutePrice"
                    }
                })
                // A direct discount of 30 on an outPrice of 500 previews 470.0, and nothing stops
                // the preview from going below zero.
                directDiscountET.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        val directDiscount = s?.toString()?.toDoubleOrNull() ?: 0.0
                        val outPrice = recentProduct.outPrice ?: 0.0
                        createSingleProductDialog.findViewById<TextView>(R.id.tvOfferPrice)?.text =
                            "Offer Price after apply discount: ₹${outPrice - directDiscount}"
                    }
                })
                // The picker opens on today's date. Its month is zero-based, hence the + 1, and
                // Locale.US keeps the yyyy-MM-dd digits ASCII in the text that submit sends as
                // validity_date.
                validityDateTV.setOnClickListener {
                    val calendar = Calendar.getInstance()
                    DatePickerDialog(this.itemView.getCtx(), { _, year, month, dayOfMonth ->
                        validityDateTV.text = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
                }
                // The discount type is the checked button's index in the group, so the button
                // order in the layout must stay percentage, direct, absolute. A cleared check
                // gives id -1, findViewById returns null and the index becomes -1, which hides all
                // three inputs.
                discountTypeRG?.setOnCheckedChangeListener { group, checkedId ->
                    // the position of the checked button selects the discount type
                    checkedDiscountType = group.indexOfChild(group.findViewById<View>(checkedId))
                    if (checkedDiscountType == 0) percentageLL.show() else percentageLL.gone()
                    if (checkedDiscountType == 1) directLL.show() else directLL.gone()
                    if (checkedDiscountType == 2) directAmountLL.show() else directAmountLL.gone()
                }
                // The offer is online unless the user checks a button other than the first one in
                // the isOnline group.
                var isOnline = 1
                val onlineOfflineRG = createSingleProductDialog.findViewById<RadioGroup>(R.id.isOnline)
                onlineOfflineRG?.setOnCheckedChangeListener { group, checkedId ->
                    isOnline = if (group.indexOfChild(group.findViewById<View>(checkedId)) == 0) 1 else 0
                }
                // Checks run in order: coupon code present, at least 4 characters, validity date
                // chosen, then only the input of the selected type. The first failure toasts and
                // stops the submit.
                createSingleProductDialog.findViewById<MaterialButton>(R.id.addOffer)?.setOnClickListener {

                    if (etCouponCode?.entry.isNullOrEmpty()) {
                        this.itemView.getCtx().toast("Please enter offer code")
                        return@setOnClickListener
                    }
                    if(etCouponCode!!.entry.length < 4){
                        this.itemView.getCtx().toast("coupon code can't be less than 4")
                        return@setOnClickListener
                    }
                    if (validityDateTV.entry.isNullOrEmpty()) {
                        this.itemView.getCtx().toast("Enter offer validity")
                        return@setOnClickListener
                    }
                    if (checkedDiscountType == 0 && percentageDiscountET.entry.isNullOrEmpty()) {
                        this.itemView.getCtx().toast("Enter Discount in percentage")
                        return@setOnClickListener
                    }
                    if (checkedDiscountType == 1 && directDiscountET.entry.isNullOrEmpty()) {
                        this.itemView.getCtx().toast("Please enter direct discount.")
                        return@setOnClickListener
                    }
                    if (checkedDiscountType == 2 && absolutePriceET.entry.isNullOrEmpty()) {
                        this.itemView.getCtx().toast("Please enter absolute price of the products")
                        return@setOnClickListener
                    }
                    // Only the selected type's amount is parsed, and the other two are sent as 0.
                    // toInt throws NumberFormatException on any entry that is not a whole number.
                    // The variant's first image, or an empty string, becomes the offer image.
                    val request = AddOfferRequest()
                    request.offer_image = recentProduct.images.firstOrNull() ?: ""

                    request.coupon_code = etCouponCode.text.toString()
                    // The organisation id fills both the owner and the last-updater fields.
                    request.organisation_id = SessionManager.getOrganizationIdInt(this.itemView.getCtx())
                    request.last_update_id = SessionManager.getOrganizationIdInt(this.itemView.getCtx())


                    request.product_meta_id = arrayListOf(recentProduct.productMetaId)
                    request.discount_percentage = if (checkedDiscountType == 0) percentageDiscountET.entry.toInt() else 0
                    request.absolute_price = if (checkedDiscountType == 2) absolutePriceET.entry.toInt() else 0
                    request.discount_value = if (checkedDiscountType == 1) directDiscountET.entry.toInt() else 0
                    request.product_offer_type = OfferType.SINGLE.type
                    request.is_landing_page = 0
                    request.is_online = isOnline
                    request.validity_date = validityDateTV.entry
                    request.instruction = createSingleProductDialog?.findViewById<EditText>(R.id.etOfferInstruction)?.text?.toString() ?: ""
                    request.images = ArrayList()
                    if (this.itemView.getCtx().hasConnection()) {

                        mViewModel.addOfferVarient(request)

                    } else this.itemView.getCtx().toast(R.string.err_internet)
                    // The dialog closes after every submit that passes validation, even when
                    // offline. The result is reported by the activity's addOfferResponse observer,
                    // not here.
                    createSingleProductDialog.dismiss()
                }
                createSingleProductDialog.show()
            }
        }
    }

    /**
     * Dialog listing the stock rows of one variant. It gets its own EcommerceViewModel scoped to
     * the fragment, so its updateStock results are separate from the activity's observers.
     */
    class BrandDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>() {
        override fun showMessage(messageResId: Int) {

        }

        private lateinit var mainView: View

        companion object {
            /**
             * Puts the product meta id and the stock rows into the fragment arguments, which
             * bindDialog reads back when building the adapter.
             */
            fun newInstance(productMetaId:String,data: List<RetailerStockList.RetailerStock>): BrandDialogFragment {
                val fragment = BrandDialogFragment()
                fragment.arguments = bundleOf("productMetaId" to productMetaId, "data" to data)
                return fragment
            }
        }

        /**
         * Sizing runs on every resume, when the dialog window exists. A 1080×1920 screen gives a
         * 972×1593 window, with fractions truncated, on a transparent background.
         */
        override fun onResume() {
            super.onResume()
            val displayWidth = context?.resources?.displayMetrics?.widthPixels!!
            val dialogWindowWidth = (displayWidth * 0.90).toInt()
            val displayHeight = context?.resources?.displayMetrics?.heightPixels!!
            val dialogWindowHeight = (displayHeight * 0.83).toInt()
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(dialogWindowWidth, dialogWindowHeight)
        }

        /**
         * Creating the view model in onCreate makes it available to onActivityCreated, which
         * observes updateStock.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // The fragment is the lifecycle owner, so the "Updated" toast stops once the dialog is
            // destroyed.
            mViewModel.updateStock.observe(this, Observer<ResponseBody> {
                requireActivity().toast("Updated")
            })

        }

        /**
         * mainView is lateinit and set in bindDialog, so a call before bindDialog throws
         * UninitializedPropertyAccessException.
         */
        override fun isProcessing(isLoading: Boolean) {
            if (isLoading) mainView.commonDialogProgress.show() else mainView.commonDialogProgress.gone()
        }

        /**
         * Keeps the root view for isProcessing, wires the close button and builds the adapter from
         * the fragment arguments. The !! operators require the context, dialog and both arguments
         * to exist.
         */
        override fun bindDialog(mView: View) {
            mainView = mView
            mView.closeBrand.setOnClickListener {
                dialog?.dismiss()
            }
            mView.commonTitle.text = "Update Stock"
            mView.brandList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context!!)
                adapter = BrandDialogAdapter(arguments!!.getString("productMetaId")!!,dialog!!,
                    arguments!!.getParcelableArrayList<RetailerStockList.RetailerStock>("data")!!,
                    mViewModel)
            }

        }

        override fun getLayout() = R.layout.dialog_common_list

        /**
         * Besides the rows, the adapter carries the product meta id, the dialog and the view
         * model, and passes itself to BrandStockClickListener with each holder and position.
         */
        class BrandDialogAdapter(val productMetaId:String,val dialog:Dialog,val data: ArrayList<RetailerStockList.RetailerStock> = ArrayList(),
                                 val mViewModel: EcommerceViewModel) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder = BrandDialogViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_stock, parent, false)
            )

            override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
                val offers = data[position]
                holder.bindBrand(offers)
                // Only a stock of exactly 0 reads "Out Of Stock"; any other count, including a
                // negative one, reads "In-Stock".
                if(data[position].stock == 0)
                    holder.itemView.isInStock.text = "Out Of Stock"
                else
                    holder.itemView.isInStock.text = "In-Stock"
                holder.itemView.isInStock.setOnClickListener(BrandStockClickListener(this, holder, position))
            }

            override fun getItemCount(): Int = data.size

            class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
                /**
                 * The store address is shown as the name line, and the city and raw stock count
                 * share the second line.
                 */
                fun bindBrand(stock: RetailerStockList.RetailerStock) {
                    itemView.retailerName.text = stock.address
                    itemView.retailerCity.text = "City: ${stock.city}\nStock:${stock.stock}"
                }
            }
        }
    }
}
