/*
 * Manages the organisation's offer sections on the shared activity_productlist layout. bindViews
 * connects five ViewModel LiveData streams, sets up the list with OfferSectionAdapter, and turns
 * the toolbar into a title, an add button and a search field. onStart loads the sections each time
 * the screen becomes visible. Every add, update, delete or home toggle result goes through
 * reloadAfter, which shows a toast and reloads on success, so the list follows the server. The
 * adapter's rows call back into openSection, toggleHome, showSectionDialog and deleteSection. The
 * search and the section dialog read the shared lists sectionListWithStatus and categoryList.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.createAlert
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.hideKeyBoard
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.showKeyboard
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.services.offers.data.AddSection
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferSectionList
import com.app.retail360retailer.utils.SessionManager
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_productlist.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

/**
 * Offer sections of the organisation (Services tile "Offers Section"): lists the sections with
 * status 1, adds and edits a section (name, type, category), removes it, shows or hides it on the
 * home page, and opens [SectionOfferListActivity] for the offers of a section. Written for the
 * callers the first commit has (EcomDashBoardActivity, OfferSectionObserver,
 * OfferSectionSearchWatcher, the Add/EditSection listeners) on the section endpoints of
 * AWSEcommerceAPI.
 */
class OfferSectionActivity : BaseViewModelActivity<EcommerceViewModel>() {

    /** The sections with status 1, as OfferSectionObserver keeps them; search filters this list. */
    val sectionListWithStatus = ArrayList<OfferSectionList.OfferSection>()

    /** The organisation's categories, read from the local cache once. */
    val categoryList = ArrayList<CategoryListResponse.Category>()

    /**
     * Valid only after bindViews installs the OfferSectionAdapter; before that, casting the null
     * adapter throws.
     */
    val adapter get() = rv_notification.adapter as OfferSectionAdapter

    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    /**
     * The layout is shared with the product list, so bindViews hides or relabels the views that do
     * not apply to sections.
     */
    override fun getLayout() = R.layout.activity_productlist

    override fun getMenu() = 0

    /**
     * Shows the progress view during a load and hides it afterwards.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) progress.show() else progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        // ViewModelProviders scopes the ViewModel to this activity, so its LiveData survives a
        // configuration change.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        with(mViewModel) {
            getOfferSectionListResponse.observe(this@OfferSectionActivity, OfferSectionObserver<Any>(this@OfferSectionActivity))
            // Any non-null response counts as success, whatever it contains; null shows the
            // failure toast.
            addSectionResponse.observe(this@OfferSectionActivity, Observer {
                reloadAfter(it != null, "Section added", "Failed to add section")
            })
            updateSectionResponse.observe(this@OfferSectionActivity, Observer {
                reloadAfter(it != null, "Section updated", "Failed to update section")
            })
            deleteOfferSectionResponse.observe(this@OfferSectionActivity, Observer {
                reloadAfter(it != null, "Section removed", "Failed to remove section")
            })
            // Null means failure. Otherwise 1 reads as shown and every other value as hidden; for
            // example, 0 gives "Section hidden from home".
            updateSectionHomePage.observe(this@OfferSectionActivity, Observer {
                reloadAfter(it != null, if (it == 1) "Section shown on home" else "Section hidden from home",
                    "Failed to update section")
            })
        }

        with(rv_notification) {
            // The RecyclerView's own size does not depend on its content, so a data change skips a
            // full relayout.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@OfferSectionActivity)
            // The adapter starts empty and is filled through addData.
            adapter = OfferSectionAdapter(this@OfferSectionActivity)
        }

        toolbar_app_icon.text = "Offer Sections"
        empty_msg.text = "No offer section found. Click (+) to add section."
        back.setOnClickListener { onBackPressed() }
        // The catalog action is hidden, and the add button is reused to open the add-section
        // dialog.
        setupCatalog.gone()
        addProduct.show()
        // Passing null opens the dialog in add mode.
        addProduct.setOnClickListener { showSectionDialog(null) }
        search.show()
        // Search replaces the title with the search field and its close button, then focuses the
        // field and raises the keyboard.
        search.setOnClickListener {
            toolbar_app_icon.gone()
            etSearch.show()
            close.show()
            search.gone()
            etSearch.requestFocus()
            showKeyboard()
        }
        close.setOnClickListener {
            toolbar_app_icon.show()
            etSearch.gone()
            // Clearing the text fires OfferSectionSearchWatcher again with an empty query.
            etSearch.setText("")
            close.gone()
            search.show()
            hideKeyBoard(etSearch)
        }
        etSearch.addTextChangedListener(OfferSectionSearchWatcher(this))
    }

    override fun onStart() {
        super.onStart()
        // Reloads on every return to the screen, for example after SectionOfferListActivity, so
        // changes made there appear.
        loadSections()
    }

    private fun loadSections() {
        // Offline, only a toast is shown and the list keeps its current rows.
        if (hasConnection()) {
            mViewModel.getOfferSectionList(SessionManager.getOrganizationId(this))
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows one toast for every result. Only a success triggers a fresh load.
     */
    private fun reloadAfter(success: Boolean, done: String, failed: String) {
        Toast.makeText(this, if (success) done else failed, Toast.LENGTH_SHORT).show()
        if (success) loadSections()
    }

    /** The locally stored categories, read off the main thread. */
    suspend fun getLocalCategory(): ArrayList<CategoryListResponse.Category> =
        withContext(Dispatchers.IO) { loadLocalCategories() }

    /** Sections whose name contains [query], ignoring case. */
    suspend fun searchOnIO(query: String): ArrayList<OfferSectionList.OfferSection> =
        withContext(Dispatchers.IO) {
            // Matches ignoring case, so "sum" finds "Summer Deals", and an empty query matches
            // every section. The result is a new list, not the shared one.
            ArrayList(sectionListWithStatus.filter { it.offer_section_name.contains(query, true) })
        }

    /**
     * The section id and name go to SectionOfferListActivity as the extras "sectionId" and "name".
     */
    fun openSection(section: OfferSectionList.OfferSection) =
        startActivity<SectionOfferListActivity>("sectionId" to section.section_id, "name" to section.offer_section_name)

    fun toggleHome(section: OfferSectionList.OfferSection) {
        // Flips the flag: 1 becomes 0 and any other value becomes 1. The result arrives through
        // updateSectionHomePage.
        val showOnHome = if (section.home_section == 1) 0 else 1
        mViewModel.updateSectionHomeScreen(section.section_id, showOnHome, showOnHome)
    }

    fun deleteSection(section: OfferSectionList.OfferSection) {
        // Nothing is sent until Remove is pressed. The result then comes back through
        // deleteOfferSectionResponse.
        createAlert(
            title = "Remove Section",
            message = "Do you want to remove '${section.offer_section_name}'?",
            positiveBtnText = "Remove",
            positiveAction = { dialog, _ ->
                mViewModel.deleteOfferSection(section.section_id, SessionManager.getOrganizationId(this))
                dialog.dismiss()
            },
            negativeBtnText = "Cancel"
        ).show()
    }

    /**
     * Add dialog when [section] is null, edit dialog otherwise. The section type radio gives 1
     * (slider), 2 (two offers) or 3 (list); each category is a radio button whose id is the
     * category id.
     */
    fun showSectionDialog(section: OfferSectionList.OfferSection?) {
        // Each call builds a new dialog, so radio buttons added in an earlier call do not carry
        // over.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_add_offer_section)
        // The dialog is 95% of the screen width, for example 1026 px on a 1080 px screen.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * .95).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val name = dialog.findViewById<EditText>(R.id.etSectionName)!!
        val typeGroup = dialog.findViewById<RadioGroup>(R.id.rgSectionType)!!
        val categoryGroup = dialog.findViewById<RadioGroup>(R.id.rgSectionCategory)!!
        // The IntRef holders are shared by the radio listeners and the save handler. They start at
        // the section's values, or at type 1 and category 0 in add mode.
        val selectedSection = Ref.IntRef().apply { element = section?.offer_section_type ?: 1 }
        val selectedCategory = Ref.IntRef().apply { element = section?.category_id ?: 0 }
        dialog.findViewById<TextView>(R.id.sectionDialogTitle)!!.text =
            if (section == null) "Add Offer Section" else "Edit Offer Section"
        // Each radio button's id is the category_id, which lets check(section.category_id) select
        // it. With no cached categories, the group stays empty and the category stays 0.
        categoryList.forEach {
            val button = RadioButton(this)
            button.id = it.category_id
            button.text = it.category_name
            categoryGroup.addView(button)
        }
        if (section != null) {
            name.setText(section.offer_section_name)
            // A type other than 1 or 2 shows the list option.
            typeGroup.check(when (section.offer_section_type) {
                1 -> R.id.rdoSliderView
                2 -> R.id.rdoTwoOffer
                else -> R.id.rdoListView
            })
            // Category 0 leaves every category unchecked. The row shows such a section as "All".
            if (section.category_id != 0) categoryGroup.check(section.category_id)
            // The listeners are attached after the initial checks, so those checks do not fire
            // them; the holders already hold the section's values.
            typeGroup.setOnCheckedChangeListener(EditSectionSectionListener(selectedSection))
            categoryGroup.setOnCheckedChangeListener(EditSectionCategoryListener(selectedCategory))
        } else {
            // Slider is the default, which matches the holder's starting value of 1.
            typeGroup.check(R.id.rdoSliderView)
            typeGroup.setOnCheckedChangeListener(AddSectionSectionListener(selectedSection))
            categoryGroup.setOnCheckedChangeListener(AddSectionCategoryListener(selectedCategory))
        }
        dialog.findViewById<ImageView>(R.id.closeSectionDialog)!!.setOnClickListener(DismissDialogClickListener(dialog))
        // Checks run in order: an empty name is rejected first, then a missing connection. Only
        // then is a request built.
        dialog.findViewById<Button>(R.id.saveSection)!!.setOnClickListener {
            when {
                name.getEntry().isEmpty() ->
                    Toast.makeText(this, "Please enter section name", Toast.LENGTH_SHORT).show()
                !hasConnection() ->
                    Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                else -> {
                    val organisationId = SessionManager.getOrganizationIdInt(this)
                    // A non-positive category is sent as 0. Editing keeps the section's sequence;
                    // adding uses the list size plus one, so with 4 sections the new one gets 5.
                    val request = AddSection(
                        name.getEntry(),
                        selectedSection.element,
                        if (selectedCategory.element > 0) selectedCategory.element else 0,
                        organisationId,
                        section?.sequence ?: (sectionListWithStatus.size + 1)
                    )
                    // The outcome arrives later through addSectionResponse or
                    // updateSectionResponse, then goes to reloadAfter.
                    if (section == null) mViewModel.addSection(request)
                    else mViewModel.updateSection(section.section_id, organisationId.toString(), request)
                    // The dialog closes without waiting for the server, so a failure appears only
                    // as a toast.
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
    }

    /** Rows of the section list; [addData] replaces the sections and the categories they name. */
    class OfferSectionAdapter(private val activity: OfferSectionActivity) :
        RecyclerView.Adapter<OfferSectionAdapter.ViewHolder>() {

        private val data = ArrayList<OfferSectionList.OfferSection>()
        private val categories = ArrayList<CategoryListResponse.Category>()

        /**
         * Both arguments are copied before clear. If a caller passes the adapter's own lists,
         * clearing first would empty them before they were added back.
         */
        fun addData(sections: List<OfferSectionList.OfferSection>, categoryList: List<CategoryListResponse.Category>) {
            val sectionCopy = ArrayList(sections)
            val categoryCopy = ArrayList(categoryList)
            data.clear()
            data.addAll(sectionCopy)
            categories.clear()
            categories.addAll(categoryCopy)
            // Redraws every row, because the whole list is replaced.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(parent.inflate(R.layout.item_offer_section))

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val section = data[position]
            val view = holder.itemView
            view.findViewById<TextView>(R.id.sectionName)!!.text = section.offer_section_name
            // Looks up the section's category by id. No match, including id 0, shows "All".
            val category = categories.firstOrNull { it.category_id == section.category_id }?.category_name ?: "All"
            val type = when (section.offer_section_type) {
                1 -> "Slider"
                2 -> "Two Offers"
                else -> "List"
            }
            view.findViewById<TextView>(R.id.sectionDetail)!!.text = "Type: $type\nCategory: $category"
            view.findViewById<ImageView>(R.id.sectionHome)!!
                .setImageResource(if (section.home_section == 1) R.drawable.eye else R.drawable.eye_off)
            // The click listeners are set again on every bind, so a recycled row acts on the
            // section it now shows.
            view.setOnClickListener { activity.openSection(section) }
            view.findViewById<ImageView>(R.id.sectionHome)!!.setOnClickListener { activity.toggleHome(section) }
            view.findViewById<ImageView>(R.id.sectionEdit)!!.setOnClickListener { activity.showSectionDialog(section) }
            view.findViewById<ImageView>(R.id.sectionDelete)!!.setOnClickListener { activity.deleteSection(section) }
        }

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v)
    }
}
