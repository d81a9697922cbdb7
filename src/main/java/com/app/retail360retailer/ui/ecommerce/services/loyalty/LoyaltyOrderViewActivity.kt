/*
 * Shows one loyalty order's details and lets the user change its status, adding remarks and an
 * optional image. bindViews first sets up observers on the EcommerceViewModel responses, then
 * reads the customer and ids from the launching intent and requests the order details. The
 * order-details observer fills the screen, stores transactionId and attaches every action handler.
 * A status change starts at the status card: statuses are read from Realm on the IO dispatcher,
 * one is picked in a single-choice dialog, and the remarks dialog sends it with transactionId and
 * selectedImagePath. A picked image is compressed and uploaded, and only the upload observer fills
 * selectedImagePath, so the image is sent only if its upload finished before Change is tapped.
 */
package com.app.retail360retailer.ui.ecommerce.services.loyalty

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.loyalty.orderdetails.CustomerProduct
import com.app.retail360retailer.api.ecommerce.data.loyalty.orderdetails.GetOrderDetails
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.call
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.whatsApp
import com.app.retail360retailer.ui.ecommerce.order.StatusHistoryDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusHistoryList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import com.app.retail360retailer.ui.ecommerce.order.data.UpdateOrderStatus
import com.app.retail360retailer.ui.ecommerce.realm.DBOrderStatus
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import io.realm.Realm
import java.io.File
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.item_invoice_order.view.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class LoyaltyOrderViewActivity : BaseViewModelActivity<EcommerceViewModel>() {
    /**
     * Read from the "Customer" intent extra before the order-details observer is registered, so it
     * is set by the time that observer reads it.
     */
    private lateinit var customer: CustomerList.Customer
    /**
     * Stays 0 until an order-details response arrives; it is then sent as a string with each
     * status update.
     */
    var transactionId: Int = 0
    /**
     * Holds the server path of the uploaded remark image. It is set only by the upload observer
     * and reset to empty when the remarks dialog opens or an upload fails; an empty value sends
     * the update with no image.
     */
    private var selectedImagePath: String = ""
    /**
     * Holds the most recently opened remarks dialog. The upload observer and the gallery result
     * look up views in it through safe calls, because it is null until the first status change.
     */
    private var remarksDialog: Dialog? = null

    override fun getMenu(): Int = 0

    override fun getLayout(): Int = R.layout.activity_order_view

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    override fun showMessage(messageResId: Int) {}

    override fun bindViews(savedInstanceState: Bundle?) {
        // Assigned before any observer is registered, because every block below reads mViewModel.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // The dialog's progress bar is hidden on both success and failure. On success, the path of
        // the first returned file becomes the image sent with the next status change.
        mViewModel.uploadFileResponse.observe(this) { uploadFileResponse ->
            if (remarksDialog?.findViewById<ProgressBar>(R.id.progress_bar) != null) {
                remarksDialog?.findViewById<ProgressBar>(R.id.progress_bar)!!.gone()
            }
            if (uploadFileResponse != null) {
                val attachedFile = uploadFileResponse.responseList[0]
                selectedImagePath = attachedFile.filePath
            } else {
                selectedImagePath = ""
                Toast.makeText(this,
                    "Failed to add remark's Image",
                    Toast.LENGTH_SHORT)
                    .show()
            }
        }

        // On success the status label shows the response value itself, not a reloaded order.
        mViewModel.updateOrderStatusResponse2.observe(this, Observer { updateStatusResponse ->
            if (updateStatusResponse != null) {
                findViewById<TextView>(R.id.txtStatus)!!.text = "Status: " + updateStatusResponse
                Toast.makeText(this,
                    "status updated successfully",
                    Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this,
                    "Failed to update status",
                    Toast.LENGTH_SHORT).show()
            }
        })
        // The history dialog opens only for a non-null response with at least one entry; any other
        // response shows a toast.
        mViewModel.getOrderStatusHistoryListResponse.observe(this,
            Observer<OrderStatusHistoryList> { orderStatus ->
                if (orderStatus != null && orderStatus.historyList.isNotEmpty()) {
                    StatusHistoryDialogFragment.newInstance(orderStatus.historyList)
                        .show(supportFragmentManager, "history")
                } else {
                    Toast.makeText(this, "No Status Found", Toast.LENGTH_SHORT).show()
                }
            })

        // The launching intent must carry a "Customer" parcelable, because a missing extra makes
        // this cast throw.
        customer = intent.getParcelableExtra<CustomerList.Customer>("Customer") as CustomerList.Customer

        mViewModel.orderDtlsResponse.apply {
            // Only responses whose attributes.status is "success" change the screen. The click
            // handlers are attached inside this observer, so they exist only after a successful
            // load and use that response's transactionId.
            val orderDetailsObserver = Observer<GetOrderDetails> { orderDetails ->
                if (orderDetails.attributes.status == "success") {
                    findViewById<TextView>(R.id.txtStatus)!!.text =
                        "Status: " + orderDetails.responseList.status
                    // The redeem text is set in both branches but is visible only when the
                    // redeemed points are above zero. Remarks are added on a second line only when
                    // they are non-empty.
                    if (orderDetails.responseList.redeem_point > 0) {
                        findViewById<TextView>(R.id.redeemAmount)!!.show()
                    } else {
                        findViewById<TextView>(R.id.redeemAmount)!!.gone()
                    }
                    if (!orderDetails.responseList.remarks.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.redeemAmount)!!.text =
                            "Redeemed Loyalty Point: " + orderDetails.responseList.redeem_point.toString() + "\nRemarks: " + orderDetails.responseList.remarks
                    } else {
                        findViewById<TextView>(R.id.redeemAmount)!!.text =
                            "Redeemed Loyalty Point: " + orderDetails.responseList.redeem_point
                    }

                    // A successful response must carry a non-null transactionId; the status
                    // update, the header and the history request all depend on it.
                    transactionId = orderDetails.responseList.transactionId!!

                    findViewById<ImageButton>(R.id.back)!!.setOnClickListener { onBackPressed() }
                    // The header shows the phone number when the name is empty. The name itself
                    // must not be null.
                    val name: String? = if (customer.name!!.isEmpty()) {
                        customer.phoneNo
                    } else {
                        customer.name
                    }
                    findViewById<TextView>(R.id.toolbar_app_icon)!!.text = name.toString()
                    findViewById<TextView>(R.id.toolbar_order_id)!!.text =
                        "(Order ID: " + orderDetails.responseList.transactionId
                    setupDelivaryInfo()
                    val customerproducts: List<CustomerProduct> =
                        orderDetails.responseList.customerProduct

                    // Each line total is added with its fractional part kept. Example: qty 3 at
                    // 10.5 adds 31.5.
                    var totalPrice = 0.0
                    for (orderProduct in customerproducts) {
                        totalPrice += orderProduct.qty!!.toDouble() * orderProduct.afterDiscountedPrice!!.toDouble()
                    }
                    // The format keeps at most two decimals and drops trailing zeros: a total of
                    // 31.456 shows "31.46" and 40.0 shows "40".
                    findViewById<TextView>(R.id.totalValue)!!.text = "Total: ₹ " + DecimalFormat("0.##").format(totalPrice)

                    findViewById<RecyclerView>(R.id.itemList)!!.apply {
                        setHasFixedSize(true)
                        layoutManager = LinearLayoutManager(this@LoyaltyOrderViewActivity)
                        adapter =
                            OrderItemAdapter(orderDetails.responseList.customerProduct as ArrayList<CustomerProduct>)
                    }

                    findViewById<CardView>(R.id.ll_status)!!.setOnClickListener {
                        // The coroutine runs on the main thread, so the Realm read suspends onto
                        // IO and the chooser dialog is then built back on main. It is cancelled if
                        // the activity is destroyed.
                        lifecycleScope.launch(Dispatchers.Main) {
                            updateOrderStatus(getLocalOrderStatus())
                        }
                    }

                    findViewById<TextView>(R.id.sendWhatsapp)!!.setOnClickListener {
                        whatsApp(customer.phoneNo!!, "")
                    }

                    findViewById<TextView>(R.id.sendCall)!!.setOnClickListener {
                        call(customer.phoneNo!!)
                    }
                    findViewById<TextView>(R.id.deliverNow)!!.setOnClickListener {
                        Toast.makeText(this@LoyaltyOrderViewActivity,
                            R.string.feature_not_available,
                            Toast.LENGTH_SHORT)
                            .show()
                    }
                    findViewById<TextView>(R.id.statusHistory)!!.setOnClickListener {
                        // The request is keyed by the transactionId string; its result reaches the
                        // history observer registered above.
                        mViewModel.getOrderStatusHistoryList(orderDetails.responseList.transactionId!!.toString())
                    }

                }
            }
            removeObserver(orderDetailsObserver)
            // Tied to the activity lifecycle, so responses are delivered only while the activity
            // is started.
            observe(this@LoyaltyOrderViewActivity, orderDetailsObserver)
        }
        // Details are requested only with a connection; otherwise a toast is shown and the screen
        // stays unfilled. The "userId" and "orderId" extras must be present.
        if (hasConnection()) {
            val userId = intent.getStringExtra("userId")
            val orderId = intent.getStringExtra("orderId")
            mViewModel.orderDetails(userId!!, orderId!!)
        } else {
            Toast.makeText(this,
                R.string.err_internet,
                Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Copies every stored DBOrderStatus row into a plain OrderStatus object. The Realm instance is
     * opened, read and closed within this IO block, and the returned list holds no Realm objects,
     * so the caller can use it on the main thread after the Realm is closed.
     */
    suspend fun getLocalOrderStatus(): ArrayList<OrderStatusList.OrderStatus> =
        withContext(Dispatchers.IO) {
            val mLocalOrderStatusesList: ArrayList<OrderStatusList.OrderStatus> =
                ArrayList<OrderStatusList.OrderStatus>()
            val realm: Realm = Realm.getDefaultInstance()
            realm.executeTransaction { realm ->
                val dbProducts: List<DBOrderStatus> =
                    realm.where(DBOrderStatus::class.java).findAll()
                for (dbOrderStatus in dbProducts) {
                    mLocalOrderStatusesList.add(OrderStatusList.OrderStatus(dbOrderStatus.getOrder_status_id(),
                        dbOrderStatus.getOrder_status(),
                        dbOrderStatus.getCount()))
                }
            }
            // Closed after the transaction on the same thread that opened it; the list already
            // holds copies.
            realm.close()
            mLocalOrderStatusesList
        }

    /**
     * Offers the status names in a single-choice dialog. With waitForPositiveButton set, the
     * selection callback runs only when Change is tapped, and it opens the remarks dialog with the
     * chosen text; Cancel discards the choice. For example, stored statuses A, B, C are offered as
     * B and C.
     */
    fun updateOrderStatus(it: ArrayList<OrderStatusList.OrderStatus>) {
        val mLocalOrderStatusList: ArrayList<String> = ArrayList<String>()
        // The first status, when there is one, is dropped before the list is offered as a choice.
        if (it.isNotEmpty()) it.removeAt(0)
        for (data in it) {
            mLocalOrderStatusList.add(data.order_status)
        }

        MaterialDialog(this).show {
            title(text = "Change Status")

            listItemsSingleChoice(items = mLocalOrderStatusList, waitForPositiveButton = true) { dialog, index, text ->
                askForRemarksAndImage(text.toString())
            }
            positiveButton(text = "Change") { dialog ->
                dialog.dismiss()
            }
            negativeButton(text = "Cancel") { dialog ->
                dialog.dismiss()
            }
        }
    }

    /**
     * Fills the delivery card from the intent customer. The address parts are joined with single
     * spaces, and any null part appears as the text "null" through the string template.
     */
    fun setupDelivaryInfo() {
        findViewById<TextView>(R.id.fullName)!!.text = customer.name
        findViewById<TextView>(R.id.phoneno)!!.text = customer.phoneNo
        findViewById<TextView>(R.id.address)!!.text =
            "${customer.address_line_1} ${customer.address_line_2} ${customer.city} ${customer.state} ${customer.country} ${customer.pinCode}"
    }

    /**
     * Toggles the screen-level progress bar; the remarks dialog's upload bar is handled
     * separately.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) findViewById<ProgressBar>(R.id.orderViewProgress)!!.show()
        else findViewById<ProgressBar>(R.id.orderViewProgress)!!.gone()
    }

    /**
     * Builds a new dialog on each call and replaces remarksDialog. selectedImagePath is cleared so
     * that an image from an earlier dialog is not sent with this status.
     */
    private fun askForRemarksAndImage(status: String) {
        remarksDialog = Dialog(this)
        selectedImagePath = ""
        remarksDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        remarksDialog!!.setContentView(R.layout.dialog_remarks_with_image)
        remarksDialog!!.setCanceledOnTouchOutside(false)
        // The dialog width is 99% of the screen width, and its height wraps its content.
        val width = (resources.displayMetrics.widthPixels * 0.99).toInt()
        remarksDialog!!.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val etRemarks =
            remarksDialog!!.findViewById<EditText>(R.id.etRemarks)!!

        remarksDialog!!.findViewById<TextView>(R.id.cancel_dialog).let { btnCancel ->
            btnCancel?.setOnClickListener {
                remarksDialog!!.dismiss()
            }
        }

        remarksDialog!!.findViewById<TextView>(R.id.txtStatus)?.let { txtStatus ->
            txtStatus.text = "Status: $status"
            txtStatus.setOnClickListener { }
        }

        remarksDialog!!.findViewById<TextView>(R.id.btnAddImage)?.let { btnAddImage ->
            btnAddImage.setOnClickListener {
                // The generated method asks for the storage permissions if needed and calls
                // openGallery once they are granted.
                openGalleryWithPermissionCheck()
            }
        }

        remarksDialog!!.findViewById<TextView>(R.id.changeStatus)?.let {
            it.setOnClickListener {
                // Sends the chosen status, the current selectedImagePath and the remarks text for
                // this transactionId. The dialog closes at once, and the outcome arrives through
                // the updateOrderStatusResponse2 observer.
                mViewModel.updateOrderStatus2(UpdateOrderStatus(status,
                    selectedImagePath,
                    etRemarks.text.toString()),
                    transactionId.toString())
                remarksDialog!!.dismiss()
            }
        }
        remarksDialog!!.show()
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openGallery() {
        // Request code 1002 is the one onActivityResult matches.
        startActivityForResult(IntentUtil.getPickImageIntent(this), 1002)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated handler, which calls openGallery when the permissions
        // were granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1002 is handled; cancelled picks and other requests
        // are ignored.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Any exception in the coroutine below, including the explicit NullPointerExceptions
            // for a missing URI, is printed and shown as a toast.
            val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
                Toast.makeText(this,
                    throwable.localizedMessage ?: getString(R.string.some_err),
                    Toast.LENGTH_SHORT)
                    .show()
            }
            GlobalScope.launch(Dispatchers.Main + exceptionHandler) {
                // A result with no data URI uses the path and URI already stored in IntentUtil;
                // otherwise the returned URI is stored and its path is compressed.
                val mCompressedPath: String = if (data?.data == null) {
                    // the stored image path is kept; the compression result is not used here
                    val mImagePath = IntentUtil.mImagePath ?: ""
                    compressImageFile(mImagePath,
                        uri = IntentUtil.imageUri ?: throw NullPointerException())
                    mImagePath
                } else {
                    IntentUtil.imageUri = data.data
                    compressImageFile(IntentUtil.imageUri!!.path
                            ?: throw NullPointerException(),
                        false,
                        IntentUtil.imageUri ?: throw NullPointerException())
                }

                val mSelectedImage =
                    File(mCompressedPath)
                // IntentUtil.imageUri now points at the file that will be uploaded.
                IntentUtil.imageUri = Uri.fromFile(mSelectedImage)
                remarksDialog?.run {
                    findViewById<TextView>(R.id.filePath)?.let { filePath ->
                        filePath.text = mCompressedPath
                    }
                }
                // Upload happens only with a connection. The dialog's progress bar shown here is
                // hidden by the upload observer when the response arrives.
                if (hasConnection()) {
                    remarksDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.let { uploadProgress ->
                        uploadProgress.show()
                    }
                    mViewModel.uploadPhoto(SessionManager.getOrganizationId(this@LoyaltyOrderViewActivity),
                        IntentUtil.createFormData(mSelectedImage))
                } else {
                    Toast.makeText(this@LoyaltyOrderViewActivity,
                        R.string.err_internet,
                        Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Binds one row per product of the loaded order from the list it was given.
     */
    class OrderItemAdapter(private val data: ArrayList<CustomerProduct>) :
        RecyclerView.Adapter<OrderItemAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_invoice_order))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindOrderItem(data[position])
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            /**
             * The name suffix depends on the meta entries. With two entries it shows color from
             * the second and storage from the first, for example "Phone(Black,64GB)". With one
             * entry that has storage it shows "Phone(64GB)"; otherwise it shows the name alone.
             */
            @SuppressLint("SetTextI18n") fun bindOrderItem(orderedProduct: CustomerProduct) {
                with(itemView) {
                    Glide.with(context).load(orderedProduct.productImage).error(R.drawable.placeholder).into(productImage)
                    originalPrice.text = "Original Price: " + "\u20B9" + orderedProduct.outPrice
                    discountValue.text = "Discounted Price: " + "\u20B9" + orderedProduct.afterDiscountedPrice
                    quantity.text = "Quantity: " + orderedProduct.qty

                    if (orderedProduct.metKeyValue.size == 2) {
                        productNameWithInfo.text =
                            orderedProduct.productName + "(" + orderedProduct.metKeyValue[1].color + "," + orderedProduct.metKeyValue[0].storage + ")"
                    } else {
                        if (orderedProduct.metKeyValue.size == 1 && orderedProduct.metKeyValue[0].storage != null) {
                            productNameWithInfo.text = orderedProduct.productName + "(" + orderedProduct.metKeyValue[0].storage + ")"
                        } else {
                            productNameWithInfo.text = orderedProduct.productName
                        }
                    }

                    // The item amount is the discounted unit price times quantity, with no
                    // truncation, like the total on the screen.
                    mItemAmount.text = "\u20B9 " + orderedProduct.afterDiscountedPrice!! * orderedProduct.qty!!
                    // Shows the breakdown behind the amount, for example "(3*10.5)" for quantity 3
                    // at 10.5.
                    mItemAmountDtls.text = "(" + orderedProduct.qty + "*" + orderedProduct.afterDiscountedPrice + ")"
                }
            }
        }
    }
}
