/*
 * Shows a searchable list of notification history entries for the current organization, fetched
 * through the shared view model. bindViews first registers an observer that copies each response
 * into allNotifications and pushes it to the adapter. It then sets up the list, the search box and
 * the back button, and only after that requests the history with the chosen filter. Typing in the
 * search box replaces the adapter's rows with a filtered copy built on the IO dispatcher, and
 * clearing the box restores the full list. The nested adapter owns its own row list, shows each
 * entry's status, date and optional image, and opens a dialog to view that image.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationHistoryResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationHistoryResponse.NotificationHistory
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_notification_history.*
import kotlinx.android.synthetic.main.item_notification_history.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationHistoryActivity : BaseViewModelActivity<EcommerceViewModel>() {

    /**
     * Time filter sent with the request, taken from the "filter" intent extra and set to "today"
     * when the extra is absent.
     */
    private var filter = ""
    /**
     * Master copy of the last response; search results are built from this list rather than from
     * the adapter's rows, so narrowing a query never loses entries.
     */
    private val allNotifications = ArrayList<NotificationHistory>()

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this@NotificationHistoryActivity)[EcommerceViewModel::class.java]
        filter = intent.getStringExtra("filter") ?: "today"
        // Each non-null response replaces the master list in full; a null response leaves the
        // current rows as they are.
        mViewModel.getNotificationHistoryResponse.observe(this@NotificationHistoryActivity, Observer<NotificationHistoryResponse?> {
            it?.run {
                allNotifications.clear()
                allNotifications.addAll(responseList)
                getAdapter().addData(allNotifications)
            }
        })

        notificationList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@NotificationHistoryActivity)
            // The adapter gets its own empty list, separate from allNotifications, so when addData
            // clears it the master copy is not emptied.
            adapter = NotificationHistoryAdapter(ArrayList())
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    if (isNotEmpty()) {
                        // Filtering runs in a coroutine bound to the activity's lifecycle and is
                        // cancelled with it; the adapter is updated back on the main thread.
                        lifecycleScope.launch(Dispatchers.Main) {
                            getAdapter().addData(searchOnIO(s.toString()))
                        }
                    } else
                        getAdapter().addData(allNotifications)

                } ?: getAdapter().addData(allNotifications)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        back.setOnClickListener {
            onBackPressed()
        }
        // Requested last, after the observer and adapter exist, so the response has a list to land
        // in.
        mViewModel.getNotificationHistoryByStaticFilter(filter, SessionManager.getOrganizationId(this))
    }

    // Case-insensitive match on name, title or body, run off the main thread
    private suspend fun searchOnIO(search: String) = withContext(Dispatchers.IO) {
        val list = ArrayList<NotificationHistory>()
        for (i in allNotifications) {
            // Example: the search "sale" matches the title "Big SALE today" because contains is
            // called with ignoreCase set.
            if (i.name.contains(search, true) || i.title.contains(search, true) || i.body.contains(search, true))
                list.add(i)
        }
        list
    }

    /**
     * Casts whatever adapter the list holds, so it only works after bindViews has set a
     * NotificationHistoryAdapter; otherwise the cast throws.
     */
    private fun getAdapter(): NotificationHistoryAdapter {
        return notificationList.adapter as NotificationHistoryAdapter
    }

    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR
    override fun getLayout(): Int
       = R.layout.activity_notification_history

    override fun isProcessing(isLoading: Boolean) {

    }

    override fun showMessage(messageResId: Int) {

    }

    override fun getMenu(): Int {
        return 0
    }

    /**
     * Holds the rows currently shown; addData replaces them in full and redraws the whole list.
     */
    class NotificationHistoryAdapter(private val data: ArrayList<NotificationHistory>) : RecyclerView.Adapter<NotificationHistoryAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(ViewUtils.inflate(parent, R.layout.item_notification_history))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindNotification(data[position])
            // The listener is set again on every bind, so a recycled row opens the image of the
            // item it now shows.
            holder.itemView.viewImage.setOnClickListener {
                // A null image is passed on as an empty string.
                showNotificationImageDialog(data[position].image ?: "", holder.itemView.getCtx())
            }
        }

        private fun showNotificationImageDialog(img: String, ctx: Context) {
            val dialog = Dialog(ctx)
            // Removes the title and makes the window background transparent, so only the layout's
            // own content is drawn.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_product_image)
            // Reuses the product image layout; its action area is made invisible, which hides it
            // but keeps its space.
            ViewUtils.invisible(dialog.findViewById<RelativeLayout>(R.id.ll_action))
            Glide.with(ctx)
                .load(img)
                .error(R.drawable.placeholder)
                .placeholder(R.drawable.placeholder)
                .into(dialog.findViewById<ImageView>(R.id.productImage)!!)
            dialog.findViewById<TextView>(R.id.productName)!!.text = "Notification Image"
            dialog.show()
        }

        /**
         * Copies mData into the adapter's own list instead of keeping a reference, so later
         * changes to the caller's list do not alter the shown rows.
         */
        fun addData(mData: List<NotificationHistory>) {
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindNotification(notificationHistory: NotificationHistory) {
                itemView.apply {
                    notificationTitle.text = notificationHistory.title
                    sentTo.text = "Sent To: ${notificationHistory.name}"
                    // Only a status equal to "Yes", ignoring case, shows the done mark; any other
                    // value shows the failed mark, and each branch hides the other mark so a
                    // recycled row shows just one.
                    if (notificationHistory.sentStatus.equals("Yes", true)) {
                        sentStatusDone.show()
                        sentStatusFailed.gone()
                    } else {
                        sentStatusFailed.show()
                        sentStatusDone.gone()
                    }
                    // The image button is shown only for items with an image and hidden otherwise,
                    // so a recycled row never keeps a button from an earlier item.
                    if (notificationHistory.image.isNotEmpty())
                        itemView.viewImage.show()
                    else
                        itemView.viewImage.gone()
                    notificationBody.text = notificationHistory.body
                    // A sentDate that fails to parse is caught and logged so the rest of the row
                    // still binds; the date text is not set in that case.
                    try {
                        // Example: a sentDate ending in "T14:05:00" is shown as "02:05 PM"
                        // followed by the day, short month name and year.
                        notificationDate.text = ViewUtils.toDate(notificationHistory.sentDate, "yyyy-MM-dd'T'HH:mm:ss").toPattern("hh:mm a dd MMM yyyy")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
