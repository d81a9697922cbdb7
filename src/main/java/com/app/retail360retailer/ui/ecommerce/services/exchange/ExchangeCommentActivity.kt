/*
 * Shows the comment thread for one exchange, whose id comes from the "exchangeId" intent extra,
 * and lets head-office users add a text comment with an optional image. Comments are fetched
 * through EcommerceViewModel on every start, and its two LiveData streams feed CommentAdapter. A
 * fetched list replaces the adapter's rows, while a newly added comment is appended locally. An
 * attached image is picked or captured, compressed, and handed to UploadFileService. The upload
 * outcome comes back through the UploadCallback methods, which set selectedImagePath, and that
 * path is then sent with the comment request.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.dayOfMonth
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.hourOfDay
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.minute
import com.app.retail360retailer.ext.month
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ext.year
import com.app.retail360retailer.services.UploadFileReceiver
import com.app.retail360retailer.services.UploadFileService
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

private const val TAG = "TAG"

@RuntimePermissions
class ExchangeCommentActivity : BaseViewModelActivity<EcommerceViewModel>(),
    UploadFileService.UploadCallback {

    /**
     * The Add Comment dialog that is currently open. onActivityResult and the upload callbacks
     * reach its file name label and progress bar through this field, so they act on whichever
     * dialog was created last.
     */
    private var commentDialog: Dialog? = null

    /**
     * Created in handleAWSInitialisation, which runs from bindViews, and registered or
     * unregistered in onStart and onStop, so it must exist before the first onStart.
     */
    private lateinit var mFileUploadReceiver: UploadFileReceiver

    private lateinit var mFileIntentFilter: IntentFilter
    /**
     * Holds the uploaded image URL reported by onFileUpdated, or an empty string when no image is
     * attached or the upload failed; showAddCommentDialog sends it with the comment.
     */
    private var selectedImagePath: String = ""

    override fun showMessage(messageResId: Int) {

    }

    /**
     * Toggles the screen-level progress bar, not the upload progress bar inside the dialog.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            findViewById<ProgressBar>(R.id.qna_progress)!!.show()
        } else
            findViewById<ProgressBar>(R.id.qna_progress)!!.gone()
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun getLayout(): Int {
        return R.layout.activity_exchange_question_answer
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        handleViewModel()
        handleAWSInitialisation()
        findViewById<ImageButton>(R.id.back)!!.setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.tv_title)!!.text = "Comments"
        // Only a head-office login, stored as "1", sees the add button; the click listener below
        // is still attached either way.
        if (SessionManager.getIs_head_office_login(this@ExchangeCommentActivity) == "1") {
            findViewById<CardView>(R.id.addCommentFab)!!.show()
        } else {
            findViewById<CardView>(R.id.addCommentFab)!!.gone()
        }
        findViewById<CardView>(R.id.addCommentFab)!!.setOnClickListener {
            // Clears the image from any earlier dialog so a new comment does not reuse a previous
            // upload URL.
            selectedImagePath = ""
            showAddCommentDialog()
        }
        // Installing CommentAdapter here is what lets the adapter getter below cast safely, so the
        // getter must not be used before bindViews.
        findViewById<RecyclerView>(R.id.qNaList)!!.apply {
            layoutManager = LinearLayoutManager(this@ExchangeCommentActivity)
            adapter =
                CommentAdapter()
        }
    }

    private fun showAddCommentDialog() {
        commentDialog = Dialog(this@ExchangeCommentActivity)
        commentDialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_remarks_with_image)
            setCanceledOnTouchOutside(false)
            // The dialog spans 99% of the screen width; on a 1080 px wide screen, 1080 * 0.99 =
            // 1069.2 truncates to 1069 px.
            val width = (this@ExchangeCommentActivity.resources.displayMetrics.widthPixels * 0.99).toInt()
            window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            val etRemarks = findViewById<EditText>(R.id.etRemarks)!!
            etRemarks.hint = "Enter your comment here..."
            findViewById<TextView>(R.id.cancel_dialog)?.setOnClickListener {
                commentDialog!!.dismiss()
            }
            findViewById<TextView>(R.id.filePath)?.gone()
            findViewById<TextView>(R.id.btnAddImage)?.setOnClickListener {
                // This call goes through the PermissionsDispatcher-generated check, which asks for
                // the storage permissions before running openGallery.
                openGalleryWithPermissionCheck()
            }
            findViewById<TextView>(com.mukesh.R.id.title)?.text = "Add Comment In Exchange"
            findViewById<TextView>(R.id.changeStatus)?.run {
                text = "Add Comment"
                setOnClickListener {
                    // The request bundles the typed text, the current uploaded image URL, the
                    // exchange id (0 if the extra is absent) and the organisation id. The dialog
                    // closes right after sending, and the saved comment appears only when
                    // addCommentInExchangeResponse emits.
                    mViewModel.addCommentInExchange(
                        AddCommentRequest(
                            etRemarks.text.toString(),
                            selectedImagePath,
                            this@ExchangeCommentActivity.intent.getIntExtra("exchangeId", 0),
                            SessionManager.getOrganizationIdInt(this@ExchangeCommentActivity)
                        )
                    )
                    commentDialog!!.dismiss()
                }
            }
            show()
        }
    }

    private fun handleViewModel() {
        // Both observers are registered here, during bindViews, so they are active before onStart
        // issues the first fetch.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.getExchangeCommentsResponse.observe(this, Observer {
            if (null != it) {
                // A fetched list replaces every row through addData, which also drops any comments
                // appended locally since the last fetch.
                adapter.addData(it.responseList)
            }
        })
        mViewModel.addCommentInExchangeResponse.observe(this, Observer {
            if (it != null) {
                // Builds the new row's timestamp from the current local time in the
                // yyyy-MM-dd'T'HH:mm:ss shape that bindComments parses. The seconds are fixed at
                // 00 and the comment id is set to 0 until the next fetch replaces the row with
                // server data.
                val cal = Calendar.getInstance()
                adapter.addSingleData(
                    ExchangeCommentsResponse.ExchangeComment(
                        0,
                        it.exchange_id,
                        it.text,
                        it.image,
                        it.organisation_id,
                        "${cal.year}-${cal.month + 1}-${cal.dayOfMonth}T${cal.hourOfDay}:${cal.minute}:00"
                    )
                )
            }
        })
    }

    /**
     * Looks up the RecyclerView on every access instead of caching it, and casts its adapter to
     * the CommentAdapter installed in bindViews.
     */
    private val adapter get() = findViewById<RecyclerView>(R.id.qNaList)!!.adapter as CommentAdapter

    private class CommentAdapter(
        private val data: ArrayList<ExchangeCommentsResponse.ExchangeComment> = ArrayList()
    ) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

        /**
         * Despite its name, this replaces the contents instead of appending to them, so an empty
         * list clears every row.
         */
        fun addData(newData: List<ExchangeCommentsResponse.ExchangeComment>) {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        /**
         * Appends one row and notifies only that position. For example, after adding to two
         * existing items the size is 3, so position 2 is inserted.
         */
        fun addSingleData(comment: ExchangeCommentsResponse.ExchangeComment) {
            data.add(comment)
            notifyItemInserted(data.size - 1)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CommentViewHolder(parent.inflate(R.layout.item_exchange_comment))

        override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
            holder.bindComments(data[position])
        }

        override fun getItemCount() = data.size

        class CommentViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindComments(exchangeComment: ExchangeCommentsResponse.ExchangeComment) {
                // Both branches set visibility because holders are recycled; without the explicit
                // show, a row reusing a hidden image view would never show its image.
                if (exchangeComment.image.isEmpty())
                    itemView.findViewById<ImageView>(R.id.commentImage)!!.gone()
                else {
                    itemView.findViewById<ImageView>(R.id.commentImage)!!.show()
                    Glide.with(itemView.context)
                        .load(exchangeComment.image).error(R.drawable.placeholder)
                        .into(itemView.findViewById<ImageView>(R.id.commentImage)!!)
                }
                itemView.findViewById<TextView>(R.id.commentText)!!.text = exchangeComment.text
                // Replacing a space with T lets both space- and T-separated timestamps parse with
                // the one pattern. A time of 14:05:00 renders as 02:05 PM followed by the day,
                // short month name and year.
                itemView.findViewById<TextView>(R.id.commentDate)!!.text =
                    "Commented On: ${
                        exchangeComment.last_update_ts.replace(
                            " ",
                            "T"
                        ).toDate("yyyy-MM-dd'T'HH:mm:ss").toPattern("hh:mm a dd MMM yyyy")
                    }"
            }
        }

    }

    /**
     * Request code 1002 ties this picker launch to the matching check in onActivityResult.
     */
    @NeedsPermission(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
    fun openGallery() {
        startActivityForResult(IntentUtil.getPickImageIntent(this), 1002)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the PermissionsDispatcher-generated handler, which runs openGallery
        // once the permissions are granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            // Work runs on the main thread; any exception thrown inside is printed and shown as a
            // toast instead of crashing the screen.
            GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                Toast.makeText(
                    this@ExchangeCommentActivity,
                    exception.localizedMessage ?: getString(R.string.some_err),
                    Toast.LENGTH_SHORT
                ).show()
            }) {
                val path: String = if (data?.data == null) {
                    // Camera capture: compress the captured file in place and keep its path
                    val imagePath = IntentUtil.mImagePath ?: ""
                    this@ExchangeCommentActivity.compressImageFile(
                        imagePath, uri = IntentUtil.imageUri!!
                    )
                    imagePath
                } else {
                    // Gallery pick: the chosen Uri is stored in IntentUtil, and the path returned
                    // by compression becomes the file to upload.
                    IntentUtil.imageUri = data.data
                    this@ExchangeCommentActivity.compressImageFile(
                        IntentUtil.imageUri!!.path!!,
                        false,
                        IntentUtil.imageUri!!
                    )
                }
                val file = File(path)
                // Re-pointing imageUri at the compressed file makes lastPathSegment the file name
                // shown in the dialog.
                IntentUtil.imageUri = Uri.fromFile(file)
                commentDialog?.findViewById<TextView>(R.id.filePath)
                    ?.text = IntentUtil.imageUri?.lastPathSegment
                // The upload runs only when a connection is available. Its result is delivered
                // later to onFileUpdated or onFileUpdateError, and until then the dialog's
                // progress bar stays visible.
                if (this@ExchangeCommentActivity.hasConnection()) {
                    commentDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.show()
                    UploadFileService.enqueueWork(this@ExchangeCommentActivity, path)
                } else {
                    Toast.makeText(
                        this@ExchangeCommentActivity,
                        R.string.err_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    override fun onFileUpdated(fileURL: String, message: String, extraFlag: String) {
        commentDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.gone()
        // Hides the dialog's upload spinner and stores the uploaded URL, which the next Add
        // Comment tap sends with the comment.
        selectedImagePath = fileURL
    }

    override fun onFileUpdateError(message: String, extraFlag: String) {
        commentDialog?.findViewById<ProgressBar>(R.id.progress_bar)?.gone()
        // Resets the path so a failed upload is never sent with the comment.
        selectedImagePath = ""
        Toast.makeText(
            this@ExchangeCommentActivity, "Failed to add Image\n" + message, Toast.LENGTH_SHORT
        ).show()
    }

    private fun handleAWSInitialisation() {
        mFileUploadReceiver = UploadFileReceiver(this)
        // The receiver only gets local broadcasts whose action equals this exact string.
        mFileIntentFilter = IntentFilter("com.app.retail360retailer:BROADCAST_UPDATE_FILE")
        // Initialises the AWS mobile client with the app's AWS configuration; when the reported
        // state is signed out, it starts a sign-in.
        AWSMobileClient.getInstance().initialize(
            this@ExchangeCommentActivity, AWSConfiguration(this@ExchangeCommentActivity),
            object : Callback<UserStateDetails> {
                override fun onResult(userStateDetails: UserStateDetails) {
                    when (userStateDetails.userState) {
                        UserState.SIGNED_IN -> Log.d(TAG, "AWS STATUS IS-> SIGNED IN")
                        UserState.SIGNED_OUT -> {
                            AWSMobileClient.getInstance()
                                .signIn(
                                    "YOUR_AWS_USERNAME",
                                    "YOUR_AWS_PASSWORD",
                                    null,
                                    object : Callback<SignInResult> {

                                        override fun onResult(signInResult: SignInResult) {
                                            ThreadUtils.runOnUiThread(Runnable {
                                                when (signInResult.signInState) {
                                                    SignInState.DONE -> {
                                                    }
                                                    SignInState.SMS_MFA -> {
                                                    }
                                                    SignInState.NEW_PASSWORD_REQUIRED -> {
                                                    }
                                                    else -> {
                                                    }
                                                }
                                            })
                                        }

                                        override fun onError(e: java.lang.Exception) {
                                        }
                                    }
                                )
                        }
                        else -> {
                        }
                    }
                }

                override fun onError(e: Exception) {
                }
            })
    }

    override fun onStop() {
        super.onStop()
        // Paired with the registration in onStart, so upload broadcasts are handled only while the
        // screen is started.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFileUploadReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Fetching on every start means returning from the image picker or camera also reloads the
        // list, replacing rows appended locally.
        if (this.hasConnection()) {
            mViewModel.getExchangeCommentsByExchangeId(
                intent.getIntExtra("exchangeId", 0)
            )
        } else
            Toast.makeText(
                this@ExchangeCommentActivity, "No Internet", Toast.LENGTH_SHORT
            ).show()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            mFileUploadReceiver, mFileIntentFilter
        )
    }
}
