/*
 * Shows a store's customers in a dialog, loads more as the user scrolls, and passes the tapped
 * customer to a callback. onCreate gets the view model. bindDialog sets up three LiveData
 * observers, the list and a scroll listener. onStart clears the list and asks for the first page.
 * Each customer response is added to allCustomers, and the whole list is pushed to the adapter.
 * The scroll listener takes the next page's parameters from the attributes of the last response,
 * and isDataLoading stops requests from overlapping. The city and store observers chain picker
 * dialogs: picking a city fetches its stores, and picking a store records its id and relabels the
 * search field.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore
import com.app.retail360retailer.ui.ecommerce.services.customer.PaginationScrollListener
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView

class CustomerListByStoreDialog : BaseViewModelDialogFragment<EcommerceViewModel>() {
    /**
     * requireView throws if this runs while the fragment has no view, so progress updates must
     * arrive only while the view exists.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(requireView().findViewById(R.id.commonListProgress))
        } else {
            ViewUtils.gone(requireView().findViewById(R.id.commonListProgress))
        }
    }

    /**
     * Set only by newInstance; a dialog built another way leaves it null, and clicks then reach no
     * one.
     */
    private var mListener: CustomerCallback? = null
    /**
     * Holds every page loaded since the last clear, so the adapter can be refilled with the full
     * list after each page.
     */
    var allCustomers = arrayListOf<CustomerList.Customer>()
    /**
     * Attributes of the last response; its next link holds the paging parameters, and an empty
     * next stops further loading.
     */
    var allCustomersAttribute: CustomerList.CustomerListAttribute =
        CustomerList.CustomerListAttribute()
    /**
     * True from the moment a page request is sent until a non-empty response arrives.
     */
    var isDataLoading: Boolean = false
    var store = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Sizes the window to 90% by 82% of the screen; for example, 1080 by 2000 pixels gives 972
        // by 1640.
        val width = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()
        // A transparent window background lets only the layout's own drawing show around the list.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }


    override fun bindDialog(mView: View) {
        mainView = mView
        ViewUtils.gone(mView.findViewById(R.id.selectAll))
        mView.findViewById<ImageButton>(R.id.back).setOnClickListener {
            dismiss()
        }
        // Opens the store picker for the chosen city's stores, or shows a toast when the response
        // is null.
        mViewModel.getRetailerDtlsByLocIdResponse.observe(this, Observer {
            if (it != null) {
                StoreDialogFragment.newInstance(
                    it.store,
                    object : StoreDialogCallback {
                        override fun onStoreSelected(store: RetailerStore.Store) {
                            this@CustomerListByStoreDialog.store =
                                store.retailer_store_store_id.toString()
                            mView.findViewById<EditText>(R.id.etSearch).setText(
                                store.address.substringBefore(",") + "'s Customers"
                            )
                            // Emptying the list here makes the next response start a fresh list
                            // instead of adding to the previous store's customers.
                            allCustomers.clear()

                        }
                    }).show(activity?.supportFragmentManager!!, "store")
            } else {
                Toast.makeText(requireActivity(), "Failed to load stores", Toast.LENGTH_SHORT)
                    .show()
            }
        })

        mViewModel.getCitiesResponse.observe(this, Observer {
            // The city picker opens only when the response has a non-empty city list; otherwise
            // nothing is shown.
            if (!it?.city.isNullOrEmpty()) {
                CityDialogFragment.newInstance(it!!.city!!, object : CityDialogCallback {
                    override fun onCitySelected(city: GetCities.City) {
                        mViewModel.getRetailerDtlsByLocationId(
                            SessionManager.getOrganizationId(activity!!),
                            city.retailer_store_id.toString()
                        )
                    }
                }).show(activity?.supportFragmentManager!!, "city")
            }
        })

        mViewModel.getCustomerListByStoreResponse.observe(this, Observer {
            // A page counts only if it has attributes and at least one customer; anything else is
            // shown as "no data".
            if (it?.attributes != null && !it.customers.isNullOrEmpty()) {
                ViewUtils.gone(requireView().findViewById(R.id.noDataFound))
                isDataLoading = false
                allCustomersAttribute = it.attributes!!
                allCustomers.addAll(it.customers!!)
                // addData clears and refills the adapter, so passing the whole list, not just the
                // new page, keeps earlier pages on screen.
                getAdapter().addData(allCustomers)
            } else {
                // An empty next makes the check in loadMoreItems fail, so scrolling requests
                // nothing more after an empty result.
                allCustomersAttribute = CustomerList.CustomerListAttribute("", "", 0, "")
                getAdapter().addData(arrayListOf())
                ViewUtils.show(mView.findViewById(R.id.noDataFound))
                ViewUtils.gone(mView.findViewById(R.id.selectAll))
            }
        })
        // The search field is cleared and disabled here; it serves only as a read-only title,
        // filled in when a store is picked.
        mView.findViewById<EditText>(R.id.etSearch).setText("")
        mView.findViewById<EditText>(R.id.etSearch).isEnabled = false
        // INVISIBLE, unlike gone, hides the button but keeps its space in the layout.
        mView.findViewById<ImageButton>(R.id.sendNotification).visibility = View.INVISIBLE

        with(mView.findViewById<RecyclerView>(R.id.customerList)) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity!!)
            // A tap sends the customer to the listener and then closes the dialog, so only one
            // customer can be picked.
            adapter = CustomerListAdapter(arrayListOf()) {
                onCustomerClick(it)
                dismiss()
            }
            addOnScrollListener(object :
                PaginationScrollListener(LinearLayoutManager(activity!!)) {
                override fun loadMoreItems() {
                    if (!isDataLoading && allCustomersAttribute.next!!.isNotEmpty()) {
                        // Paging parameters are taken from the "next" link of the last response
                        val mSTART =
                            this@CustomerListByStoreDialog.allCustomersAttribute.next!!.substringAfter(
                                "?start="
                            )
                                .substringBefore("&limit")
                        // For a next link ending "?start=10&limit=10&page=2" the values are "10",
                        // "10" and "2"; page is everything after "&page=", so it must be the last
                        // parameter.
                        val mLIMIT =
                            this@CustomerListByStoreDialog.allCustomersAttribute.next!!.substringAfter(
                                "&limit="
                            )
                                .substringBefore("&page")
                        val mPAGE =
                            this@CustomerListByStoreDialog.allCustomersAttribute.next!!.substringAfter(
                                "&page="
                            )

                        // Set before the request so that more scroll callbacks do not send the
                        // same page again; the observer clears it when a page arrives.
                        isDataLoading = true
                        mViewModel.getCustomerListByStore(
                            SessionManager.getretail_storeId(activity!!).toString(),
                            SessionManager.getOrganizationId(activity!!),
                            mPAGE,
                            mLIMIT,
                            mSTART
                        )
                    }
                }
            })
        }
        ViewUtils.gone(mView.findViewById(R.id.filterCustomerList))
    }

    /**
     * With no listener set, the click only closes the dialog.
     */
    private fun onCustomerClick(it: CustomerList.Customer) {
        mListener?.onCustomerSelected(it)
    }


    /**
     * Reads the adapter from the view, so it needs the view to exist and the adapter set in
     * bindDialog.
     */
    private fun getAdapter(): CustomerListAdapter {
        return requireView().findViewById<RecyclerView>(R.id.customerList).adapter as CustomerListAdapter
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back to the dialog clears the list and reloads from page
        // "1", limit "10", start "0".
        if (activity!!.hasConnection()) {
            allCustomers.clear()
            mViewModel.getCustomerListByStore(
                SessionManager.getretail_storeId(activity!!).toString(),
                SessionManager.getOrganizationId(activity!!),
                "1", "10", "0"
            )
        } else {
            Toast.makeText(requireActivity(), R.string.err_internet, Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getLayout(): Int =
        R.layout.activity_customer_list

    class CustomerListAdapter(
        private val data: ArrayList<CustomerList.Customer>,
        private val itemClick: (CustomerList.Customer) -> Unit
    ) : RecyclerView.Adapter<CustomerListAdapter.CustomerListViewHolder>() {
        /**
         * Replaces the whole content instead of appending, so callers must pass the full list they
         * want shown.
         */
        fun addData(mData: List<CustomerList.Customer>) {
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CustomerListAdapter.CustomerListViewHolder =
            CustomerListAdapter.CustomerListViewHolder(
                ViewUtils.inflate(parent, R.layout.item_customer)
            )

        override fun onBindViewHolder(
            holder: CustomerListAdapter.CustomerListViewHolder,
            position: Int
        ) {
            val item = data[position]
            holder.bindCustomer(item)
            // The item is looked up when the click happens, using the position bound to this
            // holder.
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
            // The checkbox in the shared item layout is hidden because this list allows only one
            // choice.
            ViewUtils.gone(holder.itemView.findViewById(R.id.chkboxCustomer))
        }

        override fun getItemCount(): Int =
            data.size

        class CustomerListViewHolder(v: View) :
            RecyclerView.ViewHolder(v) {
            fun bindCustomer(customer: CustomerList.Customer) {
                with(itemView) {
                    Glide.with(ViewUtils.getCtx(itemView))
                        .load(customer.profileImage)
                        .error(R.drawable.iaccount)
                        .placeholder(R.drawable.iaccount)
                        .into(findViewById<CircleImageView>(R.id.customerImage))
                    findViewById<TextView>(R.id.name).text = customer.name
                    findViewById<TextView>(R.id.phoneno).text = customer.phoneNo
                    // The purchase line is hidden when the customer has no purchase cost.
                    if (customer.purchase_cost != null) {
                        findViewById<TextView>(R.id.purchaseValue).text =
                            "Purchase Amount: ₹" + customer.purchase_cost
                    } else {
                        ViewUtils.gone(findViewById(R.id.purchaseValue))
                    }
                    // Turns the "yyyy-MM-dd'T'HH:mm:ss" timestamp into 12-hour time followed by
                    // day, short month name and year.
                    findViewById<TextView>(R.id.registrationDate).text =
                        "Joined On: " + ViewUtils.toDate(
                            customer.registrationDate,
                            "yyyy-MM-dd'T'HH:mm:ss"
                        ).toPattern("hh:mm a dd MMM yyyy")
                }
            }
        }
    }

    companion object {
        private const val COLORS = "com.app.retail360retailer.ui.ecommerce.dialog:ColorDialogFragment::COLORS"
        /**
         * The only place mListener is set; callers must use this factory so that picks reach them.
         */
        fun newInstance(listener: CustomerCallback): CustomerListByStoreDialog {
            val fragment = CustomerListByStoreDialog()
            fragment.mListener = listener
            return fragment
        }
    }

    private var mainView: View? = null
}
