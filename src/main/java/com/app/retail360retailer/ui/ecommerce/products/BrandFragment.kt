/*
 * Shows a searchable list of brands handed in through the fragment arguments, and reports the
 * tapped brand together with a category id. newInstance packs the category id and brand list into
 * the arguments bundle and keeps the listener on the instance. onCreateView reads both values
 * back, builds the adapter and wires up the search box. Each search edit builds a new filtered
 * list from the full brand list and swaps it into the adapter through addData, so the full list
 * itself is not changed by filtering.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList
import com.bumptech.glide.Glide
import com.zoho.livechat.android.ui.fragments.BaseFragment

class BrandFragment : BaseFragment() {
    /**
     * Set only by newInstance; selection falls back to the parent fragment or activity when this
     * is null.
     */
    private var mListener: BrandCallbackss? = null

    companion object {
        private const val CATEGORY_ID = "categoryId"
        private const val BRAND_LIST = "brandList"

        /**
         * Elements are stored with bundleOf and read back with getParcelableArrayList, so the
         * brand type has to be Parcelable for the round trip to work.
         */
        fun newInstance(
            categoryId: String,
            brandList: ArrayList<BrandWithCategoryList.BrandWithCategory>,
            listener: BrandCallbackss
        ): BrandFragment = BrandFragment().apply {
            arguments = bundleOf(
                CATEGORY_ID to categoryId,
                BRAND_LIST to brandList
            )
            // The listener lives only in this instance and is not in the arguments bundle, so a
            // fragment recreated by the system reports selections to its parent fragment or
            // activity when either implements BrandCallbackss.
            this.mListener = listener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_common_list, container, false)
        // Writes to the host activity's toolbar; the safe calls skip it when there is no activity
        // or no such view.
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text = "Select Brand"
        view.findViewById<ImageButton>(R.id.closeBrand).setOnClickListener {
        }
        // The shared list layout is set up for brands here: the search card is shown and the
        // header row is hidden.
        val llsearch = view.findViewById<CardView>(R.id.ll_search)
        ViewUtils.show(llsearch)
        val llheader = view.findViewById<RelativeLayout>(R.id.ll_header)
        ViewUtils.gone(llheader)
        // Both argument keys are read with !!, so this fragment expects to be created through
        // newInstance.
        val brands: ArrayList<BrandWithCategoryList.BrandWithCategory> =
            arguments?.getParcelableArrayList(BRAND_LIST)!!
        view.findViewById<RecyclerView>(R.id.brandList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context!!)
            // The listener is looked up on each click rather than once, so a listener set later,
            // or a parent attached after recreation, is still found.
            adapter = BrandDialogAdapter(brands, arguments?.getString(CATEGORY_ID)!!) { categoryId, data ->
                (mListener ?: parentFragment as? BrandCallbackss ?: activity as? BrandCallbackss)
                    ?.onBrandSelected(categoryId, data)
            }
        }

        // filter the brand list by name as the search text changes
        view.findViewById<EditText>(R.id.etItemSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Matching is a case-insensitive substring test, so "ad" keeps "Adidas" but drops
                // "Nike". Clearing the box hands the full list back to the adapter.
                if (!s.isNullOrEmpty()) {
                    val filterData= ArrayList<BrandWithCategoryList.BrandWithCategory>()
                    for (data in brands) {
                        if (data.brandName.contains(s.toString(), true))
                            filterData.add(data)
                    }
                    // The adapter is fetched from the RecyclerView again on each edit instead of
                    // being captured once.
                    val adapter = view.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter
                    adapter.addData(filterData)
                } else {
                    val mAdapter = view.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter
                    mAdapter.addData(brands)
                }

            }
        })

        return view

    }

    /**
     * Shows the current list and passes the fixed categoryId plus the tapped brand to itemClick.
     */
    class BrandDialogAdapter(
        private var data: ArrayList<BrandWithCategoryList.BrandWithCategory>,
        val categoryId: String,
        private val itemClick: (String, BrandWithCategoryList.BrandWithCategory) -> Unit
    ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {


        /**
         * Stores the given list reference as-is and redraws every row, because no finer change
         * events are sent.
         */
        fun addData(mData: ArrayList<BrandWithCategoryList.BrandWithCategory>) {
            data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder =
            BrandDialogViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
            )

        /**
         * The click handler reads the list entry at the position it was bound with.
         */
        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            holder.itemView.setOnClickListener {
                itemClick(categoryId, data[position])
            }
        }

        override fun getItemCount(): Int = data.size

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            /**
             * Glide shows the placeholder drawable until the image loads. The category view is
             * reused for sync counts, so counts 5 and 2 show as "Sync Products: 5" over "Unsync
             * Products: 2".
             */
            fun bindBrand(data: BrandWithCategoryList.BrandWithCategory) {
                Glide.with(ViewUtils.getCtx(itemView)).load(data.image).placeholder(R.drawable.placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.brandImage))
                itemView.findViewById<TextView>(R.id.brandName).apply {
                    text = data.brandName
                }
                itemView.findViewById<TextView>(R.id.category).apply {
                    ViewUtils.show(this)
                    text = "Sync Products: ${data.sync_product_count}" + "\nUnsync Products: ${data.unsync_product_count}"
                }
            }
        }


    }

    override fun onNetworkChange(isConnected: Boolean) {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBackPressed(): Boolean {
        return true
    }

}
