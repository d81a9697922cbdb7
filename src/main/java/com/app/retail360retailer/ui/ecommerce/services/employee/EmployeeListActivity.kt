/*
 * Shows the organization's employees in a list and lets head-office logins add or change them.
 * bindViews creates the view model, observes its employee list response and attaches the adapter.
 * onStart then requests the list again each time the screen becomes visible, and the answer comes
 * back through the observer. A successful response replaces the adapter's rows; any other outcome
 * shows a toast. The add and change controls are shown, and row taps act, only when the session's
 * head-office flag is "1".
 */
package com.app.retail360retailer.ui.ecommerce.services.employee

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.employee.GetEmployeeList
import com.app.retail360retailer.api.ecommerce.data.employee.Response
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.ResponseList
import com.app.retail360retailer.utils.SessionManager

import kotlinx.android.synthetic.main.activityemployeelist.*
import kotlinx.android.synthetic.main.item_protectionpluscustomer.view.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class EmployeeListActivity : BaseViewModelActivity<EcommerceViewModel>() {
    fun String.isEmail(): Boolean {

        return Patterns.EMAIL_ADDRESS.matcher(this).matches()

    }
    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR
    /**
     * A response counts as successful only when it and its attributes are non-null and the status
     * is exactly "success". A null response, null attributes or any other status only shows a
     * toast, and the rows already shown stay as they are.
     */
    private val mEmployeeListObserver = Observer<GetEmployeeList> {
        val attributes = it?.attributes
        if (it != null && attributes != null && attributes.status == "success") {
            adapter.addNotification(it!!.responseList)
        } else {
            toast("No employee found")
        }

    }

    var responseList: ArrayList<ResponseList> = arrayListOf()
    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel?.employeeListResponse?.observe(this, mEmployeeListObserver)
        with(customerList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@EmployeeListActivity)
            adapter = CustomerAdapter {
            }
        }
        back.setOnClickListener {
            onBackPressed()
        }
        // Only the exact string "1" shows the add controls; null or any other value hides them.
        if (SessionManager.getIs_head_office_login(this) == "1") {
            addClaim.show()
            bottomAppBar.show()
        } else {
            addClaim.gone()
            bottomAppBar.gone()
        }
        // Passes "Change" as "0" and EmployeeID as "0", while a row's change button passes
        // "Change" as "1" and that row's employee ID.
        addClaim.setOnClickListener {
            startActivity<CitySelectionActivity>(
                "Change" to "0",
                "EmployeeID" to "0"
            )
        }
    }

    /**
     * Casts on every access and throws TypeCastException if the list has no CustomerAdapter, so it
     * must not be used before bindViews attaches one.
     */
    private val adapter: CustomerAdapter
        get() = customerList.adapter as? CustomerAdapter
            ?: throw TypeCastException("null cannot be cast to non-null type com.app.retail360retailer.ui.ecommerce.services.employee.EmployeeListActivity.CustomerAdapter")

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so returning from the add or change screens fetches the list
        // again. Without a connection, no request is made and the old rows remain.
        if (hasConnection()) {
            mViewModel?.getEmployeeList(
                SessionManager.getOrganizationId(
                    this
                )
            )

        }else{
            toast(R.string.err_internet)
        }
    }


    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            progress.show()
        } else {
            progress.gone()
        }
    }

    override fun showMessage(@StringRes messageResId: Int) {
        toast(messageResId)
    }

    override fun getMenu(): Int = 0
    override fun getLayout(): Int = R.layout.activityemployeelist
    private class CustomerAdapter(
        private val data: ArrayList<Response> = arrayListOf(),
        private val itemClick: (Response) -> Unit
    ) : RecyclerView.Adapter<CustomerAdapter.ViewHolder>() {

        /**
         * Replaces the whole list rather than appending to it; an empty input clears every row.
         * notifyDataSetChanged redraws all rows because no finer change is tracked.
         */
        fun addNotification(offerData: List<Response>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(parent.inflate(R.layout.item_protectionpluscustomer), itemClick)


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val offers = data[position]
            holder.bindHistory(offers)
        }
        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View, private val itemClick: (Response) -> Unit) :
            RecyclerView.ViewHolder(v) {

            /**
             * The validity view is reused to show the store address, city and store phone on three
             * lines, and the email view is hidden. Listeners are set again on each bind, so a
             * recycled holder acts on its current employee.
             */
            fun bindHistory(offers: Response) = with(itemView) {
                name.text = offers.name
                change.show()
                mobileNo.text ="Phone: "+offers.phoneno

                email.gone()
                validity.text ="Store: "+offers.reatilerStoreAddress +"\n"+offers.reatilerCity+"\n"+offers.reatilerStorePhoneno


                setOnClickListener {
                    // The !! throws if the session returns null for the head-office flag. Any
                    // value other than "1" makes the tap do nothing.
                    if (SessionManager.getIs_head_office_login(itemView.context)!! == "1")
                        context.startActivity<AddEmployeeActivity>("employeedtls" to offers)
                }
                // Visibility is set on every bind because recycled views keep the state of the row
                // they last showed.
                if (SessionManager.getIs_head_office_login(itemView.context)!! == "1")
                    change.show()
                else
                    change.gone()
                change.setOnClickListener {
                    context.startActivity<CitySelectionActivity>(
                        "Change" to "1",
                        "EmployeeID" to offers.employeeId.toInt().toString()
                    )
                }
            }
        }
    }
}
