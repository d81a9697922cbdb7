/*
 * Builds one variant of an existing product from a base price, an optional selling price, storage,
 * color and RAM choices, and any number of uploaded images, then posts it through the view model.
 * Tag values are fetched on the first tap of each picker, and color is checked in the local Realm
 * store first. mTagValueObserver then opens the matching dialog, and the dialog callbacks store
 * the chosen ids. Picked images are compressed and uploaded, and each successful upload appends a
 * local and a server path to two parallel lists that ImageAdapter displays. Submit validates the
 * prices, sends an AddProductVariant, and the add response closes the screen on success.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.metatag.value.GetMetaTagValue
import com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.dialog.ColorCallback
import com.app.retail360retailer.ui.ecommerce.dialog.ColorDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.RAMCallback
import com.app.retail360retailer.ui.ecommerce.dialog.RAMDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.StorageCallback
import com.app.retail360retailer.ui.ecommerce.dialog.StorageDialogFragment
import com.app.retail360retailer.ui.ecommerce.products.data.AddProductVariant
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

import java.io.File

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.android.synthetic.main.activity_create_product_variant.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * PermissionsDispatcher generates openGalleryWithPermissionCheck and the two-argument
 * onRequestPermissionsResult helper from this annotation, and the class relies on both.
 */
@RuntimePermissions
class CreateProductVariantActivity : BaseViewModelActivity<EcommerceViewModel>(), ColorCallback,
    StorageCallback, RAMCallback {

    /**
     * Product the new variant belongs to; it stays 0 when the launching intent has no "productId"
     * extra.
     */
    private var productId: Int = 0

    override fun bindViews(savedInstanceState: Bundle?) {
        productId = intent.getIntExtra("productId", 0)
        // Must run before any listener below can fire, because every handler and observer uses
        // mViewModel.
        manageViewModelSetup()

        lblToColorName.setOnClickListener {
            // Colors are read from the local database first, and only an empty result triggers a
            // request; the reply then opens the dialog from the "Color" branch of
            // mTagValueObserver.
            lifecycleScope.launch(Dispatchers.Main) {

                val list = RealmOperations.getColorFromDB()
                if (list.isEmpty()) {
                    mViewModel.getVariantTagValue("Color")
                } else {
                    ColorDialogFragment.newInstance(list, this@CreateProductVariantActivity)
                        .show(supportFragmentManager, "colors")
                }

            }
        }

        lblToStorageName.setOnClickListener {
            // storages is filled only by mTagValueObserver, so the first tap requests values and
            // later taps reuse the cached list without another request.
            if (storages.isEmpty()) {
                mViewModel.getVariantTagValue("Storage")
            } else showStorageList()
        }

        lblToRAMName.setOnClickListener {
            if (rams.isEmpty()) {
                // The tag name "Ram" must match the "Ram" branch in mTagValueObserver, or the
                // response is ignored.
                mViewModel.getVariantTagValue("Ram")
            } else showRAMList()
        }

        add_image.setOnClickListener {
            openGalleryWithPermissionCheck()
        }

        recycler_file.setHasFixedSize(true)
        recycler_file.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // The adapter starts empty and receives copies of selectedImageUris through addFiles;
        // deletions are reported back by list index.
        recycler_file.adapter = ImageAdapter(onDeleteImage = { onRemoveImageFromList(it) })

        submit.setOnClickListener { handleSubmit() }

        toolbar?.setOnClickListener { onBackPressed() }
    }

    /**
     * Base price is required. When a selling price is given, it is compared with the base price as
     * integers: base "500" with selling "600" is rejected with a toast, and base "500" with
     * selling "450" is accepted.
     */
    private fun handleSubmit() {

        if (txtProductVariantPrice.getEntry().isEmpty()) {
            Toast.makeText(this, "Please enter price", Toast.LENGTH_SHORT).show()
            return
        }

        if (txtProductVariantSellingPrice.getEntry().isNotEmpty() &&
            txtProductVariantPrice.getEntry().toInt() < txtProductVariantSellingPrice.getEntry().toInt()
        ) {
            Toast.makeText(this, "Selling price can't be greater than base price", Toast.LENGTH_SHORT)
                .show()
            return
        }

        val price = txtProductVariantPrice.getEntry().toLong()

        // A blank selling price falls back to the base price, so outPrice is never lower than
        // inPrice unless the user enters one.
        val sellingPrice =
            if (txtProductVariantSellingPrice.getEntry().isNotEmpty()) txtProductVariantSellingPrice
                .getEntry().toLong() else price

        // metaKeyText joins the selected ids in storage, color, RAM order, and any picker left
        // untouched contributes 0, so storage 3 and RAM 7 with no color gives "3,0,7".
        // productMetaCode is the current time in epoch milliseconds, and the organisation id fills
        // both organisationId and last_update_id.
        val variant = AddProductVariant(
            productId = productId,
            productMetaCode = System.currentTimeMillis(),
            metaKeyText = "$selectedStorage,$selectedColor,$selectedRam",
            inPrice = txtProductVariantPrice.getEntry().toLong(),
            outPrice = sellingPrice,
            image = selectedImages,
            organisationId = SessionManager.getOrganizationIdInt(this),
            last_update_id = SessionManager.getOrganizationIdInt(this)
        )

        mViewModel.addProductVariant(variant)
    }

    private fun manageViewModelSetup() {
        // Observers are bound to this activity's lifecycle, so LiveData delivers results only
        // while the screen is started and drops them after it is destroyed.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        mViewModel.variantTagResponse.observe(this, mTagValueObserver)
        mViewModel.uploadFileResponse.observe(this, mUploadFileObserver)
        mViewModel.addProductVariantResponse.observe(this,
            androidx.lifecycle.Observer<ResponseBody?> { t ->
                if (t != null) {
                    Toast.makeText(this, "Product Variant Added", Toast.LENGTH_SHORT).show()
                    onBackPressed()
                } else {
                    Toast.makeText(this, "Failed to variant..", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * These hold metaKeyValueId values and stay 0 until the matching dialog callback sets them.
     */
    private var selectedColor = 0
    private var selectedRam = 0
    private var selectedStorage = 0
    /**
     * selectedImages holds server file paths sent with the variant, and selectedImageUris holds
     * local paths for display. Both are appended together in mUploadFileObserver and removed
     * together, so index i names the same image in each.
     */
    private var selectedImages = ArrayList<String>()
    private var selectedImageUris = ArrayList<String>()
    /**
     * Caches of fetched RAM and storage values, filled once per successful response, so the
     * dialogs reopen without a network call.
     */
    private val rams = ArrayList<ResponseList>()
    private val storages = ArrayList<ResponseList>()

    /**
     * The index comes from the adapter row, which matches both parallel lists. The adapter keeps
     * its own list, so it is refreshed with addFiles after each removal.
     */
    private fun onRemoveImageFromList(image: Int) {
        selectedImages.removeAt(image)
        selectedImageUris.removeAt(image)
        adapter.addFiles(selectedImageUris)
    }

    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun showMessage(messageResId: Int) {

    }

    override fun getLayout(): Int {
        return R.layout.activity_create_product_variant
    }

    override fun getMenu(): Int {
        return 0
    }

    /**
     * Drives the progress indicator from the view model's loading state during tag fetches,
     * uploads and submission.
     */
    override fun isProcessing(isLoading: Boolean) {

        if (isLoading) addProductProgress.show()
        else addProductProgress.gone()

    }

    /**
     * Observer for Get Tag Value
     */
    private val mTagValueObserver =
        Observer<Pair<String?, GetMetaTagValue>> { response ->
            if (response?.second?.attributes?.status == "success") {
                // The first value of the pair is compared with the tag names this screen requests;
                // unknown names and non-success statuses are ignored.
                when (response.first) {
                    "Storage" -> {
                        storages.addAll(response.second.responseList)
                        showStorageList()
                    }
                    "Ram" -> {
                        rams.addAll(response.second.responseList)
                        showRAMList()
                    }
                    "Color" -> {
                        // Colors are saved so the next tap reads them locally. The dialog opens at
                        // once with the response list instead of waiting for the save.
                        lifecycleScope.launch(Dispatchers.Main) {
                            RealmOperations.saveColorInDB(response.second.responseList)
                        }
                        ColorDialogFragment.newInstance(
                            response.second.responseList, this@CreateProductVariantActivity
                        ).show(supportFragmentManager, "colors")
                    }
                    else -> {
                    }
                }
            }

        }

    private fun showStorageList() {
        // Passing this activity as the callback means the choice lands in onStorageClick.
        StorageDialogFragment.newInstance(storages, this)
            .show(supportFragmentManager, "storage_")
    }


    private fun showRAMList() {
        // The choice lands in onRAMSelected.
        RAMDialogFragment.newInstance(rams, this).show(supportFragmentManager, "RAMs")
    }

    private val mUploadFileObserver =
        Observer<ChatImageResponse?> { t ->
            if (t?.attributes?.status == "success") {
                // selectedImagePath was set in onActivityResult just before the upload started, so
                // it pairs the local file with the first server path returned.
                selectedImageUris.add(selectedImagePath)
                selectedImages.add(t.responseList[0].filePath)
                adapter.addFiles(selectedImageUris)
            }
        }


    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun openGallery() {
        startActivityForResult(
            IntentUtil.getPickImageIntent(this@CreateProductVariantActivity),
            PRODUCT_IMAGE
        )
    }

    /**
     * Local path of the most recently prepared image, kept until mUploadFileObserver records it on
     * a successful upload.
     */
    private var selectedImagePath = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        if (requestCode == PRODUCT_IMAGE && resultCode == RESULT_OK) {
            // Work runs on the main dispatcher; any exception is printed and shown as a toast
            // using its message, or some_err when the message is null.
            GlobalScope.launch(Dispatchers.Main + object : CoroutineExceptionHandler,
                AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    exception.printStackTrace()
                    Toast.makeText(
                        this@CreateProductVariantActivity, exception.localizedMessage
                            ?: getString(R.string.some_err), Toast.LENGTH_SHORT
                    ).show()
                }
            }) {


                var path = ""
                // No data URI means a camera capture, whose file path and URI are already in
                // IntentUtil; compressImageFile's return value is not kept here, so path stays the
                // captured file.
                if (data?.data == null) {
                    path = IntentUtil.mImagePath ?: ""
                    this@CreateProductVariantActivity.compressImageFile(
                        path, uri = IntentUtil.imageUri!!
                    )
                } else {
                    // Gallery picks take the returned URI's path, and the compressed file's path
                    // replaces it.
                    IntentUtil.imageUri = data.data
                    path = IntentUtil.imageUri?.path!!
                    path = this@CreateProductVariantActivity.compressImageFile(
                        path, false, IntentUtil.imageUri!!
                    )
                }
                val imageFile = File(path)
                // imageUri is reset to point at the final file used for the upload.
                IntentUtil.imageUri = Uri.fromFile(imageFile)
                selectedImagePath = path
                // Upload Image to server
                if (hasConnection(this@CreateProductVariantActivity)) {
                    mViewModel.uploadPhoto(
                        SessionManager.getOrganizationId(this@CreateProductVariantActivity),
                        IntentUtil.createFormData(imageFile)
                    )
                } else {
                    Toast.makeText(this@CreateProductVariantActivity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Valid only after bindViews has set an ImageAdapter on recycler_file.
     */
    private val adapter
        get() = recycler_file.adapter as ImageAdapter

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the generated dispatcher, which calls openGallery when the
        // permission was granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Shows image paths as horizontal thumbnails. The close icon and the preview dialog's Remove
     * button report the row position through onDeleteImage, and the activity owns the data.
     */
    class ImageAdapter(val imageList: ArrayList<String> = ArrayList(), val onDeleteImage: (Int) -> Unit) :
        RecyclerView.Adapter<ImageAdapter.ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.image_row))
        }

        /**
         * Replaces the whole list and redraws every row, so positions bound earlier are refreshed
         * after each change.
         */
        fun addFiles(images :ArrayList<String>){
            imageList.clear()
            imageList.addAll(images)
            notifyDataSetChanged()
        }
        override fun getItemCount(): Int {
            return imageList.size
        }

        override fun onBindViewHolder(holder: ViewHolder, pos: Int) {


            val e = imageList[pos]
            holder.bindImageView(e)

            // The position is captured at bind time, and addFiles rebinds all rows after a
            // removal.
            holder.itemView.findViewById<ImageView>(R.id.close).setOnClickListener {
                onDeleteImage(pos)
            }

            holder.itemView.setOnClickListener { showProductSetupDialog(imageList[pos], holder.itemView.getCtx(), pos) }
        }

        /**
         * Show a preview of the image with options to keep or remove it
         */
        fun showProductSetupDialog(img: String, ctx: Context, position: Int) {
            val dialog = Dialog(ctx)
            // set the custom dialog components - text, image and button
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The preview is 95% of the screen width, so a 1080 px screen gives a 1026 px wide
            // dialog with wrapped height.
            val width = (ctx.resources.displayMetrics.widthPixels * 0.95).toInt()
            dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.setContentView(R.layout.dialog_product_image)
            // The shared dialog layout is relabelled: "Okay" only dismisses, while "Remove"
            // deletes the image at position and then dismisses.
            dialog.findViewById<MaterialButton>(R.id.addProductFromDialog).text = "Okay"
            dialog.findViewById<MaterialButton>(R.id.addProductFromDialog).setOnClickListener { dialog.dismiss() }

            dialog.findViewById<MaterialButton>(R.id.cancel_dialog).text = "Remove"
            dialog.findViewById<MaterialButton>(R.id.cancel_dialog).setOnClickListener {
                onDeleteImage(position)
                dialog.dismiss()
            }
            // The placeholder shows while loading and also replaces an image that fails to load.
            Glide.with(ctx).load(img).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(dialog.findViewById<ImageView>(R.id.imgProductSetup))
            dialog.findViewById<TextView>(R.id.productName).text = "Product Image"

            dialog.show()
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {


            fun bindImageView(path: String) {
                // Loads the local path into the row thumbnail, with the same placeholder fallback
                // as the preview.
                Glide.with(itemView.getCtx()).load(path).error(R.drawable.placeholder).placeholder(R.drawable.placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.imageUrl))
            }

        }
    }

    override fun onColorSelected(color: ResponseList) {
        // The label shows the readable value, while the id is what handleSubmit puts into
        // metaKeyText.
        txtColorName.text = "Color: ${color.metaKeyValue}"
        selectedColor = color.metaKeyValueId
    }

    override fun onStorageClick(storage: ResponseList) {
        // Stores the storage id used as the first entry of metaKeyText.
        txtStorageName.text = "Storage: ${storage.metaKeyValue}"
        selectedStorage = storage.metaKeyValueId

    }

    override fun onRAMSelected(ram: ResponseList) {
        // Stores the RAM id used as the last entry of metaKeyText.
        txtRAMName.text = "RAM: ${ram.metaKeyValue}"
        selectedRam = ram.metaKeyValueId
    }

    companion object {
        /**
         * Request code that onActivityResult matches to tell image picks apart from other results.
         */
        private const val PRODUCT_IMAGE = 10001
    }
}
