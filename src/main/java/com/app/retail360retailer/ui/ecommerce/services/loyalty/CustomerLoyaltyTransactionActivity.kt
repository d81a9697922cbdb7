/*
 * Lists one customer's loyalty wallet transactions. bindViews attaches the view model, the title,
 * the response observer and an empty adapter. After that, onStart asks the view model for the
 * transactions of the "UserId" extra within the session's organization. A successful, non-empty
 * response replaces the adapter's rows, while an empty one only shows a toast. Each row shows
 * redemptions as debits and everything else as credits, and tapping a row that has a nonzero
 * transactionId opens LoyaltyOrderViewActivity with the customer from the launching intent.
 */
package com.app.retail360retailer.ui.ecommerce.services.loyalty

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.loyalty.transaction.WalletDatum
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.utils.SessionManager
import kotlinx.android.synthetic.main.common_list.*
import kotlinx.android.synthetic.main.item_transaction.view.*
import org.jetbrains.anko.startActivity

class CustomerLoyaltyTransactionActivity : BaseViewModelActivity<EcommerceViewModel>() {
    private var isDataLoading: Boolean = false
    private var allCustomers = arrayListOf<CustomerList.Customer>()
    private var allCustomersAttribute = CustomerList.CustomerListAttribute()

    private var store: String = ""

    /**
     * Shows the progress view while a load is in flight and hides it otherwise.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            commonListProgress.show()
        } else {
            commonListProgress.gone()
        }
    }

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }


    override fun getMenu(): Int {
        return 0
    }

    /**
     * mViewModel is assigned first because the observer registered below reads from it.
     */
    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        back.setOnClickListener { onBackPressed() }
        toolbar_app_icon.text =
                "Loyalty Transaction History" + "\n" + intent.getStringExtra("Name")
        // Only a response whose status is "success" is handled, and any other status or a null
        // response is ignored without feedback. An empty walletData list leaves the earlier rows
        // in place.
        mViewModel.loyalityTransactionresponse.observe(this, Observer { data ->
            if (data?.attributes?.status == "success") {

                if (data?.responseList!!.walletData.isNotEmpty()) {
                    getAdapter().addData(data?.responseList!!.walletData)
                } else {
                    Toast.makeText(this, "No transaction found", Toast.LENGTH_SHORT).show()
                }
            }
        })
        commonList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@CustomerLoyaltyTransactionActivity)
            // The list starts empty and fills when the response arrives. The click lambda is empty
            // because row taps are handled in the view holder. The "Customer" parcelable extra is
            // required, and the !! throws if it is missing.
            adapter = CustomerListAdapter(arrayListOf(), intent.getParcelableExtra<CustomerList.Customer>("Customer")!!) {

            }
        }
    }

    /**
     * The cast holds because bindViews installs a CustomerListAdapter.
     */
    private fun getAdapter() = commonList.adapter as CustomerListAdapter


    override fun onStart() {
        super.onStart()
        // This runs each time the screen becomes visible, so the request repeats, but addData
        // replaces the rows, so repeats do not duplicate them. "UserId" must be a numeric string
        // for toInt to succeed.
        if (hasConnection()) {
            mViewModel.loyalityTransaction(intent.getStringExtra("UserId")!!.toInt(), SessionManager.getOrganizationId(this).toInt())
        } else {
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    override fun getLayout(): Int = R.layout.common_list

    /**
     * Holds the wallet rows plus one customer that every row passes on when tapped.
     */
    class CustomerListAdapter(
            private val data: ArrayList<WalletDatum>,
            var customer: CustomerList.Customer,
            private val itemClick: (WalletDatum) -> Unit
    ) : RecyclerView.Adapter<CustomerListAdapter.CustomerListViewHolder>() {

        /**
         * Replaces the rows rather than appending to them, then redraws the whole list.
         */
        fun addData(mData: List<WalletDatum>) {
            data.clear()
            data.addAll(mData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomerListViewHolder =
                CustomerListViewHolder(parent.inflate(R.layout.item_transaction))

        override fun onBindViewHolder(holder: CustomerListViewHolder, position: Int) =
                holder.bindCustomer(data[position], customer)


        override fun getItemCount(): Int = data.size

        class CustomerListViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * For a transactionSource of "redeem" with value 50 and no remarks, the row reads
             * "-50" and "#Redeem". For any other source, such as "bonus" with value 20, it reads
             * "+20" and "#bonus" and is dated as a credit.
             */
            fun bindCustomer(customer: WalletDatum, customer1: CustomerList.Customer) {

                when {

                    customer.transactionSource == "redeem" -> {
                        itemView.price.text = "-" + customer.transactionValue
                        itemView.registrationDate.text = "Redeem on " + customer.lastUpdateTs
                        if (customer.remarks.isNullOrEmpty()){
                            itemView.name.text = "#Redeem"
                        }else {
                            itemView.name.text = "#" + customer.remarks
                        }
                    }

                    else -> {
                        itemView.price.text = "+" + customer.transactionValue
                        itemView.name.text = "#" + customer.transactionSource
                        itemView.registrationDate.text = "Credit on " + customer.lastUpdateTs
                    }
                }

                itemView.setOnClickListener {
                    // Navigation happens only for rows tied to a transaction. The ids are sent as
                    // strings of their integer values, together with the adapter's customer.
                    if (customer.transactionId != null && customer.transactionId != 0) {
                        itemView.context.startActivity<LoyaltyOrderViewActivity>(
                                "userId" to customer.customerId.toInt().toString(),
                                "orderId" to customer.transactionId.toInt().toString(),
                                "Customer" to customer1
                        )
                    }
                }


                }
            }

        }

    }
