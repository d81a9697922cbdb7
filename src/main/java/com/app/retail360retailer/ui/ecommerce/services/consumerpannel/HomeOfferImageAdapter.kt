/*
 * A RecyclerView adapter that shows each Product's offerImage in an item_home2 row.
 * ChildViewHolder does the Glide load. The adapter reads the list it was given directly, so
 * whoever changes that list must also call notify.
 */
package com.app.retail360retailer.ui.ecommerce.services.consumerpannel

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.consumerapp.Product
import com.app.retail360retailer.ext.ViewUtils
import com.bumptech.glide.Glide

/**
 * Shows only an image per product, using the item_home2 layout; the list is read as given and not
 * copied.
 */
class HomeOfferImageAdapter(private val data: ArrayList<Product>) : RecyclerView.Adapter<HomeOfferImageAdapter.ChildViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        // Every view type inflates the same layout.
        return ChildViewHolder(
            ViewUtils.inflate(parent,R.layout.item_home2)
        )
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        // position comes from getItemCount, so it always stays within data.
        holder.bindHolder(data[position])
    }

    /**
     * The size is read from the shared list on each call, so it reflects changes to that list
     * immediately.
     */
    override fun getItemCount() = data.size

    class ChildViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * findViewById with !! throws if item_home2 has no producticons view. Unlike
         * HomeProductAdapter, no placeholder is set while the image loads.
         */
        fun bindHolder(data: Product) {

            // Glide is tied to the item view's context, so the load stops when that context goes
            // away; a recycled holder's request is replaced by the next into call on the same
            // ImageView.
            Glide.with(ViewUtils.getCtx(itemView))
                .load(data.offerImage )
                .into(itemView.findViewById<ImageView>(R.id.producticons)!!)

        }
    }
}
