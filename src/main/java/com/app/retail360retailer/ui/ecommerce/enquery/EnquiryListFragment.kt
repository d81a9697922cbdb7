/*
 * Shows a list of enquiries handed in through fragment arguments, one row per enquiry. newInstance
 * stores the list under the "live" key, and onViewCreated reads it back, builds the RecyclerView
 * with an empty adapter and then fills it. Each row shows customer details. For head-office logins
 * it also shows a status line that can close an open enquiry through the view model. Tapping a row
 * opens the enquiry chat screen with the enquiry's id, user id and status.
 */
package com.app.retail360retailer.ui.ecommerce.enquery

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.enquiry.CloseEnquiryStatus
import com.app.retail360retailer.api.ecommerce.data.enquiry.ResponseList
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.appbar.AppBarLayout
import okhttp3.ResponseBody
import org.jetbrains.anko.internals.AnkoInternals

class EnquiryListFragment : BaseViewModelFragment<EcommerceViewModel>() {
    /**
     * Starts empty and is replaced in onViewCreated by the list read from the arguments.
     */
    var liveList: ArrayList<ResponseList> = ArrayList()

    private val mEnquiryResponseObserver = Observer<ResponseBody> {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model must exist before the observe call below and before the adapter is built,
        // because every row closes enquiries through this same instance.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        mViewModel.closeEnquiryStatusResponse.observe(this, mEnquiryResponseObserver)

        val header = requireView().findViewById<AppBarLayout>(R.id.applayout)
        ViewUtils.gone(header)

        // The !! means the fragment must be created through newInstance. Without a "live" argument
        // this line throws.
        liveList = arguments?.getParcelableArrayList<ResponseList>("live")!!

        requireView().findViewById<RecyclerView>(R.id.commonList)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@EnquiryListFragment.context)
            // The adapter starts with an empty list and is filled below. The click lambda passed
            // here performs no action.
            adapter = NotificationAdapter(mViewModel) { }
        }

        // An empty list is never pushed, so the adapter keeps its empty default and no rows show.
        if (liveList.isNotEmpty()) {
            getAdapter().addNotification(liveList)
        }
    }

    /**
     * This cast only works after onViewCreated has set a NotificationAdapter on the list.
     */
    private fun getAdapter() =
        requireView().findViewById<RecyclerView>(R.id.commonList)!!.adapter as NotificationAdapter

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(requireView().findViewById<ProgressBar>(R.id.commonListProgress))
        } else {
            ViewUtils.gone(requireView().findViewById<ProgressBar>(R.id.commonListProgress))
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getLayout(): Int = R.layout.common_list

    override fun getMenu(): Int = 0

    private class NotificationAdapter(var mViewModel: EcommerceViewModel, private val data: ArrayList<ResponseList> = ArrayList(), private val itemClick: (com.app.retail360retailer.ui.mobileprotectionplus.data.model.claimrequest.ResponseList) -> Unit) :
        androidx.recyclerview.widget.RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        /**
         * Replaces the rows rather than appending to them, so calling it twice with three items
         * leaves three rows, not six.
         */
        fun addNotification(offerData: List<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ViewUtils.inflate(parent, R.layout.item_supporthistory), itemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(data[position], mViewModel)
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View, private val itemClick: (com.app.retail360retailer.ui.mobileprotectionplus.data.model.claimrequest.ResponseList) -> Unit) : RecyclerView.ViewHolder(v) {
            fun bindHistory(offers: ResponseList, mViewModel: EcommerceViewModel) {

                itemView.findViewById<TextView>(R.id.name).also {
                    ViewUtils.show(it)
                }
                itemView.findViewById<TextView>(R.id.status).also {
                    // A status of 1 counts as closed and shows the closure date in black. Any
                    // other value, including null, shows the blue "Close this enquiry" link.
                    if (offers.enquiery_status == 1) {
                        it!!.text = Html.fromHtml("Date of Closure " + offers.date_of_closer)
                        it!!.setTextColor(Color.BLACK)
                    } else {
                        it!!.text = Html.fromHtml("Close this enquiry")
                        it!!.setTextColor(Color.BLUE)
                    }
                    // The status line is visible only when the session's head-office flag equals
                    // "1".
                    if (SessionManager.getIs_head_office_login(ViewUtils.getCtx(itemView))=="1") {
                        ViewUtils.show(it)
                    } else {
                        ViewUtils.gone(it)
                    }

                    // The action is chosen by the text on screen. Only a view showing "Close this
                    // enquiry" sends a request. After that the text reads "Closed", so a second
                    // tap does nothing.
                    it!!.setOnClickListener { _ ->
                        if (it!!.text.toString().equals("Close this enquiry")) {
                            val closeEnquiryStatus = CloseEnquiryStatus()
                            closeEnquiryStatus.enquieryStatus = 1
                            closeEnquiryStatus.enquiryId = offers.enquiryId.toInt()
                            // With no connection the tap is ignored and the text stays unchanged.
                            if (ViewUtils.getCtx(itemView).hasConnection()) {
                                mViewModel.closeEnquiryStatus(closeEnquiryStatus)
                                it!!.text = Html.fromHtml("Closed")
                                it!!.setTextColor(Color.BLACK)
                                // Marks the shared item as closed, so a later rebind of this row
                                // shows the closure line and the chat screen receives status 1.
                                offers.enquiery_status = 1
                            }
                        }
                    }
                }


                itemView.findViewById<TextView>(R.id.title)!!.text = "Enquiry with " + offers.enquiryType
                itemView.findViewById<TextView>(R.id.name)!!.text = "Customer name: " + offers.firstName + " " + offers.lastName
                itemView.findViewById<TextView>(R.id.number).also {
                    ViewUtils.show(it)
                    it!!.text = "Customer phone: " + offers.phoneno
                }

                itemView.findViewById<TextView>(R.id.date)!!.text = offers.lastUpdateTs

                // Passes three string extras to the chat activity. The !! on enquiery_status
                // throws here if the status is null.
                itemView.setOnClickListener {
                    AnkoInternals.internalStartActivity(ViewUtils.getCtx(itemView), EnquiryChatListActivity::class.java,
                        arrayOf("EnquiryId" to offers.enquiryId.toString(),
                            "userID" to offers.userId.toString(), "Status" to offers.enquiery_status!!.toString()))
                }
            }
        }
    }

    companion object {
        /**
         * Packs the list under "live", the key onViewCreated reads with getParcelableArrayList.
         */
        fun newInstance(live: List<ResponseList>): EnquiryListFragment =
            EnquiryListFragment().apply {
                arguments = bundleOf("live" to live)
            }
    }
}
