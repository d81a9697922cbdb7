/*
 * Shows one bucket of claim requests in a RecyclerView, taking the list from the "live" fragment
 * argument that newInstance sets. onViewCreated reads the argument, attaches a MatchAdapter and
 * loads the items into it. Each row shows mobile, email, request details and an image, plus a
 * "Change Status" button. The button opens ClaimStatusActivity with the item's next status.
 */
package com.app.retail360retailer.ui.mobileprotectionplus

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseFragment
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.claimrequest.ResponseList
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.common_list.view.*
import kotlinx.android.synthetic.main.item_protectionpluscustomer.view.*
import org.jetbrains.anko.startActivity

class RequestListFragment : BaseFragment() {

    var liveList: ArrayList<ResponseList> = ArrayList()

    override fun getMenu() = 0

    override fun getLayout() = R.layout.common_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the applayout part of the shared common_list layout, which this screen does not
        // use.
        requireView().applayout.gone()

        // The `!!` throws if the fragment was created without the "live" argument, so it must be
        // built through newInstance.
        @Suppress("UNCHECKED_CAST")
        liveList = arguments?.getParcelableArrayList("live")!!

        requireView().commonList.setHasFixedSize(true)
        requireView().commonList.layoutManager = LinearLayoutManager(context)
        requireView().commonList.adapter = MatchAdapter()
        // An empty list leaves the adapter at its default empty data, so no rows appear.
        if (liveList.isNotEmpty()) {
            adapter.addEducation(liveList)
        }
    }

    /**
     * Reads the adapter back from the view, so it only works after onViewCreated has attached one.
     */
    private val adapter: MatchAdapter
        get() = requireView().commonList.adapter as MatchAdapter

    private class MatchAdapter(
        private val data: ArrayList<ResponseList> = ArrayList()

    ) : RecyclerView.Adapter<MatchAdapter.ViewHolder>() {

        /**
         * Replaces the rows rather than appending, then redraws the whole list.
         */
        fun addEducation( newData: ArrayList<ResponseList>) {
            data.clear()
            data.addAll(newData)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ViewHolder(parent.inflate(R.layout.item_protectionpluscustomer))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val offers = data[position]
            holder.bindHistory(offers)
        }

        override fun getItemCount() = data.size

        class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindHistory(offers: ResponseList) {
                itemView.name.gone()
                // The text fields are built by concatenation, so a null field prints as "null".
                itemView.mobileNo.text="Mobile: "+ offers!!.u_mobile
                Glide.with(itemView.ctx).load(offers.imageurl).placeholder(R.drawable.file_document_outline).into(itemView.icon)

                itemView.email.text="Email: "+offers.u_email_id
                itemView.validity.text = "Request Id: "+ offers.reqdtlsId + "\nCreated by: " + offers.username + "\nCreated on: " + offers.lastUpdateTs+"\n\n Comment: "+offers.remarks
                // Completed requests (status 3) have no next status, so their button is hidden.
                if(offers.status_id==3){
                    itemView.status.gone()
                }else{
                    itemView.status.show()
                }
                itemView.status.setTextColor(Color.YELLOW)
                itemView.status.text="Change Status"
                itemView.status.setOnClickListener {
                    // Passes the next status as a string, so status_id 1 gives "2" and 2 gives
                    // "3".
                    itemView.ctx.startActivity<ClaimStatusActivity>("UserId" to offers.userid!!.toString(),
                            "Status" to (offers.status_id!!+1).toString())
                }

            }

        }
    }

    companion object {
        /**
         * Packs the list under "live", the key that onViewCreated reads back.
         */
        fun newInstance(live:List<ResponseList>): RequestListFragment {
            val fragment = RequestListFragment()
            fragment.arguments = bundleOf("live" to live)
            return fragment
        }
    }
}
