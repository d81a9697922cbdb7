/*
 * Lists orders in a RecyclerView, one item_order row per order. The adapter owns a mutable list:
 * addData replaces it wholesale and updateItem patches one index. onBindViewHolder has the view
 * holder fill the row, then wires the row, status, history and payment-status views to the
 * constructor's callbacks. Each callback reads the list at its bound position only when tapped, so
 * it sees a later updateItem at that index. The view holder maps payment and delivery codes to
 * labels and tints a card from keywords in the status text.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList.Order
import com.bumptech.glide.Glide

/**
 * The four lambdas are the adapter's only way to report taps; onPaymentStatus also gets the tapped
 * TextView so the caller can change that label in place.
 */
class OrderListAdapter(private val data: ArrayList<Order> = arrayListOf(),
                       private val itemClick: (Order) -> Unit,
                       private val onStatusClick: (Order, Int) -> Unit,
                       private val onHistoryClick: (String) -> Unit,
                       private val onPaymentStatus: (Order, Int, TextView) -> Unit) :
    RecyclerView.Adapter<OrderListAdapter.OrderListViewHolder>() {

    /**
     * Clears and refills the owned list instead of appending, then redraws every row because no
     * per-item diff is computed.
     */
    fun addData(data: List<Order>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * pos must lie in 0 until the list size or ArrayList.set throws IndexOutOfBoundsException;
     * only that one row is rebound.
     */
    fun updateItem(order: Order, pos: Int) {
        data[pos] = order
        notifyItemChanged(pos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListViewHolder {
        return OrderListViewHolder(ViewUtils.inflate(parent, R.layout.item_order))
    }

    override fun onBindViewHolder(holder: OrderListViewHolder, position: Int) {
        val data = data[position]
        holder.bindOrderList(data)
        with(holder.itemView) {
            findViewById<TextView>(R.id.status)!!
                .setOnClickListener {
                    // The listener captures the bound position and indexes the list at click time,
                    // not the order object bound here.
                    onStatusClick(this@OrderListAdapter.data[position], position)
                }
            setOnClickListener {
                itemClick(this@OrderListAdapter.data[position])
            }
            findViewById<ImageButton>(R.id.statusHistory)!!
                .setOnClickListener {
                    onHistoryClick(this@OrderListAdapter.data[position].transaction_id)
                }
            findViewById<TextView>(R.id.paymentStatus)!!
                .setOnClickListener {
                    val o = this@OrderListAdapter.data[position]
                    // Looks up the same paymentStatus view that was clicked and hands it to the
                    // callback.
                    val view = findViewById<TextView>(R.id.paymentStatus)!!
                    onPaymentStatus(o, position, view)
                }
        }

    }

    override fun getItemCount(): Int {
        return data.size
    }


    class OrderListViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Expects at least one product, since the image and product name come from products[0]; a
         * failed image load shows the placeholder drawable.
         */
        fun bindOrderList(order: Order) {
            Glide.with(ViewUtils.getCtx(itemView))
                .load(order.products[0].product_image)
                .error(R.drawable.placeholder).into(itemView.findViewById<ImageView>(R.id.img_order)!!)
            // A blank or whitespace-only first name falls back to the phone number, so "  " shows
            // phoneno.
            val name =
                if (order.first_name.trim().isEmpty()) order.phoneno else order.first_name
            itemView.findViewById<TextView>(R.id.customersName)!!.text = name.toString()
            itemView.findViewById<TextView>(R.id.noOfItems)!!.text = "#${order.products.size} ITEMS"
            itemView.findViewById<TextView>(R.id.orderId)!!.text = "Order ID: ${order.transaction_id}"
            // Missing metadata fields become empty strings, so color Black with no storage or ram
            // gives "Name (Black  )" with two spaces.
            itemView.findViewById<TextView>(R.id.productName)!!.text =
                "${order.products[0].product_name} (" +
                        "${order.products[0].met_key_value?.color ?: ""} " +
                        "${order.products[0]?.met_key_value?.storage ?: ""} " +
                        "${order.products[0].met_key_value?.ram ?: ""})"

            val statusTv = itemView.findViewById<TextView>(R.id.status)!!
            statusTv.text = order.status

            // Only the exact status "Cancelled" shows the bare timestamp; last_update_ts is parsed
            // as yyyy-MM-dd HH:mm:ss and re-shown as dd MMM yyyy,hh:mm a.
            itemView.findViewById<TextView>(R.id.purchaseDate)!!.text =
                if (order.status == "Cancelled")
                    ViewUtils.toDate(
                            order.last_update_ts,
                            "yyyy-MM-dd HH:mm:ss"
                        ).toPattern("dd MMM yyyy,hh:mm a")
                else {
                    // A positive redeem_point adds a loyalty line above the same formatted
                    // timestamp; zero or less shows the timestamp alone.
                    if (order.redeem_point > 0) "Redeemed Loyalty Point: ${order.redeem_point}" +
                            "\n${
                        ViewUtils.toDate(
                            order.last_update_ts,
                            "yyyy-MM-dd HH:mm:ss"
                        ).toPattern(
                        "dd MMM yyyy,hh:mm a")
                    }"
                    else ViewUtils.toDate(order.last_update_ts, "yyyy-MM-dd HH:mm:ss").toPattern("dd MMM yyyy,hh:mm a")
                }

            // Unknown codes hide the view; it is made visible first, so a recycled row shows a
            // code of 1 to 4 again. The same
            // applies to delivery_option below.
            itemView.findViewById<TextView>(R.id.paymentStatus)!!.visibility = View.VISIBLE
            when (order.order_payment_status) {
                1 -> itemView.findViewById<TextView>(R.id.paymentStatus)!!.text =
                    "Payment Status: Partial Payment"
                2 -> itemView.findViewById<TextView>(R.id.paymentStatus)!!.text =
                    "Payment Status: Full Payment"
                3 -> itemView.findViewById<TextView>(R.id.paymentStatus)!!.text =
                    "Payment Status: COD"
                4 -> itemView.findViewById<TextView>(R.id.paymentStatus)!!.text =
                    "Payment Status: Booked"
                else -> {
                    ViewUtils.gone(itemView.findViewById<TextView>(R.id.paymentStatus))
                }
            }
            itemView.findViewById<TextView>(R.id.deliveryOption)!!.visibility = View.VISIBLE
            // Only 1 and 2 have labels; any other code hides the view until a later bind sets it
            // visible again.
            when (order.delivery_option) {
                1 -> itemView.findViewById<TextView>(R.id.deliveryOption)!!.text =
                    "Pick at Store"
                2 -> itemView.findViewById<TextView>(R.id.deliveryOption)!!.text =
                    "Home Delivery"
                else -> {
                    ViewUtils.gone(itemView.findViewById<TextView>(R.id.deliveryOption))
                }
            }
            itemView.findViewById<TextView>(R.id.store)!!.text =
                "Store: ${order.city}"

            // If anything in the colour lookup or parsing throws, the card falls back to white.
            try {
                itemView.findViewById<CardView>(R.id.btnAll)!!.setCardBackgroundColor(
                    Color.parseColor(
                        getColorOfStatus(
                            order.status
                        )
                    )
                )
            } catch (e: Exception) {
                itemView.findViewById<CardView>(R.id.btnAll)!!.setCardBackgroundColor(
                    Color.parseColor(
                        "#FFFFFF"
                    )
                )
            }

        }

        /**
         * Checks run in order as case-insensitive substring matches and the first hit wins, so
         * "Ordered - On Hold" turns sky blue, not red; no match gives white.
         */
        private fun getColorOfStatus(status: String): String {
            return when {
                status.contains("Ordered",true) -> {
                    "#87CEEB"
                }
                status.contains("HOLD",true) || status.contains(
                    "CANCEL",true) || status.contains("REJECTED",true) -> {
                    "#FF0000"
                }
                status.contains("BILLED",true) || status.contains("SHIPPED",true) || status.contains(
                    "DELIVER",true) -> {
                    "#FFFF00"
                }
                status.contains("COMPLETED",true) -> {
                    "#00FF00"
                }
                else -> {
                    "#FFFFFF"
                }
            }

        }
    }

}
