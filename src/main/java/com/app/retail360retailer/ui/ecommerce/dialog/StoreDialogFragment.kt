/*
 * Shows a list of retailer stores by address in a dialog, with a search box that narrows the list
 * as the user types. Tapping a row passes that store to a callback and closes the dialog.
 * newInstance puts the stores into the fragment arguments and sets the listener field.
 * onCreateView reads the list back, builds the adapter and wires the search box. Each search swaps
 * the adapter's whole list through addData.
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
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore
import kotlinx.android.synthetic.main.dialog_common_list.view.*
import kotlinx.android.synthetic.main.item_brand.view.*

class StoreDialogFragment : DialogFragment() {

    // Set only by newInstance and held in a field, not in the arguments; safe calls mean a null
    // listener just skips the callback.
    private var mListener: StoreDialogCallback? = null

    companion object {
        private const val STORES = "mStores"

        fun newInstance(
            stores: List<RetailerStore.Store>,
            listener: StoreDialogCallback
        ): StoreDialogFragment {
            return StoreDialogFragment().apply {
                arguments = bundleOf(STORES to stores)
                mListener = listener
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_common_list, container, false)
        rootView.closeBrand.setOnClickListener { dialog?.dismiss() }
        rootView.commonTitle.text = "Select Store"
        // Requires the arguments that newInstance stores under STORES; this full list stays the
        // source for every search.
        val brands = arguments?.getParcelableArrayList<RetailerStore.Store>(STORES)!!

        rootView.brandList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The click lambda has a Store receiver, so this inside it is the tapped store, not
            // the fragment.
            adapter = BrandDialogAdapter(brands) {
                mListener?.onStoreSelected(this)
                dialog?.dismiss()
            }
        }
        rootView.ll_search.show()
        rootView.etItemSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Filters the stores by address; an empty query shows the full list again.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    val result = ArrayList<RetailerStore.Store>()
                    // The match is a case-insensitive substring test, so the query "main" keeps
                    // "12 Main St". The matches go into a new list, which leaves brands untouched.
                    brands.filterTo(result) {
                        it.address.contains(s.toString(), true)
                    }
                    (rootView.brandList.adapter as BrandDialogAdapter).addData(result)
                } else {
                    (rootView.brandList.adapter as BrandDialogAdapter).addData(brands)
                }
            }
        })
        return rootView
    }

    class BrandDialogAdapter(
        private var data: ArrayList<RetailerStore.Store>,
        private val itemClick: RetailerStore.Store.() -> Unit
    ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

        /**
         * Swaps in the given list reference and redraws every row, so the filtered and full lists
         * can be exchanged freely.
         */
        fun addData(mData: ArrayList<RetailerStore.Store>) {
            data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BrandDialogViewHolder {
            val inflater = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_brand, parent, false)
            return BrandDialogViewHolder(inflater)
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            val category = data[position]
            holder.bindBrand(category)
            // Reads data[position] when the row is tapped, using the position bound here; every
            // addData call rebinds the rows.
            holder.itemView.setOnClickListener { data[position].itemClick() }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(category: RetailerStore.Store) {
                // Hides the shared item_brand row's image and shows the store address in its name
                // field.
                itemView.brandImage.gone()
                itemView.brandName.text = category.address
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Size the dialog to 90% of the screen width and 82% of its height.
        val width = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Sizes the window once it exists: a 1080 × 2340 px screen gives a 972 × 1918 px dialog,
        // because the fraction is truncated by toInt.
        dialog?.window?.setLayout(width, height)
    }
}
