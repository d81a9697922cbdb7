/*
 * Shows a searchable, refreshable list of colors in a dialog sized to most of the screen, and
 * reports the tapped color to a ColorCallback before closing. The color list travels in the
 * fragment arguments, the adapter renders it, and the search box filters whatever list the
 * arguments hold at each keystroke. The refresh button asks the view model for color values. On a
 * success response the observer stores them through RealmOperations, writes them back into the
 * arguments and swaps them into the adapter. bindDialog must run before isProcessing or the
 * observer touch mainView.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.metatag.value.ResponseList
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ColorDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>() {

    private var mListener: ColorCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // A listener set by newInstance is not saved in the arguments, so after recreation it is
        // null and the parent fragment, then the activity, is tried as the callback. If neither
        // implements ColorCallback, a tap only dismisses the dialog.
        if (mListener == null) {
            mListener = parentFragment as? ColorCallback ?: activity as? ColorCallback
        }
    }

    override fun getLayout(): Int {
        return R.layout.dialog_common_list
    }

    override fun onResume() {
        super.onResume()
        // The dialog takes 90% of screen width and 82% of height, so a 1080 by 2340 pixel screen
        // gives 972 by 1918 after truncation.
        val width = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }


    override fun showMessage(messageResId: Int) {
    }

    /**
     * Reads mainView, so this only works after bindDialog has stored the inflated view.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading)
            mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).show()
        else
            mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).gone()
    }

    private lateinit var mainView: View

    override fun bindDialog(mView: View) {
        mainView = mView

        // The close button is reused as a refresh button, and the answer to its request arrives
        // through the variantTagResponse observer registered in onActivityCreated.
        mView.findViewById<ImageButton>(R.id.closeBrand).apply {
            setImageResource(R.drawable.ic_baseline_sync_24)
            setOnClickListener {
                mViewModel.getVariantTagValue("Color")
            }
        }
        mView.findViewById<TextView>(R.id.commonTitle).text = "Select Color"
        val color = arguments!!.getParcelableArrayList<ResponseList>(COLORS)!!

        mView.findViewById<RecyclerView>(R.id.brandList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context!!)
            // A tap reports the color to the listener first, then dismisses the dialog.
            adapter = ColorDialogAdapter(color) { selectedColor ->
                mListener?.onColorSelected(selectedColor)
                dialog?.dismiss()
            }
        }

        mView.findViewById<CardView>(R.id.ll_search).show()

        mView.findViewById<EditText>(R.id.etItemSearch).addTextChangedListener(object : TextWatcher {
            // Filters the colors by name; an empty query restores the full list.
            override fun afterTextChanged(editable: Editable?) {
                val color = arguments!!.getParcelableArrayList<ResponseList>(COLORS)!!
                // Matching is a case-insensitive substring test, so "re" keeps both "Red" and
                // "Green".
                if (editable != null && editable.isNotEmpty()) {
                    val list = ArrayList<ResponseList>()
                    color.forEach {
                        // Filters the argument list, which a refresh replaces with the server
                        // list.
                        if (it.metaKeyValue.contains(editable.toString(), true)) {
                            list.add(it)
                        }
                    }
                    mView.findViewById<RecyclerView>(R.id.brandList).adapter.apply {
                        (this as ColorDialogAdapter).addData(list)
                    }
                } else {
                    mView.findViewById<RecyclerView>(R.id.brandList).adapter.apply {
                        (this as ColorDialogAdapter).addData(color)
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only a "success" status is handled; any other status, or a null pair or response, leaves
        // the list unchanged.
        mViewModel.variantTagResponse.observe(this, Observer { pair ->
            when (pair?.second?.attributes?.status) {
                "success" -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        RealmOperations.saveColorInDB(pair.second.responseList)
                    }
                    // Writing the new list into the arguments makes later searches filter the
                    // refreshed list. The adapter is then given the full list, whatever text is in
                    // the search box.
                    arguments?.putParcelableArrayList(COLORS, pair.second.responseList as ArrayList<ResponseList>)
                    (mainView.findViewById<RecyclerView>(R.id.brandList).adapter as ColorDialogAdapter).addData(
                        pair.second.responseList as ArrayList<ResponseList>
                    )
                }

            }
        })
    }


    companion object {
        /**
         * Argument key under which the color list is stored at creation and replaced on refresh.
         */
        private const val COLORS = "com.app.retail360retailer.ui.ecommerce.dialog:ColorDialogFragment::COLORS"

        /**
         * Puts the colors in the arguments, which outlive recreation, while the listener is set
         * directly on the new instance.
         */
        fun newInstance(color: List<ResponseList>, listener: ColorCallback): ColorDialogFragment {
            return ColorDialogFragment().apply {
                arguments = bundleOf(
                    COLORS to color
                )
                mListener = listener
            }
        }
    }

    class ColorDialogAdapter(private var data: ArrayList<ResponseList>,
                               private val itemClick: (ResponseList) -> Unit) : RecyclerView.Adapter<ColorDialogAdapter.BrandDialogViewHolder>() {

        /**
         * Replaces the list reference rather than copying it, then rebinds every row.
         */
        fun addData(mData: ArrayList<ResponseList>){
            this.data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            return BrandDialogViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_brand,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            // Each bind sets a fresh click listener, so a recycled row reports the item it
            // currently shows.
            holder.bindBrand(data[position])
            holder.itemView.setOnClickListener { itemClick(data[position]) }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            fun bindBrand(color: ResponseList) {
                with(itemView) {
                    // Rows reuse the brand item layout, with the image hidden so only the color
                    // name shows.
                    findViewById<ImageView>(R.id.brandImage).gone()
                    findViewById<TextView>(R.id.brandName).text = color.metaKeyValue
                }
            }
        }
    }
}
