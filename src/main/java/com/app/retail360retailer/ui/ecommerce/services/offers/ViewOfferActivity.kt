/*
 * Shows the details of one offer passed in through the launching intent, and fetches that offer's
 * view and usage counts. bindViews reads the offer, registers the count observer and fills every
 * section of the screen. onStart then asks the view model for the counts, and the answer reaches
 * the screen through that observer. onStart reads the offer field, so it depends on bindViews
 * having set it first. Two private adapters draw the landing images and the product rows.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferCountResponse
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_view_offer.*
import kotlinx.android.synthetic.main.image_row_big.view.*
import kotlinx.android.synthetic.main.item_product_name_with_close_icon.view.*
import org.jetbrains.anko.startActivity

class ViewOfferActivity : BaseViewModelActivity<EcommerceViewModel>() {
    private lateinit var offer: OfferList.Offer

    override fun getThemeType(): ThemeType = ThemeType.NO_ACTION_BAR

    override fun getLayout() = R.layout.activity_view_offer

    override fun getMenu() = 0

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // The observer is registered before any request is made, so counts requested in onStart
        // update the two counters. Null emissions are skipped, and the counters keep their last
        // text.
        mViewModel.getOfferDataCountResponse.observe(this, Observer<OfferCountResponse> {
            it?.let {
                noOfOfferView.text = "${it.responseList.offerView}"
                noOfOfferUsed.text = "${it.responseList.offerApplied}"
            }
        })
        // The lateinit offer must be set here before onStart uses its id. The double-bang throws
        // if the intent has no "data" extra.
        offer = intent.getParcelableExtra<OfferList.Offer>("data")!!
        back.setOnClickListener {
            onBackPressed()
        }
        tv_title.text = offer.coupon_code
        updateOffer.setOnClickListener {
            // The same offer object is passed on under the "datas" key that UpdateOfferActivity reads.
            startActivity<UpdateOfferActivity>("datas" to offer)
        }
        Glide.with(this)
            .load(offer.offer_image)
            .placeholder(R.drawable.placeholder)
            .into(offerImage)
        // Only 1 and 2 have their own labels. Any other value, such as 0 or 3, is shown as a
        // combo.
        val offerType = when (offer.product_offer_type) {
            1 -> "Single Product"
            2 -> "Multiple Product"
            else -> "Combo Product"
        }
        this.offerType.text = "Offer Type: $offerType"
        // The first nonzero value wins, checked in this order: direct amount, then percentage,
        // then absolute price. For example, discount_value 0 and percentage 15 give "Percentage"
        // and "Discount: 15". If all three are zero, the type is blank and the discount shows 0.
        var type = ""
        var discountNo = 0
        if ((offer.discount_value ?: 0) != 0) {
            discountNo = offer.discount_value ?: 0
            type = "Direct Amount"
        } else if (offer.discount_percentage != 0) {
            discountNo = offer.discount_percentage
            type = "Percentage"
        } else if ((offer.absolute_price ?: 0) != 0) {
            discountNo = offer.absolute_price ?: 0
            type = "Absolute Price"
        }
        discountType.text = "Discount Type: $type"
        discountValue.text = "Discount: $discountNo"
        // Landing images are shown for every type except single-product offers, which hide the
        // whole section.
        if (offer.product_offer_type != 1) {
            offerLandingImages.setHasFixedSize(true)
            offerLandingImages.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            offerLandingImages.adapter = ImageAdapter(offer.landingImages)
        } else {
            ll_landing_images.gone()
        }
        offerProducts.setHasFixedSize(true)
        offerProducts.layoutManager = LinearLayoutManager(this)
        offerProducts.adapter = ProductAdapter(offer.product_data)
        // Only is_online equal to 1 counts as online. Every other value is shown as store.
        txtAvailableType.text = if (offer.is_online == 1) "Online" else "Store"
        instruction.text = if (offer.instruction.isNullOrEmpty()) "No Instruction Available" else offer.instruction
    }

    override fun onStart() {
        super.onStart()
        // The request runs on every onStart, so the counts refresh when the user comes back from
        // the update screen. Without a connection nothing is requested, and the counters keep
        // their previous text.
        if (hasConnection()) {
            // A head-office login fetches the counts by offer id alone. Other logins add the
            // organization and store ids. parseInt throws if the stored organization id is not
            // numeric.
            if (SessionManager.getIs_head_office_login(this) == "1")
                mViewModel.getOfferDataCountByOfferId(offer.offer_id)
            else
                mViewModel.getOfferDataCountByOfferIdByStore(offer.offer_id,
                    Integer.parseInt(SessionManager.getOrganizationId(this)),
                    SessionManager.getretail_storeId(this))
        }
    }

    /**
     * The view model drives this callback, showing or hiding the progress indicator.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            offer_progress.show()
        } else {
            offer_progress.gone()
        }
    }

    /**
     * Messages from the view model are not shown on this screen.
     */
    override fun showMessage(messageResId: Int) {
    }

    /**
     * Each string is loaded by Glide as an image source. Failed loads fall back to the
     * placeholder.
     */
    private class ImageAdapter(
        private val imageList: List<String> = emptyList()
    ) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.image_row_big))
        }

        override fun getItemCount() = imageList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindImageView(imageList[position])
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindImageView(path: String) {
                Glide.with(itemView.getCtx())
                    .load(path)
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.offerLandingImage)
            }
        }
    }

    /**
     * Renders each offer product as an image and a name.
     */
    private class ProductAdapter(
        private val products: List<OfferList.OfferProduct> = emptyList()
    ) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.item_product_name_with_close_icon))
        }

        override fun getItemCount() = products.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindImageView(products[position])
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindImageView(path: OfferList.OfferProduct) {
                // The row layout includes a remove icon, which is hidden because this list is
                // read-only.
                itemView.removeProduct.gone()
                Glide.with(itemView.getCtx())
                    .load(path.image)
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.icon)
                itemView.productName.text = path.product_name
            }
        }
    }
}
