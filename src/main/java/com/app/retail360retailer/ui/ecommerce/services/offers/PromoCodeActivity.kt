/*
 * Shows the organisation's promo codes in a list and lets the user share each one as a text
 * message. bindViews attaches an observer on the view model's offer-code LiveData to the adapter.
 * onStart asks the view model to load the list for the session's organisation each time the screen
 * becomes visible, and each non-null result replaces the adapter's rows. The plus button opens
 * AddOffersDialogFragment, and isProcessing and showMessage toggle the progress view and show
 * toasts.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.offer.ResponseList
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.sendMessage
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ext.toDate
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferCodeList
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_productlist.*
import kotlinx.android.synthetic.main.item_offer_code.view.*

class PromoCodeActivity : BaseViewModelActivity<EcommerceViewModel>(), DialogCallback {

    companion object {
        /**
         * Returns a bare instance with no Intent attached.
         */
        fun newInstance() = PromoCodeActivity()
    }

    override fun getThemeType() = ThemeType.NO_ACTION_BAR

    override fun getMenu(): Int {
        return 0
    }

    override fun getLayout(): Int {
        return R.layout.activity_productlist
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        // The view model has to be assigned before the observer below is attached, because observe
        // reads mViewModel.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)

        // Each non-null emission replaces the whole list. A null value only shows the empty-state
        // message and leaves the previous rows on screen.
        mViewModel.getOfferCodeListResponse.observe(this, Observer {
            if (it != null) {
                empty_msg.gone()
                getAdapter().addData(it.responseList)
            } else {
                empty_msg.show()
            }
        })

        // The adapter starts with an empty list, so getAdapter can cast it before the first
        // response arrives.
        rv_notification.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PromoCodeActivity)
            adapter = PromoCodeAdapter(
                    arrayListOf()
            ) {
                // item clicks are not handled
            }
        }

        toolbar_app_icon.text = "Offers"

        addProduct.setOnClickListener {
            AddOffersDialogFragment()
                    .show(supportFragmentManager, "addOffer")
        }
        back.setOnClickListener {
            onBackPressed()
        }
        empty_msg.text = "No offer found. Click (+) to create an offer code for your customers."

    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, not only on creation, so returning to the screen fetches the
        // list again. When offline, only a toast is shown and the current rows stay.
        if (hasConnection(this)) {
            val orgId = SessionManager.getOrganizationId(this)
            mViewModel.getOfferCodeList(orgId)
        } else
            showMessage(R.string.err_internet)
    }

    // The cast holds only because bindViews installs a PromoCodeAdapter, so this must not be
    // called before bindViews.
    private fun getAdapter() = rv_notification.adapter as PromoCodeAdapter

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) progress.show()
        else progress.gone()
    }

    override fun showMessage(messageResId: Int) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show()
    }


    // DialogCallback requires this method, and this screen takes no action on it.
    override fun onPersonalizeNow(mSelectedPath: String, name: String) {

    }

    // Keeps the rows in its own list and hands itemClick to every ViewHolder it creates.
    private class PromoCodeAdapter(
            private val data: ArrayList<OfferCodeList.OfferCode> = arrayListOf(),
            private val itemClick: (ResponseList) -> Unit)
        : RecyclerView.Adapter<PromoCodeAdapter.ViewHolder>() {

        /**
         * Clears the list and then copies offerData into it, so the caller's list is not kept.
         * notifyDataSetChanged then redraws every row.
         */
        fun addData(offerData: List<OfferCodeList.OfferCode>) {
            data.apply {
                clear()
                addAll(offerData)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                ViewHolder(parent.inflate(R.layout.item_offer_code), itemClick)

        override fun onBindViewHolder(holder: PromoCodeAdapter.ViewHolder, position: Int) {
            data[position].apply {
                holder.bindHistory(this)
            }
        }

        override fun getItemCount() = data.size

        class ViewHolder(v: View, private val itemClick: (ResponseList) -> Unit) : RecyclerView.ViewHolder(v) {
            /**
             * Fills one row. The share listener is set again on every bind, so a recycled row
             * always shares the code of the item it currently shows.
             */
            fun bindHistory(offerCode: OfferCodeList.OfferCode) {
                Glide.with(itemView.getCtx()).load(offerCode.coupn_image_url).error(R.drawable.business).into(itemView.offerImage)
                itemView.offerCode.text = offerCode.couponCode
                // expiry_date is parsed as year-month-day and shown as two-digit day, short month
                // name and year.
                itemView.offerExpiryDate.text = "Expires On:  " + offerCode.expiry_date.toDate("yyyy-MM-dd").toPattern("dd MMM yyyy")
                itemView.shareOfferCode.setOnClickListener {
                    // couponType 1 is treated as a flat rupee amount and any other value as a
                    // percentage. For example, type 1 with couponAmount 100 and minimumPurchase
                    // 500 reads "₹100 off on all products above ₹500", while type 2 with
                    // couponAmount 10 reads "10% off on all products above ₹500".
                    if (offerCode.couponType == 1) {
                        itemView.getCtx().sendMessage("₹${offerCode.couponAmount} off on all products above ₹${offerCode.minimumPurchase}. Max Discount value is ₹${offerCode.maximum_discount_value}.\n" + "\n" + "Use ${offerCode.couponCode} to avail this offer.")
                    } else {
                        itemView.getCtx().sendMessage("${offerCode.couponAmount}% off on all products above ₹${offerCode.minimumPurchase}. Max Discount value is ₹${offerCode.maximum_discount_value}.\n" + "\n" + "Use ${offerCode.couponCode} to avail this offer.")
                    }
                }
                // This uses the same wording as the shared message, minus the usage line, so a
                // change to one branch usually needs the matching change in the other.
                if (offerCode.couponType == 1) {
                    itemView.offerCodeDesc.text = "₹${offerCode.couponAmount} off on all products above ₹${offerCode.minimumPurchase}. Max Discount value is ₹${offerCode.maximum_discount_value}."
                } else {
                    itemView.offerCodeDesc.text = "${offerCode.couponAmount}% off on all products above ₹${offerCode.minimumPurchase}. Max Discount value is ₹${offerCode.maximum_discount_value}."
                }
            }
        }
    }

}
