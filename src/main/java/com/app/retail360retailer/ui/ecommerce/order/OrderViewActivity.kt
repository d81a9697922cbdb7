/*
 * Shows one order passed in through the launching intent, lists its products with a computed
 * total, and lets the user change the order's status. A status change runs in steps: tapping the
 * status card reads the stored statuses from Realm on an IO thread, offers them in a single-choice
 * dialog, then opens a remarks dialog where an image can be picked, compressed and uploaded before
 * the update is sent through the view model. Results come back through LiveData observers
 * registered in bindViews. The remarksDialog, selectedImagePath and isUploadingImage fields link
 * the dialog, the image-pick result and the upload observer.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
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
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.call
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ext.whatsApp
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList.Order
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList.OrderStatus
import com.app.retail360retailer.ui.ecommerce.order.data.UpdateOrderStatus
import com.app.retail360retailer.ui.ecommerce.realm.DBOrderStatus
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import io.realm.Realm
import java.io.File
import java.text.DecimalFormat
import java.util.ArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates openGalleryWithPermissionCheck and the two-argument
 * onRequestPermissionsResult extension used below from this annotation and the one on openGallery.
 */
@RuntimePermissions
class OrderViewActivity : BaseViewModelActivity<EcommerceViewModel>() {

    /**
     * Set once in bindViews from the intent extra and read by every later handler, so nothing may
     * touch it before bindViews runs.
     */
    private lateinit var order: Order
    /**
     * Replaced each time askForRemarksAndImage runs; the upload observer and onActivityResult
     * reach its views through null-safe calls, so they do nothing before the first dialog exists.
     */
    private var remarksDialog: Dialog? = null
    /**
     * Server path of the uploaded remark image, empty when there is none; it is reset when the
     * dialog opens, set by the upload observer and sent with the status update.
     */
    private var selectedImagePath: String = ""
    /**
     * True from the start of an upload until its response arrives; while it is set, the
     * change-status button refuses to send.
     */
    private var isUploadingImage = false
    override fun getLayout() = R.layout.activity_order_view

    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun getMenu() = 0

    /**
     * Observers are registered before the order is read, so responses for this activity are
     * handled from the start.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // Every upload response, success or failure, hides the dialog's spinner and clears the
        // upload flag; only the first returned file path is kept, and a null response clears the
        // path so no stale image is sent.
        mViewModel.uploadFileResponse.observe(this, Observer {
            remarksDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.gone()
            isUploadingImage = false
            if (it != null) {
                selectedImagePath = it.responseList[0].filePath
            } else {
                selectedImagePath = ""
                Toast.makeText(this, "Failed to add remark's Image", Toast.LENGTH_SHORT).show()
            }
        })
        // The response value is the new status text, shown directly in the header.
        mViewModel.updateOrderStatusResponse2.observe(this, Observer {
            if (it != null) {
                findViewById<TextView>(R.id.txtStatus)!!.text = "Status: $it"
                Toast.makeText(this, "status updated successfully", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Failed to update status", Toast.LENGTH_SHORT).show()
            }
        })
        // A null or empty history only shows a toast; otherwise the list is handed to a dialog
        // fragment.
        mViewModel.getOrderStatusHistoryListResponse.observe(this, Observer {
            if (it == null || it.historyList.isEmpty()) {
                Toast.makeText(this, "No Status Found", Toast.LENGTH_SHORT).show()
                return@Observer
            }
            StatusHistoryDialogFragment.newInstance(
                it.historyList
            ).show(supportFragmentManager, "history")
        })
        // The intent must carry a Parcelable Order under "data"; the `!!` throws if it is absent.
        order = intent.getParcelableExtra("data")!!
        findViewById<TextView>(R.id.txtStatus)!!.text = "Status: ${order.status}"

        // Remarks are written into this same view, so they are visible only when redeem_point is
        // above zero.
        if (order.redeem_point > 0) {
            findViewById<TextView>(R.id.redeemAmount)!!.show()
        } else {
            findViewById<TextView>(R.id.redeemAmount)!!.gone()
        }
        if (order.remarks.isNullOrEmpty()) {
            findViewById<TextView>(R.id.redeemAmount)!!.text =
                "Redeemed Loyalty Point: ${order.redeem_point}"
        } else {
            findViewById<TextView>(R.id.redeemAmount)!!.text =
                "Redeemed Loyalty Point: ${order.redeem_point}\nRemarks: ${order.remarks}"
        }

        findViewById<ImageButton>(R.id.back)!!.setOnClickListener {
            onBackPressed()
        }
        // The title falls back to the phone number when the first name is empty.
        val txtTitle = (if (order.first_name.isEmpty()) order.phoneno
        else order.first_name)

        findViewById<TextView>(R.id.toolbar_app_icon)!!.text = txtTitle.toString()

        // The timestamp is parsed as yyyy-MM-dd HH:mm:ss and shown as dd MMM yyyy,hh:mm a; when it
        // is empty, the parentheses hold only the order ID.
        findViewById<TextView>(R.id.toolbar_order_id)!!.text =
            "(Order ID: ${order.transaction_id}${if (order.last_update_ts.isNotEmpty()) "Time: ${order.last_update_ts.toDate("yyyy-MM-dd HH:mm:ss").toPattern("dd MMM yyyy,hh:mm a")}"
            else ""})"
        setupDelivaryInfo()
        var total = 0.0
        order.products.map {
            // Each line's qty × price is added in full, so 3 × 199.5 adds 598.5 and the total
            // matches the sum of the shown line amounts.
            total += it.qty * it.after_discounted_price
        }.also {
            // "0.##" keeps at most two decimals and drops trailing zeros, so 598.5 shows as
            // "598.5" and 600.0 as "600".
            findViewById<TextView>(R.id.totalValue)!!.text = "Total: ₹ ${DecimalFormat("0.##").format(total)}"
        }

        findViewById<RecyclerView>(R.id.itemList)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@OrderViewActivity)
            adapter = OrderItemAdapter(order.products as ArrayList<Order.OrderedProduct>)
        }
        findViewById<CardView>(R.id.ll_status)!!.setOnClickListener {
            // Launched on Main so the status dialog is built on the UI thread once the IO read in
            // getLocalOrderStatus has switched back.
            lifecycleScope.launch(Dispatchers.Main) {
                updateOrderStatus(getLocalOrderStatus())
            }
        }
        findViewById<TextView>(R.id.sendWhatsapp)!!.setOnClickListener {
            this.whatsApp(order.phoneno, "")
        }
        findViewById<TextView>(R.id.sendCall)!!.setOnClickListener {
            this.call(order.phoneno)
        }
        findViewById<TextView>(R.id.deliverNow)!!.setOnClickListener {
            Toast.makeText(this, R.string.feature_not_available, Toast.LENGTH_SHORT).show()
        }
        findViewById<TextView>(R.id.statusHistory)!!.setOnClickListener {
            mViewModel.getOrderStatusHistoryList(order.transaction_id)
        }
    }

    /**
     * Reads every DBOrderStatus row on the IO dispatcher and copies its fields into plain
     * OrderStatus objects inside the transaction, because managed Realm objects cannot be used
     * once `use` closes the instance or on another thread.
     */
    suspend fun getLocalOrderStatus(): ArrayList<OrderStatus> = withContext(Dispatchers.IO) {
        Realm.getDefaultInstance().use { realm ->
            return@withContext ArrayList<OrderStatus>().apply {
                realm.executeTransaction {
                    it.where(DBOrderStatus::class.java).findAll().map { obj ->
                        add(OrderStatus(obj.getOrder_status_id(), obj.getOrder_status(), obj.getCount()))
                    }
                }
            }
        }
    }

    /**
     * Turns the statuses into their display names and shows them in a single-choice dialog;
     * because waitForPositiveButton is true, the selection callback fires only when "Change" is
     * pressed, and it then opens the remarks dialog for the chosen text.
     */
    fun updateOrderStatus(localOrderStatus: ArrayList<OrderStatus>) {
        val list = arrayListOf<String>()
        // The first stored status is never offered as a choice and is removed from the caller's
        // list when the list is not empty.
        if (localOrderStatus.isNotEmpty()) localOrderStatus.removeAt(0)
        localOrderStatus.map {
            list.add(it.order_status)
        }
        MaterialDialog(this).show {
            title(text = "Change Status")
            listItemsSingleChoice(
                items = list,
                waitForPositiveButton = true
            ) { _, _, text ->
                askForRemarksAndImage(text.toString())
            }
            positiveButton(text = "Change") {
                it.dismiss()
            }
            negativeButton(text = "Cancel") {
                it.dismiss()
            }
        }
    }

    /**
     * Joins name parts and address fields with single spaces, so an empty field leaves a double
     * space.
     */
    private fun setupDelivaryInfo() {
        findViewById<TextView>(R.id.fullName)!!.text =
            "${order.first_name} ${order.last_name}"
        findViewById<TextView>(R.id.phoneno)!!.text = order.phoneno
        findViewById<TextView>(R.id.address)!!.text = "${order.address_line_1} ${order.address_line_2} ${order.city} ${order.state} ${order.country} ${order.pincode}"
    }

    /**
     * Shows or hides the page-level spinner when the base activity reports loading state.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            findViewById<ProgressBar>(R.id.orderViewProgress)!!.show()
        else
            findViewById<ProgressBar>(R.id.orderViewProgress)!!.gone()
    }

    override fun showMessage(messageResId: Int) {

    }

    /**
     * Builds a fresh remarks dialog for the chosen status and clears selectedImagePath first, so
     * an image from an earlier dialog is never sent with this one.
     */
    private fun askForRemarksAndImage(status: String) {
        selectedImagePath = ""
        remarksDialog = Dialog(this).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_remarks_with_image)
            setCanceledOnTouchOutside(false)
            // The dialog spans 99% of the screen width, truncated to whole pixels: on a 1080 px
            // screen that is 1069.2, giving 1069.
            val widthLp = resources.displayMetrics.widthPixels
            val percentage = .99
            val width = (widthLp * percentage).toInt()
            window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // The remarks field is captured once so the send handler reads its text at click time.
        val etRemarks = remarksDialog!!.findViewById<EditText>(R.id.etRemarks)!!
        remarksDialog?.findViewById<TextView>(R.id.cancel_dialog)?.setOnClickListener {
            remarksDialog!!.dismiss()
        }
        remarksDialog?.findViewById<TextView>(R.id.statusText)?.apply {
            text = "Status: $status"
            setOnClickListener {}
        }
        // The permission-checked call runs openGallery only after storage and camera access are
        // granted.
        remarksDialog?.findViewById<TextView>(R.id.btnAddImage)?.setOnClickListener {
            openGalleryWithPermissionCheck()
        }
        // Sends the status, the uploaded image path (empty when no image was uploaded) and the
        // remarks, then closes the dialog at once; success or failure is reported later by the
        // updateOrderStatusResponse2 observer.
        remarksDialog?.findViewById<TextView>(R.id.changeStatus)?.setOnClickListener {
            if (isUploadingImage) {
                Toast.makeText(this, "Please wait for the image to upload", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            mViewModel.updateOrderStatus2(
                UpdateOrderStatus(status, selectedImagePath, etRemarks.text.toString()),
                order.transaction_id
            )
            remarksDialog!!.dismiss()
        }
        remarksDialog?.show()
    }

    /**
     * Request code 1002 is what onActivityResult matches to recognise the picked or captured
     * image.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun openGallery() {
        startActivityForResult(IntentUtil.getPickImageIntent(this), 1002)
    }

    /**
     * Passes the result to the generated handler, which calls openGallery when the permissions
     * were granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Handles only code 1002 with RESULT_OK; the work runs in a main-thread coroutine whose
     * exception handler turns any failure into a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
                Toast.makeText(
                    this@OrderViewActivity,
                    throwable.localizedMessage ?: getString(R.string.some_err),
                    Toast.LENGTH_SHORT
                ).show()
            }) {
                // A null data URI is treated as a camera capture; otherwise the gallery URI is
                // stored in IntentUtil and the compressed file's path is used for the upload.
                val imageToUploadURI: String = if (data?.data == null) {
                    // Camera capture: the captured file path is uploaded after compression
                    val imagePath = IntentUtil.mImagePath ?: ""
                    this@OrderViewActivity.compressImageFile(
                        imagePath,
                        uri = IntentUtil.imageUri!!
                    )
                    // The compression result is not used on this branch; the original capture path
                    // is what gets uploaded.
                    imagePath
                } else {
                    IntentUtil.imageUri = data.data
                    this@OrderViewActivity.compressImageFile(
                        IntentUtil.imageUri?.path!!,
                        false,
                        IntentUtil.imageUri!!
                    )
                }
                val imageFile = File(imageToUploadURI)
                // IntentUtil.imageUri is left pointing at the file that is about to be uploaded.
                IntentUtil.imageUri = Uri.fromFile(imageFile)
                remarksDialog?.findViewById<TextView>(R.id.filePath)?.text = imageToUploadURI

                // The upload starts only when a connection is available; the spinner and the flag
                // set here are cleared by the uploadFileResponse observer.
                if (hasConnection(this@OrderViewActivity)) {
                    remarksDialog?.findViewById<ProgressBar>(R.id.progress_bar)
                        ?.show()
                    isUploadingImage = true
                    mViewModel.uploadPhoto(
                        SessionManager.getOrganizationId(this@OrderViewActivity),
                        IntentUtil.createFormData(
                            imageFile
                        )
                    )
                } else {
                    Toast.makeText(
                        this@OrderViewActivity,
                        R.string.err_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Shows one row per ordered product; it holds no state beyond the list it was given.
     */
    class OrderItemAdapter(private val data: ArrayList<Order.OrderedProduct>) :
        RecyclerView.Adapter<OrderItemAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_invoice_order))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindOrderItem(data[position])
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindOrderItem(orderedProduct: Order.OrderedProduct) {
                // Glide shows the placeholder drawable when the product image fails to load.
                Glide.with(itemView.getCtx()).load(orderedProduct.product_image)
                    .error(R.drawable.placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.productImage)!!)
                itemView.findViewById<TextView>(R.id.originalPrice)!!.text =
                    "Original Price: ₹${orderedProduct.actual_price}"
                itemView.findViewById<TextView>(R.id.discountValue)!!.text =
                    "Discounted Price: ₹${orderedProduct.after_discounted_price}"
                itemView.findViewById<TextView>(R.id.quantity)!!.text =
                    "Quantity: ${orderedProduct.qty}"
                // Colour, storage and RAM each become empty when met_key_value or that field is
                // null, so a product with no variant data shows as "Name (,,)".
                itemView.findViewById<TextView>(R.id.productNameWithInfo)!!.text =
                    "${orderedProduct.product_name} (${orderedProduct.met_key_value?.color ?: ""},${orderedProduct.met_key_value?.storage
                        ?: ""},${orderedProduct.met_key_value?.ram ?: ""})"

                // The line amount is price × quantity, so a price of 199.5 with quantity 3 shows
                // "₹ 598.5", and the detail line below shows "(3*199.5)".
                itemView.findViewById<TextView>(R.id.mItemAmount)!!.text =
                    "₹ ${orderedProduct.after_discounted_price * orderedProduct.qty}"
                itemView.findViewById<TextView>(R.id.mItemAmountDtls)!!.text =
                    "(${orderedProduct.qty}*${orderedProduct.after_discounted_price})"
            }
        }
    }

}
