/*
 * Shows an organisation's product categories in a dialog list where the user can pick one, search
 * by name, or add, edit and delete categories. onStart asks the view model for the categories, and
 * mCaegoryListResponse fills the shared categories list and hands it to BrandDialogAdapter. The
 * add and edit subdialogs collect a name plus an image. The image comes from CropImage through
 * onActivityResult, is uploaded, and its returned path lands in selectimage. Each add, edit or
 * delete makes brandResponse emit, which refetches the list and shows a toast chosen by
 * actionType. bindDialog must register these observers before any request result arrives, and both
 * subdialogs share the image and selectimage fields.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AddBrandRequest
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.uploadfile.ChatImageResponse
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.ViewUtils.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.invisible
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.theartofdev.edmodo.cropper.CropImage

import java.io.File

import okhttp3.ResponseBody

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class CustomCategoryDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>() {

    /**
     * Root view passed to bindDialog, kept so the list observer can reach brandList outside
     * bindDialog.
     */
    var mView: View? = null
    /**
     * Preview ImageView of whichever add or edit subdialog opened last; the upload observer loads
     * the new picture into it, so a subdialog must set it before an upload result arrives.
     */
    var image: ImageView? = null
    /**
     * Outcome selector read by the brandResponse observer: 1 is set for delete, 2 for edit and 3
     * for add; any value other than 1 or 2, including the initial 0, gives the "Successfully
     * Added" toast.
     */
    var actionType = 0

    companion object {
        private const val CATEGORIES = "com.app.retail360retailer.ui.ecommerce.order:CategoryDialogFragment"

        /**
         * The listener is kept only in this field, not in the fragment arguments, so a fragment
         * built any other way has none, and tapping a row then just dismisses the dialog.
         */
        fun newInstance(listener: CategoryCallbackss): CustomCategoryDialogFragment {
            val fragment = CustomCategoryDialogFragment()
            fragment.mListener = listener
            return fragment
        }
    }

    /**
     * URL or path of the category image for the open subdialog; submit refuses while it is empty,
     * add resets it, edit pre-fills it and the upload observer overwrites it.
     */
    var selectimage: String = ""
    private var mListener: CategoryCallbackss? = null
    /**
     * Full list from the last successful fetch; the adapter starts out holding this same instance,
     * so clearing or refilling it also changes what the adapter shows.
     */
    var categories: ArrayList<CategoryListResponse.Category> = ArrayList()


    /**
     * Hides the spinner on every emission, but replaces the list only when attributes.status is
     * "success"; any other status leaves the previous rows on screen.
     */
    private val mCaegoryListResponse = Observer<CategoryListResponse> {
        view!!.findViewById<ProgressBar>(R.id.commonDialogProgress).gone()

        if (it?.attributes?.status == "success") {
            categories.clear()

            // A null categories field leaves the list empty after the clear above.
            it?.categories?.forEach {
                categories.add(it)
            }
            (mView?.findViewById<RecyclerView>(R.id.brandList)?.adapter as BrandDialogAdapter).addData(categories)

        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the calls made here and the LiveData observed in bindDialog
        // belong to one instance.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    /**
     * Refetches on every start, so the list refreshes whenever the dialog becomes visible again;
     * the result arrives through mCaegoryListResponse.
     */
    override fun onStart() {
        super.onStart()
        // Without a connection only a toast appears and the list keeps its current rows.
        if (activity?.hasConnection()!!) {
            val progress = view!!.findViewById<ProgressBar>(R.id.commonDialogProgress)
            progress.show()

            mViewModel?.getCategories(SessionManager.getOrganizationId(activity!!))
        } else Toast.makeText(requireActivity(), R.string.err_internet, Toast.LENGTH_SHORT).show()

    }

    /**
     * Hands the result to PermissionsDispatcher, which calls openGallery only if the storage
     * permissions were granted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Reached only through openGalleryWithPermissionCheck from the image taps in the add and edit
     * subdialogs.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun openGallery() {
        val intent = CropImage.activity()
        // Starting with this fragment routes the crop result back to this fragment's
        // onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        intent.start(activity!!, this)
    }

    override fun onResume() {
        super.onResume()
        // Sizes the window on every resume to 90% of the screen width and 82% of its height; a
        // 1080 x 2340 screen gives 972 x 1918 pixels, since 1918.8 truncates to 1918.
        val width = (context?.resources?.displayMetrics?.widthPixels!!.times(0.90)).toInt()
        val height = (context?.resources?.displayMetrics?.heightPixels!!.times(.82)).toInt()
        // The transparent background lets the layout's own background show instead of the default
        // window frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }

    /**
     * Builds a subdialog from the same layout as the add flow, pre-filled with the category's name
     * and image; submit sends the edit using category.category_id.
     */
    private fun editCategoryDialog(category: CategoryListResponse.Category, categoryId: String) {
        val categoryDialog = Dialog(activity!!)
        categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        categoryDialog.setContentView(R.layout.fragment_addbrand)
        categoryDialog.setCanceledOnTouchOutside(false)
        // 95% of the screen width, so 1080 pixels gives 1026, with the height wrapping its
        // content.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()

        categoryDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The add flow shows this title as "Add New Category"; here it is hidden.
        categoryDialog.findViewById<TextView>(R.id.textAction).invisible()
        val brandName = categoryDialog.findViewById<EditText>(R.id.etBrandName)
        brandName.hint = "Enter Category Name"

        // Stored in the field so the upload observer can refresh this subdialog's preview after a
        // new image is cropped.
        image = categoryDialog.findViewById<ImageView>(R.id.imv_brand)
        val close = categoryDialog.findViewById<ImageButton>(R.id.closeDialog)
        val submit = categoryDialog.findViewById<Button>(R.id.add)
        image?.setOnClickListener {
            openGalleryWithPermissionCheck()
        }

        // Starting from the existing image lets the user save just a rename without uploading
        // again.
        if (!category.category_image.isNullOrEmpty()) {
            selectimage = category.category_image
        }

        submit.setOnClickListener {
            // Validation runs in order: image first, then name, and both must be present before
            // any request is sent.
            if (selectimage.isEmpty()) {
                activity?.let {
                    Toast.makeText(it, "Please select any category Image", Toast.LENGTH_SHORT).show()
                }
            } else {
                if (!getEntry(brandName).isNullOrEmpty()) {
                    val categoryRequest = AddBrandRequest()
                    categoryRequest.category_image = selectimage
                    categoryRequest.category_name = getEntry(brandName)
                    // actionType is set before the call so the later brandResponse toast reads
                    // "Successfully Updated"; the subdialog closes right away without waiting for
                    // the result.
                    if (activity?.hasConnection()!!) {
                        actionType = 2
                        // The session organisation id is a string here; toInt throws
                        // NumberFormatException if it is not numeric.
                        mViewModel.editCategory(category.category_id, SessionManager.getOrganizationId(activity!!).toInt(), categoryRequest)
                        val progress = view!!.findViewById<ProgressBar>(R.id.commonDialogProgress)
                        progress.show()
                        categoryDialog.dismiss()
                    } else Toast.makeText(requireActivity(), R.string.err_internet, Toast.LENGTH_SHORT).show()
                } else {
                    activity?.let {
                        Toast.makeText(it, "Please enter the category name", Toast.LENGTH_SHORT).show()
                    }
                }

            }
        }
        close.setOnClickListener {
            categoryDialog.dismiss()
        }

        // Fills the current values in; Glide shows the placeholder until the existing image loads.
        brandName.setText(category.category_name)

        Glide.with(activity!!).load(category.category_image).placeholder(R.drawable.placeholder).into(image!!)

        categoryDialog.show()
    }


    /**
     * Handles only crop results: on RESULT_OK the cropped file is uploaded, and the
     * uploadFileResponse observer in bindDialog then picks up the returned path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                val resultUri = result.uri
                // Builds the File from the path part of the crop URI.
                val file = File(resultUri.path)

                activity?.let {
                    Toast.makeText(it, "File Uploading.. Please wait", Toast.LENGTH_SHORT).show()
                }
                mViewModel.uploadPhoto(SessionManager.getOrganizationId(context!!), IntentUtil.createFormData(file))


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
            }
        }
    }


    /**
     * Same layout and sizing as the edit subdialog, but with empty fields and a visible title.
     */
    private fun addCategoryDialog() {

        val categoryDialog = Dialog(context!!)
        categoryDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        categoryDialog.setContentView(R.layout.fragment_addbrand)
        categoryDialog.setCanceledOnTouchOutside(false)
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()

        categoryDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val textAction = categoryDialog.findViewById<TextView>(R.id.textAction)
        textAction.text = "Add New Category"
        val brandName = categoryDialog.findViewById<EditText>(R.id.etBrandName)
        brandName.hint = "Enter Category Name"

        image = categoryDialog.findViewById<ImageView>(R.id.imv_brand)
        // Cleared so an image picked in an earlier subdialog does not carry into a new category.
        selectimage = ""
        val close = categoryDialog.findViewById<ImageButton>(R.id.closeDialog)
        val submit = categoryDialog.findViewById<Button>(R.id.add)

        image?.setOnClickListener {
            openGalleryWithPermissionCheck()
        }

        submit.setOnClickListener {

            if (selectimage.isEmpty()) {
                activity?.let {
                    Toast.makeText(it, "Please select any category Image", Toast.LENGTH_SHORT).show()
                }
            } else {
                if (!getEntry(brandName).isNullOrEmpty()) {
                    val categoryRequest = AddBrandRequest()
                    categoryRequest.category_image = selectimage
                    categoryRequest.category_name = getEntry(brandName)
                    // Both organisationId and last_update_id take the same session organisation
                    // id.
                    categoryRequest.organisationId = SessionManager.getOrganizationId(activity!!).toInt()
                    categoryRequest.last_update_id = SessionManager.getOrganizationId(activity!!).toInt()
                    if (activity?.hasConnection()!!) {
                        val progress = view!!.findViewById<ProgressBar>(R.id.commonDialogProgress)
                        progress.show()
                        // Selects the "Successfully Added" toast in the brandResponse observer.
                        actionType = 3
                        mViewModel.addCategory(categoryRequest)
                        categoryDialog.dismiss()

                    } else Toast.makeText(requireActivity(), R.string.err_internet, Toast.LENGTH_SHORT).show()

                } else {
                    activity?.let {
                        Toast.makeText(it, "Please enter the category name", Toast.LENGTH_SHORT).show()
                    }
                }

            }

        }

        close.setOnClickListener {
            categoryDialog.dismiss()
        }

        categoryDialog.show()

    }


    /**
     * Wires every observer and the list, search and add controls onto the inflated view.
     */
    override fun bindDialog(mView: View) {
        this.mView = mView
        mViewModel.getCategoryListResponse.apply {
            // Removing first leaves a single registration of this observer if bindDialog runs
            // again.
            removeObserver(mCaegoryListResponse)
            observe(this@CustomCategoryDialogFragment, mCaegoryListResponse)
        }

        mView.findViewById<TextView>(R.id.addBrand).show()
        mView.findViewById<TextView>(R.id.addBrand).text = "Add Category"
        val close = mView.findViewById<ImageButton>(R.id.closeBrand)

        close.setOnClickListener {
            dialog?.dismiss()
        }

        mViewModel.apply {

            // On a response, the first entry's filePath becomes selectimage and is previewed; a
            // null response clears selectimage, so submit is blocked until another image is
            // uploaded.
            uploadFileResponse.observe(this@CustomCategoryDialogFragment, Observer<ChatImageResponse> { chatImage ->
                view!!.findViewById<ProgressBar>(R.id.commonDialogProgress).gone()
                if (chatImage != null) {
                    selectimage = (chatImage).responseList[0].filePath
                    Glide.with(activity!!).load(selectimage).placeholder(R.drawable.placeholder).into(image!!)
                } else {
                    selectimage = ""
                    Toast.makeText(requireActivity(), "Failed to add logo", Toast.LENGTH_SHORT).show()
                }
            })
        }
        mView.findViewById<TextView>(R.id.addBrand).setOnClickListener {

            addCategoryDialog()
        }

        // After any add, edit or delete, a non-null body empties the list, shows the spinner and
        // refetches; the success toast chosen by actionType is shown on every emission, including
        // a null one.
        mViewModel.brandResponse.observe(this@CustomCategoryDialogFragment,
                Observer<ResponseBody> {
                    it?.let {
                        if (activity?.hasConnection()!!) {
                            view!!.findViewById<ProgressBar>(R.id.commonDialogProgress).show()
                            // While the adapter still holds the categories instance, this clear
                            // also empties its rows before notifyDataSetChanged redraws them.
                            categories.clear()
                            mView.findViewById<RecyclerView>(R.id.brandList).adapter?.notifyDataSetChanged()
                            mViewModel.getCategories(SessionManager.getOrganizationId(activity!!))
                        } else Toast.makeText(requireActivity(), R.string.err_internet, Toast.LENGTH_SHORT).show()
                    }
                    if (actionType == 1) {
                        activity?.let {
                            Toast.makeText(it, "Successfully Deleted", Toast.LENGTH_SHORT).show()
                        }
                    } else if (actionType == 2) {
                        activity?.let {
                            Toast.makeText(it, "Successfully Updated", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        activity?.let {
                            Toast.makeText(it, "Successfully Added", Toast.LENGTH_SHORT).show()
                        }
                    }
                })

        mView.findViewById<TextView>(R.id.commonTitle).text = "Select Category"
        mView.findViewById<RecyclerView>(R.id.brandList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // Row tap passes the category to mListener and closes the dialog; the edit and delete
            // callbacks open the edit subdialog or a confirmation.
            adapter = BrandDialogAdapter(categories, {
                mListener?.onCategorySelected(it)
                dialog?.dismiss()
            }, { brandId: String, item: CategoryListResponse.Category ->
                editCategoryDialog(item, brandId)
            }, { brandId: String, item: CategoryListResponse.Category ->
                actionType = 1
                // actionType becomes 1 as soon as the confirmation opens, before the user chooses;
                // the add and edit flows set their own values later.
                val builder = AlertDialog.Builder(activity!!)
                val whiteSpan = ForegroundColorSpan(Color.BLACK)
                val title: CharSequence = "Alert!!!"
                val ssBuilder = SpannableStringBuilder(title)
                ssBuilder.setSpan(
                        whiteSpan, // Span to add
                        0, // Start of the span (inclusive)
                        8, // End of the span (exclusive)
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // Do not extend the span when text add later
                )
                // The title is set from the plain text, not from the styled builder
                builder.setTitle(title)
                builder.setMessage("Do you want to delete this category?")
                // Only "Yes" sends the delete; its result arrives through brandResponse, which
                // refetches the list.
                builder.setPositiveButton("Yes") { _, _ ->
                    if (activity!!.hasConnection()) {
                        mViewModel?.deleteCategory(item.category_id, SessionManager.getOrganizationId(activity!!).toInt())
                    } else activity?.let {
                        Toast.makeText(it, R.string.err_internet, Toast.LENGTH_SHORT).show()
                    }
                }
                builder.setNegativeButton("No", null)
                val alertDialog: AlertDialog = builder.create()
                alertDialog.show()


            })
        }

        mView.findViewById<CardView>(R.id.ll_search).show()

        // Filters by case-insensitive substring, so "pen" matches "Pencils"; an empty query gives
        // the adapter the full categories list again.
        mView.findViewById<EditText>(R.id.etItemSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    // The filtered list is a new instance, so until the query is cleared, clearing
                    // categories does not change what the adapter holds.
                    val filteredItem = ArrayList<CategoryListResponse.Category>()

                    for (item in categories) {
                        if (item.category_name.contains(s.toString(), true)) {
                            filteredItem.add(item)
                        }
                    }
                    (mView.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter).addData(filteredItem)

                } else (mView.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter).addData(categories)

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_SHORT).show()
    }

    /**
     * The layout inflated for this dialog, supplying commonDialogProgress, brandList, the search
     * card and the other views looked up here.
     */
    override fun getLayout(): Int {
        return R.layout.dialog_common_list
    }

    override fun isProcessing(isLoading: Boolean) {


    }

    /**
     * Shows each category with its image, its name and edit and delete actions, forwarding taps to
     * the three callbacks given by the fragment.
     */
    class BrandDialogAdapter(
        private var data: ArrayList<CategoryListResponse.Category>,
        private val itemClick: (CategoryListResponse.Category) -> Unit,
        private val editbrandClick: (String, CategoryListResponse.Category) -> Unit,
        private val delbrandClick: (String, CategoryListResponse.Category) -> Unit
    ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

        /**
         * Swaps in the given list instance rather than copying it, then redraws every row.
         */
        fun addData(mData: ArrayList<CategoryListResponse.Category>) {
            data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
            return BrandDialogViewHolder(view)
        }

        /**
         * Each listener reads data at the position bound here, so it reports whatever category is
         * at that index when tapped.
         */
        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            holder.itemView.setOnClickListener {
                itemClick.invoke(data[position])
            }

            holder.itemView.findViewById<TextView>(R.id.editt).setOnClickListener {
                // The edit and delete callbacks get the id as a string along with the category
                // itself.
                editbrandClick.invoke(data[position].category_id.toString(), data[position])
            }
            holder.itemView.findViewById<TextView>(R.id.del).setOnClickListener {
                delbrandClick.invoke(data[position].category_id.toString(), data[position])
            }

        }

        override fun getItemCount() = data.size

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(category: CategoryListResponse.Category) {
                // The edit and delete row is always made visible for categories.
                itemView.findViewById<LinearLayout>(R.id.ll_action).show()
                Glide.with(itemView.ctx).load(category.category_image).placeholder(R.drawable.placeholder).into(itemView.findViewById<ImageView>(R.id.brandImage))
                itemView.findViewById<TextView>(R.id.brandName).text = category.category_name
            }
        }
    }
}
