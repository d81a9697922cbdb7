/*
 * Shows the home screen as a list of sections, one item_home row for each Response. addData swaps
 * in a new section list, and onBindViewHolder hands each section to bindOffer. bindOffer picks one
 * of four layouts from two fields. configurationType chooses between product images and offer
 * images. displayType chooses between a grid with displayType columns and an auto-scrolling
 * carousel. Each branch sets the visibility of the views it uses, because a recycled row may still
 * show another layout.
 */
package com.app.retail360retailer.ui.ecommerce.services.consumerpannel

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.consumerapp.Product
import com.app.retail360retailer.api.ecommerce.data.consumerapp.Response
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.bumptech.glide.Glide
import com.synnapps.carouselview.CarouselView

/**
 * The adapter reads and mutates this list directly, so the list passed in becomes the adapter's
 * backing store.
 */
class HomeViewAdapter  (private var data: ArrayList<Response> = ArrayList()) : RecyclerView.Adapter<HomeViewAdapter.HomeViewHolder>() {

    val OFFER = 1
    val CATALOG = 2


    /**
     * Empties and refills the adapter's own list instead of keeping mData, then signals a full
     * change so every visible row rebinds.
     */
    fun addData(mData: List<Response>) {
        this.data.clear()
        this.data.addAll(mData)
        notifyDataSetChanged()
    }

    class HomeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        fun bindOffer(data: Response) {
            itemView.apply {
                // The title is shown first on every bind because both carousel branches hide it
                // and rows are recycled.
                val txtSBB = findViewById<TextView>(R.id.txtSBB)!!
                txtSBB.show()
                txtSBB.text = data.catalougeName

                // A null configurationType, or any value other than 1 such as 2, takes the
                // product-image path.
                if (data.configurationType == null || data.configurationType != 1) {
                    if (data.displayType == null || data.displayType != 1) { // grid with displayType columns

                        findViewById<RelativeLayout>(R.id.autoScroll)!!.gone()
                        findViewById<RecyclerView>(R.id.rv_homeoffers)!!.setHasFixedSize(true)

                        // The label gets its text but stays hidden in this layout.
                        findViewById<TextView>(R.id.txtseeall)!!.apply {
                            text = "See more"
                            gone()
                        }


                        with(findViewById<RecyclerView>(R.id.rv_homeoffers)!!) {
                            layoutManager =
                                GridLayoutManager(itemView.ctx, data.displayType)
                            // A new nested adapter is built on every bind of the section.
                            adapter = HomeProductAdapter(data.products as ArrayList<Product>)
                        }
                    } else {
                        findViewById<RelativeLayout>(R.id.autoScroll)!!.show()
                        findViewById<TextView>(R.id.txtseeall)!!.gone()
                        findViewById<TextView>(R.id.txtSBB)!!.gone()

                        findViewById<CarouselView>(R.id.carouselView)!!.apply {
                            // Runs for each carousel page and loads the first image of the product
                            // at that page index, showing the placeholder until it arrives.
                            setImageListener { position, imageView ->
                                Glide.with(itemView.ctx).load(data.products?.get(position)
                                    ?.images!![0].image).placeholder(R.drawable.placeholder)
                                    .into(imageView)
                            }
                            // A null product list gives zero pages, so the listener is never asked
                            // for a page.
                            pageCount = data.products?.size ?: 0
                        }
                    }
                } else {
                    // Configuration type 1 uses HomeOfferImageAdapter for grids and offerImage for
                    // carousel pages.
                    if (data.displayType == null || data.displayType != 1) {
                        findViewById<RelativeLayout>(R.id.autoScroll)!!.gone()
                        with(findViewById<RecyclerView>(R.id.rv_homeoffers)!!) {
                            setHasFixedSize(true)
                            layoutManager =
                                GridLayoutManager(itemView.ctx, data.displayType)
                            adapter = HomeOfferImageAdapter(data.products as ArrayList<Product>)
                        }
                    } else {
                        findViewById<TextView>(R.id.txtSBB)!!.gone()
                        findViewById<RelativeLayout>(R.id.autoScroll)!!.show()
                        findViewById<TextView>(R.id.txtseeall)!!.gone()
                        findViewById<CarouselView>(R.id.carouselView)!!.apply {
                            // Unlike the other carousel, this one loads each product's offerImage
                            // instead of its first image.
                            setImageListener { position, imageView ->
                                Glide.with(itemView.ctx)
                                    .load(data.products?.get(position)?.offerImage)
                                    .placeholder(R.drawable.placeholder).into(imageView)
                            }
                            pageCount = data.products?.size ?: 0
                        }
                    }
                }
            }
        }
    }


    /**
     * There is only one view type, so every section inflates the same layout and bindOffer
     * rearranges it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder =
        HomeViewHolder(parent.inflate(R.layout.item_home))

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {

        holder.bindOffer(data[position])
    }

    override fun getItemCount() = data.size
}
