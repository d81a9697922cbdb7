/*
 * Shows a list of orders for one overview filter, taken from the "data" intent extra, and lets the
 * user change each order's payment status or order status. On every start the view model is asked
 * for the orders, and the response is mapped into OrderList.Order rows for OrderListAdapter. Taps
 * in the adapter open dialogs. A payment change sends a numeric code. An order status change opens
 * a remarks dialog that can attach a photo, which is compressed and handed to UploadFileService;
 * its URL comes back through UploadFileReceiver into selectedImagePath before the update is sent.
 * bindViews must run before onStart, because it creates the receiver that onStart registers and
 * onStop unregisters.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard.overview

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.client.Callback
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.client.results.SignInResult
import com.amazonaws.mobile.client.results.SignInState
import com.amazonaws.mobile.config.AWSConfiguration
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.UpdatePaymentStatusRequest
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.services.UploadFileReceiver
import com.app.retail360retailer.services.UploadFileService
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewOrderResponse
import com.app.retail360retailer.ui.ecommerce.order.OrderListAdapter
import com.app.retail360retailer.ui.ecommerce.order.StatusHistoryDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import com.app.retail360retailer.ui.ecommerce.order.data.UpdateOrderStatus
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * The annotation makes the library generate openGalleryWithPermissionCheck and the two-argument
 * onRequestPermissionsResult that this class calls.
 */
@RuntimePermissions
class OverviewOrderActivity : BaseViewModelActivity<EcommerceViewModel>(),UploadFileService.UploadCallback {
    /**
     * Holds the remarks dialog that is currently open. onActivityResult and onFileUpdated reach
     * into it to show the file name and the progress bar, and askForRemarksAndImage replaces it
     * each time it runs.
     */
    private var remarksDialog: Dialog? = null
    override fun getLayout(): Int = R.layout.common_list
    override fun getMenu(): Int = 0
    /**
     * The "Today" default is always overwritten in bindViews. The value feeds both the toolbar
     * title and the list request.
     */
    private var filterType: String = "Today"
    private var orgId: String = ""
    /**
     * URL of the uploaded remark image, sent with the order status update. It is reset to ""
     * whenever a remarks dialog opens or an upload fails, and it stays "" until onFileUpdated
     * runs.
     */
    private var selectedImagePath = ""
    /**
     * Shows or hides the shared list progress bar according to the base class's loading flag.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading){
            ViewUtils.show(findViewById<ProgressBar>(R.id.commonListProgress))
        }else{
            ViewUtils.gone(findViewById<ProgressBar>(R.id.commonListProgress))
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR

    }

    /**
     * handleViewModel runs first so mViewModel exists before the adapter callbacks use it.
     * handleAWSInitialisation must run here because onStart registers the receiver it creates.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        handleViewModel()
        handleAWSInitialisation()
        findViewById<ImageButton>(R.id.back)!!.setOnClickListener { onBackPressed() }
        // The !! throws if the activity was started without the "data" extra.
        filterType = intent.getStringExtra("data")!!
        orgId = SessionManager.getOrganizationId(this)
        /**
         * Actionbar
         * */
        findViewById<TextView>(R.id.toolbar_app_icon)!!.text =
            "${filterType.toUpperCase()} Order"
        /***
         *
         * List Data
         * */
        findViewById<RecyclerView>(R.id.commonList)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context!!)
            // The second callback opens the order status dialog, the third requests the status
            // history, and the fourth opens the payment dialog. The two dialog callbacks run in
            // lifecycleScope on Main because they first fetch the local status list.
            adapter = OrderListAdapter(arrayListOf(),
                {orders->
                },
                {selectedOrder, pos ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        // The list returned here is handed over and has its first entry removed by
                        // manageOrderStatusChange.
                        manageOrderStatusChange(selectedOrder, pos, RealmOperations.getLocalOrderStatus())
                    }
                },{
                    // The history result arrives through getOrderStatusHistoryListResponse, which
                    // opens StatusHistoryDialogFragment.
                    mViewModel.getOrderStatusHistoryList(it)
                },{selectedOrder, pos, view ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        managePaymentStatusChange(selectedOrder, pos, RealmOperations.getLocalOrderStatus(),view)
                    }
                })
        }

    }

    /**
     * Lists the entries of R.array.paymentStatus. Because waitForPositiveButton is true, the
     * selection callback fires only when "Change" is pressed. Nothing is sent without a
     * connection.
     */
    fun managePaymentStatusChange(
        selectedOrder: OrderList.Order,
        pos: Int,
        localOrderStatus: ArrayList<OrderStatusList.OrderStatus>,
        view: TextView
    ) {
        /***
         *   create material dialog for status change options
         * */
        MaterialDialog(this).apply {
            title(null, "Change Payment Status")
            listItemsSingleChoice(
                R.array.paymentStatus,
                    waitForPositiveButton = true
                ) { _, index, text ->
                    /**
                     * Set for selected status
                     * */
                    if (hasConnection(this@OverviewOrderActivity)) {
                        val request = UpdatePaymentStatusRequest()
                        // The code sent is index + 1, so picking the third entry (index 2) sends
                        // 3. The reply comes through updatePaymentStatusRequestResponse.
                        request.orderPaymentStatus = index + 1
                        mViewModel.updatePaymentStatus(request,selectedOrder,pos,index + 1)
                    } else {
                        Toast.makeText(
                            this@OverviewOrderActivity,
                            "Please check your internet connection",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            // Pressing this button also triggers the pending single-choice callback above before
            // the dialog closes.
            positiveButton(null, "Change") { dialog ->
                dialog.dismiss()
            }
            negativeButton(null, "Cancel") { dialog ->
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * Wires every LiveData this screen reacts to. Each observer is bound to this activity's
     * lifecycle, so callbacks only arrive while it is started.
     */
    private fun handleViewModel() {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.getOverviewOrderListResponse.observe(this, Observer {
            // A null or empty response only shows a toast and leaves the adapter as it is.
            if (it != null && it.responseList.isNotEmpty()){
                // mapToOrder is a suspend function, so it is launched here. The mapping runs on
                // IO, and addData resumes on Main.
                lifecycleScope.launch(Dispatchers.Main) {
                    adapter.addData(mapToOrder(it.responseList))
                }
            }else{
                Toast.makeText(this, "No Order Found", Toast.LENGTH_SHORT).show()
            }
        })
        mViewModel.getOrderStatusHistoryListResponse.observe(this, Observer {
            if (it != null && it.historyList.isNotEmpty()){
                // Opens the history dialog only when there is at least one entry; otherwise it
                // shows a toast.
                StatusHistoryDialogFragment.newInstance(it.historyList).show(supportFragmentManager,"history")
            }else{
                Toast.makeText(this, "No Status Found", Toast.LENGTH_SHORT).show()
            }
        })

        mViewModel.updatePaymentStatusRequestResponse.observe(this, Observer {
            if(it!=null){
                // The pair's first and second values are passed straight to adapter.updateItem. A
                // null value means the update failed.
                adapter.updateItem(it.first,it.second)
            }else{
                Toast.makeText(this, "Failed to update status", Toast.LENGTH_SHORT).show()
            }
        })
        mViewModel.updateOrderStatusResponse.observe(this, Observer {
            if(it!=null){
                adapter.updateItem(it.first,it.second)
            }else{
                Toast.makeText(this, "Failed to update status", Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Converts overview rows into the adapter's order type on the IO dispatcher. Only the name,
     * price, phone, status, transaction id, timestamp, product name and the two derived codes
     * carry data; every other field gets a fixed empty or zero value.
     */
    suspend fun mapToOrder(responseList: List<OverviewOrderResponse.OverviewOrder>): ArrayList<OrderList.Order> {
        return withContext(Dispatchers.IO) {
            val list = arrayListOf<OrderList.Order>()
            responseList.forEach { order ->
                val paymentStatus =
                    when {
                        // Checks run in order and the first match wins, ignoring case. "Partially
                        // Paid" gives 1 and "Full" gives 2. Any text containing "no", such as "Not
                        // Paid" or "Unknown", gives 3. Unmatched text gives 0.
                        order.order_payment_status.contains("Partial", ignoreCase = true) -> 1
                        order.order_payment_status.contains("Full", ignoreCase = true) -> 2
                        order.order_payment_status.contains("No", ignoreCase = true) -> 3
                        order.order_payment_status.contains("Booked", ignoreCase = true) -> 4
                        else -> 0
                    }
                val deliveryStatus = when {
                    // "Pick" is tested before "Delivery", so a value containing both maps to 1. A
                    // value with neither maps to 0.
                    order.delivery_option.contains("Pick", ignoreCase = true) -> 1
                        order.delivery_option.contains("Delivery", ignoreCase = true) -> 2
                    else -> 0
                }
                // The arguments are positional, so their order must match the OrderList.Order
                // constructor. The timestamp's "T" separator becomes a space, and out_price is
                // converted with toInt().
                val localOrder = OrderList.Order(
                    "",
                    "",
                    order.out_price.toInt(),
                    "",
                    "India",
                    "",
                    order.name,
                    "",
                    "",
                    order.last_update_ts.replace("T", " "),
                    order.phoneno,
                    0,
                    "",
                    order.status,
                    order.transaction_id.toString(),
                    ArrayList<OrderList.Order.OrderedProduct>().apply {
                        // Each overview row becomes an order holding exactly one product, which
                        // carries only the product name.
                        add(
                            OrderList.Order.OrderedProduct(
                                0,
                                0.0f,
                                0,
                                0,
                                "",
                                0,
                                0,
                                "",
                                "",
                                0,
                                order.product_name,
                                0,
                                OrderList.Order.OrderedProduct.MetKeyValue(
                                    "",
                                    "",
                                    ""
                                )
                            )
                        )
                    },
                    deliveryStatus,
                    paymentStatus,
                    0,
                    ""
                )
                list.add(localOrder)
            }
            list
        }

    }

    /**
     * Reloads the list on every start, but only when a connection exists; offline, nothing is
     * requested and no message is shown. The filter is URL-encoded by hand and lowercased, so
     * "Last Week" becomes "last%20week".
     */
    override fun onStart() {
        super.onStart()
        if (hasConnection(this)) {
            // A head-office login (flag "1") loads the whole organisation. Any other value loads
            // only the current store.
            if(SessionManager.getIs_head_office_login(this)=="1"){
                mViewModel.getOverviewOrderList(
                    filterType.replace(" ","%20").toLowerCase(),
                    orgId
                )
            }else{
                mViewModel.getOrderListOfOverviewByStore(
                    filterType.replace(" ","%20").toLowerCase(),
                    orgId, SessionManager.getretail_storeId(this))
            }
        }
        // Paired with the unregister call in onStop, so upload results reach this screen only
        // while it is started.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(mFileUploadReceiver, mFileIntentFilter);
    }

    /**
     * The passed list is modified in place, because its first entry is removed before the labels
     * are built. The chosen label goes to askForRemarksAndImage once "Change" is pressed.
     */
    fun manageOrderStatusChange(
        selectedOrder: OrderList.Order,
        pos: Int,
        localOrderStatus: ArrayList<OrderStatusList.OrderStatus>
    ) {
        /***
         *   create material dialog for status change options
         * */
        val orderStatusList = arrayListOf<String>()
        // ignore first status
        if (localOrderStatus.isNotEmpty()) localOrderStatus.removeAt(0)
        localOrderStatus.forEach {
            orderStatusList.add(it.order_status)
        }
        MaterialDialog(this).apply {
            title(null, "Change Status")
            // The callback receives the label text, not an id, and that text is sent as the new
            // status.
            listItemsSingleChoice(
                items = orderStatusList,
                waitForPositiveButton = true
            ) { _, index, text ->
                /**
                 * Set for selected status
                 * */
                askForRemarksAndImage(
                    status = text.toString(),
                    selectedOrder,
                    pos
                )
            }
            positiveButton(null, "Change") { dialog ->
                dialog.dismiss()
            }
            negativeButton(null, "Cancel") { dialog ->
                dialog.dismiss()
            }
        }.show()
    }


    /**
     * Runs only after all three permissions are granted, when called through
     * openGalleryWithPermissionCheck.
     */
    @NeedsPermission(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    fun openGallery() {
        val openCamera = IntentUtil.getPickImageIntent(this)
        // Request code 1002 must match the branch in onActivityResult.
        startActivityForResult(openCamera, 1002)
    }


    /**
     * Looks the adapter up on every access and casts it. This throws if it is read before
     * bindViews sets the adapter.
     */
    private val adapter get() = findViewById<RecyclerView>(R.id.commonList)!!.adapter as OrderListAdapter

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // NOTE: delegate the permission handling to generated function
        onRequestPermissionsResult(requestCode, grantResults)

    }

    /**
     * Handles only the image picker result with RESULT_OK; any other code or a cancelled pick is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            1002 -> {

                if (resultCode == Activity.RESULT_OK) {

                    // Any exception from compression or path handling is printed and shown as a
                    // toast instead of escaping the coroutine.
                    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                        exception.printStackTrace()
                        Toast.makeText(
                            this,
                            exception.localizedMessage ?: getString(R.string.some_err),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // The launch is not tied to this activity's lifecycle, so it runs to the end
                    // even if the screen stops.
                    GlobalScope.launch(Dispatchers.Main + exceptionHandler) {

                        val imagePath = when {

                            (data?.data == null) -> {

                                // With no data URI the result is treated as a camera capture. It
                                // uses the path and URI that IntentUtil stored beforehand, and the
                                // !! throws if that URI is missing.
                                val capturedPath = IntentUtil.mImagePath ?: ""
                                // the captured image is compressed in place, its path stays the same
                                this@OverviewOrderActivity.compressImageFile(
                                    capturedPath, uri = IntentUtil.imageUri!!
                                )
                                capturedPath
                            }

                            else -> {

                                // For a gallery pick the returned URI is stored in IntentUtil, and
                                // the path returned by compressImageFile is the one used.
                                IntentUtil.imageUri = data.data

                                this@OverviewOrderActivity.compressImageFile(
                                    IntentUtil.imageUri?.path!!,
                                    false, IntentUtil.imageUri!!
                                )
                            }
                        }

                        val file = File(imagePath)

                        // The stored URI is replaced by a file URI, so the dialog's filePath label
                        // shows just the file name.
                        IntentUtil.imageUri = Uri.fromFile(file)
                        remarksDialog?.findViewById<TextView>(R.id.filePath)?.let {
                            it.text = if (IntentUtil.imageUri != null) IntentUtil.imageUri?.lastPathSegment
                                ?: "" else ""
                        }
                        // Online, the progress bar is shown and the upload is queued.
                        // onFileUpdated or onFileUpdateError later hides the bar or resets the
                        // path. Offline, only a toast appears and selectedImagePath stays "".
                        if(hasConnection( this@OverviewOrderActivity)){
                            remarksDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.let {
                                ViewUtils.show(it)
                            }
                            UploadFileService.enqueueWork(this@OverviewOrderActivity, imagePath)
                        }else{
                            Toast.makeText(this@OverviewOrderActivity,R.string.err_internet,Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
    /**
     * Builds a fresh dialog on each call. The width is 99% of the screen, so a 1080 px screen
     * gives 1069 px after truncation.
     */
    private fun askForRemarksAndImage(status: String, order: OrderList.Order, position: Int) {
        /**
         * Reset previous values
         * */
        selectedImagePath = ""
        remarksDialog = Dialog(this@OverviewOrderActivity)
        remarksDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        remarksDialog?.setContentView(R.layout.dialog_remarks_with_image)
        remarksDialog?.setCanceledOnTouchOutside(false)
        val width = (resources.displayMetrics.widthPixels * 0.99).toInt()
        remarksDialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val remarks: EditText = remarksDialog?.findViewById(R.id.etRemarks)!!
        remarksDialog?.findViewById<TextView>(R.id.cancel_dialog)?.setOnClickListener {
            remarksDialog?.dismiss()
        }
        // This label starts with the chosen status and is overwritten with the file name once an
        // image is picked.
        remarksDialog?.findViewById<TextView>(R.id.filePath)?.let {
            it.text = "Status: $status"
            it.setOnClickListener {

            }
        }
        remarksDialog?.findViewById<TextView>(R.id.btnAddImage)?.setOnClickListener {
            openGalleryWithPermissionCheck()
        }
        // Sends whatever selectedImagePath holds at tap time. That is "" if no image was added or
        // its upload has not finished. The result arrives through updateOrderStatusResponse.
        remarksDialog?.findViewById<TextView>(R.id.changeStatus)?.setOnClickListener {
            mViewModel.updateOrderStatus(UpdateOrderStatus(status,selectedImagePath,remarks.text.toString()),order,position)
            remarksDialog?.dismiss()
        }
        remarksDialog?.show()
    }

    /**
     * Called through UploadFileReceiver when the upload succeeds; the returned URL becomes the
     * image sent with the status change.
     */
    override fun onFileUpdated(fileURL: String, message: String, extraFlag: String) {
        remarksDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.let {
            ViewUtils.gone(it)
        }
        selectedImagePath = fileURL
    }

    /**
     * Clears the path so a failed upload is never sent with the status update.
     */
    override fun onFileUpdateError(message: String, extraFlag: String) {
        selectedImagePath = ""
        Toast.makeText(this,"Failed to add remark's Image\n$message",Toast.LENGTH_SHORT).show()
    }

    /**
     * Undoes the registration from onStart.
     */
    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(mFileUploadReceiver);
    }

    /**
     * AWS
     * */
    private lateinit var mFileUploadReceiver: UploadFileReceiver
    private lateinit var mFileIntentFilter: IntentFilter
    /**
     * Creates the upload receiver and its action filter, which are used in onStart and onStop,
     * then initialises AWSMobileClient from the app's configuration.
     */
    private fun handleAWSInitialisation() {
        mFileUploadReceiver = UploadFileReceiver(this)
        // Only broadcasts with exactly this action string are delivered to mFileUploadReceiver.
        mFileIntentFilter = IntentFilter("com.app.retail360retailer:BROADCAST_UPDATE_FILE")
        AWSMobileClient.getInstance()
            .initialize(this, AWSConfiguration(this), object : Callback<UserStateDetails> {
                override fun onResult(result: UserStateDetails) {
                    val TAG = "TAG"
                    when (result.userState) {
                        // If already signed in, this only logs. If signed out, it signs in with a
                        // fixed account, and the sign-in state is examined on the UI thread.
                        UserState.SIGNED_IN ->
                            Log.d(TAG, "AWS SIGNED IN")
                        UserState.SIGNED_OUT ->
                            AWSMobileClient.getInstance().signIn("retailer_user",
                                "YOUR_PASSWORD", null, object :Callback<SignInResult> {
                                    override fun onResult(signInResult: SignInResult) {
                                        ThreadUtils.runOnUiThread(Runnable {
                                            signInResult.signInState?.let { state ->
                                                val signInState: SignInState = state
                                                when (signInState) {

                                                    SignInState.DONE -> {
                                                    }
                                                    SignInState.SMS_MFA -> {
                                                    }
                                                    SignInState.NEW_PASSWORD_REQUIRED -> {
                                                    }
                                                    else -> {
                                                    }
                                                }

                                            }

                                        })
                                    }

                                    override fun onError(e: Exception) {
                                    }
                                })
                        else -> {
                        }
                    }
                }

                override fun onError(e: Exception) {
                }
            })
    }

}
