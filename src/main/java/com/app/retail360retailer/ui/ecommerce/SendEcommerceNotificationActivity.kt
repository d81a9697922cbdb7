/*
 * Lets a retailer write a push notification (title, message and an optional image) and send it
 * either to listed user ids or through a prebuilt keyed request passed in the intent. An image
 * comes from the gallery or camera through a chooser, is compressed and previewed, and is then
 * uploaded; the server's file path from the upload response becomes the notification's image. On
 * each start, offers and catalogues are fetched into two lists that the selection dialogs receive,
 * and the picked entry is shown in summary views. View-model results arrive through LiveData
 * observers registered in bindViews, so mViewModel must be set there before anything else uses it.
 */
package com.app.retail360retailer.ui.ecommerce

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.cataloglist.GetCatalogList
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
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

import kotlinx.android.synthetic.main.activity_ecommsendnotification.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

class SendEcommerceNotificationActivity : BaseViewModelActivity<EcommerceViewModel>(),
    CatalogueCallback, OffersCallback {
    /**
     * Starts as the FileProvider uri of the camera target file, is replaced by the gallery uri
     * when one is returned, and ends as a file uri of the compressed image path.
     */
    private var imageUri: Uri? = null
    /**
     * Request code that onActivityResult matches to tell the image chooser result apart from other
     * results.
     */
    private val RES_IMAGE = 100
    /**
     * Local path of the image to preview; while it stays empty, neither the upload nor the preview
     * runs.
     */
    private var queryImageUrl = ""
    private val tag = this.javaClass.simpleName
    /**
     * Absolute path of the camera target file, rewritten on every chooser launch.
     */
    private var imgPath = ""
    /**
     * Path of the file that is actually uploaded: the camera target by default, or the gallery
     * copy once a gallery image is picked.
     */
    var selectedImage = ""
    private val MULTIPART_FORM_DATA = "multipart/form-data"
    private val FORM_FILE_TAG = "file"
    /**
     * Server-side file path of the uploaded image, sent as the notification image; empty until an
     * upload succeeds.
     */
    var images = ""

    /**
     * Either "message" or "image", switched by radio_group; in "image" mode submit refuses to send
     * until images is set.
     */
    var notify = "message"
    override fun getLayout(): Int {
        return R.layout.activity_ecommsendnotification
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.APP_THEME
    }

    // Region: onRequest permission start
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // After the framework's handling, the same request code and grant results go on to the
        // two-argument overload.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        onRequestPermissionsResult(requestCode, grantResults)
    }
    //endregion

    //region: on create permission start
    fun openGallery() {
        chooseImage()
    }


    private fun chooseImage() {
        val pickIntent = getPickImageIntent()
        startActivityForResult(pickIntent, RES_IMAGE)
    }

    /**
     * Adds one copy of the intent per app that can handle it, each pinned to that app's package,
     * so the chooser lists every app as its own entry; it mutates and returns the same list.
     */
    private fun addIntentsToList(
        context: Context, list: MutableList<Intent>, intent: Intent
    ): MutableList<Intent> {
        val resInfo = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resInfo) {
            val pkgName = resolveInfo.activityInfo.packageName
            val targetIntent = Intent(intent)
            targetIntent.setPackage(pkgName)
            list.add(targetIntent)
        }
        return list
    }

    /**
     * Builds one chooser holding gallery pickers and cameras. The last intent collected becomes
     * the chooser's main target and the rest go in as initial intents; for example, one gallery
     * app plus one camera gives a chooser on the camera intent with the gallery intent added.
     * Returns null when no app handles either action.
     */
    private fun getPickImageIntent(): Intent? {
        var chooserIntent: Intent? = null

        var intentList: MutableList<Intent> = ArrayList()

        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // setImageUri runs on every launch, even if the user then picks from the gallery, so the
        // temp file is recreated and selectedImage is reset to it each time.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri())

        intentList = addIntentsToList(this, intentList, pickIntent)
        intentList = addIntentsToList(this, intentList, takePhotoIntent)

        if (intentList.size > 0) {
            chooserIntent = Intent.createChooser(
                intentList.removeAt(intentList.size - 1), "Please select or capture image"
            )
            chooserIntent!!.putExtra(
                Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>()
            )
        }

        return chooserIntent
    }

    /**
     * Always uses the fixed name Image_Tmp.jpg in the app's DCIM folder, deleting any earlier file
     * so the camera writes into an empty file. The authority string has to match the FileProvider
     * the app declares, or getUriForFile throws.
     */
    private fun setImageUri(): Uri {

        val file = File(getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        file.mkdirs()
        val newFile = File(file, "Image_Tmp.jpg")
        if (newFile.exists()) {
            newFile.delete()
        }
        newFile.createNewFile()
        imageUri = FileProvider.getUriForFile(
            this,
            "com.app.retail360retailer.fileProvider", newFile
        )
        imgPath = newFile.absolutePath
        selectedImage = imgPath
        return imageUri!!
    }

    /**
     * Gallery copies are named after the organization id, so each pick for the same organization
     * reuses one file name.
     */
    private fun getImageFilename(): String {
        return SessionManager.getOrganizationId(this).toString()
    }

    private fun createRequestBody(file: File): RequestBody {
        return RequestBody.create(MULTIPART_FORM_DATA.toMediaTypeOrNull(), file)
    }

    /**
     * Wraps the whole file as a multipart part named "file", using the file's own name as the
     * filename.
     */
    fun createFormData(file: File): MultipartBody.Part {
        val reqFile: RequestBody = createRequestBody(file)
        return MultipartBody.Part.createFormData(FORM_FILE_TAG, file.name, reqFile)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or unrelated results are ignored, leaving the earlier preview and uploaded
        // path unchanged.
        if (requestCode == RES_IMAGE && resultCode == Activity.RESULT_OK) {
            handleImageRequest(data)
        }
    }

    private fun handleImageRequest(data: Intent?) {

        // Any exception inside the coroutine is only logged, and the progress bar is hidden so the
        // screen does not stay busy.
        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            isProcessing(false)
        }

        GlobalScope.launch(Dispatchers.Main + handler) {
            isProcessing(true)
            // Clearing the uploaded path here means submit in image mode waits for this new
            // image's upload to succeed.
            images = ""

            if (data?.data == null) {
                // No returned data: the camera wrote the photo to the prepared file
                queryImageUrl = imgPath

                // The result of compressImageFile is not used here, so queryImageUrl stays the
                // camera file path.
                this@SendEcommerceNotificationActivity.compressImageFile(queryImageUrl, uri = imageUri!!)

            } else {
                imageUri = data.data

                // Copies the picked image to a local file, which becomes the upload source, while
                // the preview uses the compressed result of the uri path.
                val filePath = ImageManager.saveImageFromGallery(applicationContext!!, imageUri!!, getImageFilename())

                selectedImage = filePath
                queryImageUrl = imageUri?.path!!

                queryImageUrl = this@SendEcommerceNotificationActivity.compressImageFile(queryImageUrl, false, imageUri!!)
            }

            imageUri = Uri.fromFile(File(queryImageUrl))
            if (queryImageUrl.isNotEmpty()) {

                // selectedImage holds a plain path, so parsing it and taking its path component
                // gives the same path back for File.
                val uri = Uri.parse(selectedImage)

                val realPath = uri.path
                val file = File(realPath)

                val requestFile =
                    RequestBody.create(
                        MULTIPART_FORM_DATA.toMediaTypeOrNull(),
                        file
                    )


                val multipartTypedOutput = createFormData(file)

                // Without a connection, only the toast is shown and images stays empty, so submit
                // in image mode keeps rejecting until a retry succeeds.
                if (hasConnection()) {
                    mViewModel.uploadPhoto(
                        SessionManager.getOrganizationId(
                            this@SendEcommerceNotificationActivity
                        ),
                        multipartTypedOutput
                    )
                } else {
                    Toast.makeText(
                        this@SendEcommerceNotificationActivity,
                        R.string.err_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Disk and memory caches are skipped because file names such as Image_Tmp.jpg are
                // reused, and a cached bitmap would show the previous picture.
                Glide.with(applicationContext!!)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(queryImageUrl)
                    .into(image)
            }
            isProcessing(false)
        }
    }
    //endregion


    private val mUploadFileObserver = Observer<ChatImageResponse?> {

        val status = it?.attributes?.status

        // images is set only after a successful upload response. It is cleared when a new image is
        // handled, and submit in image mode requires it to be non-empty.
        if (status == "success") {
            // Only the first entry's filePath is kept as the uploaded image.
            val filePath = it?.responseList!![0]?.filePath!!
            images = filePath
        }
    }

    private val mNotifyObserver = Observer<ResponseBody?> {
        Toast.makeText(this, "Notification Sent", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Sets up the view model, registers every observer, and wires all click and radio listeners;
     * the observers update lists and toasts but do not read the form.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        Glide.with(this@SendEcommerceNotificationActivity).load(R.drawable.addimage).into(image)
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        mViewModel.uploadFileResponse.observe(this, mUploadFileObserver)
        mViewModel.categoryListResponse.observe(this,mCatalogObserver)

        ViewUtils.gone(nottype)
        // The offer list is replaced only when the response has offers, so an empty reply keeps
        // the previous list.
        mViewModel.getOfferResponse.observe(this, Observer {
            if (it != null && it.offers.isNotEmpty()){
                offerList.clear()
                offerList.addAll(it.offers)
            }
        })

        // A null response counts as failure; either way the screen stays open.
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
            // The dialog gets the current catalogList, which stays empty until the catalogue fetch
            // has succeeded.
            CatalogueDialogFragment.newInstance(catalogList, this).show(supportFragmentManager, "brand")
        }

        ll_offers.setOnClickListener {
            OffersDialogFragment.newInstance(offerList, this).show(supportFragmentManager, "brand")
        }

        // Only the RadioGroup callback does work; the CompoundButton one is empty. Any checked id
        // other than message or offers shows the catalogue section.
        val checkListener =
            object : CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {


                    if (checkedId == R.id.message) {
                        ViewUtils.show(ll_custommsg)
                        ViewUtils.gone(ll_catalogue)
                        ViewUtils.gone(ll_offers)
                        ViewUtils.gone(selectoffers)
                        ViewUtils.gone(txtCatalogue)
                    }else if (checkedId == R.id.offers) {
                        ViewUtils.gone(ll_custommsg)
                        ViewUtils.gone(ll_catalogue)
                        ViewUtils.show(ll_offers)
                        ViewUtils.gone(selectoffers)
                        ViewUtils.show(txtOffers)
                        ViewUtils.gone(ll_offersview)
                        ViewUtils.gone(txtCatalogue)
                        ViewUtils.gone(selectcatalogue)
                    }else {
                        ViewUtils.gone(ll_custommsg)
                        ViewUtils.show(ll_catalogue)
                        ViewUtils.gone(ll_offers)
                        ViewUtils.gone(selectoffers)
                        ViewUtils.gone(ll_catalogsview)
                        ViewUtils.show(txtCatalogue)
                        ViewUtils.gone(selectcatalogue)
                    }
                }

                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {}
            }

        radio_groups.setOnCheckedChangeListener(checkListener)

        // radio1 selects plain message mode and hides the image card; every other id turns on
        // image mode and shows it.
        val changeListener =
            object : CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {

                override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {


                    if (checkedId == R.id.radio1) {
                        notify = "message"
                        ViewUtils.gone(imv_card)
                    } else {
                        notify = "image"
                        ViewUtils.show(imv_card)
                    }
                }

                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {}
            }

        radio_group.setOnCheckedChangeListener(changeListener)

        // Checks in order title, description and then the uploaded image, showing the first
        // failure only. A "notification" extra is filled in and sent as is; otherwise the
        // "userIds" integer list must be present, and each id becomes one UserId, so [4, 9] gives
        // two entries.
        submit.setOnClickListener {
            if (ViewUtils.getEntry(txtPostTitle).isEmpty()) {
                Toast.makeText(this, "Please enter your notification title", Toast.LENGTH_SHORT)
                    .show()
            } else if (ViewUtils.getEntry(txtPostDescription).isEmpty()) {
                Toast.makeText(this, "Please enter your notification message.", Toast.LENGTH_SHORT)
                    .show()
            } else if (notify == "image" && images.isEmpty()) {
                Toast.makeText(this, "Please upload a image.", Toast.LENGTH_SHORT)
                    .show()
            } else {
                val notificationWithKey = intent.getParcelableExtra<NotificationRequestWithKey>("notification")
                if (notificationWithKey == null) {
                    val ids = intent.getIntegerArrayListExtra("userIds")!!
                    val userIds = ArrayList<NotificationRequestWithUserIds.UserId>()
                    ids.forEach {
                        userIds.add(NotificationRequestWithUserIds.UserId(it))
                    }
                    mViewModel.sendNotificationWithUserIds(
                        NotificationRequestWithUserIds(
                            txtPostTitle.text.toString(),
                            txtPostDescription.text.toString(),
                            images,
                            SessionManager.getOrganizationId(this).toInt(),
                            userIds
                        )
                    )
                } else {
                    notificationWithKey.title = txtPostTitle.text.toString()
                    notificationWithKey.msg = txtPostDescription.text.toString()
                    notificationWithKey.img = images
                    notificationWithKey.organisationId = SessionManager.getOrganizationId(this).toInt()
                    mViewModel.sendNotificationWithKey(notificationWithKey)
                }
            }
        }
    }


    /**
     * On success, keeps only catalogues whose status is exactly 1 and replaces catalogList with
     * them; for example, statuses 1, null, 0 and 1 keep two. Any other status leaves the list
     * untouched.
     */
    private val mCatalogObserver = Observer<GetCatalogList> {
        val status = it?.attributes?.status

        if (status == "success") {
            val catalog = ArrayList<ResponseList>()
            for (response in it!!.responseList) {
                if (response.status != null) {
                    if (response.status == 1) {
                        catalog.add(response)
                    }
                }
            }
            catalogList.clear()
            catalogList.addAll(catalog)
        }
    }

    /**
     * Both lists are filled only by the observers and are handed to the selection dialogs.
     */
    private val catalogList = ArrayList<ResponseList>()
    private val offerList = ArrayList<OfferList.Offer>()

    /**
     * Fetches offers and catalogues on every start, so coming back to the screen refreshes both
     * lists.
     */
    override fun onStart() {
        super.onStart()

        //check internet is available
        if (hasConnection()) {

            mViewModel.getOfferList(SessionManager.getOrganizationId(this@SendEcommerceNotificationActivity))
            mViewModel.getCatalog(SessionManager.getOrganizationId(this@SendEcommerceNotificationActivity))

        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }


    // Not in the first commit, which lacks this member of BaseViewModelActivity.
    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called around image handling and from the coroutine's error handler.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(notificationPostProgressBar)
        } else {
            ViewUtils.gone(notificationPostProgressBar)
        }
    }

    /**
     * Replaces the catalogue prompt with a summary; a category of "Shoes" with 12 products shows
     * "Category: Shoes", then "12 Products" on the next line.
     */
    override fun onCatalogSelected(catalogue: ResponseList) {
        ViewUtils.show(ll_catalogsview)
        ViewUtils.show(selectcatalogue)
        catalogName.text = catalogue.catalogName
        ViewUtils.show(catalog)
        ViewUtils.gone(txtCatalogue)
        catalog.text = "Category: " + catalogue.catalog_category + "\n" + catalogue.productCount + " Products"
    }

    override fun onOffersSelected(offers: OfferList.Offer) {
        ViewUtils.gone(txtOffers)
        ViewUtils.show(ll_offersview)
        ViewUtils.show(selectoffers)
        Glide.with(this@SendEcommerceNotificationActivity).load(offers.offer_image)
            .placeholder(R.drawable.placeholder)
            .into(brandImage)
        brandName.text = offers.coupon_code
        ViewUtils.show(category)

        // A non-zero percentage wins, then a non-zero amount, otherwise the absolute price;
        // percentage 0 with value 50 gives "Discount ₹50".
        val amount = if (offers.discount_percentage != 0){
            "Discount ${offers.discount_percentage}%"
        }else if (offers.discount_value != 0){
            "Discount ₹${offers.discount_value}"
        }else
            "Absolute Price ${offers.absolute_price}"


        // Type 1 reads Single Product, 2 Multiple Product, and any other value Combo Product.
        val offerType = if (offers.product_offer_type == 1){
            "Single Product"
        }else if(offers.product_offer_type == 2){
            "Multiple Product"
        }else
            "Combo Product"

        // is_online of 1 means online; every other value is shown as in store.
        val availableIn = "Available in "+(if (offers.is_online == 1){
            "Online"
        }else
            "Store")

        category.text = "$amount\n" +
                "Offer Type: $offerType\n" +
                availableIn

    }

}
