/*
 * Shows the store list for one location and acts on the store the user taps. bindViews registers
 * two view-model observers, requests the stores and installs the adapter. The list observer then
 * fills that adapter. The adapter passes the intent extras "LocationId", "change" and "employeeId"
 * down to each row's click handler. A row tap either sends an employee edit request, whose
 * "success" reply closes the screen, or opens AddEmployeeActivity.
 */
package com.app.retail360retailer.ui.ecommerce.services

import android.app.Activity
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
import com.app.retail360retailer.api.ecommerce.data.employee.AddEmployeeRequest
import com.app.retail360retailer.api.ecommerce.data.employee.add.AddEmployeeResponse
import com.app.retail360retailer.api.ecommerce.data.store.GetLocationList
import com.app.retail360retailer.api.ecommerce.data.store.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.services.employee.AddEmployeeActivity
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.fragment_notification.*
import kotlinx.android.synthetic.main.item_notification.view.*
import org.jetbrains.anko.startActivity

class RetailerStoreActivity : BaseViewModelActivity<EcommerceViewModel>() {
    /**
     * Only a "success" status replaces the rows. In that case responseList is asserted non-null. A
     * null response or any other status leaves the list as it was.
     */
    private val mnotificationObserver = Observer<GetLocationList> {

        val status = it?.attributes?.status
        if (status == "success") {

            adapter.addNotification(it?.responseList!!)
        }


    }
    /**
     * A "success" reply finishes the activity and shows a confirmation toast. Any other status is
     * ignored here, so the screen stays open.
     */
    private val mEmployeeeditObserver = Observer<AddEmployeeResponse> {

        val status = it?.attributes?.status
        if (status == "success") {

finish()
            Toast.makeText(this,"Employee's store update successfully", Toast.LENGTH_SHORT).show()
        }
    }

    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR

    /**
     * Reuses the notification screen layout, which supplies the tv_title, back, rv_notification
     * and progress views used below.
     */
    override fun getLayout(): Int = R.layout.fragment_notification

    override fun bindViews(savedInstanceState: Bundle?) {

        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        // Removing the observer before observing keeps mnotificationObserver registered only once
        // on retailLocationResponse.
        mViewModel.retailLocationResponse.removeObserver(mnotificationObserver)
        mViewModel.retailLocationResponse.observe(this, mnotificationObserver)

        mViewModel.editemployeeResponse.observe(this, mEmployeeeditObserver)


        tv_title.text = "Choose your nearest store"
        if (hasConnection(this))
            // The "LocationId" extra must be present and numeric, or the !! check or toInt()
            // throws. With no connection, no request is made and the list stays empty.
            mViewModel.getStoreList(intent.getStringExtra("LocationId")!!.toInt(), SessionManager.getOrganizationId(this))
        else
            Toast.makeText(this,R.string.err_internet, Toast.LENGTH_SHORT).show()


        back.setOnClickListener {

            onBackPressed()

        }

        rv_notification.setHasFixedSize(true)
        rv_notification.layoutManager = LinearLayoutManager(this)

        // The "change" and "employeeId" extras must also be present, or !! throws. The lambda
        // passed here is empty, because row taps are handled inside ViewHolder.bindHistory.
        rv_notification.adapter = NotificationAdapter(
            intent.getStringExtra("LocationId")!!,
            intent.getStringExtra("change")!!,
            intent.getStringExtra("employeeId")!!,
            mViewModel, this
        ) {


        }


    }

    /**
     * Reads the adapter back from the RecyclerView by cast, so it only works after bindViews has
     * set rv_notification.adapter.
     */
    private val adapter: NotificationAdapter
        get() = rv_notification.adapter as NotificationAdapter

    private class NotificationAdapter(
        var locationId: String,
        var change: String,
        var employeeId: String,
        var mViewModel: EcommerceViewModel,
        var activity: Activity,
        private val data: ArrayList<ResponseList> = ArrayList(),
        private val itemClick: (ResponseList) -> Unit
    ) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        /**
         * Clears and refills the list rather than appending, then redraws every row. An empty list
         * therefore shows no rows.
         */
        fun addNotification(offerData: List<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(parent.inflate(R.layout.item_notification), itemClick)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(locationId, data[position], change, employeeId, mViewModel, activity)
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View, private val itemClick: (ResponseList) -> Unit) :
            RecyclerView.ViewHolder(v) {
            fun bindHistory(
                locationId: String,
                offers: ResponseList,
                change: String,
                employeeId: String,
                mViewModel: EcommerceViewModel,
                activity: Activity
            ) {
                with(itemView) {

                    this.title.text = offers.address
                    this.dt.text = ("Phone no: " + offers.phoneno.toString())
                    this.mobile.gone()
                    // When change is "1", the tap sends an edit request for employeeId. The
                    // request carries the organisation id, the screen's locationId and this row's
                    // store id. Any other value of change opens AddEmployeeActivity with
                    // locationId and the row's store id, then finishes the host activity.
                    setOnClickListener {
                        if (change == "1") {
                            val eComm = AddEmployeeRequest()

                            // The session's organisation id, locationId and employeeId must all
                            // parse as Int, or toInt() throws when the row is tapped.
                            eComm.organisationId =
                                SessionManager.getOrganizationId(this.getCtx()).toInt()
                            eComm.retailerStoreId = locationId.toInt()
                            eComm.retailerStoreStoreId = offers?.retailer_store_store_id

                            if (hasConnection(this.getCtx()))
                                mViewModel.editEmployee(employeeId.toInt(), eComm)
                            else
                                Toast.makeText(this.getCtx(),R.string.err_internet, Toast.LENGTH_SHORT).show()
                        } else {
                            this.getCtx().startActivity<AddEmployeeActivity>("locationId" to locationId,"storeID" to offers.retailer_store_store_id.toString() )
                            activity.finish()
                        }

                    }
                }
            }
        }
    }


    /**
     * Shows the progress view while a request is loading and hides it when loading ends.
     */
    override fun isProcessing(isLoading: Boolean) {

        if (isLoading) {
            progress.show()
        } else {
            progress.gone()
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getMenu(): Int = 0
}
