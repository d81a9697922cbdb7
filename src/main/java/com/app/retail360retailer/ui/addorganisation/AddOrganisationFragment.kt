/*
 * Presents a form for registering a retailer organisation and validates its fields in a fixed
 * order before handing an AddOrganisationRequest to AddOrganisationViewModel. Before a submit can
 * succeed, the user must verify a retailer code and upload an enrolment image through the view
 * model. Their responses arrive in LiveData observers that set retCode, haveVerifiedRetailerCode
 * and mSelectedFilePath, which handleSubmitForm later reads. The image flow starts with a
 * permission-checked chooser for gallery or camera, then goes through onActivityResult,
 * compression and a multipart upload. createRequest turns each radio choice into a fixed string,
 * amount or day count.
 */
package com.app.retail360retailer.ui.addorganisation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.InputType
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.addorganisation.data.AddOrganisationRequest
import com.app.retail360retailer.ui.addorganisation.data.AddOrganisationViewModel
import com.app.retail360retailer.utils.ImagePicker
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class AddOrganisationFragment : BaseViewModelFragment<AddOrganisationViewModel>() {

    /**
     * Holds the count of extra website pages typed into the dialog. A value of 0 means no usable
     * count, and handleSubmitForm rejects that when morePage is checked.
     */
    private var noOfMorePage = 0
    /**
     * setImageUri sets this to a FileProvider content uri before capture. A gallery pick replaces
     * it with the picked uri, and onActivityResult finally replaces it with a file uri for the
     * compressed image.
     */
    var imageUri: Uri? = null
    /**
     * Absolute path of the temporary capture file, used when the camera result carries no data
     * uri.
     */
    var mImagePath: String? = null
    /**
     * Stores the code the last verify response reported. At submit it is compared with the field
     * text to detect edits made after verification.
     */
    private var retCode = ""
    /**
     * Set by every verify response; handleSubmitForm blocks submission while it is false.
     */
    private var haveVerifiedRetailerCode = false

    companion object {
        fun newInstance() = AddOrganisationFragment()
    }

    override fun getLayout(): Int = R.layout.fragment_add_organisation

    override fun getMenu(): Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the LiveData observed below lives as long
        // as the fragment does.
        mViewModel = ViewModelProviders.of(this).get(AddOrganisationViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observed against viewLifecycleOwner, so the observer is removed when the view is
        // destroyed.
        mViewModel.verifyCodeResponse.observe(viewLifecycleOwner, Observer { retailerCodeResponse ->
            haveVerifiedRetailerCode = retailerCodeResponse?.first?.msg != "Exits"
            // Any response whose message is not the sentinel compared above counts as verified,
            // including a null response or null message. In that case the button reads Verified
            // and the pair's second value becomes retCode.
            if (haveVerifiedRetailerCode) {
                requireView().findViewById<Button>(R.id.haveRetailerCode).text = "Verified"
                retCode = retailerCodeResponse?.second!!
            } else {
                Toast.makeText(
                    requireActivity(),
                    "Retailer Activation Code Already Exists in the system", Toast.LENGTH_SHORT
                ).show()
            }
        })

        // Also bound to viewLifecycleOwner, like the verify observer above.
        mViewModel.uploadAttachmentResponse.observe(viewLifecycleOwner, Observer { response ->
            if (response != null && response.responseList.isNotEmpty()) {
                // Only the first uploaded file is used: its server path becomes the attachment
                // sent with the request, and its name is shown on the attachment field.
                mSelectedFilePath = response.responseList[0].filePath
                requireView().findViewById<TextView>(R.id.enrollAttachment).text =
                    "Enrolled Attachment:\n" + response.responseList.get(0).fileName
                Toast.makeText(requireActivity(), "Attachment Uploaded", Toast.LENGTH_SHORT).show()
            } else {
                // A null or empty response clears the path, so handleSubmitForm blocks submission
                // until a later upload succeeds.
                mSelectedFilePath = ""
                Toast.makeText(requireActivity(), "Upload Error", Toast.LENGTH_SHORT).show()
            }
        })

        // Like the two observers above, this one is tied to the view lifecycle, so it is removed
        // when the view is destroyed.
        mViewModel.addOrganisationResponse.observe(viewLifecycleOwner, mAddOrganisationObserver)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageButton>(R.id.back).setOnClickListener {
            onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.enrollAttachment).setOnClickListener {
            // Calls the generated wrapper, which requests storage and camera permissions and runs
            // openGallery only once they are granted.
            openGalleryWithPermissionCheck()
        }

        requireView().findViewById<TextView>(R.id.termsAndCondition).setOnClickListener {
        }

        requireView().findViewById<MaterialButton>(R.id.submitForm).setOnClickListener {
            handleSubmitForm()
        }

        requireView().findViewById<RadioButton>(R.id.morePage).setOnClickListener {
            // Checking this option opens a dialog that asks how many extra pages are needed.
            handleMorePageWebsite()
        }

        requireView().findViewById<Button>(R.id.haveRetailerCode).setOnClickListener {
            // The regex requires one or more ASCII letters or digits: "AB12" passes, while "AB-12"
            // and "AB 12" fail.
            val regex = Regex("^[a-zA-Z0-9]+$")
            when {
                // An empty code is reported first, so the regex branch only ever sees non-empty
                // text.
                ViewUtils.getEntry(requireView().findViewById(R.id.etRetailerCode)).isEmpty() -> requireView().findViewById<TextInputEditText>(
                    R.id.etRetailerCode
                )
                    .error = "Enter Code"

                !regex.matches(requireView().findViewById<TextInputEditText>(R.id.etRetailerCode).text.toString()) -> requireView().findViewById<TextInputEditText>(
                    R.id.etRetailerCode
                )
                    .error = "Code should not have any special character"
                else -> mViewModel.verifyRetailerCode(
                    requireView().findViewById<TextInputEditText>(
                        R.id.etRetailerCode
                    ).text.toString()
                )
            }
        }

        // Each row click sets both radio buttons explicitly, so exactly one slab type ends up
        // checked.
        requireView().findViewById<RelativeLayout>(R.id.ll_slab_monthly).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.slabTypeMonthly).isChecked = true
            requireView().findViewById<RadioButton>(R.id.slabTypeQuarterly).isChecked = false
        }

        requireView().findViewById<RelativeLayout>(R.id.ll_slab_quarterly).setOnClickListener {
            requireView().findViewById<RadioButton>(R.id.slabTypeMonthly).isChecked = false
            requireView().findViewById<RadioButton>(R.id.slabTypeQuarterly).isChecked = true
        }

    }

    /**
     * Shows a numeric input dialog. Its callback parses the text into noOfMorePage and relabels
     * the morePage button. Blank or oversized input makes toInt throw, and the catch then unchecks
     * and relabels the button. Cancel also unchecks it.
     */
    private fun handleMorePageWebsite() {
        MaterialDialog(requireContext())
            .title(text = "Required More Page")
            .message(text = "Please enter the number of pages required")
            .input(inputType = InputType.TYPE_CLASS_NUMBER) { _, charSequence ->
                try {
                    // Example: entering 3 sets noOfMorePage to 3 and the label to "Required Extra
                    // Page   3". Entering 9999999999 exceeds Int, so it falls into the catch.
                    noOfMorePage = charSequence.toString().toInt()
                    requireView().findViewById<RadioButton>(R.id.morePage).text =
                        "Required Extra Page   $charSequence"
                } catch (e: Exception) {
                    requireView().findViewById<RadioButton>(R.id.morePage).isChecked = false
                    requireView().findViewById<RadioButton>(R.id.morePage).text =
                        "Require Extra Page"
                    Toast.makeText(requireActivity(), "Invalid Input", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }.positiveButton(text = "Okay") {
                it.dismiss()
            }.negativeButton(text = "Cancel") {
                requireView().findViewById<RadioButton>(R.id.morePage).isChecked = false
                it.dismiss()
            }.show()
    }

    /**
     * Checks run top to bottom, and the first failing branch shows its single message and ends the
     * method. A request is built and sent only when every branch is passed over.
     */
    private fun handleSubmitForm() {
        try {
            // The mobile text must parse as a Long before any other check. Text such as "98a", or
            // an empty field, sets the error and returns early.
            requireView().findViewById<TextInputEditText>(R.id.etMobile).text.toString().toLong()
        }
        catch (e: Exception) {
            requireView().findViewById<TextInputEditText>(R.id.etMobile).error = "Number is not valid"
            return
        }

        when {
            // The number must be exactly ten characters as returned by ViewUtils.getEntry, e.g.
            // "9876543210". Nine digits fails here.
            ViewUtils.getEntry(
                requireView().findViewById(
                    R.id.etMobile
                )
            ).length != 10 ->
                requireView().findViewById<TextInputEditText>(
                    R.id.etMobile
                ).error =
                    "Number is not valid"

            // These branches have empty bodies: when ViewUtils.isEmpty returns true, the when
            // stops, and the message argument is the only feedback this code supplies.
            ViewUtils.isEmpty(
                requireView().findViewById(R.id.nameOfOrg),
                "Enter Organisation Name"
            ) -> {
            }

            ViewUtils.isEmpty(
                requireView().findViewById(R.id.etName),
                "Enter Owner Name"
            ) -> {
            }

            ViewUtils.isEmpty(
                requireView().findViewById(R.id.etMobile),
                "Enter Owner Mobile Number"
            ) -> {
            }

            ViewUtils.isEmpty(
                requireView().findViewById(R.id.etEmail),
                "Enter Owner Email"
            ) -> {
            }


            ViewUtils.isEmpty(
                requireView().findViewById(R.id.etAddress),
                "Enter Address Here"
            ) -> {
            }

            // Stays empty until the upload observer stores a server path, so an image must be
            // uploaded successfully before submitting.
            mSelectedFilePath.isEmpty() -> {
                Toast.makeText(
                    requireActivity(),
                    "Please upload an enroll attachment.", Toast.LENGTH_SHORT
                ).show()
            }

            ViewUtils.isEmpty(
                requireView().findViewById(R.id.etRetailerCode),
                "Enter your Retailer Code"
            ) -> {
            }

            // The code must have been verified at least once through the haveRetailerCode button
            // or the dialog below.
            !haveVerifiedRetailerCode -> {
                Toast.makeText(
                    requireActivity(),
                    "Please verify your retailer code.", Toast.LENGTH_SHORT
                ).show()
            }

            // Catches a field edited after verification: the dialog re-verifies the current text,
            // the observer updates retCode, and the user has to submit again.
            ViewUtils.getEntry(requireView().findViewById(R.id.etRetailerCode)) != retCode -> {
                MaterialDialog(requireContext())
                    .title(text = "New Code Not Verified")
                    .message(text = "You have not verified the new retailer code. Please verify the code.")
                    .positiveButton(text = "Verify") {
                        mViewModel.verifyRetailerCode(
                            ViewUtils.getEntry(
                                requireView().findViewById(
                                    R.id.etRetailerCode
                                )
                            )
                        )
                        it.dismiss()
                    }.show()
            }

            // Each following pair of radio buttons requires one checked option, checked in
            // on-screen section order.
            !requireView().findViewById<RadioButton>(R.id.slabTypeMonthly).isChecked
                    && !requireView().findViewById<RadioButton>(R.id.slabTypeQuarterly).isChecked ->
            {
                Toast.makeText(
                    requireActivity(),
                    "Please Select One Of the SLAB type", Toast.LENGTH_SHORT
                ).show()
            }

            !requireView().findViewById<RadioButton>(R.id.haveLogo).isChecked
                    && !requireView().findViewById<RadioButton>(R.id.dontHaveLogo).isChecked ->
            {
                Toast.makeText(
                    requireActivity(),
                    "Please Select One option from the logo section", Toast.LENGTH_SHORT
                ).show()
            }

            !requireView().findViewById<RadioButton>(R.id.onePage).isChecked
                    && !requireView().findViewById<RadioButton>(R.id.morePage).isChecked ->
            {
                Toast.makeText(
                    requireActivity(),
                    "Please Select one option from Personal Website section", Toast.LENGTH_SHORT
                ).show()
            }

            // morePage is checked but no usable count was stored, for example the dialog input was
            // 0.
            requireView().findViewById<RadioButton>(R.id.morePage).isChecked
                    && noOfMorePage == 0 ->
            {
                Toast.makeText(
                    requireActivity(),
                    "Invalid Input in Personal Website section", Toast.LENGTH_SHORT
                ).show()
            }

            !requireView().findViewById<RadioButton>(R.id.okWithTechAttachment).isChecked
                    && !requireView().findViewById<RadioButton>(R.id.notOkWithTechAttachment).isChecked ->
            {
                Toast.makeText(
                    requireActivity(),
                    "Please Select one option from Customise Web Portal section", Toast.LENGTH_SHORT
                ).show()
            }

            !requireView().findViewById<RadioButton>(R.id.okWithDeltaCare).isChecked
                    && !requireView().findViewById<RadioButton>(R.id.notOkWithDeltaCare).isChecked ->
            {
                Toast.makeText(
                    requireActivity(),
                    "Please Select one option from Customise Mobile Protection App", Toast.LENGTH_SHORT
                ).show()
            }

            !requireView().findViewById<RadioButton>(R.id.haveOwnSMSPack).isChecked
                    && !requireView().findViewById<RadioButton>(R.id.dontHaveSMSPack).isChecked ->
            {
                Toast.makeText(
                    requireActivity(),
                    "Please Select one option from SMS to Customer section", Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                val request = createRequest()
                // The observer for addOrganisationResponse reacts to the outcome of this call.
                mViewModel.addOrganisationDetails(request)
            }
        }
    }

    /**
     * Called only after handleSubmitForm's checks pass, so each radio pair has one checked button
     * and "not first" means the second option.
     */
    private fun createRequest() = AddOrganisationRequest().apply {
        phoneno =
            ViewUtils.getEntry(requireView().findViewById(R.id.etMobile)).toLong()

        organizationName =
            requireView().findViewById<TextInputEditText>(R.id.nameOfOrg).text.toString()

        email =
            ViewUtils.getEntry(requireView().findViewById(R.id.etEmail))

        retailerCode =
            ViewUtils.getEntry(requireView().findViewById(R.id.etRetailerCode))

        // Monthly maps to "Monthly", an amount of 10000 and "30" days. Quarterly maps to
        // "Quarterly", 28000 and "90" days, as set further down.
        slab =
            if (requireView().findViewById<RadioButton>(R.id.slabTypeMonthly).isChecked) "Monthly" else "Quarterly"

        // These fields are the same on every request, whatever the form holds.
        activationVolume = "unlimited"

        customizeMobileProtectionApp = if (requireView().findViewById<RadioButton>(R.id.okWithDeltaCare).isChecked)
            "Ok with delta care app"
        else "Required customised mobile protection app"

        customizeWebPortal =
            if (requireView().findViewById<RadioButton>(R.id.okWithTechAttachment).isChecked)
                "Ok with acmesoft's attachment"
            else "Required own web portal"

        appNotificationToCustomer = "FREE"
        emailToCustomer = "FREE"

        smsToCustomer =
            if (requireView().findViewById<RadioButton>(R.id.haveOwnSMSPack).isChecked)
                "I have my own sms pack"
            else "Want to purchase sms pack from acmesoft"

        // Example: morePage with a count of 3 gives "Required extra 3 pages".
        personalWebsite1Page = if (requireView().findViewById<RadioButton>(R.id.onePage).isChecked)
            "One page is ok with me"
        else "Required extra $noOfMorePage pages"

        oneLogoOneTime = if (requireView().findViewById<RadioButton>(R.id.haveLogo).isChecked)
            "I have my own logo"
        else "Required one new logo"

        slabAmount =
            if (requireView().findViewById<RadioButton>(R.id.slabTypeMonthly).isChecked) 10000
            else 28000

        days =
            if (requireView().findViewById<RadioButton>(R.id.slabTypeMonthly).isChecked) "30"
            else "90"

        // Sends the server path from the upload response, not the local image path.
        enrollAttachment = mSelectedFilePath

        ownerName =
            requireView().findViewById<TextInputEditText>(R.id.etName).text.toString()

        address =
            requireView().findViewById<TextInputEditText>(R.id.etAddress).text.toString()

    }

    /**
     * Always reach this through openGalleryWithPermissionCheck, so that both permissions are
     * granted first.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun openGallery() {
        // The chosen image comes back in onActivityResult under REQUEST_IMAGE_CAPTURE.
        startActivityForResult(
            getPickImageIntent(),
            REQUEST_IMAGE_CAPTURE
        )
    }

    override fun isProcessing(isLoading: Boolean) {
        // The base class calls this while requests run; it shows or hides the progress bar.
        if (isLoading) ViewUtils.show(requireView().findViewById<ProgressBar>(R.id.addOrgProgress))
        else ViewUtils.gone(requireView().findViewById<ProgressBar>(R.id.addOrgProgress))
    }

    /**
     * Any value emitted counts as success, and the body is not read. The user gets a toast and is
     * taken back.
     */
    private val mAddOrganisationObserver = Observer<ResponseBody> {
        Toast.makeText(requireActivity(), "Retailer Details Added", Toast.LENGTH_SHORT).show()
        onBackPressed()
    }


    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the generated PermissionsDispatcher helper, which calls
        // openGallery when the permissions are granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for this fragment's request code that the user did not cancel are handled.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {

            // Any exception thrown in the coroutine below ends up here as a toast, using its
            // localized message or a fallback string.
            val errorHandler = CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
                Toast.makeText(
                    requireContext(),
                    throwable.localizedMessage ?: getString(R.string.some_err),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Runs on the main dispatcher so the toast and the view model call happen on the UI
            // thread.
            GlobalScope.launch(Dispatchers.Main + errorHandler) {
                var returnedImagePath: String
                // A null data uri means the camera wrote into the file from setImageUri. That
                // file's path is uploaded, and the value returned by compressImageFile is not
                // used.
                if (data?.data == null) {
                    returnedImagePath = mImagePath ?: ""
                    requireContext().compressImageFile(returnedImagePath, uri = imageUri!!)

                } else {
                    // A gallery pick supplies a uri. Its path is passed to compressImageFile, and
                    // the path that call returns is what gets uploaded.
                    imageUri = data.data
                    returnedImagePath =
                        imageUri?.path!!
                    returnedImagePath =
                        requireContext().compressImageFile(returnedImagePath, false, imageUri!!)
                }
                // Replaces the source uri with a file uri for the image that is uploaded.
                imageUri = Uri.fromFile(File(returnedImagePath))
                Toast.makeText(
                    requireActivity(),
                    "Image saved: $returnedImagePath",
                    Toast.LENGTH_SHORT
                ).show()
                // Uploads under the channel user id stored by SessionManager; the result comes
                // back through the uploadAttachmentResponse observer.
                mViewModel.uploadAttachment(
                    SessionManager.getChannelUserId(requireContext()),
                    createFormData(File(returnedImagePath))
                )

            }
        }
    }

    private fun createRequestBody(file: File): RequestBody {
        // The file body is tagged with the multipart/form-data media type.
        return file.asRequestBody(MULTIPART_FORM_DATA.toMediaTypeOrNull())
    }

    /**
     * Wraps the file as the form part named "file", with the file's own name as the filename.
     */
    fun createFormData(file: File): MultipartBody.Part {
        val requestBody = createRequestBody(file)
        return MultipartBody.Part.createFormData(
            FORM_FILE_TAG,
            file.name, requestBody
        )
    }

    /**
     * Gets an Intent that can be opened to select any image from the gallery
     * or capture a photo using an available camera application.
     *
     * @return An intent which pops up a chooser for requesting an image from
     * the gallery or image from the capture.
     */
    private fun getPickImageIntent(): Intent? {
        var chooserIntent: Intent? = null
        var intentList: MutableList<Intent> = ArrayList()
        val pickIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // setImageUri runs while the chooser is built, so the temporary file and mImagePath are
        // ready before the user chooses between camera and gallery.
        takePhotoIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            setImageUri()
        )
        intentList = ImagePicker.addIntentsToList(requireContext(), intentList, pickIntent)
        intentList = ImagePicker.addIntentsToList(requireContext(), intentList, takePhotoIntent)
        // Whichever intent ends up last becomes the chooser's main target, and the rest are
        // offered through EXTRA_INITIAL_INTENTS. If the list is empty, the method returns null.
        if (intentList.size > 0) {
            chooserIntent = Intent.createChooser(
                intentList.removeAt(intentList.size - 1),
                getString(R.string.select_capture_image)
            )
            chooserIntent!!.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intentList.toTypedArray<Parcelable>()
            )
        }
        return chooserIntent
    }

    /**
     * Uses one fixed file name in the app's external DCIM directory, deleting and recreating it on
     * each call, so at most one temporary capture exists. FileProvider.getUriForFile needs the
     * authority string to match a provider declared for the app.
     */
    private fun setImageUri(): Uri {
        val folder = File(requireContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        folder.mkdirs()
        val file = File(folder, "Image_Tmp.jpg")
        if (file.exists()) file.delete()
        file.createNewFile()
        imageUri = FileProvider.getUriForFile(
            requireContext(),
            "com.app.retail360retailer.fileProvider", file
        )
        mImagePath = file.absolutePath
        return imageUri!!
    }

    /**
     * Request code that links startActivityForResult in openGallery to its result in
     * onActivityResult.
     */
    private val REQUEST_IMAGE_CAPTURE = 1221
    private val MULTIPART_FORM_DATA = "multipart/form-data"
    private val FORM_FILE_TAG = "file"
    /**
     * Server path of the uploaded attachment. An empty value means nothing has been uploaded, and
     * submission is then blocked.
     */
    private var mSelectedFilePath = ""
}
