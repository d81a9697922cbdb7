/*
 * Shows a list of reload plans fetched through RetailerViewModel. bindViews gets the view model,
 * observes its reloadplanResponse, wires the back button and installs a NotificationAdapter on
 * rv_notification. onStart then asks the view model for plans whenever a connection is available.
 * Each response reaches mActivationObserver, which hands a successful list to the adapter. The
 * adapter property only casts whatever rv_notification holds, so it works only after bindViews has
 * installed the adapter.
 */
package com.app.retail360retailer.ui.reload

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
import com.app.retail360retailer.api.data.reload.GetReloadPlan
import com.app.retail360retailer.api.data.reload.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import kotlinx.android.synthetic.main.fragment_notification.*
import kotlinx.android.synthetic.main.item_reload.view.*

class ReloadActivity : BaseViewModelActivity<RetailerViewModel>() {

    // The adapter is held by the RecyclerView itself
    private val adapter: NotificationAdapter
        get() = rv_notification.adapter as NotificationAdapter

    override fun getLayout() = R.layout.fragment_notification

    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun getMenu(): Int = 0

    override fun bindViews(savedInstanceState: Bundle?) {

        mViewModel = ViewModelProviders.of(this).get(RetailerViewModel::class.java)
        // Observing with the activity as lifecycle owner delivers responses only while the screen
        // is active, and every delivered response goes through mActivationObserver.
        mViewModel.reloadplanResponse.observe(this, mActivationObserver)
        tv_title.text = "Reload"

        back.setOnClickListener {

            onBackPressed()
        }

        with(rv_notification) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@ReloadActivity)
            // This adapter instance is the one the adapter property later reads back by casting
            // rv_notification.adapter.
            adapter = NotificationAdapter(itemClick = {
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // The request runs on every onStart, so coming back to the screen fetches the plans again;
        // without a connection only a toast appears and the list keeps its previous rows.
        if (hasConnection()) {
            mViewModel?.getRelaodPlan()
        } else
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
    }

    // Only a status of exactly "success" updates the list; a null response yields a null status
    // through the safe calls and leaves the rows unchanged.
    private val mActivationObserver = Observer<GetReloadPlan> { notification ->
        if (notification?.attributes?.status == "success") {
            adapter.addNotification(notification?.responseList!!)
        }

    }

    override fun isProcessing(isLoading: Boolean) {
        // The view model's loading state decides whether the progress view is visible.
        if (isLoading) progress.show() else progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(
            this,
            messageResId,
            Toast.LENGTH_SHORT
        ).show()
    }

    private class NotificationAdapter(
        private val data: ArrayList<ResponseList> = arrayListOf(),
        private val itemClick: (com.app.retail360retailer.api.data.activationcode.ResponseList) -> Unit
    ) :
        RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        /**
         * The list is cleared before adding, so it mirrors the latest response rather than
         * growing; for example, 5 rows followed by a 3-item response leaves 3 rows, and
         * notifyDataSetChanged redraws them all.
         */
        fun addNotification(offerData: List<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_reload), itemClick)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            holder.bindHistory(data[position])

        override fun getItemCount(): Int = data.size


        class ViewHolder(
            v: View,
            private val itemClick: (com.app.retail360retailer.api.data.activationcode.ResponseList) -> Unit
        ) : RecyclerView.ViewHolder(v) {

            /**
             * Fills one row from a plan, for example plan 28 and prodPrice 199 show "Plan: 28" and
             * "Price: ₹199".
             */
            fun bindHistory(offers: ResponseList) =
                with(itemView) {
                    title.text = offers.prodName
                    amount.text = "Plan: ${offers.plan}"
                    dt.text = "Price: ₹${offers.prodPrice}"
                    pay.setOnClickListener {

                    }

                }
        }
    }
}
