/*
 * Shows the signed-in channel user's transfer history as a list, reusing the notification screen
 * layout and the activation-code row layout. bindViews sets up the view model, the LiveData
 * observer and the adapter. onStart then requests the history when a connection is available, and
 * otherwise shows a toast. When a response arrives with status "success", the observer replaces
 * the adapter's rows. onStart and the observer both depend on mViewModel and the adapter having
 * been set in bindViews.
 */
package com.app.retail360retailer.ui.dashboard

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.RetailerViewModel
import com.app.retail360retailer.api.data.transactionhistory.GetTransferHistory
import com.app.retail360retailer.api.data.transactionhistory.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.fragment_notification.*
import kotlinx.android.synthetic.main.item_activationcode.view.*

class TransferHistoryActivity: BaseViewModelActivity<RetailerViewModel>() {

    // Responses whose status is not "success" are ignored, so rows from an earlier successful load
    // stay on screen.
    private val mTransactionHistoryObserver = Observer<GetTransferHistory> {
       if(it?.attributes?.status=="success"){
           getAdapter().addNotification(it?.responseList!!)
       }

    }

    override fun getLayout(): Int {
        return R.layout.fragment_notification
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    // The cast holds only once bindViews has assigned a NotificationAdapter to rv_notification.
    private fun getAdapter() : NotificationAdapter {
        return rv_notification.adapter as NotificationAdapter
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(RetailerViewModel::class.java)
        // With this activity as the lifecycle owner, updates are delivered only while it is
        // started, and the observer is removed when the activity is destroyed.
        mViewModel.transactionhisResponse.observe(this, mTransactionHistoryObserver)
        tv_title.text = "Transfer History"
        back.setOnClickListener {
            onBackPressed()
        }
        rv_notification.setHasFixedSize(true)
        rv_notification.layoutManager = LinearLayoutManager(this)
        // Item clicks are not handled on this screen
        rv_notification.adapter =  NotificationAdapter {

        }
    }

    // Runs each time the activity comes back to the foreground, so the history is fetched again on
    // every return, and the observer replaces the rows rather than appending to them.
    override fun onStart() {
        super.onStart()
        if(hasConnection()) {
            mViewModel?.transactionHistory(SessionManager.getChannelUserId(this)!!)
        }else{
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun isProcessing(isLoading: Boolean) {
        if(isLoading) {
            // The progress view is visible while a request is loading and gone once it finishes.
            progress.show()
        } else {
            progress.gone()
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    // The data list starts empty, so the list shows no rows until addNotification is called.
    private class NotificationAdapter(private val data: ArrayList<ResponseList> = ArrayList(),
                              private val itemClick: (com.app.retail360retailer.api.data.activationcode.ResponseList) -> Unit): RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {


        /**
         * Replaces the whole list, so a second response with 3 items after one with 5 leaves 3
         * rows. notifyDataSetChanged then redraws every visible row.
         */
        fun addNotification(offerData: List<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_activationcode), itemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val offer = data[position]
            holder.bindHistory(offer)

        }

        override fun getItemCount(): Int {
            return data.size
        }

        class ViewHolder(v: View, private val itemClick: (com.app.retail360retailer.api.data.activationcode.ResponseList) -> Unit): RecyclerView.ViewHolder(v) {

            fun bindHistory(offers: ResponseList) {
                itemView.title.text = offers.au_name
                // The three balances share one text view, one per line.
                itemView.amount.text = "My Transfer Balance: ${offers.transferBalance}"+"\nPrevious Balance: ${offers.previousBalance}"+"\nCurrent Balance: ${offers.updatedBalance}"
                // The date and share views from the shared row layout are hidden, leaving only the
                // name and the balances on each history row.
                itemView.dt.gone()
                itemView.share.gone()

            }
        }
    }
}
