/*
 * Shows the organisation's customers in a list that can be narrowed either by filter chips or by a
 * text search, and lets the user pick customers and open a notification screen for them. Each
 * filter keeps its current value in the tag of its chip's text view (txtDate, txtPincode,
 * txtProduct, txtBrand, txtPurchaseRange). Most filter changes write that tag, show or hide the
 * chip, set a haveApplied flag and call refreshData. refreshData sends the tags to the view model,
 * and the result arrives in mCustomerListFilterObserver. The search box bypasses the view model:
 * it runs a cancellable Retrofit call with this activity as the Callback, and onResponse replaces
 * the list. Brands are fetched once and cached in brandList, and brandFlag decides which picker
 * the brand observer reopens.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.color
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.getDayOfMonth
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.getMonth
import com.app.retail360retailer.ext.getYear
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.isEmpty
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.SendEcommerceCustomerBaseNotificationActivity
import com.app.retail360retailer.ui.ecommerce.SendEcommerceNotificationActivity
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationRequestWithKey
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText

import java.io.IOException
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_customer_list.*
import kotlinx.android.synthetic.main.dialog_two_input.*
import kotlinx.android.synthetic.main.item_customer.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.jetbrains.anko.startActivity
import org.threeten.bp.format.DateTimeFormatter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kotlin.coroutines.CoroutineContext

/**
 * The activity is its own FilterCallback for CustomerFilterDialog and its own Retrofit Callback
 * for search calls. onApply/onCancel and onResponse/onFailure are therefore entry points driven by
 * those objects rather than by this class.
 */
class CustomerListActivity : BaseViewModelActivity<EcommerceViewModel>(), CoroutineScope,
    FilterCallback, Callback<CustomerList> {
    /**
     * Index chosen in showProductFilter's category list, so 0, 1 or 2. It is sent as the category
     * id when products are requested.
     */
    private var categoryId: Int = 0
    private var brandFlag: Int = 0
    /**
     * Set when a customer detail screen is opened. onStart then clears the list, reloads the first
     * page once and resets the flag.
     */
    private var shouldRefresh = false
    /**
     * Public. Within this class it is only ever set to false, when a non-empty filtered page
     * arrives.
     */
    var isDataLoading = false
    /**
     * Brand picked in the product filter's brand step. callProductDialog copies this id and
     * productBrandName into the brand chip once a product is chosen.
     */
    private var productBrandId: Int = 0
    private var productBrandName: String = ""
    /**
     * Replaced each time the product observer fires. callProductDialog maps a list index of this
     * list back to a product id.
     */
    private var mProductList: List<ProductList.Product> = arrayListOf()
    /**
     * Start mode from the "mode" extra, compared with StartMode codes. FILTER pre-fills the chip
     * tags from the "key" extra. SEARCH skips the initial load and the filter-based select-all
     * send. onApply switches the mode to FILTER.
     */
    var mode: Int = 0

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun getLayout(): Int {
        return R.layout.activity_customer_list
    }

    override fun getMenu(): Int {
        return 0
    }

    /**
     * Always holds the latest search call. It starts as an unsent call with an empty query, so the
     * first keystroke has a call to cancel.
     */
    private lateinit var baseCall: Call<CustomerList>

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mode = intent.getIntExtra("mode", 0)
        baseCall =
            AWSEcommerceAPI.getInstance().searchCustomersCancellable("",
                SessionManager.getOrganizationId(this))
        // All observers are registered before any request is made, so the result of the first
        // refreshData at the end of bindViews reaches them.
        mViewModel.getCustomersListFilterResponse.observe(this, mCustomerListFilterObserver)
        mViewModel.brandListResponse.observe(this, mBrandListObserver)
        // Each product result replaces mProductList and opens the product picker immediately. This
        // is the last step of the category, brand, product chain.
        mViewModel.productListByCatIdBrandIdResponse.observe(this, Observer { products ->
            if (products != null) {
                mProductList = products.product
                callProductDialog()
            }
        })
        mViewModel.getRetailerDtlsByLocIdResponse
            .observe(this, CustomerListActivityStoreObserver(this))

        back.setOnClickListener {
            onBackPressed()
        }


        // The adapter starts with an empty list that addData refills on every result.
        customerList.setHasFixedSize(true)
        customerList.layoutManager = LinearLayoutManager(this)
        customerList.adapter = CustomerListAdapter(arrayListOf(), ::onCustomerClick)

        val mLayoutManager: LinearLayoutManager =
            LinearLayoutManager(this)
        customerList.addOnScrollListener(CustomerListActivityPaginationListener(mLayoutManager, this))

        sendNotification.setOnClickListener {
            sendNotificationFunction()
        }

        // Default start date for the date filter. closeDate writes this same value back.
        txtDate.tag = "2020-01-01"
        setCardClickListener()
        setCloseListener()
        ll_date_filter.gone()



        // In FILTER mode the tags are seeded from the FilterOption passed as "key" before the
        // first refreshData reads them. A price bound of -2 leaves the purchase tag untouched.
        if (mode == StartMode.FILTER.code) {
            key = intent.getParcelableExtra("key")!!
            if (key.price.start != -2 && key.price.end != -2)
                txtPurchaseRange.tag = "${key.price.start}-${key.price.end}"
            if (key.brands.size > 1) {
                // joinToString uses ", " as separator, so brands [3, 7] give "3, 7".
                // showBrandsList instead joins ids with a bare comma.
                txtBrand.tag = key.brands.joinToString { it.toString() }
            } else if (key.brands.size == 1) {
                txtBrand.tag = key.brands[0].toString()
            }
            txtPincode.tag = key.pinCode.toString()
            txtDate.tag = key.date
        }

        // The current key is passed, plus whether FILTER mode is already active. This activity is
        // the dialog's FilterCallback, so applied choices come back through onApply below.
        filterCustomerList.setOnClickListener {
            CustomerFilterDialog.newInstance(
                this, key,
                mode == StartMode.FILTER.code
            )
                .show(supportFragmentManager, "Filter")
        }

        // Each change cancels the previous search call before sending a new one, so only the
        // newest query's response is handled in onResponse.
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                if (s != null) {
                    baseCall.cancel()
                    isProcessing(true)
                    // If select all was checked, clearing it fires its listener with false. That
                    // unchecks every row in allCustomers and gives the adapter an empty checked
                    // list.
                    selectAll.isChecked = false
                    baseCall =
                        AWSEcommerceAPI.getInstance().searchCustomersCancellable(s.toString(),
                            SessionManager.getOrganizationId(this@CustomerListActivity))
                    baseCall.enqueue(this@CustomerListActivity)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Checking marks every loaded customer and hands all their user ids to the adapter as its
        // checked list; for example, loaded ids 4, 9 and 12 give [4, 9, 12]. Unchecking clears the
        // flags and passes an empty list, which also drops rows that were ticked one by one.
        selectAll.setOnCheckedChangeListener { _, b ->
            var checkedIds: ArrayList<Int> = arrayListOf()
            if (b) {
                allCustomers.forEach {
                    it.isChecked = true
                    checkedIds.add(it.userId!!)
                }
            } else {
                allCustomers.forEach {
                    it.isChecked = false
                }
            }
            getAdapter().addData(allCustomers, checkedIds)
        }
        // SEARCH mode waits for the user to type. Any other mode loads the first filtered page
        // now, but only when a connection exists.
        if (mode != StartMode.SEARCH.code) {
            if (hasConnection())
                refreshData()
            else
                Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds parallel name and id lists so the chosen index maps back to a product id. Because
     * waitForPositiveButton is true, the selection runs only when Apply is pressed. It then
     * applies the brand from showBrandForProduct as well, shows both chips, hides the All chip and
     * reloads.
     */
    private fun callProductDialog() {
        val productNameList = arrayListOf<String>()
        val productId = arrayListOf<Int>()
        for (data in mProductList) {
            productId.add(data.productId)
            productNameList.add(data.product_name)
        }
        MaterialDialog(this)
            .title(text = "Select Product")
            .listItemsSingleChoice(items = productNameList, waitForPositiveButton = true, selection = { _, index, text ->
                txtProduct.tag = productId[index].toString()
                txtProduct.text = "Product: $text"
                haveAppliedProductFilter = true
                haveAppliedBrandFilter = true
                txtBrand.tag = "$productBrandId"
                txtBrand.text = "Brand: $productBrandName"
                llc_brands.show()
                llc_All.gone()
                llc_product.show()
                refreshData()
            })
            .positiveButton(text = "Apply"){
            }
            .negativeButton(text = "Cancel") {
            }
            .cancelOnTouchOutside(false)
            .show()
    }

    /**
     * There are two paths. With select all, and outside SEARCH mode, the filter tags are sent and
     * the count shown is the server total. Otherwise the adapter's checked user ids go to
     * SendEcommerceCustomerBaseNotificationActivity.
     */
    private fun sendNotificationFunction() {
        // With "select all" the request goes by the active filters instead of by user ids
        if (mode != StartMode.SEARCH.code && selectAll.isChecked){
            val dateFilter = txtDate.tag.toString()
            // The pincode tag must parse as an Int here. Its reset value is "0".
            val pinCodeFilter = txtPincode.tag.toString().toInt()
            val productFilter = txtProduct.tag.toString()
            val brandFilter = txtBrand.tag.toString()
            val purchaseFilter = txtPurchaseRange.tag.toString()
            // Only the date, pincode, product, brand and purchase tags are taken from the chips.
            // The age tag is not part of the request.
            val notificationRequestWithKey = NotificationRequestWithKey("", "", "", dateFilter,
                pinCodeFilter, productFilter, brandFilter, purchaseFilter, SessionManager.getOrganizationId(this).toInt())

            MaterialDialog(this)
                .title(text = "Send Notification to ${allCustomersAttribute.total} customers")
                .positiveButton(text = "Send") {
                    // The total is 0 after an empty, incomplete or missing filtered result,
                    // because the observer sets it so in those cases.
                    if (allCustomersAttribute.total != 0) {
                        customerlist.clear()
                        allCustomers.forEach {
                            if (it.isChecked) customerlist.add(it.userId!!)
                        }
                        startActivity<SendEcommerceNotificationActivity>("notification" to
                                notificationRequestWithKey)
                    } else {
                        Toast.makeText(
                            this,
                            "At least 1 customer is required to send notification",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    it.dismiss()
                }
                .negativeButton(text = "Cancel") {
                }
                .show()
            return
        }
        // getCheckedUsers returns the adapter's own checkedList, not a copy. The title count and
        // the ids sent both come from that list.
        val checkedUsers = getAdapter().getCheckedUsers()
        MaterialDialog(this)
            .title(text = "Send Notification to ${checkedUsers.size} customers")
            .positiveButton(text = "Send") {
                if (checkedUsers.size == 0) {
                    Toast.makeText(
                        this,
                        "At least 1 customer is required to send notification",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    startActivity<SendEcommerceCustomerBaseNotificationActivity>("userIds" to checkedUsers)
                }
                it.dismiss()
            }
            .negativeButton(text = "Cancel") {
            }
            .show()


    }

    /**
     * Tapping a visible filter chip reopens that filter's dialog, so its value can be edited.
     */
    private fun setCardClickListener() {
        llc_date.setOnClickListener {
            showStartDateDialog()
        }
        llc_brands.setOnClickListener {
            showBrandsList()
        }
        llc_age.setOnClickListener {
            showAgeDialog()
        }
        llc_purchaseAmount.setOnClickListener {
            showPurchaseAmountDialog()
        }
        llc_pincode.setOnClickListener {
            showPinCodeFilter()
        }
        llc_product.setOnClickListener {
            callProductDialog()
        }
    }

    /**
     * Each close button hides its chip, writes the reset value to the tag and clears its flag. The
     * reset values are "0" for purchase and pincode, "n" for age, brand and product, and the
     * default date for date. The All chip returns once no flag is left set. Every close except age
     * reloads the list.
     */
    private fun setCloseListener() {
        closePurchase.setOnClickListener {
            llc_purchaseAmount.gone()
            txtPurchaseRange.tag = "0"
            haveAppliedPurchaseFilter = false
            if (!haveAppliedAnyFilter()) {
                llc_All.show()
            }
            refreshData()
        }
        closeAge.setOnClickListener {
            llc_age.gone()
            txtAge.tag = "n"
            haveAppliedAgeFilter = false
            if (!haveAppliedAnyFilter()) {
                llc_All.show()
            }
        }
        closeBrand.setOnClickListener {
            llc_brands.gone()
            txtBrand.tag = "n"
            haveAppliedBrandFilter = false

            // A product is picked inside a chosen brand, so closing the brand also drops any
            // product filter.
            if (haveAppliedProductFilter){
                llc_product.gone()
                txtProduct.tag = "n"
                haveAppliedProductFilter = false
            }

            if (!haveAppliedAnyFilter()) {
                llc_All.show()
            }
            refreshData()
        }
        closeDate.setOnClickListener {
            llc_date.gone()
            txtDate.tag = "2020-01-01"
            haveAppliedDateFilter = false
            if (!haveAppliedAnyFilter()) {
                llc_All.show()
            }
            refreshData()
        }
        closePincode.setOnClickListener {
            llc_pincode.gone()
            txtPincode.tag = "0"
            haveAppliedPincodeFilter = false
            if (!haveAppliedAnyFilter()) {
                llc_All.show()
            }
            refreshData()
        }
        closeProduct.setOnClickListener {
            llc_product.gone()
            txtProduct.tag = "n"
            haveAppliedProductFilter = false
            if (!haveAppliedAnyFilter()) {
                llc_All.show()
            }
            refreshData()
        }
    }

    /**
     * Opening the detail screen marks the list so that onStart reloads the first page on return.
     */
    private fun onCustomerClick(customer: CustomerList.Customer) {
        shouldRefresh = true
        startActivity<CustomerDetailViewActivity>("data" to customer)
    }

    /**
     * On the first start shouldRefresh is false, so nothing happens. After a detail screen, the
     * adapter is emptied and the list is reloaded from page 1.
     */
    override fun onStart() {
        super.onStart()
        if (shouldRefresh) {
            getAdapter().addData(arrayListOf())
            shouldRefresh = false
            refreshData()
        }
    }

    /**
     * Popup offering the same filter dialogs as the chips, plus the category, brand, product chain
     * through showProductFilter. The theme wrapper applies popupMenuStyle to the popup.
     */
    @SuppressLint("RestrictedApi")
    private fun showFilterMenu() {
        val wrapper: Context = ContextThemeWrapper(this, R.style.popupMenuStyle)
        val popup = PopupMenu(wrapper, filterCustomerList, Gravity.BOTTOM)
        popup.inflate(R.menu.menu_filter_in_customers)
        popup.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.nav_action_date_filter -> {
                    showStartDateDialog()
                }
                R.id.nav_action_brand_filter -> {
                    showBrandsList()
                }
                R.id.nav_action_age_filter -> {
                    showAgeDialog()
                }
                R.id.nav_action_purchase_filter -> {
                    showPurchaseAmountDialog()
                }
                R.id.nav_action_pincode_filter -> {
                    showPinCodeFilter()
                }
                R.id.nav_action_product_filter -> {
                    showProductFilter()
                }
            }
            return@setOnMenuItemClickListener true
        }
        popup.show()
    }

    /**
     * Single-input dialog prefilled with the current pincode tag and limited to 6 characters. On
     * OK the text must parse as an Int, or a toast is shown and the filter stays unchanged; the
     * dialog closes either way. For example, "123456" becomes the tag and the chip text "PinCode:
     * 123456".
     */
    private fun showPinCodeFilter() {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_single_input)
        dialog.setCanceledOnTouchOutside(true)

        // percent holds the screen width in pixels. For example, 1080 px gives a dialog 1026 px
        // wide.
        val percent: Int = resources.displayMetrics.widthPixels
        val width: Int = (percent * 0.95).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val etInput = dialog.findViewById<EditText>(R.id.dialog_input)
        val agetext = txtPincode.tag.toString()
        etInput!!.setText(agetext)
        etInput!!.filters = arrayOf(InputFilter.LengthFilter(6))

        dialog.dialog_cancel?.setOnClickListener {
            dialog.cancel()
        }
        dialog.dialog_ok?.setOnClickListener {
            try {
                // Parsed only to reject a non-numeric pin code
                val pinCode = etInput!!.text.toString().toInt()
                txtPincode.tag = etInput!!.getEntry()
                llc_pincode.show()
                txtPincode.text = "PinCode: ${etInput!!.getEntry()}"
                llc_All.gone()
                haveAppliedPincodeFilter = true
                refreshData()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@CustomerListActivity, "Invalid Pin Code", Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * The chosen list index becomes categoryId. The selection fires without a confirm button and
     * goes straight to the brand step.
     */
    private fun showProductFilter() {
        val productCategories = arrayListOf("Smart phones","Accessories","Tablets")
        MaterialDialog(this)
            .title(text = "Select Product Category")
            .listItemsSingleChoice(items = productCategories, waitForPositiveButton = false, selection = { _, index, _ ->
                categoryId = index
                showBrandForProduct()
            })
            .cancelOnTouchOutside(true)
            .show()
    }

    /**
     * brandFlag is set to 1 before a possible fetch, so the brand observer comes back here. With
     * brands cached, the chosen brand's id and name are stored and the product list is requested.
     */
    private fun showBrandForProduct() {
        brandFlag = 1
        if (brandList.isEmpty())
            mViewModel.getBrandListByOrganisationId()
        else {
            val brandNameList = arrayListOf<String>()
            val brandIdList = arrayListOf<Int>()
            for (data in brandList) {
                brandIdList.add(data.meta_key_value_id!!)
                brandNameList.add(data.brandName!!)
            }
            MaterialDialog(this)
                .title(text = "Select Brand")
                .listItemsSingleChoice(items = brandNameList, waitForPositiveButton = false, selection = { _, index, text ->
                    productBrandId = brandIdList[index]
                    productBrandName = text.toString()
                    showProductList()
                })
                .cancelOnTouchOutside(true)
                .show()
        }
    }

    /**
     * Only sends the request. The product observer registered in bindViews receives the result and
     * opens callProductDialog.
     */
    private fun showProductList() {
        mViewModel.productListByCategoryIdAndBrandId(SessionManager.getOrganizationId(this), categoryId.toString(), productBrandId.toString())
    }

    /**
     * Both fields are prefilled from selectedPrice split at "-", so "100-500" gives 100 and 500.
     * The initial "0" has no "-", and substringBefore and substringAfter then return the whole
     * string, so both fields show 0.
     */
    private fun showPurchaseAmountDialog() {
        val dialog = MaterialDialog(this)
        with(dialog) {
            setContentView(R.layout.dialog_two_input)
        }
        dialog.show()
        val etStart = dialog.findViewById<TextInputEditText>(R.id.dialog_start_input)
        val etEnd = dialog.findViewById<TextInputEditText>(R.id.dialog_end_input)
        etStart!!.setText(selectedPrice.substringBefore("-"))
        etEnd!!.setText(selectedPrice.substringAfter("-"))
        dialog.dialog_ok.setOnClickListener {
            // Each isEmpty check receives an error text. The OK handler stops when it returns
            // true.
            if (etStart!!.isEmpty("Can't be empty")) return@setOnClickListener
            if (etEnd!!.isEmpty("Can't be empty")) return@setOnClickListener
            // selectedPrice feeds the next opening of this dialog, while the tag is what
            // refreshData sends. closePurchase resets only the tag, so a reopened dialog still
            // shows the last range.
            selectedPrice = "${etStart!!.text}-${etEnd!!.text}"
            txtPurchaseRange.tag = "${etStart!!.text}-${etEnd!!.text}"
            txtPurchaseRange.text = "Purchase Range: ${etStart!!.text}-${etEnd!!.text}"
            llc_purchaseAmount.show()
            haveAppliedPurchaseFilter = true
            llc_All.gone()
            refreshData()
            dialog.dismiss()
        }
        dialog.dialog_cancel.setOnClickListener(PurchaseAmountDismissListener(dialog))
    }

    /**
     * Same flow as the purchase dialog, but on selectedAge; the initial "n" fills both fields with
     * "n". Unlike the other filters it does not reload, and refreshData does not read txtAge.tag.
     */
    private fun showAgeDialog() {
        val dialog = MaterialDialog(this)
        with(dialog) {
            setContentView(R.layout.dialog_two_input)
            dialog_title?.text = "Set Age Range"
        }
        dialog.show()
        val etStart = dialog.findViewById<TextInputEditText>(R.id.dialog_start_input)
        val etEnd = dialog.findViewById<TextInputEditText>(R.id.dialog_end_input)
        etStart!!.setText(selectedAge.substringBefore("-"))
        etEnd!!.setText(selectedAge.substringAfter("-"))
        dialog.dialog_ok.setOnClickListener {
            if (etStart!!.isEmpty("Can't be empty")) return@setOnClickListener
            if (etEnd!!.isEmpty("Can't be empty")) return@setOnClickListener
            selectedAge = "${etStart!!.text}-${etEnd!!.text}"
            txtAge.tag = "${etStart!!.text}-${etEnd!!.text}"
            txtAge.text = "Age Range: ${etStart!!.text}-${etEnd!!.text}"
            llc_age.show()
            haveAppliedAgeFilter = true
            llc_All.gone()
            dialog.dismiss()
        }
        dialog.dialog_cancel.setOnClickListener(AgeDialogDismissClickListener(dialog))
    }

    private var selectedAge = "n"
    private var selectedPrice = "0"
    /**
     * Indices into brandList of the last chosen brands. They are the initial selection when the
     * multi-choice list reopens.
     */
    private var selectedBrandIndices = arrayListOf<Int>()
    /**
     * Filled by the brand observer on first use, then reused by both brand pickers. While it is
     * empty, each picker triggers a fetch instead of showing a dialog.
     */
    private var brandList = arrayListOf<BrandList.Brand>()

    /**
     * Multi-choice list whose selection runs on Okay; allowEmptySelection false keeps Okay
     * disabled until a brand is chosen. The chosen indices are remembered, and ids and names are
     * joined with commas. For example, picks 0 and 2 with ids 11 and 30 give the tag "11,30".
     * Choosing brands here drops any product filter.
     */
    private fun showBrandsList() {
        brandFlag = 0
        if (brandList.isEmpty())
            mViewModel.getBrandListByOrganisationId()
        else {
            val brandNameList = arrayListOf<String>()
            brandList.forEach {
                brandNameList.add(it.brandName!!)
            }
            MaterialDialog(this)
                .title(text = "Select Brand")
                .listItemsMultiChoice(items = brandNameList, initialSelection = selectedBrandIndices.toIntArray(), waitForPositiveButton = true, allowEmptySelection = false, selection = { _, indices, items ->
                    selectedBrandIndices.clear()
                    var brandNames = ""
                    var brandIds = ""
                    indices.forEach {
                        selectedBrandIndices.add(it)
                        brandIds += ("${brandList[it].meta_key_value_id},")
                    }
                    items.forEach {
                        brandNames += "$it,"
                    }
                    txtBrand.text = "Brand: ${brandNames.substringBeforeLast(",")}"
                    txtBrand.tag = brandIds.substringBeforeLast(",")
                    llc_brands.show()
                    haveAppliedBrandFilter = true
                    haveAppliedProductFilter = false
                    llc_product.gone()
                    txtProduct.tag = "n"
                    llc_All.gone()
                    refreshData()
                })
                .positiveButton(text = "Okay") { }
                .negativeButton { }
                .show()
        }
    }

    /**
     * The picker opens on today's date. Its month is zero-based, so 1 is added before building the
     * LocalDate. The tag stores yyyy-MM-dd for the request, while the chip shows dd MMM yyyy.
     */
    private fun showStartDateDialog() {
        val mCurrentDate = Calendar.getInstance()
        val mPickTimeDateListener =
            DatePickerDialog.OnDateSetListener { _: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val date = org.threeten.bp.LocalDate.of(
                    year,
                    monthOfYear + 1,
                    dayOfMonth
                )
                txtDate.text = "From ${date.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))}"
                txtDate.tag = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                llc_date.show()
                llc_All.gone()
                haveAppliedDateFilter = true
                refreshData()
            }
        val datePickerDialog = DatePickerDialog(
            this,
            R.style.DatePickerTheme,
            mPickTimeDateListener,
            mCurrentDate.getYear(),
            mCurrentDate.getMonth(),
            mCurrentDate.getDayOfMonth()
        )
        datePickerDialog.show()
        // The buttons exist only after show(), so this restyling has to follow it.
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).text = "Okay"
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color(R.color.purple_700))
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT)
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color(R.color.purple_500))
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Collects every filtered page of the current query; refreshData empties it first. A search
     * response replaces it entirely. Select all and the send path walk this list.
     */
    private var allCustomers = arrayListOf<CustomerList.Customer>()
    /**
     * Attributes of the last filtered result. Its total drives the select-all label and the
     * select-all send count, and it is set to 0 on an empty or incomplete result.
     */
    var allCustomersAttribute =
        CustomerList.CustomerListAttribute()

    /**
     * Always asks for page 1 with limit 10 and start 0, passing each chip's current tag. Emptying
     * allCustomers first makes the observer's addAll start a new accumulation. The pincode tag is
     * parsed with toInt, so it must hold digits.
     */
    private fun refreshData() {
        allCustomers.clear()
        mViewModel.getCustomersListFilterPaginated(SessionManager.getOrganizationId(this),
            page = "1",
            limit = "10",
            start = "0",
            sdate = txtDate.tag.toString(),
            pincode = txtPincode.tag.toString().toInt(),
            model = txtProduct.tag.toString(),
            brand = txtBrand.tag.toString(),
            pcost = txtPurchaseRange.tag.toString())
    }

    /**
     * The search path turns this progress view on before each call. It turns it off in onResponse,
     * and in onFailure when the call was not cancelled.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            commonListProgress.show()
        } else {
            commonListProgress.gone()
        }
    }

    /**
     * Non-empty pages are appended to allCustomers, and the adapter gets the whole list with
     * duplicate phone numbers removed, keeping the first of each. For example, two pages of 10
     * rows give 20 rows, or fewer if numbers repeat. With select all on, the new rows are
     * pre-checked. The adapter's current checked list is handed back in, so single picks survive.
     * A null result, missing customers or attributes, or an empty customer list clears the adapter
     * and sets the total to 0.
     */
    private val mCustomerListFilterObserver =
        Observer<CustomerList> { customerListFilter ->
            if (customerListFilter != null && customerListFilter.customers != null && customerListFilter.attributes != null) {
                if (customerListFilter.customers!!.isNotEmpty()) {
                    noDataFound.gone()
                    selectAll.show()
                    isDataLoading = false
                    allCustomersAttribute = customerListFilter.attributes!!
                    if (selectAll.isChecked) {
                        customerListFilter.customers!!.forEach {
                            it.isChecked = true
                        }
                    }
                    allCustomers.addAll(customerListFilter.customers!!)
                    selectAll.text = "All (${allCustomersAttribute.total})"
                    val checkedUsers = getAdapter().getCheckedUsers()
                    getAdapter().addData(allCustomers.distinctBy { it.phoneNo }, checkedUsers)
                } else {
                    allCustomersAttribute = CustomerList.CustomerListAttribute("", "", 0, "")
                    getAdapter().addData(arrayListOf())
                    noDataFound.show()
                    selectAll.gone()
                }
            } else {
                allCustomersAttribute = CustomerList.CustomerListAttribute("", "", 0, "")
                getAdapter().addData(arrayListOf())
                noDataFound.show()
                selectAll.gone()
            }
        }

    override fun showMessage(messageResId: Int) {
    }

    /**
     * Casts the adapter set in bindViews, so it is valid only after that point.
     */
    private fun getAdapter(): CustomerListAdapter =
        customerList.adapter as CustomerListAdapter

    /**
     * Coroutines launched through this scope run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * These flags are read only by haveAppliedAnyFilter, to decide when the All chip returns. The
     * date flag starts true, so All stays hidden until the date chip is also closed.
     */
    private var haveAppliedBrandFilter = false
    private var haveAppliedPincodeFilter = false
    private var haveAppliedAgeFilter = false
    private var haveAppliedProductFilter = false
    private var haveAppliedDateFilter = true
    private var haveAppliedPurchaseFilter = false
    /**
     * Starts as a default FilterOption. It is replaced from the intent in FILTER mode and by
     * onApply, and passed to each new filter dialog.
     */
    private var key = FilterOption()

    private fun haveAppliedAnyFilter(): Boolean {
        if (haveAppliedDateFilter || haveAppliedBrandFilter || haveAppliedPurchaseFilter || haveAppliedAgeFilter || haveAppliedProductFilter || haveAppliedPincodeFilter)
            return true
        return false
    }

    /**
     * Refilled from the checked rows' user ids in the select-all send path.
     */
    var customerlist = arrayListOf<Int>()

    // brandFlag 0 opens the brand filter list, 1 the brand picker of the product filter
    private val mBrandListObserver = Observer<BrandList> {
        if (it != null) {
            brandList.clear()
            brandList.addAll(it.brand)
            if (brandFlag == 0)
                showBrandsList()
            else
                showBrandForProduct()
        }
    }

    /**
     * Replaces key, switches to FILTER mode, rewrites the purchase, brand, pincode and date tags,
     * then reloads. Unlike the bindViews pre-fill, a -2 price bound or an empty brand list resets
     * those tags to "0" and "n". Chip visibility, the product tag and the haveApplied flags are
     * left as they were.
     */
    override fun onApply(filterKey: FilterOption) {
        key = filterKey
        mode = StartMode.FILTER.code
        if (key.price.start == -2 || key.price.end == -2)
            txtPurchaseRange.tag = "0"
        else
            txtPurchaseRange.tag = "${key.price.start}-${key.price.end}"
        if (key.brands.size > 1)
            txtBrand.tag = key.brands.joinToString { it.toString() }
        else if (key.brands.size == 1)
            txtBrand.tag = key.brands[0].toString()
        else
            txtBrand.tag = "n"
        txtPincode.tag = key.pinCode.toString()
        txtDate.tag = key.date
        refreshData()
    }

    /**
     * Cancelling the filter dialog keeps the current filters.
     */
    override fun onCancel() {
    }

    /**
     * Handles only search results. The list is replaced rather than appended, and the label counts
     * loaded rows rather than a server total. No checked ids are passed, so the adapter's checked
     * list becomes empty. allCustomersAttribute keeps the value from the last filtered load.
     */
    override fun onResponse(call: Call<CustomerList>, response: Response<CustomerList>) {
        isProcessing(false)
        if (response.body()?.customers != null && response.body()?.attributes != null) {
            if (response.body()!!.customers!!.isNotEmpty()) {
                noDataFound.gone()
                selectAll.show()
                allCustomers.clear()
                allCustomers.addAll(response.body()!!.customers!!)
                selectAll.text = "All (${allCustomers.size})"
                getAdapter().addData(allCustomers)
            } else {
                getAdapter().addData(arrayListOf())
                noDataFound.show()
                selectAll.gone()
            }
        } else {
            getAdapter().addData(arrayListOf())
            noDataFound.show()
            selectAll.gone()
        }
    }

    override fun onFailure(call: Call<CustomerList>, t: Throwable) {
        Log.d("TAG", "onFailure: $call $t")
        // A search call cancelled by the next keystroke is ignored
        if (call.isCanceled) {
        } else {
            // A real failure hides the progress view, shows the error text (empty when the
            // throwable has no message) and clears the list.
            isProcessing(false)
            Toast.makeText(this, t.localizedMessage ?: "", Toast.LENGTH_SHORT)
                .show()
            getAdapter().addData(arrayListOf())
            noDataFound.show()
            selectAll.gone()
        }
    }

    /**
     * Keeps rows in its own data list, which addData refills, plus the checked user ids. The
     * activity gets that checked list itself, not a copy.
     */
    class CustomerListAdapter(
        private val data: ArrayList<CustomerList.Customer>,
        private val itemClick: (CustomerList.Customer) -> Unit,
    ) : RecyclerView.Adapter<CustomerListAdapter.CustomerListViewHolder>() {

        private var checkedList: ArrayList<Int> = arrayListOf()

        /**
         * Replaces all rows and adopts the given list as the checked list by reference, so passing
         * getCheckedUsers() keeps the same list object. The default empty list drops all checks.
         */
        fun addData(mData: List<CustomerList.Customer>, checkedList: ArrayList<Int> = arrayListOf()) {
            data.clear()
            data.addAll(mData)
            this.checkedList = checkedList
            notifyDataSetChanged()
        }

        fun getCheckedUsers(): ArrayList<Int> {
            return checkedList
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): CustomerListViewHolder = CustomerListViewHolder(
            parent.inflate(R.layout.item_customer)
        )

        /**
         * The checkbox uses a click listener, and its state is restored after the listeners are
         * set, so rebinding a recycled row does not change checkedList. Checking adds the user id,
         * and unchecking removes the first matching id.
         */
        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            holder.bindCustomer(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
            holder.itemView.chkboxCustomer.setOnClickListener {
                if (holder.itemView.chkboxCustomer.isChecked) {
                    data[position].isChecked = true
                    checkedList.add(data[position].userId!!)
                } else {
                    checkedList.remove(data[position].userId!!)
                    data[position].isChecked = false
                }
            }
            holder.itemView.chkboxCustomer.isChecked = data[position].isChecked
        }

        override fun getItemCount(): Int = data.size

        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            /**
             * The account drawable is shown while the image loads and if it fails. Login status
             * reads Yes only when loggedin_status is 1. The purchase line is hidden when
             * purchase_cost is null. The registration time is parsed as yyyy-MM-dd'T'HH:mm:ss and
             * shown as hh:mm a dd MMM yyyy.
             */
            fun bindCustomer(customer: CustomerList.Customer) {
                Glide.with(itemView.getCtx())
                    .load(customer.profileImage)
                    .error(R.drawable.iaccount)
                    .placeholder(R.drawable.iaccount)
                    .into(itemView.customerImage)
                itemView.name.text = customer.name
                itemView.phoneno.text = customer.phoneNo
                if (customer.loggedin_status != null && customer.loggedin_status == 1)
                    itemView.loginstatus.text = "Login Status: Yes"
                else
                    itemView.loginstatus.text = "Login Status: No"
                if (customer.purchase_cost != null)
                    itemView.purchaseValue.text = "Purchase Amount: ₹${customer.purchase_cost}"
                else
                    itemView.purchaseValue.gone()
                itemView.registrationDate.text = "Joined On: ${
                    customer.registrationDate.toDate(
                        "yyyy-MM-dd'T'HH:mm:ss")
                        .toPattern("hh:mm a dd MMM yyyy")
                }"
            }
        }
    }
}
