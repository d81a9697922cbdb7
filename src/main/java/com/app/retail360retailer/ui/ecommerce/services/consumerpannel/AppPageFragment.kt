/*
 * Shows one category page of consumer-app configuration, filled from a GetConsumerAppDetails
 * passed in the arguments. The page has a vertical list of configuration entries, a two-column
 * grid of brand images and a two-column grid of budget ranges. Swiping an entry left or right asks
 * for confirmation, then sends a delete for its configuration id and drops it from arrayList.
 * Dragging an entry swaps it in arrayList and sends the full new order of ids as an update. Both
 * requests carry the store and organization ids from SessionManager and the category id from the
 * arguments; a non-null delete or update response shows a toast.
 */
package com.app.retail360retailer.ui.ecommerce.services.consumerpannel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.consumerapp.BrandDatum
import com.app.retail360retailer.api.ecommerce.data.consumerapp.BudgetDatum
import com.app.retail360retailer.api.ecommerce.data.consumerapp.GetConsumerAppDetails
import com.app.retail360retailer.api.ecommerce.data.consumerapp.UpdateConsumerConfigurarionReq
import com.app.retail360retailer.base.BaseViewModelFragment
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_app_page_list.view.*
import kotlinx.android.synthetic.main.item_appbrand.view.*
import kotlinx.android.synthetic.main.item_budget.view.*
import java.util.Collections
import com.app.retail360retailer.api.ecommerce.data.consumerapp.Response


class AppPageFragment  : BaseViewModelFragment<EcommerceViewModel>() {

    /**
     * This page's own list; each AppPageFragment clears and refills it with its configuration
     * response.
     */
    private val arrayList= ArrayList<Response>()

    private var mListener: ProductCallbacks? = null
    private lateinit var mView:View
    /**
     * Read from the arguments in onCreateView. The code below asserts that it, its responseList
     * and its brand and budget lists are all non-null; if any is missing, view creation throws.
     */
    var data: GetConsumerAppDetails? = null


    companion object {
        /**
         * The category id is stored next to the details because every delete and update request
         * sends it again. The details are read back with getParcelable, so they must travel as a
         * Parcelable.
         */
        fun newInstance(data: GetConsumerAppDetails?,catagoryId:Int): AppPageFragment {
            val fragment = AppPageFragment()

            fragment.arguments = bundleOf("data" to data,"catagoryId" to catagoryId)


            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so each page keeps its own view model and its own response
        // LiveData.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mView =  inflater.inflate(R.layout.fragment_app_page_list, container, false)
        data=arguments?.getParcelable("data")

        // An empty entry list hides the list view and a non-empty one shows it. The show branch is
        // needed because the view may be recreated after the list was hidden.
        data?.responseList?.isEmpty()!!.let {
            if (it) {
                mView.homeViewList.gone()
            } else {
                mView.homeViewList.show()
            }
        }

        // Observes with the view's lifecycle owner, so these observers go with this fragment's
        // view instead of living as long as the activity.
        mViewModel.deleteconsumerAppResponse.observe(viewLifecycleOwner, Observer {
            it?.let {
                activity?.let {
                    Toast.makeText(it,"Successfully Deleted",Toast.LENGTH_SHORT).show()
                }
            }
        })

        mViewModel.updateconsumerAppResponse.observe(viewLifecycleOwner, Observer {
            it?.let {
                activity?.let {
                    Toast.makeText(it,"Successfully Updated",Toast.LENGTH_SHORT).show()
                }
            }
        })

        // Size is not fixed because rows are removed and reordered in place.
        with(mView.homeViewList){
            setHasFixedSize(false)
            layoutManager = LinearLayoutManager(activity!!)
            adapter = HomeViewAdapter()
        }

        // The field outlives the view, so onCreateView can run again on the same fragment
        // instance. Clearing first keeps the entries from being added twice when that happens.
        arrayList.clear()
        arrayList.addAll(data?.responseList!!)
        (mView.homeViewList.adapter as HomeViewAdapter).addData(arrayList)


        // The brand grid and its title are only ever hidden here; when there is brand data they
        // keep the visibility set in the layout.
        data?.attributes?.brandData?.isEmpty()!!.let {
            if (it)
            {
                mView.rv_brand.gone()
                mView.txtbrand.gone()
            }
        }
        // The budget grid and its title follow the same rule as the brand grid.
        data?.attributes?.budgetData?.isEmpty()!!.let {
            if (it)
            {
                mView.rv_budget.gone()
                mView.txtbudget.gone()
            }
        }


        with(mView.rv_brand) {
            setHasFixedSize(false)
            layoutManager = GridLayoutManager(activity!!,2)
            // The click lambda is empty, so tapping a brand does nothing.
            adapter = NotificationAdapter() {
            }
        }

        (mView.rv_brand.adapter as NotificationAdapter).addNotification(data?.attributes?.brandData!!)


        with(mView.rv_budget) {
            setHasFixedSize(false)
            layoutManager = GridLayoutManager(activity!!,2)
            adapter = BudgetAdapter() {
            }
        }
        (mView.rv_budget.adapter as BudgetAdapter).addProduct(data?.attributes?.budgetData!!)



        // Rows can be dragged in all four directions, but they can only be swiped left or right.
        val simpleItemTouchCallback = object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Rebinding the swiped row brings it back into place after the swipe animation
                // moved it off screen.
                fun putBack() = (mView.homeViewList.adapter as HomeViewAdapter).notifyItemChanged(viewHolder.adapterPosition)
                // Only LEFT and RIGHT can arrive here, because those are the only swipe flags set
                // above.
                when (direction) {
                    ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT -> {
                        // When the device is offline, no dialog opens and the row is simply put
                        // back, with no message.
                        activity!!.hasConnection().let {
                            if (it) {
                                MaterialDialog(activity!!).show {
                                    title(text = "Delete")
                                    message(text = "Are you sure for delete this item?")
                                    positiveButton(click = {
                                        activity?.hasConnection()!!.let {
                                            // The connection is checked again when Delete is
                                            // pressed, because it may drop while the dialog is
                                            // open.
                                            if (it) {
                                                 // The configuration id is read from arrayList before
                                                 // removeAt. Reversing the two steps would delete the
                                                 // neighbouring entry. The list is updated right away
                                                 // and does not wait for the delete response.
                                                 mViewModel.deleteConsumerConfiguration(arrayList.get(viewHolder.adapterPosition).consumerConfigurationId
                                                    ,SessionManager.getretail_storeId(activity!!),SessionManager.getOrganizationId(activity!!).toInt()
                                                    ,arguments?.getInt("catagoryId")!!)
                                                // Removes the entry from the local list and hands
                                                // the shortened list back to the adapter to redraw
                                                // the page.
                                                arrayList.removeAt(viewHolder.adapterPosition)
                                                (this@AppPageFragment.view!!.findViewById<RecyclerView>(R.id.homeViewList)!!.adapter as HomeViewAdapter).addData(arrayList)
                                            } else {
                                                putBack()
                                            }
                                        }
                                        it.dismiss()
                                    })
                                    // Cancelling puts the swiped row back; so does leaving the
                                    // dialog by back or a tap outside, or going offline.
                                    negativeButton(click = {
                                        putBack()
                                        it.dismiss()
                                    })
                                    onCancel { putBack() }
                                }
                           } else {
                                putBack()
                           }
                        }
                    }
                }
            }

            // Runs once for each step of a drag. For example, dragging row 0 down to row 2 gives a
            // call with (0,1) and then one with (1,2). Each call swaps two neighbours and sends
            // one update request.
            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition

                // The backing list has to be swapped before the adapter is notified; otherwise the
                // rows would be redrawn in the old order.
                Collections.swap(arrayList, fromPosition, toPosition)
                recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)





                // Collects every configuration id in the current on-screen order. For example, ids
                // [7,9,4] become [9,7,4] after rows 0 and 1 swap, and the whole list is sent, not
                // just the pair that moved.
                var list = arrayListOf<Int>()
                for (i in arrayList)
                {
                    list.add(i.consumerConfigurationId)
                }
                var req: UpdateConsumerConfigurarionReq = UpdateConsumerConfigurarionReq()
                req.consumerConfigurationId = list
                activity?.hasConnection()!!.let {
                    if (it) {
                        mViewModel.updateConsumerConfiguration(SessionManager.getretail_storeId(activity!!)
                            ,SessionManager.getOrganizationId(activity!!).toInt(),arguments?.getInt("catagoryId")!!,req)
                    } else {
                        // When offline, the reorder stays on screen only and is not sent anywhere.
                        // A later drag sends the full order again, so that update includes this
                        // move as well.
                        Toast.makeText(requireActivity(), R.string.err_internet, Toast.LENGTH_SHORT).show()
                    }
                }


                return false
            }


        }

        // Drag and swipe handling apply only to the configuration list, not to the brand or budget
        // grids.
        val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        itemTouchHelper.attachToRecyclerView(mView.homeViewList)       


        return mView
    }

    /**
     * Binds brand entries to the item_appbrand rows. Its data list is its own; addNotification
     * replaces the list's contents and redraws every row.
     */
    private class NotificationAdapter(private val data: ArrayList<BrandDatum> = arrayListOf(), private val itemClick: (BrandDatum) -> Unit) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        fun addNotification(offerData: List<BrandDatum>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_appbrand), itemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(data[position])
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class ViewHolder(v: View, private val itemClick: (BrandDatum) -> Unit) : RecyclerView.ViewHolder(v) {
            /**
             * Binding only loads the brand image; the stored click handler is not attached to the
             * row.
             */
            fun bindHistory(offers: BrandDatum) {


                // Shows the placeholder drawable while the brand image loads.
                Glide.with(itemView.ctx)
                    .load(offers.image)
                    .placeholder(R.drawable.placeholder)

                    .into(itemView.producticons)


            }
        }
    }

    /**
     * Binds budget ranges to the item_budget rows. addProduct replaces the list's contents and
     * redraws every row, in the same way as the brand adapter.
     */
    private class BudgetAdapter(private val data: ArrayList<BudgetDatum> = arrayListOf(), private val itemClick: (BudgetDatum) -> Unit) : RecyclerView.Adapter<BudgetAdapter.ViewHolder>() {

        fun addProduct(offerData: List<BudgetDatum>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_budget), itemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(data[position])
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class ViewHolder(v: View, private val itemClick: (BudgetDatum) -> Unit) : RecyclerView.ViewHolder(v) {
            fun bindHistory(offers: BudgetDatum) {

                // An upper bound above 25000 is shown as "ABOVE" instead of a price. For example,
                // 30000 shows "ABOVE", while 25000 and 20000 show "₹25000" and "₹20000".
                if (offers.lessthanvalue.toInt() > 25000)
                    with(itemView) {
                        txtUpperPrice.text = "ABOVE"

                    }
                else
                    with(itemView) {
                        txtUpperPrice.text = "₹" + offers.lessthanvalue.toInt()

                    }


                // A lower bound under 5000 is shown as "BELOW". For example, 0 shows "BELOW" and
                // 5000 shows "₹5000". The two ends are decided separately, so one row can show
                // both words.
                if (offers.greaterthanvalue.toInt() < 5000) {
                    with(itemView) {
                        txtlowerPrice.text = "BELOW"

                    }
                } else {
                    with(itemView) {
                        txtlowerPrice.text = "₹" + offers.greaterthanvalue.toInt()

                    }
                }
            }
        }
    }
    

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shows the string resource as a short toast. This needs the fragment to be attached to an
     * activity.
     */
    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_SHORT).show()
    }
    /**
     * Toggles the view's progress bar. This needs the fragment's view to exist and to contain a
     * ProgressBar with id progress; otherwise the assertions throw.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            view!!.findViewById<ProgressBar>(R.id.progress)!!.show()
        } else {
            view!!.findViewById<ProgressBar>(R.id.progress)!!.gone()
        }
    }
    /**
     * Returns 0 because the layout is inflated directly in onCreateView.
     */
    override fun getLayout(): Int {
        return 0
    }

    override fun getMenu(): Int {
        return 0
    }
}
