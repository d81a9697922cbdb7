/*
 * Shows a searchable, scrollable list of categories in a dialog and reports the tapped one to a
 * callback. newInstance puts a copy of the list in the arguments and keeps the listener in a
 * field. onCreateView reads the list back, fills the nested adapter and wires the search box to
 * replace the adapter's list. onResume then sizes the window once it exists.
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
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.bumptech.glide.Glide

class CategoryDialogFragment : DialogFragment() {

    /**
     * Set only through newInstance; when it is null, a tap still closes the dialog but reports
     * nothing.
     */
    private var mListener: CategoryCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_common_list, container, false)
        view.findViewById<ImageButton>(R.id.closeBrand).setOnClickListener {
            dialog?.dismiss()
        }
        view.findViewById<TextView>(R.id.commonTitle).apply { text = "Select Category" }
        // Both !! assume the fragment was built by newInstance; without arguments this throws.
        // mData stays the full list that every search starts from.
        val mData = arguments!!.getParcelableArrayList<CategoryListResponse.Category>(CATEGORIES)!!
        val recyclerView = view.findViewById<RecyclerView>(R.id.brandList)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context!!)
        // The adapter hands back the tapped category object, which goes to the listener before the
        // dialog closes.
        recyclerView.adapter = BrandDialogAdapter(mData) { categoryId ->
            mListener?.onCategorySelected(categoryId)
            dialog?.dismiss()
        }
        // Reveals the search card in the shared list layout.
        ViewUtils.show(view.findViewById<CardView>(R.id.ll_search))
        view.findViewById<EditText>(R.id.etItemSearch).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // An empty box restores the full list instead of filtering against an empty query.
                if (s.isNullOrEmpty()) {
                    (view.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter).addData(
                        mData
                    )
                } else {
                    val filterList = ArrayList<CategoryListResponse.Category>()
                    mData.forEach {
                        val category = it
                        // Case-insensitive substring match: typing "bev" keeps "Beverages" and
                        // "Soft Beverages" but drops "Snacks".
                        if (category.category_name.contains(s.toString(), true)) {
                            filterList.add(category)
                        }
                    }
                    (view.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter).addData(
                        filterList
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        return view
    }

    override fun onResume() {
        super.onResume()
        // Retrieve screen height and width
        val width = (context?.resources?.displayMetrics?.widthPixels!! * 0.9).toInt()
        // Sizing happens here because the dialog window exists by now; on a 1080×1920 screen the
        // window becomes 972×1574 (0.82 × 1920 = 1574.4, truncated).
        val height = (context?.resources?.displayMetrics?.heightPixels!! * 0.82).toInt()
        // Clears the default window background so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }

    /**
     * Shows each category's image and name; addData replaces the whole list, which is how the
     * search filter updates it.
     */
    class BrandDialogAdapter(
        private var data: ArrayList<CategoryListResponse.Category>,
        private val itemClick: (data: CategoryListResponse.Category) -> Unit
    ) : RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
            return BrandDialogViewHolder(view)
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // The click listener is set again on every bind, so a recycled row reports the item it
            // now shows.
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(category: CategoryListResponse.Category) {
                // Glide shows the placeholder drawable until the image at category_image loads
                // into this row.
                Glide.with(ViewUtils.getCtx(itemView)).load(category.category_image)
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.brandImage))

                itemView.findViewById<TextView>(R.id.brandName).apply { text = category.category_name }
            }
        }

        /**
         * Keeps the given list by reference and redraws every row, so later changes to that list
         * appear on the next redraw.
         */
        fun addData(mData: ArrayList<CategoryListResponse.Category>) {
            this.data = mData
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Arguments key under which the category list is stored and read back.
         */
        private const val CATEGORIES = "com.app.retail360retailer.ui.ecommerce.order:CategoryDialogFragment"
        /**
         * Copies data into an ArrayList because onCreateView reads it back with
         * getParcelableArrayList; the listener is kept in a field, outside the arguments.
         */
        fun newInstance(data: List<CategoryListResponse.Category>, listener: CategoryCallback) = CategoryDialogFragment().apply {
            arguments = bundleOf(CATEGORIES to ArrayList(data))
            mListener = listener
        }
    }
}
