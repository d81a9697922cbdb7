/*
 * Shows the organization's cities as a three-column grid and, when one is tapped, opens the
 * retailer store screen for it and closes this screen. In bindViews the observer is registered,
 * the cities are requested if a connection exists, and the adapter is attached. The observer
 * filters each successful response and hands the result to the adapter, which loads the city image
 * and name into each row. The intent extras "Change" and "EmployeeID" travel through the adapter
 * into each row's click.
 */
package com.app.retail360retailer.ui.ecommerce.services.employee

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.Location.GetLocationResponse
import com.app.retail360retailer.api.ecommerce.data.Location.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.services.RetailerStoreActivity
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_city.*
import kotlinx.android.synthetic.main.item_city.view.*

import org.jetbrains.anko.startActivity

class CitySelectionActivity:BaseViewModelActivity<EcommerceViewModel>() {

    /**
     * Runs on every city response. Only a "success" status replaces the list; any other response
     * leaves the grid as it was.
     */
    private val mCityListObserver = Observer<GetLocationResponse> {
        if (it?.attributes != null && it.attributes?.status == "success") {
            val data = arrayListOf<ResponseList?>()
            data.clear()
            // Cities explicitly marked as having no retailer store are left out
            for (item in it.responseList!!) {
            // Example: entries with is_retailer_store null, 1 and 0 give a list of the first two.
            if(item?.is_retailer_store == null || item?.is_retailer_store != 0)
               { data.add(item) }
            }
            adapter.addNotification(data)
        }
    }

    override fun getThemeType(): ThemeType
       = ThemeType.NO_ACTION_BAR

    override fun getLayout(): Int
       = R.layout.activity_city

    override fun getMenu(): Int
       = 0

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // Removing first means a second bindViews call still leaves exactly one registration of
        // this observer.
        mViewModel?.getCityResponse?.run {
            removeObserver(mCityListObserver)
            observe(this@CitySelectionActivity, mCityListObserver)
        }

        if (hasConnection()) {
            // The organization id stored in the session decides which cities are returned.
            mViewModel?.getCity(SessionManager.getOrganizationId(this@CitySelectionActivity))
        }
        else{
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
        rv_notification.setHasFixedSize(true)
        // Three cells per row, so seven cities fill two full rows and one cell of a third.
        rv_notification.layoutManager = GridLayoutManager(this, 3)
        // Both extras are unwrapped with !!, so the launching intent must supply "Change" and
        // "EmployeeID".
        rv_notification.adapter = NotificationAdapter(intent.getStringExtra("Change")!!,intent.getStringExtra("EmployeeID")!!,this) {


        }
    }


    /**
     * Reads the adapter back from the RecyclerView on each access, so it works only after
     * bindViews has attached it.
     */
    private val adapter: NotificationAdapter
        get() = rv_notification.adapter as NotificationAdapter


    /**
     * The base class calls this with the loading state, and the progress view's visibility follows
     * it.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) progress.show() else progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this@CitySelectionActivity, messageResId, Toast.LENGTH_SHORT).show()
    }

    private class NotificationAdapter(var change:String,var employeeId:String,var activity:Activity,private val data: ArrayList<ResponseList> = ArrayList(), private val itemClick: (ResponseList) -> Unit
    ) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        /**
         * Replaces the whole list rather than appending, then redraws every row.
         */
        fun addNotification(offerData: List<ResponseList?>){
            data.clear()
            data.addAll(offerData as List<ResponseList>)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_city), itemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(data[position],change,employeeId,activity)
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(v: View, private val itemClick: (ResponseList) -> Unit) : RecyclerView.ViewHolder(v) {

            fun bindHistory(offers: ResponseList,change: String,employeeId: String,activity: Activity) = with(itemView) {
                Glide.with(itemView.getCtx()).load(offers.image).into(itemView.cityImage)

                itemView.txtName.text=offers.city
                // Repeats the observer's rule, so a row whose is_retailer_store is 0 is hidden
                // instead of clickable.
                if (offers.is_retailer_store == null || offers.is_retailer_store != 0){
                    show()
                    alpha =1f
                    setOnClickListener {
                        // The store id goes out as a string under "LocationId", next to the
                        // pass-through change and employeeId values.
                        itemView.getCtx().startActivity<RetailerStoreActivity>("LocationId" to offers.retailer_store_id!!.toString(),"change" to change,"employeeId" to employeeId)
                        // Finishing here means going back from the store screen skips this city
                        // list.
                        activity.finish()
                    }
                }else gone()
            }
        }
    }
}
