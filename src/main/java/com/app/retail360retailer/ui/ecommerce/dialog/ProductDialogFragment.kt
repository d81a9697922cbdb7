/*
 * Shows a product list dialog with a search box and reports the tapped product to a callback.
 * newInstance puts the product list and the dismiss flag into the arguments and keeps the listener
 * in a field. onCreateView reads those arguments, fills the adapter, and connects the search box
 * so that each text change swaps the adapter's list. onResume sizes the dialog window.
 * updateProgress uses mView, so it works only after onCreateView has run.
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
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.ext.ViewUtils.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.bumptech.glide.Glide

class ProductDialogFragment : DialogFragment() {
    private lateinit var mView: View

    /**
     * Set only through newInstance; while it is null, taps still reach the adapter callback but
     * the safe call skips notifying anyone.
     */
    private var mListener: ProductDialogCallback? = null

    companion object {
        fun newInstance(
            data: List<ProductList.Product>,
            listener: ProductDialogCallback,
            dismissItemOnClick: Boolean = true
        ): ProductDialogFragment {
            val pdf = ProductDialogFragment()
            // These keys must match the ones read back in onCreateView: "data" as a parcelable
            // array list and "dismissItemOnClick" as a boolean.
            pdf.arguments = bundleOf(
                "data" to data,
                "dismissItemOnClick" to dismissItemOnClick
            )

            pdf.mListener = listener
            return pdf
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.dialog_common_list, container, false)
        val titleTxt = mView.findViewById<TextView>(R.id.commonTitle)
        titleTxt.text = "Product List"
        //called when the close button is clicked
        mView.findViewById<ImageButton>(R.id.closeBrand).setOnClickListener {
            dialog?.dismiss()
        }

        val llSearch = mView.findViewById<CardView>(R.id.ll_search)
        llSearch.show()

        // This full list is never changed, so each search filters it from the start and clearing
        // the query brings back every product.
        val data = arguments!!.getParcelableArrayList<ProductList.Product>("data")!!
        val rvList = mView.findViewById<RecyclerView>(R.id.brandList)
        rvList.setHasFixedSize(true)
        rvList.layoutManager = LinearLayoutManager(rvList.context!!)
        // The listener hears about the product first; the dialog then closes only if newInstance
        // got dismissItemOnClick as true, which is its default.
        rvList.adapter = BrandDialogAdapter(data) { item: ProductList.Product ->
            mListener?.onProductSelected(item)
            if (arguments!!.getBoolean("dismissItemOnClick")) {
                dialog?.dismiss()
            }
        }
        val etSearch = mView.findViewById<EditText>(R.id.etItemSearch)
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null or empty query hands the adapter the original list instead of filtering
                // it.
                if (s == null || s.isEmpty()) {
                    val rvList = mView.findViewById<RecyclerView>(R.id.brandList)
                    (rvList.adapter as BrandDialogAdapter).addData(data)
                } else {
                    val filterList = arrayListOf<ProductList.Product>()
                    val queryKey = s.toString()
                    data.forEach {
                        it.let {
                            // Matching is a case-insensitive substring test on product_name; for
                            // example, "mil" matches "Milk Powder" and "Semi Milled Rice".
                            if (it.product_name.contains(queryKey, true)) {
                                filterList.add(it)
                            }
                        }
                    }
                    val rvList = mView.findViewById<RecyclerView>(R.id.brandList)
                    (rvList.adapter as BrandDialogAdapter).addData(filterList)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        return mView
    }

    /**
     * Shows the dialog's progress bar while loading and removes it from the layout otherwise;
     * calling it before onCreateView throws, because mView is lateinit.
     */
    fun updateProgress(isLoading: Boolean) {
        if (isLoading) mView.findViewById<ProgressBar>(R.id.commonDialogProgress).show()
        else mView.findViewById<ProgressBar>(R.id.commonDialogProgress).gone()
    }

    class BrandDialogAdapter(
        private var data: ArrayList<ProductList.Product>,
        private val itemClick: (item: ProductList.Product) -> Unit
    ) :
        RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

        /**
         * Replaces the list reference rather than copying it, and redraws every row. The search
         * builds a new list for each query, so the full list passed at construction is never
         * overwritten.
         */
        fun addData(mData: java.util.ArrayList<ProductList.Product>) {
            data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            return BrandDialogViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_brand,
                    parent, false
                )
            )
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // The click listener is reattached on every bind, so a recycled row reports the
            // product it currently shows.
            holder.itemView.setOnClickListener { itemClick(data[position]) }
        }

        override fun getItemCount(): Int = data.size

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(item: ProductList.Product) {
                // A null image URL is passed as an empty string, and the placeholder drawable sits
                // in the image view until a real image is loaded.
                Glide.with(getCtx(itemView))
                    .load(item.image ?: "")
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.brandImage))

                itemView.findViewById<TextView>(R.id.brandName).text = item.product_name
            }
        }
    }


    override fun onResume() {
        super.onResume()
        //sets the height and width constraints for the dialog layout
        val width = (context?.resources?.displayMetrics?.widthPixels!! * 0.90).toInt()
        val height = (context?.resources?.displayMetrics?.heightPixels!! * 0.82).toInt()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }
}
