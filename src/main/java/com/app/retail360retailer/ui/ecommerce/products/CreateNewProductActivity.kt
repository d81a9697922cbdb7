/*
 * Collects a new product's details on one screen and sends them to the view model as one
 * AddProductWithVariant. Category, brand, colour, storage and RAM are picked in dialog fragments
 * that call back into this activity, which keeps the chosen ids in fields. Colour values are read
 * from a Realm cache and fetched only when that cache is empty, while storage and RAM values are
 * held in memory after their first fetch. Each picked or captured image is compressed and
 * uploaded, and a successful upload adds its local path and server path to two parallel lists that
 * feed the horizontal image strip. Submission checks the fields in a fixed order and closes the
 * screen once the create call returns a body.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.app.Activity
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
import android.widget.ProgressBar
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
import com.app.retail360retailer.ui.ecommerce.dialog.BrandCallbacks
import com.app.retail360retailer.ui.ecommerce.dialog.CategoryCallbackss
import com.app.retail360retailer.ui.ecommerce.dialog.ColorCallback
import com.app.retail360retailer.ui.ecommerce.dialog.ColorDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.CustomBrandDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.CustomCategoryDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.RAMCallback
import com.app.retail360retailer.ui.ecommerce.dialog.RAMDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.StorageCallback
import com.app.retail360retailer.ui.ecommerce.dialog.StorageDialogFragment
import com.app.retail360retailer.ui.ecommerce.products.data.AddProductWithVariant
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

import java.io.File

import kotlinx.android.synthetic.main.activity_create_new_product.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class CreateNewProductActivity : BaseViewModelActivity<EcommerceViewModel>(), CategoryCallbackss, BrandCallbacks, ColorCallback,
        StorageCallback, RAMCallback {

    companion object {
        /**
         * Request code for the image picker; onActivityResult only acts on results that carry it.
         */
        private const val PRODUCT_IMAGE = 10001
    }

    /**
     * Ids of the chosen values, where 0 means nothing is chosen yet; handleSubmit and the brand
     * button test selectedCategory against 0, while colour, RAM and storage are sent as 0 when
     * left unset.
     */
    private var selectedCategory: Int = 0
    private var selectedColor: Int = 0
    private var selectedRam: Int = 0
    private var selectedStorage: Int = 0

    private var showColorFlag: Int = 0
    /**
     * Brand id kept as text; empty means no brand, and handleSubmit turns it into an Int.
     */
    private var selectedBrand: String = ""
    /**
     * Server file paths, kept index-aligned with the local paths in selectedImageUris, so index i
     * in both lists is the same image.
     */
    private var selectedImages: ArrayList<String> = ArrayList()
    private var selectedImageUris: ArrayList<String> = ArrayList()

    /**
     * The pair's first value is the tag name passed to getVariantTagValue and picks the branch;
     * nothing happens unless the response status is "success".
     */
    private val mTagValueObserver =
        Observer<Pair<String, GetMetaTagValue>?> {
            it?.second.apply {

                if (this?.attributes?.status == "success") {
                    when (it?.first) {
                        "Ram" -> {
                            // Values are appended, and the button only asks for them while the
                            // list is empty, so later taps reuse this list.
                            rams.addAll(it!!.second.responseList)
                            showRAMList()
                        }
                        "Storage" -> {
                            storages.addAll(it!!.second.responseList)
                            showStorageList()
                        }
                        "Color" -> {
                            // The save runs in its own coroutine, while the dialog is shown
                            // straight from the response list without waiting for the save.
                            lifecycleScope.launch(Dispatchers.Main) {
                                RealmOperations.saveColorInDB(it!!.second.responseList)
                            }

                            ColorDialogFragment.newInstance(
                                it!!.second.responseList,
                                this@CreateNewProductActivity
                            ).show(supportFragmentManager, "colors")
                        }
                    }
                }
            }
        }

    /**
     * In-memory value lists filled by mTagValueObserver; they last only as long as this activity.
     */
    private val rams = arrayListOf<ResponseList>()
    private val storages = arrayListOf<ResponseList>()

    /**
     * Reads selectedImagePath, which onActivityResult sets before calling uploadPhoto, and takes
     * the first entry of the response list as the server path for that image.
     */
    private val mUploadFileObserver = Observer<ChatImageResponse> {
        if (it?.attributes?.status == "success") {

            selectedImageUris.add(selectedImagePath)
            selectedImages.add(it.responseList[0].filePath)

            (getAdapter()).addFiles(selectedImageUris)

        }
    }

    /**
     * The pair's first value is the category id; a non-empty brand list is cached under that id as
     * text, then the brand dialog is opened for it, and a null or empty list only shows a toast.
     */
    private val brandListObserver =
        androidx.lifecycle.Observer<Pair<Int, BrandWithCategoryList>?> {
            if (it?.second?.brands?.isNotEmpty() == true) {
                lifecycleScope.launch(Dispatchers.Main) {
                    RealmOperations.saveBrandsByCategoryInDB(
                        it?.first.toString(),
                        it?.second?.brands!!
                    )

                    showBrandList(it?.first!!)
                }
            }
            else {
                Toast.makeText(this, "No Brand found", Toast.LENGTH_SHORT).show()
            }
        }

    override fun bindViews(savedInstanceState: Bundle?) {
        // Observers are attached before any click can start a request, so no response is missed.
        manageViewModelSetup()

        back.setOnClickListener { onBackPressed() }

        lblToCategoryName.setOnClickListener {
            CustomCategoryDialogFragment.newInstance(this).show(supportFragmentManager, "category")
        }

        lblToBrandName.setOnClickListener {
            // The brand dialog is keyed by category id, so a brand can't be picked until a
            // category is chosen.
            if (selectedCategory == 0) {
                val toast = Toast.makeText(this, "Please Select Category first", Toast.LENGTH_SHORT)
                toast.show()
            }
            else {
                showBrandList(selectedCategory)
            }
        }

        lblToColorName.setOnClickListener {
            // Reads cached colours on the main dispatcher; an empty cache triggers a "Color"
            // request, and mTagValueObserver then shows the dialog.
            lifecycleScope.launch(Dispatchers.Main) {
                val localColors = RealmOperations.getColorFromDB()
                if (localColors.isEmpty()) mViewModel.getVariantTagValue("Color")
                else {
                    ColorDialogFragment.newInstance(localColors, this@CreateNewProductActivity)
                        .show(supportFragmentManager, "colors")

                }


            }
        }

        lblToStorageName.setOnClickListener {
            // The first tap fetches and the observer opens the dialog; later taps open it from the
            // stored list.
            if (storages.isEmpty()) mViewModel.getVariantTagValue("Storage")
            else
                showStorageList()
        }

        lblToRAMName.setOnClickListener {
            if (rams.isEmpty()) mViewModel.getVariantTagValue("Ram")
            else
                showRAMList()
        }

        add_image.setOnClickListener {
            openGalleryWithPermissionCheck()
        }

        // The adapter's delete callback passes an adapter position, which matches the index in
        // both image lists.
        with(recycler_file) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@CreateNewProductActivity, RecyclerView.HORIZONTAL, false)
            adapter = ImageAdapter(onDeleteImage = {
                onRemoveImageFromList(it)
            })
        }

        submit.setOnClickListener {
            handleSubmit()
        }

        toolbar?.setOnClickListener {
            this.onBackPressed()
        }
    }

    private fun manageViewModelSetup() {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.getBrandWithCategoryListResponse.observe(this, brandListObserver)
        mViewModel.variantTagResponse.observe(this, mTagValueObserver)
        mViewModel.uploadFileResponse.observe(this, mUploadFileObserver)
        // A non-null body counts as success and leaves the screen; a null value shows the failure
        // toast and keeps the form filled.
        mViewModel.createNewProductResponse.observe(this, Observer<ResponseBody?> {
            it?.let {
                Toast.makeText(this, "Product Added", Toast.LENGTH_SHORT).show()
                onBackPressed()
            } ?: kotlin.run {
                Toast.makeText(this, "Failed to add product, Please try again..", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Removes the same index from both lists so they stay aligned, then reloads the adapter from
     * the local paths; the index must be valid for both lists.
     */
    private fun onRemoveImageFromList(image: Int) {
        selectedImages.removeAt(image)
        selectedImageUris.removeAt(image)

        (getAdapter()).addFiles(selectedImageUris)

    }


    override fun getLayout(): Int {
        return R.layout.activity_create_new_product

    }

    /**
     * Opens the brand dialog for catId, passing the id as text and this activity as the receiver
     * of the brand choice.
     */
    fun showBrandList(catId: Int){
        lifecycleScope.launch(Dispatchers.Main) {
            val localBrands = RealmOperations.getLocalBrandsByCategory(catId)

            CustomBrandDialogFragment.newInstance(catId.toString(), this@CreateNewProductActivity)
                .show(supportFragmentManager, "brand")
        }
    }

    private fun showStorageList() {
        StorageDialogFragment.newInstance(storages, this@CreateNewProductActivity)
            .show(supportFragmentManager, "storage_")
    }

    private fun showRAMList() {
        RAMDialogFragment.newInstance(rams, this).show(supportFragmentManager, "RAMs")
    }

    /**
     * Local path of the image being uploaded; set before uploadPhoto and read by
     * mUploadFileObserver.
     */
    private var selectedImagePath: String = ""
    /**
     * Starts the pick intent from IntentUtil under PRODUCT_IMAGE; add_image reaches it through
     * openGalleryWithPermissionCheck.
     */
    fun openGallery() = startActivityForResult(IntentUtil.getPickImageIntent(this), PRODUCT_IMAGE)

    /**
     * Only a RESULT_OK for PRODUCT_IMAGE is handled. No data Uri is treated as the camera case,
     * which uses IntentUtil's stored path and Uri; otherwise the picked Uri is stored in
     * IntentUtil and the path returned by compressImageFile is used.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PRODUCT_IMAGE && resultCode == Activity.RESULT_OK) {
            // Any exception in the coroutine below, including the NullPointerException thrown for
            // a Uri without a path, is printed and shown as a toast, with some_err when it has no
            // message.
            val handler = CoroutineExceptionHandler { _, ex ->
                ex.printStackTrace()
                Toast.makeText(
                    this,
                    ex.localizedMessage ?: getString(R.string.some_err),
                    Toast.LENGTH_SHORT
                ).show()

            }

            GlobalScope.launch(Dispatchers.Main + handler) {
                val path = if (data?.data == null) {
                    // the camera image is compressed in place; its original path is kept
                    val imagePath = IntentUtil.mImagePath ?: ""
                    this@CreateNewProductActivity.compressImageFile(
                        imagePath,
                        uri = (IntentUtil.imageUri!!)
                    )
                    imagePath
                } else {
                    IntentUtil.imageUri = data?.data
                    // Throws when the picked Uri has no path, which the handler reports as a
                    // toast.
                    this@CreateNewProductActivity.compressImageFile(
                        (IntentUtil.imageUri?.path
                            ?: throw NullPointerException()), false, (IntentUtil.imageUri!!)
                    )
                }

                // IntentUtil.imageUri is replaced by a file Uri for the final path, so it no
                // longer points at the picked content.
                val file = File(path)
                IntentUtil.imageUri = Uri.fromFile(file)

                selectedImagePath = path //image path

                // Uploads the file as form data under the organization id; without a connection
                // only a toast is shown, though selectedImagePath is already updated.
                if (hasConnection(this@CreateNewProductActivity)) mViewModel.uploadPhoto(
                    SessionManager.getOrganizationId(
                        this@CreateNewProductActivity
                    ), IntentUtil.createFormData(file)
                )
                else
                    Toast.makeText(
                        this@CreateNewProductActivity,
                        R.string.err_internet,
                        Toast.LENGTH_SHORT
                    ).show()

            }

        }
    }

    /**
     * Casts the strip's adapter, which bindViews sets to an ImageAdapter.
     */
    private fun getAdapter(): com.app.retail360retailer.ui.ecommerce.products.CreateNewProductActivity.ImageAdapter {
        return recycler_file.adapter as com.app.retail360retailer.ui.ecommerce.products.CreateNewProductActivity.ImageAdapter
    }

    /**
     * Holds its own copy of the paths, replaced as a whole by addFiles; onDeleteImage gets a
     * position that matches the activity's list index because addFiles copies selectedImageUris in
     * order.
     */
    class ImageAdapter(val imageList: ArrayList<String> = ArrayList(), val onDeleteImage: (Int) -> Unit) : RecyclerView.Adapter<com.app.retail360retailer.ui.ecommerce.products.CreateNewProductActivity.ImageAdapter.ViewHolder>
        () {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.image_row))

        fun addFiles(images: ArrayList<String>) {
            imageList.clear()
            imageList.addAll(images)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = imageList.size
        /**
         * Both click handlers capture the position at bind time; every change goes through
         * addFiles and notifyDataSetChanged, which rebinds the rows and refreshes those positions.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindImageView(imageList[position])
            holder.itemView.findViewById<ImageView>(R.id.close).setOnClickListener {
                onDeleteImage(position)
            }

            holder.itemView.setOnClickListener {
                showProductSetupDialog(imageList[position], holder.itemView.getCtx(),position)
            }
        }

        /**
         * Shows the image in a dialog where "Okay" only dismisses and "Remove" deletes the same
         * position as the row's close icon.
         */
        fun showProductSetupDialog(img: String, ctx: Context, position: Int) {
            var dialog = Dialog(ctx)
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Width is 95% of the screen, for example 1080 px × 0.95 = 1026 px; height wraps the
            // content.
            dialog.window?.setLayout((ctx.resources.displayMetrics.widthPixels * 0.95).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.setContentView(R.layout.dialog_product_image)

            dialog.findViewById<MaterialButton>(R.id.addProductFromDialog).text = "Okay"
            dialog.findViewById<MaterialButton>(R.id.addProductFromDialog).setOnClickListener {
                dialog.dismiss()
            }

            dialog.findViewById<MaterialButton>(R.id.cancel_dialog).text = "Remove"
            dialog.findViewById<MaterialButton>(R.id.cancel_dialog).setOnClickListener {
                onDeleteImage(position)
                dialog.dismiss()
            }

            // The same placeholder shows while loading and on error, as in the row binding.
            Glide.with(ctx).load(img).error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(dialog.findViewById(R.id.product_imageDynamic))

            dialog.findViewById<TextView>(R.id.productName).text = "Product Image"

            dialog.show()
        }


        /**
         * Loads the local path into the row's image view with Glide.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindImageView(path: String) {
                val context = itemView.getCtx()
                Glide.with(context)
                    .load(path)
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.findViewById(R.id.imageUrl))
            }
        }
    }

    /**
     * After the framework handling, passes the request code and grant results on to the
     * two-argument onRequestPermissionsResult.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Checks name, category, brand, price, then selling price against price, and the first failure
     * shows a toast and returns. Prices are parsed with toInt for the comparison and toLong for
     * the values sent.
     */
    private fun handleSubmit() {
        if (txtProductName.getEntry().isEmpty()) {
            Toast.makeText(this, "Please enter product name", Toast.LENGTH_SHORT).show()
            return
        }

        if (selectedCategory == 0) {
            Toast.makeText(this, "Please Select Category", Toast.LENGTH_SHORT).show()
            return
        }

        if (selectedBrand.isEmpty()) {
            Toast.makeText(this, "Please Select Brand", Toast.LENGTH_SHORT).show()
            return
        }

        if (txtProductVariantPrice.getEntry().isEmpty()) {
            Toast.makeText(this, "Please enter price", Toast.LENGTH_SHORT).show()
            return
        }

        // With price 500, a selling price of 600 is rejected and 450 passes; an empty selling
        // price skips this check.
        if (txtProductVariantSellingPrice.getEntry().isNotEmpty() &&
            txtProductVariantPrice.getEntry().toInt() < txtProductVariantSellingPrice.getEntry()
                .toInt()
        ) {

            Toast.makeText(
                this,
                "Selling price can't be greater than base price",
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // An empty selling price falls back to the base price, so 500 with no selling price sends
        // 500 for both.
        var sellingPriceFinal = txtProductVariantPrice.getEntry().toLong()

        if (txtProductVariantSellingPrice.getEntry().isNotEmpty())
            sellingPriceFinal = txtProductVariantSellingPrice.getEntry().toLong()


        // The variant text joins the storage, colour and RAM ids with commas; storage 3, no colour
        // and RAM 7 gives "3,0,7". Images are sent as their server paths.
        val product = AddProductWithVariant(
            txtProductName.text.toString(),
            txtLongDescription.text.toString(),
            txtPostDescription.text.toString(),
            selectedCategory,
            SessionManager.getOrganizationIdInt(this),
            0,
            "$selectedStorage,$selectedColor,$selectedRam",
            txtProductVariantPrice.getEntry().toLong(),
            sellingPriceFinal,
            selectedImages,
            selectedBrand.toInt()
        )

        mViewModel.createNewProduct(product)
    }

    override fun showMessage(messageResId: Int) {

    }

    /**
     * Shows the progress bar while the view model reports loading and hides it when loading ends.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            findViewById<ProgressBar>(R.id.addProductProgress).show()
        else
            findViewById<ProgressBar>(R.id.addProductProgress).gone()
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    /**
     * Choosing a category while one is already set clears the brand, because a brand is chosen per
     * category; the very first choice leaves the brand untouched.
     */
    override fun onCategorySelected(category: CategoryListResponse.Category) {
        txtCategoryName.text = "Category: ${category.category_name}"

        if (selectedCategory != 0) {
            txtBrandName.text = "Select Brand"
            selectedBrand = ""
        }

        selectedCategory = category.category_id

    }

    /**
     * Keeps the brand id as text until handleSubmit converts it.
     */
    override fun onBrandSelected(categoryId: String, brand: BrandWithCategoryList.BrandWithCategory) {
        txtBrandName.text = "Brand: ${brand.brandName}"
        selectedBrand = brand.brand_id.toString()
    }

    /**
     * Colour, storage and RAM store their metaKeyValueId, which goes into the variant text on
     * submit.
     */
    override fun onColorSelected(color: ResponseList) {
        txtColorName.text = "Color: ${color.metaKeyValue}"
        selectedColor = color.metaKeyValueId
    }

    override fun onStorageClick(storage: ResponseList) {
        txtStorageName.text = "Storage: ${storage.metaKeyValue}"
        selectedStorage = storage.metaKeyValueId
    }

    override fun onRAMSelected(ram: ResponseList) {
        txtRAMName.text = "RAM: ${ram.metaKeyValue}"
        selectedRam = ram.metaKeyValueId
    }
}
