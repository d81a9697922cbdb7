/*
 * Lists which products were viewed, and by whom, over a period named by the launching intent.
 * bindViews sets up the ViewModel observer first, then the toolbar title and an empty adapter.
 * onStart asks the ViewModel for the list each time the screen becomes visible and a connection
 * exists. The observer replaces the adapter's rows with each non-null response and shows a toast
 * for a null one, while isProcessing shows or hides the progress bar.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard.overview

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewProductViewResponse
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.common_list.*
import kotlinx.android.synthetic.main.item_overview_product.view.*

class OverviewProductViewActivity : BaseViewModelActivity<EcommerceViewModel>() {

    // bindViews overwrites this default with the intent's "data" extra. The raw value titles the
    // screen and a changed copy goes into the request.
    private var filterType = "Today"
    private var orgId = ""

    override fun isProcessing(isLoading: Boolean) {
        if(isLoading){
            commonListProgress.show()
        }else{
            commonListProgress.gone()
        }
    }

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    override fun getLayout(): Int = R.layout.common_list

    override fun bindViews(savedInstanceState: Bundle?) {
        // This runs first because it assigns mViewModel, which onStart reads to make the request.
        handleViewModel()

        // Throws if the activity is started without a "data" string extra.
        filterType = intent.getStringExtra("data")!!
        orgId = SessionManager.getOrganizationId(this)
        // For example, "This week" gives the title "THIS WEEK Product Views".
        toolbar_app_icon.text = "${filterType.toUpperCase()} Product Views"
        back.setOnClickListener {
            onBackPressed()
        }

        commonList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@OverviewProductViewActivity)
            adapter = ProductViewAdapter()
        }
    }

    private fun handleViewModel(){
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // Each emission overwrites the list instead of appending to it, so a replayed or repeated
        // response never duplicates rows.
        mViewModel.getOverviewProductViewResponse.observe(this, Observer { response ->
            if(response!=null){
                getAdapter().addData(response.responseList)
            }else{
                Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        if(hasConnection()){
            // Spaces are encoded by hand and the value is lowercased, so "Last Month" becomes
            // "last%20month". The request repeats on every onStart, which refreshes the list when
            // the user returns. Offline, nothing is requested and the old rows stay.
            mViewModel.getOverviewProductViewList(filterType.replace(" ","%20",false).toLowerCase(), orgId)
        }
    }

    // The cast holds only because bindViews installs a ProductViewAdapter on commonList.
    private fun getAdapter(): ProductViewAdapter = commonList.adapter as ProductViewAdapter

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getMenu(): Int = 0

    private class ProductViewAdapter(
        private val data: ArrayList<OverviewProductViewResponse.OverviewProductView> = arrayListOf()
    ): RecyclerView.Adapter<ProductViewAdapter.ProductViewViewHolder>(){

        /**
         * Replaces the whole list, so an empty response clears the screen.
         */
        fun addData(newData: List<OverviewProductViewResponse.OverviewProductView>){
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewViewHolder {
            return ProductViewViewHolder(parent.inflate(R.layout.item_overview_product))
        }

        override fun onBindViewHolder(holder: ProductViewViewHolder, position: Int) {
            holder.bindView(data[position])
        }

        override fun getItemCount(): Int = data.size

        class ProductViewViewHolder(v: View): RecyclerView.ViewHolder(v){
            fun bindView(data: OverviewProductViewResponse.OverviewProductView){
                itemView.productName.text = data.product_name
                // An empty name or phone falls back to "Anonymous" or "  NA  ".
                itemView.name.text = "Name: ${if (data.name.isEmpty()) "Anonymous" else data.name}"
                itemView.phone.text = "Phone: ${if (data.phoneno.isEmpty()) "  NA  " else data.phoneno}"
                // Only the value 2 reads as APP, and every other value, unknown ones included,
                // shows WEBSITE.
                itemView.viewFrom.text = "Viewed From: ${if(data.from_web_or_phone == 2)
                    "APP" else "WEBSITE"
                }"

                // Parses a zoneless timestamp with a 'T' separator and rewrites it as 12-hour time
                // with AM/PM, followed by day, short month name and year.
                itemView.updateDate.text = "Viewed On: ${data.last_update_ts.toDate("yyyy-MM-dd'T'HH:mm:ss").toPattern("hh:mm a dd MMM yyyy")}"
            }
        }
    }
}
