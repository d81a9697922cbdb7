/*
 * Shows the organization's products in a two-column grid inside a dialog, lets the user tick
 * products and filter them by name, and returns the chosen product ids to the parent fragment.
 * newInstance stores the preselected ids in the arguments. onStart requests the list when online,
 * and the observer registered in onActivityCreated copies each response into products, seeds the
 * adapter's checked ids and marks the matching items. getAdapter reads mainView, so bindDialog
 * must have run before any response or click arrives. Submit hands the adapter's checked ids, or
 * the original ids if none are checked, to the parent's AllProductDialogCallback.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.services.offers.data.ProductList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.dialog_product_view.view.*
import kotlinx.android.synthetic.main.item_dialog_product.view.*

class AllProductDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>() {

    override fun getLayout(): Int
       = R.layout.dialog_product_view

    private lateinit var mainView: View

    private var mListener: AllProductDialogCallback? = null

    // Full list from the last response, kept so search and clear-search can refilter without a new
    // request; the adapter holds the same Product objects, so ticks made in the grid also show
    // here.
    private var products = arrayListOf<ProductList.Product>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.getProductIdsAndDetailsResponse.observe(viewLifecycleOwner,
            Observer<ProductList> {
                if (it != null) {
                    // Clearing first makes a repeated response replace the list instead of
                    // appending a second copy.
                    products.clear()
                    products.addAll(it.product)

                    // Set by newInstance; the !! throws if the fragment was created without that
                    // argument.
                    val selectedProductIds = arguments!!.getIntegerArrayList(SELECTED_PRODUCTS)!!
                    // Replaces the checked set with the preselected ids, so ticks made before a
                    // reload are dropped.
                    getAdapter().setCheckedProducts(selectedProductIds)

                    // Mark the previously selected products as checked
                    for (selectedProductId in selectedProductIds) {
                        // Ids with no matching product stay in the checked set but mark no row.
                        for (item in products)
                            if (selectedProductId == item.productId)
                                item.isChecked = true
                    }

                    getAdapter().addData(products)
                } else {
                    Toast.makeText(requireActivity(), "No Product found", Toast.LENGTH_SHORT).show()
                }
            })
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the dialog refetches and resets the selection
        // through the observer.
        if (requireContext().hasConnection())
            mViewModel.getProductIdsAndDetails(
                SessionManager.getOrganizationId(
                    requireContext()
                )
            )
        else
            Toast.makeText(requireActivity(), "No Internet", Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        val width = context?.resources?.displayMetrics?.widthPixels!!
        // For example, a 1080 px wide screen gives 1078.92, truncated to 1078.
        val dialogWindowWidth = (width.times(0.999)).toInt()
        dialog?.window?.setLayout(dialogWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun getAdapter() = mainView.productList.adapter as AllProductAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Any failed cast, including a null parent, becomes a RuntimeException, so the dialog
            // must be shown as a child of a fragment that implements the callback.
            mListener = parentFragment as AllProductDialogCallback
        } catch (e: Exception) {
            throw RuntimeException("$parentFragment must have to implement AllProductDialogCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so later clicks cannot reach a detached parent; every call uses ?.
        mListener = null
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(requireActivity(), messageResId, Toast.LENGTH_SHORT).show()
    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            mainView.productProgress?.show()
        else
            mainView.productProgress?.gone()
    }

    override fun bindDialog(mView: View) {
        mainView = mView

        mainView.closeProductsView?.setOnClickListener {
            mListener?.onCancelFromProductList()
            dialog?.dismiss()
        }

        mainView.submitProducts?.setOnClickListener {

            // Nothing checked: hand back the ids the dialog was opened with
            if (getAdapter().getCheckedProducts().isEmpty()) {
                // The checked set starts as the preselected ids, so it is empty only when the user
                // unticked them all; opened with [3, 7] and fully unticked, this still returns [3,
                // 7].
                mListener?.onProductSelected(arguments!!.getIntegerArrayList(SELECTED_PRODUCTS)!!)

            } else {
                // Passes the adapter's own list, not a copy.
                mListener?.onProductSelected(getAdapter().getCheckedProducts())
            }
            dialog?.dismiss()
        }

        mainView.productList?.apply {
            setHasFixedSize(true)
            val lm = GridLayoutManager(requireContext(), 2)
            layoutManager = lm
            // Starts empty; rows appear when the observer calls addData.
            adapter =
                AllProductAdapter(arrayListOf())
        }

        mView.clearSearch.setOnClickListener {
            mView.etSearch.setText("")
            // Restores the full list; ticks survive because the same Product objects are reused.
            getAdapter().addData(products)
            mView.clearSearch.gone()
        }

        mView.search.setOnClickListener {
            // An empty entry leaves the current list unchanged.
            if (mView.etSearch.getEntry().isEmpty())
                return@setOnClickListener
            doSearch(mView.etSearch.text.toString())
        }
    }

    private fun doSearch(key: String) {
        val tmpList = arrayListOf<ProductList.Product>()
        for (item in products) {
            // Case-insensitive substring match, so "tea" matches "Green Tea".
            if (item.productName.contains(key, true))
                tmpList.add(item)
        }
        getAdapter().addData(tmpList)
        mainView.clearSearch.show()
    }

    class AllProductAdapter(private val data: ArrayList<ProductList.Product>) :
        RecyclerView.Adapter<AllProductAdapter.AllProductViewHolder>() {
        /**
         * Product ids the user has ticked; getCheckedProducts returns this same instance.
         */
        private val checkedList = ArrayList<Int>()

        fun setCheckedProducts(checkedProducts: ArrayList<Int>) {
            checkedList.clear()
            checkedList.addAll(checkedProducts)
        }

        fun getCheckedProducts() = checkedList

        /**
         * Replaces contents in place, so the argument must not be this adapter's own list, or
         * clear would empty it before the copy.
         */
        fun addData(data: ArrayList<ProductList.Product>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllProductAdapter.AllProductViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_product, parent, false)
            return AllProductViewHolder(
                view
            )
        }

        override fun onBindViewHolder(holder: AllProductAdapter.AllProductViewHolder, position: Int) {
            val item = data[position]
            holder.bindProduct(item)
            // A click listener, unlike a checked-change listener, does not fire when isChecked is
            // set below, so binding a recycled row never changes checkedList.
            holder.itemView.chkBoxProducts.setOnClickListener {
                if (holder.itemView.chkBoxProducts.isChecked) {
                    data[position].isChecked = true
                    checkedList.add(data[position].productId)
                } else {
                    checkedList.remove(data[position].productId)
                    data[position].isChecked = false
                }
            }
            // Restored from the item on every bind because recycled rows keep the previous row's
            // checkbox state.
            holder.itemView.chkBoxProducts.isChecked = data[position].isChecked
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class AllProductViewHolder(v: View) :
            RecyclerView.ViewHolder(v) {
            fun bindProduct(product: ProductList.Product) {
                itemView.productName.text = product.productName
                // Glide loads the image asynchronously into the row's image view.
                Glide.with(itemView.context).load(product.image).into(itemView.productImage)
            }
        }
    }

    companion object {
        fun newInstance(selectedProductIds: ArrayList<Int>): AllProductDialogFragment {
            val fragment = AllProductDialogFragment()
            // Read back in the observer and on submit with getIntegerArrayList under the same key.
            fragment.arguments = bundleOf(SELECTED_PRODUCTS to selectedProductIds)
            return fragment
        }

        private const val SELECTED_PRODUCTS = "selectedProductIds"
    }
}
