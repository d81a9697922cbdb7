/*
 * Shows a searchable list of ResponseList entries and hands the tapped one to a StorageCallback,
 * then closes. newInstance puts the list in the arguments and sets the listener. onCreate builds
 * the EcommerceViewModel and, if no listener was set, looks for one on the parent fragment or
 * activity. bindDialog reads the list back, wires the close button and row taps, and adds a search
 * box whose text swaps the adapter's data for the matching entries on each change. onResume sizes
 * the dialog window.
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

/**
 * Dialog for selecting a storage from a searchable list
 */
class StorageDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>() {

    private lateinit var mainView: View
    /**
     * Stays null if newInstance was not used and neither the parent fragment nor the activity is a
     * StorageCallback; a tap then only dismisses the dialog.
     */
    private var mListener: StorageCallback? = null

    companion object {
        /**
         * Bundle key that newInstance writes the list under and bindDialog reads it back from.
         */
        private const val STORAGE = "com.app.retail360retailer.ui.ecommerce.dialog.StorageDialogFragment::STORAGE"

        /**
         * The listener is held only as a field, not in the arguments, so a fragment recreated by
         * the system takes it from the parent fragment or activity when either is a StorageCallback.
         */
        fun newInstance(storage: List<ResponseList>, listener: StorageCallback): StorageDialogFragment {
            return StorageDialogFragment().apply {
                arguments = bundleOf(STORAGE to storage)
                mListener = listener
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // Only runs when newInstance did not set a listener, for example after the system
        // recreates the fragment.
        if (mListener == null) {
            mListener = parentFragment as? StorageCallback ?: activity as? StorageCallback
        }
    }

    override fun onResume() {
        super.onResume()
        // Takes 90% of the screen width and 82% of its height, so a 1080 by 2000 pixel screen
        // gives 972 by 1640. The !! throws if the fragment has no context.
        val width = (context?.resources?.displayMetrics?.widthPixels!! * 0.90).toInt()
        val height = (context?.resources?.displayMetrics?.heightPixels!! * 0.82).toInt()
        // Replaces the window's default background with a transparent one before setting the size.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }

    override fun getLayout(): Int {
        return R.layout.dialog_common_list
    }

    override fun bindDialog(mView: View) {
        mainView = mView

        mView.findViewById<ImageButton>(R.id.closeBrand)
                .setOnClickListener { dialog?.dismiss() }

        mView.findViewById<TextView>(R.id.commonTitle)
                .text = "Select Storage"

        // This full list is never changed by filtering. It is restored whenever the search text
        // becomes empty.
        val colors = arguments!!.getParcelableArrayList<ResponseList>(STORAGE)!!

        mView.findViewById<RecyclerView>(R.id.brandList).let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(it.context)
            // A tapped row is passed to the listener, if any, and the dialog then closes.
            it.adapter = StorageDialogAdapter(colors) {
                mListener?.onStorageClick(it)
                dialog?.dismiss()
            }
        }

        mView.findViewById<CardView>(R.id.ll_search).let {
            it.show()
        }

        mView.findViewById<EditText>(R.id.etItemSearch).let {
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    // Clearing the search shows the full list again.
                    if (p0 == null || p0.isEmpty()) {
                        mView.findViewById<RecyclerView>(R.id.brandList).let {
                            (it.adapter as StorageDialogAdapter).addData(colors)
                        }
                        return
                    }

                    // Keeps entries whose metaKeyValue contains the query, ignoring case, so
                    // "ware" matches "Warehouse A". An empty result leaves an empty list.
                    val templates = arrayListOf<ResponseList>()
                    colors.forEach { ResponseList ->
                        if (ResponseList.metaKeyValue.contains(p0.toString(), true)) {
                            templates.add(ResponseList)
                        }
                    }

                    mView.findViewById<RecyclerView>(R.id.brandList).let {
                        (it.adapter as StorageDialogAdapter).addData(templates)
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

            })
        }
    }

    /**
     * Messages from the base class are ignored in this dialog.
     */
    override fun showMessage(messageResId: Int) {
    }

    /**
     * Uses mainView, so it must not be called before bindDialog has run.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).show()
        } else {
            mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).gone()
        }
    }

    class StorageDialogAdapter(private var data: ArrayList<ResponseList>,
                               private val itemClick: (ResponseList) -> Unit)
        : RecyclerView.Adapter<StorageDialogAdapter.BrandDialogViewHolder>() {

        /**
         * Keeps a reference to the given list rather than copying it, and redraws every row.
         */
        fun addData(mData: ArrayList<ResponseList>) {
            data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): BrandDialogViewHolder {
            return BrandDialogViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_brand, parent, false))
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // Reads the item from the current list when the click happens, not when the row was
            // bound.
            holder.itemView.setOnClickListener { itemClick.invoke(data[position]) }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(color: ResponseList) {
                // The row's image is always hidden, so only the name is shown.
                itemView.findViewById<ImageView>(R.id.brandImage).gone()

                itemView.findViewById<TextView>(R.id.brandName).let {
                    it.text = color.metaKeyValue
                }
            }
        }
    }
}
