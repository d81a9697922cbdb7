/*
 * Shows the catalogue entries passed to newInstance as a searchable list and hands the tapped
 * entry to a callback before closing. newInstance puts the list into the arguments bundle and
 * keeps the listener in a field, not in the bundle. onCreateView reads the list back, gives it to
 * CatalogDialogAdapter, and attaches a text watcher that swaps the adapter's data for a filtered
 * copy on each edit. onResume then sizes the dialog window relative to the screen.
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
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.ext.ViewUtils

class CatalogueDialogFragment: DialogFragment() {

    /**
     * Receives the tapped entry; when null, a tap only dismisses the dialog.
     */
    private var mListener: CatalogueCallback? = null

    companion object {
        fun newInstance(
            catalogueList: ArrayList<ResponseList>,
            listener: CatalogueCallback
        ): CatalogueDialogFragment {
            val frag = CatalogueDialogFragment()
            // onCreateView reads the list back under this same "catalogueList" key, so the two
            // keys must stay identical.
            frag.arguments = bundleOf("catalogueList" to catalogueList)
            frag.mListener = listener
            return frag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_common_list, container, false).also {view->
            view.findViewById<ImageButton>(R.id.closeBrand).setOnClickListener {
                dialog?.dismiss()
            }
            ViewUtils.show(view.findViewById<CardView>(R.id.ll_search))
            view.findViewById<TextView>(R.id.commonTitle).text = "Select Catalogue"
            view.findViewById<EditText>(R.id.etItemSearch).apply {
                hint = "Search by catalogue name"
            }
                // The full, unfiltered list, which every search result is built from; the !!
                // throws if the fragment was created without newInstance's arguments.
                val category = arguments!!.getParcelableArrayList<ResponseList>("catalogueList")!!
                view.findViewById<RecyclerView>(R.id.brandList).apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(this.context!!)
                    // A tap forwards the entry to the listener first and then dismisses, so the
                    // listener runs while the dialog is still attached.
                    adapter = CatalogDialogAdapter(category) { cat ->
                        mListener?.onCatalogSelected(cat)
                        dialog?.dismiss()
                    }
                }

            view.findViewById<EditText>(R.id.etItemSearch).addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Null or empty text restores the full list; any other text rebuilds a
                    // filtered list from scratch on every edit.
                    if (editable != null && editable.length != 0) {
                        val filterData = arrayListOf<ResponseList>()

                        // This is a case-insensitive substring match on catalogName, so typing
                        // "sum" keeps an entry named "Summer Wear".
                        category.forEach {items ->
                            if (items.catalogName.contains(editable.toString(), true)) {
                                filterData.add(items)
                            }
                        }

                        (view.findViewById<RecyclerView>(R.id.brandList).adapter as CatalogDialogAdapter).addData(
                            filterData
                        )
                    } else {
                        (view.findViewById<RecyclerView>(R.id.brandList).adapter as CatalogDialogAdapter).addData(
                            category
                        )
                    }
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            })

        }
    }

    override fun onResume() {
        super.onResume()
        // The dialog takes 90% of the screen width, for example 972 px on a 1080 px wide screen;
        // the !! throws if there is no context.
        val width = (context?.resources?.displayMetrics?.widthPixels!! * 0.9).toInt()
        // The height is 82% of the screen height, so a 2000 px tall screen gives 1640 px.
        val height = (context?.resources?.displayMetrics?.heightPixels!! * 0.82).toInt()


        // A transparent window background means only the inflated layout is drawn, with no default
        // dialog frame behind it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)

    }

    /* Adapter for the catalogue list */

    class CatalogDialogAdapter(
    private var data: ArrayList<ResponseList>,
        private val itemClick: (ResponseList) -> Unit
    ) : RecyclerView.Adapter<CatalogDialogAdapter.BrandDialogViewHolder>() {

        /**
         * This replaces the held list reference rather than copying it, and notifyDataSetChanged
         * rebinds every row so that positions match the new list.
         */
        fun addData(mData: ArrayList<ResponseList>) {
            data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            return BrandDialogViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
            )
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {

            holder.bindBrand(data[position])
            // The click looks up data[position] at the moment of the tap, so it relies on the full
            // rebind after addData to keep positions and rows in step.
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount() = data.size

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            /**
             * The shared item layout is reused here with its image hidden and the category line
             * shown.
             */
            fun bindBrand(cat: ResponseList) {
                ViewUtils.gone(itemView.findViewById<ImageView>(R.id.brandImage))
                itemView.findViewById<TextView>(R.id.brandName).text = cat.catalogName
                ViewUtils.show(itemView.findViewById<TextView>(R.id.category))
                // This produces two lines, for example "Category: Apparel" followed by "12
                // Products".
                itemView.findViewById<TextView>(R.id.category).text =
                    "Category: ${cat.catalog_category}" + "\n" + "${cat.productCount} Products"
            }
        }
    }

}
