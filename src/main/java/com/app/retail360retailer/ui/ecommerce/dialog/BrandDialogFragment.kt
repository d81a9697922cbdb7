/*
 * Shows a searchable brand list in a dialog and reports the tapped brand, with its category id, to
 * a listener before closing. newInstance has to build the fragment: it packs the category id and
 * brand list into the arguments and sets the listener, and onCreateView reads all three. Typing in
 * the search field swaps the adapter's list for a filtered one through addData. onResume then
 * sizes the window to a fixed share of the screen and clears its background.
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
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList.BrandWithCategory
import com.bumptech.glide.Glide

import java.util.ArrayList

class BrandDialogFragment : DialogFragment() {
    /**
     * Held only in memory and set by newInstance; when it is null, tapping a row only dismisses
     * the dialog.
     */
    private var mListener: BrandCallback? =
        null

    companion object {
        fun newInstance(categoryId: String, brandList: ArrayList<BrandWithCategory>, listener: BrandCallback): BrandDialogFragment {
            val fragment = BrandDialogFragment()
            // The brand list is stored as a Parcelable ArrayList so onCreateView can read it back
            // with getParcelableArrayList.
            val args = bundleOf(
                "categoryId" to categoryId,
                "brandList" to brandList
            )
            fragment.arguments = args
            fragment.mListener = listener
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.dialog_common_list, container, false)
        val closeBrand = v.findViewById<ImageButton>(R.id.closeBrand)
        closeBrand
            .setOnClickListener {
                dialog?.dismiss()
            }
        val llSearch = v.findViewById<CardView>(R.id.ll_search)
        // Makes the search card of the shared list layout visible for this dialog.
        llSearch.show()
        // Both the arguments and the list are asserted non-null, so this throws unless the
        // fragment was made by newInstance.
        val brandList: ArrayList<BrandWithCategory> = arguments!!.getParcelableArrayList<BrandWithCategory>("brandList")!!
        val brandListRv = v.findViewById<RecyclerView>(R.id.brandList)
        brandListRv.setHasFixedSize(true)
        brandListRv.layoutManager = LinearLayoutManager(brandListRv.context)
        val categoryId: String = arguments?.getString("categoryId")!!
        // The adapter passes its own categoryId back with the tapped brand, and the listener is
        // notified before the dialog is dismissed.
        brandListRv.adapter = BrandDialogAdapter(brandList, categoryId) { id, it ->
            mListener?.onBrandSelected(id, it)
            dialog?.dismiss()
        }
        val etItemSearch = v.findViewById<EditText>(R.id.etItemSearch)
        // Filters the brands by name as the user types; an empty query shows the full list again
        etItemSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null or empty query restores the original list object, while any other query
                // builds a new list. For example, typing "ap" keeps "Apple" because contains
                // ignores case. The adapter is then fetched from the view again and given the
                // result.
                val dataList: ArrayList<BrandWithCategory> = if (s==null || s.isEmpty()) {
                    brandList
                } else {
                    brandList.filter {
                        it.brandName.contains(s,true)
                    } as ArrayList<BrandWithCategory>
                }
                (v.findViewById<RecyclerView>(R.id.brandList).adapter as BrandDialogAdapter).addData(dataList)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        return v
    }

    override fun onResume() {
        super.onResume()
        // Width and height are 90% and 82% of the display, so a 1080×2400 screen gives 972×1968
        // px; the !! throws if the fragment has no context.
        val screenWidth = (context?.resources?.displayMetrics?.widthPixels!!*0.9).toInt()
        val screenHeight = (context?.resources?.displayMetrics?.heightPixels!!*0.82).toInt()
        // Clears the default window background so only the inflated layout draws.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(screenWidth, screenHeight)
    }

    class BrandDialogAdapter(
        private var data: ArrayList<BrandWithCategory>, val categoryId: String,
                             private val itemClick: (String, BrandWithCategory) -> Unit
    ) :
        RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

        /**
         * Replaces the list reference instead of copying into it, then redraws every row; the
         * search filter relies on this to swap lists.
         */
        fun addData(mData: ArrayList<BrandWithCategory>) {
            data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_brand, parent, false)
            return BrandDialogViewHolder(view)
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // Looks up data at click time using the position captured at bind;
            // notifyDataSetChanged in addData rebinds the rows, so the two stay in step.
            holder.itemView.setOnClickListener {itemClick(categoryId, data[position])}
        }

        override fun getItemCount(): Int = data.size

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(brand: BrandWithCategory) {
                itemView.apply {
                    // Glide loads the brand image asynchronously and shows the placeholder
                    // drawable until it arrives.
                    Glide
                        .with(itemView.ctx)
                        .load(brand.image)
                        .placeholder(R.drawable.placeholder)
                        .into(this.findViewById<ImageView>(R.id.brandImage))
                    this.findViewById<TextView>(R.id.brandName).text = brand.brandName
                }
            }
        }

    }
}
