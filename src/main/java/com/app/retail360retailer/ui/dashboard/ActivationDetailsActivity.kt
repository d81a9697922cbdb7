/*
 * Shows a list of retailer users for the category named by the "Type" intent extra, and lets the
 * user dial a listed number or pass the whole list to the notification-sending screen. bindViews
 * attaches an observer to the view model's activationResponse, and onStart then issues the request
 * for that category. Each successful response replaces both userList and the adapter's rows. For
 * "Total Activation", a filter menu opens a date picker, and the chosen day is queried through the
 * same observer. Connectivity is checked before every request.
 */
package com.app.retail360retailer.ui.dashboard

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.RetailerViewModel
import com.app.retail360retailer.api.data.GetTotalActivationDtls
import com.app.retail360retailer.api.data.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.dayOfMonth
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.month
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.year
import com.app.retail360retailer.utils.SessionManager


import java.util.Calendar

import kotlinx.android.synthetic.main.fragment_notification.*
import kotlinx.android.synthetic.main.item_notification.view.*

import org.jetbrains.anko.startActivity

class ActivationDetailsActivity : BaseViewModelActivity<RetailerViewModel>(),
    DatePickerDialog.OnDateSetListener {

    /**
     * Mirrors the latest successful response and is what SendNotificationActivity receives. It
     * stays empty until a response arrives.
     */
    var userList : ArrayList<ResponseList> = ArrayList()

    override fun getLayout(): Int = R.layout.fragment_notification

    override fun getMenu(): Int {
// Only the "Total Activation" screen gets the menu carrying the date filter. A missing extra
// compares as false, so this returns 0.
if(intent.getStringExtra("Type").equals("Total Activation")) {
    return R.menu.menu_main
}else{
    return 0
}
    }

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    private val adapter: NotificationAdapter
        get() = rv_notification.adapter as NotificationAdapter
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item != null && item.itemId == R.id.action_filter) {
            val calendar = Calendar.getInstance()
            val datePickerDialog = DatePickerDialog(this, this, calendar.year, calendar.month, calendar.dayOfMonth)
            // Caps the selectable moment at one second before now, so future days cannot be
            // picked.
            datePickerDialog.datePicker.maxDate = calendar.timeInMillis - 1000
            datePickerDialog.setCanceledOnTouchOutside(true)
            datePickerDialog.show()
            // Replaces the negative button so that Cancel leaves the whole activity, not just the
            // dialog.
            datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                 DialogInterface.OnClickListener { _, i ->
                    if (i == DialogInterface.BUTTON_NEGATIVE) {
                        onBackPressed()
                    }
                })

            return true
        } else {
            // Other items are still passed to super, but true is reported either way.
            super.onOptionsItemSelected(item)
            return true

        }
    }
    override fun bindViews(savedInstanceState: Bundle?) {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        title = ""


        // The send-notification bar appears only when the screen was opened without a "channelId"
        // extra.
        if (intent.getStringExtra("channelId") == null){
            ll_send.show()
        }else{
            ll_send.gone()
        }
        mViewModel = ViewModelProviders.of(this).get(RetailerViewModel::class.java)
        // Registered here so the observer exists before onStart sends the first request.
        mViewModel.activationResponse.observe(this, mActivationObserver)
        tv_title.text = intent.getStringExtra("Type")
        back.setOnClickListener {
            onBackPressed()
        }
        rv_notification.setHasFixedSize(true)
        rv_notification.layoutManager = LinearLayoutManager(this)
        // The item-click callback is empty; within a row, only the mobile field reacts to taps.
        rv_notification.adapter = NotificationAdapter() {

        }
        ll_sendnotifications.setOnClickListener {
            startActivity<SendNotificationActivity>("userList" to userList)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so the list reloads whenever the screen becomes visible again,
        // for example on return from SendNotificationActivity.
        if (hasConnection()){
            if(intent.getStringExtra("Type").equals("Today Activation")){
                mViewModel?.getTodayActivation(SessionManager.getChannelUserId(this))

            }else if(intent.getStringExtra("Type").equals("Total Activation")){
                mViewModel?.getTotalActivation(SessionManager.getChannelUserId(this))

            }else if(intent.getStringExtra("Type").equals("Anniversary List")){
                mViewModel?.getUserAnniversaryDtls(SessionManager.getChannelUserId(this))

            }else{
                mViewModel?.getUserBirthdayDtls(SessionManager.getChannelUserId(this))

            }

        }else{
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) progress.show() else progress.gone()
    }


    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        if (hasConnection()){
            // DatePicker months are zero-based, hence month+1, and no zero padding is added: month
            // index 0, day 7 gives "<year>-1-7". Passing the same string as start and end limits
            // the query to that single day.
            mViewModel?.getDateWiseFilter(SessionManager.getChannelUserId(this)
                , "$year-${month+1}-$dayOfMonth"
                , "$year-${month+1}-$dayOfMonth")
        }else{
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }


    private val mActivationObserver = Observer<GetTotalActivationDtls> {
        // The safe call plus String?.equals means a null response or status is treated as failure,
        // and the previous rows stay on screen. On success, a null responseList throws.
        if (it?.attributes?.status.equals("success")){
            userList.clear()
            userList.addAll(it.responseList!!)
            adapter.addNotification(it.responseList!!)
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    private class NotificationAdapter(private val data: ArrayList<ResponseList> = ArrayList()
                                      , private val itemClick: (ResponseList) -> Unit)
        : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {



        /**
         * Replaces the rows rather than appending them, then redraws the whole list.
         */
        fun addNotification(offerData: List<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        class ViewHolder(v: View, private val itemClick: (ResponseList) -> Unit) : RecyclerView.ViewHolder(v) {
            fun bindHistory(offers: ResponseList) {
                itemView.title.text = offers.uName
                itemView.amount.text = "Email:"+offers.uEmailId
                // The number is styled underlined and bold so it reads as tappable. Its click
                // listener opens the dialer with the number prefilled through ACTION_DIAL, which
                // needs no call permission.
                itemView.mobile.text = Html.fromHtml("Mobile: <u><b><a>"+offers.uMobile+"</a></b></u>")
                itemView.dt.text = "Validity:"+offers.validityStart+"-"+offers.validityEnd

                itemView.mobile.setOnClickListener {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:${offers.uMobile}")
                    itemView.getCtx().startActivity(intent)
                }

            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(parent.inflate(R.layout.item_notification), itemClick)

        override fun getItemCount() = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Positions come from getItemCount, so they always index within data.
            val offers = data[position]
            holder.bindHistory(offers)
        }
    }
}
