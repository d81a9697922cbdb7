/*
 * Shows a product list passed in as arguments, with a select-all box, a search filter and a
 * checkbox on each row, and reports every selection change to a ProductCallbacks listener. The
 * fragment's checkedId list is handed to the adapter on each addData call, so both hold the same
 * list and row clicks and select-all change it together. Checked state is kept on the product
 * objects, and filtering reuses those objects, so ticks survive a search. newInstance must be used
 * to build the fragment, because onCreateView reads the "data" argument unchecked.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseFragment
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.products.data.ProductList
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.fragment_common_list.view.*
import kotlinx.android.synthetic.main.item_brand.view.*

class ProductListFragment : BaseFragment() {
    private lateinit var mView: View
    // Ids of the selected products, shared with the adapter as its checkedList.
    val checkedId = ArrayList<Int>()
    override fun getLayout(): Int {
        return 0
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A fragment recreated by the system takes its listener from its parent fragment or
        // activity when either implements ProductCallbacks.
        if (mListener == null) {
            mListener = parentFragment as? ProductCallbacks ?: activity as? ProductCallbacks
        }
        mView = inflater.inflate(R.layout.fragment_common_list, container, false)

        activity?.let {
            // The activity's title view is optional, so the text is set only when findViewById
            // finds one.
            it.findViewById<TextView>(R.id.title).also { tv ->
                tv?.text =
                    "Select Products"
            }

        }

        mView.commonTitle.text = "Product List"
        ViewUtils.show(mView.chkSelect)
        mView.closeBrand.setOnClickListener {}

        ViewUtils.show(mView.ll_search)
        ViewUtils.gone(mView.ll_header)

        // Reads back the list that newInstance stored under "data".
        val products = arguments!!.getParcelableArrayList<ProductList.Product>("data")!!
        if (products.size == 0) {
            ViewUtils.show(mView.commonEmptyMsg)
            mView.commonEmptyMsg.text = "No new products found"
        }

        // Select-all marks every product and adds each id that is not already listed. The
        // listener gets only the first product together with the whole id list.
        mView.chkSelect.setOnClickListener {
            for (prod in products) {
                prod.isChecked = true
                if (!checkedId.contains(prod.productId)) checkedId.add(prod.productId)
            }
            if (products.isNotEmpty()) {
                mListener?.onProductSelected(products.get(0), checkedId)
            }

            (mView.brandList.adapter as BrandDialogAdapter).notifyDataSetChanged()
        }

        mView.brandList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context!!)
            // The row-click lambda is not used for selection: selection goes through each row's
            // checkbox and mListener.
            adapter = BrandDialogAdapter(mListener!!, products) {
                ArrayList<Int>()
            }
            (adapter as BrandDialogAdapter).addData(products, checkedId)
        }

        // Filtering keeps products whose name contains the typed text, ignoring case, so "tea"
        // keeps both "Green Tea" and "Teabags". Cleared text restores the full list.
        mView.etItemSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    val newList = s.toString()
                    // Holds the same product instances as products, so isChecked set while
                    // filtering also shows in the full list.
                    val newProductList = ArrayList<ProductList.Product>()

                    products.forEach {
                        if (it.product_name.contains(newList, true)) {
                            newProductList.add(it)
                        }
                    }

                    mView.brandList.adapter.let {
                        val adapter = (it as ProductListFragment.BrandDialogAdapter)
                        adapter.addData(newProductList, checkedId)
                    }
                } else {
                    mView.brandList.adapter.let {
                        val adapter = (it as ProductListFragment.BrandDialogAdapter)
                        adapter.addData(products, checkedId)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        return mView
    }

    // Uses mView, so it may be called only after onCreateView has run.
    fun updateProgress(isLoading: Boolean) {
        isLoading.let {
            if (it) {
                ViewUtils.show(mView.commonDialogProgress)
            } else {
                ViewUtils.gone(mView.commonDialogProgress)
            }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    // Binds products to rows and keeps checkedList in step with each row's checkbox.
    class BrandDialogAdapter(
        var mlistner: ProductCallbacks,
        private var data: ArrayList<ProductList.Product>,
        private val itemClick: (ProductList.Product) -> Unit
    ) :
        RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {
        private var checkedList = arrayListOf<Int>()
        /**
         * Replaces the rows and the selection list, then redraws every row. The fragment passes
         * its own checkedId here, so the adapter does not get a copy.
         */
        fun addData(
            mData: ArrayList<ProductList.Product>,
            checkedList: ArrayList<Int> = arrayListOf()
        ) {
            data = mData
            this.checkedList = checkedList
            notifyDataSetChanged()
        }

        /**
         * Returns the live selection list, not a copy.
         */
        fun getCheckedUsers(): ArrayList<Int> {
            return checkedList
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BrandDialogViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
            )

        /**
         * Listeners are set on every bind, so each one uses the position of the row's current
         * binding.
         */
        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position], mlistner)
            holder.itemView.setOnClickListener { itemClick(data[position]) }
            // Runs only on a user click. A tick adds the product's id and an untick removes it,
            // and either way the listener gets the product and the whole list.
            holder.itemView.chkproduct.setOnClickListener {
                if (holder.itemView.chkproduct.isChecked) {
                    data[position].isChecked = true
                    checkedList.add(data[position].productId)
                    mlistner.onProductSelected(data[position], checkedList)
                } else {
                    checkedList.remove(data[position].productId)
                    data[position].isChecked = false
                    mlistner.onProductSelected(data[position], checkedList)

                }

            }
            // Restores the tick from the product, because recycled views still carry the state of
            // their previous row.
            holder.itemView.chkproduct.isChecked = data[position].isChecked

        }

        override fun getItemCount() = data.size

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            fun bindBrand(product: ProductList.Product, mlistner: ProductCallbacks) {
                itemView.let { v ->
                    Glide.with(ViewUtils.getCtx(v))
                        .load(product.image ?: "")
                        .placeholder(R.drawable.placeholder)
                        .into(v.brandImage)
                    v.brandName.text = product.product_name
                    ViewUtils.show(v.chkproduct)
                }
            }
        }
    }

    companion object {
        fun newInstance(
            data: List<ProductList.Product>,
            listener: ProductCallbacks
        ): ProductListFragment {
            // The listener is set on the instance, not put into the arguments, so a recreated
            // fragment gets it again from its parent or activity in onCreateView.
            return ProductListFragment()
                .apply {
                    arguments = bundleOf("data" to data)
                    mListener = listener
                }
        }
    }

    // Set by newInstance or looked up in onCreateView. Later calls use it with safe calls (?.),
    // except the adapter, which needs it to be non-null.
    private var mListener: ProductCallbacks? = null

}
