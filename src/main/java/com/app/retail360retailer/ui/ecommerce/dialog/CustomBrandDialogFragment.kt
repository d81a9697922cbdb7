/*
 * Shows a searchable list of brands for one category inside a sized dialog, and lets the user
 * pick, add, edit or delete a brand. The category id string from the arguments is read as an Int
 * for each list fetch and add request. Each fetch clears the shared brand list; brandListObserver
 * then refills it and hands it to BrandDialogAdapter. Add, edit and delete each set actionType
 * before calling the view model, and the brandResponse observer uses that value to pick its
 * success toast and fetch the list again. Brand images go from the gallery to the crop screen,
 * then onActivityResult uploads the file, and the uploadFileResponse observer stores the returned
 * path in selectimage for the open popup.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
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
import androidx.core.os.bundleOf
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
import com.app.retail360retailer.ext.entry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.invisible
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.app.retail360retailer.utils.IntentUtil
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.theartofdev.edmodo.cropper.CropImage
import java.io.File
import permissions.dispatcher.RuntimePermissions

/**
 * The annotation comes from PermissionsDispatcher, which pairs with openGalleryWithPermissionCheck
 * and the two-argument onRequestPermissionsResult used below.
 */
@RuntimePermissions
class CustomBrandDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>() {
    /**
     * Image view of whichever add or edit popup was opened last; the upload observer loads the
     * uploaded picture into it.
     */
    private var image: ImageView? = null
    /**
     * Shared, mutable brand list: the adapter is handed this same instance, so clearing it and
     * notifying the adapter empties what is shown.
     */
    val brand = ArrayList<BrandWithCategoryList.BrandWithCategory>()
    var mView: View? = null
    /**
     * Set by newInstance; onCreate only falls back to the parent fragment or activity when it is
     * still null.
     */
    private var mListener: BrandCallbacks? = null
    /**
     * Last brand action: 1 delete, 2 edit, 3 add. The brandResponse observer reads it to choose
     * its toast.
     */
    var actionType: Int = 0
    /**
     * Server path of the brand image to send; an empty value blocks the Add button in both popups.
     */
    private var selectimage = ""

    /**
     * The inflated layout must contain the brandList, commonDialogProgress, closeBrand, ll_search,
     * addBrand and etItemSearch views looked up below.
     */
    override fun getLayout() = R.layout.dialog_common_list

    override fun isProcessing(isLoading: Boolean) {

    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created here, before bindDialog wires its observers to it.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        if (mListener == null) {
            // If newInstance did not supply a listener, the parent fragment is tried first, then
            // the activity. The result may stay null, and bindDialog's adapter setup dereferences
            // it with !!.
            mListener = parentFragment as? BrandCallbacks ?: activity as? BrandCallbacks
        }
    }


    /**
     * Starts the crop library's picker; its result comes back to this fragment's onActivityResult.
     */
    fun openGallery() {
        CropImage.activity()
                .start(activity!!, this)
    }

    /**
     * Fetches the brand list each time the dialog starts. This runs after bindDialog has installed
     * the observers that handle the response.
     */
    override fun onStart() {
        super.onStart()

        if (activity!!.hasConnection()) {
            requireView().findViewById<ProgressBar>(R.id.commonDialogProgress).show()
            // Clearing before the fetch stops the observer from appending to the old entries and
            // showing duplicates.
            brand.clear()
            mView?.findViewById<RecyclerView>(R.id.brandList)?.adapter?.notifyDataSetChanged()
            // The category id is stored as a String argument, so a missing or non-numeric value
            // fails here. The final true is passed through to the view model.
            mViewModel.getBrandListByCategoryId(
                    SessionManager.getOrganizationId(activity!!),
                    arguments?.getString(ARG_CATEGORY_FILTER)!!.toInt(),
                    true
            )
        } else {
            showMessage(R.string.err_internet)
        }
    }

    /**
     * Hands the grant result to the two-argument overload so a permission request started by
     * openGalleryWithPermissionCheck can go on to openGallery.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // result of the image crop activity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                // The crop screen returns a file URI, so its path is turned straight into a File
                // for the upload.
                val resultUri = result.uri

                val file = File(resultUri.path)
                activity?.let {
                    Toast.makeText(it, "File Uploading.. Please wait", Toast.LENGTH_SHORT).show()
                }
                // The upload's result arrives in the uploadFileResponse observer set in
                // bindDialog, not here.
                mViewModel.uploadPhoto(SessionManager.getOrganizationId(context!!), IntentUtil.createFormData(file))
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
            }


        }
    }

    /**
     * Plain accessors for selectimage and image; the popups and the upload observer also use the
     * fields directly.
     */
    fun getSelectimage(): String {
        return selectimage
    }

    fun setSelectimage(selectimage: String) {
        this.selectimage = selectimage
    }

    fun getImage(): ImageView? {
        return image
    }

    fun setImage(image: ImageView?) {
        this.image = image
    }


    /**
     * Opens a popup to edit one brand. The name and image are filled in from the brand, and
     * categoryId is the string the adapter passes on. Saving sends editBrand and leaves the list
     * refresh to the brandResponse observer.
     */
    private fun editbrandDialog(brand: BrandWithCategoryList.BrandWithCategory, categoryId: String) {
        val mDialog = Dialog(activity!!)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.fragment_addbrand)
        mDialog.setCanceledOnTouchOutside(false)
        val displayMetrics = resources.displayMetrics
        // Popup width is 95% of the screen, for example 1080 px * 0.95 = 1026 px; the height wraps
        // its content.
        val width = (displayMetrics.widthPixels * .95).toInt()
        mDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        mDialog.findViewById<TextView>(R.id.tv_brand).invisible()
        val brandName = mDialog.findViewById<EditText>(R.id.etBrandName)
        image = mDialog.findViewById(R.id.imv_brand)
        val btn_cancel = mDialog.findViewById<ImageButton>(R.id.closeBrand)
        val add = mDialog.findViewById<Button>(R.id.add)

        image?.setOnClickListener {

            openGalleryWithPermissionCheck()


        }

        // Seeding selectimage with the current image lets the user save a new name without
        // uploading a new picture. When the brand has no image, the value left by an earlier popup
        // or upload remains.
        if (brand.image.isNullOrEmpty().not()) {
            selectimage = brand.image
        }


        add.setOnClickListener {

            // The image check runs before the name check, so with both missing only the image
            // toast appears.
            if (selectimage.isEmpty()) {

                activity?.let {
                    Toast.makeText(it, "Please select any brand Image", Toast.LENGTH_SHORT).show()
                }

            } else {
                if (brandName.entry.isNullOrEmpty()) {

                    activity?.let {
                        Toast.makeText(it, "Please enter the brand name", Toast.LENGTH_SHORT).show()
                    }
                } else {


                    val req = AddBrandRequest()
                    req.brandImage = selectimage
                    req.brandName = brandName.entry
                    // Unlike the add request, no organisationId is set here; the organisation goes
                    // to editBrand as its own argument.
                    req.categoryId = categoryId.toInt()

                    if (activity!!.hasConnection()) {
                        // Set before the call so the brandResponse observer shows "Successfully
                        // Updated".
                        actionType = 2
                        mViewModel.editBrand(
                                brand.brand_id,
                                SessionManager.getOrganizationId(activity!!).toInt(), req
                        )
                        // The progress bar is on the main dialog's view, not the popup, because
                        // the popup is dismissed right away.
                        requireView().findViewById<ProgressBar>(R.id.commonDialogProgress).show()
                        mDialog.dismiss()
                    } else {
                        showMessage(R.string.err_internet)
                    }


                }
            }
        }
        btn_cancel.setOnClickListener {
            mDialog.dismiss()
        }
        // The name and image are filled in after the listeners are wired. Glide loads the existing
        // image into the view that the upload observer later replaces.
        brandName.setText(brand.brandName)
        Glide.with(activity!!).load(brand.image).placeholder(R.drawable.placeholder).into(image!!)
        mDialog.show()

    }


    override fun onResume() {
        super.onResume()
        val ctx = requireContext()
        // The main dialog gets 90% of the screen width and 82% of its height, for example 1080 x
        // 1920 gives 972 x 1574 px.
        val widthLcl = (ctx.resources.displayMetrics.widthPixels * 0.90).toInt()
        val heightLcl = (ctx.resources.displayMetrics.heightPixels * 0.82).toInt()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(widthLcl, heightLcl)

    }

    /**
     * Like the edit popup, this one resets selectimage on opening, so an image chosen earlier in
     * this fragment does not count as selected.
     */
    private fun addbrandDialog() {
        // Opens a popup to add a brand to the argument category, with the same size and layout as
        // the edit popup.
        val mDialog = Dialog(requireContext())
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(R.layout.fragment_addbrand)
        mDialog.setCanceledOnTouchOutside(false)
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * .95).toInt()
        mDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val brandName = mDialog.findViewById<EditText>(R.id.etBrandName)
        image = mDialog.findViewById(R.id.imv_brand)
        // Clearing selectimage forces the user to upload an image in this popup before Add is
        // accepted.
        selectimage = ""
        val btn_cancel = mDialog.findViewById<ImageButton>(R.id.closeBrand)
        val add = mDialog.findViewById<Button>(R.id.add)

        image?.setOnClickListener {

            openGalleryWithPermissionCheck()


        }

        add.setOnClickListener {
            if (selectimage.isEmpty()) {

                activity?.let {
                    Toast.makeText(it, "Please select any brand Image", Toast.LENGTH_SHORT).show()
                }

            } else {
                if (brandName.entry.isNullOrEmpty()) {

                    activity?.let {
                        Toast.makeText(it, "Please enter the brand name", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val req = AddBrandRequest()
                    req.brandImage = selectimage
                    req.brandName = brandName.entry
                    // The category comes from the fragment's arguments, and the organisation id is
                    // parsed to Int and sent inside the request body.
                    req.categoryId = arguments!!.getString(ARG_CATEGORY_FILTER)!!.toInt()
                    req.organisationId =
                            SessionManager.getOrganizationId(activity!!).toInt()

                    if (activity!!.hasConnection()) {
                        requireView().findViewById<ProgressBar>(R.id.commonDialogProgress).show()
                        // Any value other than 1 or 2 makes the observer show "Successfully
                        // Added"; 3 is used here.
                        actionType = 3
                        mViewModel.addBrand(req)
                        mDialog.dismiss()


                    } else {
                        showMessage(R.string.err_internet)
                    }

                }

            }
        }


        btn_cancel.setOnClickListener {
            mDialog.dismiss()
        }
        mDialog.show()

    }

    /**
     * Stores the view in mView and wires all observers, the list adapter and the search box. The
     * view model must already exist, which onCreate ensures.
     */
    override fun bindDialog(mView: View) {
        this.mView = mView

        mView.findViewById<ImageButton>(R.id.closeBrand).setOnClickListener {
            dialog?.dismiss()
        }
        mView.findViewById<CardView>(R.id.ll_search).show()

        mView.findViewById<TextView>(R.id.addBrand).show()

        // Runs after an add, edit or delete response. A non-null result triggers a fresh fetch of
        // the category's brands. The success toast is shown whether or not the result was null.
        mViewModel.brandResponse.observe(this,
                Observer { t ->
                    if (t != null) {
                        if (activity!!.hasConnection()) {
                            requireView().findViewById<ProgressBar>(R.id.commonDialogProgress).show()
                            brand.clear()
                            mView?.findViewById<RecyclerView>(R.id.brandList)?.adapter?.notifyDataSetChanged()
                            mViewModel.getBrandListByCategoryId(
                                    SessionManager.getOrganizationId(activity!!),
                                    arguments?.getString(ARG_CATEGORY_FILTER)!!.toInt(),
                                    true
                            )
                        } else {
                            showMessage(R.string.err_internet)
                        }
                    }
                    // Example: after the edit popup saves, actionType is 2, so "Successfully
                    // Updated" is shown; after an add (3) or with the initial 0, the else branch
                    // shows "Successfully Added".
                    if (actionType == 1) {
                        activity?.let { Toast.makeText(it, "Successfully Deleted", Toast.LENGTH_SHORT).show() }
                    } else if (actionType == 2) {
                        activity?.let { Toast.makeText(it, "Successfully Updated", Toast.LENGTH_SHORT).show() }
                    } else {

                        activity?.let { Toast.makeText(it, "Successfully Added", Toast.LENGTH_SHORT).show() }
                    }
                }
        )

        // brandListObserver is a property initialised when the fragment is constructed, so it
        // already exists when this line runs.
        mViewModel.getBrandWithCategoryListResponse.observe(
                this,
                brandListObserver
        )

        mView.findViewById<TextView>(R.id.addBrand).setOnClickListener {
            addbrandDialog()
        }
        // Hides the progress bar and either records the first returned file path or clears
        // selectimage. Clearing it means Add or Save is refused until an upload succeeds.
        mViewModel.uploadFileResponse.observe(this, Observer<ChatImageResponse> { t ->
            requireView().findViewById<ProgressBar>(R.id.commonDialogProgress).gone()
            if (t != null) {

                // Only the first entry of responseList is used; an empty list throws here.
                selectimage = t.responseList.get(0).filePath

                Glide.with(activity!!).load(selectimage).placeholder(R.drawable.placeholder)
                        .into(image!!)


            } else {
                // A failed upload also clears an image that was seeded by the edit popup.
                selectimage = ""
                Toast.makeText(requireActivity(), "Failed to add logo", Toast.LENGTH_SHORT).show()
            }

        })

        // The adapter starts with the brand list itself, so later clear and notify calls act on
        // the same data.
        mView.findViewById<RecyclerView>(R.id.brandList).run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context!!)
            // The adapter passes the category id string and the tapped brand to each lambda.
            // Selecting reports to the listener and closes the dialog. Editing opens
            // editbrandDialog, and deleting asks for confirmation before calling deleteBrand.
            adapter =
                    BrandDialogAdapter(
                            brand,
                            arguments!!.getString(ARG_CATEGORY_FILTER)!!,
                            mListener!!,
                            mViewModel,
                            itemClick = { id, category ->
                                mListener?.onBrandSelected(id, category)
                                dialog?.dismiss()
                            },
                            editbrandClick = { id, category ->

                                editbrandDialog(category, id)

                            },
                            delbrandClick = { id, category ->
                                actionType = 1
                                val builder = AlertDialog.Builder(activity!!)
                                var text1 = "Alert!!!"
                                val forgroundColorSpan = ForegroundColorSpan(Color.BLACK)

                                val spannable = SpannableStringBuilder(text1)

                                spannable.setSpan(forgroundColorSpan, 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                builder.setTitle(text1)
                                builder.setMessage("Do you want to delete this brand?")
                                builder.setPositiveButton("Yes",
                                        DialogInterface.OnClickListener { dialog, which ->
                                            if (activity!!.hasConnection()) {

                                                mViewModel.deleteBrand(
                                                        category.brand_id,
                                                        SessionManager.getOrganizationId(activity!!).toInt()
                                                )
                                            } else {
                                                activity?.let {
                                                    Toast.makeText(it, R.string.err_internet, Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        })
                                builder.setNegativeButton("No", null)
                                val alert = builder.create()
                                alert.show()

                            })
        }
        // Filters the list as the user types. A non-empty query swaps the adapter to a new
        // filtered list, and an empty query restores the full brand list.
        mView.findViewById<EditText>(R.id.etItemSearch).addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        if (s.isNullOrEmpty().not()) {

                            val temp = ArrayList<BrandWithCategoryList.BrandWithCategory>()
                            for (d in brand) {
                                // Case-insensitive substring match, so "sun" matches "Sunrise" and
                                // "SUNNY".
                                if (d.brandName.contains(s.toString(), true)) {
                                    temp.add(d)

                                }
                            }

                            (mView.findViewById<RecyclerView>(
                                    R.id.brandList
                            ).adapter as BrandDialogAdapter)
                                    .addData(temp)

                        } else {
                            (mView.findViewById<RecyclerView>(
                                    R.id.brandList
                            ).adapter as BrandDialogAdapter)
                                    .addData(brand)
                        }
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                })
    }


    /**
     * Handles the list fetch result and ignores the Int half of the Pair. Each returned brand is
     * copied into a new BrandWithCategory with its id, name and image, appended to brand and
     * shown.
     */
    private val brandListObserver =
            Observer<Pair<Int, BrandWithCategoryList>?> { resource ->
                requireView().findViewById<ProgressBar>(R.id.commonDialogProgress).gone()
                // A null result or an empty brand list both lead to the else branch, which shows
                // whatever brand still holds and the "No Brand found" toast.
                if (resource != null && resource.second.brands.isNotEmpty()) {
                    for (brandDta in resource?.second?.brands!!) {
                        brand.add(
                                BrandWithCategoryList.BrandWithCategory(
                                        brandDta.brand_id,
                                        brandDta.brandName,
                                        brandDta.image
                                )
                        )
                    }
                    (mView?.findViewById<RecyclerView>(R.id.brandList)?.adapter as BrandDialogAdapter)
                            .addData(brand)
                } else {
                    (mView?.findViewById<RecyclerView>(R.id.brandList)?.adapter as? BrandDialogAdapter)
                            ?.addData(brand)
                    Toast.makeText(requireActivity(), "No Brand found", Toast.LENGTH_SHORT).show()
                }
            }


    /**
     * Draws each brand row and sends taps on the row, its edit label and its delete label to the
     * three lambdas. Its data reference is replaced by addData rather than copied.
     */
    class BrandDialogAdapter(
            private var data: ArrayList<BrandWithCategoryList.BrandWithCategory>,
            val categoryId: String,
            val mlistner: BrandCallbacks,
            val mViewModel: EcommerceViewModel,
            private val itemClick: ((String, BrandWithCategoryList.BrandWithCategory) -> Unit),
            private val editbrandClick: ((String, BrandWithCategoryList.BrandWithCategory) -> Unit),
            private val delbrandClick: ((String, BrandWithCategoryList.BrandWithCategory) -> Unit)

    ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            return BrandDialogViewHolder(

                    LayoutInflater.from(parent.context).inflate(
                            R.layout.item_brand,
                            parent,
                            false
                    )
            )
        }

        /**
         * Each click listener reads data[position] when the click happens, using the position
         * bound here, so it reflects the list that is current at that moment.
         */
        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position], mlistner, categoryId, mViewModel, data)
            holder.itemView.setOnClickListener {
                itemClick.invoke(categoryId, data[position])
            }

            holder.itemView.findViewById<TextView>(R.id.editt).setOnClickListener {
                editbrandClick.invoke(categoryId, data[position])
            }

            holder.itemView.findViewById<TextView>(R.id.del).setOnClickListener {
                delbrandClick.invoke(categoryId, data[position])
            }


        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Loads the brand image with a placeholder, sets the name, and makes ll_action visible so
         * the edit and delete labels appear on each row.
         */
        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(
                    brand: BrandWithCategoryList.BrandWithCategory,
                    mlistner: BrandCallbacks,
                    categoryId: String,
                    mViewModel: EcommerceViewModel,
                    data: ArrayList<BrandWithCategoryList.BrandWithCategory>
            ) {
                Glide.with(itemView.ctx).load(brand.image).placeholder(R.drawable.placeholder)
                        .into(itemView.findViewById<ImageView>(R.id.brandImage))
                itemView.findViewById<TextView>(R.id.brandName).text = brand.brandName

                itemView.findViewById<LinearLayout>(R.id.ll_action).show()


            }
        }

        /**
         * Points the adapter at the given list and redraws everything. Later changes to that list
         * show up after the next notify call.
         */
        fun addData(
                mData: ArrayList<BrandWithCategoryList.BrandWithCategory>
        ) {
            data = mData
            notifyDataSetChanged()
        }

    }


    companion object {
        private const val ARG_CATEGORY_FILTER = "categoryId"

        /**
         * Builds the dialog with the category id in its arguments and sets the listener directly.
         * The listener is not kept in the arguments, so after recreation onCreate falls back to
         * the parent fragment or activity.
         */
        fun newInstance(
                categoryId: String,
                listener: BrandCallbacks
        ): CustomBrandDialogFragment {
            val customBottomSheetFragment =
                    CustomBrandDialogFragment()
            customBottomSheetFragment.arguments = bundleOf(ARG_CATEGORY_FILTER to categoryId)
            customBottomSheetFragment.mListener = listener
            return customBottomSheetFragment
        }
    }
}
