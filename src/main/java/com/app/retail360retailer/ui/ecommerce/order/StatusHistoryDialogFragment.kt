/*
 * Shows an order's status history as a scrolling list inside a dialog. newInstance stores the
 * entries in the fragment arguments under HISTORY_LIST, and onCreateView reads them back as a
 * parcelable array list for HistoryAdapter. The adapter gives each entry to a HistoryViewHolder,
 * which fills one item row. onResume then sizes the dialog window relative to the screen.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusHistoryList
import com.bumptech.glide.Glide

class StatusHistoryDialogFragment : DialogFragment() {

    /**
     * Wraps the list it is given; getItemCount and onBindViewHolder both index into it, so the
     * list must not change without notifying the adapter.
     */
    class HistoryAdapter(private val data: ArrayList<OrderStatusHistoryList.OrderStatusHistory>) :
        RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

        class HistoryViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindHistory(orderStatusHistory: OrderStatusHistoryList.OrderStatusHistory) {
                // Loads the status image from its URL into imgStatus, and falls back to the
                // placeholder drawable if the load fails.
                Glide.with(itemView.context).load(orderStatusHistory.imageurl)
                    .error(R.drawable.placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.imgStatus)!!)


                itemView.findViewById<TextView>(R.id.txtStatus)!!.text =
                    "Status: ${orderStatusHistory.updatedorder_status}"
                // An empty remarks string shows as "No Remarks" instead of a blank line.
                itemView.findViewById<TextView>(R.id.txtRemarks)!!.text =
                    if (orderStatusHistory.retailer_remarks.isEmpty()) "No Remarks" else orderStatusHistory.retailer_remarks
                // Reparses the timestamp and reformats it to a 12-hour clock, so a time of
                // 14:05:00 shows as 02:05 PM followed by the day, short month name and year.
                itemView.findViewById<TextView>(R.id.txtUpdated)!!.text = "Updated On: ${
                    orderStatusHistory.last_update_ts.toDate("yyyy-MM-dd'T'HH:mm:ss")
                        .toPattern("hh:mm a dd MMM yyyy")
                }"
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            return HistoryViewHolder(
                parent.inflate(R.layout.item_status_history)
            )
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            holder.bindHistory(data[position])
        }

        override fun getItemCount(): Int {
            return data.size
        }


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.dialog_common_list, container, false)
        v.findViewById<ImageButton>(R.id.closeBrand)!!
            .setOnClickListener { dialog?.dismiss() }
        v.findViewById<TextView>(R.id.commonTitle)!!
            .text = "Order Status History"

        val rv = v.findViewById<RecyclerView>(R.id.brandList)!!
        // Item heights can vary with remarks length, so a fixed size is not assumed.
        rv.setHasFixedSize(false)
        // Reverse layout draws position 0 at the bottom, so with three entries the entry at index
        // 2 appears at the top.
        rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.VERTICAL, true)

        // Throws if the fragment was created without arguments, so it must be built through
        // newInstance.
        val list = arguments!!.getParcelableArrayList<OrderStatusHistoryList.OrderStatusHistory>(
            HISTORY_LIST
        )
        rv.adapter = HistoryAdapter(list!!)

        return v
    }

    override fun onResume() {
        super.onResume()
        // Sizing happens here rather than in onCreateView because the window exists by now; a 1080
        // by 2000 pixel screen gives 972 by 1640.
        val width = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()
        // A transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }

    companion object {
        /**
         * Bundle key under which newInstance stores the list and onCreateView reads it.
         */
        private const val HISTORY_LIST = "com.app.retail360retailer.ui.ecommerce.order.StatusHistoryDialogFragment"
        fun newInstance(list: List<OrderStatusHistoryList.OrderStatusHistory>) =
            StatusHistoryDialogFragment().apply {
                arguments = bundleOf(HISTORY_LIST to list)
            }
    }
}
