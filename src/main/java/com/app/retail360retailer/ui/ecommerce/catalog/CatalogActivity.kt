/*
 * Shows the organisation's catalogues in a searchable list and lets head-office logins add, edit,
 * sequence, archive, delete and feature them on the home page. On start the view model fetches
 * catalogues; mCatalogObserver writes the reply to local storage, reloads catalogList from that
 * storage and hands it to NotificationAdapter, and search filters catalogList in memory. Row
 * actions and dialogs call view-model methods, and the matching LiveData observers in this
 * activity react with toasts, a fresh getCatalog call or a direct adapter update. Adding a
 * catalogue is a chain: the add dialog sends addCatalog, maddCatalogObserver opens the category
 * dialog, its request reaches mCatalogSetupObserver, and that opens ProductActivity for the new
 * catalogue.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.EditCatalogResponse
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogRequest
import com.app.retail360retailer.api.ecommerce.data.catalog.AddCatalogResponse
import com.app.retail360retailer.api.ecommerce.data.cataloglist.GetCatalogList
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.hideKeyBoard
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.showKeyboard
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.button.MaterialButton
import com.app.retail360retailer.ui.ecommerce.catalog.getCatalogsFromDB as getCatalogsFromRealm
import com.app.retail360retailer.ui.ecommerce.catalog.getLocalCategory as getLocalCategoryFromRealm
import kotlinx.android.synthetic.main.fragment_catalog.*
import kotlinx.android.synthetic.main.item_catalog_new.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivity

/**
 * Every observer below is registered in bindViews with this activity as lifecycle owner, so
 * replies are only delivered while the activity is active.
 */
class CatalogActivity : BaseViewModelActivity<EcommerceViewModel>() {
    override fun getLayout(): Int = R.layout.fragment_catalog
    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun getMenu(): Int = 0
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) progress.show() else progress.gone()
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // Categories that arrive are written to local storage in a coroutine; a null reply or null
        // list writes nothing, so the stored copy stays usable as the fallback in
        // maddCatalogObserver.
        mViewModel.getCategoryListResponse.observe(this, Observer {
            lifecycleScope.launch {
                it?.categories?.let { categories -> saveCategoryInDB(categories) }
            }
        })
        // The request is sent after the observer above is attached, so its reply is handled.
        mViewModel.getCategories(SessionManager.getOrganizationId(this))
        back.setOnClickListener { onBackPressed() }
        // The same "1" head-office flag is checked again in bindHistory to show or hide the
        // per-row edit controls.
        if (SessionManager.getIs_head_office_login(this) == "1") {
            commonHorizontalFab.show()
        } else {
            commonHorizontalFab.gone()
        }
        mViewModel.addCatalogResponse.observe(this, maddCatalogObserver)
        mViewModel.editCatalogResponse.observe(this, meditCatalogObserver)
        mViewModel.categoryListResponse.observe(this, mCatalogObserver)
        mViewModel.setCatalogCategoryResponse.observe(this, mCatalogSetupObserver)
        mViewModel.updateCatalogHomePageResponse.observe(this, mHomePageUpdateObserver)
        mViewModel.updateCatalogSequenceResponse.observe(this, mUpdateSequenceObserver)
        // A non-null reply counts as success and triggers a full reload, which reaches
        // mCatalogObserver and redraws the list; a null reply only shows the failure toast.
        mViewModel.deleteCatalogResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(this, "Catalogue deleted", Toast.LENGTH_SHORT).show()
                mViewModel.getCatalog(SessionManager.getOrganizationId(this))
            } else {
                Toast.makeText(this, "Failed to delete Catalogue!!", Toast.LENGTH_SHORT).show()
            }
        })
        // Only success is reported; a null reply shows nothing.
        mViewModel.sendNotificationResponse.observe(this, Observer {
            if (it != null) {
                Toast.makeText(this, "Notification sent successfully", Toast.LENGTH_SHORT).show()
            }
        })

        // Any emission, whether success or failure, just hides the progress view.
        mViewModel.sharetrackingResponse.observe(this, Observer {
           progress.gone()
        })
        rv_notification.setHasFixedSize(true)
        rv_notification.layoutManager = LinearLayoutManager(this)

        // The adapter starts empty and is filled from storage and then from the server. Row taps
        // are handled inside the view holder, so itemClick is a no-op, while itemDelete receives a
        // catalogId and goes through the confirmation in onDeleteCatalog.
        rv_notification.adapter =
            NotificationAdapter(mViewModel, ArrayList(), itemClick = {}, itemDelete = { onDeleteCatalog(it) })

        // What the add button does is decided by CatalogDialogClickListener, which receives this
        // activity.
        commonHorizontalFab.setOnClickListener(CatalogDialogClickListener(this))

        // The locally stored catalogues are shown first so the screen has content before, or
        // without, a network reply; onStart's getCatalog later replaces them through
        // mCatalogObserver.
        lifecycleScope.launch {
            catalogList.clear()
            catalogList.addAll(getCatalogsFromDB())

            adapter.addNotification(catalogList)

        }
        back.setOnClickListener { onBackPressed() }
        archieve.show()
        archieve.setOnClickListener {
            startActivity<ArchieveActivity>()
        }
        // Search mode swaps the toolbar icon, search and archive buttons for the text field and
        // close button; close reverses this.
        search.setOnClickListener {
            toolbar_app_icon.gone()
            etSearch.show()
            close.show()
            search.gone()
            archieve.gone()

            etSearch.requestFocus()
            showKeyboard()
        }
        close.setOnClickListener {
            toolbar_app_icon.show()
            etSearch.gone()
            // Clearing the text fires the text listener with an empty query. Every name contains
            // "", so the full list comes back.
            etSearch.setText("")
            close.gone()
            archieve.show()
            search.show()
            hideKeyBoard(etSearch)
        }
        // Every keystroke cancels the previous search coroutine and starts a new one, so a
        // slower earlier search can't overwrite a later one.
        etSearch.addTextChangedListener {
            searchJob?.cancel()
            searchJob = lifecycleScope.launch {
                // The text is read when the coroutine runs, not when the listener fired.
                val query = etSearch.text.toString()
                val exp = searchOnIO(query)
                adapter.addNotification(exp)
                if (exp.isEmpty()) {
                    tvProductEmpty.show()
                } else {
                    tvProductEmpty.gone()
                }
            }
        }
    }

    /**
     * Matching ignores case and compares the query with the name and with the product count
     * written as decimal digits. For example, "12" matches a catalogue named "Shelf 12" and one
     * with 120 products. The result is a new list, so catalogList itself is never filtered.
     */
    suspend fun searchOnIO(search: String): ArrayList<ResponseList> = withContext(Dispatchers.IO) {
        val catalog = ArrayList<ResponseList>()
        catalogList.forEach {
            if (it.catalogName.contains(
                    search,
                    true
                ) || it.productCount.toString().contains(search, true)
            ) {
                catalog.add(it)

            }
        }
        return@withContext catalog
    }


    /**
     * The parameters come in as (catalogId, isHomeSection) but are passed on in the reverse order,
     * so callers must keep this order.
     */
    suspend fun updateCatalogInDb(catalogId: Int, isHomeSection: Int) {
        withContext(Dispatchers.IO) {
            updateCatalogHomeSection(isHomeSection, catalogId)
        }
    }

    /**
     * The delete request is sent only from the positive button, and its result arrives in the
     * deleteCatalogResponse observer; the negative button adds no action of its own.
     */
    private fun onDeleteCatalog(catalogId: Int) {
        MaterialDialog(this)
            .title(text = "Delete Catalogue ?")
            .message(text = "Are you sure?")
            .positiveButton {
                mViewModel.deleteCatalog(catalogId, SessionManager.getOrganizationId(this))
                it.dismiss()
            }
            .negativeButton() {
            }
            .show()

    }

    /**
     * Rows come from the adapter's own data list. addNotification copies items into it, so
     * clearing catalogList in the activity leaves the rows as they are until addNotification is
     * called again.
     */
    class NotificationAdapter(
        var mViewModel: EcommerceViewModel,
        private val data: ArrayList<ResponseList> = ArrayList(),
        private val itemClick: (com.app.retail360retailer.api.data.activationcode.ResponseList) -> Unit,
        private val itemDelete: (Int) -> Unit
    ) :
        RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        /**
         * Replaces the whole content and redraws every row; both the search results and full
         * reloads go through here.
         */
        fun addNotification(offerData: List<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        /**
         * Stores the inverse of is_home, so is_home 1 leaves 0 and any other value leaves 1. pos
         * must be a current index, or the list access throws.
         */
        fun updateHome(is_home: Int, pos: Int) {
            data[pos].isHomeSection = if (is_home == 1) 0 else 1
            notifyItemChanged(pos)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                parent.inflate(R.layout.item_catalog_new),
                itemClick
            )
        }

        /**
         * Delete and home-switch listeners are attached here rather than in bindHistory because
         * they need this adapter's data list and itemDelete callback.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val offers = data[position]
            holder.bindHistory(offers, mViewModel)
            holder.itemView.findViewById<TextView>(R.id.delete)!!.setOnClickListener {
                itemDelete(data[position].catalogId)
            }
            // The switch's new state is written into the row at once and sent with the adapter
            // position. For example, turning it on sets isHomeSection to 1 and sends 1; on success
            // mHomePageUpdateObserver calls updateHome(0, position), which sets 1 again.
            holder.itemView.findViewById<SwitchCompat>(R.id.switchShowOnHome)!!.setOnClickListener {
                data[position].isHomeSection =
                    if (holder.itemView.findViewById<SwitchCompat>(R.id.switchShowOnHome)!!.isChecked) 1 else 0
                mViewModel.updateCatalogHomePage(
                    position, UpdateCatalogHomePage(
                        data[position].catalogId, SessionManager.getOrganizationIdInt(
                            holder.itemView.context
                        ), if (holder.itemView.findViewById<SwitchCompat>(R.id.switchShowOnHome)!!.isChecked) 1 else 0
                    )
                )
            }

        }

        override fun getItemCount() = data.size
        class ViewHolder(
            v: View,
            private val itemClick: (com.app.retail360retailer.api.data.activationcode.ResponseList) -> Unit
        ) :
            RecyclerView.ViewHolder(v) {
            /**
             * Rows are recycled, so each visibility and text is set in both branches; otherwise a
             * row could keep a control shown for an earlier catalogue.
             */
            fun bindHistory(
                offers: ResponseList,
                mViewModel: EcommerceViewModel
            ) = with(itemView) {

                txtName.text = offers.catalogName
                txtSequence.text = offers.sequence.toString()
                // A null category shows only the "Category: " label.
                categoryName.text = "Category: ${offers.catalog_category ?: ""}"
                updateDate.show()
                if (SessionManager.getIs_head_office_login(itemView.getCtx()) == "1") {
                    delete.show()
                    editName.show()
                    rlswitchShowOnHome.show()
                    editSequence.show()
                } else {
                    delete.gone()
                    editName.gone()
                    rlswitchShowOnHome.gone()
                    editSequence.gone()
                }
               // The preview button is shown only when a PDF link is present, though its listener
               // is attached either way.
               if (offers.pdf_web_link.isNullOrEmpty()){
                   savePDF.gone()
               }
                else{
                   savePDF.show()
               }
                savePDF.setOnClickListener{
                    itemView.getCtx().startActivity(PreviewActivity.instance(this.getCtx(),offers.pdf_web_link)) }
                updateDate.text = "Updated On: ${offers.lastUpdateTs}"
                // A count of zero replaces the number with a prompt to add products.
                if (offers.productCount == 0) {
                    txtNoOfProducts.text = "Empty Catalogue,Please add products"
                } else {
                    txtNoOfProducts.text = "${offers.productCount.toString()} products"
                }
                // The archive request is made only after the positive button. The clicked view is
                // passed on to DeactivateCatalogListener.
                txtArchieve.setOnClickListener {
                    val alertDialog = AlertDialog.Builder(it.getCtx())
                    alertDialog.setTitle("Alert")
                    alertDialog.setMessage("Are you sure you want to archieve catalogue?")
                    alertDialog.setPositiveButton(
                        "Archieve Catalogue"
                    ) { dialog, which ->
                        dialog.dismiss()
                        // Archiving turns the catalogue off (status 0); ArchieveActivity turns it on again.
                        DeactivateCatalogListener(mViewModel, offers).onClick(it)
                    }
                    alertDialog.setNegativeButton("CANCEL") { dialog, which ->
                        dialog.dismiss()
                    }

                    alertDialog.show()
                }
                // Notification, edit-name, share and sequence actions are handed to listener
                // classes that receive this holder, the row's catalogue and the view model.
                notification.setOnClickListener(NotificationConfirmListener(this@ViewHolder, offers, mViewModel))
                // Any value other than 1 shows the switch off. Setting isChecked here does not
                // fire the click listener attached in onBindViewHolder, so binding a row sends no
                // request.
                switchShowOnHome.isChecked = offers.isHomeSection == 1
                editName.setOnClickListener(EditCatalogListener(this@ViewHolder, offers, mViewModel))
                share.setOnClickListener(ShareClickListener(this@ViewHolder, offers, mViewModel))
                // The catalogue is passed under the key "catalog", the same key
                // mCatalogSetupObserver uses for a newly set-up catalogue.
                itemView.setOnClickListener {
                    itemView.getCtx().startActivity<ProductActivity>("catalog" to offers)
                }
                editSequence.setOnClickListener(SequenceEditListener(this@ViewHolder, offers, mViewModel))
            }
        }
    }

    /**
     * Builds the add-catalogue dialog at 95% of screen width with one radio button per category,
     * the first preselected. With an empty category list nothing is selected, selectedCheckedId
     * stays 0, and OKAY only shows the category toast.
     */
    fun setCatalogDialog(
        localCategory: ArrayList<CategoryListResponse.Category>
    ): Dialog {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_catalog)
        dialog.setCanceledOnTouchOutside(false)
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.95).toInt()
        dialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)
        val input = dialog.findViewById<EditText>(R.id.dialog_input)!!
        input.hint = "Catalogue name"
        dialog.findViewById<TextView>(R.id.dialog_title)?.text = "Enter Catalogue Name"
        dialog.findViewById<TextView>(R.id.dialog_cancel)?.setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.dialog_ok)?.text = "OKAY"
        // Get the RadioGroup by its ID
        val radioGroup = dialog.findViewById<RadioGroup>(R.id.rdogrpCategory)!!
        var selectedCheckedId = 0
        var showOnHomePage = 0
        localCategory.forEachIndexed { index, category ->

            val radioButton = RadioButton(this)
            // Using the category id as the view id lets the checked-change listener store
            // checkedId directly as the chosen category.
            radioButton.id = category.category_id
            radioButton.text = category.category_name
            radioButton.setTextColor(Color.parseColor("#FFFFFF"))
            radioButton.setPadding(5, 7, 5, 7)
            radioButton.textSize = 15f

            if (index == 0) {
                selectedCheckedId = category.category_id
                radioButton.isChecked = true
            }
            radioGroup.addView(radioButton, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        }
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            // checkedId is the RadioButton selected
            selectedCheckedId = checkedId
        }
        // The home-page flag stays 0 unless the checkbox is toggled.
        dialog.findViewById<CheckBox>(R.id.chkboxHomePage)?.setOnCheckedChangeListener { buttonView, isChecked ->
            showOnHomePage = if (isChecked) 1 else 0
        }


        // Checks run in this order: category chosen, name not empty, connection, then sequence.
        // The first one that fails stops the save.
        dialog.findViewById<TextView>(R.id.dialog_ok)?.setOnClickListener {
            if (selectedCheckedId == 0) {
                Toast.makeText(this, "Please setup catalogue category", Toast.LENGTH_SHORT).show()
            } else
                if (input.getEntry().isEmpty()) {
                    input.error = "Enter Catalogue Name"
                } else if (hasConnection()) {
                    val idsList = ArrayList<Int>()
                    input.let {
                        idsList.add(selectedCheckedId)
                        val catalogData = AddCatalogRequest()
                        catalogData.setCatalogName(it.text.toString())
                        // Stored before the sequence is validated, so a rejected sequence still
                        // overwrites it; mCatalogSetupObserver later uses it when opening
                        // ProductActivity.
                        tempCatalogName = it.text.toString()
                        catalogData.setOrganisationId(SessionManager.getOrganizationIdInt(this))
                        // The sequence must be a whole number; otherwise the field is marked and
                        // nothing is sent.
                        val sequence = (dialog.findViewById<TextView>(R.id.sequence)!!).text.toString().toIntOrNull()
                        if (sequence == null) {
                            dialog.findViewById<TextView>(R.id.sequence)!!.error = "Enter Sequence"
                            return@setOnClickListener
                        }
                        catalogData.setSequence(sequence)
                        catalogData.setIs_home_section(showOnHomePage)
                        catalogData.setCategory_id(idsList)
                        mViewModel.addCatalog(catalogData)
                        // The dialog closes as soon as the request is sent; the outcome is
                        // reported by maddCatalogObserver.
                        dialog.dismiss()
                    }
                } else {
                    // Offline, the dialog is closed and the typed values are discarded.
                    Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
        }
        return dialog
    }


    /**
     * Same radio-button layout as setCatalogDialog at 99% width, but Done sends without any
     * checks. An empty category list therefore sends category 0, and the reply goes to
     * mCatalogSetupObserver.
     */
    private fun setCategoryDialog(
        catalogId: Int,
        localCategory: ArrayList<CategoryListResponse.Category>
    ): Dialog {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_set_catalog_category)
        dialog.setCanceledOnTouchOutside(false)
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.99).toInt()
        dialog.window?.setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT)

        // Get the RadioGroup by its ID
        val radioGroup = dialog.findViewById<View>(R.id.rdogrpCategory)!! as RadioGroup
        var selectedCheckedId = 0
        var showOnHomePage = 0
        localCategory.forEachIndexed { index, category ->

            val radioButton = RadioButton(this)
            radioButton.id = category.category_id
            radioButton.text = category.category_name
            radioButton.setTextColor(Color.parseColor("#FFFFFF"))
            radioButton.setPadding(5, 7, 5, 7)
            radioButton.textSize = 15f

            if (index == 0) {
                selectedCheckedId = category.category_id
                radioButton.isChecked = true
            }
            radioGroup.addView(radioButton, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        }
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            // checkedId is the RadioButton selected
            selectedCheckedId = checkedId
        }


        dialog.findViewById<CheckBox>(R.id.chkboxHomePage)?.setOnCheckedChangeListener { buttonView, isChecked ->
            showOnHomePage = if (isChecked) 1 else 0
        }
        dialog.findViewById<MaterialButton>(R.id.doneCatalogSetup)?.setOnClickListener {
            val catalogSetupPayload = SetCatalogCategoryRequest(catalogId, selectedCheckedId, SessionManager.getOrganizationIdInt(this@CatalogActivity),showOnHomePage)
            mViewModel.setCatalogCategory(catalogSetupPayload)
            dialog.dismiss()
        }


        return dialog
    }

    /**
     * The fetch runs each time the activity becomes visible, so returning from ProductActivity or
     * ArchieveActivity reloads the list. Offline, the locally stored list stays on screen.
     */
    override fun onStart() {
        super.onStart()
        if (hasConnection()) {
            mViewModel.getCatalog(SessionManager.getOrganizationId(this))
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun onStop() {
        super.onStop()
        hideKeyBoard(etSearch)
    }

    /**
     * A non-null catalogId in the reply is the only sign of success. The category dialog is built
     * in a coroutine because its fallback, getLocalCategory, suspends. Offline, the list is not
     * reloaded and the dialog is not opened.
     */
    private val maddCatalogObserver: Observer<AddCatalogResponse?> = Observer {
        if (it?.responseList?.catalogId != null) {
            Toast.makeText(this, "Sucessfully Added", Toast.LENGTH_SHORT).show()
            if (hasConnection()) {
                mViewModel.getCatalog(SessionManager.getOrganizationId(this))
                // The category-setup dialog reads categories from the view model's cached category
                // response, and from the locally stored categories when that response or its list
                // has not arrived by the time a catalogue is added.
                lifecycleScope.launch {
                    setCategoryDialog(
                        it.responseList.catalogId, ArrayList(mViewModel.getCategoryListResponse.value?.categories ?: getLocalCategory())
                    ).show()
                }
            } else {
                Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
            }

        } else {
            Toast.makeText(this, "Failed to Add Catalogue!!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only a "success" status acts; any other status or a null reply shows nothing.
     */
    private val meditCatalogObserver: Observer<EditCatalogResponse?> = Observer {
        if (it?.attributes?.status == "success") {
            Toast.makeText(this, "Sucessfully Updated", Toast.LENGTH_SHORT).show()
            if (hasConnection()) {
                mViewModel.getCatalog(SessionManager.getOrganizationId(this))
            } else {
                Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The value pairs the request that was sent with the response body, plus the adapter position;
     * a non-null body counts as success.
     */
    private val mHomePageUpdateObserver: Observer<Pair<Pair<UpdateCatalogHomePage, ResponseBody?>, Int>> =
        object : Observer<Pair<Pair<UpdateCatalogHomePage, ResponseBody?>, Int>> {
            override fun onChanged(body: Pair<Pair<UpdateCatalogHomePage, ResponseBody?>, Int>?) {
                if (body?.first?.second != null) {
                    Toast.makeText(this@CatalogActivity, "success", Toast.LENGTH_SHORT).show()
                    // body.second is the adapter position passed to updateCatalogHomePage, and the
                    // adapter flips isHomeSection, so it is given the opposite of the value sent and
                    // the row ends up holding the sent value.
                    adapter.updateHome(if (body.first?.first?.is_home_section == 1) 0 else 1, body.second)

                    // The local store is updated from the values that were sent, with 0 used for
                    // any missing field.
                    lifecycleScope.launch {
                        updateCatalogInDb(
                            body.first?.first?.catalog_id ?: 0,
                            body.first?.first?.is_home_section ?: 0
                        )
                    }
                } else {
                    Toast.makeText(this@CatalogActivity, "failed to update", Toast.LENGTH_SHORT).show()
                }
            }
        }

    /**
     * A successful sequence change reloads everything from the server rather than updating the row
     * in place.
     */
    private val mUpdateSequenceObserver: Observer<ResponseBody?> = Observer {
        if (it != null) {
            mViewModel.getCatalog(SessionManager.getOrganizationId(this))
            Toast.makeText(this, "Updated Suceessfully", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "Failed to update sequence", Toast.LENGTH_SHORT).show()
        }
    }
    var tempCatalogId = 0
    /**
     * Shared between setCatalogDialog, which writes it, and mCatalogSetupObserver, which reads it.
     */
    var tempCatalogName = ""
    /**
     * Builds a catalogue row from the setup reply and the stored name, and opens ProductActivity
     * with it. The last argument is one more than the number of catalogues currently held, e.g. 4
     * when there are 3.
     */
    private val mCatalogSetupObserver: Observer<SetCatalogCategoryResponse?> = Observer {
        if (it != null) {
            Toast.makeText(this, "Add products in catalog", Toast.LENGTH_SHORT).show()
            this@CatalogActivity.startActivity<ProductActivity>("catalog" to ResponseList(it.responseList.catalog_id,
                tempCatalogName,it.responseList.organisation_id, it.responseList.organisation_id,"",0,it.responseList.is_home_section,it.responseList.catalog_category,1,catalogList.size+1))
        } else {
            Toast.makeText(this, "failed to setup", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saving comes before reading back, so the list on screen always matches local storage. A
     * non-success status leaves both the list and storage unchanged, and any search text is not
     * reapplied to the new list.
     */
    private val mCatalogObserver: Observer<GetCatalogList?> = object : Observer<GetCatalogList?> {
        override fun onChanged(body: GetCatalogList?) {
            hideKeyBoard(etSearch)
            body?.let {
                if (it.attributes?.status == "success") {
                    lifecycleScope.launch {
                        saveCatalogsInDB(it.responseList)
                        catalogList.clear()
                        catalogList.addAll(getCatalogsFromDB())
                        adapter.addNotification(catalogList)
                    }
                }
            }
        }
    }

    suspend fun saveCatalogsInDB(catalogs: List<ResponseList>) {
        withContext(Dispatchers.IO) {
            // Replace with fetched catalogs (the Realm store in SaveCatalogsInDb.kt)
            com.app.retail360retailer.ui.ecommerce.catalog.saveCatalogsInDB(catalogs)
        }
    }

    /**
     * The catalogues stored by saveCatalogsInDB (the Realm store in CatalogsFromDb.kt).
     */
    suspend fun getCatalogsFromDB(): ArrayList<ResponseList> = withContext(Dispatchers.IO){
        getCatalogsFromRealm()
    }



    suspend fun getLocalCategory(): ArrayList<CategoryListResponse.Category> = withContext(Dispatchers.IO){
        getLocalCategoryFromRealm()

    }

    suspend fun saveCategoryInDB(categories: List<CategoryListResponse.Category>) {
        withContext(Dispatchers.IO) {
            // An empty list writes nothing and leaves the stored categories as they are; otherwise
            // the list replaces them (the Realm store in SaveCategoryInDb.kt).
            if (categories.isNotEmpty()) {
                com.app.retail360retailer.ui.ecommerce.catalog.saveCategoryInDB(categories)
            }
        }
    }


    /**
     * Holds the unfiltered catalogues as last read from storage; searchOnIO filters this list, and
     * it is refilled only after a storage read.
     */
    val catalogList = ArrayList<ResponseList>()
    /**
     * Holds the running search so the next keystroke can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * The cast is repeated on each access and fails unless bindViews has already set a
     * NotificationAdapter on rv_notification.
     */
    val adapter get() = (rv_notification.adapter as NotificationAdapter)
}
