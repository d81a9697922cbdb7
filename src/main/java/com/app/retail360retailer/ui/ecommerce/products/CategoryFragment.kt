/*
 * Shows a searchable list of categories, each with its image, name and counts of synced and
 * unsynced products, and reports the one the user taps. newInstance puts the categories in the
 * fragment's arguments and keeps the callback on the instance. onCreateView reads them back,
 * builds the list with BrandDialogAdapter, and wires a search box whose text changes swap the
 * adapter's data. A tap goes from the row's click listener through the adapter's itemClick lambda
 * to CategoryCallbacks.onCategorySelected.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseFragment
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.bumptech.glide.Glide

class CategoryFragment : BaseFragment() {
    override fun getMenu(): Int {
        return 0
    }

    override fun getLayout(): Int {
        return 0
    }

    /**
     * Set only by newInstance and not saved in the arguments, so it is null after the system
     * recreates the fragment.
     */
    private var mListener: CategoryCallbacks? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_common_list, container, false).also { v ->
            ViewUtils.gone(v.findViewById<RelativeLayout>(R.id.ll_header))
            val dialogCancelView = v.findViewById<ImageButton?>(R.id.closeBrand)
            dialogCancelView.setOnClickListener {
            }

            // The header belongs to the hosting activity, and the safe calls leave it unchanged
            // when the activity has no tvHeader view.
            activity?.findViewById<TextView?>(R.id.tvHeader)?.text = "Select Category"

            // Both !! assume the fragment was built through newInstance; without the CATEGORIES
            // argument this throws when the view is created. This list stays the full, unfiltered
            // source for every search.
            val categories = arguments!!.getParcelableArrayList<CategoryListResponse.Category>(CATEGORIES)!!
            val brandList = v.findViewById<RecyclerView>(R.id.brandList)
            brandList.setHasFixedSize(true)
            brandList.layoutManager = LinearLayoutManager(brandList.context)
            // Selection goes through mListener, which newInstance sets on the instance; a fragment
            // recreated by the system reports selections to its parent fragment or activity when
            // either implements CategoryCallbacks.
            brandList.adapter = CategoryFragment.BrandDialogAdapter(categories) { category ->
                (mListener ?: parentFragment as? CategoryCallbacks ?: activity as? CategoryCallbacks)
                    ?.onCategorySelected(category)
            }

            val l_edittext = v.findViewById<CardView>(R.id.ll_search)
            ViewUtils.show(l_edittext)
            val etSearch = v.findViewById<EditText>(R.id.etItemSearch)
            // Filters the list by category name; an empty query restores the full list
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(query: Editable?) {
                    if (query == null || query.isEmpty()) {
                        // Looks the list up again by id; the cast assumes the BrandDialogAdapter
                        // set above is still attached.
                        v.findViewById<RecyclerView>(R.id.brandList).apply {
                            (this.adapter as BrandDialogAdapter).addData(categories)
                        }
                        return
                    }

                    // Each pass filters the original categories, not what is shown now, so
                    // deleting characters widens the result again. The match is a case-insensitive
                    // substring: the query "sho" keeps "Shoes" and "Flip Shorts" but drops "Bags".
                    val filterList = arrayListOf<CategoryListResponse.Category>()
                    categories.forEach {
                        if (it.category_name.contains(query.toString(), true)) {
                            filterList.add(it)
                        }
                    }

                    v.findViewById<RecyclerView>(R.id.brandList).apply {
                        (this.adapter as BrandDialogAdapter).addData(filterList)
                    }

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    /**
     * Holds a replaceable category list and hands the tapped category to itemClick; it knows
     * nothing of CategoryCallbacks.
     */
    class BrandDialogAdapter(private var data: ArrayList<CategoryListResponse.Category>, private val itemClick: (CategoryListResponse.Category) -> Unit) :
            RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

        /**
         * Keeps the given list reference without copying it, and redraws every row because no
         * finer change is reported.
         */
        fun addData(mData: ArrayList<CategoryListResponse.Category>) {
            data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryFragment.BrandDialogAdapter.BrandDialogViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_brand, parent, false)
            return BrandDialogViewHolder(view)
        }

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // The item is read when the row is tapped, from whatever list the adapter holds at
            // that moment.
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

        override fun getItemCount(): Int = data.size

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * Glide shows the placeholder drawable until category_image loads into brandImage.
             */
            fun bindBrand(category: CategoryListResponse.Category) {
                Glide.with(ViewUtils.getCtx(itemView))
                        .load(category.category_image)
                        .placeholder(R.drawable.placeholder)
                        .into(itemView.findViewById<ImageView>(R.id.brandImage))

                itemView.findViewById<TextView>(R.id.brandName).text = category.category_name

                // The counts view is made visible before it is filled; with sync_product_count 5
                // and unsync_product_count 2 it reads "Sync Products: 5" above "Unsync Products:
                // 2".
                ViewUtils.show(itemView.findViewById<TextView>(R.id.category))
                itemView.findViewById<TextView>(R.id.category).text = "Sync Products: ${category.sync_product_count}\nUnsync Products: ${category.unsync_product_count}"
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /**
         * Bundle key for the category list, written by newInstance and read by onCreateView.
         */
        private const val CATEGORIES = "com.app.retail360retailer.ui.ecommerce.order:CategoryDialogFragment"

        /**
         * Use this instead of the constructor: it supplies the argument onCreateView requires and
         * the listener that taps are sent to first.
         */
        fun newInstance(data: List<CategoryListResponse.Category>, listener: CategoryCallbacks): CategoryFragment {
            return CategoryFragment().also {
                it.arguments = bundleOf(CATEGORIES to data)
                it.mListener = listener
            }
        }
    }
}
