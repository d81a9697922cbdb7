/*
 * Shows the list of requests for the status code passed in the intent extra "Status", reusing the
 * customer search layout with its search field and button hidden. bindViews registers the observer
 * and installs the adapter, then asks the view model for the list using the retailer code from
 * SessionManager. The observer later replaces the adapter's rows when the response status is
 * "success" and the list is non-empty. The adapter keeps the same status string for its whole life
 * and uses it to choose which timestamps each row shows.
 */
package com.app.retail360retailer.ui.mobileprotectionplus

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.mobileprotectionplus.data.ProtectionPlusViewModel
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.allcustomerlist.GetAllRequestListByStatusId
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.allcustomerlist.ResponseList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activitycustomersearch.*

class AllReqListbyStatusActivity : BaseViewModelActivity<ProtectionPlusViewModel>() {


    override fun getMenu(): Int {
        return 0

    }

    override fun getLayout(): Int {
        return R.layout.activitycustomersearch

    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR

    }

    override fun bindViews(savedInstanceState: Bundle?) {
        //viewModel
        mViewModel = ViewModelProviders.of(this).get(ProtectionPlusViewModel::class.java)
        // The observer reaches the adapter through getAdapter's cast, so the adapter set a few
        // lines below must exist before any response is delivered.
        mViewModel.allRequestListByStatusIdResponse.observe(this, mCustomerEmailObserver)

        etSearch.gone()
        bt_search.gone()

        back.setOnClickListener(View.OnClickListener { onBackPressed() })
        customerList.setHasFixedSize(true)
        customerList.layoutManager = LinearLayoutManager(this)
        // The click lambda is empty, so tapping a row does nothing; the status given here fixes
        // the row format for every row this adapter binds.
        customerList.adapter = CustomerAdapter(intent.getStringExtra("Status"), itemClick = { }
        )
        // load the requests for the given status
        if (hasConnection()) {
            // The same "Status" extra is sent as the request filter, so the rows fetched and the
            // row format stay in step.
            mViewModel?.getAllRequestListByStatusId(
                SessionManager.getRetailerCode(this),
                intent.getStringExtra("Status")
            )
        } else {
            // With no connection nothing is requested, and the list stays empty until the activity
            // is created again.
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }

    }

    // This cast succeeds only because bindViews installs a CustomerAdapter; calling it before that
    // would fail.
    private fun getAdapter() = customerList.adapter as CustomerAdapter


    override fun onStart() {
        super.onStart()

    }

    // Toggles the progress view: true shows it, false hides it.
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            progress.show()
        else
            progress.gone()
    }
    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()

    }

    // The status is compared exactly with "success"; a null response, a null attributes object or
    // any other status value falls to the toast below.
    private val mCustomerEmailObserver = Observer<GetAllRequestListByStatusId?> {
        if(it?.attributes?.status=="success"){
            val offers = it?.responseList
            // A null or empty list shows the toast and leaves the previous rows in place.
            if (offers != null && offers.isNotEmpty())
                // The new list replaces the current rows rather than appending to them.
                getAdapter().addNotification(offers)
            else
                Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show()

        }else{
            Toast.makeText(this, "No data found", Toast.LENGTH_SHORT).show()

        }

    }

    var responseList = ArrayList<com.app.retail360retailer.ui.mobileprotectionplus.data.model.ResponseList>()

    private class CustomerAdapter(
        var status:String,
        private val data: ArrayList<ResponseList> = ArrayList(),
        private val itemClick: ( ResponseList ) -> Unit
    ): RecyclerView.Adapter<CustomerAdapter.ViewHolder>()  {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            parent.inflate(R.layout.item_protectionpluscustomer),
            itemClick
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val offers = data[position]
            holder.bindHistory(offers,status)
        }

        override fun getItemCount()=data.size

        // clear then addAll swaps the whole backing list, and notifyDataSetChanged redraws every
        // row because no finer change is tracked.
        fun addNotification(offerData:List<ResponseList> ){
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }
        class ViewHolder(v:View, private val itemClick: (ResponseList) -> Unit ) : RecyclerView.ViewHolder(v)  {
            fun bindHistory(offers : ResponseList,status:String){
                // The name view is hidden on every bind, so recycled views never show it.
                itemView.findViewById<TextView>(R.id.name).gone()

                itemView.findViewById<TextView>(R.id.mobileNo).text="Mobile: "+offers.uMobile

                // The placeholder drawable is shown while the image loads.
                Glide.with(itemView.ctx).load(offers.imageurl).placeholder(R.drawable.file_document_outline).into(itemView.findViewById<ImageView>(R.id.icon))
                itemView.findViewById<TextView>(R.id.email).text="Email: "+offers.uEmailId
                // The status picks the timestamps: "1" shows the creation time, "2" the pickup
                // time, and any other value, such as "3", shows both pickup and completion times.
                if(status.equals("1")) {
                    itemView.findViewById<TextView>(R.id.validity).text =
                        "Request Id: " + offers.reqdtlsId + "\n" +
                                "Created by: " + offers.username + "\n" +
                                "Created on: " + offers.claimrequest_ts + "\n" +
                                "\n Comment: "+offers.remarks

                }
                else if(status.equals("2"))

                {
                    itemView.findViewById<TextView>(R.id.validity).text =
                        "Request Id: " + offers.reqdtlsId + "\n" +
                                "Created by: " + offers.username + "\n" +
                                "Pickup on: " + offers.pickupTs + "\n" +
                                "\n Comment: "+offers.remarks

                }

                else
                {
                    itemView.findViewById<TextView>(R.id.validity).text =
                        "Request Id: " + offers.reqdtlsId + "\n" +
                                "Created by: " + offers.username + "\n" +
                                "Pickup on: " + offers.pickupTs + "\n" +
                                "Completed on: " + offers.completedTs + "\n" +
                                "\n Comment: "+offers.remarks

                }


            }

        }
    }



}
