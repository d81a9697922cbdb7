/*
 * Runs the screen that adds a new catalog product, adds a variant to an existing product, or edits
 * a product. The mode comes from the intent's "type" extra: "varient", "edit", or anything else
 * for a new product. bindViews wires LiveData observers on an EcommerceViewModel, fills and locks
 * fields for the variant and edit modes, and attaches pickers whose choices land in fields such as
 * brandId, categoryId, colorId, storageId and ramId. A picked or captured image goes through
 * onActivityResult and handleImageRequest to an upload, and the server paths it returns collect in
 * filelist and show in ImageAdapter. On submit the form is checked in a fixed order, one of three
 * requests is built from the fields, and its observer closes the screen on a "success" status.
 */
package com.app.retail360retailer.ui.ecommerce

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.metakeyvaluelist.GetMetaKeyValueListLikeMeta
import com.app.retail360retailer.api.ecommerce.data.metatag.value.GetMetaTagValue
import com.app.retail360retailer.api.ecommerce.data.product.ResponseList
import com.app.retail360retailer.api.ecommerce.data.product.addpro.AddCatalogProductWithMetaRequest
import com.app.retail360retailer.api.ecommerce.data.product.addpro.AddCatalogProductWithMetaResponse
import com.app.retail360retailer.api.ecommerce.data.product.edit.EditProductRequest
import com.app.retail360retailer.api.ecommerce.data.product.edit.EditProductResponse
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.api.ecommerce.data.varient.AddVarientRequest
import com.app.retail360retailer.api.ecommerce.data.varient.AddVarientResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.entry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.utils.ImageManager
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.utils.compressImageFile
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import java.io.File

import kotlinx.android.synthetic.main.activity_addproduct.*
import kotlinx.android.synthetic.main.image_row.view.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

/**
 * RuntimePermissions makes PermissionsDispatcher generate openGalleryWithPermissionCheck and the
 * two-argument onRequestPermissionsResult used below, which run openGallery only once its listed
 * permissions are granted.
 */
@RuntimePermissions
class AddProductActivity : BaseViewModelActivity<EcommerceViewModel>() {

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    /**
     * Ids and flags sent with every request; 0 means nothing chosen. Submit refuses a brandId of
     * 0, and refuses a categoryId of 0 only while chkcategory is checked.
     */
    var categoryId = 0
    /**
     * bestSelling, topselling and latestproduct hold 1 or 0, mirrored from their checkboxes by the
     * listeners in bindViews.
     */
    var bestSelling = 0
    var topselling = 0
    var brandId = 0
    var latestproduct = 0
    /**
     * Set to 6, 7 or 8 by the product type mapping and sent only in the create request; it stays 0
     * for any type the mapping does not name.
     */
    var product_type_id = 0

    var storagelist = ArrayList<String>()
    var ramlist = ArrayList<String>()
    var colorlist = ArrayList<String>()
    /**
     * Absolute path of the local file that handleImageRequest uploads next: the temp capture file
     * from setImageUri, or the copy saved from the gallery. It is cleared once an upload succeeds.
     */
    var selectedImage = ""
    private val MULTIPART_FORM_DATA = "multipart/form-data"
    private val FORM_FILE_TAG = "file"
    private val RES_IMAGE = 100
    /**
     * queryImageUrl, imageUri and imgPath carry one image through capture, compression and upload;
     * imgPath is the capture target that the camera branch of handleImageRequest reads back.
     */
    private var queryImageUrl = ""
    private var imageUri: Uri? = null
    private val tag = javaClass.simpleName
    private var imgPath = ""

    /**
     * Choices for the Ram, Storage and Color pickers, replaced whole by mTagValueObserver. Until
     * that response arrives they are empty and the pickers only show a toast.
     */
    var allRamlist = ArrayList<com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList>()
    var allStoragelist = ArrayList<com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList>()
    var allColorlist = ArrayList<com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList>()

    /**
     * Reads the adapter set in bindViews, so it must not be used before recycler_file gets its
     * ImageAdapter.
     */
    private val adapter
        get() = recycler_file.adapter as ImageAdapter
    /**
     * Receives the answers to every getTagValue call. Only a "success" status is handled, and an
     * empty responseList matches none of the branches, so it leaves every list as it was.
     */
    private val mTagValueObserver: Observer<GetMetaTagValue> = object : Observer<GetMetaTagValue> {
        @SuppressLint("WrongConstant")
        override fun onChanged(response: GetMetaTagValue?) {
            val status = response?.attributes?.status
            if ("success" == status) {
                // The Storage, Ram, Color and ProductType requests all report through this one
                // LiveData, so the kind of answer is read from the metaKey of its first entry.
                if (response?.responseList?.firstOrNull()?.metaKey == "ProductType") {
                    responseList.clear()
                    response?.responseList?.forEach { responseList.add("${it?.metaKeyValue}") }
                    // Only a ProductType answer asked for by a tap on btnSelecttype reopens the
                    // picker. The flag pair makes the synthetic click take the dialog branch
                    // instead of sending another request.
                    if (productTypeRequested) {
                        productTypeRequested = false
                        productTypeReady = true
                        btnSelecttype.performClick()
                    }
                }
                if (response?.responseList?.firstOrNull()?.metaKey == "Color") {
                    if (hasConnection()) {
                        // The received list itself becomes the picker source, so each later Color
                        // answer replaces the whole set of choices rather than adding to it.
                        allColorlist = response?.responseList as ArrayList<com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList>
                    } else {
                        Toast.makeText(this@AddProductActivity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                    }
                }

                if (response?.responseList?.firstOrNull()?.metaKey == "Storage") {
                    if (hasConnection()) {
                        allStoragelist = response?.responseList as ArrayList<com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList>
                    } else {
                        Toast.makeText(this@AddProductActivity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                    }
                }

                if (response?.responseList?.firstOrNull()?.metaKey == "Ram") {
                    if (hasConnection()) {
                        allRamlist = response?.responseList as ArrayList<com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList>
                    } else {
                        Toast.makeText(this@AddProductActivity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Server-side paths of the product images. It is seeded from the product in edit mode, grows
     * with each successful upload, and is sent as the image list of whichever request submit
     * builds.
     */
    val filelist = ArrayList<String>()
    private val mUploadFileObserver: Observer<ChatImageResponse> = object :
        Observer<ChatImageResponse> {
        // Handles the answer to uploadPhoto. On success the local path state is reset, so the next
        // pick starts clean, and the returned paths are added to the gallery.
        override fun onChanged(response: ChatImageResponse?) {
            val status: String? = response?.attributes?.status
            if ("success" == status) {
                selectedImage = ""
                queryImageUrl = ""
                imgPath = ""
                // The adapter holds its own copy of the list, and its close button removes entries
                // only from that copy. Example: filelist [a, b, c] with b closed in the adapter
                // becomes [a, c] here, before the new paths are added.
                filelist.retainAll(adapter.imageList)
                response?.responseList?.forEach { res ->
                    filelist.add(res?.filePath!!)
                }
                // filelist keeps every path uploaded in this screen and not removed, so addFiles always gets the
                // full list, and the adapter swaps its contents for it.
                adapter.addFiles(filelist)
            }
        }
    }

    /**
     * The add, variant and edit observers each finish the activity on a "success" status. Any
     * other status leaves the screen open with the form as it was.
     */
    private val mAddProductObserver: Observer<AddCatalogProductWithMetaResponse> =
        object :
            Observer<AddCatalogProductWithMetaResponse> {
            override fun onChanged(response: AddCatalogProductWithMetaResponse?) {
                val status: String? = response?.attributes?.status
                if ("success" == status) {
                    Toast.makeText(this@AddProductActivity, "Product added", Toast.LENGTH_SHORT)
                        .show()
                    finish()
                }
            }
        }

    private val mAddVarientObserver: Observer<AddVarientResponse> = object :
        Observer<AddVarientResponse> {
        override fun onChanged(response: AddVarientResponse?) {
            val status: String? = response?.attributes?.status
            if ("success" == status) {
                Toast.makeText(this@AddProductActivity, "Product added", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    private val mEditProductObserver: Observer<EditProductResponse> = object :
        Observer<EditProductResponse> {
        override fun onChanged(response: EditProductResponse?) {
            val status: String? = response?.attributes?.status
            if ("success" == status) {
                Toast.makeText(this@AddProductActivity, "Updated Successfully", Toast.LENGTH_SHORT)
                    .show()
                finish()
            }
        }
    }

    /**
     * data is the product a variant is added to, and dataedit is the product being edited. Each is
     * read from the "data" extra only in its own mode and stays null otherwise.
     */
    var data: ResponseList? = null
    var dataedit: com.app.retail360retailer.api.ecommerce.data.product.details.ResponseList? =
        null

    /**
     * The order matters: observers are registered first, then the tag lists are requested, the
     * adapter is installed, the mode-specific setup runs, and only then are the shared click and
     * check listeners attached.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.addProductResponse
            .observe(this, mAddProductObserver)
        // Observing before any request is sent means no response is delivered without a handler.
        mViewModel.tagValueResponse.observe(this, mTagValueObserver)
        mViewModel.uploadFileResponse.observe(this, mUploadFileObserver)
        mViewModel.addVarientProductResponse.observe(this, mAddVarientObserver)
        mViewModel.editProductResponse.observe(this, mEditProductObserver)
        mViewModel.metaKeyValueListLikeMetaResponse
            .observe(this, mmetaKeyValueListLikeMetaObserver)

        back.setOnClickListener { onBackPressed() }

        // Storage, Ram and Color are fetched up front so their pickers have choices ready; all
        // three answers come back through mTagValueObserver.
        if (hasConnection()) {
            mViewModel.getTagValue("Storage", SessionManager.getOrganizationId(this))
            mViewModel.getTagValue("Ram", SessionManager.getOrganizationId(this))
            mViewModel.getTagValue("Color", SessionManager.getOrganizationId(this))
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }

        recycler_file?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@AddProductActivity, RecyclerView.HORIZONTAL, false)
            adapter = ImageAdapter()
        }

        // Variant mode copies name, descriptions, brand and product type from the parent product
        // and dims and disables them, so only price, discount, code, images, flags and the meta
        // values can differ.
        if (intent.getStringExtra("type") != null && intent.getStringExtra("type") == "varient") {
            data = intent.getParcelableExtra("data")
            txtPostTitle.isEnabled = false
            txtPostTitle.isFocusable = false
            txtPostTitle.isFocusableInTouchMode = false
            txtPostTitle.setText(data?.productName)
            txtPostTitle.alpha = 0.4f

            txtPostDescription.isEnabled = false
            txtPostDescription.isFocusable = false
            txtPostDescription.isFocusableInTouchMode = false
            txtPostDescription.alpha = 0.4f
            txtPostDescription.setText(data?.productShortDescription)

            txtLongDescription.isEnabled = false
            txtLongDescription.isFocusable = false
            txtLongDescription.isFocusableInTouchMode = false
            txtLongDescription.alpha = 0.4f
            txtLongDescription.setText(data?.productLongDescription)

            btnBrandName.isEnabled = false
            btnBrandName.isFocusable = false
            btnBrandName.isFocusableInTouchMode = false
            btnBrandName.alpha = 0.4f
            txtselectUser.text = data?.productType
            // The !! here requires the parent product to carry brand_id and category_id; a missing
            // one throws before the screen finishes setting up.
            brandId = data?.brand_id!!
            txtBrandName.text = data?.brand
            categoryId=data?.category_id!!

            // Which meta sections appear depends on the product type. Phones and tablets get
            // color, storage and ram, speakers and headphones get color, a memory card gets
            // storage, and any other type shows none.
            if (data?.productType == "Smart Phone" || data?.productType == "Iphone"||data?.productType == "Tablet") {
                ll_color.show()
                ll_storage.show()
                ll_ram.show()
            } else if (data?.productType == "Speaker" || data?.productType == "Headphone") {
                ll_color.show()
            }else if (data?.productType == "Memory Card") {
                ll_storage.show()
            }
        } else if (intent.getStringExtra("type") != null && intent.getStringExtra("type") == "edit") {
            // Edit mode fills every field from the product and the extras, relabels the button to
            // "Update", and dims the meta sections, because the edit request carries no meta
            // values.
            dataedit =
                intent.getParcelableExtra<com.app.retail360retailer.api.ecommerce.data.product.details.ResponseList>(
                    "data"
                )
            txtPostTitle.setText(dataedit?.productName)
            txtPostDescription.setText(dataedit?.productShortDescription)
            txtLongDescription.setText(dataedit?.productLongDescription)
            txtselectUser.text = dataedit?.productType
            txtproductCode.setText(dataedit?.productMetaCode!!)
            txtprice.setText(dataedit?.outPrice.toString())
            txtdiscount.setText(dataedit?.discount.toString())
            ll_color.alpha = 0.4f
            ll_storage.alpha = 0.4f
            ll_ram.alpha = 0.4f
            txtsubmit.text = "Update"
            lblToBrandName.isEnabled = false
            lblToBrandName.isFocusable = false
            lblToBrandName.isFocusableInTouchMode = false
            lblToBrandName.alpha = 0.4f

            // These extras are strings that must be present and hold integers; a missing or
            // non-numeric one makes !! or toInt throw.
            brandId = intent.getStringExtra("brandId")!!.toInt()
            txtBrandName.text = dataedit?.brand

            categoryId = intent.getStringExtra("categoryId")!!.toInt()
            topselling = intent.getStringExtra("topselling")!!.toInt()
            bestSelling = intent.getStringExtra("bestSelling")!!.toInt()
            latestproduct = intent.getStringExtra("latestProduct")!!.toInt()

            // The check listeners are attached only later in bindViews, so setting isChecked here
            // fires nothing; the flag fields were already copied from the extras just above.
            chktopselling.isChecked = intent.getStringExtra("topselling")!!.toInt() == 1
            chkbestselling.isChecked = intent.getStringExtra("bestSelling")!!.toInt() == 1

            chklatestProduct.isChecked = intent.getStringExtra("latestProduct")!!.toInt() == 1

            chkcategory.isChecked = intent.getStringExtra("categoryId")!!.toInt() == 1

            // product_type_id mapping: Smart Phone and Iphone give 6, Tablet gives 7, and Speaker,
            // Headphone, Case & Cover and Memory Card give 8. The same mapping is used in the create
            // picker below.
            if (dataedit?.productType == "Smart Phone" || dataedit?.productType == "Iphone") {
                product_type_id = 6
            } else if (dataedit?.productType == "Tablet") {
                product_type_id = 7

            }

            if (dataedit?.productType == "Smart Phone" || dataedit?.productType == "Iphone") {
                ll_color.show()
                ll_storage.show()
                ll_ram.show()
            } else if (dataedit?.productType == "Tablet") {
                ll_color.show()
                ll_storage.show()
                ll_ram.show()
            } else if (dataedit?.productType == "Speaker" || dataedit?.productType == "Headphone" || dataedit?.productType == "Case & Cover") {
                product_type_id = 8
                ll_color.show()
            }
            else if (dataedit?.productType == "Memory Card") {
                product_type_id = 8
                ll_storage.show()
            }
            // Meta values are read by position: index 0 gives storage, index 1 color, and index 2
            // ram, the last only when exactly three entries exist. The !! requires metKeyValue to
            // be non-null.
            if (dataedit?.metKeyValue?.size!! > 1) {
                txtColor.text =
                    Html.fromHtml("<b>${dataedit?.metKeyValue!![1].color}</b>")
            }
            if (dataedit?.metKeyValue?.size!! > 0) {
                txtStorage.text =
                    Html.fromHtml("<b>${dataedit?.metKeyValue!![0].storage}</b>")
            }
            if (dataedit?.metKeyValue != null && dataedit?.metKeyValue!!.size == 3) {
                txtRam.text = Html.fromHtml("<b>${dataedit?.metKeyValue!![2].ram}</b>")
            }

            // Seeding filelist with the existing images lets an edit pass the image check and keep
            // those images without uploading anything new.
            dataedit?.images?.forEach { item ->
                filelist.add(item)
            }
            adapter.addFiles(filelist)
            ll_color.setOnClickListener { }
            ll_storage.setOnClickListener { }
            ll_ram.setOnClickListener { }
        } else {
            // New-product mode fetches product types lazily. The first tap only sends the request,
            // and the observer taps again once responseList is filled, which opens the picker.
            btnSelecttype.setOnClickListener {
                if (!productTypeReady) {
                    if (hasConnection()) {
                        productTypeRequested = true
                        mViewModel.getTagValue(
                            "ProductType",
                            SessionManager.getOrganizationId(this)
                        )
                    } else {
                        Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                    }
                    return@setOnClickListener
                }
                // Clearing readiness right away means the next tap fetches the type list again
                // rather than reusing this one.
                productTypeReady = false
                val products: ArrayList<String> = ArrayList()
                // The picker is built from what the latest ProductType response left in
                // responseList, once the observer has received it and clicked again.
                responseList.forEach { item ->
                    products.add(item)
                }
                if (products.isEmpty()) {
                    Toast.makeText(this, "No Product Type Available", Toast.LENGTH_SHORT).show()
                } else {
                    // The dialog lists responseList as it stands now; `which` indexes the same
                    // list, and the name is trimmed before it is compared.
                    val choice =
                        responseList.toArray(arrayOfNulls<CharSequence>(responseList.size))
                    AlertDialog.Builder(this)
                        .setTitle("Select Product Type")
                        .setItems(choice) { _, which ->

                            val id = responseList.get(which).trim()
                            txtselectUser.text = id
                            if (id == "Smart Phone" || id == "Iphone") {
                                product_type_id = 6
                                ll_color.show()
                                ll_storage.show()
                                ll_ram.show()
                            } else if (id == "Tablet") {
                                product_type_id = 7
                                ll_color.show()
                                ll_storage.show()
                                ll_ram.show()
                            } else if (id == "Speaker" || id == "Headphone" || id == "Case & Cover") {
                                product_type_id = 8
                                ll_color.show()
                            }
                            else if (id == "Memory Card") {
                                product_type_id = 8
                                ll_storage.show()
                            }
                        }.show()
                }
            }
        }

        // Goes through the permission check generated for openGallery; the chooser only opens once
        // the storage and camera permissions are granted.
        addImage.setOnClickListener {
            openGalleryWithPermissionCheck()
        }
        // Color uses a single-choice list dismissed by hand after a pick. The label takes the
        // chosen name, and colorId takes its metaKeyValueId as a string, which submit later puts
        // into metaKeyText.
        ll_color.setOnClickListener {
            if (allColorlist.isEmpty()) {
                Toast.makeText(this, "No Color Available", Toast.LENGTH_SHORT).show()
            } else {
                var colorNames = arrayOfNulls<CharSequence>(allColorlist.size)
                for (item in 0..allColorlist.size - 1) {
                    run {
                        colorNames[item] = allColorlist[item].metaKeyValue
                    }
                }
                var alertDialog: AlertDialog? = null
                var builder = AlertDialog.Builder(this@AddProductActivity)
                builder.setTitle("Color")
                builder.setSingleChoiceItems(colorNames, -1, DialogInterface.OnClickListener { dialogInterface, i ->
                    for (k in 0..colorNames.size - 1) {
                        // Whichever position the loop finds checked, the text and id come from
                        // allColorlist[i], the row just tapped.
                        var checkedItemPostions = (dialogInterface as AlertDialog).listView.checkedItemPositions
                        if (checkedItemPostions.get(k)) {
                            txtColor.text = allColorlist[i].metaKeyValue
                            colorId = allColorlist[i].metaKeyValueId.toString()
                        }
                    }
                    alertDialog!!.dismiss()
                })
                alertDialog = builder.show()
            }
        }
        // Ram and Storage use a plain item list, which AlertDialog dismisses on tap by itself. The
        // chosen id goes to ramId or storageId.
        ll_ram.setOnClickListener {
            if (allRamlist.isEmpty()) {
                Toast.makeText(this, "No Ram Available", Toast.LENGTH_SHORT).show()
            } else {
                val builder = AlertDialog.Builder(this)
                val colorArray = arrayOfNulls<CharSequence>(allRamlist.size)
                for ((key, value) in allRamlist.withIndex()) {
                    colorArray[key] = value.metaKeyValue
                }
                builder.setTitle("Ram")
                builder.setItems(colorArray) { _, which ->
                    txtRam.text = allRamlist[which].metaKeyValue
                    ramId = allRamlist[which].metaKeyValueId.toString()
                }
                builder.show()
            }
        }
        ll_storage.setOnClickListener {
            if (allStoragelist.isEmpty()) {
                Toast.makeText(this, "No Storage Available", Toast.LENGTH_SHORT).show()
            } else {
                val builder = AlertDialog.Builder(this)
                val colorArray = arrayOfNulls<CharSequence>(allStoragelist.size)
                for ((key, value) in allStoragelist.withIndex()) {
                    colorArray[key] = value.metaKeyValue
                }
                builder.setTitle("Storage")
                builder.setItems(colorArray) { _, which ->
                    txtStorage.text = allStoragelist[which].metaKeyValue
                    storageId = allStoragelist[which].metaKeyValueId.toString()
                }
                builder.show()
            }
        }
        // Each checkbox keeps its flag field at 1 or 0, and the request builders read these fields
        // rather than the checkboxes.
        chkbestselling.setOnCheckedChangeListener(object :
            CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    bestSelling = 1
                } else {
                    bestSelling = 0
                }
            }
        })
        chklatestProduct.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    latestproduct = 1
                } else {
                    latestproduct = 0
                }
            }
        })
        chktopselling.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    topselling = 1
                } else {
                    topselling = 0
                }
            }
        })
        // Category and brand lists share one request and one observer. The type field records
        // which was asked for, so the answer fills the right label and id.
        lblToCategory.setOnClickListener {
            type = "Category"
            if (hasConnection()) {
                mViewModel.getMetaKeyValueListLikeMeta(
                    "Category",
                    SessionManager.getOrganizationId(this)
                )
            } else {
                Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
            }
        }

        lblToBrandName.setOnClickListener {
            type = "brand"
            if (hasConnection()) {
                mViewModel.getMetaKeyValueListLikeMeta(
                    "brand",
                    SessionManager.getOrganizationId(this)
                )
            } else {
                Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
            }
        }
        // Checking chkcategory shows the category selector, and it also makes a chosen category
        // required on submit.
        chkcategory.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    lblToCategory.show()
                } else {
                    lblToCategory.gone()
                }
            }
        })
        // Checks run top to bottom and the first failure shows its toast and stops. The order is
        // type, name, short and long descriptions, then a price that parses as a double, a
        // discount and code that parse as integers, brand, category when checked, and at least one
        // image.
        submit.setOnClickListener {
            // Drops paths the user closed in the gallery, so the image check and the request both
            // see only what is still shown.
            filelist.retainAll(adapter.imageList)
            if (txtselectUser.entry == "Select Product Type") {
                Toast.makeText(this, "Please enter your product type", Toast.LENGTH_SHORT).show()
            } else if (txtPostTitle.entry.isEmpty()) {
                Toast.makeText(this, "Please enter your product name", Toast.LENGTH_SHORT).show()
            } else if (txtPostDescription.entry.isEmpty()) {
                Toast.makeText(
                    this,
                    "Please enter short description of your product",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (txtLongDescription.entry.isEmpty()) {
                Toast.makeText(
                    this,
                    "Please enter long description of your product",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (txtprice.entry.toDoubleOrNull() == null) {
                Toast.makeText(this, "Please enter price of your product", Toast.LENGTH_SHORT)
                    .show()
            } else if (txtdiscount.entry.toIntOrNull() == null) {
                Toast.makeText(this, "Please enter discount of your product", Toast.LENGTH_SHORT)
                    .show()
            } else if (txtproductCode.entry.toIntOrNull() == null) {
                Toast.makeText(this, "Please enter product code of your product", Toast.LENGTH_SHORT)
                    .show()
            } else if (brandId == 0) {
                Toast.makeText(this, "Please select brand of your product", Toast.LENGTH_SHORT)
                    .show()
            } else if (categoryId == 0 && chkcategory.isChecked) {
                Toast.makeText(this, "Please select category of your product", Toast.LENGTH_SHORT)
                    .show()
            }
            else if (filelist.isEmpty()) {
                Toast.makeText(
                    this,
                    "Please Upload images of your product",
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                // The request type follows the same "type" extra read in bindViews: variant, edit,
                // or a new catalog product.
                if (hasConnection()) {
                    if (intent.getStringExtra("type") != null && intent.getStringExtra("type") == "varient") {
                        val meta =
                            AddVarientRequest().also {
                                it.brand_id = brandId
                                it.category_id = categoryId
                                it.best_selling = bestSelling
                                it.discount = txtdiscount.entry.toInt()
                                it.image = filelist
                                // The price field fills both inPrice and outPrice, cut toward zero
                                // to an integer; "499.99" becomes 499.
                                it.inPrice = txtprice.entry.toDouble().toInt()
                                it.latest_product = latestproduct
                                it.organisationId = SessionManager.getOrganizationId(this)
                                    .toInt()
                                it.outPrice = txtprice.entry.toDouble().toInt()
                                it.productId = data?.productId!!
                                it.productMetaCode = txtproductCode.entry.toInt()
                                it.top_selling = topselling
                            }
                        // metaKeyText joins the chosen ids with commas in the order storage,
                        // color, ram and skips empty ones. Example: storageId "12", colorId "",
                        // ramId "4" gives "12,4".
                        if (storageId.isNotEmpty()) {
                            meta.metaKeyText = storageId
                        }
                        if (colorId.isNotEmpty()) {
                            if (meta.metaKeyText.isNullOrEmpty()) {
                                meta.metaKeyText = colorId
                            } else {
                                meta.metaKeyText += ",${colorId}"
                            }
                        }
                        if (ramId.isNotEmpty()) {
                            if (meta.metaKeyText.isNullOrEmpty()) {
                                meta.metaKeyText = ramId
                            } else {
                                meta.metaKeyText += ",${ramId}"
                            }
                        }
                        mViewModel.addVarient(meta)
                    } else if (intent.getStringExtra("type") != null && intent.getStringExtra(
                            "type"
                        ) == "edit"
                    ) {
                        // The edit request sends no product type or meta values. The product is
                        // named by the productId and product_meta_id of dataedit, which must both
                        // be non-null.
                        val meta = EditProductRequest().also {
                            it.brand_id = brandId
                            it.category_id = categoryId
                            it.best_selling = bestSelling
                            it.discount = txtdiscount.entry.toInt()
                            it.image = filelist
                            it.inPrice = txtprice.entry.toDouble().toInt()
                            it.latest_product = latestproduct
                            it.organisationId = SessionManager.getOrganizationId(this).toInt()
                            it.outPrice = txtprice.entry.toDouble().toInt()
                            it.productLongDescription = txtLongDescription.entry
                            it.productShortDescription = txtPostDescription.entry
                            it.productName = txtPostTitle.entry
                            it.productMetaCode = txtproductCode.entry.toInt()
                            it.top_selling = topselling
                        }
                        mViewModel.editProduct(
                            meta,
                            dataedit?.productId!!.toString(),
                            dataedit?.product_meta_id!!.toString()
                        )
                    } else {
                        // A new product needs a "catalogId" extra holding an integer, and it is
                        // the only request that carries product_type and product_type_id.
                        val meta =
                            AddCatalogProductWithMetaRequest().also {
                                it.brand_id = brandId
                                it.category_id = categoryId
                                it.best_selling = bestSelling
                                it.catalogId = intent.getStringExtra("catalogId")!!.toInt()
                                it.discount = txtdiscount.entry.toInt()
                                it.image = filelist
                                it.inPrice = txtprice.entry.toDouble().toInt()
                                it.latest_product = latestproduct
                                it.organisationId = SessionManager.getOrganizationId(this)
                                    .toInt()
                                it.outPrice = txtprice.entry.toDouble().toInt()
                                it.productLongDescription = txtLongDescription.entry
                                it.productShortDescription = txtPostDescription.entry
                                it.product_type = txtselectUser.entry
                                it.productName = txtPostTitle.entry
                                it.product_type_id = product_type_id
                                it.productMetaCode = txtproductCode.entry.toInt()
                                it.top_selling = topselling
                            }
                        if (storageId.isNotEmpty()) {
                            meta.metaKeyText = storageId
                        }
                        if (colorId.isNotEmpty()) {
                            if (meta.metaKeyText.isNullOrEmpty()) {
                                meta.metaKeyText = colorId
                            } else {
                                meta.metaKeyText += ",${colorId}"
                            }
                        }
                        if (ramId.isNotEmpty()) {
                            if (meta.metaKeyText.isNullOrEmpty()) {
                                meta.metaKeyText = ramId
                            } else {
                                meta.metaKeyText += ",${ramId}"
                            }
                        }
                        mViewModel.addProduct(meta)
                    }
                } else {
                    Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The base class calls this around view-model work, and handleImageRequest calls it directly
     * while an image is prepared.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            notificationPostProgressBar.show()
        } else {
            notificationPostProgressBar.gone()
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }


    /**
     * Forwards the result to the generated dispatcher, which calls openGallery when all the
     * permissions were granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Only a successful result for RES_IMAGE is handled; a cancelled chooser leaves everything
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RES_IMAGE && resultCode == RESULT_OK) handleImageRequest(data)
    }

    /**
     * All three permissions must be granted before the chooser opens, because building it creates
     * a capture file and offers camera apps.
     */
    @NeedsPermission(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )
    fun openGallery() {
        chooseImage()
    }

    /**
     * Adds one copy of intent per activity that can handle it, each pinned to that app's package.
     * The chooser then lists each app separately. The intent must not be null.
     */
    private fun addIntentsToList(
        context: Context,
        list: MutableList<Intent>,
        intent: Intent?
    ): MutableList<Intent> {
        val resInfo = context.packageManager.queryIntentActivities(intent!!, 0)
        for (resolveInfo in resInfo) {
            val packageName = resolveInfo.activityInfo.packageName
            val targetedIntent = Intent(intent)
            targetedIntent.setPackage(packageName)
            list.add(targetedIntent)
        }
        return list
    }

    /**
     * Creates an empty, timestamped JPEG in the app's own DCIM folder and exposes it through the
     * FileProvider authority so the camera app can write to it. The path is stored in imgPath and
     * selectedImage for the camera branch of handleImageRequest.
     */
    private fun setImageUri(): Uri {
        val folder = File("${this.getExternalFilesDir(Environment.DIRECTORY_DCIM)}")
        folder.mkdirs()
        val file = File(folder, "Image_Tmp" + System.currentTimeMillis() + ".jpg")
        if (file.exists()) file.delete()
        file.createNewFile()
        imageUri = FileProvider.getUriForFile(this, "com.app.retail360retailer.fileProvider", file)
        imgPath = file.absolutePath
        selectedImage = file.absolutePath
        return imageUri!!
    }

    /**
     * Builds a chooser over every gallery app and every camera app. Example: gallery apps G1 and
     * G2 plus camera C give [G1, G2, C]; C becomes the main intent and G1 and G2 the initial
     * extras. It returns null when no app matches. Each read creates a new capture file.
     */
    private val pickImageIntent: Intent?
        get() {
            var chooserIntent: Intent? = null
            var intentList: MutableList<Intent> = ArrayList()
            val pickIntent =
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri() as Parcelable)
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

    /**
     * The result comes back in onActivityResult with RES_IMAGE.
     */
    private fun chooseImage() {
        val intent = pickImageIntent
        startActivityForResult(intent, RES_IMAGE)
    }

    private fun createRequestBody(file: File): RequestBody {
        return RequestBody.create(MULTIPART_FORM_DATA.toMediaTypeOrNull(), file)
    }

    /**
     * Wraps the file as the multipart part named "file", keeping the file's own name and labelling
     * the body multipart/form-data.
     */
    fun createFormData(file: File): MultipartBody.Part {
        val requestBody: RequestBody = createRequestBody(file)
        return MultipartBody.Part.createFormData(FORM_FILE_TAG, file.name, requestBody)
    }

    /**
     * Looks up the DATA column of the first row for the URI and returns it. The cursor is closed
     * in finally even when the query or column lookup throws.
     */
    fun getRealPathFromUri(context: Context, contentUri: Uri?): String? {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
            val column_index: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            return cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Runs on the main dispatcher, and the exception handler hides the progress bar if any step
     * throws. The file that is uploaded is the one at selectedImage, so the chosen branch decides
     * which local file goes to the server.
     */
    private fun handleImageRequest(data: Intent?) {
        val handler = CoroutineExceptionHandler { _, _ ->
            isProcessing(false)
        }
        GlobalScope.launch(Dispatchers.Main + handler) {
            isProcessing(true)
            // A capture writes to the EXTRA_OUTPUT file and returns no data URI, so a null
            // data.data is taken as a camera result and imgPath points to the captured image.
            if (data?.data == null) {
                queryImageUrl = imgPath
                // the compressed result is not taken over here; the captured file keeps its path
                this@AddProductActivity.compressImageFile(
                    queryImageUrl,
                    uri = imageUri!!
                )
            } else {
                // For a gallery pick, the image is first copied to a local file named by
                // getImageFilename, and that copy becomes selectedImage.
                imageUri = data.data
                selectedImage = ImageManager.saveImageFromGallery(
                    applicationContext!!, imageUri!!, getImageFilename()
                )
                queryImageUrl = imageUri?.path!!
                queryImageUrl = this@AddProductActivity.compressImageFile(
                    queryImageUrl,
                    false, imageUri!!
                )
            }
            imageUri = Uri.fromFile(File(queryImageUrl))
            // queryImageUrl only gates the upload; Uri.parse(...).path turns the absolute path in
            // selectedImage back into a File path for the multipart part.
            if (queryImageUrl.isNotEmpty()) {
                val uri: Uri = Uri.parse(selectedImage)
                val path = uri.path
                val file: File = File(path)
                val fileToUpload: MultipartBody.Part = createFormData(file)
                if (hasConnection())
                    mViewModel.uploadPhoto(
                        SessionManager.getOrganizationId(this@AddProductActivity),
                        fileToUpload
                    )
                else {
                    Toast.makeText(this@AddProductActivity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
            }
            isProcessing(false)
        }
    }

    /**
     * Saved gallery copies are named after the organization id.
     */
    private fun getImageFilename(): String {
        return SessionManager.getOrganizationId(this@AddProductActivity)
    }

    /**
     * Shows the brand or category answer as a single-choice list titled with type. On success
     * responseList must not be null, and an empty list only shows a toast.
     */
    @SuppressLint("WrongConstant")
    private val mmetaKeyValueListLikeMetaObserver: Observer<GetMetaKeyValueListLikeMeta> =
        object :
            Observer<GetMetaKeyValueListLikeMeta> {
            override fun onChanged(response: GetMetaKeyValueListLikeMeta?) {
                val status = response?.attributes?.status
                if ("success" == status) {
                    val responseData = response?.responseList!!
                    val category = arrayOfNulls<CharSequence>(responseData.size)
                    for (item in 0..responseData.size - 1) {
                        run {
                            category[item] = responseData[item].metaKeyValue
                        }
                    }
                    if (category.size == 0) {
                        Toast.makeText(this@AddProductActivity, "No Data Available", Toast.LENGTH_SHORT).show()
                    } else {
                        var alertDialog: AlertDialog? = null
                        var builder = AlertDialog.Builder(this@AddProductActivity)
                        builder.setTitle("$type")
                        builder.setSingleChoiceItems(category, -1, DialogInterface.OnClickListener { dialogInterface, i ->
                            for (k in 0..category.size - 1) {
                                var checkedItemPostions = (dialogInterface as AlertDialog).listView.checkedItemPositions
                                if (checkedItemPostions.get(k)) {
                                    // type was set by the label that sent the request: "brand"
                                    // fills the brand label and brandId, and any other value fills
                                    // the category label and categoryId.
                                    if (type == "brand") {
                                        txtBrandName.text = responseData[i].metaKeyValue
                                        brandId = responseData[i].metaKeyValueId!!
                                    } else {
                                        txtCategory.text = responseData[i].metaKeyValue
                                        categoryId = responseData[i].metaKeyValueId!!
                                    }
                                }
                            }
                            alertDialog!!.dismiss()
                        })
                        alertDialog = builder.show()
                    }
                }
            }
        }

    /**
     * responseList holds the product type names from the latest ProductType answer. The two flags
     * coordinate the two-tap picker in bindViews.
     */
    var responseList = ArrayList<String>()
    private var productTypeRequested = false
    private var productTypeReady = false
    var type = ""
    /**
     * Id strings of the chosen color, storage and ram. An empty string means none chosen, and
     * submit then leaves it out of metaKeyText.
     */
    var colorId = ""
    var storageId = ""
    var ramId = ""

    override fun getLayout() = R.layout.activity_addproduct

    override fun getMenu(): Int {
        return 0
    }

    /**
     * Shows image paths in a horizontal strip. Its imageList is the adapter's own list, so the
     * activity reconciles filelist with it before using filelist.
     */
    class ImageAdapter(val imageList: ArrayList<String> = ArrayList()) :
        RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

        /**
         * Replaces the contents rather than appending; the list passed in is copied, not kept.
         */
        fun addFiles(images: ArrayList<String>) {
            imageList.clear()
            imageList.addAll(images)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(parent.inflate(R.layout.image_row))

        override fun getItemCount() = imageList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindImageView(imageList[position], position, imageList)
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindImageView(path: String, position: Int, imageList: ArrayList<String>) {
                // Removes the first entry equal to this path from the adapter's list and redraws
                // every row, so positions stay consistent after the removal.
                itemView.close.setOnClickListener {
                    imageList.remove(path)
                    notifyDataSetChanged()
                }
                // Disk and memory caching are both off, so each bind loads the path afresh and a
                // path reused for a different image is not served from cache.
                Glide.with(itemView.context)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(path)
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.imageUrl)
            }
        }
    }
}
