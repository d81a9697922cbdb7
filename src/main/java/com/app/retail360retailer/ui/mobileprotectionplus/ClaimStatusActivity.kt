/*
 * Lets the user attach a cropped photo and a comment, then submit a claim status update. Tapping
 * the image sets flag to 1 and goes through a permission check to the crop screen. The cropped
 * file is sent as a multipart upload through the view model, and the upload observer stores the
 * returned path according to flag. Continue builds a ClaimRequest from the "Status" and "UserId"
 * intent extras, the session retailer code, the comment and the stored front path. The claim
 * observer then shows a toast and closes the screen.
 */
package com.app.retail360retailer.ui.mobileprotectionplus

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.mobileprotectionplus.data.ProtectionPlusViewModel
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.ClaimRequest
import com.app.retail360retailer.utils.SessionManager
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import kotlinx.android.synthetic.main.fragment_exchangemobile.*
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

class ClaimStatusActivity : BaseViewModelActivity<ProtectionPlusViewModel>() {

    var jsArray: ArrayList<Int> = ArrayList<Int>()
    var answerlist: ArrayList<Int> = ArrayList<Int>()
    private var bitmap: Bitmap? = null
    var flag :Int=0
    private var mPhotoFile: File? = null

    val REQUEST_IMAGE_CAPTURE = 1001
    val REQUEST_IMAGE_PICKER = 2002
    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    override fun getLayout(): Int = R.layout.fragment_exchangemobile

    override fun getMenu(): Int = 0

    /**
     * The two-argument call resolves to the extension overload, not to this three-parameter
     * override, so it does not recurse.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hand the result to the permissions dispatcher
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * The crop screen returns its result to onActivityResult under
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun openCamera() {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this)

    }
    private val MULTIPART_FORM_DATA: String = "multipart/form-data"
    private val FORM_FILE_TAG = "file"
    private fun createRequestBody(file: File): RequestBody {
        return RequestBody.create(MULTIPART_FORM_DATA.toMediaTypeOrNull(), file)
    }

    /**
     * Wraps the file as a form part named "file" that keeps the file's own name, with a body typed
     * multipart/form-data.
     */
    fun createFormData(file: File): MultipartBody.Part {
        val requestBody = createRequestBody(file)
        return MultipartBody.Part.createFormData(FORM_FILE_TAG, file.name, requestBody)
    }

    /**
     * Only crop results are handled, and only RESULT_OK starts an upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                img_front.setImageURI(resultUri)

                // The upload reads the cropped file through the local path of the returned URI.
                val file = File(result.uri.path)
                var bodyImage = createFormData(file)
                if (hasConnection()) {
                    // If the UserId extra is missing, toString on the null gives the text "null".
                    mViewModel.uploadPhoto(intent.getStringExtra("UserId").toString(), bodyImage)
                } else
                    Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
            }
        }
    }

    override fun bindViews(savedInstanceState: Bundle?) {

        // Each observer is removed before it is added, so it stays registered only once even if
        // bindViews runs again.
        mViewModel = ViewModelProviders.of(this).get(ProtectionPlusViewModel::class.java)
        mViewModel.claimReqResponse.removeObserver(mcustomerExchangeDeviceAnsObserver)
        mViewModel.claimReqResponse.observe(this, mcustomerExchangeDeviceAnsObserver)

        mViewModel.uploadFileResponse.removeObserver(mUploadFileObserver)
        mViewModel.uploadFileResponse.observe(this, mUploadFileObserver)
        back.setOnClickListener {
            onBackPressed()
        }
        img_front.setOnClickListener {
            // Flag 1 makes the upload observer store the result as the front image.
            flag=1
            openCameraWithPermissionCheck()
        }
        bt_continue.setOnClickListener {

            // Only the comment is checked here, so a claim can be sent before any image upload has
            // succeeded.
            if (et_comment.text.length > 0) {

                var obj = ClaimRequest()
                // The Status and UserId extras must be numeric strings, or toInt throws.
                obj.statusId = intent.getStringExtra("Status").toInt()
                obj.retCode = SessionManager.getRetailerCode(this@ClaimStatusActivity)
                obj.userid = intent.getStringExtra("UserId").toInt()
                obj.remarks = et_comment.text.toString()
                // This is the last successfully uploaded front path, or its initial empty value if
                // no upload has finished.
                obj.imageurl = selectedFrontImage

                if (hasConnection()) {
                    mViewModel?.claimRequest(obj)
                } else
                    Toast.makeText(this@ClaimStatusActivity, R.string.err_internet, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this@ClaimStatusActivity, "Please enter your comment", Toast.LENGTH_SHORT).show()

            }


        }
    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) progress.show() else progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }


    /**
     * Any emitted response counts as success, so a toast is shown and the activity finishes.
     */
    private val mcustomerExchangeDeviceAnsObserver = Observer<ResponseBody> {
        Toast.makeText(this, "Successfuly claim your request", Toast.LENGTH_SHORT).show()

        finish()

    }


    private var selectedFrontImage: String = ""
    private var selectedBackImage: String = ""
    private var selectedImage: String = ""
    /**
     * Only a "success" status updates a path, and the path comes from the first entry of
     * responseList.
     */
    private val mUploadFileObserver = Observer<ChatImageResponse> {

        if (it?.attributes?.status == "success") {
            if (flag == 1)
                // The !! throws if responseList is null.
                selectedFrontImage = it?.responseList!!.get(0).filePath
            else if (flag == 2)
                selectedBackImage = it?.responseList!!.get(0).filePath

            // Continue is only enabled once both images have been uploaded
            if (selectedFrontImage?.length!!>0 && selectedBackImage?.length!!>0) {
                bt_continue.alpha = 1F
                bt_continue.isEnabled = true
            }

        }
    }

}
