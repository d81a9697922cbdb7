/*
 * Shows a dialog listing RAM options passed in through the fragment arguments, lets the user
 * filter them by text, and reports the chosen entry to a callback. newInstance puts the list in
 * the arguments bundle and attaches the listener. If no listener was attached, onCreate falls back
 * to the parent fragment or the activity when either implements RAMCallback. bindDialog wires up
 * the close button, the title, the list adapter and the search box. Each text change swaps a
 * filtered list into the adapter, and tapping a row calls onRAMSelected and then dismisses the
 * dialog.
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
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show

class RAMDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>() {

    companion object {
        /**
         * Bundle key under which newInstance stores the list and bindDialog reads it back.
         */
        private const val RAMs =
            "com.app.retail360retailer.ui.ecommerce.dialog.StorageDialogFragment::RAMs"

        fun newInstance(rams: List<ResponseList>, listener: RAMCallback) =
            RAMDialogFragment().apply {
                arguments = bundleOf(RAMs to rams)
                // The listener is kept only in this field, not in the arguments, so onCreate looks
                // it up again whenever it is null.
                mListener = listener
            }
    }

    private var mListener: RAMCallback? = null

    private lateinit var mainView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        if (mListener == null) {
            mListener = parentFragment as? RAMCallback ?: activity as? RAMCallback
        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog window is sized to 90% of screen width and 82% of screen height; on a
        // 1080x2340 screen that gives 972 by 1918 pixels after truncation.
        val width = (context?.resources?.displayMetrics?.widthPixels!! * 0.90).toInt()
        val height = (context?.resources?.displayMetrics?.heightPixels!! * 0.82).toInt()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            // Uses the view saved in bindDialog, so it must not be called before bindDialog has
            // run.
            mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).show()
        } else {
            mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).gone()
        }
    }

    override fun bindDialog(mView: View) {
        mainView = mView

        mView.findViewById<ImageButton>(R.id.closeBrand).setOnClickListener {
            dialog?.dismiss()
        }

        mView.findViewById<TextView>(R.id.commonTitle).text = "Select RAM"

        // Both non-null assertions throw if the fragment was created without the list argument
        // that newInstance sets.
        val rams = arguments!!.getParcelableArrayList<ResponseList>(RAMs)!!

        mView.findViewById<RecyclerView>(R.id.brandList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context!!)
            // The adapter starts with the full list; a row tap passes the item on and closes the
            // dialog.
            adapter = RAMDialogAdapter(rams) {
                mListener?.onRAMSelected(it)
                dialog?.dismiss()
            }
        }

        mView.findViewById<CardView>(R.id.ll_search).show()

        mView.findViewById<EditText>(R.id.etItemSearch).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Filtering is a case-insensitive substring match on metaKeyValue, so typing "4g"
                // keeps both "4GB" and "64GB"; empty text restores the unfiltered list.
                if (s != null && s.isNotEmpty()) {
                    val items = ArrayList<ResponseList>()
                    rams.forEach {
                        if (it.metaKeyValue.contains(s.toString(), true)) {
                            items.add(it)
                        }
                    }
                    (mView.findViewById<RecyclerView>(R.id.brandList).adapter as RAMDialogAdapter).addData(
                        items
                    )
                } else {

                    (mView.findViewById<RecyclerView>(R.id.brandList).adapter as RAMDialogAdapter).addData(
                        rams
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun getLayout() = R.layout.dialog_common_list

    override fun showMessage(messageResId: Int) {
    }

    class RAMDialogAdapter(
        private var data: ArrayList<ResponseList>,
        private val itemClick: (ResponseList) -> Unit
    ) : RecyclerView.Adapter<RAMDialogAdapter.BrandDialogViewHolder>() {

        /**
         * Replaces the held list reference instead of copying it, then redraws every row.
         */
        fun addData(mData: ArrayList<ResponseList>) {
            data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_brand, parent, false)
            return BrandDialogViewHolder(view)
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // The listener is reattached on each bind, so a recycled row reports the item at its
            // current position.
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount() = data.size

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            fun bindBrand(color: ResponseList) {

                // The image view is hidden because RAM rows show only their text value.
                itemView.findViewById<ImageView>(R.id.brandImage).gone()
                itemView.findViewById<TextView>(R.id.brandName).text = color.metaKeyValue

            }
        }
    }

}
