/*
 * Lets the user look up a customer by email and shows the result as a list row. The search button
 * validates the input and checks connectivity, then asks the view model to fetch. The view model's
 * LiveData delivers the answer to an observer, which rebuilds a one-item list and passes it to the
 * adapter. Tapping a row opens the request list screen for that customer. bindViews must run
 * first, because it creates the view model, registers the observer and installs the adapter that
 * the observer later reads back.
 */
package com.app.retail360retailer.ui.mobileprotectionplus

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.mobileprotectionplus.data.ProtectionPlusViewModel
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.GetCustomerDetails
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.ResponseList
import kotlinx.android.synthetic.main.activitycustomersearch.*
import kotlinx.android.synthetic.main.item_protectionpluscustomer.view.*
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class SearchCustomerActivity : BaseViewModelActivity<ProtectionPlusViewModel>() {
    override fun getLayout(): Int
       = R.layout.activitycustomersearch
    override fun getMenu(): Int
       = 0
    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR

    fun isEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    override fun bindViews(savedInstanceState: Bundle?) {

        // The view model is assigned before observing, because the next line uses a safe call and
        // would skip registering the observer if it were still null.
        mViewModel = ViewModelProviders.of(this).get(ProtectionPlusViewModel::class.java)
        mViewModel?.customerEmailResponse?.observe(this, mCustomerEmailObserver)
        customerList.setHasFixedSize(true)
        customerList.layoutManager = LinearLayoutManager(this)
        // The adapter is installed here because the adapter getter below casts it back. The empty
        // lambda fills the required click parameter, but each row sets its own click listener in
        // bindHistory.
        customerList.adapter = CustomerAdapter() {


        }

        back.setOnClickListener {
            onBackPressed()

        }

        bt_search.setOnClickListener {
            // The length check uses the raw text, so input that is only spaces passes it, and
            // isEmail then rejects the trimmed empty string.
            if (etSearch.text.length > 0 && isEmail(etSearch.text.toString().trim())) {
                if (hasConnection(this)) {
                    (mViewModel as? ProtectionPlusViewModel)?.getCustomersbyEmail(etSearch.text.toString().trim())

                } else {
                    this.toast(R.string.err_internet)
                }
            } else {
                this.toast("Enter valid email")
            }
        }


    }

    /**
     * Holds at most one entry, because the observer clears it before adding the single
     * responseList.
     */
    var responseList: ArrayList<ResponseList> = ArrayList()
    private val mCustomerEmailObserver = Observer<GetCustomerDetails?> {

        var statuss=it?.attributes?.status
        // Calling equals on a null status returns false, so a null response or missing attributes
        // also ends in the "No customer found" toast.
        if (statuss.equals("success")) {

            responseList.clear()
            it?.responseList?.let { it1 -> responseList.add(it1) }

            // A success status without an email id counts as no result.
            if (it?.responseList?.uEmailId != null) {

                adapter.addNotification(responseList)

            } else
            {
                Toast.makeText(this,"No customer found",Toast.LENGTH_SHORT).show()

            }
        } else
        {
            Toast.makeText(this,"No customer found",Toast.LENGTH_SHORT).show()

        }

    }

    /**
     * Casts on every access, so it is only usable after bindViews has set a CustomerAdapter.
     */
    private val adapter get() = customerList.adapter as CustomerAdapter

    override fun onStart() {
        super.onStart()
    }

    override fun isProcessing(isLoading: Boolean) {

        if (isLoading) progress.show()
        else progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        toast(messageResId)
    }


    private class CustomerAdapter(
        private val data: ArrayList<ResponseList> = ArrayList(),
        private val itemClick: (ResponseList) -> Unit
    ) : RecyclerView.Adapter<CustomerAdapter.ViewHolder>() {
        /**
         * Replaces every row with the given list rather than appending, then redraws the whole
         * list.
         */
        fun addNotification(offerData: ArrayList<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_protectionpluscustomer), itemClick)
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val postions = data[position]
            holder.bindHistory(postions)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class ViewHolder(v: View, private val itemClick: (ResponseList) -> Unit) :
            RecyclerView.ViewHolder(v) {
            fun bindHistory(offers: ResponseList) = with(itemView) {
                name.text = offers.uName
                mobileNo.text = "Phone: " + offers.uMobile
                email.text = "Email: " + offers.uEmailId
                validity.text = "Validity: " + offers.protectionDate + " - " + offers.validUpto
                // Starts RequestListActivity with the customer id converted to a string under the
                // key "UserId". A null u_id throws when the row is tapped, not when it is bound.
                setOnClickListener { v -> itemView.ctx.startActivity<RequestListActivity>("UserId" to offers.u_id!!.toString()) }
            }
        }

    }

}
