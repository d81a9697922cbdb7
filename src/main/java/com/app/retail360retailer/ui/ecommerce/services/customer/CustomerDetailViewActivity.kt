/*
 * Shows one customer's details and lets staff act on them: loyalty redemption, order status
 * changes with remarks and an optional image, demo registration, calls, WhatsApp and
 * notifications. bindViews reads the customer from the intent, registers the view model observers,
 * sets up three lists and starts the wish-list, cart and first order-history requests. Each
 * observer in handleViewModel takes a view model response and fills an adapter or opens a dialog.
 * Order statuses and brands by category are cached through RealmOperations on the IO dispatcher.
 * The redeem flag, orderId, productId and the redeem-dialog view fields are shared between the
 * redeem dialog and the selection callbacks, so those callbacks must run after
 * createOfferForSingleProduct has opened that dialog.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.loyalty.RedeemRequest
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.call
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.invisible
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ext.whatsApp
import com.app.retail360retailer.ui.SendEcommerceCustomerBaseNotificationActivity
import com.app.retail360retailer.ui.ecommerce.dialog.BrandCallback
import com.app.retail360retailer.ui.ecommerce.dialog.BrandDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.CategoryCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CategoryDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.CustomOrderDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.CustomerDemoListDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.OrderCallbacks
import com.app.retail360retailer.ui.ecommerce.dialog.ProductDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.ProductDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.OrderViewActivity
import com.app.retail360retailer.ui.ecommerce.order.StatusHistoryDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import com.app.retail360retailer.ui.ecommerce.order.data.UpdateOrderStatus
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerCartList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerWishList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.OrderHistory
import com.app.retail360retailer.ui.ecommerce.services.customer.data.RegisterCustomerDemoRequest
import com.app.retail360retailer.ui.ecommerce.services.loyalty.CustomerLoyaltyTransactionActivity
import com.app.retail360retailer.ui.ecommerce.services.offers.OfferListActivity
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import java.io.File
import kotlinx.android.synthetic.main.activity_customer_detail_view.*
import kotlinx.android.synthetic.main.item_invoice_order.view.*
import kotlinx.android.synthetic.main.item_order.view.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * RuntimePermissions makes PermissionsDispatcher generate openGalleryWithPermissionCheck and the
 * onRequestPermissionsResult(requestCode, grantResults) extension that this class calls. The
 * category, brand, product and order dialogs report their choices back through the four callback
 * interfaces implemented here.
 */
@RuntimePermissions
class CustomerDetailViewActivity : BaseViewModelActivity<EcommerceViewModel>(), CategoryCallback,
    BrandCallback, ProductDialogCallback, OrderCallbacks {
    /**
     * Amount entered at the last redeem submit. The redeem observer subtracts it from
     * customer.wallet to update the shown balance.
     */
    private var redeemPoint = 0

    /**
     * Progress bar inside the redeem dialog. It stays null until createOfferForSingleProduct runs,
     * so every use goes through a safe call.
     */
    var singleProductDialogProgress: ProgressBar? = null
    /**
     * This field and the view fields below it point into the most recently opened redeem dialog.
     * onOrderSelected and onProductSelected write into them, and they are null before that dialog
     * exists.
     */
    private var orderName: TextView? = null
    var title: TextView? = null
    private var icon: ImageView? = null
    private var noOfItems: TextView? = null
    private var status: TextView? = null
    private var ll_order: LinearLayout? = null
    private var ll_product: LinearLayout? = null
    private var productName: TextView? = null
    /**
     * Kept as a field so that onActivityResult and the upload observer can reach the open dialog's
     * filePath and progress views.
     */
    private var remarksDialog: Dialog? = null

    /**
     * Transaction id of the order chosen for redemption. A value of 0 means no order is chosen,
     * and the redeem submit rejects that. It is set back to 0 after a successful redeem.
     */
    private var orderId = 0
    /**
     * Product chosen in redeem mode. It goes into the request only when it is nonzero.
     */
    private var productId = 0
    /**
     * Assigned first in bindViews. Every handler below reads it, so nothing may touch it before
     * bindViews runs.
     */
    lateinit var customer: CustomerList.Customer

    /**
     * Hides the redeem dialog's progress bar, then opens OfferListActivity's brand dialog for the
     * category id in first. If the pair is null or it has no brands, it shows a toast instead.
     */
    private val brandListObserver = Observer<Pair<Int, BrandWithCategoryList>> {
        singleProductDialogProgress?.gone()
        if (it != null && it.second.brands.isNotEmpty()) {
            OfferListActivity.BrandDialogFragment.newInstance(
                it.first.toString(),
                it.second.brands
            ).show(supportFragmentManager, "brand")
        } else {
            toast("No Brand found")
        }
    }

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    override fun bindViews(savedInstanceState: Bundle?) {
        // The `!!` throws if the starting intent has no CustomerList.Customer parcelable under
        // "data". Callers must always supply one.
        customer = intent.getParcelableExtra<CustomerList.Customer>("data")!!
        loyaltyhistory.setOnClickListener {
            // Passes the user id, the phone number under the key "Name", and the whole customer
            // object.
            startActivity<CustomerLoyaltyTransactionActivity>(
                "UserId" to customer.userId.toString(),
                "Name" to customer.phoneNo.toString(),
                "Customer" to customer
            )
        }
        storedetails.text = "Store: " + customer.retailer_address;
        exchangecount.text = customer.exchange_count.toString();
        enquirycount.text = customer.enquiery_count.toString();

        // handleViewModel assigns mViewModel and registers the observers. It runs before the click
        // handlers and the loads further down that call mViewModel.
        handleViewModel()
        // The Redeem button is shown only when the session's head-office flag equals the string
        // "1".
        if (SessionManager.getIs_head_office_login(this) == "1") {
            btRedeem?.show()
        } else {
            btRedeem?.gone()
        }
        // The `!!` throws when wallet is null. A balance of 0 or less disables the button and dims
        // it to half opacity. For example, a wallet of 0 gives a disabled button at alpha 0.5.
        if (customer.wallet!! > 0) {
            btRedeem?.isEnabled = true
            btRedeem?.alpha = 1.0f
        } else {
            btRedeem?.isEnabled = false
            btRedeem?.alpha = 0.5f

        }
        btRedeem?.setOnClickListener {
            // Receives the wallet value as it stands at click time. The redeem dialog checks the
            // entered amount against this value.
            createOfferForSingleProduct(customer.userId, customer.wallet!!)
        }

        customerType.text = "Customer Type: ${customer.customerType}"
        customerType.setOnClickListener {
            // The list comes back through getCustomerTypeResponse, which CustomerTypeObserver
            // handles. A later update result is shown by the updateCustomerTypeResponse observer.
            mViewModel.getCustomerTypeList(customer.userId)
        }
        // edit
        profileedit.setOnClickListener {
            startActivity<AddCustomerActivity>("data" to customer)
            // Finishes this screen, so it is not left on the back stack beneath the edit screen.
            finish()
        }

        // send greeting
        sendGreetings.setOnClickListener {
            toast("This feature is coming soon!")
        }

        back.setOnClickListener { onBackPressed() }
        // setCustomerData appends to the address view's existing text, so a second call would add
        // every part again.
        setCustomerData()
        // Wish-list
        wishList.apply {
            // If we know the size is unaffected by the content of the adapter
            setHasFixedSize(true)
            // Use a linear layout manager
            layoutManager = LinearLayoutManager(this@CustomerDetailViewActivity)
            // Specify an adapter
            adapter = CustomerProductAdapter(arrayListOf(), ::onWishListItemClick)
        }
        // Cart Item list
        cartItemList.apply {
            // If we know the size is unaffected by the content of the adapter
            setHasFixedSize(true)
            // Use a linear layout manager
            layoutManager = LinearLayoutManager(this@CustomerDetailViewActivity)
            // Specify an adapter
            adapter =
                CustomerCartProductAdapter(arrayListOf(), ::onCartItemClick)
        }
        // Order history
        orderHistoryList.apply {
            // If we know the size is unaffected by the content of the adapter
            setHasFixedSize(true)
            // Use a linear layout manager
            layoutManager = LinearLayoutManager(this@CustomerDetailViewActivity)
            // Specify an adapter
            adapter =
                OrderListAdapter(
                    arrayListOf(),
                    ::manageOrderClick,
                    { order, position ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            // Reads the cached statuses on the IO dispatcher, then shows the
                            // chooser on the main thread.
                            manageStatusClick(order, position, getLocalOrderStatus())
                        }
                    },
                    { mViewModel.getOrderStatusHistoryList(it) }
                )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // This is null if no layout manager is set. Comparing null to an Int is false,
                    // so no page would load in that case.
                    val totalItemCount = recyclerView.layoutManager?.itemCount
                    // The cast holds only because a LinearLayoutManager is assigned a few lines
                    // above.
                    val pastVisibleItems: Int =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Load the next page once the last order is visible
                    if (dy > 0 && (totalPage == -1 || startPage < totalPage)
                        && totalItemCount == (pastVisibleItems + 1) && !isOrderPageLoading
                    ) {
                        // The page number is bumped before the request, and further scroll events
                        // wait until this load returns.
                        isOrderPageLoading = true
                        // With totalPage still -1 (unknown), loading continues until the first
                        // response sets it. For example, page_count 3 allows requests for pages 2
                        // and 3, and then startPage < totalPage fails.
                        ++startPage
                        mViewModel.getCustomerOrderHistoryPaginated(
                            customer.userId,
                            startPage,
                            SessionManager.getOrganizationId(this@CustomerDetailViewActivity)
                        )
                    }
                }
            })
        }
        sendWhatsapp.setOnClickListener {
            whatsApp(customer.phoneNo, "")
        }
        sendCall.setOnClickListener {
            call(customer.phoneNo)
        }
        registerDemo.setOnClickListener { handleRegisterDemo() }
        demoGiven.setOnClickListener { handleDemoGiven() }
        sendNotification.setOnClickListener {
            startActivity<SendEcommerceCustomerBaseNotificationActivity>(
                "userIds" to arrayListOf(customer.userId)
            )
        }
        lifecycleScope.launch(Dispatchers.Main) {
            // The server is asked for the statuses only when the Realm cache is empty. The
            // status-list observer then saves the response into the cache.
            if (getLocalOrderStatus().isNullOrEmpty()) {
                mViewModel.getOrderStatusListWithNumbers(
                    SessionManager.getOrganizationId(this@CustomerDetailViewActivity),
                    false
                )
            }
        }
        // When offline, nothing loads and no message is shown. The three lists stay empty.
        if (hasConnection()) {
            // Wish-list
            wishListProgress.show()
            // Cart Data
            cartListProgress.show()
            // Order History
            orderListProgress.show()
            // Cleared before page one because the history observer hands the adapter the whole
            // accumulated list each time.
            orders.clear()
            mViewModel.getWishList("w", customer.userId, SessionManager.getOrganizationId(this))
            mViewModel.getCartData("c", customer.userId, SessionManager.getOrganizationId(this))
            mViewModel.getCustomerOrderHistoryPaginated(
                customer.userId,
                startPage,
                SessionManager.getOrganizationId(this)
            )
        }
    }

    private fun handleRegisterDemo() {
        toast("Select product to register demo")
        // redeem = 0 makes onProductSelected open the demo dialog instead of filling the redeem
        // dialog.
        redeem = 0
        lifecycleScope.launch(Dispatchers.Main) {
            // The categories come from the Realm cache. The chosen category arrives in
            // onCategorySelected.
            val categories =
                RealmOperations.showInitialCategory()
            CategoryDialogFragment.newInstance(
                categories,
                this@CustomerDetailViewActivity
            )
                .show(supportFragmentManager, "cat")
        }
    }

    /**
     * The first request asks for page 1. The scroll listener increments this before each further
     * request.
     */
    var startPage = 1
    /**
     * Stays -1 until the first non-null history response sets it from page_count. It is never
     * overwritten after that.
     */
    var totalPage = -1
    /**
     * Blocks more page requests while one is in flight. The history observer clears it even when
     * the response is null.
     */
    private var isOrderPageLoading = false

    private fun handleDemoGiven() {
        // The result arrives in getCustomerDemoResponse, which opens the demo list dialog or shows
        // "No Demo Found".
        mViewModel.getCustomerDemoResponse(
            customer.userId.toString(),
            SessionManager.getOrganizationId(this)
        )
    }

    /**
     * Holds every page loaded so far, in arrival order. The adapter is refilled from it after each
     * page.
     */
    private var orders = arrayListOf<OrderHistory.Order>()

    /**
     * Realm writes run on the IO dispatcher; the cached statuses are replaced by the list.
     */
    suspend fun saveOrderStatusInDB(list: ArrayList<OrderStatusList.OrderStatus>) {
        withContext(Dispatchers.IO) {
            RealmOperations.saveOrderStatusInDB(list)
        }
    }


    /**
     * Reads the cache on the IO dispatcher. manageStatusClick later removes the first element of
     * the list this returns.
     */
    suspend fun getLocalOrderStatus(): ArrayList<OrderStatusList.OrderStatus> =
        withContext(Dispatchers.IO) {
            RealmOperations.getLocalOrderStatus()
        }

    fun manageStatusClick(
        order: OrderHistory.Order,
        position: Int,
        localOrderStatus: ArrayList<OrderStatusList.OrderStatus>
    ) {

        // Holds the status names in cached order, minus the dropped first entry. An empty cache
        // gives a dialog with no choices.
        val lld = ArrayList<String>()
        // The first cached status is dropped from the choices. This mutates the list that was
        // passed in; an empty list is left as it is.
        if (localOrderStatus.isNotEmpty()) localOrderStatus.removeAt(0)
        localOrderStatus.forEach {
            lld.add(it.order_status)
        }
        // With waitForPositiveButton set, the selection callback fires only when Change is
        // pressed, and it receives the chosen name as text. Cancel, or Change with nothing
        // selected, leaves the order untouched.
        MaterialDialog(this).title(text = "Change Status").listItemsSingleChoice(
            waitForPositiveButton = true,
            items = lld
        ) { d, index, text ->
            askForRemarksAndImage(text.toString(), order, position)
        }.positiveButton(text = "Change") {
        }.negativeButton(text = "Cancel") {}
            .show()
    }

    private var selectedImagePath = ""
    /**
     * selectedImagePath is cleared when the dialog opens. It holds the last uploaded path, or ""
     * after a failed upload, and whatever value it has at click time is sent.
     */
    private fun askForRemarksAndImage(status: String, order: OrderHistory.Order, position: Int) {
        selectedImagePath = ""
        // Each call replaces the stored dialog reference, so image results always go to the newest
        // dialog.
        remarksDialog = Dialog(this)
        remarksDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        remarksDialog!!.setContentView(
            R.layout.dialog_remarks_with_image
        )
        remarksDialog!!.setCanceledOnTouchOutside(false)
        // The dialog is 99% of the screen width. For example, 1080 px becomes 1069 px after
        // truncation.
        val width = (resources.displayMetrics.widthPixels * 0.99).toInt()
        remarksDialog!!.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The `!!` throws if the layout has no etRemarks view.
        val etRemarks = remarksDialog!!.findViewById<EditText>(R.id.etRemarks)!!
        remarksDialog!!.findViewById<TextView>(R.id.cancel_dialog)?.setOnClickListener {
            remarksDialog!!.dismiss()
        }
        remarksDialog!!.findViewById<TextView>(R.id.status)?.let {
            it.text = "Status: $status"
            it.setOnClickListener {
            }
        }
        remarksDialog!!.findViewById<TextView>(R.id.btnAddImage)?.setOnClickListener {
            // The generated method checks the storage permission first and then calls openGallery.
            openGalleryWithPermissionCheck()
        }
        remarksDialog!!.findViewById<TextView>(R.id.changeStatus)?.setOnClickListener {
            // The position goes along with the order so that
            // updateOrderOfCustomerViewStatusResponse can replace that exact row.
            mViewModel.updateOrderStatusFromCustomerView(
                UpdateOrderStatus(
                    status, selectedImagePath, etRemarks.text.toString()
                ), order, position
            )
            // The dialog closes immediately, without waiting for the server result.
            remarksDialog!!.dismiss()
        }
        remarksDialog!!.show()
    }

    fun getRedeemPoint(): Int {
        return redeemPoint
    }

    fun setRedeemPoint(redeemPoint: Int) {
        this.redeemPoint = redeemPoint
    }

    /**
     * Converts a history order into the OrderList.Order shape that OrderViewActivity takes under
     * "data".
     */
    private fun manageOrderClick(it: OrderHistory.Order) {
        val products: ArrayList<OrderList.Order.OrderedProduct> = arrayListOf()
        it.products.forEach { item ->
            val metKeyValue =
                if ((item.met_key_value?.size ?: 0) == 3) {
                    OrderList.Order.OrderedProduct.MetKeyValue(
                        item.met_key_value?.get(1)?.color ?: "",
                        item.met_key_value?.get(2)?.ram ?: "",
                        item.met_key_value?.get(0)?.storage ?: ""
                    )
                } else if ((item.met_key_value?.size ?: 0) == 2) {
                    OrderList.Order.OrderedProduct.MetKeyValue(
                        item.met_key_value?.get(0)?.color ?: "",
                        "",
                        item.met_key_value?.get(0)?.storage ?: ""
                    )
                } else {
                    OrderList.Order.OrderedProduct.MetKeyValue("", "", "")
                }
            // Arguments are passed positionally in the order of the OrderedProduct constructor.
            // item.out_price fills both the first and the sixth slot.
            products.add(
                OrderList.Order.OrderedProduct(
                    item.out_price,
                    item.after_discounted_price,
                    item.discount,
                    item.mapping_id,
                    item.meta_key_text,
                    item.out_price,
                    item.product_id,
                    item.product_image,
                    item.product_meta_code,
                    item.product_meta_id,
                    item.product_name,
                    item.qty,
                    metKeyValue
                )
            )
        }
        // Customer name and phone come from this screen's customer, not from the order. The
        // remaining unknown fields are filled with "" or 0.
        val order = OrderList.Order(
            it.address_line_1,
            it.address_line_2,
            it.amount.toInt(),
            it.city,
            it.country,
            "",
            customer.name,
            it.invoice_url,
            "",
            "",
            customer.phoneNo,
            it.pincode,
            it.state,
            it.status,
            it.transaction_id,
            products,
            0,
            0, 0, ""
        )
        startActivity<OrderViewActivity>("data" to order)
    }

    fun getProductId(): Int {
        return productId
    }

    fun setProductId(productId: Int) {
        this.productId = productId
    }

    /**
     * These accessors let other classes read or switch the redeem/demo mode flag.
     */
    fun getRedeem(): Int {
        return redeem
    }

    fun setRedeem(redeem: Int) {
        this.redeem = redeem
    }

    /**
     * A value of 1 means redeem mode and 0 means demo mode. It starts at 0.
     */
    private var redeem: Int = 0
    private fun createOfferForSingleProduct(id: Int, wallet: Int) {

        // redeem = 1 makes onProductSelected fill this redeem dialog instead of opening the demo
        // dialog. It stays 1 until register demo resets it or setRedeem changes it.
        redeem = 1
        // Each click builds a fresh dialog. The view fields assigned below then point at this
        // newest dialog.
        val offerDialog = Dialog(this)
        offerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        offerDialog.setContentView(R.layout.activity_redeem)
        offerDialog.setCanceledOnTouchOutside(false)
        // The dialog is 98% of the screen width. For example, 1080 px becomes 1058 px.
        val width = (resources.displayMetrics.widthPixels * 0.98).toInt()
        offerDialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        val addProduct = offerDialog.findViewById<ImageView>(R.id.addProduct)
        val imgOrder = offerDialog.findViewById<ImageView>(R.id.addOrderImg)
        val tvRedeem = offerDialog.findViewById<EditText>(R.id.etredeem)
        val tvRemarks = offerDialog.findViewById<EditText>(R.id.etremarks)

        // These are stored in fields because onOrderSelected and onProductSelected fill them
        // later, after a fragment returns a choice.
        ll_order = offerDialog.findViewById(R.id.llOrder)
        icon = offerDialog.findViewById(R.id.icon)
        val back = offerDialog.findViewById<ImageButton>(R.id.back)
        title = offerDialog.findViewById(R.id.title)
        noOfItems = offerDialog.findViewById(R.id.noOfItems)
        productName = offerDialog.findViewById(R.id.productName)
        status = offerDialog.findViewById(R.id.status)
        ll_product = offerDialog.findViewById(R.id.llProduct)
        orderName = offerDialog.findViewById(R.id.orderName)

        // The `!!` here and on imgOrder and addProduct throws if the layout lacks those views.
        back!!.setOnClickListener {
            offerDialog.dismiss()
        }

        imgOrder!!.setOnClickListener {
            // Receives the customer id and this activity as the callback. The chosen order comes
            // back through onOrderSelected.
            CustomOrderDialogFragment.newInstance(
                id.toString(),
                this
            )
                .show(supportFragmentManager, "order")
        }

        singleProductDialogProgress = offerDialog.findViewById(R.id.progress_bar)
        addProduct!!.setOnClickListener {
            singleProductDialogProgress?.show()
        }
        val addOffer = offerDialog.findViewById<MaterialButton>(R.id.addOffer)
        addOffer?.setOnClickListener {
            val redeemAMount = tvRedeem?.getEntry()
            // The checks run in order: amount present, amount within the wallet, remarks present,
            // order chosen. The first one that fails shows a toast and stops.
            if (redeemAMount.isNullOrEmpty()) {
                toast("Please enter  redeem amount")
                return@setOnClickListener
            }
            when {
                // toInt throws NumberFormatException on non-numeric text. Equal amounts pass. For
                // example, with a wallet of 100, 150 is refused and 100 is accepted.
                wallet < redeemAMount.toInt() -> {
                    toast("Your redeem point less than your enter redeem point")
                    return@setOnClickListener

                }
            }
            val remarks = tvRemarks?.getEntry()
            if (remarks.isNullOrEmpty()) {
                toast("Please enter  remarks")
                return@setOnClickListener
            }
            if (getOrderId() == 0) {
                toast("Please select an order")
                return@setOnClickListener
            }
            val addBody = RedeemRequest()
            addBody.customerId = id
            // The organisation id string is parsed to Int for both lastUpdateId and
            // organisationId. A non-numeric id throws here.
            addBody.lastUpdateId = SessionManager.getOrganizationId(this).toInt()
            addBody.remarks = tvRemarks?.getEntry()
            addBody.redeemAmount = tvRedeem?.getEntry()?.toInt()
            addBody.organisationId = SessionManager.getOrganizationId(this).toInt()
            addBody.transaction_id = getOrderId()
            if (getProductId() != 0) {
                addBody.productId = getProductId()
            }
            // When offline, only a toast is shown. The lines below still store the redeem point
            // and close the dialog.
            if (hasConnection()) {
                mViewModel.redeemCustomerWallet(addBody)
            } else {
                toast(R.string.err_internet)
            }
            // Stored so that a success response can subtract it from the shown balance.
            setRedeemPoint(tvRedeem?.getEntry()?.toInt()!!)
            offerDialog.dismiss()
        }
        offerDialog.show()
    }

    fun getOrderId(): Int {
        return orderId
    }

    fun setOrderId(orderId: Int) {
        this.orderId = orderId
    }

    /**
     * These getters and setters expose the redeem-dialog view fields. They return null until that
     * dialog has been opened.
     */
    fun getIcon(): ImageView? {
        return icon
    }

    fun setIcon(icon: ImageView?) {
        this.icon = icon
    }

    fun getNoOfItems(): TextView? {
        return noOfItems
    }

    fun setNoOfItems(noOfItems: TextView?) {
        this.noOfItems = noOfItems
    }

    fun getProductName(): TextView? {
        return productName
    }

    fun setProductName(productName: TextView?) {
        this.productName = productName
    }

    fun getStatus(): TextView? {
        return status
    }

    fun setStatus(status: TextView?) {
        this.status = status
    }

    fun getOrderName(): TextView? {
        return orderName
    }

    fun setOrderName(orderName: TextView?) {
        this.orderName = orderName
    }

    fun getLl_product(): LinearLayout? {
        return ll_product
    }

    fun setLl_product(ll_product: LinearLayout?) {
        this.ll_product = ll_product
    }

    fun getLl_order(): LinearLayout? {
        return ll_order
    }

    fun setLl_order(ll_order: LinearLayout?) {
        this.ll_order = ll_order
    }


    /**
     * Sets the header texts, the address line, the registration date, the DOB and anniversary
     * line, and the purchase value.
     */
    private fun setCustomerData() {
        customerName.text = customer.name
        loyaltyPoint.text = customer.wallet.toString()
        if (!customer.address_line_1.isNullOrEmpty()) {
            // Each non-empty part is appended after a space to whatever text the address view
            // already holds.
            address.text = "${address.text} ${customer.address_line_1}"
        }
        if (!customer.address_line_2.isNullOrEmpty()) {
            if (customer.address_line_1.isNotEmpty()) {
                address.text = "${address.text} ${customer.address_line_2}"
            } else {
                address.text = "${address.text} ${customer.address_line_2}"
            }
        }
        if (!customer.city.isNullOrEmpty()) {
            address.text = "${address.text} ${customer.city}"
        }
        if (!customer.state.isNullOrEmpty()) {
            address.text = "${address.text} ${customer.state}"
        }
        // A pinCode of 0 counts as absent. Otherwise the code is appended directly after the word
        // India. For example, 400001 gives ", Country: India400001".
        if (customer.pinCode != 0) {
            address.text = "${address.text}, Country: India${customer.pinCode}"
        }

        txt1.text = "Product Purchase By ${customer.name}"
        txt3.text = "Cart Of ${customer.name}"
        txt2.text = "Wish List Of ${customer.name}"

        try {

            // Parses the stored timestamp with the yyyy-MM-dd'T'HH:mm:ss pattern and shows it as
            // hh:mm a dd MMM yyyy. If anything throws, the raw string is shown instead.
            customerRegDate.text = "(${
                customer.registrationDate.toDate("yyyy-MM-dd'T'HH:mm:ss")
                    .toPattern("hh:mm a dd MMM yyyy")
            })"
        } catch (e: Exception) {
            customerRegDate.text = customer.registrationDate
        }

        phoneno.text = "Mobile: ${customer.phoneNo}"
        // A null or empty dob or anniversary shows "Not Available". A present dob is reformatted
        // from yyyy-MM-dd, while the anniversary is shown as it is stored.
        dob.text = "DOB: ${
            if (customer.dob.isNullOrEmpty()) {
                "Not Available"
            } else {
                customer.dob.toDate("yyyy-MM-dd").toPattern("dd MMM yyyy")
            }
        }\nAnniversary: ${if (customer.anniversary.isNullOrEmpty()) "Not Available" else customer.anniversary}"
        // A null purchase cost hides the view instead of showing an empty value.
        if (customer.purchase_cost != null) {
            purchaseValue.text = "Purchase Value: ₹${customer.purchase_cost}"
        } else {
            purchaseValue.gone()

        }


    }

    private fun handleViewModel() {
        // Every observer below is bound to this activity's lifecycle, so results are delivered
        // only while the screen is active.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.apply {
            getCartDataResponse.observe(this@CustomerDetailViewActivity, { cartList ->
                cartListProgress.gone()
                if (cartList != null) {
                    // addData replaces the adapter's contents rather than appending to them.
                    cartDataListAdapter.addData(cartList.cartDataList)
                } else {
                    toast("No cart item found")
                }
            })

            redeemCustomerWalletresponses.observe(this@CustomerDetailViewActivity, Observer {
                // This response hides the wish-list progress bar.
                wishListProgress.gone()
                if (it?.attributes?.status == "success") {
                    setOrderId(0)
                    toast("Successfully Redeemed")
                    // customer.wallet itself is not changed, so each success subtracts from the
                    // original balance. For example, with a wallet of 500 and 200 redeemed, 300 is
                    // shown.
                    loyaltyPoint.text =
                        (customer.wallet!! - getRedeemPoint()).toString()

                } else {
                    // A null response or a null message shows a generic failure.
                    toast(it?.attributes?.message ?: "Failed to redeem")
                }
            })
            getWishListResponse.observe(this@CustomerDetailViewActivity, Observer {
                wishListProgress.gone()
                if (it != null) {
                    wishListAdapter.addData(it.wishList)
                } else {
                    toast("No Wishlist item found")
                }
            })
            getCustomerOrderHistoryResponse.observe(this@CustomerDetailViewActivity, {
                orderListProgress.gone()
                isOrderPageLoading = false
                // A null page clears the loading flag but leaves totalPage and the list as they
                // were.
                if (it == null) {
                    toast("No Order Found")
                } else {
                    if (totalPage == -1) {
                        totalPage = it.attributes.page_count
                    }
                    // The new page is appended to orders, and the adapter is then refilled with
                    // the full list.
                    orders.addAll(it.order)
                    orderHistoryAdapter.addData(orders)

                }
            })
            updateOrderOfCustomerViewStatusResponse.observe(
                this@CustomerDetailViewActivity,
                { pair ->
                    if (pair != null) {
                        // first is the updated order and second is its row position, as given to
                        // updateOrderStatusFromCustomerView.
                        orderHistoryAdapter.updateItem(pair.first, pair.second)
                    } else {
                        toast("Failed to update status")
                    }
                })
            getGetOrderStatusListResponse().observe(this@CustomerDetailViewActivity, {
                if (it != null) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        // Replaces the cached statuses on the IO dispatcher. The next status click
                        // reads them from there.
                        saveOrderStatusInDB(it.orderStatus as ArrayList<OrderStatusList.OrderStatus>)
                    }
                }
            })
            uploadFileResponse.observe(this@CustomerDetailViewActivity, {
                remarksDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.gone()
                if (it != null) {
                    // The path is taken from the first entry of the upload response. The
                    // change-status click sends whatever is stored here.
                    selectedImagePath = it.responseList[0].filePath
                } else {
                    selectedImagePath = ""
                    toast("Failed to add remark's Image")
                }
            })

            getOrderStatusHistoryListResponse.observe(this@CustomerDetailViewActivity, Observer {
                if (it != null && it.historyList.isNotEmpty()) {
                    StatusHistoryDialogFragment.newInstance(it.historyList)
                        .show(supportFragmentManager, "history")
                } else {
                    toast("No Status Found")
                }
            })

            getCustomerDemoResponse.observe(this@CustomerDetailViewActivity, Observer {
                if (it != null && it.responseList.isNotEmpty()) {
                    CustomerDemoListDialogFragment.newInstance(it.responseList.toMutableList())
                        .show(supportFragmentManager, "demo")
                } else {
                    toast("No Demo Found")
                }
            })

            getBrandWithCategoryListResponse.observe(this@CustomerDetailViewActivity, {
                // A non-null response is always cached first. The brand dialog opens only when the
                // list is non-empty.
                if (it != null) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        saveBrandsByCategoryInDB(it.first.toString(), it.second.brands)
                    }

                    if (it.second.brands.isNotEmpty()) {
                        BrandDialogFragment.newInstance(
                            it.first.toString(),
                            it.second.brands as java.util.ArrayList<BrandWithCategoryList.BrandWithCategory>,
                            this@CustomerDetailViewActivity
                        )
                            .show(supportFragmentManager, "brand")
                    } else {
                        toast("No Brand found")
                    }
                }
            })

            productListByCatIdBrandIdResponse.observe(this@CustomerDetailViewActivity, {
                orderListProgress.gone()
                // A null product list just hides the progress bar and shows nothing. A non-null
                // list opens the product dialog, which reports back through onProductSelected.
                if (it != null) {
                    ProductDialogFragment.newInstance(
                        it.product,
                        this@CustomerDetailViewActivity, true
                    ).show(supportFragmentManager, "product")
                }
            })

            registerCustomerDemoResponse.observe(this@CustomerDetailViewActivity, Observer {
                if (it != null) {
                    toast("Demo Registered")
                } else {
                    toast("Failed to register demo")
                }
            })
            // CustomerTypeObserver receives this activity and handles the list of customer types.
            getCustomerTypeResponse.observe(this@CustomerDetailViewActivity, CustomerTypeObserver(this@CustomerDetailViewActivity))
            updateCustomerTypeResponse.observe(this@CustomerDetailViewActivity, Observer {
                if (it != null) {
                    // Uses the view's tag text if a tag is set, and otherwise keeps the current
                    // text.
                    customerType.text =
                        customerType.tag?.toString() ?: customerType.text.toString()
                    toast("Updated Customer type")
                } else {
                    toast("Failed to update customer type")
                }
            })

        }
    }


    private fun onCartItemClick(cartItem: CustomerCartList.CartProduct) {
    }

    private fun onWishListItemClick(wishedProduct: CustomerWishList.WishedProduct) {
    }


    /**
     * These read the adapters back from the lists. The casts hold because bindViews installs these
     * exact adapter types, so they must not be used before bindViews.
     */
    private val wishListAdapter: CustomerProductAdapter
        get() = wishList.adapter as CustomerProductAdapter
    private val cartDataListAdapter: CustomerCartProductAdapter
        get() = cartItemList.adapter as CustomerCartProductAdapter
    private val orderHistoryAdapter: OrderListAdapter
        get() = orderHistoryList.adapter as OrderListAdapter

    /**
     * Wraps the list passed in. addData clears it and refills it from the new data before a full
     * refresh.
     */
    class CustomerProductAdapter(
        private val data: ArrayList<CustomerWishList.WishedProduct>,
        private val itemClick: (CustomerWishList.WishedProduct) -> Unit
    ) :
        RecyclerView.Adapter<CustomerProductAdapter.ViewHolder>() {

        fun addData(data: List<CustomerWishList.WishedProduct>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }
        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bindOrderItem(
                product: CustomerWishList.WishedProduct
            ) {
                val v = itemView
                Glide.with(v.getCtx()).load(product.productImage)
                    .error(R.drawable.placeholder).into(v.productImage)
                // The image view is hidden right after the load starts, so wish-list rows show no
                // image.
                v.productImage.gone()
                v.originalPrice.text = "Original Price: ₹${product.outPrice}"
                v.discountValue.text = "Discounted Price: ₹${product.afterDiscountedPrice}"
                v.quantity.text = "Quantity: ${product.qty}"
                // With three met values, the name gets color from index 1 and storage from index
                // 0. With one value that has a non-empty storage, it gets that storage. For
                // example, a product named Phone with a single storage of 64GB shows "Phone
                // (64GB)". Any other case shows the plain name.
                if (product.metKeyValue.size == 3) {
                    v.productNameWithInfo.text =
                        "${product.productName} (${product.metKeyValue[1].color},${product.metKeyValue[0].storage}) "
                } else {
                    if (product.metKeyValue.size == 1 && !product.metKeyValue[0].storage.isNullOrEmpty()) {
                        v.productNameWithInfo.text =
                            "${product.productName} (${product.metKeyValue[0].storage})"
                    } else {
                        v.productNameWithInfo.text =
                            product.productName
                    }
                }
                // Shows the discounted unit price and hides the detail line.
                v.mItemAmount.text = "₹ ${product.afterDiscountedPrice}"
                v.mItemAmountDtls.gone()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // create a new view
            val view = parent.inflate(R.layout.item_invoice_order)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val order = data[position]
            holder.bindOrderItem(order)
            holder.itemView.setOnClickListener {
                // The item is looked up at click time using the position captured when the row was
                // bound.
                itemClick(data[position])
            }
        }

        override fun getItemCount() = data.size

    }

    /**
     * Same row layout as the wish-list adapter, but it shows a line total and the sum behind it.
     */
    class CustomerCartProductAdapter(
        private val data: ArrayList<CustomerCartList.CartProduct>,
        private val itemClick: (CustomerCartList.CartProduct) -> Unit
    ) :
        RecyclerView.Adapter<CustomerCartProductAdapter.ViewHolder>() {

        fun addData(data: List<CustomerCartList.CartProduct>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }
        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bindOrderItem(
                product: CustomerCartList.CartProduct
            ) {
                val v = itemView
                v.productImage.gone()
                Glide.with(v.getCtx()).load(product.productImage)
                    .error(R.drawable.placeholder).into(v.productImage)
                v.originalPrice.text = "Original Price: ₹${product.outPrice}"
                v.discountValue.text = "Discounted Price: ₹${product.afterDiscountedPrice}"
                v.quantity.text = "Quantity: ${product.qty}"
                if (product.metKeyValue.size == 3) {
                    v.productNameWithInfo.text =
                        "${product.productName} (${product.metKeyValue[1].color},${product.metKeyValue[0].storage}) "
                } else {
                    if (product.metKeyValue.size == 1 && !product.metKeyValue[0].storage.isNullOrEmpty()) {
                        v.productNameWithInfo.text =
                            "${product.productName} (${product.metKeyValue[0].storage})"
                    } else {
                        v.productNameWithInfo.text =
                            product.productName
                    }
                }
                // The line total is the discounted price times the quantity. For example, 250 with
                // qty 2 shows "₹ 500" and "(2*250)".
                v.mItemAmount.text = "₹ ${product.afterDiscountedPrice * product.qty}"
                v.mItemAmountDtls.text = "(${product.qty}*${product.afterDiscountedPrice})"
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // create a new view
            val view = parent.inflate(R.layout.item_invoice_order)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val order = data[position]
            holder.bindOrderItem(order)
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount() = data.size

    }

    /**
     * The status and history taps go to the activity's lambdas along with the row's order, and the
     * status tap also sends its position.
     */
    class OrderListAdapter(
        private val data: ArrayList<OrderHistory.Order> = ArrayList(),
        private val itemClick: (OrderHistory.Order) -> Unit,
        private val onStatusClick: (OrderHistory.Order, Int) -> Unit,
        private val onHistoryClick: (String) -> Unit

    ) :
        RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder>() {

        fun addData(data: List<OrderHistory.Order>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        /**
         * Replaces one row in place. pos must be a valid index into the current list.
         */
        fun updateItem(order: OrderHistory.Order, pos: Int) {
            this.data[pos] = order
            notifyItemChanged(pos)
        }

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        class OrderListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            fun bindOrderList(
                order: OrderHistory.Order
            ) {
                val v = itemView
                v.customersName.text = "Order ID: ${order.transaction_id}"
                // The item count is the number of products. Only the first product is named,
                // followed by "...".
                v.noOfItems.text = "#${order.products.size} ITEMS"
                v.orderId.gone()
                v.img_order.gone()
                v.store.invisible()

                v.deliveryOption.invisible()
                v.paymentStatus.invisible()
                // An order with no products leaves productName as the recycled view last showed
                // it.
                if (order.products.isNotEmpty()) {
                    val p = order.products[0]
                    Glide.with(v.getCtx()).load(p.product_image)
                        .error(R.drawable.placeholder).into(v.img_order)
                    if ((p.met_key_value?.size ?: 0) == 3) {

                        v.productName.text =
                            "${p.product_name} (${p.met_key_value?.get(1)?.color ?: ""},${p.met_key_value?.get(0)?.storage ?: ""})... "

                    } else {
                        if ((p.met_key_value?.size ?: 0) == 1 && !p.met_key_value?.get(0)?.storage.isNullOrEmpty()) {
                            v.productName.text =
                                "${p.product_name} (${p.met_key_value?.get(0)?.storage ?: ""})..."
                        } else {
                            v.productName.text =
                                "${p.product_name}..."
                        }
                    }
                }
                v.status.text = order.status
                v.store.text = "Store: ${order.city}"
                try {
                    // parseColor throws IllegalArgumentException on an unparseable string. The
                    // catch then falls back to white.
                    v.btnAll.setCardBackgroundColor(Color.parseColor(order.status.getColorOfStatus()))
                } catch (e: java.lang.Exception) {
                    v.btnAll.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
                }
            }

            /// Green - Completed
            /// Yellow - Billed/Shipped/Deliver
            /// RED - HOLD/CANCEL, Rejected
            /// "Ordered" - Sky blue
            /// anything else - White
            private fun String.getColorOfStatus(): String {
                // The checks are case-insensitive substring tests, and the first match wins. For
                // example, "Delivered" contains DELIVER and turns yellow, while "Hold Shipped"
                // matches HOLD first and turns red.
                return when {
                    contains(other = "Ordered", ignoreCase = true) -> {
                        "#87CEEB"
                    }
                    contains(other = "HOLD", ignoreCase = true) || contains(
                        other = "CANCEL",
                        ignoreCase = true
                    ) || contains(
                        other = "REJECTED",
                        ignoreCase = true
                    ) -> {
                        "#FF0000"
                    }
                    contains(other = "BILLED", ignoreCase = true) || contains(
                        other = "SHIPPED",
                        ignoreCase = true
                    ) || contains(
                        other = "DELIVER",
                        ignoreCase = true
                    ) -> {
                        "#FFFF00"
                    }
                    contains(other = "COMPLETED", ignoreCase = true) -> {
                        "#00FF00"
                    }
                    else -> "#FFFFFF"
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): OrderListViewHolder {
            // create a new view
            val view = parent.inflate(R.layout.item_order)
            return OrderListViewHolder(
                view
            )
        }

        override fun onBindViewHolder(holder: OrderListViewHolder, position: Int) {
            val order = data[position]
            holder.bindOrderList(order)
            // The `!!` calls throw if item_order lacks the status or statusHistory view.
            holder.itemView.findViewById<TextView>(R.id.status)!!.setOnClickListener {
                onStatusClick(data[position], position)
            }
            holder.itemView.setOnClickListener { itemClick(data[position]) }
            holder.itemView.findViewById<ImageButton>(R.id.statusHistory)!!.setOnClickListener {
                onHistoryClick(data[position].transaction_id)
            }
        }

        override fun getItemCount() = data.size

    }

    override fun showMessage(messageResId: Int) {

    }

    override fun isProcessing(isLoading: Boolean) {

    }

    override fun getLayout(): Int {
        return R.layout.activity_customer_detail_view
    }

    override fun getMenu(): Int {
        return 0
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openGallery() {
        // Request code 1002 is matched in onActivityResult.
        startActivityForResult(IntentUtil.getPickImageIntent(this), 1002)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The PermissionsDispatcher-generated extension runs openGallery when the storage
        // permission was granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other codes, or a result that is not OK, are ignored.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Any exception inside, including a failing `!!`, goes to the handler, which shows the
            // failure toast.
            GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ ->
                toast("Failed to add remark's Image")
            }) {
                val newFile =
                    if (data?.data == null) {
                        val imagePath = IntentUtil.mImagePath ?: ""
                        compressImageFile(imagePath, uri = IntentUtil.imageUri!!)
                        imagePath
                    } else {
                        IntentUtil.imageUri = data.data
                        compressImageFile(
                            IntentUtil.imageUri?.path!!,
                            false,
                            IntentUtil.imageUri!!
                        )
                    }
                val file = File(newFile)
                IntentUtil.imageUri = Uri.fromFile(file)
                // Shows the chosen path in the open remarks dialog, if there is one.
                remarksDialog?.findViewById<TextView>(R.id.filePath)?.text = newFile
                if (hasConnection()) {
                    remarksDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.show()
                    // The upload result arrives in uploadFileResponse, which stores
                    // selectedImagePath for the change-status click.
                    mViewModel.uploadPhoto(
                        SessionManager.getOrganizationId(this@CustomerDetailViewActivity),
                        IntentUtil.createFormData(file)
                    )
                } else {
                    toast(R.string.err_internet)
                }
            }
        }
    }

    override fun onCategorySelected(category: CategoryListResponse.Category) {
        lifecycleScope.launch(Dispatchers.Main) {
            // This calls RealmOperations directly inside the main-dispatcher coroutine, not
            // through the IO wrapper.
            val b = RealmOperations.getLocalBrandsByCategory(category.category_id)
            if (b.isEmpty()) {
                // When nothing is cached, the network response goes to
                // getBrandWithCategoryListResponse, which caches the brands and opens the dialog.
                mViewModel.getBrandListByCategoryId(
                    SessionManager.getOrganizationId(this@CustomerDetailViewActivity),
                    category.category_id
                )
            } else {
                BrandDialogFragment.newInstance(category.category_id.toString(), b, this@CustomerDetailViewActivity)
                    .show(supportFragmentManager, "brand")
            }
        }

    }

    /**
     * Reads cached brands for a category on the IO dispatcher.
     */
    suspend fun getLocalBrandsByCategory(categoryId: Int): java.util.ArrayList<BrandWithCategoryList.BrandWithCategory> =
        withContext(Dispatchers.IO) {
            RealmOperations.getLocalBrandsByCategory(categoryId)
        }

    /**
     * Saves brands for a category on the IO dispatcher. The category id arrives as a String here.
     */
    suspend fun saveBrandsByCategoryInDB(
        categoryId: String,
        brands: List<BrandWithCategoryList.BrandWithCategory>
    ) {
        withContext(Dispatchers.IO) {
            RealmOperations.saveBrandsByCategoryInDB(categoryId, brands)
        }
    }

    /**
     * Checks the cache behind the redeem dialog's progress bar. On a miss it requests brands from
     * the network, and otherwise it opens OfferListActivity's brand dialog.
     */
    private fun showBrandList(categoryId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            singleProductDialogProgress?.show()
            val local = getLocalBrandsByCategory(categoryId)
            singleProductDialogProgress?.gone()
            if (local.isEmpty()) {
                singleProductDialogProgress?.show()
                mViewModel.getBrandListByCategoryId(
                    SessionManager.getOrganizationId(this@CustomerDetailViewActivity),
                    categoryId,
                    false
                )
            } else {
                OfferListActivity.BrandDialogFragment.newInstance(
                    categoryId.toString(),
                    local
                ).show(supportFragmentManager, "brand")
            }
        }
    }

    override fun onBrandSelected(
        categoryId: String,
        brand: BrandWithCategoryList.BrandWithCategory
    ) {
        Log.d("TAG", "onBrandSelected: $categoryId ${brand.brand_id}")
        orderListProgress.show()
        toast("Please wait...")
        // The result goes to productListByCatIdBrandIdResponse, which opens the product dialog.
        mViewModel.productListByCategoryIdAndBrandId(
            SessionManager.getOrganizationId(this),
            categoryId,
            brand.brand_id.toString()
        )
    }

    override fun onProductSelected(product: ProductList.Product) {
        // In redeem mode the product fills the open redeem dialog. The `icon!!` relies on
        // createOfferForSingleProduct having assigned the dialog views when it set redeem to 1.
        if (redeem == 1) {

            ll_product?.show()
            productId = product.productId
            title?.text = product.product_name
            Glide.with(this).load(product.image)
                .placeholder(R.drawable.placeholder)
                .into(icon!!)
        } else {
            // Demo mode reuses the remarks layout: the image button is hidden and the labels are
            // changed.
            val demoDialog = Dialog(this)
            demoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            demoDialog.setContentView(
                R.layout.dialog_remarks_with_image
            )
            demoDialog.setCanceledOnTouchOutside(false)
            val width = (resources.displayMetrics.widthPixels * 0.99).toInt()
            demoDialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
            val etRemarks = demoDialog.findViewById<EditText>(R.id.etRemarks)!!
            etRemarks.hint = "Enter your remarks on demo with customer (Optional)"
            demoDialog.findViewById<TextView>(R.id.cancel_dialog)?.setOnClickListener {
                demoDialog.dismiss()
            }
            demoDialog.findViewById<TextView>(R.id.status)?.text = "Product: ${product.product_name}"
            demoDialog.findViewById<TextView>(R.id.btnAddImage)?.gone()
            demoDialog.findViewById<TextView>(R.id.title)?.text = "Register Demo"
            demoDialog.findViewById<TextView>(R.id.changeStatus)?.let {
                it.text = "Register"
                it.setOnClickListener {
                    // The button is disabled as soon as it is pressed, so one dialog sends at most
                    // one request.
                    it.isEnabled = false
                    // The result is reported by the registerCustomerDemoResponse observer.
                    mViewModel.registerCustomerDemo(
                        RegisterCustomerDemoRequest(
                            customer.userId,
                            product.productId,
                            etRemarks.text.toString(),
                            SessionManager.getOrganizationIdInt(this)
                        )
                    )
                    demoDialog.dismiss()
                }
            }
            demoDialog.show()
        }
    }

    override fun onOrderSelected(brand: OrderHistory.Order) {
        brand.let {
            // toInt throws if transaction_id is not numeric. The parsed value is what the redeem
            // submit checks against 0.
            orderId = it.transaction_id.toInt()
            ll_order?.show()
            orderName?.text = "Order ID: ${it.transaction_id}"
            noOfItems?.text = "#${it.products.size} ITEMS"
            if (it.products.isNotEmpty()) {
                // The first product is labelled with the same met_key_value rules the order rows
                // use: color and storage for three values, storage alone for one non-empty
                // storage, and the plain name otherwise.
                if ((it.products[0].met_key_value?.size ?: 0) == 3) {
                    productName?.text =
                        "${it.products[0].product_name} (${it.products[0].met_key_value?.get(1)?.color ?: ""},${
                            it.products[0].met_key_value?.get(0)?.storage ?: ""
                        })... "

                } else {
                    if ((it.products[0].met_key_value?.size ?: 0) == 1 && it.products[0].met_key_value?.get(
                            0
                        )?.storage.isNullOrEmpty()
                            .not()
                    ) {
                        productName?.text =
                            "${it.products[0].product_name} (${it.products[0].met_key_value?.get(0)?.storage ?: ""})..."
                    } else {
                        productName?.text =
                            "${it.products[0].product_name}..."
                    }
                }
            }
            status?.text = brand.status
        }
    }
}
