/*
 * Shows a paged list of one store's customers and starts from the store id passed in the intent.
 * The first page of ten is requested every time the activity starts. The filter button starts a
 * chain of view-model responses: picking a city asks for that city's stores, and picking a store
 * clears the list and asks for its first page. Each customer-list response adds its rows to
 * allCustomers and hands the whole list to the adapter. Its attributes carry the next-page link
 * that the scroll listener parses to request more pages.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import org.jetbrains.anko.internals.AnkoInternals

class CustomerListByStoreActivity : BaseViewModelActivity<EcommerceViewModel>() {
    /**
     * Looks the RecyclerView up on every access and casts its adapter, so it only works after
     * bindViews has set the CustomerListAdapter.
     */
    private val adapter: CustomerListAdapter
        get() = findViewById<RecyclerView>(R.id.customerList)!!.adapter as CustomerListAdapter
    /**
     * Set to true only by loadMoreItems before it asks for a page, and cleared by every
     * customer-list response, so a second page request is not sent while one is pending.
     */
    var isDataLoading = false
    /**
     * Holds every page fetched for the current store, in order. It is cleared before each
     * first-page request so that a new store or a restart does not mix with old rows.
     */
    var allCustomers = arrayListOf<CustomerList.Customer>()
    var allCustomersAttribute= CustomerList.CustomerListAttribute()
    /**
     * Store id sent with every customer request. It starts from the "store" extra and is replaced
     * when a store is picked in the dialog.
     */
    var store=""
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            findViewById<ProgressBar>(R.id.commonListProgress)!!.show()
        else
            findViewById<ProgressBar>(R.id.commonListProgress)!!.gone()
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        findViewById<CheckBox>(R.id.selectAll)!!.gone()
        // The !! throws if the launching intent has no "store" extra.
        store=intent.getStringExtra("store")!!
        findViewById<ImageButton>(R.id.back)!!.setOnClickListener { onBackPressed() }
        // Each stores response opens a store picker. A null response only shows a toast.
        mViewModel.getRetailerDtlsByLocIdResponse.observe(this, Observer {
            if (it != null) {
                StoreDialogFragment.newInstance(it.store, object : StoreDialogCallback {
                    override fun onStoreSelected(store: RetailerStore.Store) {
                        // Later scroll pages also use this id, because loadMoreItems reads the
                        // same field.
                        this@CustomerListByStoreActivity.store = store.retailer_store_store_id.toString()
                            findViewById<EditText>(R.id.etSearch)!!.setText(
                                store.address.substringBefore(",") + "'s Customers"
                            )
                        // Without this clear, page one of the new store would be appended after
                        // the previous store's rows.
                        allCustomers.clear()
                        mViewModel.getCustomerListByStore(
                            this@CustomerListByStoreActivity.store, SessionManager.getOrganizationId(
                            this@CustomerListByStoreActivity
                        ),"1","10","0")
                    }
                }).show(supportFragmentManager, "store")

            } else
                Toast.makeText(this, "Failed to load stores", Toast.LENGTH_SHORT).show()

        })
        mViewModel.getCitiesResponse.observe(this, Observer {
            // Only a non-empty city list opens the dialog. A null or empty response is ignored
            // without any message.
            if (it?.city.isNullOrEmpty().not()) {
                CityDialogFragment.newInstance(it!!.city, object : CityDialogCallback {
                    override fun onCitySelected(city: GetCities.City) {
                        mViewModel.getRetailerDtlsByLocationId(
                            SessionManager.getOrganizationId(
                                this@CustomerListByStoreActivity
                            ), city.retailer_store_id.toString()
                        )
                    }
                }).show(supportFragmentManager, "city")
            }
        })
        // The same handler serves first pages and later pages, so both kinds of response end in a
        // full adapter refresh from allCustomers.
        mViewModel.getCustomerListByStoreResponse.observe(this, Observer {
            if (it?.attributes == null || it.customers.isNullOrEmpty()) {
                // An empty or missing response replaces the paging attributes with blank values
                // and keeps showing the rows already in allCustomers.
                isDataLoading = false
                allCustomersAttribute = CustomerList.CustomerListAttribute("","",0,"")
                // Passing allCustomers again keeps earlier pages on screen when a later page comes
                // back empty. The no-data text shows only if nothing has been loaded at all.
                adapter.addData(allCustomers)
                if (allCustomers.isEmpty()) findViewById<TextView>(R.id.noDataFound)!!.show()
                findViewById<CheckBox>(R.id.selectAll)!!.gone()
            }else {
                findViewById<TextView>(R.id.noDataFound)!!.gone()
                isDataLoading = false
                allCustomersAttribute = it.attributes
                // Rows are appended, and then the full accumulated list replaces the adapter's
                // copy.
                allCustomers.addAll(it.customers)
                adapter.addData(allCustomers)
            }
        })
        findViewById<EditText>(R.id.etSearch)!!.setText(intent.getStringExtra("name")+"'s Customers")
        findViewById<EditText>(R.id.etSearch)!!.isEnabled=false
        findViewById<ImageButton>(R.id.sendNotification)!!.visibility=View.INVISIBLE
        // Fixed size, a vertical linear layout, and an adapter that starts empty until the first
        // response fills it.
        findViewById<RecyclerView>(R.id.customerList)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@CustomerListByStoreActivity)
            adapter =
                CustomerListAdapter(arrayListOf()) {
                    onCustomerClick(it)
                }
            addOnScrollListener(object : PaginationScrollListener(LinearLayoutManager(this@CustomerListByStoreActivity)) {
                override fun loadMoreItems() {
                    if (isDataLoading.not()) {
                        // next!! throws if the link is null. An empty link means there are no more
                        // pages, so nothing is requested.
                        if (allCustomersAttribute.next!!.length>0) {
                            // Paging parameters are read from the next-page link
                            val start=allCustomersAttribute.next!!.substringAfter("?start=").substringBefore("&limit")
                            // Example: for a next link ending in "?start=10&limit=10&page=2" the
                            // three values are "10", "10" and "2". If a marker is missing,
                            // substringAfter returns the whole link.
                            val limit=allCustomersAttribute.next!!.substringAfter("&limit=").substringBefore("&page")
                            val page=allCustomersAttribute.next!!.substringAfter("&page=")
                            isDataLoading = true
                            // The arguments go in the order page, limit, start, the same order as
                            // the first-page call "1","10","0".
                            mViewModel.getCustomerListByStore(
                                store, SessionManager.getOrganizationId(
                                    this@CustomerListByStoreActivity
                                ),page,limit,start)
                        }
                    }
                }
            })
        }
        // Starts the city, then store, then customer selection chain handled by the observers
        // above.
        findViewById<ImageButton>(R.id.filterCustomerList)!!.setOnClickListener {
            mViewModel.getCities(SessionManager.getOrganizationId(this@CustomerListByStoreActivity))
        }
    }

    /**
     * Passes the tapped customer as the "data" extra to the detail screen.
     */
    private fun onCustomerClick(it: CustomerList.Customer) {
        AnkoInternals.internalStartActivity(
            this, CustomerDetailViewActivity::class.java, arrayOf("data" to it)
        )
    }

    /**
     * onStart runs each time the activity becomes visible again, for example after returning from
     * the detail screen. It discards the loaded pages and fetches page one for the current store,
     * which may be one picked from the dialog.
     */
    override fun onStart() {
        super.onStart()
        if (hasConnection()) {
            allCustomers.clear()
            mViewModel.getCustomerListByStore(
                store, SessionManager.getOrganizationId(
                    this
                ),"1","10","0"
            )
        } else
            showMessage(R.string.err_internet)
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun getLayout(): Int {
        return R.layout.activity_customer_list
    }

    override fun getMenu(): Int {
        return 0
    }

    /**
     * Keeps its own list, separate from the activity's allCustomers, and fills it only through
     * addData.
     */
    class CustomerListAdapter(
        private val data: ArrayList<CustomerList.Customer>,
        private val itemClick: (CustomerList.Customer) -> Unit
    ) :
        RecyclerView.Adapter<CustomerListAdapter.CustomerListViewHolder>() {
        /**
         * Replaces the whole contents and rebinds every row instead of inserting only the new
         * page.
         */
        fun addData(mData: List<CustomerList.Customer>) {
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }

        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindCustomer(customer: CustomerList.Customer) {
                Glide.with(itemView.context).load(customer.profileImage).error(R.drawable.iaccount)
                    .placeholder(R.drawable.iaccount).into(itemView.findViewById<CircleImageView>(R.id.customerImage)!!)
                itemView.findViewById<TextView>(R.id.name)!!.text = customer.name
                itemView.findViewById<TextView>(R.id.phoneno)!!.text = customer.phoneNo
               // The amount is hidden when purchase_cost is null, so a recycled row does not keep
               // the previous customer's amount.
               if(customer.purchase_cost!=null) {
                itemView.findViewById<TextView>(R.id.purchaseValue)!!.text = "Purchase Amount: ₹"+customer.purchase_cost
                itemView.findViewById<TextView>(R.id.purchaseValue)!!.show()
               }
                else
                   itemView.findViewById<TextView>(R.id.purchaseValue)!!.gone()
                // Parses the timestamp with the pattern yyyy-MM-dd'T'HH:mm:ss and shows it as
                // 12-hour time followed by day, short month name and year.
                itemView.findViewById<TextView>(R.id.registrationDate)!!.text = "Joined On: "+customer.registrationDate.toDate("yyyy-MM-dd'T'HH:mm:ss")
                    .toPattern("hh:mm a dd MMM yyyy")
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
            return CustomerListViewHolder(
                parent.inflate(
                    R.layout.item_customer
                )
            )
        }

        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            holder.bindCustomer(data[position])
            // The click reads data[position] with the position captured when the row was bound.
            holder.itemView.setOnClickListener {
                itemClick.invoke(data[position])
            }
            // The row checkbox is always hidden, matching the selectAll box that bindViews hides.
            holder.itemView.findViewById<CheckBox>(R.id.chkboxCustomer)!!.gone()
        }


        override fun getItemCount(): Int {
            return data.size
        }

    }
}
