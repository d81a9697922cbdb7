/*
 * Shows a store's consumer-app page for one category and lets the user attach offer sections or
 * catalogues to it. Every page load goes through getConsumerAppDtls, and its result lands in the
 * consumerAppDetailsResponse observer, which rebuilds the category strip, switches the action bars
 * and swaps the page fragment. The catalogue and offer buttons load lists whose observers open
 * picker dialogs, and a pick calls back into onCatalogSelected or onOffersSelected. Those ask for
 * a display type and post a configuration request; a successful post triggers the
 * addconsumerAppResponse observer, which refetches the page. The shared catagoryId field decides
 * which category every one of these requests targets.
 */
package com.app.retail360retailer.ui.ecommerce.services.consumerpannel

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.api.ecommerce.data.consumerapp.AddConsumerConfigurarionReq
import com.app.retail360retailer.api.ecommerce.data.consumerapp.Category
import com.app.retail360retailer.api.ecommerce.data.consumerapp.GetConsumerAppDetails
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.addFragment
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.ext.replaceFragment
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.dialog.CatalogueCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CatalogueDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.OffersSectionCallback
import com.app.retail360retailer.ui.ecommerce.dialog.OffersSectionDialogFragment
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferSectionList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

import de.hdodenhof.circleimageview.CircleImageView

class AppPageListActivity : BaseViewModelActivity<EcommerceViewModel>(), CatalogueCallback, OffersSectionCallback {
    /**
     * Category whose page is shown and configured; set from the "Cat" extra in onStart and from
     * strip taps, and read by every details fetch and configuration request.
     */
    var catagoryId = 0
    /**
     * Last successful details response; only its responseList is read in this class.
     */
    var data: GetConsumerAppDetails? = null
    private val TAG = "AppPageList"
    /**
     * Reused buffer handed to CatalogueDialogFragment, emptied and refilled on each catalogue
     * response.
     */
    private val catalogList = ArrayList<ResponseList>()
    private val sectionList = ArrayList<OfferSectionList.OfferSection>()

    /**
     * Set to 1 once a configuration add has succeeded; while it is 1, each successful details load
     * shows the success toast.
     */
    var status = 0
    /**
     * Stays 0 until the first home fragment has been added, after which every load replaces the
     * fragment instead.
     */
    var page = 0

    /**
     * Drives the shared progress bar; both catalogue buttons turn it on before fetching.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) findViewById<ProgressBar>(R.id.progress)!!.show()
        else findViewById<ProgressBar>(R.id.progress)!!.gone()
    }

    override fun onDestroy() {
        super.onDestroy()
        // For head-office logins the stored prefretail_storeid is put back to 0 when this screen
        // is destroyed.
        if (SessionManager.getIs_head_office_login(this) == "1") {
            putPrefs("prefs:session", "prefretail_storeid", 0)
        }
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun getLayout(): Int = R.layout.activity_app_page_list

    override fun getMenu(): Int = 0

    override fun showMessage(messageResId: Int) {

    }

    /**
     * Valid only after bindViews has installed a HomeCategoryAdapter on rv_category; before that
     * the cast fails.
     */
    private fun getHomeCategoryAdapter(): HomeCategoryAdapter = findViewById<RecyclerView>(R.id.rv_category)!!.adapter as HomeCategoryAdapter
    /**
     * Strip contents: the server categories with a HOME entry at index 0. The same list is also
     * handed to the offer-section dialog.
     */
    var categoryList = ArrayList<Category>()
    /**
     * Guards onStart so the extra is parsed only once per activity instance.
     */
    private var catExtraRead = false
    /**
     * The "Cat" extra is read on the first start only, so a category picked in the strip is kept
     * when the screen returns to the foreground. The extra must be present and numeric, or this throws.
     */
    override fun onStart() {
        super.onStart()
        if (!catExtraRead) {
            val intent = intent
            val Cat = intent.getStringExtra("Cat")
            catagoryId = Cat!!.toInt()
            catExtraRead = true
        }

    }

    override fun bindViews(savedInstanceState: Bundle?) {
        // The ViewModel is taken from the activity scope, so every observer below and every button
        // share one instance.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        // After a configuration is saved, the page for the current catagoryId is refetched so the
        // new entry appears; the result arrives in the details observer below.
        mViewModel.addconsumerAppResponse.observe(this, Observer {
            if (it != null) {
                status = 1
                if (hasConnection(this)) {
                    mViewModel.getConsumerAppDtls(SessionManager.getOrganizationId(this).toInt(), SessionManager.getretail_storeId(this), catagoryId, 0, 2)
                } else {
                    Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
            }
        })

        mViewModel.consumerAppDetailsResponse.observe(this, Observer {
            // A null response or any status other than "success" is ignored, and the screen keeps
            // its previous content.
            if (it?.attributes?.status == "success") {
                data = it
                categoryList.clear()
                categoryList.addAll(it.attributes.category)
                // Home entry always shown first in the category strip
                val category = Category()
                category.categoryName = "HOME"
                category.categoryId = 0
                category.categoryImage = "https://cdn.example/icons/icons8-home-512.png"
                categoryList.add(0, category)
                // The adapter copies the entries into its own list, so categoryList can be cleared
                // on the next load without disturbing the rows already shown.
                getHomeCategoryAdapter().addProduct(categoryList)
                if (status == 1) {
                    Toast.makeText(this, "Successfully Added", Toast.LENGTH_SHORT).show()
                }
                // An empty responseList shows the home action bar and hides the add bar, and a
                // non-empty one does the opposite; a null responseList throws here.
                if (data?.responseList!!.isEmpty()) {
                    findViewById<LinearLayout>(R.id.ll_home_action)!!.show()
                    findViewById<LinearLayout>(R.id.ll_action_add)!!.gone()
                } else {
                    findViewById<LinearLayout>(R.id.ll_home_action)!!.gone()
                    findViewById<LinearLayout>(R.id.ll_action_add)!!.show()
                }


                // Example: opening on category 0 adds the fragment and sets page to 1; tapping
                // category 5 replaces it, and tapping HOME again also replaces, because page is
                // already 1.
                if (catagoryId == 0 && page == 0) {
                    addFragment(R.id.nav_host_fragment, AppPageFragment.newInstance(it, catagoryId))
                    page = 1
                } else {
                    replaceFragment(R.id.nav_host_fragment, AppPageFragment.newInstance(it, catagoryId))
                }

            }
        })

        // Initial page load for the current catagoryId; without a connection only a toast is shown
        // and the strip stays empty.
        if (hasConnection(this)) {
            mViewModel.getConsumerAppDtls(SessionManager.getOrganizationId(this).toInt(), SessionManager.getretail_storeId(this), catagoryId, 0, 2)
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }

        // addCatalog2 and catalog both fetch catalogues, and addOffer2 and offer both fetch offer
        // sections, so each pair opens the same dialog.
        findViewById<MaterialButton>(R.id.addCatalog2)!!.setOnClickListener {
            isProcessing(true)
            mViewModel.getCatalog(SessionManager.getOrganizationId(this))
        }

        mViewModel.getOfferSectionListResponse.observe(this, Observer {
            if (it != null) {
                sectionList.clear()
                // Only sections with is_valid_offer equal to 1 are offered. The list is cleared
                // first so repeated taps do not pile up duplicates.
                for (list in it.sectionList) {
                    if (list.is_valid_offer == 1) {
                        sectionList.add(list)
                    }
                }
                // The activity is passed as OffersSectionCallback, so a pick in this dialog lands
                // in onOffersSelected.
                OffersSectionDialogFragment.newInstance(sectionList, this, categoryList)
                        .show(supportFragmentManager, "offersec")

            }
        })

        mViewModel.categoryListResponse.observe(this, Observer {
            if (it != null) {
                catalogList.clear()
                // Only catalogues with at least one product are offered; for product counts 3, 0
                // and 7, two entries reach the dialog.
                for (list in it.responseList) {
                    if (list.productCount > 0) {
                        // Each kept catalogue is copied field by field into a new ResponseList, so
                        // the dialog gets copies rather than the response's own objects.
                        val list1 = ResponseList()
                        list1.catalogId = list.catalogId
                        list1.catalogName = list.catalogName
                        list1.catalog_category = list.catalog_category
                        list1.catalog_status = list.catalog_status
                        list1.checked = list.checked
                        list1.isHomeSection = list.isHomeSection
                        list1.lastUpdateId = list.lastUpdateId
                        list1.lastUpdateTs = list.lastUpdateTs
                        list1.organisationId = list.organisationId
                        list1.pdf_link = list.pdf_link
                        list1.pdf_web_link = list.pdf_web_link
                        list1.productCount = list.productCount
                        list1.sequence = list.sequence
                        list1.status = list.status
                        catalogList.add(list1)
                    }

                }
                // The activity is passed as CatalogueCallback, so a pick in this dialog lands in
                // onCatalogSelected.
                CatalogueDialogFragment.newInstance(catalogList, this)
                        .show(supportFragmentManager, "catalogue")
            }
        })

        findViewById<ImageButton>(R.id.back)!!.setOnClickListener {
            onBackPressed()
        }

        findViewById<MaterialButton>(R.id.catalog)!!.setOnClickListener {
            isProcessing(true)
            mViewModel.getCatalog(SessionManager.getOrganizationId(this))
        }
        findViewById<MaterialButton>(R.id.offer)!!.setOnClickListener {
            mViewModel.getOfferSectionList(SessionManager.getOrganizationId(this))
        }
        findViewById<MaterialButton>(R.id.addOffer2)!!.setOnClickListener {
            mViewModel.getOfferSectionList(SessionManager.getOrganizationId(this))
        }

        findViewById<RecyclerView>(R.id.rv_category)!!.apply {
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(this@AppPageListActivity, RecyclerView.HORIZONTAL, false)
            // The raw "Cat" extra is passed to the adapter as catid, and a missing extra throws
            // here just as in onStart. Tapping a row sets catagoryId to that category, with HOME
            // giving 0, and refetches its page.
            adapter = HomeCategoryAdapter(intent.getStringExtra("Cat")!!, this@AppPageListActivity, mViewModel, itemClick = {
                catagoryId = it.categoryId
                if (hasConnection(this@AppPageListActivity)) {
                    mViewModel.getConsumerAppDtls(SessionManager.getOrganizationId(this@AppPageListActivity).toInt(), SessionManager.getretail_storeId(this@AppPageListActivity), catagoryId, 0, 2)
                } else {
                    Toast.makeText(this@AppPageListActivity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * Horizontal category strip; it starts empty and shows whatever list addProduct last received,
     * forwarding row taps to itemClick.
     */
    private class HomeCategoryAdapter(
            var catid: String,
            var activity: AppPageListActivity,
            var mviewmodel: EcommerceViewModel,
            private val data: ArrayList<Category> = ArrayList(),
            private val itemClick: (Category) -> Unit) :
            RecyclerView.Adapter<HomeCategoryAdapter.ViewHolder>() {

        /**
         * Replaces the whole list and redraws every row, so duplicates in offerData are shown as
         * they come.
         */
        fun addProduct(offerData: ArrayList<Category>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_homecategory), itemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(data[position], catid, activity, mviewmodel)
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View, private val itemClick: (Category) -> Unit) : RecyclerView.ViewHolder(v) {
            fun bindHistory(
                    offers: Category,
                    catid: String,
                    activity: AppPageListActivity,
                    mviewmodel: EcommerceViewModel
            ) {
                Glide.with(itemView.ctx)
                        .load(offers.categoryImage)
                        .placeholder(R.drawable.placeholder)
                        .into(itemView.findViewById<CircleImageView>(R.id.catIMG)!!)
                // Names are uppercased with the default locale's rules before display.
                itemView.findViewById<TextView>(R.id.name)!!.text = offers.categoryName.toUpperCase()
                // The listener is set again on every bind, so a recycled row reports the category
                // it currently shows.
                itemView.setOnClickListener {
                    itemClick(offers)
                }

            }

        }
    }

    /**
     * Saves the chosen offer section for the current category as configuration type 1, with
     * catalogId 0 and the section's id.
     */
    override fun onOffersSelected(catalogue: OfferSectionList.OfferSection) {
        MaterialDialog(this).show {
            title(text = "Choose a display type")
            // With waitForPositiveButton set, this selection runs only when Choose is pressed; the
            // first list item, index 0, becomes displayType 1.
            listItemsSingleChoice(R.array.displaytype, waitForPositiveButton = true, selection = { dialog, index, itemText ->
                val req = AddConsumerConfigurarionReq()
                req.catalogId = 0
                req.categoryId = catagoryId
                req.configurationType = 1
                req.displayType = index + 1
                req.lastUpdateId = SessionManager.getOrganizationId(this@AppPageListActivity).toInt()
                req.organisationId = SessionManager.getOrganizationId(this@AppPageListActivity).toInt()
                req.retailerStoreStoreId = SessionManager.getretail_storeId(this@AppPageListActivity)
                req.sectionId = catalogue.section_id
                if (hasConnection(this@AppPageListActivity)) {
                    mViewModel.addConsumerConfigurarion(req)
                } else {
                    Toast.makeText(this@AppPageListActivity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }

            })
            // Choose closes the dialog after the selection callback above has run for the checked
            // item.
            positiveButton(text = "Choose") { dialog ->
                dialog.dismiss()
            }
            negativeButton(text = "Cancel") { dialog ->
                dialog.dismiss()
            }
        }
    }

    /**
     * Saves the chosen catalogue for the current category as configuration type 2, with sectionId
     * 0 and the catalogue's id.
     */
    override fun onCatalogSelected(catalogue: ResponseList) {
        MaterialDialog(this).show {
            title(text = "Choose a display type")
            // Same display-type mapping as for offer sections: index 0 gives displayType 1, index
            // 1 gives 2, and so on.
            listItemsSingleChoice(R.array.displaytype, waitForPositiveButton = true, selection = { dialog, index, itemText ->
                val req = AddConsumerConfigurarionReq()
                req.catalogId = catalogue.catalogId
                req.categoryId = catagoryId
                req.configurationType = 2
                req.displayType = index + 1
                req.lastUpdateId = SessionManager.getOrganizationId(this@AppPageListActivity).toInt()
                req.organisationId = SessionManager.getOrganizationId(this@AppPageListActivity).toInt()
                req.retailerStoreStoreId = SessionManager.getretail_storeId(this@AppPageListActivity)
                req.sectionId = 0
                if (hasConnection(this@AppPageListActivity)) {
                    mViewModel.addConsumerConfigurarion(req)
                } else {
                    Toast.makeText(this@AppPageListActivity, R.string.err_internet, Toast.LENGTH_SHORT).show()
                }
            })
            positiveButton(text = "Choose") { dialog ->
                dialog.dismiss()
            }
            negativeButton(text = "Cancel") { dialog ->
                dialog.dismiss()
            }
        }
    }
}
