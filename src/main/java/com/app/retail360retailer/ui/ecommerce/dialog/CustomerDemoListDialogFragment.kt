/*
 * Shows a customer's demo records in a dialog and lets the user filter them by text. newInstance
 * puts the list into the fragment arguments, and onCreateView reads it back to fill a RecyclerView
 * through BrandDialogAdapter. Each edit of the search box builds a new list from the full original
 * and passes it to the adapter's addData. onResume sizes the dialog window to a fixed share of the
 * screen. Create the fragment through newInstance so that the arguments hold the list.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerDemoResponse.CustomerDemo

class CustomerDemoListDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.dialog_common_list, container, false)
        val closeIv = v.findViewById<ImageButton>(R.id.closeBrand)
        closeIv.setOnClickListener {
            dialog?.dismiss()
        }
        val titleTv = v.findViewById<TextView>(R.id.commonTitle)
        titleTv.text = "Demo Given To Customer"
        // Both non-null assertions throw if the fragment was created without newInstance, since
        // the list is read back under the same key.
        val data = arguments!!.getParcelableArrayList<CustomerDemo>(DEMOS)!!

        val brandListRc = v.findViewById<RecyclerView>(R.id.brandList)

        brandListRc.layoutManager = LinearLayoutManager(brandListRc.context!!)
        brandListRc.adapter = BrandDialogAdapter(data, itemClick = {})

        val searchLayout = v.findViewById<CardView>(R.id.ll_search)

        searchLayout.show()

        val searchEt = v.findViewById<EditText>(R.id.etItemSearch)

        // Filters the list by product name or remarks, case-insensitive
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty query restores the full list. The original data is never changed, so
                // each query filters all items, not the previous result.
                if (s.isNullOrEmpty()) {
                    (v.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter).addData(data)
                } else {
                    val foundData = ArrayList<CustomerDemo>()
                    data.forEach {
                        // The match ignores case, so the query "mix" keeps an item whose product
                        // name is "Mixer" or whose remarks contain "MIXED".
                        if (it.product_name.contains(s.toString(),true) ||
                            it.remarks.contains(s.toString(),true)) {
                            foundData.add(it)
                        }
                    }
                    (v.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter).addData(foundData)

                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })

        return v
    }

    /**
     * Holds a list of demos and renders one row per item. Its list can be swapped out later.
     */
    class BrandDialogAdapter(
        private var data: ArrayList<CustomerDemo>, private val itemClick: (CustomerDemo) -> Unit
    ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {
        /**
         * Replaces the adapter's list reference instead of copying items, then rebinds every row.
         */
        fun addData(mData: ArrayList<CustomerDemo>) {
            data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BrandDialogViewHolder {
            return BrandDialogViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_demo_remarks, parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(
            holder: BrandDialogViewHolder, position: Int
        ) {
            holder.bindBrand(data[position])
            // The listener is set again on each bind and passes the item at the bound position to
            // itemClick.
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Looks up its child views on every bind instead of caching them.
         */
        class BrandDialogViewHolder constructor(v: View) :
            RecyclerView.ViewHolder(v) {
            fun bindBrand(demo: CustomerDemo) {
                itemView.findViewById<TextView>(R.id.productName).text = demo.product_name
                // An empty remarks string shows the "No Remarks" placeholder instead.
                itemView.findViewById<TextView>(R.id.txtRemarks).text = if (demo.remarks.isEmpty()) "No Remarks" else demo.remarks
                // The space between date and time becomes 'T' so the stored timestamp fits the
                // parse pattern. The result is then shown as 12-hour time followed by day, short
                // month and year.
                itemView.findViewById<TextView>(R.id.lastUpdate).text = demo.last_update_ts.replace(" ","T").toDate("yyyy-MM-dd'T'HH:mm:ss").toPattern("hh:mm a dd MMM yyyy")

            }
        }
    }

    override fun onResume() {
        super.onResume()

        // For example, a screen 1080 px wide and 2000 px tall gives a window of 972 by 1640 px.
        val width = (context?.resources?.displayMetrics?.widthPixels!! * 0.90).toInt()
        val height = (context?.resources?.displayMetrics?.heightPixels!! * 0.82).toInt()
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }


    companion object {
        /**
         * The list goes into the arguments Bundle, which the fragment keeps when it is recreated.
         */
        fun newInstance(demos: MutableList<CustomerDemo>) =
            CustomerDemoListDialogFragment().apply {
                arguments = bundleOf(
                    DEMOS to demos
                )
            }

        private const val DEMOS = "dEmOs"

    }

}
