/*
 * Lists sales for a period named by the launching intent, one row per sold product with payment,
 * order and delivery status. bindViews sets up the observer before the toolbar title and an empty
 * SalesAdapter. onStart requests the list whenever the screen becomes visible with a connection,
 * and each non-null response replaces the rows. A null response is dropped silently and leaves the
 * current rows on screen. isProcessing toggles the progress bar around loading.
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
import com.app.retail360retailer.ui.ecommerce.dashboard.OverviewSalesResponse
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.common_list.*
import kotlinx.android.synthetic.main.item_overview_sales.view.*

class OverviewSalesActivity : BaseViewModelActivity<EcommerceViewModel>() {

    // bindViews replaces this default with the intent's "data" extra, which serves as both the
    // title source and the request filter.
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
        // This must come first because it assigns mViewModel, which onStart uses.
        handleViewModel()

        // Starting this screen without a "data" string extra throws here.
        filterType = intent.getStringExtra("data")!!
        orgId = SessionManager.getOrganizationId(this)
        // For example, "Today" becomes the title "TODAY Sales".
        toolbar_app_icon.text = "${filterType.toUpperCase()} Sales"
        back.setOnClickListener {
            onBackPressed()
        }

        commonList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@OverviewSalesActivity)
            adapter = SalesAdapter()
        }
    }

    private fun handleViewModel(){
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.getOverviewSalesResponse.observe(this, Observer { response ->
            if(response!=null){
                // Unlike the product-view screen, there is no else branch, so an empty or failed
                // result gives no message.
                getAdapter().addData(response.responseList)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        if(hasConnection()){
            // Spaces become "%20" and the text is lowercased, so "This Week" is sent as
            // "this%20week". The request runs again on every onStart, and without a connection the
            // list keeps its earlier rows.
            mViewModel.getOverviewSalesList(filterType.replace(" ","%20",false).toLowerCase(), orgId)
        }
    }

    // Safe only after bindViews has set a SalesAdapter, otherwise the cast throws.
    private fun getAdapter(): SalesAdapter = commonList.adapter as SalesAdapter

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getMenu(): Int = 0

    private class SalesAdapter(
        private val data: ArrayList<OverviewSalesResponse.OverviewSales> = arrayListOf()
    ): RecyclerView.Adapter<SalesAdapter.SalesViewHolder>(){

        /**
         * Clears before adding, so each response replaces the rows and an empty list leaves none.
         */
        fun addData(newData: List<OverviewSalesResponse.OverviewSales>){
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalesViewHolder {
            return SalesViewHolder(parent.inflate(R.layout.item_overview_sales))
        }

        override fun onBindViewHolder(holder: SalesViewHolder, position: Int) {
            holder.bindSales(data[position])
        }

        override fun getItemCount(): Int = data.size

        class SalesViewHolder(v: View): RecyclerView.ViewHolder(v){
            fun bindSales(overviewSales: OverviewSalesResponse.OverviewSales){
                itemView.productName.text = overviewSales.product_name
                itemView.paymentStatus.text = "Payment Status: ${overviewSales.order_payment_status}"
                itemView.orderStatus.text = "Order Status: ${overviewSales.status}"
                itemView.deliveryOption.text = "Delivery Option: ${overviewSales.delivery_option}"
                // Parses the server's zoneless timestamp with a 'T' separator and shows it as
                // 12-hour time with AM/PM, then day, short month name and year.
                itemView.updateDate.text = "Date: ${overviewSales.last_update_ts.toDate("yyyy-MM-dd'T'HH:mm:ss").toPattern("hh:mm a dd MMM yyyy")}"
                // The amount is printed as its plain string form after a rupee sign, with no
                // rounding or grouping.
                itemView.orderValue.text = "Price: ₹${overviewSales.paid_amount}"
            }
        }
    }
}
