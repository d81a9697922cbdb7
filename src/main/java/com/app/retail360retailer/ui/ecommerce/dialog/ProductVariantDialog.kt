/*
 * Shows the variants of one product in a dialog and passes the tapped variant to a caller-supplied
 * callback. newInstance puts the product id and the dismiss flag into the arguments and keeps the
 * listener in a field. onCreate creates the view model, and bindDialog observes the variant
 * response and installs the list adapter. onStart then asks the view model for the variants, so
 * each non-null response replaces the list shown in the dialog.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide

class ProductVariantDialog : BaseViewModelDialogFragment<EcommerceViewModel>() {

    private var isLoading: Boolean = false
    private var mListener: AdapterCallback? = null
    private var mainView: View? = null
    var products: ArrayList<ResponseList> = ArrayList()
    private val productVariants = ArrayList<ResponseList>()

    /**
     * The progress bar is looked up through view!!, so this must only be called while the dialog's
     * view exists.
     */
    override fun isProcessing(isLoading: Boolean) {
        this.isLoading = isLoading
        if (isLoading) {
            view!!.findViewById<ProgressBar>(R.id.commonDialogProgress).show()
        } else {
            view!!.findViewById<ProgressBar>(R.id.commonDialogProgress).gone()
        }
    }


    companion object {
        /**
         * dismissItemOnClick defaults to true, so unless the caller passes false the dialog closes
         * after a variant is tapped.
         */
        fun newInstance(
            productId: String,
            listener: AdapterCallback,
            dismissItemOnClick: Boolean = true
        ): ProductVariantDialog {
            val dialog = ProductVariantDialog()
            dialog.arguments =
                bundleOf("productId" to productId, "dismissItemOnClick" to dismissItemOnClick)
            dialog.mListener = listener
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

    }

    override fun onResume() {
        super.onResume()
        // Size is taken from the screen on each resume, for example 1080x2340 pixels gives
        // 972x1918, since 1918.8 is truncated by toInt.
        val dialogWidth = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
        val dialogHeight = (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()

        // The transparent window background leaves only the inflated layout visible around the
        // list.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }

    override fun bindDialog(mView: View) {
        mainView = mView
        // Null responses are ignored, so the previous list stays on screen; otherwise the
        // response's items are copied into productVariants.
        mViewModel.productVarientListResponse.observe(this, Observer {
            if (it != null) {
                productVariants.clear()
                productVariants.addAll(it.responseList)
                // The adapter getter casts whatever adapter the RecyclerView holds, which this
                // method installs further down.
                adapter.addData(productVariants)
            }
        })

        (mView.findViewById<TextView>(R.id.commonTitle)).text = "variants  List"
        mView.findViewById<ImageButton>(R.id.closeBrand).setOnClickListener {
            dialog?.dismiss()
        }
        mView.findViewById<CardView>(R.id.ll_search).show()
        mView.findViewById<RecyclerView>(R.id.brandList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The adapter starts empty and gets its items only through addData when the observer
            // fires.
            adapter = ProductVariantAdapter(ArrayList()) {
                mListener?.onCheckStock(it)
                // The listener is notified before any dismiss, and the flag is read from the
                // arguments set in newInstance.
                if (arguments!!.getBoolean("dismissItemOnClick")) dialog?.dismiss()
            }
        }
        mView.findViewById<EditText>(R.id.etItemSearch).gone()
    }

    override fun onStart() {
        super.onStart()
        val activity = activity
        // The request needs the productId argument, so the dialog must be built through
        // newInstance; without a connection only a toast appears, and the request is tried again
        // on the next onStart.
        if (activity!!.hasConnection()) {
            mViewModel.getProductVariants(
                arguments!!.getString("productId")!!,
                SessionManager.getOrganizationId(
                    activity
                )
            )
        } else Toast.makeText(requireActivity(), "No Internet", Toast.LENGTH_SHORT).show()
    }

    override fun getLayout() = R.layout.dialog_common_list

    override fun showMessage(messageResId: Int) {
    }

    /**
     * Each read finds the RecyclerView again through view!!, so it fails if the view has been
     * destroyed.
     */
    val adapter: ProductVariantAdapter
        get() = view!!.findViewById<RecyclerView>(R.id.brandList).adapter as ProductVariantAdapter

    class ProductVariantAdapter(var data: ArrayList<ResponseList>, private val itemClick: (ResponseList) -> Unit) :
        RecyclerView.Adapter<ProductVariantAdapter.BrandDialogViewHolder>() {

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(product: ResponseList) {
                val productImages = product.images
                if (!productImages.isNullOrEmpty())
                    Glide.with(itemView.getCtx())
                        .load(productImages[0])
                        .placeholder(R.drawable.placeholder)
                        .into(itemView.findViewById<ImageView>(R.id.brandImage))

                val productVariants = product.metKeyValue
                // Example: name Phone, storage 64GB, no RAM and color Black give the text "Phone
                // (64GB)", then "RAM: NA" and "Color: Black" on separate lines.
                val colors = if (productVariants.color.isNullOrEmpty()) "Color: NA" else "Color: ${productVariants.color}"

                val rams = if (productVariants.ram.isNullOrEmpty()) "RAM: NA" else "RAM: ${productVariants.ram}"

                val brandName = itemView.findViewById<TextView>(R.id.brandName)
                // Storage takes precedence over weight; without either only the name is shown
                if (!productVariants.storage.isNullOrEmpty()) {
                    brandName.text = "${product.productName} (${productVariants.storage})" + "  \n" +
                            rams + "\n" +
                            colors
                } else if (!productVariants.weight.isNullOrEmpty()) {
                    // In the weight branch the RAM and color parts share one line, joined by a
                    // comma with no space.
                    brandName.text = "${product.productName} (${productVariants.weight})" + "  \n" +
                            rams + "," +
                            colors
                } else {
                    // Without storage or weight, the RAM and color strings built above are not
                    // shown.
                    brandName.text = product.productName
                }
            }
        }

        fun addData(mData: ArrayList<ResponseList>) {
            // Keeps the given list itself instead of copying it, so later changes to the caller's
            // list show up here, then redraws every row.
            data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
            return BrandDialogViewHolder(view)
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // The item is read from data when the row is tapped, using the position from this
            // bind.
            holder.itemView.setOnClickListener { itemClick(data[position]) }
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }
}
