/*
 * Lists the protection plan details for the logged-in retailer. It reuses the customer search
 * layout with its search box and button hidden. bindViews subscribes the observer, installs the
 * adapter and then fetches once by retailer code. Unlike the dashboard, it does not fetch from
 * onStart. On a successful, non-empty response, the observer hands the list to the private
 * CustomerAdapter. Each row hides the customer fields and shows a multi-line summary of plan
 * period and amounts.
 */
package com.app.retail360retailer.ui.mobileprotectionplus

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.mobileprotectionplus.data.ProtectionPlusViewModel
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.protectionplusdtls.ProtectionPlanDetailsByRetailerCode
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.protectionplusdtls.ResponseList
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.activitycustomersearch.*
import kotlinx.android.synthetic.main.item_protectionpluscustomer.view.*

class ProtectionPlusDtlsActivity : BaseViewModelActivity<ProtectionPlusViewModel>(){
    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR
    override fun getLayout(): Int = R.layout.activitycustomersearch

    // A success with a null or empty list gives the same toast as a failed status. In both cases
    // the adapter keeps whatever rows it already had.
    private val mCustomerEmailObserver = Observer<ProtectionPlanDetailsByRetailerCode>{
        when {
            it?.attributes?.status == "success" -> {
                val responseList = it?.responseList
                if (!responseList.isNullOrEmpty()) {
                    // addNotification clears before adding, so each response replaces the rows
                    // rather than appending to them.
                    adapter.addNotification(responseList)
                } else {
                    Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show()
                }
            }
            else -> Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show()
        }
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(ProtectionPlusViewModel::class.java)
        mViewModel!!.protectionPlanDetailsByRetailerCodeResponse.observe(this, mCustomerEmailObserver)

        back.setOnClickListener {
            onBackPressed()
        }

        customerList.setHasFixedSize(true)
        customerList.layoutManager = LinearLayoutManager(this)
        // The tap handler is an empty lambda, so rows do nothing when tapped. The adapter getter
        // below casts whatever customerList holds, so it depends on this assignment.
        customerList.adapter = CustomerAdapter { }
        // Hidden because this screen only lists the retailer's plans and never takes search input.
        etSearch.gone()
        bt_search.gone()
        if (hasConnection()) {
            mViewModel?.getProtectionPlanDetailsByRetailerCode(retcode = SessionManager.getRetailerCode(this))
        }else{
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    // Read afresh on each use instead of being stored, so it always refers to the adapter
    // currently set on customerList.
    private val adapter: CustomerAdapter get() = customerList.adapter as CustomerAdapter

    var responseList = ArrayList<com.app.retail360retailer.ui.mobileprotectionplus.data.model.ResponseList>()

    override fun onStart() {
        super.onStart()
    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            progress.show()
        else
            progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getMenu(): Int = 0

    private class CustomerAdapter(
        private val data: ArrayList<ResponseList> = ArrayList(),
        private val itemClick: (ResponseList) -> Unit
    ) : RecyclerView.Adapter<CustomerAdapter.ViewHolder>() {

        /**
         * Replaces the backing list in place. notifyDataSetChanged then redraws every row, because
         * no finer change events are sent.
         */
        fun addNotification(offerData: List<ResponseList>) {
            with(data) {
                clear()
                addAll(offerData)
                notifyDataSetChanged()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            parent.inflate(R.layout.item_protectionpluscustomer), itemClick
        )
        /**
         * Rows map one-to-one to positions in data, so getItemCount and this index stay in step.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bindHistory(data[position])
        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View, private val itemClick: (ResponseList) -> Unit) : RecyclerView.ViewHolder(v) {
            /**
             * The row layout is shared with customer search, so the customer fields are hidden and
             * all plan data goes into the validity view. For example, validityPeriod 12 and
             * startingAmt 500 produce "Validity Period: 12 Months" and "Starting Amount: 500" on
             * separate lines. The "Validity Start" line shows lastUpdateTs.
             */
            fun bindHistory(offers: ResponseList) {
                itemView.name.gone()
                itemView.mobileNo.gone()
                itemView.email.gone()
                itemView.icon.gone()
                itemView.validity.text = "Validity Period: ${offers.validityPeriod}" +
                        " Months\nStarting Amount: ${offers.startingAmt}" +
                        "\nEnding Amount: ${offers.endingAmt}" +
                        "\nPaid Amount: ${offers.paidAmt}" +
                        "\nValidity Start: ${offers.lastUpdateTs}"
            }
        }
    }

}
