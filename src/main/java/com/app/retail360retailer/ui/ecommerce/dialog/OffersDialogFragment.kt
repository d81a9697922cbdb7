/*
 * Shows a list of offers in a dialog with a search box, and sends the offer the user taps to a
 * callback. The offers come in through the fragment arguments, and the listener is kept in a field
 * set by newInstance. Each change to the search text filters the full argument list by coupon code
 * and swaps the result into the adapter. onResume sizes the window.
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
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferList
import com.bumptech.glide.Glide

class OffersDialogFragment : DialogFragment() {

    companion object {
        /**
         * The offers are stored under "catalogueList", which onCreateView reads back with !!, so a
         * fragment created without this method fails there.
         */
        fun newInstance(catalogueList: ArrayList<OfferList.Offer>, listener:OffersCallback): OffersDialogFragment {
            val fragment = OffersDialogFragment()
            fragment.arguments = bundleOf("catalogueList" to catalogueList)
            fragment.mListener = listener
            return fragment
        }
    }

    /**
     * Set only by newInstance; because the call is null-safe, a tap with no listener just closes
     * the dialog.
     */
    private var mListener:OffersCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_common_list, container, false)
        root.findViewById<ImageButton>(R.id.closeBrand).setOnClickListener {
            dialog?.dismiss()
        }
        root.findViewById<CardView>(R.id.ll_search).show()
        root.findViewById<TextView>(R.id.commonTitle).text = "Select Offer"
        root.findViewById<EditText>(R.id.etItemSearch).hint = "Search by coupon code"
        val catalogueList = arguments?.getParcelableArrayList<OfferList.Offer>("catalogueList")!!
        val list = root.findViewById<RecyclerView>(R.id.brandList)
        list.setHasFixedSize(true)
        list.layoutManager = LinearLayoutManager(list.context!!)
        // The click lambda passes on the tapped offer and then dismisses, so one opening yields at
        // most one selection.
        list.adapter = CatalogDialogAdapter(catalogueList) { addedData ->
            mListener?.onOffersSelected(addedData)
            dialog?.dismiss()
        }
        root.findViewById<EditText>(R.id.etItemSearch).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Empty text puts back the whole list. Otherwise a new list holds the offers whose
                // coupon_code contains the text, ignoring case, so "sav" matches "SAVE10".
                // catalogueList itself is never changed, so each keystroke filters from all
                // offers.
                if (s==null || s.isEmpty()){
                    (root.findViewById<RecyclerView>(R.id.brandList).adapter as CatalogDialogAdapter).addData(catalogueList)
                }else{
                    val people = arrayListOf<OfferList.Offer>()
                    catalogueList.forEach {
                        if (it.coupon_code.contains(s.toString(),true)){
                            people.add(it)
                        }
                    }
                    (root.findViewById<RecyclerView>(R.id.brandList).adapter as CatalogDialogAdapter).addData(people)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        return root
    }

    override fun onResume() {
        super.onResume()
        // With a 1080 by 2340 pixel screen this gives a window of 972 by 1918, since 1918.8 is
        // truncated by toInt.
        val dialogWindowWidth =
            (context?.resources?.displayMetrics?.widthPixels!! * 0.90).toInt()
        val dialogWindowHeight = (context?.resources?.displayMetrics?.heightPixels!! * 0.82).toInt()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(dialogWindowWidth, dialogWindowHeight)
    }

    class CatalogDialogAdapter(private var data: ArrayList<OfferList.Offer>, private val itemClick: (OfferList.Offer) -> Unit) :
        RecyclerView.Adapter<CatalogDialogAdapter.BrandDialogViewHolder>() {

        /**
         * Keeps the passed list itself rather than a copy and redraws every row.
         */
        fun addData(mData: ArrayList<OfferList.Offer>) {
            data = mData
            notifyDataSetChanged()
        }

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(cat: OfferList.Offer) {
                Glide.with(itemView.ctx).load(cat.offer_image)
                    .placeholder(R.drawable.placeholder)
                    .into(itemView.findViewById<ImageView>(R.id.brandImage))
                itemView.findViewById<TextView>(R.id.brandName).text = cat.coupon_code

                itemView.findViewById<TextView>(R.id.category).show()
                // The first non-zero field wins: percentage, then fixed rupee value, then absolute
                // price. For example, percentage 0 and value 50 gives "Discount ₹50".
                val discount = if (cat.discount_percentage != 0){
                    "Discount ${cat.discount_percentage}%"
                }else if (cat.discount_value != 0){
                    "Discount \u20B9${cat.discount_value}"
                }else{
                    "Absolute Price ${cat.absolute_price}"
                }
                // Only 1 and 2 have their own labels; any other value, including 0, shows as
                // Combo.
                val productOffer = if (cat.product_offer_type == 1){
                    "Single Product"
                }else if (cat.product_offer_type == 2){
                    "Multiple Product"
                }else{
                    "Combo Product"
                }

                // Only is_online equal to 1 reads Online; every other value reads Store.
                val offerAvailableIn = "Available in".plus(if (cat.is_online == 1)" Online" else " Store")

                itemView.findViewById<TextView>(R.id.category).text = "$discount\nOffer Type: $productOffer\n$offerAvailableIn"

            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BrandDialogViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_brand, parent, false
            )
        )

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // The offer is looked up when the row is tapped, not when it is bound. Rows are
            // rebound after addData, so the position refers to the list currently shown.
            holder.itemView.setOnClickListener {
                itemClick.invoke(data[position])
            }
        }

        override fun getItemCount() = data.size
    }
}
