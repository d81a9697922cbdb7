/*
 * Searches orders by free text and shows the paged results in an OrderListAdapter. From that list
 * the user can open an order, view its status history, change its payment status, or change its
 * order status with remarks and an optional uploaded image. Each text change cancels the current
 * Retrofit call, resets paging and enqueues a new search with this activity as the callback.
 * Scrolling enqueues the next page until page_count is reached. The image is compressed and sent
 * to UploadFileService, which reports back through a broadcast receiver registered between onStart
 * and onStop. The view model's LiveData observers then apply status changes to the adapter row.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Window
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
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
import com.amazonaws.mobile.client.UserState
import com.amazonaws.mobile.client.UserStateDetails
import com.amazonaws.mobile.client.results.SignInResult
import com.amazonaws.mobile.config.AWSConfiguration
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.UpdatePaymentStatusRequest
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.services.UploadFileReceiver
import com.app.retail360retailer.services.UploadFileService
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import com.app.retail360retailer.ui.ecommerce.order.data.UpdateOrderStatus
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.ui.ecommerce.services.customer.PaginationScrollListener
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException

@RuntimePermissions
class SearchOrderActivity : BaseViewModelActivity<EcommerceViewModel>(),
        Callback<OrderList>,
        UploadFileService.UploadCallback {
    /**
     * Replaced by the session's organisation id in bindViews before any call is built.
     */
    private var orgId: String = "0"
    /**
     * -1 means the page count is not yet known; onResponse fills it from the first response after
     * each reset.
     */
    var totalPage = -1
    /**
     * 1-based page of the current search, incremented by the scroll listener.
     */
    var startPage = 1
    /**
     * The current query with spaces encoded, reused for every page of the same search.
     */
    var searchKey = ""
    /**
     * Always the most recent call, so a new keystroke can cancel it; it must be assigned before
     * the text watcher can fire.
     */
    private lateinit var baseCall: Call<OrderList>
    /**
     * URL returned by the upload service, sent with the status change; empty means no image.
     */
    private var selectedImagePath: String = ""
     /**
      * The open remarks dialog; upload progress and the picked file name are written into its
      * views.
      */
     private var remarksDialog : Dialog? = null

     /**
     * Intent filter used to filter out the incoming broadcast intents from the UploadFileService.
     */
    private lateinit var mFileIntentFilter: IntentFilter
    /**
     * Receiver registered with this activity to get the response from UploadFileService.
     */
    private lateinit var mFileUploadReceiver: UploadFileReceiver


    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(findViewById<ProgressBar>(R.id.exchange_progress))
        } else {
            ViewUtils.gone(findViewById<ProgressBar>(R.id.exchange_progress))
        }
    }

    override fun getLayout() = R.layout.activity_search_exchange

    override fun getMenu(): Int = 0


    override fun showMessage(messageResId: Int) {

    }


    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    /**
     * The first call built here uses an empty key and is not enqueued, so the list stays empty
     * until the user types.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        handleViewModel()
        // Creates the upload receiver and filter that onStart registers, so this must run before
        // the activity starts.
        handleAWSInitialisation()

        findViewById<ImageButton>(R.id.back)!!.setOnClickListener { onBackPressed() }

        val api = AWSEcommerceAPI.getInstance()
        orgId = SessionManager.getOrganizationId(this)
        baseCall =
                if (SessionManager.getIs_head_office_login(this) == "1") {
                    api.cancellableSearchInOrder(searchKey, orgId, startPage)
                } else {
                    api.cancellableSearchInOrderBYStore(searchKey, orgId, SessionManager.getretail_storeId(this), startPage)
                }
        findViewById<RecyclerView>(R.id.exchangeList)!!.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SearchOrderActivity)
            // Both status callbacks fetch the local order statuses in a main-thread coroutine tied
            // to the activity lifecycle, so no dialog is shown after it is destroyed.
            adapter = OrderListAdapter(arrayListOf(),
                    this@SearchOrderActivity::manageOrderClick,
                    { order, position ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            manageOrderStatusChange(order, position, RealmOperations.getLocalOrderStatus())
                        }
                    },
                    { mViewModel.getOrderStatusHistoryList(it) },
                    { order, position, textview ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            managePaymentStatusChange(order, position, RealmOperations.getLocalOrderStatus(), textview)
                        }
                    }
            )

            addOnScrollListener(object : PaginationScrollListener(LinearLayoutManager(this@SearchOrderActivity)) {
                override fun loadMoreItems() {
                    // With page_count 3, pages 2 and 3 are requested and the equality then stops
                    // further loads.
                    if (startPage != totalPage) {
                        startPage++
                        baseCall = if (SessionManager.getIs_head_office_login(this@SearchOrderActivity) == "1") {
                            api.cancellableSearchInOrder(searchKey, orgId, startPage)
                        } else {
                            api.cancellableSearchInOrderBYStore(searchKey, orgId, SessionManager.getretail_storeId(this@SearchOrderActivity), startPage)
                        }
                        // Later pages use the same callback, so onResponse appends them after the
                        // earlier pages.
                        baseCall.enqueue(this@SearchOrderActivity)
                    }
                }
            })
        }
        findViewById<EditText>(R.id.etSearch)!!.hint = "Search by order id,customer name,number.."

        findViewById<EditText>(R.id.etSearch)!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Empty text does nothing: the previous call keeps running and the list is
                // unchanged.
                if (editable?.length != 0 && editable != null) {
                    // A cancelled call reaches onFailure, which skips hiding the progress bar that
                    // is shown on the next line for the new request.
                    baseCall.cancel()
                    isProcessing(true)
                    // Resetting both values makes the next response supply a fresh page count.
                    startPage = 1
                    totalPage = -1
                    // For example "john smith" becomes "john%20smith".
                    searchKey = editable.toString().replace(" ", "%20")
                    baseCall = if (SessionManager.getIs_head_office_login(this@SearchOrderActivity) == "1") {
                        api.cancellableSearchInOrder(searchKey, orgId, startPage)
                    } else {
                        api.cancellableSearchInOrderBYStore(searchKey, orgId, SessionManager.getretail_storeId(this@SearchOrderActivity), startPage)
                    }
                    baseCall.enqueue(this@SearchOrderActivity)
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        })
    }

    /**
     * With waitForPositiveButton the selection fires only when "Change" is pressed. The 0-based
     * index of the chosen paymentStatus entry is sent plus one, so the third entry sends 3.
     * Connectivity is checked at that moment.
     */
    fun managePaymentStatusChange(
            order: OrderList.Order,
            position: Int,
            localOrderStatus: ArrayList<OrderStatusList.OrderStatus>,
            textview: TextView
    ) {
        MaterialDialog(this)
                .title(text = "Change Payment Status")
                .listItemsSingleChoice(R.array.paymentStatus, waitForPositiveButton = true, selection = { _, index, text ->
                    if (hasConnection()) {
                        val request = UpdatePaymentStatusRequest()
                        request.orderPaymentStatus=index+1
                        mViewModel.updatePaymentStatus(request,order,position,index+1)
                    } else {
                        Toast.makeText(this@SearchOrderActivity, "Please check your internet connection", Toast.LENGTH_SHORT).show()
                    }
                })
                .positiveButton(text = "Change") {

                    it.dismiss()
                }
                .negativeButton(text = "Cancel") {

                    it.dismiss()
                }
                .show()

    }

    private fun handleViewModel() {
        // Each of the three observers below is bound to this activity's lifecycle.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.getOrderStatusHistoryListResponse.observe(this, Observer {
            // A null result or an empty history gives the toast instead of the dialog.
            if (it != null && it.historyList.isNotEmpty()) {
                StatusHistoryDialogFragment.newInstance(it.historyList).show(supportFragmentManager, "history")
            } else {
                Toast.makeText(this, "No Status Found", Toast.LENGTH_SHORT).show()
            }
        })
        mViewModel.updatePaymentStatusRequestResponse.observe(this, Observer {
            // A non-null result is a pair whose first and second values go to adapter.updateItem;
            // null is treated as a failed update.
            it?.run {
                adapter.updateItem(first, second)
            } ?: Toast.makeText(this, "Failed to update status", Toast.LENGTH_SHORT).show()
        })
        mViewModel.updateOrderStatusResponse.observe(this, Observer {
            it?.run {
                adapter.updateItem(first, second)
            } ?: Toast.makeText(this, "Failed to update status", Toast.LENGTH_SHORT).show()
        })
    }

    override fun onResponse(call: Call<OrderList>, response: Response<OrderList>) {
        // Any response, even one without a body, ends the loading state.
        isProcessing(false)
        if (response.body() != null) {
            if (totalPage == -1) {
                // Only the first response after a reset sets the count; a missing page_count
                // counts as a single page.
                totalPage = response.body()!!.attributes!!.page_count?.toInt() ?: 1
            }
            // Appends, so later pages follow earlier ones in the list.
            adapter.addData(response.body()!!.order)
        }
    }

    /**
     * Looks up the RecyclerView on every access and casts its adapter; valid only after bindViews
     * has set it.
     */
    private val adapter: OrderListAdapter
        get() = findViewById<RecyclerView>(R.id.exchangeList)!!.adapter as OrderListAdapter

    override fun onFailure(call: Call<OrderList>, t: Throwable) {
        Log.d("TAG", "onFailure: $call $t")
        // A cancelled call hides neither the progress bar nor shows a toast; the newer request
        // still owns the loading state. Network and other errors hide it and show a toast.
        if (!call.isCanceled) {
            isProcessing(false)
            Toast.makeText(this, t.localizedMessage ?: "", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Offers the names of the remaining statuses; for [A, B, C] the dialog lists B and C. The
     * chosen name opens the remarks dialog only after "Change" is pressed.
     */
    fun manageOrderStatusChange(order: OrderList.Order, position: Int, localOrderStatus: ArrayList<OrderStatusList.OrderStatus>) {
        val orderStateList = arrayListOf<String>()
        // The first entry is removed, when the list holds one, before the statuses are offered;
        // because the list is modified in place, the caller must pass a fresh copy each time.
        if (localOrderStatus.isNotEmpty()) localOrderStatus.removeAt(0)
        localOrderStatus.forEach {
            orderStateList.add(it.order_status)
        }
        MaterialDialog(this)
                .title(text = "Change Status")
                .listItemsSingleChoice(items = orderStateList, waitForPositiveButton = true, selection = { _, _, text ->
                    askForRemarksAndImage(text.toString(), order, position)

                })
                .positiveButton(text = "Change") {

                    it.dismiss()
                }
                .negativeButton(text = "Cancel") {

                    it.dismiss()
                }
                .show()
    }

    private fun manageOrderClick(order: OrderList.Order) {
        // Opens the order detail screen with the order under the "data" extra.
        startActivity<OrderViewActivity>("data" to order)
    }

    /**
     * Reached only through openGalleryWithPermissionCheck once the three permissions are granted;
     * request code 1002 is matched in onActivityResult.
     */
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openGallery() {
        startActivityForResult(IntentUtil.getPickImageIntent(this), 1002)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated dispatcher, which calls openGallery if the permissions
        // were granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled picks are ignored.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Any exception in the coroutine below is printed and shown as a toast instead of
            // crashing.
            val handler = CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                val errorMsg = exception.localizedMessage ?: getString(R.string.some_err)
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
            }
            GlobalScope.launch(Dispatchers.Main + handler) {
                val imagePath: String
                // without a returned uri the image was written to IntentUtil's own path
                if (data?.data == null) {
                    // A null stored path becomes an empty string.
                    imagePath = IntentUtil.mImagePath ?: ""
                    compressImageFile(imagePath, uri = IntentUtil.imageUri!!)
                } else {
                    IntentUtil.imageUri = data.data
                    // The returned path of the compressed file, not the original, is used from
                    // here on.
                    imagePath = compressImageFile(IntentUtil.imageUri?.path!!, false, IntentUtil.imageUri!!)
                }
                // The uri now points at the compressed file, whose last path segment is shown as
                // the file name.
                IntentUtil.imageUri = Uri.fromFile(File(imagePath))

                remarksDialog?.findViewById<TextView>(R.id.filePath)?.text = IntentUtil.imageUri?.lastPathSegment ?: ""

                if (hasConnection()) {
                    // The progress bar stays visible until onFileUpdated hides it.
                    remarksDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.let { ViewUtils.show(it) }
                    // The result arrives later through the broadcast receiver, which calls
                    // onFileUpdated or onFileUpdateError.
                    UploadFileService.enqueueWork(this@SearchOrderActivity, imagePath)
                } else {
                    Toast.makeText(this@SearchOrderActivity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /*dialog for remarks*/
    private fun askForRemarksAndImage(status: String, order: OrderList.Order, position: Int) {
        // Cleared so that an image uploaded for an earlier dialog is not sent with this status.
        selectedImagePath = ""

        remarksDialog = Dialog(this@SearchOrderActivity)
        remarksDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        remarksDialog!!.setContentView(R.layout.dialog_remarks_with_image)
        remarksDialog!!.setCanceledOnTouchOutside(false)
        // 99% of screen width; 1080 px gives 1069.
        val width = (resources.displayMetrics.widthPixels * 0.99).toInt()
        remarksDialog!!.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The layout must contain etRemarks, or the non-null assertion throws when the dialog
        // opens.
        val etRemarks = remarksDialog!!.findViewById<EditText>(R.id.etRemarks)!!

        val cancelDialog = remarksDialog!!.findViewById(R.id.cancel_dialog) as TextView?
        cancelDialog?.setOnClickListener { remarksDialog!!.dismiss() }

        remarksDialog!!.findViewById<TextView>(R.id.statusText)?.run {
            text = "Status: $status"
            setOnClickListener {  }
        }

        val btnAdd = remarksDialog!!.findViewById(R.id.btnAddImage) as TextView?
        btnAdd?.setOnClickListener { openGalleryWithPermissionCheck() }

        val btnChangeStatus = remarksDialog!!.findViewById(R.id.changeStatus) as TextView?
        btnChangeStatus?.setOnClickListener {
            with(mViewModel) {
                // Sends whatever selectedImagePath holds at the moment of the tap, so an
                // unfinished or failed upload sends an empty path. The result arrives through the
                // updateOrderStatusResponse observer, not here.
                updateOrderStatus(UpdateOrderStatus(status, selectedImagePath, etRemarks.text.toString()), order, position)
                remarksDialog!!.dismiss()
            }
        }

        remarksDialog?.show()
    }

    /**
     * UploadFileReceiver is built with this activity as its callback; the uploaded file's URL
     * becomes the image sent with the next status change.
     */
    override fun onFileUpdated(fileURL: String, message: String, extraFlag: String) {
        remarksDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.let { ViewUtils.gone(it) }
        selectedImagePath = fileURL
    }

    override fun onFileUpdateError(message: String, extraFlag: String) {
        // Clearing the path means a later status change goes without an image.
        selectedImagePath = ""
        Toast.makeText(this, "Failed to add remark's Image\n$message", Toast.LENGTH_SHORT).show()
    }


    override fun onStop() {
        super.onStop()
        // While stopped the receiver is not registered, so upload broadcasts sent in that time are
        // not delivered here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileUploadReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Pairs with onStop: registered each time the activity becomes visible.
        LocalBroadcastManager.getInstance(this).registerReceiver(mFileUploadReceiver, mFileIntentFilter)
    }

    private fun handleAWSInitialisation() {
        /*Initializing receiver to get the file upload status*/
        mFileUploadReceiver = UploadFileReceiver(this)
        // Only broadcasts with this action reach the receiver.
        mFileIntentFilter = IntentFilter("com.app.retail360retailer:BROADCAST_UPDATE_FILE")
        // Initialises the AWS mobile client. A signed-in state is only logged, and a signed-out
        // state starts a sign-in. Other states and errors from either callback are ignored.
        AWSMobileClient.getInstance().initialize(this, AWSConfiguration(this), object : com.amazonaws.mobile.client.Callback<UserStateDetails> {
            override fun onResult(userStateDetails: UserStateDetails) {
                when (userStateDetails.userState) {
                    UserState.SIGNED_IN -> Log.d("TAG", "AWS SIGNED IN")
                    UserState.SIGNED_OUT -> AWSMobileClient.getInstance().signIn("demo_user", "PASSWORD_PLACEHOLDER", null, object : com.amazonaws.mobile.client.Callback<SignInResult> {
                        override fun onResult(signInResult: SignInResult) {
                            ThreadUtils.runOnUiThread { signInResult.signInState?.ordinal }
                        }

                        override fun onError(e: Exception) {}
                    })
                    else -> {
                    }
                }
            }

            override fun onError(e: Exception) {}
        })
    }
}
