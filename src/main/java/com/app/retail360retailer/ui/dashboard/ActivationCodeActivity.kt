/*
 * Requests a batch of activation codes for one product and plan, lists them, and lets each be
 * shared as text. In onStart, when a connection exists, a request is built from the session's
 * channel user id and the intent extras "No", "plan" and "productId", and handed to the view
 * model. The view model's generateactcodeResponse LiveData, observed in bindViews, returns the
 * result. On a "success" status the observer replaces the adapter's contents, so it relies on the
 * adapter that bindViews installs.
 */
package com.app.retail360retailer.ui.dashboard

import android.content.Intent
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
import com.app.retail360retailer.api.data.GenerateActivationCodeRequest
import com.app.retail360retailer.api.data.activationcode.GetgenerateActivationCodeResponse
import com.app.retail360retailer.api.data.activationcode.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.fragment_notification.*
import kotlinx.android.synthetic.main.item_activationcode.view.*

class ActivationCodeActivity : BaseViewModelActivity<RetailerViewModel>() {

    override fun getLayout(): Int = R.layout.fragment_notification

    override fun getMenu(): Int = 0

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    // A null response or attributes gives a null status, which matches no branch; only an exact
    // "success" status refreshes the list, and every other status leaves it unchanged.
    private val mActivationObserver = Observer<GetgenerateActivationCodeResponse?> {response ->
        response?.attributes?.status.let {
            when (it) {
                "success" -> 
                getAdapter().addNotification(response?.responseList!!)

            }
        }
    }

    // The cast expects the NotificationAdapter set in bindViews; if no adapter is attached yet,
    // the cast throws.
    private fun getAdapter(): NotificationAdapter {
        return rv_notification.adapter as NotificationAdapter
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(RetailerViewModel::class.java)
        // Bound to this activity's lifecycle, so responses are delivered only while the screen is
        // started.
        mViewModel!!.generateactcodeResponse.observe(this, mActivationObserver)
        tv_title.text = "Activation Code"
        back.setOnClickListener {
            onBackPressed()
        }
        rv_notification.setHasFixedSize(true)
        rv_notification.layoutManager = LinearLayoutManager(this)

        // Sharing is wired inside the view holder, not through this callback.
        rv_notification.adapter = NotificationAdapter { offers ->

        }
    }

    // Runs on every start, so returning to this screen sends a fresh request.
    override fun onStart() {
        super.onStart()
        if (hasConnection()) {
            var request= GenerateActivationCodeRequest().apply {
                channelUsersId = SessionManager.getChannelUserId(this@ActivationCodeActivity).toInt()
                // "No" and "productId" must be present numeric strings: a missing extra throws on
                // the non-null assertion, and text like "5a" throws NumberFormatException.
                generateNo = intent.getStringExtra("No")!!.toInt()
                plan = intent.getStringExtra("plan")
                prodId = intent.getStringExtra("productId")!!.toInt()
            }

            mViewModel?.genarateActivationCode(request)
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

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

    private class NotificationAdapter(
            private val data: ArrayList<ResponseList> = ArrayList(),
            private val itemClick: (ResponseList) -> Unit)
        : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        /**
         * Replaces rather than appends: the old rows are cleared and the whole list is redrawn, so
         * an empty input empties the screen.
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
            val offers = data[position]
            holder.bindHistory(offers)
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View, private val itemClick: (ResponseList) -> Unit) : RecyclerView.ViewHolder(v) {
            /**
             * For actPackCode "P1" and actCode "1234", the title reads "Plan: P1" and the date
             * line reads "Activation Code: 1234"; the amount view is hidden.
             */
            fun bindHistory(offers: ResponseList) {
                itemView.title.text = "Plan: " + offers.actPackCode
                itemView.amount.gone()
                itemView.dt.text ="Activation Code: "+ offers.actCode
                itemView.share.setOnClickListener {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // The shared text repeats the two displayed lines, separated by a newline.
                        putExtra(Intent.EXTRA_TEXT, "Plan: "+offers.actPackCode+"\n"+"Activation Code: "+ offers.actCode)
                        type = "text/plain"
                    }

                    // A null title gives the system's default chooser, so the user picks the
                    // target app each time.
                    val shareIntent = Intent.createChooser(sendIntent, null)
                    itemView.context.startActivity(shareIntent)
                }
            }
        }


    }
}
