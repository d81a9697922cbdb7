/*
 * Shows a dialog listing the products passed in through the arguments. The user ticks products and
 * taps Add to send the ticked product ids to a ProductCallbacks listener. onCreateView builds the
 * list, a select-all checkbox and a name search, and all three share one id list. addData hands
 * checkedId to the adapter, so row checks, select-all and the Add handler read and write the same
 * instance. A search swaps only the adapter's displayed list, and each product's isChecked flag
 * stays on the shared product objects, so ticks survive filtering.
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
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.bumptech.glide.Glide

class CustomProductDialogFragment : androidx.fragment.app.DialogFragment() {
    companion object {
        /**
         * The listener is held only in a field, not in the arguments bundle, so a fragment
         * recreated by the system takes it from its host in onCreate.
         */
        fun newInstance(
            data: List<ProductList.Product>,
            listener: ProductCallbacks
        ): CustomProductDialogFragment {
            val fragment = CustomProductDialogFragment()
            // Only the product list goes into the arguments, under the key "data" that
            // onCreateView reads back with getParcelableArrayList.
            fragment.arguments =
                bundleOf(
                    "data" to data
                )
            fragment.mListener = listener
            return fragment
        }
    }

    /**
     * Product ids gathered by select-all and row checks; the adapter keeps this list as its
     * checked list, and a search passes it again.
     */
    val checkedId : ArrayList<Int> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A listener set by newInstance is kept; otherwise the parent fragment is tried before the
        // activity, and if neither implements ProductCallbacks the field stays null and the
        // adapter setup in onCreateView fails on its non-null assertion.
        if (mListener == null) {
            mListener = parentFragment as? ProductCallbacks ?: activity as? ProductCallbacks
        }
    }

    override fun onResume() {
        super.onResume()
        // Sizes the dialog from the screen each time it resumes: a 1080 x 1920 pixel screen gives
        // 972 x 1574, since 0.82 x 1920 = 1574.4 is truncated by toInt; the !! throws if the
        // fragment has no context.
        val displayWidth: Int = context?.resources?.displayMetrics?.widthPixels!!
        val width = (displayWidth * 0.9).toInt()
        val displayHeight: Int = context?.resources?.displayMetrics?.heightPixels!!
        val height = (displayHeight * 0.82).toInt()
        // The transparent window background leaves only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.customproduct_list, container, false)
        // Renames the host activity's toolbar, if it has that view, not a view inside the dialog.
        activity?.findViewById<TextView>(R.id._toolbar_primary_title)?.let {
            it.text = "Select Products"
        }
        mView.findViewById<TextView>(R.id.commonTitle).text = "Product List"
        ViewUtils.show(mView.findViewById<CheckBox>(R.id.chkSelect))
        ViewUtils.show(mView.findViewById<TextView>(R.id.addBrand))
        mView.findViewById<TextView>(R.id.addBrand).text = "Add"
        mView.findViewById<TextView>(R.id.addBrand).setOnClickListener {
            // getCheckedUsers returns the same list as checkedId, so ticks from rows and from
            // select-all both count here.
            if ((mView.findViewById<RecyclerView>(R.id.brandList)
                    .adapter as BrandDialogAdapter).getCheckedUsers().isEmpty()
            ) {
                Toast.makeText(
                    requireActivity(),
                    "Please select any product",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Passes product ids, not product objects, and the list handed over is the live
                // checkedId instance.
                mListener?.onProductSelected(
                    (mView.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter).getCheckedUsers()
                )
                dialog?.dismiss()
            }
        }
        mView.findViewById<ImageButton>(R.id.closeBrand).setOnClickListener {
            dialog?.dismiss()
        }
        ViewUtils.show(mView.findViewById<CardView>(R.id.ll_search))
        // Both assertions throw if the fragment was created without newInstance's "data" argument.
        val products = arguments!!.getParcelableArrayList<ProductList.Product>("data")!!
        // Marks or unmarks every product, including ones hidden by the current search, following
        // the select-all checkbox, and keeps each id at most once.
        mView.findViewById<CheckBox>(R.id.chkSelect).setOnClickListener { view ->
            val selectAll = (view as CheckBox).isChecked
            products.forEach { product ->
                product.isChecked = selectAll
                checkedId.remove(product.productId)
                if (selectAll) checkedId.add(product.productId)
            }
            (mView.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter).notifyDataSetChanged()
        }
        // Passing checkedId through addData makes it the adapter's checkedList, the shared
        // instance the Add and select-all handlers depend on.
        mView.findViewById<RecyclerView>(R.id.brandList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context!!)
            // The row-click lambda ignores the product it receives, so selection changes go only
            // through each row's checkbox.
            adapter = BrandDialogAdapter(mListener!!, products) {
                ArrayList<Int>()
            }.also { it.addData(products, checkedId) }
        }
        mView.findViewById<EditText>(R.id.etItemSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // An empty query restores the full product list.
                if (editable == null || editable.isEmpty())
                    (mView.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter).addData(
                        products, checkedId
                    )
                else {
                    val query = editable.toString()
                    val filteredList = ArrayList<ProductList.Product>()
                    // Keeps products whose name contains the query, ignoring case, so "tea"
                    // matches "Green Tea"; the filtered list holds the same product objects, so
                    // their isChecked flags carry over.
                    products.forEach { product ->
                        if (product.product_name.contains(query, true))
                            filteredList.add(product)
                    }
                    (mView.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter).addData(
                        filteredList, checkedId
                    )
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
        return mView
    }

    private lateinit var mView: View
    private var mListener: ProductCallbacks? = null

    /**
     * Must run after onCreateView, since mView is lateinit and reading it earlier throws.
     */
    fun updateProgress(isLoading: Boolean) {
        if (isLoading)
            ViewUtils.show(mView.findViewById<ProgressBar>(R.id.commonDialogProgress))
        else ViewUtils.gone(mView.findViewById<ProgressBar>(R.id.commonDialogProgress))
    }

    /**
     * Binds each product to a row with an image, a name and a checkbox, and records checkbox
     * changes both in checkedList and on the product's isChecked flag.
     */
    class BrandDialogAdapter(
        var  mlistner: ProductCallbacks,
        private var data: ArrayList<ProductList.Product>,
        private val itemClick: (ProductList.Product) -> Unit
    ) :
        RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {
        /**
         * Replaces the shown list and the checked list together and redraws every row; leaving out
         * checkedList starts a new empty list, which drops the link to the fragment's checkedId.
         */
        fun addData(
            mData: ArrayList<ProductList.Product>,
            checkedList: ArrayList<Int> = ArrayList()
        ) {
            data = mData
            this.checkedList = checkedList
            notifyDataSetChanged()
        }

        private var checkedList: ArrayList<Int> = ArrayList()

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(product: ProductList.Product, mlistner: ProductCallbacks) {
                // A null image is passed to Glide as an empty string, and the placeholder drawable
                // shows while loading.
                Glide.with(ViewUtils.getCtx(itemView))
                    .load(product.image ?: "")
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.brandImage))
                itemView.findViewById<TextView>(R.id.brandName).text = product.product_name
                ViewUtils.show(itemView.findViewById<CheckBox>(R.id.chkproduct))
            }

        }
        fun getCheckedUsers() = checkedList
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            return BrandDialogViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
            )
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position], mlistner)
            // position is captured when the row is bound, so a click acts on the product that was
            // bound at that position.
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }

            holder.itemView.findViewById<CheckBox>(R.id.chkproduct).setOnClickListener {
                // Runs after the click has already toggled the box, so isChecked holds the new
                // state.
                if (holder.itemView.findViewById<CheckBox>(R.id.chkproduct).isChecked) {
                    data[position].isChecked = true
                    checkedList.add(data[position].productId)
                } else {
                    checkedList.remove(data[position].productId)
                    data[position].isChecked = false
                }

            }
            // Set after the listener is attached; setting isChecked in code does not fire a click
            // listener, so a recycled row shows the bound product's flag without touching
            // checkedList.
            holder.itemView.findViewById<CheckBox>(R.id.chkproduct).isChecked = data[position].isChecked
        }

        override fun getItemCount() = data.size
    }
}
