/*
 * Builds a manual order by walking the user through category, brand, product and variant dialogs,
 * then hands the chosen variants to a customer dialog that places the order. Categories come from
 * Realm when the activity binds its views, and the category dialog opens at once. Brands come from
 * Realm when cached; otherwise they are fetched, saved back to Realm and shown. Each later step is
 * driven by a dialog callback that starts a view model request, whose LiveData result opens the
 * next dialog. Chosen variants build up in productVariants and are shown with a remove button,
 * while payment and delivery choices are stored as 1-based indexes. The customer dialogs send
 * addManuallyMultipleCODOrder with each variant's productMetaId, the organisation id and both
 * options.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.isEmpty
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.ecommerce.dialog.BrandCallback
import com.app.retail360retailer.ui.ecommerce.dialog.BrandDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.CategoryCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CategoryDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.ProductDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.ProductDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.AddCustomerRequest
import com.app.retail360retailer.ui.ecommerce.order.data.AddMultipleCODOrder
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.activity_add_new_order.*
import kotlinx.android.synthetic.main.dialog_add_customer.view.*
import kotlinx.android.synthetic.main.dialog_common_list.view.*
import kotlinx.android.synthetic.main.dialog_product_view.view.*
import kotlinx.android.synthetic.main.item_catalog.view.*
import kotlinx.android.synthetic.main.item_customer.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.threeten.bp.LocalDate
import org.threeten.bp.Period
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * Acts as the callback target for the category, brand and product dialogs, and as the
 * AddNewOrderCallback that ProductVariantDialogFragment requires of its host.
 */
class AddNewOrderActivity : BaseViewModelActivity<EcommerceViewModel>(),
    AddNewOrderCallback,
    CategoryCallback,
    BrandCallback,
    ProductDialogCallback {
    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    /**
     * Variants in the order they were picked. Nothing stops the same variant being added twice,
     * and removal is by list position.
     */
    internal var productVariants = arrayListOf<ResponseList>()
    /**
     * Kept so the variant response can switch off its progress indicator, and so it can be
     * dismissed once a variant is chosen.
     */
    private var productDialog: ProductDialogFragment? = null
    /**
     * Cleared and refilled from Realm in bindViews, then passed to every CategoryDialogFragment
     * this activity opens.
     */
    private val categories = arrayListOf<CategoryListResponse.Category>()

    override fun getLayout() = R.layout.activity_add_new_order
    override fun getMenu() = 0
    override fun showMessage(messageResId: Int) {
    }

    /**
     * Stays 0 until the user picks an option. The option listeners store the 1-based index, so
     * payment ends in 1 to 4 and delivery in 1 to 2.
     */
    internal var paymentOption = 0
    internal var deliveryOption = 0
    override fun bindViews(savedInstanceState: Bundle?) {
        // This view model belongs to the activity. The nested dialogs below each create their own
        // instance scoped to themselves, so they do not share these LiveData objects.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // A category-to-brand response opens the brand dialog, which leads to onBrandSelected.
        mViewModel.getBrandWithCategoryListResponse.observe(this,brandListObserver)
        // A null product list is ignored; a non-null one opens the product dialog.
        mViewModel.productListByCatIdBrandIdResponse.observe(this, Observer {
            if (it != null){
                callProductDialog(it.product)
            }
        })
        // The progress indicator is switched off before the null check, so a failed variant
        // request still ends the spinner.
        mViewModel.productVarientListResponse.observe(this, Observer {
            productDialog?.updateProgress(false)
            if (it!=null){
                callProductVariantDialog(it.responseList)
            }
        })
        // The empty page and the payment panel are mutually exclusive, depending on whether any
        // variant has been chosen yet.
        if (productVariants.isEmpty()){
            emptyPage.show();ll_ask_for_payment.gone()
        }else{
            emptyPage.gone();ll_ask_for_payment.show()
        }


        // Reopens the category dialog with the categories already loaded, without reading Realm
        // again.
        addProduct.setOnClickListener {
            CategoryDialogFragment.newInstance(categories,this).show(supportFragmentManager,"cat")
        }
        back.setOnClickListener {
            onBackPressed()
        }
        manualOrderList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AddNewOrderActivity)
            // The adapter owns its own list, so after removing from productVariants it is given
            // the whole list again. The save button and payment panel are hidden once the last
            // item is gone.
            adapter = ProductVariantAdapter(itemClick = {
                productVariants.removeAt(it)
                if (productVariants.isEmpty()){
                    btnSave.gone(); ll_ask_for_payment.gone();emptyPage.show()
                }else{
                    btnSave.show(); ll_ask_for_payment.show();emptyPage.gone();
                }
                manualAdapter.addData(productVariants)
            })
        }
        ll_payment_option.setOnClickListener(PaymentOptionClickListener(this))
        ll_delivery_option.setOnClickListener(DeliveryOptionClickListener(this))
        btnSave.setOnClickListener(CustomerChoiceClickListener(this))

        // Runs on the main dispatcher after the views are bound. The category dialog opens only
        // after showInitialCategory returns, so it always receives the loaded list.
        lifecycleScope.launch(Dispatchers.Main) {
            categories.clear()
            val categoriesFromRealm = RealmOperations.showInitialCategory()
            categories.addAll(categoriesFromRealm)
            CategoryDialogFragment.newInstance(categories,this@AddNewOrderActivity).show(supportFragmentManager,"cat")
        }
    }

    /**
     * Produces one productMetaId per entry in productVariants, so a variant picked twice appears
     * twice in the order.
     */
    internal fun addCustomerDialog(){
        val items = arrayListOf<Int>()
        productVariants.forEach {
            items.add(it.productMetaId)
        }
        AddCustomerDialogFragment.newInstance(items,paymentOption,deliveryOption).show(supportFragmentManager,"customer")
    }

    /**
     * Registers a new customer from name, mobile, city and store. When that succeeds it places the
     * order for the returned user id, then offers to set the customer's type.
     */
    class AddCustomerDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>(){
        override fun getLayout() = R.layout.dialog_add_customer

        override fun showMessage(messageResId: Int) {
        }

        companion object{
            /**
             * Stores the ids under "data" and the options under their own keys; the
             * addCustomerResponse observer reads all three back.
             */
            fun newInstance(productIds: ArrayList<Int>,paymentOption:Int,deliveryOption:Int): AddCustomerDialogFragment {
                val fragment = AddCustomerDialogFragment()
                fragment.arguments = bundleOf("data" to productIds,"paymentOption" to paymentOption,"deliveryOption" to deliveryOption)
                return fragment
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Scoped to this fragment, so addCustomerResponse and the order response are observed
            // on an instance separate from the activity's.
            mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        }
        override fun onResume() {
            super.onResume()
            // Sizes the window to 90% of the screen width and 82% of its height. For example, a
            // 1080 by 2000 pixel screen gives a 972 by 1640 window. The transparent background
            // lets the layout's own shape show.
            val width: Int = context?.resources?.displayMetrics?.widthPixels!!
            val height: Int = context?.resources?.displayMetrics?.heightPixels!!

            val w = (width*0.9).toInt()
            val h = (height * .82).toInt()

            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(w, h)
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // Each observer is registered with the fragment as owner, so callbacks stop when the
            // fragment is destroyed.
            mViewModel.getCitiesResponse.observe(this,GetCitiesObserver(this))
            mViewModel.getRetailerDtlsByLocIdResponse.observe(this,RetailerDtlsObserver(this))
            // A null result re-enables the proceed button so the user can retry. A customer result
            // starts the order with that customer's user_id. Payment and delivery fall back to 0
            // and 1 only if their keys are missing.
            mViewModel.addCustomerResponse.observe(this, Observer {
                if (it == null){
                    mainView.btnProceedToAddOrder.isEnabled = true
                    Toast.makeText(requireActivity(),"Failed to add customer",Toast.LENGTH_SHORT).show()
                    Toast.makeText(requireActivity(),"Failed to add order please try again",Toast.LENGTH_SHORT).show()
                }else{
                    Log.d("TAG", "onActivityCreated: addCustomerResponse: "+it.customer.user_id)
                    val pIds = arguments?.getIntegerArrayList("data")!!
                    val userId = it.customer.user_id
                    val organizationId = SessionManager.getOrganizationId(context!!).toInt()
                    val paymentOption = arguments?.getInt("paymentOption",0)!!
                    val deliveryOption = arguments?.getInt("deliveryOption",1)!!
                    mViewModel.addManuallyMultipleCODOrder(AddMultipleCODOrder(pIds,userId,organizationId,paymentOption,deliveryOption))
                }
            })

            mViewModel.getCustomerTypeResponse.observe(this,CustomerTypeObserver(this))
            // Whether the update succeeds or not, the dialog closes and the activity's back
            // handling runs, ending the flow.
            mViewModel.updateCustomerTypeResponse.observe(this,Observer<ResponseBody>{
                if (it!=null) Toast.makeText(requireActivity(),"Updated Customer type",Toast.LENGTH_SHORT).show()
                else Toast.makeText(requireActivity(),"Failed to update customer type",Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
                activity?.onBackPressed()
            })
            // The order result goes to AddCustomerObserver, which either offers a customer type or
            // re-enables the proceed button.
            mViewModel.addManuallyMultipleCODOrderResponse.observe(this,AddCustomerObserver(this))
        }

        /**
         * Set in bindDialog. isProcessing and the observers that touch the proceed button read it,
         * so they rely on bindDialog having run first.
         */
        internal lateinit var mainView: View
        override fun bindDialog(mView: View) {
            mainView = mView
            mView.closeBrand.setOnClickListener {
                dialog?.dismiss()
            }
            mView.ll_city.setOnClickListener(BindDialogClickListener(this))
            mView.btnProceedToAddOrder.setOnClickListener {
               proceedToAddOrder()
            }
        }


        /**
         * Checks run in order and stop at the first failure. The name and mobile must be filled
         * in, and the mobile must be exactly 10 characters, so "98765" is rejected. The city and
         * store tags must not be "0"; the store check asks the user to wait for the retailer
         * address.
         */
        private fun proceedToAddOrder() {
            if (mainView.etName.isEmpty("Enter Customer Name")) return
            if (mainView.etMobile.isEmpty("Enter Mobile Number")) return
            val mobile = mainView.etMobile.getEntry()
            if (mobile.length != 10){ Toast.makeText(requireActivity(),"Mobile number is Not valid",Toast.LENGTH_SHORT).show()
                return}
            if (mainView.txtCity.tag.toString()=="0"){
                Toast.makeText(requireActivity(),"Select Store City Please",Toast.LENGTH_SHORT).show()
                return
            }
            if (mainView.txtStoreDetails.tag.toString()=="0"){
                Toast.makeText(requireActivity(),"Please wait while we're fetching retailer address",Toast.LENGTH_SHORT).show()
                return
            }
            val phoneNos = arrayListOf<String>()
            phoneNos.add(mainView.etMobile.getEntry())
            // Only the name, mobile, city text and store tag come from the form. The country is
            // fixed to "India", the pincode to 0, and the other text fields are sent empty. The
            // store value is the tag on txtStoreDetails, not its displayed text.
            AddCustomerRequest().apply {
                setFirstName(mainView.etName.text.toString())
                setEmail("")
                setPassword(mainView.etMobile.getEntry())
                setPhoneno(phoneNos)
                setAddressLine1("")
                setAddressLine2("")
                setCity(mainView.txtCity.text.toString())
                setRetailerStore(mainView.txtStoreDetails.tag.toString())
                setCounty("India")
                setState("")
                setPincode(0)
                setDob("")
                setAnniversary("")
                setOrganisationId(SessionManager.getOrganizationId(context!!).toLong())
            }.also {
                // The button is disabled before the request so a second tap cannot send a
                // duplicate. The failure paths in the observers enable it again.
                mainView.btnProceedToAddOrder.isEnabled = false
                mViewModel.addCustomerWithRetailer(it)
            }
        }

        /**
         * A non-null value means the order was placed, and that value is what the Yes button
         * passes to getCustomerTypeList. A null value re-enables the proceed button and reports
         * failure.
         */
        class AddCustomerObserver(private val fragment: AddCustomerDialogFragment) :
            Observer<Int> {
            override fun onChanged(it: Int?) {
                it?.let {
                    Toast.makeText(fragment.requireActivity(), "Order added Successfully", Toast.LENGTH_SHORT).show()
                    // The confirmation cannot be dismissed by tapping outside it or pressing back,
                    // so the user must answer Yes or No.
                    MaterialDialog(fragment.context!!)
                        .title(text = "Please wait!!")
                        .message(text = "Do you want to add customer type to the newly registered customer")
                        .cancelOnTouchOutside(false)
                        .cancelable(false)
                        .positiveButton(text = "Yes") { d ->
                            fragment.mViewModel.getCustomerTypeList(it)
                        }
                        .negativeButton(text = "No") {
                            fragment.dialog?.dismiss()
                            fragment.activity?.onBackPressed()
                        }
                        .show()
                } ?: run {
                    fragment.mainView.findViewById<MaterialButton>(R.id.btnProceedToAddOrder)!!.isEnabled =
                        true
                    Toast.makeText(fragment.requireActivity(), "Failed to add order please try again", Toast.LENGTH_SHORT).show()
                }
            }
        }

        /**
         * The progress view lives in mainView, so calls that arrive before bindDialog would fail
         * on the uninitialised property.
         */
        override fun isProcessing(isLoading: Boolean) {
            if (isLoading){
                mainView.addCustomerProgress.show()
            }else{
                mainView.addCustomerProgress.gone()
            }
        }

    }

    /**
     * Saving the brands to Realm is launched separately and not awaited, so the brand dialog may
     * open before the save finishes. The brands list must really be an ArrayList for the cast to
     * succeed. An empty list produces a toast instead of a dialog.
     */
    private val brandListObserver = Observer<Pair<Int, BrandWithCategoryList>?> {
        it?.let {pair->
            lifecycleScope.launch(Dispatchers.Main) {
                saveBrandsByCategory(pair)
            }
            if (!pair.second.brands.isEmpty()){
                BrandDialogFragment.newInstance(pair.first.toString(),pair.second.brands as ArrayList,this).show(supportFragmentManager,"brand")
            }else{
                Toast.makeText(this,"No Brand found",Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Titles the dialog with productName, which onProductSelected set before requesting the
     * variants.
     */
    private fun callProductVariantDialog(responseList: List<ResponseList>){
        ProductVariantDialogFragment.newInstance(responseList,productName).show(supportFragmentManager,"productVariant")
    }

    /**
     * Left at "" until a product is picked.
     */
    private var productName = ""
    private fun callProductDialog(product: List<ProductList.Product>) {
        productDialog = ProductDialogFragment.newInstance(product,this,false)
        productDialog?.show(supportFragmentManager,"product")
    }

    /**
     * Realm is checked first. Only when it has no brands for the category is the network asked,
     * and that answer comes back through brandListObserver, which also saves it. A second visit to
     * the same category is therefore served locally.
     */
    override fun onCategorySelected(category: CategoryListResponse.Category) {
        lifecycleScope.launch(Dispatchers.Main) {
            val localBrands =  RealmOperations.getLocalBrandsByCategory(category.category_id)
            if (localBrands.isEmpty()){
                mViewModel.getBrandListByCategoryId(SessionManager.getOrganizationId(this@AddNewOrderActivity),category.category_id)
            }else{
                BrandDialogFragment.newInstance(
                    category.category_id.toString(),
                    localBrands,
                    this@AddNewOrderActivity
                ).show(
                    supportFragmentManager,
                    "brand"
                )
            }
        }

    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading){
            commonListProgress.show()
        }else commonListProgress.gone()
    }

    /**
     * Adds the variant, closes the product dialog and re-feeds the adapter with the whole list.
     * Because an item has just been added, the list, save button and payment panel are shown.
     */
    override fun onProductVariantSelected(product: ResponseList) {
        Log.d("TAG", "onProductVariantSelected: "+product.productName)
        productVariants.add(product)
        productDialog?.dismiss()
        if (productVariants.isEmpty()){
            emptyPage.show()
            btnSave.gone()
            ll_ask_for_payment.gone()
        }else{
            emptyPage.gone()
            btnSave.show()
            ll_ask_for_payment.show()
            manualAdapter.addData(productVariants)
        }
    }

    /**
     * The cast assumes the ProductVariantAdapter set in bindViews, so it is valid only after
     * bindViews has run.
     */
    private val manualAdapter
        get() = manualOrderList.adapter as ProductVariantAdapter

    /**
     * The brand id is sent as a string; the product list returns through
     * productListByCatIdBrandIdResponse and opens the product dialog.
     */
    override fun onBrandSelected(categoryId: String, brand: BrandWithCategoryList.BrandWithCategory) {
        Log.d("TAG", "onBrandSelected: $categoryId ${brand.brand_id}")
        mViewModel.productListByCategoryIdAndBrandId(SessionManager.getOrganizationId(this),categoryId,brand.brand_id.toString())
    }

    /**
     * The spinner started here in the product dialog is stopped by the productVarientListResponse
     * observer once the variants return.
     */
    override fun onProductSelected(product: ProductList.Product) {
        Log.d("TAG", "onProductSelected: $product")
        productDialog?.updateProgress(true)
        productName = product.product_name
        mViewModel.getProductVariants(product.productId.toString(),SessionManager.getOrganizationId(this))
    }

    /**
     * Lists one product's variants with a search box. A tapped variant is reported to the host
     * through AddNewOrderCallback.
     */
    class ProductVariantDialogFragment : DialogFragment() {
        private var mListener: AddNewOrderCallback? = null
        override fun onAttach(context: Context) {
            super.onAttach(context)
            // The host must implement AddNewOrderCallback; any other host makes attaching fail
            // with a RuntimeException. The reference is cleared in onDetach so no stale host is
            // called.
            if (context is AddNewOrderCallback){
                mListener = context
            }else{
                throw RuntimeException("$context must have to implement AddNewOrderCallback")
            }
        }

        override fun onDetach() {
            super.onDetach()
            mListener = null
        }
        companion object{
            fun newInstance(data: List<ResponseList>,name:String): ProductVariantDialogFragment {
                val fragment = ProductVariantDialogFragment()
                fragment.arguments = bundleOf("data" to data, "name" to name)
                return fragment
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val view = inflater.inflate(R.layout.dialog_common_list,container,false)

            // For a name of "Phone X" the title reads "Phone X's Variants"; the default "Product"
            // is used only when the key is absent.
            view.commonTitle.text = arguments!!.getString("name","Product")+"'s Variants"

            view.closeBrand.setOnClickListener {
                dialog?.dismiss()
            }

            view.ll_search.show()
            val variants = arguments?.getParcelableArrayList<ResponseList>("data")!!
            view.brandList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context!!)
                // Reports the variant to the host before closing this dialog; the host then closes
                // the product dialog too.
                var callback:(ResponseList)->Unit={
                    mListener?.onProductVariantSelected(it)
                    dialog?.dismiss()
                }
                adapter = BrandDialogAdapter(variants,callback)
            }

             // The watcher receives both the view and the full list, so it can restore every
             // variant when the search box is emptied.
             view.etItemSearch.addTextChangedListener(ProductVariantTextWatcher(view,variants))

            return view
        }

        override fun onResume() {
            super.onResume()
            val width: Int = context?.resources?.displayMetrics?.widthPixels!!
            val height: Int = context?.resources?.displayMetrics?.heightPixels!!

            val w = (width*0.9).toInt()
            val h = (height * .82).toInt()

            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(w, h)
        }

        /**
         * Filters variants without case sensitivity against the product name, colour, RAM and
         * storage. A null attribute counts as no match. For example, "8gb" matches a variant whose
         * ram is "8GB". Each search builds a new result list, so the full variants list is never
         * changed.
         */
        private class ProductVariantTextWatcher(
            private val mView: View,
            private val variants: ArrayList<ResponseList>
        ) : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty or null query hands the full list back to the adapter.
                if (!s.isNullOrEmpty()) {
                    val query = s.toString()
                    val result = ArrayList<ResponseList>()
                    variants.forEach {
                        if (it.productName.contains(query, true) || (it.metKeyValue.color?.contains(
                                query,
                                true
                            ) == true || it.metKeyValue.ram?.contains(
                                query,
                                true
                            ) == true || it.metKeyValue.storage?.contains(query, true) == true)
                        ) {
                            result.add(it)
                        }
                    }
                    (mView.findViewById<RecyclerView>(R.id.brandList)!!
                        .adapter as ProductVariantDialogFragment.BrandDialogAdapter)
                        .addData(result)
                } else {
                    (mView.findViewById<RecyclerView>(R.id.brandList)!!
                        .adapter as ProductVariantDialogFragment.BrandDialogAdapter)
                        .addData(variants)
                }
            }

        }

        /**
         * addData swaps in the given list rather than copying it. This is why the watcher passes a
         * fresh result list, or the original variants list when no filter is set.
         */
        class BrandDialogAdapter(private var data:ArrayList<ResponseList> ,private val itemClick:(ResponseList)->Unit):
            RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {
            fun addData(mData:ArrayList<ResponseList>){
                data = mData
                notifyDataSetChanged()
            }
            class BrandDialogViewHolder(v:View): RecyclerView.ViewHolder(v) {
                /**
                 * The title adds the storage in brackets when it is known. The amount line shows
                 * "RAM: x Color: y" and is hidden when both are missing. The price line shows
                 * inPrice as a Double and the selling price, adding the percentage only when
                 * discount is nonzero. For example, inPrice 1000 with discount 10 shows "Original
                 * Price: ₹1000.0" and then the selling price followed by "(10% discount)".
                 */
                fun bindBrand(offers:ResponseList){

                    if (!offers.metKeyValue.storage.isNullOrEmpty()) itemView.title.text = (offers.productName+" ("+offers.metKeyValue.storage+")  ")
                    else itemView.title.text = offers.productName
                    if (!offers.images.isNullOrEmpty()){
                        Glide.with(itemView.ctx).load(offers.images?.get(0)).into(itemView.icon)
                    }

                    val color = if (offers.metKeyValue.color.isNullOrEmpty()) "" else "Color: " + offers.metKeyValue.color
                    val ram = if (offers.metKeyValue.ram.isNullOrEmpty()) ""  else "RAM: " + offers.metKeyValue.ram
                    if (offers.metKeyValue.ram.isNullOrEmpty() && offers.metKeyValue.color.isNullOrEmpty()){
                        itemView.amount.gone()
                    }else{
                        itemView.amount.show()
                        itemView.amount.text = "$ram $color"
                    }
                    if (!offers.images.isNullOrEmpty()){
                        Glide.with(itemView.ctx).load(offers.images?.get(0)).into(itemView.icon)
                    }else{
                        // Clearing the image stops a recycled row from showing a previous
                        // variant's picture when this one has none.
                        Glide.with(itemView.ctx).clear(itemView.icon)
                        itemView.icon.setImageDrawable(null)
                    }

                    if (offers.discount == 0)
                        itemView.dt.text = "Original Price: ₹${offers.inPrice.toDouble()}" +"\nSelling Price: ₹${offers.afterDiscountedPrice}"
                    else itemView.dt.text = "Original Price: ₹${offers.inPrice.toDouble()}" +"\nSelling Price: ₹${offers.afterDiscountedPrice} (${offers.discount}% discount)"

                    // The varient view from item_catalog is always hidden in this list.
                    itemView.varient.gone()
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
                return BrandDialogViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_catalog,parent,false))
            }
            override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
                holder.bindBrand(data[position])
                // The listener looks up data at the bound position when it is tapped, so it
                // reports the item that was at that position during binding.
                holder.itemView.setOnClickListener {
                    itemClick(data[position])
                }
            }

            override fun getItemCount() = data.size

        }

    }

    /**
     * Holds its own copy of the list: addData clears it and copies the given items in, so passing
     * productVariants itself is safe. Clicks report a position, not an item.
     */
    class ProductVariantAdapter(private val data: ArrayList<ResponseList> = arrayListOf(), private val itemClick:(Int)->Unit):
        RecyclerView.Adapter<ProductVariantAdapter.BrandDialogViewHolder>() {
        fun addData(data:List<ResponseList>){
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }
        class BrandDialogViewHolder(v:View): RecyclerView.ViewHolder(v) {
            fun bindBrand(offers:ResponseList){

                if (!offers.metKeyValue.storage.isNullOrEmpty()) itemView.title.text = (offers.productName+" ("+offers.metKeyValue.storage+")  ")
                else itemView.title.text = offers.productName
                if (!offers.images.isNullOrEmpty()){
                    Glide.with(itemView.ctx).load(offers.images?.get(0)).into(itemView.icon)
                }

                val color = if (offers.metKeyValue.color.isNullOrEmpty()) "" else "Color: " + offers.metKeyValue.color
                val ram = if (offers.metKeyValue.ram.isNullOrEmpty()) ""  else "RAM: " + offers.metKeyValue.ram
                if (offers.metKeyValue.ram.isNullOrEmpty() && offers.metKeyValue.color.isNullOrEmpty()){
                    itemView.amount.gone()
                }else{
                    itemView.amount.show()
                    itemView.amount.text = "$ram $color"
                }
                if (!offers.images.isNullOrEmpty()){
                    Glide.with(itemView.ctx).load(offers.images?.get(0)).into(itemView.icon)
                }else{
                    Glide.with(itemView.ctx).clear(itemView.icon)
                    itemView.icon.setImageDrawable(null)
                }

                if (offers.discount == 0)
                    itemView.dt.text = "Original Price: ₹${offers.inPrice.toDouble()}" +"\nSelling Price: ₹${offers.afterDiscountedPrice}"
                else itemView.dt.text = "Original Price: ₹${offers.inPrice.toDouble()}" +"\nSelling Price: ₹${offers.afterDiscountedPrice} (${offers.discount}% discount)"

                itemView.varient.gone()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            return BrandDialogViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_catalog,parent,false))
        }
        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // Reuses the checkStocks button from item_catalog as the remove button for chosen
            // variants.
            holder.itemView.checkStocks.text = "Remove Product"
            holder.itemView.checkStocks.show()
            holder.itemView.checkStocks.setOnClickListener {
                // Passes the position from bind time; the activity removes that index from
                // productVariants and refreshes the whole list.
                itemClick(position)
            }
        }

        override fun getItemCount() = data.size
    }

    /**
     * Shows customers from two sources. Pages come from the view model while mode is 1. Free-text
     * searches go through a cancellable Retrofit call with this fragment as the callback, and set
     * mode to 0.
     */
    class ExistingCustomerDialogFragment: BaseViewModelDialogFragment<EcommerceViewModel>(),Callback<CustomerList>{

        /**
         * Always holds the latest search call, so each keystroke can cancel the one before. It is
         * created in bindDialog without being enqueued, so the first cancel always has a call to
         * act on.
         */
        private lateinit var baseCall:Call<CustomerList>
        /**
         * Cleared when a non-empty page arrives.
         */
        var isDataLoading = false
        override fun isProcessing(isLoading: Boolean) {
            if (isLoading)
                mainView.productProgress.show()
            else
                mainView.productProgress.gone()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Scoped to this fragment, so the order and customer responses observed here are
            // separate from the activity's view model.
            mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        }
        override fun getLayout() = R.layout.dialog_product_view

        override fun showMessage(messageResId: Int) {
        }

        companion object{
            fun newInstance(productIds: ArrayList<Int>,paymentOption:Int,deliveryOption:Int): ExistingCustomerDialogFragment {
                val fragment = ExistingCustomerDialogFragment()
                fragment.arguments = bundleOf("data" to productIds,"paymentOption" to paymentOption,"deliveryOption" to deliveryOption)
                return fragment
            }
        }
        private lateinit var mainView: View
        @SuppressLint("SetTextI18n")
        override fun bindDialog(mView: View) {
            mainView = mView
            baseCall = AWSEcommerceAPI.getInstance().searchCustomersCancellable("",SessionManager.getOrganizationId(context!!))
            mView.submitProducts.gone()
            mView.txt1.text = "Select Customer"
            mView.etSearch.hint = "Search Customer"
            mView.productList.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context!!)
                adapter = CustomerAdapter(arrayListOf(),itemClick = CustomerItemClick(this,this@ExistingCustomerDialogFragment))
                // the scroll listener gets its own layout manager, not the list's
                addOnScrollListener(CustomerScrollListener(this,LinearLayoutManager(context!!),this@ExistingCustomerDialogFragment))
            }
            // Each text change, including clearing the box, cancels the previous call, shows
            // progress, sets mode to 0 and starts a new search. An empty box therefore starts a
            // search with an empty query.
            mView.etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        baseCall.cancel()
                        isProcessing(true)
                        mode = 0
                        baseCall = AWSEcommerceAPI.getInstance()
                            .searchCustomersCancellable(it.toString(),SessionManager.getOrganizationId(context!!))
                        baseCall.enqueue(this@ExistingCustomerDialogFragment)
                    }
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
        /**
         * Runs each time the dialog starts. It sets mode to 1, drops customers collected earlier
         * and requests the first page again, so the list is rebuilt from scratch.
         */
        override fun onStart() {
            super.onStart()
            mode = 1
            allCustomers.clear()
            mViewModel.getCustomersListFilterPaginated(SessionManager.getOrganizationId(context!!),"1","10","0","2020-01-01",0,"n","n","0")
        }

        override fun onResume() {
            super.onResume()
            val width: Int = context?.resources?.displayMetrics?.widthPixels!!
            val height: Int = context?.resources?.displayMetrics?.heightPixels!!

            val w = (width*0.9).toInt()
            val h = (height * .82).toInt()

            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(w, h)


        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // The customer list is observed with the view lifecycle, but the order result is
            // observed with the fragment itself.
            mViewModel.getCustomersListFilterResponse.observe(viewLifecycleOwner, mCustomerListFilterObserver)
            // On success the dialog closes and the activity's back handling runs. On failure the
            // dialog stays open so another customer can be chosen.
            mViewModel.addManuallyMultipleCODOrderResponse.observe(this, Observer {
                if (it !=null){
                    Toast.makeText(requireActivity(),"Order added Successfully",Toast.LENGTH_SHORT).show()
                    dialog?.dismiss()
                    activity?.onBackPressed()
                }else{
                    Toast.makeText(requireActivity(),"Failed to add order please try again",Toast.LENGTH_SHORT).show()
                }
            })
        }

        /**
         * A null response, empty customers or missing attributes resets the attributes to empty
         * values and clears the list. Otherwise the page is appended to allCustomers and shown
         * with one row per phone number, keeping the first customer seen for each.
         */
        private val mCustomerListFilterObserver = Observer<CustomerList?> {
            if (it == null || it.customers.isNullOrEmpty() || it.attributes == null){
                allCustomersAttribute = CustomerList.CustomerListAttribute("","",0,"")
                adapter.addData(arrayListOf())
            }else{
                isDataLoading = false
                allCustomersAttribute = it.attributes!!
                allCustomers.addAll(it.customers)
                adapter.addData(allCustomers.distinctBy { it.phoneNo })
            }
        }

        private val adapter
            get() =  mainView.productList.adapter as CustomerAdapter

        /**
         * Replaced by every page response and reset to empty values when a page brings nothing.
         */
        var allCustomersAttribute = CustomerList.CustomerListAttribute()
        /**
         * Pages build up here. A search result replaces the contents entirely, and onStart empties
         * the list.
         */
        private var allCustomers = arrayListOf<CustomerList.Customer>()
        var mode = 0

        /**
         * Search results replace the list as they arrive, without the phone-number de-duplication
         * used for pages. A missing or empty body clears the list.
         */
        override fun onResponse(call: Call<CustomerList>, response: Response<CustomerList>) {
            isProcessing(false)
            val body = response.body()
            if (body?.customers == null || body.attributes == null || body.customers!!.isEmpty()){
                adapter.addData(arrayListOf())
            }else{
                allCustomers.clear()
                allCustomers.addAll(body.customers!!)
                adapter.addData(allCustomers)
            }
        }

        override fun onFailure(call: Call<CustomerList>, t: Throwable) {
            Log.d("TAG", "onFailure: $call $t")
            // The cancel from a newer search is ignored silently and leaves the progress
            // indicator to the newer call.
            if (call.isCanceled) return
            isProcessing(false)
            // The toast falls back to an empty message when the error has no localized text.
            Toast.makeText(requireActivity(),t.localizedMessage ?: "",Toast.LENGTH_SHORT).show()
            adapter.addData(arrayListOf())
        }

        /**
         * Owns its list. addData clears it and copies the given items in, so passing allCustomers
         * does not tie the two lists together.
         */
        class CustomerAdapter(private val data: ArrayList<CustomerList.Customer>,private val itemClick: (CustomerList.Customer) -> Unit): RecyclerView.Adapter<CustomerAdapter.CustomerViewHolder>() {
            fun addData(newData:List<CustomerList.Customer>){
                data.clear()
                data.addAll(newData)
                notifyDataSetChanged()
            }

            class CustomerViewHolder(v:View): RecyclerView.ViewHolder(v) {
                fun bindHolder(customer: CustomerList.Customer){
                    Glide.with(itemView.ctx).load(customer.profileImage).error(R.drawable.iaccount).placeholder(R.drawable.iaccount).into(itemView.customerImage)
                    itemView.name.text = customer.name
                    itemView.phoneno.text = customer.phoneNo
                    // An empty dob shows "Age: Not Given". Otherwise dob is parsed as an ISO
                    // yyyy-MM-dd date and only the whole years from Period.between are shown, so a
                    // birthday not yet reached this year gives one year less.
                    if (customer.dob.isEmpty()){
                        itemView.age.text = "Age: Not Given"
                    }else{
                        val dob: LocalDate = LocalDate.parse(customer.dob)
                        val curDate: LocalDate = LocalDate.now()
                        val diff: Period = Period.between(dob, curDate)
                        itemView.age.text = "${diff.years}"
                    }
                    if (customer.purchase_cost!=null) itemView.purchaseValue.text = "Purchase Amount: ₹${customer.purchase_cost}"
                    else itemView.purchaseValue.gone()
                    // registrationDate must match yyyy-MM-dd'T'HH:mm:ss. It is shown as a 12-hour
                    // time followed by day, short month and year.
                    itemView.registrationDate.text = "Joined On: ${customer.registrationDate.toDate("yyyy-MM-dd'T'HH:mm:ss").toPattern("hh:mm a dd MMM yyyy")}"
                    // The selection checkbox from item_customer is not used in this list.
                    itemView.chkboxCustomer.gone()
                }
            }
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerViewHolder {
                return CustomerViewHolder(parent.inflate(R.layout.item_customer))
            }
            override fun onBindViewHolder(holder: CustomerViewHolder, position: Int) {
                holder.bindHolder(data[position])
                holder.itemView.setOnClickListener {
                    itemClick(data[position])
                }
            }
            override fun getItemCount() = data.size
        }
    }

    /**
     * Stores the tapped row's index plus one, so Partial Payment is 1, Full Payment 2, COD 3 and
     * Booked 4. The choice is applied on tap, without waiting for a confirm button.
     */
    private class PaymentOptionClickListener(private val activity: AddNewOrderActivity) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val paymentOptions =
                arrayListOf("Partial Payment", "Full Payment", "COD", "Booked")
            MaterialDialog(activity).title(text = "Select Payment Option").show {
                listItemsSingleChoice(items = paymentOptions, waitForPositiveButton = false) { _, index, text ->
                    activity.paymentOption = (index + 1)
                    activity.findViewById<TextView>(R.id.txtPaymentOption)!!.text = text.toString()
                }
            }
        }

    }

    /**
     * Pick at Store becomes 1 and Home Delivery becomes 2, and the label is updated on tap.
     */
    private class DeliveryOptionClickListener(private val activity: AddNewOrderActivity) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val paymentOptions = arrayListOf("Pick at Store", "Home Delivery")
            MaterialDialog(activity).title(text = "Select Delivery Option").show {
                listItemsSingleChoice(items = paymentOptions, waitForPositiveButton = false) { _, index, text ->
                    activity.deliveryOption = (index + 1)
                    activity.findViewById<TextView>(R.id.txtDeliveryOption)!!.text = text.toString()
                }
            }
        }

    }

    /**
     * Has the shape of a MaterialDialog list-selection callback. Index 0 opens the new-customer
     * form; any other index opens the existing-customer picker.
     */
    internal class OrderTypeSelectionCallback(private val activity: AddNewOrderActivity) :
        Function3<MaterialDialog, Int, CharSequence, Unit> {
        override fun invoke(p1: MaterialDialog, index: Int, p3: CharSequence) {
            when (index) {
                0 -> activity.addCustomerDialog()
                else -> {
                    // The ids come from the productMetaId of each entry in productVariants.
                    ExistingCustomerDialogFragment.newInstance(
                        ArrayList(activity.productVariants
                            .map { it.productMetaId }),
                        activity.paymentOption,
                        activity.deliveryOption
                    ).show(activity.supportFragmentManager, "existing")
                }
            }
        }

    }
}
