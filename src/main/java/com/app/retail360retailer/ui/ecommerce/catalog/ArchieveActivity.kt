/*
 * Lists the organization's archived catalogs, lets the user filter them by typing, and lets each
 * row send a status update. On start the activity asks the view model for the archive list.
 * mCatalogObserver copies a successful response into catalogList and hands it to the adapter. Each
 * row's reload button sends an update through the view model. mUpdateSequenceObserver then
 * requests the archive list again, so the list is refreshed after every successful update. Typed
 * text is matched against catalogList on the IO dispatcher, and clearing the field puts the full
 * list back.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.cataloglist.GetCatalogList
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.api.ecommerce.data.product.UpdateProductStatus
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.hideKeyBoard
import com.app.retail360retailer.ext.showKeyboard
import com.app.retail360retailer.utils.SessionManager

import kotlinx.android.synthetic.main.fragment_catalog.*
import kotlinx.android.synthetic.main.item_catalog_new.view.*

import okhttp3.ResponseBody

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArchieveActivity : BaseViewModelActivity<EcommerceViewModel>() {
    override fun getLayout(): Int = R.layout.fragment_catalog
    override fun getMenu(): Int = 0
    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    private var tempCatalogId = 0

    private var tempCatalogName: String = ""

    /**
     * Holds the full result of the last successful fetch. Search results are built from it and
     * never written back, which is why an empty query can restore every row.
     */
    val catalogList = arrayListOf<ResponseList>()

    override fun bindViews(savedInstanceState: Bundle?) {
        // The view model must be assigned here, before the observers below are registered and
        // before onStart calls it.
        mViewModel = ViewModelProviders.of(this)[EcommerceViewModel::class.java]

        mViewModel.categoryListResponse.observe(this, mCatalogObserver)
        mViewModel.updateCatalogSequenceResponse.observe(this, mUpdateSequenceObserver)

        rv_notification.setHasFixedSize(true)
        rv_notification.layoutManager = LinearLayoutManager(this)
        // The click and delete callbacks are no-ops. Later code reaches this instance through the
        // adapter getter, which casts rv_notification.adapter.
        rv_notification.adapter = NotificationAdapter(mViewModel, itemClick = {}, itemDelete = {})


        // The floating button and the archive toggle are hidden here and also in the search and
        // close handlers.
        ViewUtils.gone(commonHorizontalFab)

        commonHorizontalFab.setOnClickListener { }
        ViewUtils.gone(archieve)

        // Replaces the toolbar icon with the search field and close button, and focuses the field
        // so typing can start at once.
        search.setOnClickListener {
            ViewUtils.gone(toolbar_app_icon)
            ViewUtils.show(etSearch)
            ViewUtils.show(close)
            ViewUtils.gone(search)
            ViewUtils.gone(archieve)
            etSearch.requestFocus()
            showKeyboard()
        }


        // Clearing the text fires afterTextChanged with an empty value, which resets the adapter
        // to catalogList.
        close.setOnClickListener {
            ViewUtils.show(toolbar_app_icon)
            ViewUtils.gone(etSearch)
            etSearch.setText("")
            ViewUtils.gone(close)
            ViewUtils.gone(archieve)
            ViewUtils.show(search)
            hideKeyBoard(etSearch)

        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Cancels the previous filter so that an earlier, slower query cannot replace the
                // results of a later one.
                searchJob?.cancel()
                if (s != null && s.isNotEmpty()) {
                    searchJob = lifecycleScope.launch(Dispatchers.Main) {
                        adapter.addNotification((searchOnIO(s.toString())))
                    }
                } else {
                    adapter.addNotification(catalogList)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

    }

    /**
     * Keeps a catalog when its name contains the query, ignoring case, or when its productCount as
     * text contains it. For example, "12" matches a catalog with productCount 120. The when picks
     * only its first matching branch, so no catalog is added twice.
     */
    private suspend fun searchOnIO(search: String): ArrayList<ResponseList> = withContext(Dispatchers.IO) {
        val currentList = arrayListOf<ResponseList>()
        catalogList.forEach {
            when {

                it.catalogName.contains(search, true) -> {
                    currentList.add(it)
                }
                it.productCount.toString().contains(search, true) -> {
                    currentList.add(it)
                }
            }
        }
        return@withContext currentList
    }


    private class NotificationAdapter(
        var mViewModel: EcommerceViewModel,
        private val data: ArrayList<ResponseList> = arrayListOf(),
        private val itemClick: (notification: com.app.retail360retailer.api.data.activationcode.ResponseList) -> Unit,
        private val itemDelete: (id: Int) -> Unit
    ) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        /**
         * Replaces the adapter's own list with a copy of the given items and redraws every row.
         * Passing catalogList therefore never aliases it.
         */
        fun addNotification(offerData: List<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()

        }

        /**
         * An is_home of 1 sets isHomeSection to 0, and any other value sets it to 1. Only the row
         * at pos is redrawn.
         */
        fun updateHome(is_home: Int, pos: Int) {
            val offer = data[pos]
            offer.isHomeSection = if (is_home == 1) 0 else 1
            notifyItemChanged(pos)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                ViewUtils.inflate(parent, R.layout.item_catalog_new),
                itemClick
            )
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {


            val item = data[position]
            holder.bindHistory(item, mViewModel)
            // On click, this reads the catalogId of the row at the bound position and passes it to
            // itemDelete.
            holder.itemView.delete.setOnClickListener {
                itemDelete(data[position].catalogId)
            }

        }

        override fun getItemCount(): Int {
            return data.size
        }


        class ViewHolder(
            v: View,
            private val itemClick: (notification: com.app.retail360retailer.api.data.activationcode.ResponseList) -> Unit
        ) :
            RecyclerView.ViewHolder(v) {


            /**
             * Hides the archive badge, notification, edit, share and delete controls, leaving
             * reload as the only action on the row.
             */
            fun bindHistory(offers: ResponseList, mViewModel: EcommerceViewModel) {
                itemView.txtName.text = offers.catalogName
                itemView.txtSequence.text = offers.sequence.toString()
                itemView.categoryName.text = "Category: ${offers.catalog_category.orEmpty()}"
                ViewUtils.gone(itemView.txtArchieve)
                ViewUtils.gone(itemView.notification)
                // The switch is locked to the bound state; toggling it is reverted.
                when {
                    offers.isHomeSection != null && offers.isHomeSection == 1 -> {
                        itemView.switchShowOnHome.apply {
                            isChecked = true
                            setOnCheckedChangeListener { _, _ ->
                                isChecked = true

                            }
                        }
                    }
                    else -> {
                        itemView.switchShowOnHome.apply {
                            isChecked = false
                            setOnCheckedChangeListener { _, _ ->
                                isChecked = false
                            }
                        }

                    }
                }
                // Reapplies the value already set in the branch above, so the checked state does
                // not change here.
                itemView.switchShowOnHome.isChecked =
                    offers.isHomeSection != null && offers.isHomeSection == 1

                ViewUtils.gone(itemView.editName)
                ViewUtils.gone(itemView.share)
                ViewUtils.gone(itemView.editSequence)
                ViewUtils.gone(itemView.delete)
                ViewUtils.show(itemView.reload)
                itemView.reload.setOnClickListener {
                    // Sends catalog_status 1 for this row's catalogId. The response arrives in
                    // mUpdateSequenceObserver, not here.
                    mViewModel.updateCatalogSequence(
                        offers.catalogId,
                        UpdateProductStatus().apply {
                            catalog_status = 1
                        })
                }

            }
        }
    }


    /**
     * A non-null body counts as success and triggers a fresh archive fetch. A null body only shows
     * a failure toast, and the list is left as it is.
     */
    private val mUpdateSequenceObserver = Observer<ResponseBody?> {
        if (it != null) {
            mViewModel.getArchiveList(SessionManager.getOrganizationId(this@ArchieveActivity))
            Toast.makeText(this, "Updated Suceessfully", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, "Failed to update sequence", Toast.LENGTH_SHORT).show()
        }


    }

    /**
     * Only a "success" status replaces the rows; any other status leaves the current list shown. A
     * success with a null responseList throws at the non-null assertion.
     */
    private val mCatalogObserver = Observer<GetCatalogList> {
        if (it?.attributes?.status == "success") {
            catalogList.clear()
            catalogList.addAll(it?.responseList!!)
            adapter.addNotification(catalogList)
        }
    }

    /**
     * Holds the latest filter coroutine so the next text change can cancel it.
     */
    private var searchJob: Job? = null

    /**
     * The cast is done on every access and works only after bindViews has set the adapter.
     */
    private val adapter: NotificationAdapter
        get() = rv_notification.adapter as NotificationAdapter

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) ViewUtils.show(progress) else ViewUtils.gone(progress)
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    /**
     * Fetches the list again each time the activity becomes visible. Without a connection it shows
     * a toast and keeps whatever rows are already loaded.
     */
    override fun onStart() {
        super.onStart()
        if (hasConnection(this)) {
            mViewModel.getArchiveList(SessionManager.getOrganizationId(this))
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Closes the keyboard if the search field still had it open when the activity left the screen.
     */
    override fun onStop() {
        super.onStop()
        hideKeyBoard(etSearch)
    }

}
