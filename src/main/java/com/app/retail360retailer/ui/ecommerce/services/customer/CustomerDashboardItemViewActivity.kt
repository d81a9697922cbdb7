/*
 * Shows one store's customers for a dashboard filter, lets the user search and tick customers, and
 * forwards the ticked ids to a notification screen. bindViews attaches an observer to the view
 * model's LiveData, then requests the list using the intent extras. Each response replaces
 * allCustomers, which is the source for both search and select-all. The adapter keeps its own
 * checked-id list: select-all replaces it, checkbox taps change it, and sendNotificationFunction
 * reads it.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.customer.store.Response
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.SendEcommerceCustomerBaseNotificationActivity
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_customer_dashboard_item_view.*
import kotlinx.android.synthetic.main.item_customer.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class CustomerDashboardItemViewActivity : BaseViewModelActivity<EcommerceViewModel>() {
    /**
     * Holds the filter extra, or "today" when that extra is absent; it is always sent as the first
     * argument of the request.
     */
    private var filter =""
    /**
     * Full list from the latest response. The adapter copies it into its own list, so search
     * results never overwrite it, but the Response objects are shared, so checked flags set in the
     * adapter also show up here.
     */
    val allCustomers = ArrayList<Response>()
    /**
     * This single instance is handed to the adapter as its checked list whenever the list is
     * reloaded without a selection.
     */
    val emptyIntArray = arrayListOf<Int?>()
    override fun isProcessing(isLoading: Boolean) {
        if(isLoading) progress.show() else progress.gone()
    }

    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        // A non-null response with 12 entries shows "All (12)" and reloads the adapter. A null
        // responseList shows "All (0)" and clears the list. A null response only updates the label
        // and leaves the adapter as it was.
        mViewModel.getStaticFilteredCustomerStoreResponse.observe(this, Observer {
            if(it!= null){
                selectAll.text = "All (" + (it.responseList?.size ?:0) +")"

                allCustomers.clear()
                allCustomers.addAll(it.responseList ?: ArrayList())
                adapter.addData(allCustomers, emptyIntArray)
            }else{
                selectAll.text = "All (0)"
            }
        })
        filter = intent.getStringExtra("filter") ?: "today"

        customerList.setHasFixedSize(true)
        customerList.layoutManager = LinearLayoutManager(this)
        // The adapter is created before any request, so the observer and the `adapter` getter can
        // always cast it.
        customerList.adapter = CustomerListAdapter(ArrayList()) { customer ->
            onCustomerClick(customer)
        }

        // Checking marks every customer in allCustomers and collects all their adminIds.
        // Unchecking clears the flags and passes a new empty list. Either way the adapter is
        // reloaded with the full list, which drops any search filter currently shown.
        selectAll.setOnCheckedChangeListener { _, isChecked ->
            var checkedId = arrayListOf<Int?>()
          if(isChecked){
              allCustomers.forEach {
                  it.checked = true
                  checkedId.add(it.adminId)
              }
          }else{
              allCustomers.forEach {
                  it.checked = false
              }
          }
            adapter.addData(allCustomers, checkedId)
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Clearing the search box shows the full list again.
                if (s == null || s.isEmpty())
                    adapter.addData(allCustomers, emptyIntArray)
                else
                    lifecycleScope.launch(Dispatchers.Main) {
                        adapter.addData(searchOnIO(s.toString()), emptyIntArray)
                    }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        back.setOnClickListener { onBackPressed() }
        sendNotification.setOnClickListener {
            sendNotificationFunction()
        }
        // Without a connection, only a toast is shown and no request is sent.
        if(hasConnection())
            // Real dates are sent only when both date extras are non-empty and the filter equals
            // "<start> to <end>", with both dates reformatted from yyyy-MM-dd to dd MMM yyyy.
            // Every other case sends "NA" for both dates.
            if(intent.getStringExtra("startdt")!!.isNotEmpty()&& intent.getStringExtra("enddt")!!.isNotEmpty()){
                // The date range is sent only when the filter label was built from it
                if(intent.getStringExtra("filter") == "${intent.getStringExtra("startdt")!!.toDate("yyyy-MM-dd").toPattern("dd MMM yyyy")} to ${intent.getStringExtra("enddt")!!.toDate("yyyy-MM-dd").toPattern("dd MMM yyyy")}"){
                    mViewModel.GetCustomerListStoreWiseByStaticFilter(
                        filter, intent.getStringExtra("type")!!, intent.getStringExtra("storeId")!!, SessionManager.getOrganizationId(this), intent.getStringExtra("startdt")!!, intent.getStringExtra("enddt")!!)
                }else {
                    mViewModel.GetCustomerListStoreWiseByStaticFilter(
                        filter, intent.getStringExtra("type")!!, intent.getStringExtra("storeId")!!, SessionManager.getOrganizationId(this), "NA", "NA")
                }
            }else{
                mViewModel.GetCustomerListStoreWiseByStaticFilter(
                    filter, intent.getStringExtra("type")!!, intent.getStringExtra("storeId")!!, SessionManager.getOrganizationId(this), "NA", "NA")
            }

        else
            toast(R.string.err_internet)

    }

    /**
     * Keeps a customer if the name or addressLine1 contains the text, ignoring case, or if the
     * phone number contains it with an exact match. Matches keep their original order. Because
     * this reads allCustomers, a search shows only customers from the latest response.
     */
    suspend fun searchOnIO(search: String) = withContext(Dispatchers.IO) {
        val responses = ArrayList<Response>()

        allCustomers.forEach { response ->
            if (response.name.contains(search, ignoreCase = true) ||
                response.phoneno.contains(search) ||
                response.addressLine1.contains(search, ignoreCase = true)
            ) {
                responses.add(response)
            }
        }

        return@withContext responses
    }

    /**
     * Builds a CustomerList.Customer by position from the response. One argument is fixed at 0F,
     * and addressLine1 fills two positions. The result is passed to the detail screen under the
     * key "data".
     */
    private fun onCustomerClick(response: Response) {
        val customer = CustomerList.Customer(response.adminId, response.name, response.dob, response.pincode, response.addressLine1, response.phoneno, response.dateOfCreation,
            response.profileImage, response.retailerCity, response.retailerAddress, response.exchangeCount, response.enquieryCount, 0F, response.loggedinStatus,
            response.customertype, response.addressLine1, response.addressLine2, response.city, response.country,response.state, response.anniversary,
            response.wallet)

        startActivity<CustomerDetailViewActivity>(
            Pair("data", customer)
        )
    }
 /**
  * The ids are read once, when the dialog is built, so the title count matches what Send forwards.
  * If that count is zero, Send shows a toast instead of opening the screen.
  */
 private   fun sendNotificationFunction(){
     val userIds =   adapter.getCheckedUsers()
        MaterialDialog(this).title(text = "Send Notification to "+userIds.size +" customers").positiveButton(text = "Send") {
            if(userIds.size == 0){
                toast("At least 1 customer is required to send notification")
            }else{
                startActivity<SendEcommerceCustomerBaseNotificationActivity>(Pair("userIds", userIds))
            }
            it.dismiss()
        }.negativeButton(text = "Cancel") {
            it.dismiss()
        }.show()
    }
    override fun showMessage(message: Int) {}


    /**
     * Casts on every access; this relies on the adapter set in bindViews.
     */
    val adapter
        get() = customerList.adapter as CustomerListAdapter

    override fun getMenu() = 0

    override fun getLayout() = R.layout.activity_customer_dashboard_item_view

    /**
     * Shows customer rows and owns the checked-id list used for notifications.
     */
    class CustomerListAdapter(
        private val data: ArrayList<Response>,
        private val itemClick: (Response) -> Unit
    ) : RecyclerView.Adapter<CustomerListAdapter.CustomerListViewHolder>() {
        private var checkedList = arrayListOf<Int?>()
        /**
         * checkedId is kept by reference, not copied, so later checkbox taps change the caller's
         * list, such as emptyIntArray.
         */
        fun addData(mData: ArrayList<Response>,checkedId:ArrayList<Int?>) {
            data.clear()
            data.addAll(mData)
            checkedList = checkedId
            notifyDataSetChanged()
        }

        /**
         * Returns the live list, not a copy.
         */
        fun getCheckedUsers(): ArrayList<Int?> = checkedList

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder {
            return CustomerListViewHolder(parent.inflate(R.layout.item_customer))
        }

        /**
         * The listeners capture position at bind time. A click listener is used, so setChecked
         * from code does not fire it; only user taps change the flag and the id list.
         */
        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            holder.bindCustomer(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
            holder.itemView.chkboxCustomer.setOnClickListener {
                if(holder.itemView.chkboxCustomer.isChecked){
                    data[position].checked  = true
                    // A tick adds the adminId and an untick removes its first occurrence, so the
                    // list follows the user's taps.
                    checkedList.add(data[position].adminId)
                }else{
                    checkedList.remove(data[position].adminId)
                    data[position].checked  = false
                }

            }
            // The checkbox is restored from the model's flag, so recycled rows show the right
            // state.
            holder.itemView.chkboxCustomer.setChecked( data[position].checked)

        }

        override fun getItemCount() = data.size

        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Glide shows the account drawable while loading and when the profile image fails to
             * load.
             */
            fun bindCustomer(customer: Response) {
                Glide.with(itemView.context)
                    .load(customer.profileImage)
                    .error(R.drawable.iaccount)
                    .placeholder(R.drawable.iaccount)
                    .into(itemView.customerImage)

                itemView.name.text = customer.name
                itemView.phoneno.text = customer.phoneno
                // A null or non-1 status shows "No".
                if(customer.loggedinStatus?.equals(1) == true) {
                    itemView.loginstatus.text = "Login Status: Yes"
                } else {
                    itemView.loginstatus.text = "Login Status: No"
                }
                // A null cost hides the purchase row instead of showing an empty amount.
                if(customer.purchase_cost != null) {
                    itemView.purchaseValue.text = "Purchase Amount: \u20B9${customer.purchase_cost}"
                } else {
                    itemView.purchaseValue.gone()
                }
                itemView.registrationDate.text = "Joined On: ${customer.dateOfCreation}"


            }
        }
    }
}
