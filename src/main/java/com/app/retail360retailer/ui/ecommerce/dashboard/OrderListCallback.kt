package com.app.retail360retailer.ui.ecommerce.dashboard

import android.util.Log
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.order.data.OrderList
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatus
import java.io.IOException
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback to handle server response
 */
class OrderListCallback(
    private val fragment: EcomDashBoardFragment
) : Callback<OrderList> {
    /**
     * On success this hides the progress bar, fills the adapter and the status count, and toggles
     * the empty-order text.
     */
    override fun onResponse(call: Call<OrderList>, response: Response<OrderList>) {
        if (fragment.view == null) {
            return
        }
        fragment.view!!
            .findViewById<ProgressBar>(R.id.orderProgress)
            ?.gone()
        // A null body and an empty order list both fall through to the empty state below.
        if (response.body() != null && response.body()!!.order.isNotEmpty()) {
            fragment.updateStatusListWithNumber(response.body()!!.order.size)
            fragment.view!!
                .findViewById<TextView>(R.id.emptyOrder)
                ?.gone()
            // Orders are added to the adapter before the database save is launched.
            fragment.getOrderAdapter()?.addData(response.body()!!.order)
            // if order is in ordered state and today's orders then it should update local database
            if (fragment.selectedType == OrderStatus.ORDERED.status && fragment.selectedDate == fragment.today
            ) {
                fragment.lifecycleScope.launch {
                    fragment.saveOrdersIntoDB(response.body()!!.order)
                }
            }
            return
        }
        // if there are no orders then it should update view as empty
        fragment.view!!
            .findViewById<TextView>(R.id.emptyOrder)
            ?.show()
        // The count and the adapter are reset, so an earlier list does not stay on screen.
        fragment.updateStatusListWithNumber(0)
        fragment.getOrderAdapter()?.addData(ArrayList())
    }

    override fun onFailure(call: Call<OrderList>, t: Throwable) {
        Log.d("TAG", "onFailure: $t call $call")
        // A call cancelled by a newer request leaves the view to that request.
        if (call.isCanceled) return
        // Network I/O failures stop the progress bar and show the empty text, while the count
        // and list stay as they were.
        if (t is IOException) {
            fragment.view?.findViewById<ProgressBar>(R.id.orderProgress)?.gone()
            fragment.view?.findViewById<TextView>(R.id.emptyOrder)?.show()
            return
        }
        fragment.view!!
            .findViewById<ProgressBar>(R.id.orderProgress)
            ?.gone()
        fragment.view!!
            .findViewById<TextView>(R.id.emptyOrder)
            ?.show()
        fragment.updateStatusListWithNumber(0)
        fragment.getOrderAdapter()?.addData(ArrayList())
    }
}
