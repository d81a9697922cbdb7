/*
 * Shows a dialog where the user ticks any number of catalogues from a list passed in through
 * arguments, narrows that list with a search box, and hands the ticked ones to a listener. It must
 * be built with newInstance, which puts the list in arguments and the listener on the instance.
 * The adapter keeps the ticked items across searches. The done button reads them from the adapter
 * and then dismisses.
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
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.ViewIds
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.ext.ViewUtils

class CatalogMultipleSelectionDialog : DialogFragment() {
    /**
     * Set only by newInstance and not kept in arguments, so a dialog rebuilt by the system from
     * saved state has it null and the done button only dismisses.
     */
    private var mListener: CatalogueListCallback? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mView: View = inflater.inflate(R.layout.dialog_common_list, container, false)
        val closeBrand = mView.findViewById<ImageButton>(ViewIds.closeBrand)
        // The shared layout's close button becomes a done button: tapping it reports the ticked
        // catalogues first, then dismisses.
        closeBrand.setImageResource(R.drawable.ic_baseline_done_24)
        closeBrand.setOnClickListener {
            mListener?.run {
                onCatalogSelected(mView.findViewById<RecyclerView>(ViewIds.brandList).let { it.adapter as CatalogDialogAdapter }.checkedCatalog)
            }
            dialog?.dismiss()
        }
        mView.findViewById<CardView>(ViewIds.ll_search).let {
            ViewUtils.show(it)
        }
        val commonTitle = mView.findViewById<TextView>(ViewIds.commonTitle)
        commonTitle.text = "Select Catalogue"
        val etItemSearch = mView.findViewById<EditText>(ViewIds.etItemSearch)
        etItemSearch.hint = "Search by catalogue name"
        // The non-null assertion throws unless the dialog was created through newInstance. This
        // full list is what the search filters and what comes back when the search box is cleared.
        val catList = arguments?.getParcelableArrayList<ResponseList>("catalogueList")!!
        mView.findViewById<RecyclerView>(ViewIds.brandList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = CatalogDialogAdapter(catList)
        }
        val itemSearch = mView.findViewById<EditText>(ViewIds.etItemSearch)
        itemSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Filtering is a case-insensitive substring match on catalogName against the full
                // list, e.g. typing "ban" keeps "Banners" and "Urban". An empty box hands back the
                // full list.
                if (s != null && s.isNotEmpty()) {
                    val catalogueList = ArrayList<ResponseList>()
                    for (i in catList) {
                        if (i.catalogName.contains(s.toString(), true)) {
                            catalogueList.add(i)
                        }
                    }
                    // Swapping the adapter's data leaves its ticked list alone, so selections made
                    // before a search are still returned.
                    mView.findViewById<RecyclerView>(ViewIds.brandList)
                        .let { it.adapter as CatalogDialogAdapter }.addData(catalogueList)
                } else
                    mView.findViewById<RecyclerView>(ViewIds.brandList)
                        .let { it.adapter as CatalogDialogAdapter }.addData(catList)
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

    override fun onResume() {
        super.onResume()
        // Size is a fraction of the screen, e.g. a 1080x2400 display gives a 972x1968 dialog. The
        // transparent window background leaves only the layout's own background visible.
        val width = (context!!.resources.displayMetrics.widthPixels * 0.90).toInt()
        val height = (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }

    companion object {
        /**
         * Both values must be in place before the dialog is shown: onCreateView reads the list
         * from arguments, and the done button reports to the listener.
         */
        fun newInstance(
            catalogueList: ArrayList<ResponseList>,
            listener: CatalogueListCallback
        ): CatalogMultipleSelectionDialog {
            return CatalogMultipleSelectionDialog().apply {
                arguments = bundleOf("catalogueList" to catalogueList)
                mListener = listener
            }
        }
    }

    /**
     * Holds the rows currently shown in data, which addData swaps for a filtered or full list.
     * Ticked items are kept in a separate list that survives those swaps.
     */
    class CatalogDialogAdapter(private var data: ArrayList<ResponseList>) :
        RecyclerView.Adapter<CatalogDialogAdapter.BrandDialogViewHolder>() {

        /**
         * Holds the same ResponseList objects as data, in the order they were ticked; remove
         * matches by ResponseList equality.
         */
        private val checked = ArrayList<ResponseList>()
        fun addData(mData: ArrayList<ResponseList>) {
            data = mData
            notifyDataSetChanged()
        }

        /**
         * Returns the live list rather than a copy, so the caller also sees later ticks.
         */
        val checkedCatalog: ArrayList<ResponseList> get() = checked

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return BrandDialogViewHolder(
                inflater.inflate(
                    R.layout.item_brand1,
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            holder.itemView.findViewById<CheckBox>(ViewIds.chkBoxItem).setOnClickListener {
                val chkBoxItem =
                    holder.itemView.findViewById<CheckBox>(ViewIds.chkBoxItem)
                // bindBrand reads the flag on the item itself, so a recycled or re-filtered row
                // shows the right tick. The separate list is what gets reported.
                if (chkBoxItem.isChecked) {
                    data[position].checked = true
                    checked.add(data[position])
                } else {
                    checked.remove(data[position])
                    data[position].checked = false
                }
                holder.itemView.findViewById<CheckBox>(ViewIds.chkBoxItem)
                    .setChecked(data[position].checked)
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Reuses a brand row for catalogues: the image is hidden, and the category line shows
             * two lines, e.g. "Category: Shoes" then "12 Products".
             */
            fun bindBrand(cat: ResponseList) {
                ViewUtils.show(itemView.findViewById<CheckBox>(ViewIds.chkBoxItem))
                itemView.findViewById<CheckBox>(ViewIds.chkBoxItem).isChecked = cat.checked
                ViewUtils.gone(itemView.findViewById<ImageView>(ViewIds.brandImage))
                itemView.findViewById<TextView>(ViewIds.brandName).text =
                    cat.catalogName
                ViewUtils.show(itemView.findViewById<TextView>(ViewIds.category))
                itemView.findViewById<TextView>(ViewIds.category).text =
                    "Category: ${cat.catalog_category}" + "\n" +
                            "${cat.productCount} Products"
            }
        }
    }
}
