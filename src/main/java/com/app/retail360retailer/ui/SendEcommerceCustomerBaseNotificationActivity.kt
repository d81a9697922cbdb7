/*
 * Lets a retailer send a push notification to customers in one of three modes: a typed message
 * with an optional uploaded image, a chosen offer, or a chosen catalogue. onStart fetches the
 * offer and catalogue lists into local lists, which the selection dialogs show. The dialog
 * callbacks write sourceid and the offer or catalogue fields that submit later copies into the
 * request. Image picking runs through a permission check, a chooser that merges gallery and camera
 * apps, then onActivityResult, which compresses, previews and uploads the image. The upload
 * observer stores the server path in images, and results come back through LiveData observers that
 * show toasts.
 */
package com.app.retail360retailer.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.cataloglist.GetCatalogList
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.api.ecommerce.data.customer.SendNotificationRequest
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.dialog.CatalogueCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CatalogueDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.OffersCallback
import com.app.retail360retailer.ui.ecommerce.dialog.OffersDialogFragment
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationRequestWithKey
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationRequestWithUserIds
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import com.app.retail360retailer.utils.compressImageFile
import com.app.retail360retailer.utils.ImageManager
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.io.File
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_ecommsendnotification.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class SendEcommerceCustomerBaseNotificationActivity : BaseViewModelActivity<EcommerceViewModel>(),
        CatalogueCallback, OffersCallback {
    /**
     * Starts as the FileProvider uri of the camera temp file. After a result it is replaced by the
     * gallery uri, then by a file uri of the compressed path.
     */
    private var imageUri: Uri? = null

    /**
     * This field and the other offer fields are filled by onOffersSelected and copied into the
     * offer request at submit. A tab switch clears only sourceid, so these keep their last values
     * until another offer is chosen.
     */
    var islandingpage: Int = 0
    var offertype: Int = 0
    var productid: Int = 0
    var productmetacode: Int = 0
    var productmetaid: Int = 0
    var sourceid: Int = 0
    /**
     * 0 is message mode, 1 is offers and 2 is catalogue, as set by the radio_groups listener. The
     * value picks which submit branch runs, and the default 0 matches message mode.
     */
    var type: Int = 0
    var offerImage: String = ""
    var notificationtext: String = ""
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private val RES_IMAGE = 100
    /**
     * Path of the compressed image that the preview loads. An empty value skips both the upload
     * and the preview.
     */
    private var queryImageUrl: String = ""
    private val tag: String = javaClass.simpleName
    /**
     * Path of the camera temp file, used when the picker result carries no data uri.
     */
    private var imgPath: String = ""
    /**
     * Path of the file that is actually uploaded: the camera temp file, or the gallery copy
     * returned by ImageManager.
     */
    var selectedImage: String = ""
    private val MULTIPART_FORM_DATA = "multipart/form-data"
    private val FORM_FILE_TAG = "file"
    /**
     * Server path of the last successful upload. It is cleared at the start of every pick, so an
     * image-mode message cannot be submitted until the upload observer fills it again.
     */
    var images = ""

    /**
     * Acts only on status "success" and takes the filePath of the first response entry.
     */
    private val mUploadFileObserver = Observer<ChatImageResponse> {
        if (it?.attributes?.status == "success") {
            val imagePath = it?.responseList?.get(0)?.filePath
            images = imagePath!!
        }
    }

    private val mNotifyObserver = Observer<ResponseBody> {
        Toast.makeText(this, "Notification Sent", Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun getThemeType(): ThemeType
       = ThemeType.APP_THEME

    /**
     * Forwards to the generated dispatcher, which calls openGallery only once the listed
     * permissions are granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * The chooser is opened only after all three permissions are granted. Clicks reach it through
     * openGalleryWithPermissionCheck.
     */
    @NeedsPermission(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    fun openGallery() {
        chooseImage()
    }

    private fun chooseImage() {
        startActivityForResult(pickImageIntent, RES_IMAGE)
    }

    /**
     * Adds one copy of the intent for each activity that resolves it, each pinned to that app's
     * package, so the chooser lists every app as its own entry. It appends to the list passed in
     * and returns that same list.
     */
    private fun addIntentsToList(context: Context, list: MutableList<Intent>, intent: Intent): MutableList<Intent> {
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
     * This getter runs again on every access, so each access recreates the camera temp file
     * through setImageUri. If no app resolves either intent it returns null.
     */
    private val pickImageIntent: Intent?
        get() {
            var chooserIntent: Intent? = null

            var intentList: MutableList<Intent> = ArrayList()

            val pickIntent = Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The output uri is set before the user chooses, so a camera app writes its photo to
            // the known temp file.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri())

            intentList = addIntentsToList(this, intentList, pickIntent)
            intentList = addIntentsToList(this, intentList, takePhotoIntent)

            if (intentList.size > 0) {
                // The last intent becomes the chooser target and the rest become extra initial
                // entries. For example, two gallery apps and one camera app give three intents:
                // the camera intent is the target and the two gallery intents go into
                // EXTRA_INITIAL_INTENTS.
                chooserIntent = Intent.createChooser(intentList.removeAt(intentList.size - 1),
                        "Please select or capture image")
                chooserIntent!!.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        intentList.toTypedArray<Parcelable>()
                )
            }

            return chooserIntent
        }

    /**
     * Deletes any earlier temp file and creates an empty one with the same fixed name.
     * getUriForFile throws unless the authority matches a FileProvider declared for the app.
     */
    private fun setImageUri(): Uri {
        val folder = File(getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        folder.mkdirs()
        val file = File(folder, "Image_Tmp.jpg")
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        imageUri = FileProvider.getUriForFile(this, "com.app.retail360retailer.fileProvider", file)
        imgPath = file.absolutePath
        // Set here so that a camera result uploads this same temp file.
        selectedImage = file.absolutePath
        return imageUri!!
    }

    /**
     * Returns the organisation id as text; it is passed as the name argument when a gallery image
     * is saved.
     */
    private fun getImageFilename(): String {
        return SessionManager.getOrganizationId(this).toString()
    }

    /**
     * Creating request body for transferring image from gallery/camera
     */
    private fun createRequestBody(file: File): RequestBody {
        return RequestBody.create(MULTIPART_FORM_DATA.toMediaTypeOrNull(), file)
    }

    /*** Create MultipartBody.Part using file request-body,file name and part name*/
    fun createFormData(file: File): MultipartBody.Part {
        val requestBody = createRequestBody(file)
        return MultipartBody.Part.createFormData(FORM_FILE_TAG, file.name, requestBody)
    }

    /**
     * Only a RES_IMAGE result with RESULT_OK is handled. A cancelled pick leaves the earlier
     * image, preview and images value as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RES_IMAGE && resultCode == RESULT_OK) {
            handleImageRequest(data)
        }
    }

    /**
     * Runs on the main dispatcher; if the coroutine throws, the handler prints the error and hides
     * the progress bar. A camera result has no data uri because the photo went to EXTRA_OUTPUT, so
     * that branch uses imgPath; a gallery result has one.
     */
    private fun handleImageRequest(data: Intent?) {
        val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
            this@SendEcommerceCustomerBaseNotificationActivity.isProcessing(false)
        }
        GlobalScope.launch(Dispatchers.Main + handler) {
            this@SendEcommerceCustomerBaseNotificationActivity.isProcessing(true)
            // Cleared first, so a submit made while this pick is still in progress cannot send the
            // previous image's path.
            images = ""

            if (data?.data == null) {
                queryImageUrl = imgPath
                // In the camera branch the compressor's return value is not assigned, so
                // queryImageUrl stays the temp file path.
                compressImageFile(queryImageUrl, uri = imageUri!!)
            } else {
                imageUri = data.data
                // The gallery image is copied through ImageManager, and the returned path becomes
                // the file to upload.
                selectedImage = ImageManager.saveImageFromGallery(applicationContext, imageUri!!, getImageFilename())
                queryImageUrl = imageUri?.path!!
                // The compressed path replaces the uri path and is what the preview loads.
                queryImageUrl = compressImageFile(queryImageUrl, false, imageUri!!)
            }

            imageUri = Uri.fromFile(File(queryImageUrl))
            if (queryImageUrl.isNotEmpty()) {
                // The upload reads selectedImage, not queryImageUrl. Parsing a plain path such as
                // "/x/Image_Tmp.jpg" gives a uri whose path is that same string.
                val uri = Uri.parse(selectedImage)
                val file = File(uri.path!!)
                val fileRequestBody =
                        RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)

                val imgPart = createFormData(file)

                // With no connection only a toast is shown. The preview still loads but images
                // stays empty, so an image-mode submit stays blocked.
                if (hasConnection()) {
                    mViewModel.uploadPhoto(
                            SessionManager.getOrganizationId(this@SendEcommerceCustomerBaseNotificationActivity),
                            imgPart
                    )
                } else {
                    Toast.makeText(
                            this@SendEcommerceCustomerBaseNotificationActivity,
                            R.string.err_internet,
                            Toast.LENGTH_SHORT
                    ).show()
                }
                // Both caches are skipped, so a reused path such as the fixed camera temp file is
                // always read fresh and never shown from a cached bitmap.
                Glide
                        .with(applicationContext)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .load(queryImageUrl)
                        .into(image)
            }
            this@SendEcommerceCustomerBaseNotificationActivity.isProcessing(false)
        }
    }

    /**
     * Holds "message" or "image", set by radio_group. Only the message-mode submit reads it, to
     * require an uploaded image.
     */
    var notify: String = "message"

    /**
     * On success it keeps only entries with status 1 and replaces the list; any other status
     * leaves the old list. For example, statuses [1, 0, 1] keep two catalogues.
     */
    private val mCatalogObserver = Observer<GetCatalogList> {
        if (it?.attributes?.status == "success") {
            val ls: ArrayList<ResponseList> = ArrayList()
            it.responseList.map {
                if (it.status == 1) ls.add(it)
            }
            catalogList.clear()
            catalogList.addAll(ls)
        }
    }

    /**
     * These lists are handed to the selection dialogs when they open, so a dialog shows whatever
     * the latest fetch stored.
     */
    private val catalogList = ArrayList<ResponseList>()
    private val offerList = ArrayList<OfferList.Offer>()
    var titles: String = ""
    var productname: String = ""
    var catalogname: String = ""

    override fun bindViews(savedInstanceState: Bundle?) {
        Glide
                .with(this)
                .load(R.drawable.addimage)
                .into(image)

        // The view model has to be set here, before any observer is attached or any click handler
        // uses it.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.uploadFileResponse.observe(this, mUploadFileObserver)
        mViewModel.categoryListResponse.observe(this, mCatalogObserver)
        // Result of an offer or catalogue send. Success toasts and leaves through onBackPressed;
        // null toasts a failure and keeps the form.
        mViewModel.updateNotificationResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(this, "Notification Sent", Toast.LENGTH_SHORT).show()
                onBackPressed()
            } else {
                Toast.makeText(this, "Failed to send notification", Toast.LENGTH_SHORT).show()
            }
        })
        // An empty offer list leaves the previous offers in place. The catalogue observer, by
        // contrast, replaces its list on every success.
        mViewModel.getOfferResponse.observe(this, Observer {
            if (it != null) {
                if (it.offers.isNotEmpty()) {
                    offerList.clear()
                    offerList.addAll(it.offers)
                }
            }
        })
        // Message sends with user ids and with a key only show a toast; the screen stays open.
        mViewModel.sendNotificationWithIdsResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(this, "Notification Sent", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Failed to send notification", Toast.LENGTH_SHORT).show()
            }
        })

        mViewModel.sendNotificationWithKeyResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(this, "Notification Sent", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Failed to send notification", Toast.LENGTH_SHORT).show()
            }
        })
        back.setOnClickListener {
            onBackPressed()
        }
        imv_card.setOnClickListener {
            openGalleryWithPermissionCheck()
        }
        ll_catalogue.setOnClickListener {
            // Both dialogs are shown with the tag "brand".
            val dialog = CatalogueDialogFragment.newInstance(catalogList, this)
            dialog.show(supportFragmentManager, "brand")
        }

        ll_offers.setOnClickListener {
            val dialog = OffersDialogFragment.newInstance(offerList, this)
            dialog.show(supportFragmentManager, "brand")
        }

        radio_groups.setOnCheckedChangeListener { group, checkedId ->
            // sourceid is cleared on a tab switch, so an offer chosen earlier cannot pass the
            // catalogue check, and the reverse.
            sourceid = 0
            // Each mode shows its own input section and hides the others. The offer and catalogue
            // modes also hide the selected-item view, so nothing appears selected until a pick is
            // made after the switch.
            if (checkedId == R.id.message) {
                type = 0
                ViewUtils.show(ll_custommsg)
                ViewUtils.gone(ll_catalogue)
                ViewUtils.gone(ll_offers)
                ViewUtils.gone(selectoffers)
                ViewUtils.gone(txtCatalogue)
                ViewUtils.gone(txtTitle)
            } else if (checkedId == R.id.offers) {
                type = 1
                ViewUtils.gone(ll_custommsg)
                ViewUtils.gone(ll_catalogue)
                ViewUtils.show(ll_offers)
                ViewUtils.gone(selectoffers)
                ViewUtils.show(txtOffers)
                ViewUtils.gone(ll_offersview)
                ViewUtils.gone(txtCatalogue)
                ViewUtils.gone(selectcatalogue)
                ViewUtils.show(txtTitle)
            } else {
                type = 2
                ViewUtils.gone(ll_custommsg)
                ViewUtils.show(ll_catalogue)
                ViewUtils.gone(ll_offers)
                ViewUtils.gone(selectoffers)
                ViewUtils.gone(ll_catalogsview)
                ViewUtils.show(txtCatalogue)
                ViewUtils.gone(selectcatalogue)
                ViewUtils.show(txtTitle)
            }

        }
        // radio1 means a text-only message; any other choice means an image message and shows the
        // picker card.
        radio_group.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.radio1) {
                notify = "message"
                ViewUtils.gone(imv_card)
            } else {
                notify = "image"
                ViewUtils.show(imv_card)
            }
        }

        // Checks run in order, and the first failing one shows its toast and stops the submit.
        submit.setOnClickListener {
            if (type == 0) {

                if (ViewUtils.getEntry(txtPostTitle).isEmpty()) {
                    Toast.makeText(this, "Please enter your notification title", Toast.LENGTH_SHORT).show()
                } else if (ViewUtils.getEntry(txtPostDescription).isEmpty()) {
                    Toast.makeText(this, "Please enter your notification message.", Toast.LENGTH_SHORT).show()
                } else if (notify == "image" && images.isEmpty()) {
                    Toast.makeText(this, "Please upload a image.", Toast.LENGTH_SHORT).show()
                } else {
                    val id = "userIds"
                    // When the intent carries a "userIds" extra, the message goes to those users;
                    // without it, the key-based request is sent instead.
                    if (intent.getIntegerArrayListExtra(id) != null) {
                        val userIds = intent.getIntegerArrayListExtra(id)!!
                        // Each integer id is wrapped in a UserId; for example, [5, 9] becomes two
                        // UserId entries.
                        val ids: ArrayList<NotificationRequestWithUserIds.UserId> = arrayListOf()
                        userIds?.map {
                            ids.add(NotificationRequestWithUserIds.UserId(it))
                        }
                        val request = NotificationRequestWithUserIds(
                                txtPostTitle.text.toString(),
                                txtPostDescription.text.toString(),
                                images,
                                SessionManager.getOrganizationId(this).toInt(),
                                ids
                        )
                        mViewModel.sendNotificationWithUserIds(request)
                    } else {
                        val request = NotificationRequestWithKey(
                                txtPostTitle.text.toString(),
                                txtPostDescription.text.toString(),
                                images,
                                "", 0, "", "", "",
                                SessionManager.getOrganizationId(this).toInt()
                        )
                        request.title = txtPostTitle.text.toString()
                        request.msg = txtPostDescription.text.toString()
                        request.img = images
                        request.organisationId = SessionManager.getOrganizationId(this).toInt()
                        mViewModel.sendNotificationWithKey(request)
                    }

                }
            } else if (type == 1) {
                if (ViewUtils.getEntry(txtTitle).isEmpty()) {
                    Toast.makeText(this, "Please enter your notification title", Toast.LENGTH_SHORT).show()
                } else if (sourceid == 0) {
                    Toast.makeText(this, "Please choose any offer", Toast.LENGTH_SHORT).show()
                } else if (intent.getIntegerArrayListExtra("userIds") == null) {
                    Toast.makeText(this, "No customers selected", Toast.LENGTH_SHORT).show()
                } else {
                    val request = SendNotificationRequest()
                    request.sourceType = type
                    request.sourceId = sourceid
                    val id = "userIds"
                    val userIds = intent.getIntegerArrayListExtra(id)
                    // The offer and catalogue paths require the userIds extra; the check above
                    // stops a submit without it.
                    request.userId = userIds!!
                    request.title = ViewUtils.getEntry(txtTitle)
                    // These offer fields come from the last onOffersSelected call.
                    request.offer_type = offertype
                    request.product_meta_id = productmetaid
                    request.product_id = productid
                    request.product_meta_code = productmetacode
                    request.organisationId = SessionManager.getOrganizationId(this).toInt()
                    request.text = notificationtext
                    request.image = offerImage
                    request.is_landing_page = islandingpage
                    request.product_name = productname
                    if (hasConnection()) {
                        mViewModel.updateNotification(request)
                    } else {
                        Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                if (ViewUtils.getEntry(txtTitle).isEmpty()) {
                    Toast.makeText(this, "Please enter your notification title", Toast.LENGTH_SHORT).show()
                } else if (sourceid == 0) {
                    Toast.makeText(this, "Please choose any catalogue", Toast.LENGTH_SHORT).show()
                } else if (intent.getIntegerArrayListExtra("userIds") == null) {
                    Toast.makeText(this, "No customers selected", Toast.LENGTH_SHORT).show()
                } else {
                    val request = SendNotificationRequest()
                    request.sourceType = type
                    request.sourceId = sourceid
                    val id = "userIds"
                    val userIds = intent.getIntegerArrayListExtra(id)
                    request.userId = userIds!!
                    request.title = ViewUtils.getEntry(txtTitle)
                    request.organisationId = SessionManager.getOrganizationId(this).toInt()
                    request.text = notificationtext
                    // The image field is sent empty in catalogue mode.
                    request.image = ""
                    request.catalog_name = catalogname
                    if (hasConnection()) mViewModel.updateNotification(request)
                    else Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun getLayout(): Int { return R.layout.activity_ecommsendnotification }
    /**
     * Fetches both lists each time the activity starts, so the dialogs see fresh data after the
     * user returns to this screen.
     */
    override fun onStart() {
        super.onStart()
        if (hasConnection()) {
            mViewModel.getOfferList(SessionManager.getOrganizationId(this))
            mViewModel.getCatalog(SessionManager.getOrganizationId(this))
        } else Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shows or hides the progress bar; handleImageRequest uses it around the image work.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(notificationPostProgressBar)
        } else {
            ViewUtils.gone(notificationPostProgressBar)
        }
    }

    /**
     * Stores the catalogue id as sourceid for the catalogue check. For example, name "Shoes",
     * category "Footwear" and 24 products give the card text "Category: Footwear\n24 Products" and
     * the notification text "Shoes\nCategory: Footwear".
     */
    override fun onCatalogSelected(catalogue: ResponseList) {
        ViewUtils.show(ll_catalogsview)
        ViewUtils.show(selectcatalogue)
        catalogName.text = catalogue.catalogName
        ViewUtils.show(catalog)
        ViewUtils.gone(txtCatalogue)
        catalogname = catalogue.catalogName
        catalog.text = "Category: ${catalogue.catalog_category}\n${catalogue.productCount} Products"
        sourceid = catalogue.catalogId!!
        notificationtext = catalogue.catalogName + "\nCategory: ${catalogue.catalog_category}"
    }

    /**
     * Fills the offer card and the fields that the offer submit copies. The product fields are
     * written only for product_offer_type 1, from the first product_data entry; other types keep
     * any earlier product values.
     */
    override fun onOffersSelected(offers: OfferList.Offer) {
        ViewUtils.gone(txtOffers)
        ViewUtils.show(ll_offersview)
        ViewUtils.show(selectoffers)
        Glide.with(this)
                .load(offers.offer_image)
                .placeholder(R.drawable.placeholder)
                .into(brandImage)
        brandName.text = offers.coupon_code
        ViewUtils.show(category)
        offertype = offers.product_offer_type!!
        islandingpage = offers.is_landing_page!!
        if (offers.product_offer_type == 1) {
            productid = offers.product_data[0].product_id
            productmetacode = 0
            productmetaid = offers.product_data[0].product_meta_id
            productname = offers.product_data[0].product_name!!
        }
        // A non-zero percentage wins. Otherwise a zero discount_value means an absolute price, and
        // anything else is a rupee amount. For example, percentage 0 and value 50 give "Discount
        // ₹50".
        val discount = if (offers.discount_percentage != 0) {
            "Discount ${offers.discount_percentage}%"
        } else if (offers.discount_value == 0) {
            "Absolute Price ${offers.absolute_price}"
        } else {
            "Discount ₹${offers.discount_value}"
        }
        // 1 gives "Single Product", 2 gives "Multiple Product", and any other value, null
        // included, gives "Combo Product".
        val offerType = when (offers.product_offer_type) {
            1 -> "Single Product"
            2 -> "Multiple Product"
            else -> "Combo Product"
        }
        // Only is_online equal to 1 gives "Online"; null or any other value gives "Store".
        val availablePlace = when (offers.is_online != null && offers.is_online == 1) {
            true -> "Online"
            else -> "Store"
        }
        category.text = discount + "\nOffer Type: $offerType\n" + "Available in" + availablePlace
        notificationtext = "Coupon Code: ${offers.coupon_code}"
        // A non-zero offer id here lets the offer submit pass its selection check.
        sourceid = offers.offer_id
        offerImage = offers.offer_image
    }

    /**
     * Shows the given string resource as a short toast.
     */
    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getMenu(): Int { return 0 }

}
