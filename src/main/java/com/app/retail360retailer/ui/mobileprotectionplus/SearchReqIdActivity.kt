/*
 * Lets a retailer look up records by request id and list the matches. bindViews attaches an
 * observer to the ViewModel's customerReqIdResponse LiveData, sets up a RecyclerView with a
 * private CustomerAdapter, and makes the search button send the retailer code from SessionManager
 * plus the entered id to getCustomersbyReq. When a result arrives, the observer either replaces
 * the adapter's rows or shows a toast. isProcessing shows or hides the progress bar while the
 * request runs.
 */
package com.app.retail360retailer.ui.mobileprotectionplus

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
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
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.regid.GetCustomerByRegId
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.regid.ResponseList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide

class SearchReqIdActivity : BaseViewModelActivity<ProtectionPlusViewModel>() {
    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    /**
     * Rows change only when status equals "success" exactly (case-sensitive) and the list has at
     * least one entry. Otherwise the toast appears and the rows from any earlier search stay on
     * screen, because nothing clears them here.
     */
    private val mCustomerEmailObserver = Observer<GetCustomerByRegId> { customer ->
        val status = customer?.attributes?.status
        val responseList = customer?.responseList
        if (status == "success" && !responseList.isNullOrEmpty()) {

            getAdapter().addNotification(responseList)
        }
        else{
            Toast.makeText(this@SearchReqIdActivity, "No data found", Toast.LENGTH_SHORT).show()

        }


    }
    var responseList: ArrayList<com.app.retail360retailer.ui.mobileprotectionplus.data.model.ResponseList> = ArrayList()
    override fun getLayout(): Int {
        return R.layout.activitycustomersearch
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        // mViewModel must be set before the next line observes it. Observing with the activity as
        // owner means results reach the observer only while the activity is started.
        mViewModel = ViewModelProviders.of(this).get(ProtectionPlusViewModel::class.java)
        mViewModel.customerReqIdResponse.observe(this, mCustomerEmailObserver)
        findViewById<ImageButton>(R.id.back).setOnClickListener { onBackPressed() }
        // getAdapter later casts this RecyclerView's adapter to CustomerAdapter, so the adapter
        // set here must stay a CustomerAdapter.
        findViewById<RecyclerView>(R.id.customerList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@SearchReqIdActivity)
            // item clicks are not handled on this screen
            adapter = CustomerAdapter {
            }
        }
        findViewById<EditText>(R.id.etSearch).hint = "Enter Request Id"
        findViewById<ImageButton>(R.id.bt_search).setOnClickListener {
            // Text made only of spaces passes this check. It is trimmed only when sent, so "  "
            // goes to the ViewModel as an empty id.
            if (findViewById<EditText>(R.id.etSearch).text.isNotEmpty().or(findViewById<EditText>(R.id.etSearch).text.length > 0)) {

                // The request is made only when there is a connection; otherwise the err_internet
                // toast is shown and nothing is sent.
                if (hasConnection()) {
                    mViewModel?.getCustomersbyReq(SessionManager.getRetailerCode(this@SearchReqIdActivity), findViewById<EditText>(R.id.etSearch).text.toString().trim())
                } else {
                    Toast.makeText(this@SearchReqIdActivity, R.string.err_internet, Toast.LENGTH_SHORT).show()

                }

            } else {
                Toast.makeText(this@SearchReqIdActivity, "Enter valid request id", Toast.LENGTH_SHORT).show()
            }


        }
    }

    /**
     * Looks the adapter up again on each call rather than keeping a field. The cast throws if
     * another adapter type has been set.
     */
    private fun getAdapter(): CustomerAdapter {
        return findViewById<RecyclerView>(R.id.customerList).adapter as CustomerAdapter
    }

    override fun onStart() {
        super.onStart()
    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            // show and gone toggle visibility. gone also removes the bar from the layout, so
            // nothing is left where it was.
            findViewById<ProgressBar>(R.id.progress).show()
        } else {
            findViewById<ProgressBar>(R.id.progress).gone()
        }
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }

    private class CustomerAdapter(private val data: ArrayList<ResponseList> = arrayListOf(),
                                  private val itemClick: (ResponseList) -> Unit)
        : RecyclerView.Adapter<CustomerAdapter.ViewHolder>() {

        /**
         * Replaces the whole list rather than appending to it. notifyDataSetChanged then redraws
         * every row, so a second search never mixes with the first.
         */
        fun addNotification(offerData: List<ResponseList>) {
            data.clear()
            data.addAll(offerData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            return ViewHolder(parent.inflate(R.layout.item_protectionpluscustomer), itemClick)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindHistory(data[position])
        }



        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * itemClick is stored here, but bindHistory does not invoke it.
         */
        class ViewHolder(v: View, private val itemClick: (ResponseList) -> Unit) : RecyclerView.ViewHolder(v) {

            fun bindHistory(offers: ResponseList) {
                itemView.apply {
                    // Each bind hides the name view and shows the status view, so a recycled row
                    // always ends up in the same state whatever its previous item was.
                    findViewById<TextView>(R.id.name).gone()
                    findViewById<TextView>(R.id.mobileNo).text = "Mobile: " + offers.u_mobile
                    // Glide shows the file_document_outline placeholder until imageurl loads into
                    // the icon view.
                    Glide.with(itemView.ctx)
                            .load(offers.imageurl)
                            .placeholder(R.drawable.file_document_outline)
                            .into(findViewById<ImageView>(R.id.icon))
                    findViewById<TextView>(R.id.email).text = "Email: " + offers.u_email_id
                    // The fields are joined with plain string concatenation, so the text reads
                    // "Created by: A", then "Created on: T", a blank line, then " Comment: R". In
                    // Kotlin a null value in this concatenation prints as "null".
                    findViewById<TextView>(R.id.validity).text = "Created by: " + offers.username +
                            "\nCreated on: " + offers.lastUpdateTs + "\n\n Comment: " + offers.remarks
                    findViewById<TextView>(R.id.status).show()
                    findViewById<TextView>(R.id.status).text = "Status: "+ offers.status_desc
                }
            }
        }
    }
}
