/*
 * A RecyclerView adapter that shows each Product as its first image plus its name in an item_home1
 * row. Binding goes to ChildViewHolder, which loads the image with Glide, showing a placeholder
 * drawable meanwhile, and sets the name text. The list is used as passed, so changes made
 * elsewhere need a notify call to appear.
 */
package com.app.retail360retailer.ui.ecommerce.services.consumerpannel

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.consumerapp.Product
import com.app.retail360retailer.ext.ViewUtils
import com.bumptech.glide.Glide

/**
 * Image plus name per product, using the item_home1 layout, unlike HomeOfferImageAdapter.
 */
class HomeProductAdapter(private val data: ArrayList<Product>) : RecyclerView.Adapter<HomeProductAdapter.ChildViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        // Every row uses item_home1, whatever the viewType.
        return ChildViewHolder(
            ViewUtils.inflate(parent,R.layout.item_home1)
        )
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        // The position is below getItemCount, so indexing data is in range as long as the list is
        // not shrunk without a notify.
        holder.bindHolder(data[position])
    }

    /**
     * The count is read live from the caller's list.
     */
    override fun getItemCount() = data.size

    class ChildViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bindHolder(data: Product) {

            // Only the first image is shown; a product with an empty images list throws
            // IndexOutOfBoundsException here.
            Glide.with(ViewUtils.getCtx(itemView))
                .load(data.images[0].image )
                .placeholder(R.drawable.placeholder)
                .into(itemView.findViewById<ImageView>(R.id.producticons)!!)

            // Set on every bind because holders are reused and would otherwise keep the previous
            // product's name.
            itemView.findViewById<TextView>(R.id.productnames)!!.text = data.productName

        }
    }
}
