/*
 * Shows order counts per status in a two-column grid for a chosen time period. On resume, and
 * whenever a period is picked in the single-choice dialog, showOverView asks the view model for
 * stats, either for the whole organization or for one store, depending on the session's
 * head-office flag. The observer registered in onActivityCreated turns each response into a list
 * led by an "All Orders" row whose count is the sum of every status. It hands that list to the
 * grid's adapter, which replaces its contents. The adapter is read back from the RecyclerView on
 * each use, so it can only be reached while the view exists.
 */
package com.app.retail360retailer.ui.ecommerce.services.stats

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList
import com.app.retail360retailer.utils.SessionManager

class OrderStatsFragment : BaseViewModelFragment<EcommerceViewModel>() {
    companion object {
        fun newInstance(): OrderStatsFragment {
            return OrderStatsFragment()
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_all_stats
    }

    /**
     * Labels for the filter dialog. Their order must match the index branches in the click
     * handler, because the selected index, not the label text, decides which filter is sent.
     */
    val typeList =
        arrayListOf(
            DashboardFilterType.TODAY.type,
            DashboardFilterType.YESTERDAY.type,
            DashboardFilterType.LAST_7_DAY.type,
            DashboardFilterType.THIS_MONTH.type,
            DashboardFilterType.LIFE_TIME.type
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so the response observed below comes only
        // from requests this fragment makes.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    /**
     * Toggles the progress bar. A call before onViewCreated or after the view is destroyed would
     * throw from requireView.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            requireView().findViewById<ProgressBar>(R.id.overviewProgress2)!!.show()
        } else {
            requireView().findViewById<ProgressBar>(R.id.overviewProgress2)!!.gone()
        }
    }

    override fun showMessage(messageResId: Int) {
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This screen shows the ll_order section of fragment_all_stats and hides the stats
        // section.
        requireView().findViewById<LinearLayout>(R.id.ll_order)!!.show()
        requireView().findViewById<LinearLayout>(R.id.stats)!!.gone()

        requireView().findViewById<RecyclerView>(R.id.orderStatsList)!!.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(context, 2)
            // Starts empty. The observer fills it through addData, and the adapter getter casts
            // this same instance back.
            adapter = OrderStatsAdapter(arrayListOf())
        }
        // The label starts as TODAY, matching the default request that onResume sends.
        requireView().findViewById<TextView>(R.id.txtOverviewType2)!!.text =
            DashboardFilterType.TODAY.type

        requireView().findViewById<TextView>(R.id.txtOverviewType2)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {

                    MaterialDialog(requireContext()).show {
                        title(text = "Select Filter")
                        // With waitForPositiveButton set to false, the callback runs as soon as an
                        // item is tapped, with no confirm step.
                        listItemsSingleChoice(
                            items = typeList,
                            waitForPositiveButton = false
                        ) { _, index, _ ->

                            when (index) {
                                // Indices 0 to 4 follow the order of typeList, and any other index
                                // does nothing. Each branch updates the label and then refetches.
                                0 -> {
                                    requireView().findViewById<TextView>(R.id.txtOverviewType2)!!.text =
                                        DashboardFilterType.TODAY.type
                                    showOverView(DashboardFilterType.TODAY)
                                }
                                1 -> {
                                    requireView().findViewById<TextView>(R.id.txtOverviewType2)!!.text =
                                        DashboardFilterType.YESTERDAY.type
                                    showOverView(DashboardFilterType.YESTERDAY)
                                }
                                2 -> {
                                    requireView().findViewById<TextView>(R.id.txtOverviewType2)!!.text =
                                        DashboardFilterType.LAST_7_DAY.type
                                    showOverView(DashboardFilterType.LAST_7_DAY)
                                }
                                3 -> {
                                    requireView().findViewById<TextView>(R.id.txtOverviewType2)!!.text =
                                        DashboardFilterType.THIS_MONTH.type
                                    showOverView(DashboardFilterType.THIS_MONTH)
                                }
                                4 -> {
                                    requireView().findViewById<TextView>(R.id.txtOverviewType2)!!.text =
                                        DashboardFilterType.LIFE_TIME.type
                                    showOverView(DashboardFilterType.LIFE_TIME)
                                }
                            }


                        }
                    }
                }
            })

    }

    /**
     * A session flag equal to "1" fetches organization-wide stats. Any other value fetches stats
     * only for the stored retail store.
     */
    internal fun showOverView(type: DashboardFilterType) {
        if (SessionManager.getIs_head_office_login(requireActivity()) == "1") {
            mViewModel.getOrderStats(type.type, SessionManager.getOrganizationId(requireContext()))
        } else {
            mViewModel.getOrderStatsByStore(
                type.type,
                SessionManager.getOrganizationId(requireContext()),
                SessionManager.getretail_storeId(requireActivity())
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each non-null response rebuilds the whole list. For example, statuses with counts 3 and
        // 5 give the rows All Orders 8, then 3, then 5. A null response leaves the grid as it was.
        mViewModel.orderStatsResponse.observe(this, Observer {
            if (it != null) {
                val orderStatusList = arrayListOf<OrderStatusList.OrderStatus>()
                var countOrder = 0
                for (i in it.orderStatus) {
                    countOrder = countOrder.plus(i.count)
                }
                // The total row is built with 0 as its first argument and added first, so it fills
                // the top-left cell of the grid.
                orderStatusList.add(OrderStatusList.OrderStatus(0, "All Orders", countOrder))
                orderStatusList.addAll(it.orderStatus)
                adapter.addData(orderStatusList)
            }
        })
    }

    /**
     * A getter rather than a stored field, so it always returns the adapter of the current view.
     * It throws if the view is gone or the adapter is not an OrderStatsAdapter.
     */
    private val adapter: OrderStatsAdapter
        get() {
            return requireView().findViewById<RecyclerView>(R.id.orderStatsList)!!.adapter as OrderStatsAdapter
        }

    /**
     * Runs on every resume, so coming back to this page resets the filter to TODAY and fetches
     * again, dropping any earlier selection.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.txtOverviewType2)!!.text =
            DashboardFilterType.TODAY.type
        showOverView(DashboardFilterType.TODAY)
    }

    class OrderStatsAdapter(var mData: ArrayList<OrderStatusList.OrderStatus>) :
        RecyclerView.Adapter<OrderStatsAdapter.OrderStatsViewHolder>() {
        /**
         * Clears and refills the list the adapter was built with, then redraws every item. newData
         * must be a different list from mData, since clearing first would leave both empty.
         */
        fun addData(newData: java.util.ArrayList<OrderStatusList.OrderStatus>) {
            mData.clear()
            mData.addAll(newData)
            notifyDataSetChanged()
        }

        class OrderStatsViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Puts the count in noOfOrder and the status name in txt1.
             */
            fun bindStats(orderStatus: OrderStatusList.OrderStatus) {
                itemView.findViewById<TextView>(R.id.noOfOrder)!!.text =
                    orderStatus.count.toString()
                itemView.findViewById<TextView>(R.id.txt1)!!.text =
                    orderStatus.order_status
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatsViewHolder {
            return OrderStatsViewHolder(parent.inflate(R.layout.item_order_stats))
        }

        override fun onBindViewHolder(holder: OrderStatsViewHolder, position: Int) {
            val item = mData[position]
            holder.bindStats(item)
        }

        override fun getItemCount(): Int {
            return mData.size
        }
    }
}
