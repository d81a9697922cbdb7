/*
 * Collects the fields of a new discount code in a dialog, checks the code against the server,
 * uploads an offer image and then submits an AddOfferCodeRequest through EcommerceViewModel.
 * bindDialog wires the click handlers, while the LiveData observers registered in
 * onActivityCreated write server results back into addOfferCodeRequest and the offerCodeVerified
 * flag. addOfferCodeRequest, offerCodeVerified, haveSelectedStartDate and products are shared
 * between the click handlers, the observers, the product picker callbacks and verifyForm. A submit
 * only reaches the view model after the code has been verified and the image upload has stored a
 * URL, so those two round trips must finish before verifyForm is called.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ResponseList
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.ext.dayOfMonth
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.isNumber
import com.app.retail360retailer.ext.month
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.year
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddOfferCodeRequest
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import java.io.File
import java.util.Calendar

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class AddOffersDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>(),
    AllProductDialogCallback {

    /**
     * Assigned in bindDialog; the observers, date listener and product callbacks all look up views
     * through it, so reading it before bindDialog runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainView: View

    private var offerApplicableFlag: Int = 0

    private val REQUEST_GALLERY_PICKER = 1001

    /**
     * Filled in piece by piece by the listeners and observers, then completed and sent by
     * verifyForm.
     */
    var addOfferCodeRequest = AddOfferCodeRequest()
    /**
     * Holds the last confirmed product selection; it is handed back to the picker so reopening it
     * starts from that selection.
     */
    private var products = arrayListOf<Int>()

    /**
     * Set only by the verify observer; verifyForm refuses to submit while it is false.
     */
    private var offerCodeVerified = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so its LiveData and requests live as long as
        // this dialog.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewModel.uploadFileResponse.observe(this, Observer {
            Log.d("TAG", "onActivityCreated: $it")
            if (it != null) {
                Toast.makeText(requireActivity(), "Offer Image Added", Toast.LENGTH_SHORT).show()
                // Stores the server path of the first uploaded file; this assumes responseList
                // holds at least one element, since index 0 is read directly.
                addOfferCodeRequest.coupn_image_url = (it.responseList[0] as ResponseList).filePath
            } else {
                Toast.makeText(requireActivity(), "Failed to add image", Toast.LENGTH_SHORT).show()
            }
        })

        mViewModel.verifyOfferCodeResponse.observe(this, Observer {
            if (it != null) {
                // This message means no coupon with that code exists yet, so the code is free to
                // use and counts as verified.
                if (it.attributes.msg == "Coupon not Exist") {
                    offerCodeVerified = true
                    // The checked code is kept in the request so verifyForm can later detect if
                    // the text field was edited after verification.
                    addOfferCodeRequest.coupon_code = it.responseList.coupon_code
                    mainView.findViewById<Button>(R.id.verifyOfferCode)?.text = "Verified"
                } else {
                    offerCodeVerified = false
                    mainView.findViewById<Button>(R.id.verifyOfferCode)?.text = "Verify"
                    Toast.makeText(
                        requireActivity(),
                        it.responseList.coupon_code + " already exist, use another code",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                offerCodeVerified = false
                mainView.findViewById<Button>(R.id.verifyOfferCode)?.text = "Verify"
                Toast.makeText(requireActivity(), "Failed to verify offer code", Toast.LENGTH_SHORT)
                    .show()
            }
        })

        mViewModel.addOfferCodeResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(requireActivity(), "Offer Added", Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
            } else {
                // Re-enables the submit button that verifyForm disabled, so the user can retry
                // after a failed request.
                mainView.findViewById<MaterialButton>(R.id.btnAddOffer)!!.isEnabled = true
                Toast.makeText(requireActivity(), "Failed to Add your offer code", Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }


    override fun getLayout() = R.layout.dialog_add_offers

    override fun onResume() {
        super.onResume()
        // The !! makes this throw if the fragment has no context when resumed.
        val width = (context?.resources?.displayMetrics?.widthPixels)!!
        val height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Sizes the dialog to almost the full screen width, for example 1080 px times 0.999 is
        // 1078.92, which truncates to 1078 px.
        val percWidth = (width * 0.999).toInt()
        dialog?.window?.setLayout(percWidth, height)
    }

    override fun bindDialog(mView: View) {
        mainView = mView
        mView.findViewById<ImageButton>(R.id.closeAddOffers)!!.setOnClickListener {
            dialog?.dismiss()
        }

        // The dialog only closes through the close button, a successful submit or the back key,
        // not through a tap outside it.
        dialog?.setCanceledOnTouchOutside(false)

        mView.findViewById<MaterialButton>(R.id.btnAddOffer)!!.setOnClickListener {
            verifyForm()
        }

       mView.findViewById<TextView>(R.id.addOfferImage)?.let {
           it.setOnClickListener {
               openGalleryWithPermissionCheck()
           }
       }

        mView.findViewById<Button>(R.id.verifyOfferCode)?.let {
            it.setOnClickListener {
                if (mView.findViewById<EditText>(R.id.offerCode)!!.getEntry()
                        .isEmpty()
                ) {
                    return@setOnClickListener
                }

                // Accepts only ASCII letters and digits, so "SAVE10" passes while "SAVE-10" or an
                // empty string fails.
                val retailerCode = Regex("^[a-zA-Z0-9]+\$")
                if (!retailerCode.matches(
                        mView.findViewById<EditText>(R.id.offerCode)!!.text.toString()
                    )
                ) {
                    this@AddOffersDialogFragment.view!!.findViewById<TextInputEditText>(R.id.offerCode)!!
                        .error = "Code should not have any special character"
                    return@setOnClickListener
                }


                // The result arrives asynchronously in the verifyOfferCodeResponse observer, which
                // sets offerCodeVerified.
                mViewModel.verifyOfferCode(mView.findViewById<EditText>(
                    R.id.offerCode)!!.text.toString(), SessionManager.getOrganizationId(requireContext()))
            }
        }

        mView.findViewById<TextView>(R.id.offerOnProduct)?.let {
            it.setOnClickListener {
                MaterialDialog(requireContext()).title(text = "Offer Applicable on")
                    .listItemsSingleChoice(
                        R.array.offer_applicable,
                        waitForPositiveButton = false
                    ) { _, index, _ ->
                        if (index == 1) {
                            // Index 1 of the list opens the product picker; every other index
                            // means the offer applies to all products.
                            showProductListDialog()
                        } else {
                            addOfferCodeRequest.select_all_product = 1
                            mView.findViewById<TextView>(R.id.offerOnProduct)?.let {
                                it.text = "All Products"
                            }
                        }

                    }
                    .show()
            }
        }

        mView.findViewById<RadioGroup>(R.id.rdoOfferTypeGroup)?.let {
            it.setOnCheckedChangeListener { radioGroup, i ->
                if (i == R.id.rdoFixed) {
                    // A check on rdoFixed sets type 1, and any other radio button sets type 2.
                    addOfferCodeRequest.coupon_type = 1
                } else {
                    addOfferCodeRequest.coupon_type = 2
                }

            }
        }

       mView.findViewById<TextView>(R.id.txtExpiryDate)?.let{
            it.setOnClickListener {
                setExpiryDate()
            }
       }
    }

    private fun setExpiryDate() {
        val calendar = Calendar.getInstance()
        val dpd = DatePickerDialog(
            context!!,
            R.style.DatePickerTheme,
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                val txt = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
                val format = DateTimeFormatter.ofPattern("dd MMM yyyy")
                // The label shows a readable "dd MMM yyyy" date, while the tag on the same view
                // keeps the "yyyy-MM-dd" form that verifyForm copies into expiry_date.
                mainView.findViewById<TextView>(R.id.txtExpiryDate)?.let { it.text = txt.format(format) }
                val noticeDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                mainView.findViewById<TextView>(R.id.txtExpiryDate)?.let { it.tag = txt.format(noticeDateTimeFormatter) }
                haveSelectedStartDate = true

            },
            calendar.year,
            calendar.month,
            calendar.dayOfMonth
        )
        // Subtracting one second keeps the current day selectable while every earlier day is
        // blocked.
        dpd.datePicker.minDate =calendar.getTimeInMillis() -1000
        dpd.show()
        // The buttons exist only after show(), so they are restyled after it.
        dpd.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#000000"))
        dpd.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(Color.TRANSPARENT)
        dpd.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#000000"))
        dpd.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Set by the date listener; verifyForm uses it to make sure an expiry date was picked, because
     * the tag is only written there.
     */
    private var haveSelectedStartDate: Boolean = false

    /**
     * Checks run in a fixed order and the first failing check ends the method, so nothing is sent
     * until every one passes.
     */
    private fun verifyForm() {
        if (!mainView.findViewById<TextInputEditText>(R.id.discountValue)!!.isNumber()) return
        if (!mainView.findViewById<TextInputEditText>(R.id.minimumOrderAmount)!!.isNumber()) return
        if (!mainView.findViewById<TextInputEditText>(R.id.maxDiscountValue)!!.isNumber()) return
        // A coupon_type of -1 is treated as meaning that no offer type radio button has been
        // chosen yet.
        if (addOfferCodeRequest.coupon_type == -1) {
            Toast.makeText(requireActivity(), "Please Select Offer type", Toast.LENGTH_SHORT).show()
            return
        }
        if (!haveSelectedStartDate) {
            Toast.makeText(requireActivity(), "Please Select an expiry date of this offer", Toast.LENGTH_SHORT)
                .show()
            return
        }

        if (!offerCodeVerified) {
            Toast.makeText(requireActivity(), "Please verify the offer code", Toast.LENGTH_SHORT)
                .show()
            return
        }

        // Catches a code that was edited after verification, since offerCodeVerified stays true.
        // Verifying again from the prompt only updates the stored code, so the user must tap
        // submit again afterwards.
        if (addOfferCodeRequest.coupon_code != mainView.findViewById<EditText>(R.id.offerCode)?.text.toString()) {
            MaterialDialog(context!!).title(text = "New Code Not Verified")
                .message(text = "You have not verified the new retailer code. Please verify the code.")
                .positiveButton(text = "Verify"){ dialog ->

                    mViewModel.verifyOfferCode(mainView.findViewById<EditText>(R.id.offerCode)?.text.toString(), SessionManager.getOrganizationId(requireContext()))
                    dialog.dismiss()

                }
                .show()
            return
        }

        // The image URL is written only by the upload observer, so this also waits for the upload
        // to finish.
        if (addOfferCodeRequest.coupn_image_url.isEmpty()) {
            Toast.makeText(requireActivity(), "Please add a offer image", Toast.LENGTH_SHORT).show()
            return
        }

        // toInt throws NumberFormatException if the text is not an integer within Int range.
        addOfferCodeRequest.coupon_amount =
            mainView.findViewById<TextInputEditText>(R.id.discountValue)!!.text.toString().toInt()

        // Reads the tag, not the label, so the request carries the "yyyy-MM-dd" value.
        addOfferCodeRequest.expiry_date =
            mainView.findViewById<TextView>(R.id.txtExpiryDate)?.tag.toString()

        addOfferCodeRequest.maximum_discount_value =
            mainView.findViewById<TextInputEditText>(R.id.maxDiscountValue)!!.text.toString().toInt()

        addOfferCodeRequest.minimum_purchase =
            mainView.findViewById<TextInputEditText>(R.id.minimumOrderAmount)!!.text.toString().toInt()

        // The check box becomes a 1 or 0 flag.
        addOfferCodeRequest.oncePerCustomer = if (mainView.findViewById<CheckBox>(R.id.validOnce)!!.isChecked) 1 else 0

        addOfferCodeRequest.organisation_id =
            SessionManager.getOrganizationId(requireContext()).toInt()

        mViewModel.addOfferCode(addOfferCodeRequest)
        // Disabled to prevent a duplicate submit while the request runs; only the failure branch
        // of the add observer turns it back on.
        mainView.findViewById<MaterialButton>(R.id.btnAddOffer)!!.isEnabled = false
    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            // Shows the progress bar while loading and hides it otherwise, using the show and gone
            // extensions.
            mainView.findViewById<ProgressBar>(R.id.dialogAddProgress)?.let { it.show() }
        else
            mainView.findViewById<ProgressBar>(R.id.dialogAddProgress)?.let { it.gone() }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_SHORT).show()

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement DialogCallback, otherwise attaching throws and the dialog cannot
        // open.
        if (context is DialogCallback) {
            mListener = context
        } else {
            throw RuntimeException("$context must have to implement ${DialogCallback::class.java.simpleName}")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so the fragment keeps no reference to a host it has left.
        mListener = null
    }

    private var mListener: DialogCallback? = null

    override fun onProductSelected(checkedProducts: ArrayList<Int>) {
        // The old selection is replaced rather than merged with the new one.
        products.clear()
        // An empty selection falls back to all products, for example, while three checked ids show
        // "Specific Products (3)" and become product_id.
        if (checkedProducts.isEmpty()) {
            mainView.findViewById<TextView>(R.id.offerOnProduct)!!.text = "All Products"
            addOfferCodeRequest.select_all_product = 1

        } else {
            mainView.findViewById<TextView>(R.id.offerOnProduct)!!.text = "Specific Products (${checkedProducts.size})"
            addOfferCodeRequest.select_all_product = 0
            addOfferCodeRequest.product_id = checkedProducts
        }

        products.addAll(checkedProducts)
    }

    override fun onCancelFromProductList() {
        // Restores the label and flag from the previous selection, because cancelling the picker
        // leaves products unchanged.
        if (products.isEmpty()) {
            mainView.findViewById<TextView>(R.id.offerOnProduct)!!.text = "All Products"
            addOfferCodeRequest.select_all_product = 1
       } else {
            mainView.findViewById<TextView>(R.id.offerOnProduct)!!.text = "Specific Products (${products.size})"
            addOfferCodeRequest.select_all_product = 0
        }
        Toast.makeText(
            requireActivity(),
            "onCancelFromProductList",
            Toast.LENGTH_SHORT
        ).show()
    }

    fun showProductListDialog() {
        // Passes the current selection so the picker can start from it; results come back through
        // onProductSelected or onCancelFromProductList.
        AllProductDialogFragment.newInstance(products)
            .show(childFragmentManager, "AllProduct")
    }

    private var imageUrl: String = ""

    fun openGallery() {
        // The chosen image returns in onActivityResult under REQUEST_GALLERY_PICKER.
        startActivityForResult(IntentUtil.getPickImageIntent(requireContext()), REQUEST_GALLERY_PICKER)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to the two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (REQUEST_GALLERY_PICKER == requestCode && Activity.RESULT_OK == resultCode) {
            // Runs on the main thread; any exception thrown while compressing or uploading is
            // caught by the handler, which prints it and shows its message or a fallback string.
            GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
                Toast.makeText(this@AddOffersDialogFragment.context!!,
                    throwable.localizedMessage ?: getString(R.string.some_err),Toast.LENGTH_SHORT).show()
            }){

                val localImagePath :String

                // No data Uri means a camera capture, whose file path and Uri were stored in
                // IntentUtil before the capture started.
                if (data?.data == null) {

                    // Camera capture: the compressed copy replaces the file at the same path
                    localImagePath = IntentUtil.mImagePath ?: ""
                    context!!.compressImageFile(localImagePath, uri = IntentUtil.imageUri!!)

                } else {
                    // A gallery pick gives a content Uri; it is compressed to a new file whose
                    // path is returned.
                    IntentUtil.imageUri = data?.data

                    val pickedPath = IntentUtil.imageUri?.path!!
                    localImagePath = context!!.compressImageFile(pickedPath, false, IntentUtil.imageUri!!)
                }

                // From here on the Uri points at the compressed local file, and its last path
                // segment becomes the label text.
                IntentUtil.imageUri = Uri.fromFile(File(localImagePath))
                mainView.findViewById<TextView>(R.id.addOfferImage)?.let{ it.text = IntentUtil.imageUri!!.lastPathSegment  }

                // The upload result arrives in the uploadFileResponse observer, which stores the
                // file path that verifyForm requires.
                mViewModel.uploadPhoto(
                    SessionManager.getOrganizationId(requireContext()), createFormData(
                        File(localImagePath)
                    )
                )
            }
        }
    }

    private val MULTIPART_FORM_DATA = "multipart/form-data"
    private val FORM_FILE_TAG = "file"
    private fun createRequestBody(file: File): RequestBody {
        return file.asRequestBody(MULTIPART_FORM_DATA.toMediaTypeOrNull())
    }

    fun createFormData(file: File): MultipartBody.Part {
        val requestBody = createRequestBody(file)
        // Builds a form part named "file" that carries the file's own name and a body typed
        // multipart/form-data.
        return MultipartBody.Part.createFormData(FORM_FILE_TAG, file.name, requestBody)
    }


}
