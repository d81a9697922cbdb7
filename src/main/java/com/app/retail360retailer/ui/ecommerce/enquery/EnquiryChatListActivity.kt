/*
 * Shows the message thread of one enquiry and lets this side reply with text or with an image.
 * bindViews connects three view-model LiveData streams to observers, loads the thread using the
 * "userID" and "EnquiryId" extras, and sets up the list, buttons and footer. A text reply is
 * posted straight away. An image first comes back through onActivityResult, which wraps the file
 * as a multipart part and uploads it; the upload observer then posts a message carrying the
 * returned file path. Each successful post reloads the whole thread, and the list observer
 * replaces the adapter data and scrolls to the newest entry.
 */
package com.app.retail360retailer.ui.ecommerce.enquery

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.communication.GetCommunicationList
import com.app.retail360retailer.api.ecommerce.data.communication.ResponseList
import com.app.retail360retailer.api.ecommerce.data.enquiry.createEnquiryCommunicationAdmin.CreateEnquiryCommunicationAdminRequest
import com.app.retail360retailer.api.ecommerce.data.enquiry.createEnquiryCommunicationAdmin.CreateEnquiryCommunicationAdminResponse
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.utils.FileManager
import com.app.retail360retailer.utils.ImageManager
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide

import id.zelory.compressor.Compressor

import java.io.ByteArrayOutputStream
import java.io.File

import kotlinx.android.synthetic.main.activity_supportchat.*
import kotlinx.android.synthetic.main.item_user_chat.view.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher reads this annotation and generates openGalleryWithPermissionCheck and the
 * two-argument onRequestPermissionsResult helper that this class calls.
 */
@RuntimePermissions
class EnquiryChatListActivity : BaseViewModelActivity<EcommerceViewModel>() {
    val mHandler= Handler()
    val delay = 10000
    private var mRunnable: Runnable? = null
    /**
     * Media type given to every uploaded file body in createRequestBody.
     */
    private val MULTIPART_FORM_DATA = "multipart/form-data"
    /**
     * The two request codes let onActivityResult tell a camera result from a gallery result, so
     * they must stay distinct.
     */
    val REQUEST_IMAGE_CAPTURE = 1001
    val REQUEST_IMAGE_PICKER = 2002
    /**
     * Target file handed to the camera app in openCamera and read back when REQUEST_IMAGE_CAPTURE
     * returns, so it has to be set before that result arrives.
     */
    private var mPhotoFile: File? = null
    private var bitmap: Bitmap? = null
    /**
     * Path string from ImageManager for the last picked or captured image; it is parsed as a Uri
     * to find the File that gets uploaded.
     */
    private var selectedImage: String = ""
    /**
     * Form field name under which the image part is sent.
     */
    private val FORM_FILE_TAG = "file"
    /**
     * Lazy, so the dialog is built with this activity as its context only when cameraImage is
     * first tapped, then reused.
     */
    private val mTakePhotoOptionDialog: MaterialDialog by lazy {
        MaterialDialog(this).title(R.string.dialog_title_select_photo)
            .listItems(R.array.choose_photo_options, waitForPositiveButton = false) { dialog, _, _ ->
                // Every option opens the gallery
                openGalleryWithPermissionCheck()
                dialog.dismiss()
            }
            .negativeButton(text = "Cancel")
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }


    /**
     * Each observer is removed before it is observed, so running this again does not register the
     * same observer twice on one LiveData.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        with(mViewModel) {
            communicationResponse.removeObserver(menquiryChatObserver)
            communicationResponse.observe(this@EnquiryChatListActivity, menquiryChatObserver)

            createEnquiryCommunicationAdminResponse.removeObserver(mCreateChatObserver)
            createEnquiryCommunicationAdminResponse.observe(this@EnquiryChatListActivity, mCreateChatObserver)
            uploadFileResponse.removeObserver(mUploadFileObserver)
            uploadFileResponse.observe(this@EnquiryChatListActivity, mUploadFileObserver)
        }

        // Both extras are needed for the first load, and the !! throws if the launching intent
        // left either one out.
        if (hasConnection()) {
            mViewModel.getCommunicationList(
                SessionManager.getOrganizationId(this),
                intent.getStringExtra("userID")!!,
                intent.getStringExtra("EnquiryId")!!
            )
        } else {
            showMessage(R.string.err_internet)
        }

        // The null check returns early if the synthetic lookup finds no rv_notification;
        // stackFromEnd keeps short threads anchored at the bottom, like a chat.
        with(rv_notification) {
            if (this == null) return@with
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@EnquiryChatListActivity)
            (this.layoutManager as LinearLayoutManager).stackFromEnd = true
            // The adapter's click lambda is stored in every ViewHolder but never invoked.
            adapter = NotificationAdapter {
                // Item clicks are not handled
            }
        }

        cameraImage.setOnClickListener {
            mTakePhotoOptionDialog.show()
        }


        back.setOnClickListener {
            onBackPressed()
        }

        // Kotlin's nullable equals returns false for a missing extra, so only an exact "1" hides
        // the footer; null or any other value shows it.
        if (intent.getStringExtra("Status").equals("1")) {
            ViewUtils.gone(footer)
        } else {
            ViewUtils.show(footer)
        }

        // A text reply sends an empty image field. toInt throws NumberFormatException if either
        // extra is not numeric. The response is handled in mCreateChatObserver.
        btn_send.setOnClickListener {
            if (hasConnection()) {
                val request = CreateEnquiryCommunicationAdminRequest()

                request.enquiryId = intent.getStringExtra("EnquiryId")!!.toInt()
                request.text = ViewUtils.getEntry(chat_text)
                request.image = ""
                request.organisation_id = SessionManager.getOrganizationIdInt(this@EnquiryChatListActivity)
                request.userId = intent.getStringExtra("userID")!!.toInt()
                mViewModel?.createEnquiryCommunicationAdmin(request)

            } else {
                showMessage(R.string.err_internet)
            }
        }
    }


    /**
     * Second step of an image reply, run when uploadPhoto's response arrives. Only the first
     * entry's filePath is posted, so a success with an empty responseList throws; any other status
     * is ignored.
     */
    private val mUploadFileObserver = Observer<ChatImageResponse> {
        val status = it?.attributes?.status
        if (status== "success"){
            if (hasConnection()) {
                val request = CreateEnquiryCommunicationAdminRequest()

                request.enquiryId = intent.getStringExtra("EnquiryId")!!.toInt()
                request.text = ""
                request.image = it!!.responseList.get(0).filePath
                request.organisation_id = SessionManager.getOrganizationIdInt(this@EnquiryChatListActivity)
                request.userId = intent.getStringExtra("userID")!!.toInt()
                mViewModel?.createEnquiryCommunicationAdmin(request)

            } else {
                showMessage(R.string.err_internet)
            }
        }
    }

    /**
     * After a successful post, the input is cleared and the full thread is fetched again instead
     * of appending locally, so the list shows what the server returns. Inside the lambda, this
     * still refers to the activity.
     */
    private val mCreateChatObserver = Observer<CreateEnquiryCommunicationAdminResponse> {
        val status = it?.attributes?.status
        if (status == "success"){
            chat_text.setText("")
            if (hasConnection()) {
                mViewModel.getCommunicationList(
                    SessionManager.getOrganizationId(this),
                    intent.getStringExtra("userID")!!,
                    intent.getStringExtra("EnquiryId")!!
                )
            } else {
                showMessage(R.string.err_internet)
            }

        }
        }


    /**
     * Only a "success" status changes the list; otherwise the earlier messages stay on screen. The
     * scroll target is the last index of the refreshed data, so for 5 messages it is position 4.
     */
    private val menquiryChatObserver = Observer<GetCommunicationList> {
        val status = it?.attributes?.status
        if (status == "success") {
            getAdapter().addNotification(it?.responseList!!)
            rv_notification.scrollToPosition(getAdapter().data.size-1)

        }
    }






    /**
     * Holds one list instance for its whole life. The activity reads data.size from it to find the
     * scroll target.
     */
    private class NotificationAdapter(
        val data: ArrayList<ResponseList> = arrayListOf(),
        private val itemClick: (ResponseList) -> Unit
    ) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {
        /**
         * Replaces rather than merges, because every fetch returns the full thread;
         * notifyDataSetChanged then rebinds all rows.
         */
        fun addNotification(offerData:List<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }



        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ViewUtils.inflate(parent, R.layout.item_user_chat), itemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = data[position]
            holder.bindHistory(item)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class ViewHolder(v: View, private val itemClick: (ResponseList) -> Unit) :
            RecyclerView.ViewHolder(v) {
            /**
             * Role 1 is drawn on the right with the app logo, and any other role on the left with
             * the account icon. On either side, a non-empty image shows the picture and hides the
             * text views, while an empty image shows the text views. The text is set in both
             * cases, so a recycled row never keeps an old message.
             */
            fun bindHistory(offers:ResponseList) {
                when (offers.role) {
                    1 -> {
                        ViewUtils.show(itemView.ll_right)
                        ViewUtils.gone(itemView.ll_left)
                        Glide.with(ViewUtils.getCtx(itemView)).load(R.drawable.logo_retail_360)
                            .into(itemView.userAvatarright)
                        if (offers.image.length > 0){
                            ViewUtils.show(itemView.ll_userImage)
                            ViewUtils.gone(itemView.audio_playerright)
                            ViewUtils.gone(itemView.rl_audio_playerright)
                            Glide.with(ViewUtils.getCtx(itemView)).load(offers.image).placeholder(R.drawable.placeholder).into(itemView.userImage)

                        }else {
                            ViewUtils.gone(itemView.ll_userImage)
                            ViewUtils.show(itemView.audio_playerright)
                            ViewUtils.show(itemView.rl_audio_playerright)
                        }

                        itemView.audio_playerright.text = offers.text

                    }
                    else -> {
                        ViewUtils.gone(itemView.ll_right)
                        ViewUtils.show(itemView.ll_left)
                        Glide.with(ViewUtils.getCtx(itemView)).load(R.drawable.iaccount)
                            .into(itemView.userAvatar)
                        if (offers.image.length > 0){
                            ViewUtils.show(itemView.ll_adminImage)
                            ViewUtils.gone(itemView.audio_player)
                            ViewUtils.gone(itemView.rl_audio_player)
                            Glide.with(ViewUtils.getCtx(itemView)).load(offers.image).placeholder(R.drawable.placeholder).into(itemView.adminImage)

                        }else {
                            ViewUtils.gone(itemView.ll_adminImage)
                            ViewUtils.show(itemView.audio_player)
                            ViewUtils.show(itemView.rl_audio_player)
                        }
                        itemView.audio_player.text = offers.text
                    }
                }
            }

        }
    }

    /**
     * Does nothing if no app can handle the capture intent. The photo file is named from the
     * current time in milliseconds, and the camera writes to the Uri that FileManager builds for
     * it.
     */
    fun openCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            mPhotoFile = ImageManager.createImageFile(this, System.currentTimeMillis().toString())

            val photoURI = FileManager.getUri(this, mPhotoFile!!)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
        }
    }


    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The gallery branch checks for a returned Uri rather than resultCode, so a result without
        // a Uri is ignored.
        when (requestCode) {
            REQUEST_IMAGE_PICKER -> {
                if (data?.data != null) {
                    val uri: Uri? = data?.data
                    selectedImage =
                        ImageManager.saveImageFromGallery(
                            this,
                            uri!!,
                            System.currentTimeMillis().toString()
                        )

                    bitmap = null
                    val stream = ByteArrayOutputStream()
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    val byteArray = stream.toByteArray()

                    // Uri.parse of a plain path string such as /data/x/123.jpg gives back that
                    // same path, which becomes the File to upload.
                    val fileUri = Uri.parse(selectedImage)
                    val imagePart = createFormData(File(fileUri.path))
                    if (hasConnection()) {
                        // The form part is built before the connection check, but the upload only
                        // starts when a connection is reported.
                        mViewModel.uploadPhoto(SessionManager.getChannelUserId(this).toString(),imagePart)
                    } else {
                        showMessage(R.string.err_internet)
                    }
                }
            }
            // Only RESULT_OK is handled here, because mPhotoFile is filled only when the camera
            // finishes.
            REQUEST_IMAGE_CAPTURE -> {
                if (resultCode == RESULT_OK) {
                    selectedImage = ImageManager.saveImageFromCamera(mPhotoFile!!)
                    // The compressed bitmap is kept in a field, while the part that gets uploaded
                    // is built from the saved file path.
                    bitmap = Compressor(this).compressToBitmap(mPhotoFile)
                    val stream = ByteArrayOutputStream()
                    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    val byteArray = stream.toByteArray()

                    val fileUri = Uri.parse(selectedImage)
                    val imagePart = createFormData(File(fileUri.path))


                    if (hasConnection()) {
                        mViewModel.uploadPhoto(SessionManager.getChannelUserId(this).toString(),
                            imagePart)
                    } else {
                        showMessage(R.string.err_internet)
                    }
                }
            }
        }
    }

    /**
     * Sends the whole file content as the body. toMediaTypeOrNull returns null only for a string
     * that cannot be parsed, which this constant can.
     */
    private fun createRequestBody(file: File): RequestBody =
        RequestBody.create(
            MULTIPART_FORM_DATA.toMediaTypeOrNull(),
            file
        )
    /**
     * The part uses the field "file" and the file's own name, so /x/123.jpg is sent as field file
     * with filename 123.jpg.
     */
    fun createFormData(file: File): MultipartBody.Part {
        val requestBody = createRequestBody(file)
        return MultipartBody.Part.createFormData(FORM_FILE_TAG, file.name, requestBody)
    }


    /**
     * Reached through openGalleryWithPermissionCheck once both storage permissions are granted.
     * The catch swallows any failure to start the picker, so the tap then does nothing.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    fun openGallery() {
        try {
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            startActivityForResult(
                intent,
                REQUEST_IMAGE_PICKER
            )
        } catch (e: Exception) {
        }
    }

    private fun getImageFilename(): String = SessionManager.getChannelUserId(this).toString()

    /**
     * Hands the grant results to the generated helper, which calls openGallery when the storage
     * permissions were granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }


    override fun getLayout(): Int {
        return R.layout.activity_supportchat
    }

    override fun getMenu(): Int {
        return 0
    }

    /**
     * The cast relies on bindViews having set a NotificationAdapter on rv_notification.
     */
    private fun getAdapter(): NotificationAdapter {
        return rv_notification.adapter as NotificationAdapter
    }

    /**
     * Shows the progress view while loading is true and hides it otherwise.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(progress)
        } else {
            ViewUtils.gone(progress)
        }
    }

    /**
     * Every message, including the no-connection error, appears as a short toast.
     */
    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }
}
