/*
 * Shows the loyalty customers of one store in a checkable list and lets the user send a
 * notification to the checked ones. bindViews reads the "filter", "type" and "storeId" extras and
 * asks EcommerceViewModel for the list. The observer copies the result into allCustomers and
 * pushes it to CustomerListAdapter. Search, the "All" checkbox and the observer each replace the
 * adapter's rows and its checked-id list through addData, so allCustomers stays the full set while
 * the adapter may show a filtered subset. sendNotificationFunction reads the ids collected by the
 * adapter.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.loyalty.customer.Response
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ui.SendEcommerceCustomerBaseNotificationActivity
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_customer_dashboard_item_view.*
import kotlinx.android.synthetic.main.item_customer.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class CustomerLoyaltyDashboardItemViewActivity :
    BaseViewModelActivity<EcommerceViewModel>(){


    /**
     * Period filter sent to the view model; bindViews replaces it with the "filter" extra, or
     * "today" when that extra is missing.
     */
    private var filter = ""
    /**
     * Full, unfiltered result of the last load. Search filters from it, and an empty query or the
     * "All" checkbox restores it.
     */
    val allCustomers = ArrayList<Response>()
    /**
     * Shared list handed to the adapter as its checked ids after a load or search; the adapter
     * keeps this same instance, so row taps add to and remove from it.
     */
    val emptyIntArray = ArrayList<Int>()



    override fun showMessage(messageResId: Int) {

    }


    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(progress)
        } else {
            ViewUtils.gone(progress)
        }
    }

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }



    override fun getLayout(): Int {
        return R.layout.activity_customer_dashboard_item_view
    }

    override fun getMenu(): Int {
        return 0
    }


    /**
     * mViewModel must exist before observing, and the adapter must be set before the request,
     * because the observer calls getAdapter, which casts customerList.adapter.
     */
    override fun bindViews(savedInstanceState: Bundle?) {

        mViewModel = (
            ViewModelProviders.of(this)
                .get(EcommerceViewModel::class.java)
        )

        mViewModel.loyalityCustomerListresponse.observe(this, Observer {
            if (it != null) {

                // A null responseList counts as 0 and is stored as an empty list, so the screen
                // clears instead of keeping old rows.
                selectAll.text = "All (${it.responseList?.size ?: 0})"
                allCustomers.clear()
                allCustomers.addAll(it.responseList ?: ArrayList())
                getAdapter().addData(allCustomers, emptyIntArray)
            } else {
                selectAll.text = "All (0)"
            }
        })

        filter = intent.getStringExtra("filter") ?: "today"



        customerList.setHasFixedSize(true)
        customerList.layoutManager = LinearLayoutManager(this)
        // "type" is asserted non-null here and again in the request, so a missing extra throws.
        // The adapter starts empty and is filled by addData.
        customerList.adapter = CustomerListAdapter(ArrayList(),intent.getStringExtra("type")!!) { customer ->
            onCustomerClick(customer)
        }


        // Toggling marks or unmarks every customer in allCustomers, not just the rows a search
        // shows, and reloads the full list into the adapter. When checked, three customers give a
        // list of three adminIds; when unchecked, the list is empty.
        selectAll.setOnCheckedChangeListener { compoundButton, b ->

            val checkedList = ArrayList<Int>()
            if (b) {

                allCustomers.forEach {
                    it.checked = true
                    checkedList.add(it.adminId)
                }
            }else{

                allCustomers.forEach {
                    it.checked = false

                }
            }
            getAdapter().addData(allCustomers,checkedList)
        }

        etSearch.addTextChangedListener(CustomerLoyaltySearchWatcher(this))


        back.setOnClickListener { onBackPressed() }
        sendNotification.setOnClickListener { sendNotificationFunction() }


        // "storeId" must be a numeric string, since toInt throws NumberFormatException otherwise.
        // Without a connection nothing is requested and only a toast is shown.
        if (hasConnection(this)) {
            mViewModel.getloyalityCustomerList(
                filter,
                intent.getStringExtra("type")!!,
                intent.getStringExtra("storeId")!!.toInt(),
                SessionManager.getOrganizationId(this).toInt()
            )
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT)
                .show()
        }


    }


    /**
     * Runs on the IO dispatcher. It keeps customers whose name or first address line contains the
     * query ignoring case, or whose phone number contains it as typed; e.g. "ram" matches the name
     * "Ramesh". The result is a new list, so allCustomers is not changed.
     */
    suspend fun searchOnIO(search: String): ArrayList<Response> {
        return withContext(Dispatchers.IO) {
            val filteredSubList = ArrayList<Response>()
            allCustomers.forEach {
                if (it.name.contains(search, true) || it.phoneno.contains(search) || it.addressLine1.contains(
                        search,
                        true
                    )
                ) {
                    filteredSubList.add(it)
                }
            }
            filteredSubList
        }
    }



    /**
     * Copies the row into the CustomerList.Customer passed under the "data" extra to the detail
     * screen, converting purchaseCost to Float.
     */
    private fun onCustomerClick(customer: Response) {
        val customerItem = CustomerList.Customer(
            customer.adminId,
            customer.name,
            customer.dob,
            customer.pincode,
            customer.addressLine1,
            customer.phoneno,
            customer.dateOfCreation,
            customer.profileImage,
            customer.retailerCity,
            customer.retailerAddress,
            customer.exchangeCount,
            customer.enquieryCount,
            customer.purchaseCost.toFloat(),
            customer.loggedinStatus,
            customer.customertype,
            customer.addressLine1,
            customer.addressLine2,
            customer.city,
            customer.country,
            customer.state,
            customer.anniversary,
            customer.wallet
        )
        startActivity<CustomerDetailViewActivity>(
            "data" to customerItem
        )

    }

    /**
     * Holds its own row list; addData clears it and copies the given rows in, so later changes to
     * the caller's list do not alter what is shown.
     */
    class CustomerListAdapter(
        private val data: ArrayList<Response>,
        val type: String,
        private val itemClick: (customer: Response) -> Unit
    ) :
        RecyclerView.Adapter<CustomerListAdapter.CustomerListViewHolder>() {


        private var checkedList = ArrayList<Int>()

        /**
         * The checked-id list is kept as given, not copied, so later row taps change the caller's
         * list.
         */
        fun addData(mData: ArrayList<Response>, checkedId : ArrayList<Int>) {


            data.clear()
            data.addAll(mData)
            checkedList = checkedId
            notifyDataSetChanged()
        }

        fun getCheckedUsers() : ArrayList<Int>{
            return checkedList
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CustomerListViewHolder {
            return CustomerListViewHolder(ViewUtils.inflate(parent, R.layout.item_customer))
        }

        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) {
            val customer = data[position]
            holder.bindCustomer(
                customer,
                type
            )
            holder.itemView.setOnClickListener {
                itemClick.invoke(data[position])
            }

            // An OnClickListener reacts only to user taps, so setting isChecked below on a
            // recycled row does not add or remove ids.
            holder.itemView.chkboxCustomer.setOnClickListener {
                if (holder.itemView.chkboxCustomer.isChecked) {

                    data[position].checked = true
                    checkedList.add(data[position].adminId)
                } else {
                    checkedList.remove(data[position].adminId)
                    data[position].checked = false
                }

            }
            // Restores each box from the row's checked flag, since holders are reused across
            // positions.
            holder.itemView.chkboxCustomer.isChecked = data[position].checked
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindCustomer(
                customer: Response,
                type: String
            ) {

                val view = itemView

                Glide.with(ViewUtils.getCtx(view))
                    .load(customer.profileImage)
                    .error(R.drawable.iaccount)
                    .placeholder(R.drawable.iaccount)
                    .into(view.customerImage)
                view.name.text = customer.name
                view.phoneno.text = customer.phoneno
                if (customer.loggedinStatus == 1) {
                    // The label uses the part of type before the first underscore, e.g. "a_b"
                    // gives "a"; a type without an underscore is used whole.
                    view.loginstatus.text =
                        "Login Status: Yes\nLoyalty Point ${type.split("_")[0]}: ${customer.redeemReason}"
                } else {
                    view.loginstatus.text =
                        "Login Status: No\nLoyalty Point ${type.split("_")[0]}: ${customer.redeemReason}"
                }
                // Rows with no purchase cost hide the amount view instead of showing an empty
                // label.
                if (customer.purchaseCost != null) {


                    view.purchaseValue.text = "Purchase Amount: \u20b9${customer.purchaseCost}"
                } else {
                    ViewUtils.gone(view.purchaseValue)
                }
                view.registrationDate.text = "Joined On: ${customer.dateOfCreation}"
            }
        }
    }



    /**
     * The id list is read once when the dialog opens, so the title count matches the ids sent. The
     * zero check happens only after Send is pressed, and both buttons close the dialog.
     */
    private fun sendNotificationFunction() {
        val mList = getAdapter().getCheckedUsers()
        MaterialDialog(this)
            .title(text = "Send Notification to ${mList.size} customers")
            .positiveButton(text = "Send") {
                if (mList.size == 0){
                    Toast.makeText(this,"At least 1 customer is required to send notification",Toast.LENGTH_SHORT).show()
                }else{
                    startActivity<SendEcommerceCustomerBaseNotificationActivity>(
                        "userIds" to mList
                    )
                }

                it.dismiss()
            }
            .negativeButton(text = "Cancel") {
                it.dismiss()
            }
            .show()
    }

    /**
     * Casts the list's adapter, so this works only after bindViews has set it.
     */
    fun getAdapter() : CustomerListAdapter{
        return customerList.adapter as CustomerListAdapter
    }


}
