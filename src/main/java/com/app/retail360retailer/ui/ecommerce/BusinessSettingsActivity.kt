/*
 * Shows and edits an organization's e-commerce business settings: profile fields, logo, social
 * links, policies, the store list and several toggles. Data arrives through EcommerceViewModel
 * LiveData. onStart requests the business profile and the currency list, and
 * mBusinessProfileObserver fills the views and writes several values to the "prefs:session"
 * preferences. Changes go back through the view model, and their responses loop round: a picked
 * logo is uploaded, the upload observer sends the returned file path as an organization update,
 * the update observer recomputes profile completion and fetches the profile again, and that fetch
 * redraws the screen. Most editing actions run only for a head-office login, and each network call
 * first checks hasConnection.
 */
package com.app.retail360retailer.ui.ecommerce

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AddBrandRequest
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.businessprofile.GetBusinessProfiles
import com.app.retail360retailer.api.ecommerce.data.businessprofile.RetailStore
import com.app.retail360retailer.api.ecommerce.data.currency.GetCurrency
import com.app.retail360retailer.api.ecommerce.data.currency.ResponseList
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateRequest
import com.app.retail360retailer.api.ecommerce.data.organization.OrganizationUpdateResponse
import com.app.retail360retailer.api.ecommerce.data.store.AddStoreRequest
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.intro.DetailsType
import com.app.retail360retailer.ui.ecommerce.store.CityStoreActivity
import com.app.retail360retailer.ui.ecommerce.store.StoreBottomDialogFragment
import com.app.retail360retailer.utils.compressImageFile
import com.app.retail360retailer.utils.ImageManager
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import kotlinx.android.synthetic.main.activity_businesssettings.*
import kotlinx.android.synthetic.main.item_store.view.*

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.jetbrains.anko.startActivity

import java.io.File
import java.util.ArrayList

/**
 * The activity is also the StoreBottomDialogFragment callback, so a store edited in that dialog
 * comes back through onStore.
 */
class BusinessSettingsActivity : BaseViewModelActivity<EcommerceViewModel>(),
    StoreBottomDialogFragment.Callback {
    override fun getThemeType() = ThemeType.NO_ACTION_BAR
    override fun getMenu() = 0
    override fun getLayout() = R.layout.activity_businesssettings

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are passed to the two-argument overload; the
        // permission names are not.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Holds the store dialog last opened from a row. It is lateinit, so it is assigned in the
     * adapter's item click before showDialogs is called on it.
     */
    private lateinit var mStoreDialogs: StoreBottomDialogFragment

    /**
     * Starts as the camera output URI from setImageUri, becomes the picked gallery URI for a
     * gallery pick, and ends as a file URI of the compressed image.
     */
    private var imageUri: Uri? = null
    private var mPhotoFile: File? = null
    /**
     * Set to 1 before each editStore call. The storeResponse observer reads it to choose between
     * the deleted toast (value 2) and the updated toast (any other value).
     */
    var actiontype: Int = 0

    // Records which profile details are filled in and the resulting completion percentage
    private val mUpdateOrganizationObserver = Observer<OrganizationUpdateResponse> { response ->
        val status = response?.attributes?.status
        // Only a response whose status is exactly "success" is acted on. Any other status, or a
        // null response, is ignored.
        if (status == "success") {
            // A non-empty website link returned by the update is cached under
            // prefKeyOrganizationUrl. An empty or missing link leaves the earlier cached value in
            // place.
            response?.responseList?.personalWebsiteLink?.let { url ->
                if (url.isNotEmpty()) {
                    putPrefs("prefs:session", "prefKeyOrganizationUrl", url)
                }
            }
            // Six details are counted: name, email, address, Facebook, Instagram and logo. data
            // concatenates the DetailsType type of each filled detail, in that order.
            var completeDetails: Int = 0
            var data = ""
            if (!response?.responseList?.organizationName.isNullOrEmpty()) {
                data += "${DetailsType.NAME.type}"
                completeDetails++
            } else {
                data = data.replace("${DetailsType.NAME.type}", "")
            }
            if (!response?.responseList?.email.isNullOrEmpty()) {
                completeDetails++
                data += "${DetailsType.EMAIL.type}"
            } else {
                data = data.replace("${DetailsType.EMAIL.type}", "")
            }
            // Address counts as filled when area or city is non-empty or pincode is not 0, so a
            // pincode alone is enough.
            if (!response?.responseList?.area.isNullOrEmpty() || !response?.responseList?.city.isNullOrEmpty() || response?.responseList?.pincode != 0) {
                data += "${DetailsType.ADDRESS.type}"
                completeDetails++
            } else {
                data = data.replace("${DetailsType.ADDRESS.type}", "")
            }
            if (!response?.responseList?.facebookLink.isNullOrEmpty()) {
                data += "${DetailsType.FACEBOOK.type}"
                completeDetails++
            } else {
                data = data.replace("${DetailsType.FACEBOOK.type}", "")
            }
            if (!response?.responseList?.instragramLink.isNullOrEmpty()) {
                completeDetails++
                data += "${DetailsType.INSTAGRAM.type}"
            } else {
                data = data.replace("${DetailsType.INSTAGRAM.type}", "")
            }
            if (!response?.responseList?.logo.isNullOrEmpty()) {
                completeDetails++
                data += "${DetailsType.LOGO.type}"
            } else {
                data = data.replace("${DetailsType.LOGO.type}", "")
            }
            SessionManager.setProfileDoneKey(this@BusinessSettingsActivity, data)
            // The percentage is truncated toward zero. With four of six details filled, 4 / 6.0 *
            // 100 = 66.66…, and toInt gives 66. All six filled give 100, and none gives 0.
            SessionManager.setProfilePercentage(
                this@BusinessSettingsActivity,
                (completeDetails / 6.toFloat() * 100).toInt()
            )
            // The profile is fetched again after every successful update, so
            // mBusinessProfileObserver redraws the screen with the saved values.
            if (this@BusinessSettingsActivity.hasConnection()) {
                mViewModel?.getBussinessProDtls(
                    SessionManager.getOrganizationId(
                        this@BusinessSettingsActivity
                    )
                )
            } else {
                Toast.makeText(
                    this@BusinessSettingsActivity,
                    R.string.err_internet, Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the image chooser's result with RESULT_OK is handled. A cancelled pick or capture
        // changes nothing.
        if (requestCode == RES_IMAGE && resultCode == RESULT_OK) {
            handleImageRequest(data)
        }
    }

    /**
     * The organization id is used as the saved gallery image's name, so each new pick for the same
     * organization reuses one name.
     */
    private fun getImageFilename() = SessionManager.getOrganizationId(this).toString()


    /**
     * The logo goes up as a multipart part named "file" whose body is typed multipart/form-data.
     */
    private val MULTIPART_FORM_DATA = "multipart/form-data"
    private val FORM_FILE_TAG = "file"
    private fun createRequestBody(file: File): RequestBody {
        return RequestBody.create(MULTIPART_FORM_DATA.toMediaTypeOrNull(), file)
    }


    /**
     * Wraps the file in a form part named by FORM_FILE_TAG, using the file's own name as the
     * filename. uploadPhoto receives this part.
     */
    fun createFormData(file: File): MultipartBody.Part {
        val requestBody = createRequestBody(file)
        return MultipartBody.Part.createFormData(FORM_FILE_TAG, file.name, requestBody)
    }

    /**
     * Path of the compressed image from the last pick or capture. It drives the logo preview.
     */
    private var queryImageUrl = ""

    /**
     * Runs on the main dispatcher through GlobalScope, so the coroutine is not tied to the
     * activity's lifecycle. The progress view stays visible while it runs. If any step throws, the
     * exception handler hides the progress view again.
     */
    private fun handleImageRequest(data: Intent?) {
        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            isProcessing(false)
        }
        GlobalScope.launch(Dispatchers.Main + exceptionHandler) {
            isProcessing(true)

            // No data URI in the result means the camera wrote to the file prepared by
            // setImageUri, so imgPath and the camera imageUri are used. A data URI means a gallery
            // pick.
            if (data?.data == null) {
                queryImageUrl = imgPath
                this@BusinessSettingsActivity.compressImageFile(
                    queryImageUrl,
                    uri = imageUri!!
                )
            } else {
                imageUri = data.data
                // The gallery image is first saved under getImageFilename. The returned value
                // becomes selectedImage, which is the file that gets uploaded.
                val model =
                    ImageManager.saveImageFromGallery(applicationContext!!, imageUri!!, getImageFilename())
                selectedImage = model
                queryImageUrl = imageUri?.path!!
                // For a gallery pick, queryImageUrl becomes whatever path compressImageFile
                // returns.
                queryImageUrl = this@BusinessSettingsActivity.compressImageFile(
                    queryImageUrl,
                    false, imageUri!!
                )
            }
            // From here on, imageUri points at the compressed file rather than the content URI.
            imageUri = Uri.fromFile(File(queryImageUrl))

            // An empty path skips both the upload and the preview.
            if (queryImageUrl.isNotEmpty()) {
                // The uploaded file comes from selectedImage, while the preview below loads
                // queryImageUrl. For a camera capture, selectedImage is the capture file set by
                // setImageUri.
                var queryImage: Uri = this@BusinessSettingsActivity.selectedImage.toUri()
                val file: File = File(queryImage.path)
                var fileBody =
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)

                val fileToUpload = createFormData(file)
                if (this@BusinessSettingsActivity.hasConnection())
                    mViewModel.uploadPhoto(
                        SessionManager.getOrganizationId(
                            this@BusinessSettingsActivity
                        ), fileToUpload
                    )
                else {
                    Toast.makeText(
                        this@BusinessSettingsActivity,
                        R.string.err_internet, Toast.LENGTH_SHORT
                    ).show()
                }

                // Disk and memory caches are bypassed so that a new logo written to a reused path
                // is not replaced by an older cached bitmap.
                Glide.with(applicationContext)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(queryImageUrl).into(storeLogo)
            }
            isProcessing(false)
        }
    }

    private val tag = javaClass.simpleName

    /**
     * Absolute path of the image to upload. setImageUri sets it for captures, and
     * saveImageFromGallery's result sets it for gallery picks.
     */
    var selectedImage: String = ""

    /**
     * openGallery runs no permission check itself. The ll_logo click reaches it through
     * openGalleryWithPermissionCheck.
     */
    fun openGallery() {
        chooseImage()
    }

    private fun chooseImage() {
        startActivityForResult(getPickImageIntent(), RES_IMAGE)
    }

    /**
     * For each activity that can handle intent, adds a copy pinned to that activity's package, so
     * the chooser lists every gallery and camera app separately. The list passed in is mutated and
     * also returned.
     */
    private fun addIntentsToList(
        context: Context, list: MutableList<Intent>,
        intent: Intent
    ): MutableList<Intent> {
        val resInfo = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resInfo) {
            val packageName = resolveInfo.activityInfo.packageName
            val targetedIntent = Intent(intent)
            targetedIntent.setPackage(packageName)
            list.add(targetedIntent)
        }
        return list
    }

    /**
     * Builds a chooser from all pick and capture targets. The last collected intent is removed and
     * becomes the chooser's main target, and the rest go in EXTRA_INITIAL_INTENTS. With two
     * gallery apps and one camera app, the camera intent becomes the target and the two gallery
     * intents are extras. If no app resolves either intent, null is returned.
     */
    private fun getPickImageIntent(): Intent? {
        var chooserIntent: Intent? = null

        var intentList: MutableList<Intent> = ArrayList()

        val pickIntent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // setImageUri runs every time the chooser is built. It recreates the capture file and
        // resets imageUri, imgPath and selectedImage, even if the user then picks from the
        // gallery.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri())

        intentList = addIntentsToList(this, intentList, pickIntent)
        intentList = addIntentsToList(this, intentList, takePhotoIntent)

        if (intentList.size > 0) {
            chooserIntent = Intent.createChooser(
                intentList.removeAt(intentList.size - 1),
                "Please select or capture image"
            )
            chooserIntent!!.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intentList.toTypedArray<Parcelable>()
            )
        }
        return chooserIntent
    }

    private var imgPath = ""
    /**
     * Prepares an empty Image_Tmp.jpg in the app's external DCIM folder and returns a content URI
     * the camera app can write to. The fixed name means each capture replaces the previous one.
     */
    private fun setImageUri(): Uri {
        val root: String = this.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()
        val myDir = File(root)
        myDir.mkdirs()
        val fname = "Image_Tmp.jpg"
        val file = File(myDir, fname)
        if (file.exists())
            file.delete()
        file.createNewFile()
        // The authority string must match a FileProvider authority declared for the app. Otherwise
        // getUriForFile throws IllegalArgumentException.
        imageUri = FileProvider.getUriForFile(
            this, "com.app.retail360retailer.fileProvider",
            file
        )
        imgPath = file.absolutePath
        selectedImage = file.absolutePath

        return imageUri!!
    }

    /**
     * Request code shared by chooseImage and onActivityResult.
     */
    private val RES_IMAGE = 100

    /**
     * Fills every field from the fetched profile. Several text fields show the saved value, or a
     * prompt when it is empty. Their tag then holds the saved value or "", so the prompt text is
     * kept apart from the data.
     */
    private val mBusinessProfileObserver = Observer<GetBusinessProfiles> { profiles ->
        val status = profiles?.attributes?.status
        if (status == "success") {
            val responselist = profiles?.responseList

            // A head-office login ("1") sees the store list and the add button. Any other login
            // sees only the store address saved in the session.
            if (SessionManager.getIs_head_office_login(this@BusinessSettingsActivity) == "1") {
                rvstores.show()
                addStore.show()
                name.text = "Stores"
                storeadd.gone()
            } else {
                rvstores.gone()
                addStore.gone()
                storeadd.show()
                name.text = "Store Address"
                storeadd.text =
                    SessionManager.getretail_storeaddress(this@BusinessSettingsActivity)
            }

            // The list is replaced only when the response has stores. An empty store list leaves
            // the previous rows on screen.
            if (responselist?.retailStore?.isNotEmpty()!!) {
                getStoresAdapter().addData(responselist.retailStore)
            }
            Glide.with(this@BusinessSettingsActivity).load(responselist?.logo)
                .placeholder(R.drawable.logo_retail_360)
                .into(storeLogo)
            // Logo URL, full address, organization name and app link are all written to the
            // "prefs:session" preferences here.
            putPrefs("prefs:session", "prefKeyLogo", (responselist?.logo ?: ""))
            // A pincode of 0 is written as an empty string. For example, area Park Lane, city York
            // and pincode 0 give "Park Lane York " with a trailing space.
            putPrefs(
                "prefs:session", "prefKeyFullAddress",
                "${responselist?.area} ${responselist?.city} ${responselist?.pincode.let {
                    if (it != 0)
                        it
                    else
                        ""
                }}"
            )



            // A missing name hides the view and leaves the cached prefKeyOrganizationName
            // untouched.
            if (responselist?.organizationName.isNullOrEmpty()) {
                businessName.gone()
            } else {
                putPrefs("prefs:session", "prefKeyOrganizationName", responselist?.organizationName)
                businessName.show()
                businessName.text = responselist?.organizationName
            }

            putPrefs("prefs:session", "prefKeyAppLink", (responselist?.appLink ?: ""))

            if (responselist?.phoneno.isNullOrEmpty()) {
                phoneno.gone()
            } else {
                phoneno.show()
                phoneno.text = responselist?.phoneno
            }
            if (responselist?.gstNumber.isNullOrEmpty()) {
                gstno.text = "Add your gst number, it will be visible in your order receipts"
                gstno.tag = ""
            } else {
                gstno.text = responselist?.gstNumber
                gstno.tag = responselist?.gstNumber
            }
            if (responselist?.email.isNullOrEmpty()) {
                email.gone()
            } else {
                email.show()
                email.text = responselist?.email
            }
            if (responselist?.currency.isNullOrEmpty()) {
                currency.gone()
            } else {
                currency.show()
                currency.text = responselist?.currency
            }
            if (responselist?.facebookLink.isNullOrEmpty()) {
                facebook.text = "Link to your facebook page"
                facebook.tag = ""
            } else {
                facebook.text = responselist?.facebookLink
                facebook.tag = responselist?.facebookLink
            }
            if (responselist?.instragramLink.isNullOrEmpty()) {
                instagram.text = "Link to your instagram page"
                instagram.tag = ""
            } else {
                instagram.text = responselist?.instragramLink
                instagram.tag = responselist?.instragramLink
            }
            if (responselist?.privacyAndReturnPolicy.isNullOrEmpty()) {
                privacy.text = "Add your store's privacy and return policy clearly."
                privacy.tag = ""
            } else {
                privacy.text = responselist?.privacyAndReturnPolicy
                privacy.tag = responselist?.privacyAndReturnPolicy
            }
            if (responselist?.aboutUser.isNullOrEmpty()) {
                about.text =
                    "Did you know?\nHaving 2-3 lines about your business on your online store can increase customer trust by 70%"
                about.tag = ""
            } else {
                about.text = responselist?.aboutUser
                about.tag = responselist?.aboutUser
            }


            // Any value other than 0, including null, checks a switch. Setting isChecked after
            // bindViews has installed the listeners runs them whenever the state changes. For a
            // head-office login, that sends the value back through the view model.
            switchaskphone.isChecked = if (responselist?.askForPhoneNo == 0) false else true
            whatsappSwitch.isChecked = if (responselist?.allowOrderInWhatsApp == 0) false else true

            switchaskotp.isChecked = if (responselist?.otpSent == 0) false else true

            switchSignup.isChecked = if (responselist?.is_mandatory == 0) false else true
            // Remembers the server value so that a tap on switchSignup by a non-head-office login
            // can be reverted.
            signUpmandatory = responselist?.is_mandatory!!

        }
    }
    var signUpmandatory: Int = 0

    /**
     * A row's edit opens StoreBottomDialogFragment with that store's values, and the result
     * returns through onStore. The second lambda calls editStore for that store with only
     * retailstoreStatus set to 1.
     */
    private fun createAdapter() = StoresAdapter({ data ->
        val model = StoreBottomDialogFragment.newInstance(
            data.retailerStoreStoreId.toString(),
            data.storeName,
            data.phoneno,
            data.city,
            data.address,
            data.latitude,
            data.longitude
        )
        // Keeps the dialog in mStoreDialogs and shows it with the member extension showDialogs.
        mStoreDialogs = model
        mStoreDialogs.showDialogs(this)
    }, { data ->
        val storeRequest = AddStoreRequest()
        storeRequest.retailstoreStatus = 1

        if (hasConnection()) {
            actiontype = 1
            mViewModel.editStore(data.retailerStoreStoreId, storeRequest)
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    })

    /**
     * Casts the adapter installed in bindViews. Calling it before bindViews, or after the adapter
     * is replaced with another type, fails the cast.
     */
    private fun getStoresAdapter(): StoresAdapter {
        return rvstores.adapter as StoresAdapter
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Member extension that shows any DialogFragment in this activity's supportFragmentManager. By
     * default it is tagged with the dialog class's simple name.
     */
    fun DialogFragment.showDialogs(
        ctx: FragmentActivity,
        tag: String = this::class.java.simpleName
    ) {
        this.show(ctx.supportFragmentManager, tag)
    }

    /**
     * Currency list from the last successful getCurrency call. It is cleared and refilled as a
     * whole each time.
     */
    var currencyl = arrayListOf<ResponseList>()
    private val mCurrencyObserver = Observer<GetCurrency> { currency ->
        val status = currency?.attributes?.status
        if (status == "success") {
            currencyl.clear()
            currencyl.addAll(currency.responseList)
        }
    }
    /**
     * A successful upload sends the first returned file path as the organization logo. That
     * update's response then runs mUpdateOrganizationObserver, which counts the logo toward
     * completion.
     */
    private val mUploadFileObserver = Observer<ChatImageResponse> { response ->
        val status = response?.attributes?.status
        if (status == "success") {
            if (this@BusinessSettingsActivity.hasConnection()) {
                val updateRequest = OrganizationUpdateRequest()
                updateRequest.logo = response.responseList[0].filePath
                mViewModel?.updatezOrganization(
                    SessionManager.getOrganizationId(this@BusinessSettingsActivity),
                    updateRequest
                )
            } else {
                Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        // The view model is created here, so mViewModel is usable only from this point on.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.updateOrganizationrepo.observe(this, mUpdateOrganizationObserver)
        mViewModel.currencyrepo.observe(this, mCurrencyObserver)
        mViewModel.uploadFileResponse.observe(this, mUploadFileObserver)
        mViewModel.businessProfilerepo.observe(this, mBusinessProfileObserver)
        // The OTP and sign-up responses are observed with empty observers, so the screen does not
        // react to their results.
        mViewModel.updateOtpResponse.observe(this, Observer { })
        mViewModel.getSignUpmandatoryResponse.observe(this, Observer { })
        ll_signup.gone()
        // Any store response triggers a profile refetch to refresh the list, followed by a toast.
        // actiontype 2 selects the deleted message, and any other value selects the updated one.
        mViewModel.storeResponse.observe(this, Observer {
            it?.let { res ->
                if (this@BusinessSettingsActivity.hasConnection()) {
                    mViewModel?.getBussinessProDtls(
                        SessionManager.getOrganizationId(
                            this@BusinessSettingsActivity
                        )
                    )
                } else {
                    Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
                if (actiontype == 2) {
                    Toast.makeText(this, "Successfully Deleted", Toast.LENGTH_SHORT).show()
                } else
                    Toast.makeText(this, "Successfully Updated", Toast.LENGTH_SHORT).show()
            }
        })
        back.setOnClickListener { onBackPressed() }
        // Adding a store opens CityStoreActivity. When the user returns, onStart reloads the list.
        addStore.setOnClickListener { startActivity<CityStoreActivity>() }
        ll_logo.setOnClickListener {
            // Logo taps from a non-head-office login do nothing.
            if (SessionManager.getIs_head_office_login(this@BusinessSettingsActivity) == "1")
                openGalleryWithPermissionCheck()
        }


        rvstores.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context!!)
            adapter = createAdapter()
        }

        // Every edit handler below lets only a head-office login open its dialog. For other
        // logins the tap does nothing. (The first commit called a missing
        // BusinessDetailsDialogFragment / CurrencyBottomSheetDialogFragment here; the click
        // listeners beside this activity are those dialogs.)
        ll_businessname.setOnClickListener(BusinessNameClickListener(this))
        ll_phoneNo.setOnClickListener(PhoneClickListener(this))
        ll_address.setOnClickListener(AddressClickListener(this))
        ll_gstNo.setOnClickListener(GstClickListener(this))
        ll_email.setOnClickListener(EmailClickListener(this))
        ll_currency.setOnClickListener(CurrencyClickListener(this))
        ll_facebook.setOnClickListener(FacebookClickListener(this))
        ll_instagramm.setOnClickListener(InstagramClickListener(this))
        ll_privacy.setOnClickListener(PrivacyClickListener(this))
        ll_aboutuser.setOnClickListener(AboutClickListener(this))
        // Checking or unchecking sends ask_for_phone_no as 1 or 0 in an otherwise empty
        // OrganizationUpdateRequest. The response goes through mUpdateOrganizationObserver like
        // any profile edit. For other logins the switch still flips on screen, but nothing is
        // sent.
        switchaskphone.setOnCheckedChangeListener { buttonView, isChecked ->
            if (SessionManager.getIs_head_office_login(this@BusinessSettingsActivity) == "1") {
                if (isChecked) {
                    if (this@BusinessSettingsActivity.hasConnection()) {
                        val updateRequest = OrganizationUpdateRequest()
                        updateRequest.ask_for_phone_no = 1
                        mViewModel?.updatezOrganization(
                            SessionManager.getOrganizationId(
                                this@BusinessSettingsActivity
                            ), updateRequest
                        )
                    } else {
                        Toast.makeText(
                            this@BusinessSettingsActivity,
                            R.string.err_internet, Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {

                    if (this@BusinessSettingsActivity.hasConnection()) {
                        val updateRequest = OrganizationUpdateRequest()
                        updateRequest.ask_for_phone_no = 0
                        mViewModel?.updatezOrganization(
                            SessionManager.getOrganizationId(
                                this@BusinessSettingsActivity
                            ), updateRequest
                        )
                    } else {
                        Toast.makeText(
                            this@BusinessSettingsActivity,
                            R.string.err_internet, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        // Sends is_mandatory as 1 or 0 through signupMandatory, with the organization id converted
        // to Int. Unlike the other switches, a change by a non-head-office login is reverted to
        // signUpmandatory. The revert reruns this listener once, which sets the same value again,
        // so it stops there.
        switchSignup.setOnCheckedChangeListener { buttonView, isChecked ->
            if (SessionManager.getIs_head_office_login(this@BusinessSettingsActivity) == "1") {
                if (isChecked) {

                    if (this@BusinessSettingsActivity.hasConnection()) {
                        val signupRequest = AddBrandRequest()
                        signupRequest.is_mandatory = 1
                        mViewModel?.signupMandatory(
                            SessionManager.getOrganizationId(
                                this@BusinessSettingsActivity
                            ).toInt(), signupRequest
                        )
                    } else {
                        Toast.makeText(
                            this@BusinessSettingsActivity,
                            R.string.err_internet, Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    if (this@BusinessSettingsActivity.hasConnection()) {
                        val signupRequest = AddBrandRequest()
                        signupRequest.is_mandatory = 0
                        mViewModel?.signupMandatory(
                            SessionManager.getOrganizationId(
                                this@BusinessSettingsActivity
                            ).toInt(), signupRequest
                        )
                    } else {
                        Toast.makeText(
                            this@BusinessSettingsActivity,
                            R.string.err_internet, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                // Only the head office may change this; restore the stored value
                switchSignup.isChecked = if (signUpmandatory == 0) false else true
            }
        }
        // Same pattern as switchaskphone, using allow_order_in_whats_app.
        whatsappSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (SessionManager.getIs_head_office_login(this@BusinessSettingsActivity) == "1") {
                if (isChecked) {
                    if (this@BusinessSettingsActivity.hasConnection()) {
                        val updateRequest = OrganizationUpdateRequest()
                        updateRequest.allow_order_in_whats_app = 1
                        mViewModel?.updatezOrganization(
                            SessionManager.getOrganizationId(
                                this@BusinessSettingsActivity
                            ), updateRequest
                        )
                    } else {
                        Toast.makeText(
                            this@BusinessSettingsActivity,
                            R.string.err_internet, Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    if (this@BusinessSettingsActivity.hasConnection()) {
                        val updateRequest = OrganizationUpdateRequest()
                        updateRequest.allow_order_in_whats_app = 0
                        mViewModel?.updatezOrganization(
                            SessionManager.getOrganizationId(
                                this@BusinessSettingsActivity
                            ), updateRequest
                        )
                    } else {
                        Toast.makeText(
                            this@BusinessSettingsActivity,
                            R.string.err_internet, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        // OTP has its own updateOtpStatus call taking 1 or 0. Its no-connection toast is a literal
        // string rather than err_internet.
        switchaskotp.setOnCheckedChangeListener { buttonView, isChecked ->
            if (SessionManager.getIs_head_office_login(this@BusinessSettingsActivity) == "1") {

                if (this@BusinessSettingsActivity.hasConnection()) {
                    mViewModel.updateOtpStatus(
                        if (isChecked) 1 else 0,
                        SessionManager.getOrganizationId(this@BusinessSettingsActivity)
                    )
                } else {
                    Toast.makeText(this@BusinessSettingsActivity, "No Internet", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
    }

    /**
     * Runs each time the screen returns to view, so the profile and currencies reload after
     * CityStoreActivity or any other screen closes.
     */
    override fun onStart() {
        super.onStart()
        if (hasConnection()) {
            mViewModel?.getBussinessProDtls(SessionManager.getOrganizationId(this))
            mViewModel?.getCurrency()
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            progress.show()
        } else {
            progress.gone()
        }
    }

    /**
     * Always reports RESULT_OK to the caller, whether or not anything changed.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * id carries the store id that was given to the dialog as a string. It must parse as an Int.
     * phoneno and city are not sent.
     */
    override fun onStore(
        id: String,
        name: String,
        phoneno: String,
        city: String,
        address: String,
        latitude: String,
        lognitude: String
    ) {
        // Only name, address and coordinates are set. Every other field of AddStoreRequest is left
        // as the request object was created.
        val storeRequest = AddStoreRequest()
        storeRequest.storeName = name
        storeRequest.address = address
        storeRequest.latitude = latitude
        storeRequest.longitude = lognitude
        if (hasConnection()) {
            // actiontype 1 makes the storeResponse observer show the updated toast after it
            // refetches the profile.
            actiontype = 1
            mViewModel.editStore(id.toInt(), storeRequest)
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Keeps rows in its own list. addData clears that list, copies the new stores in and redraws
     * every row.
     */
    class StoresAdapter(
        private val itemClick: (RetailStore) -> Unit,
        private val delClick: (RetailStore) -> Unit,
        private var data: ArrayList<RetailStore> = arrayListOf()
    ) : RecyclerView.Adapter<StoresAdapter.StoreViewHolder>() {

        fun addData(mData: List<RetailStore>) {
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): StoreViewHolder {
            return StoreViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_store, parent, false)
            )
        }

        /**
         * The click handlers look up this.data[position] only when tapped, using the position
         * captured at bind time.
         */
        override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
            val data = data[position]
            holder.bindStore(data, itemClick, delClick)
            holder.itemView.editt.setOnClickListener {
                itemClick(this.data[position])
            }
            holder.itemView.del.setOnClickListener {
                delClick(this.data[position])
            }
        }

        override fun getItemCount() = data.size

        class StoreViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindStore(
                store: RetailStore,
                itemClick: (RetailStore) -> Unit,
                delClick: (RetailStore) -> Unit
            ) {
                with(itemView) {
                    storeName.text = store.storeName + ""
                    phoneno.text = store.phoneno.toString()
                    city.text = store.city
                    // An empty address hides its view instead of leaving a blank line.
                    if (store.address.isNotEmpty()) {
                        address.show()
                        address.text = store.address
                    } else {
                        address.gone()
                    }

                    // The delete button is hidden on every row, so tapping cannot reach the del
                    // handler set in onBindViewHolder.
                    del.gone()

                }
            }
        }
    }

}
