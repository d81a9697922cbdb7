/*
 * Shows the store-view records for the organisation in the session, filtered by a period name
 * passed in the intent's "data" extra. bindViews registers the view model observer, reads the
 * filter and organisation id, sets the toolbar title and attaches an empty adapter. onStart then
 * requests the list when online, and each observed response replaces the adapter's rows.
 * StoreViewAdapter holds those rows, and StoreViewHolder turns each one into name, phone, source
 * and timestamp text.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard.overview

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.ViewIds
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewStoreViewResponse
import com.app.retail360retailer.utils.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class OverviewStoreViewActivity : BaseViewModelActivity<EcommerceViewModel>() {

    private var orgId: String = ""
    /**
     * Overwritten in bindViews from the "data" extra; the !! there throws if the extra is absent,
     * so this default never reaches the request.
     */
    private var filterType: String = "Today"

    /**
     * Shows or hides the shared list progress bar; the base class decides when this is called.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            findViewById<ProgressBar>(ViewIds.commonListProgress)!!.show() else findViewById<ProgressBar>(
            ViewIds.commonListProgress
        )!!.gone()
    }

    override fun getLayout(): Int = R.layout.common_list
    override fun getMenu(): Int = 0
    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    // ===== Toolbar title/back icon=====
    override fun bindViews(savedInstanceState: Bundle?) {
        // onStart reads mViewModel, which is assigned only in handleViewModel, so this must run
        // before the first request.
        handleViewModel()
        filterType = intent.getStringExtra("data")!!
        orgId = SessionManager.getOrganizationId(this)
        // A filter of "this week" gives the title "THIS WEEK Store View".
        findViewById<TextView>(ViewIds.toolbar_app_icon)!!.text =
            filterType.uppercase(Locale.getDefault()) + " Store View"
        findViewById<ImageButton>(ViewIds.back)!!.setOnClickListener { onBackPressed() }

        findViewById<RecyclerView>(ViewIds.commonList)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@OverviewStoreViewActivity)
            adapter = StoreViewAdapter()
        }
    }

    private fun handleViewModel() {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // Tied to the activity lifecycle; null emissions are skipped, and every non-null response
        // replaces the whole list.
        mViewModel.getOverviewStoreViewResponse.observe(this, Observer {
            it?.let {
                lifecycleScope.launch(Dispatchers.Main) {
                    getAdapter().addData(it.responseList)
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Offline starts send no request, so the list keeps its previous rows, or stays empty on
        // first start. The request repeats on every onStart.
        if (hasConnection())
            mViewModel.getOverviewStoreViewList(
                filterType.replace(" ", "%20").lowercase(Locale.getDefault()),
                orgId
            )
    }

    /**
     * The cast relies on bindViews having attached a StoreViewAdapter to this RecyclerView.
     */
    fun getAdapter(): StoreViewAdapter = findViewById<RecyclerView>(ViewIds.commonList)!!.adapter as StoreViewAdapter

    override fun showMessage(messageResId: Int) {
        Toast
            .makeText(this, messageResId, Toast.LENGTH_SHORT).apply {
                show()
            }
    }

    class StoreViewAdapter(
        private val data: ArrayList<OverviewStoreViewResponse.OverviewStoreView> = ArrayList()
    ) : RecyclerView.Adapter<StoreViewAdapter.StoreViewHolder>() {

        /**
         * Replaces rather than appends, and notifyDataSetChanged redraws every row.
         */
        fun addData(newData: List<OverviewStoreViewResponse.OverviewStoreView>) {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
            return StoreViewHolder(parent.inflate(R.layout.item_store_view))
        }

        override fun onBindViewHolder(holder: StoreViewHolder, position: Int) =
            holder.bindStore(data[position])

        override fun getItemCount(): Int = data.size

        class StoreViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            fun bindStore(data: OverviewStoreViewResponse.OverviewStoreView) {
                itemView.findViewById<TextView>(ViewIds.viewFrom)!!.text =
                    "Viewed: ${data.from_web_or_phone}"
                itemView.findViewById<TextView>(ViewIds.phone)!!.text =
                    "Phone: ${if (data.phoneno.isEmpty()) " NA    " else data.phoneno}"
                itemView.findViewById<TextView>(ViewIds.name)!!.text =
                    if (data.name.isNotEmpty()) data.name else "Anonymous"
                // Parses the timestamp as ISO-like local time without a zone, so a value ending in
                // T14:05:00 is shown as 02:05 PM, followed by day, short month and year.
                itemView.findViewById<TextView>(ViewIds.updateDate)!!.text = "Viewed On: ${
                    data.last_update_ts.toDate(
                        "yyyy-MM-dd'T'HH:mm:ss"
                    ).toPattern("hh:mm a dd MMM yyyy")
                }"
            }
        }
    }
}
