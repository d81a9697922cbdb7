/*
 * Shows a searchable list of offer sections in a dialog and reports the tapped one to a callback.
 * newInstance packs the section and category lists into the arguments, and onCreateView reads them
 * back, builds the adapter and wires a text watcher that filters sections by name and swaps the
 * adapter's data. The adapter shows each section with its type label, category name and formatted
 * update time, and shows management controls only for a head-office login. A tap calls
 * onOffersSelected and dismisses the dialog, and onResume sizes the window to most of the screen.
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
import androidx.appcompat.widget.SwitchCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.consumerapp.Category
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ext.toPattern
import com.app.retail360retailer.ui.ecommerce.services.offers.data.OfferSectionList
import com.app.retail360retailer.utils.SessionManager

class OffersSectionDialogFragment : DialogFragment() {

    /**
     * Callback for the chosen section. It stays null if neither the caller nor a host supplies
     * one, and then a tap only dismisses the dialog.
     */
    private var mListener: OffersSectionCallback? = null

    companion object {
        fun newInstance(
            catalogueList: List<OfferSectionList.OfferSection>,
            listener: OffersSectionCallback,
            catalogList: ArrayList<Category>
        ) = OffersSectionDialogFragment().apply {
            // These keys, including the spelling "catagoryList", must match the ones read back in
            // onCreateView, which throws on a null assertion if either entry is missing.
            arguments = bundleOf("catalogueList" to catalogueList, "catagoryList" to catalogList)
            // The listener is held only in a field, not in the arguments; a fragment recreated by
            // the system takes it from its parent fragment or activity in onCreate.
            mListener = listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the listener only when newInstance did not. The parent fragment is tried before
        // the activity, and a host that implements neither leaves it null.
        if (mListener == null) {
            mListener = parentFragment as? OffersSectionCallback ?: activity as? OffersSectionCallback
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_common_list, container, false).apply {

            findViewById<ImageButton>(R.id.closeBrand).setOnClickListener {
                dialog?.dismiss()
            }

            // Makes the search row of the shared list layout visible so the filter below can be
            // used.
            ViewUtils.show(this.findViewById(R.id.ll_search))

            findViewById<TextView>(R.id.commonTitle).text = "Select Offer Section"
           this.findViewById<EditText>(R.id.etItemSearch).hint =
               "Search by offer section name"

            // Both lists are required, so a dialog created without newInstance has no arguments
            // and throws here.
            val catalogueList = arguments!!.getParcelableArrayList<OfferSectionList.OfferSection>("catalogueList")!!

            val catalogList = arguments!!.getParcelableArrayList<Category>("catagoryList")!!

            findViewById<RecyclerView>(R.id.brandList).apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context!!)
                // The lambda gets the section from the row's current data, so after filtering it
                // reports the filtered entry.
                adapter = CatalogDialogAdapter(catalogueList, catalogList){
                    mListener?.onOffersSelected(it)
                    dialog?.dismiss()
                }
            }

            this.findViewById<EditText>(R.id.etItemSearch).addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                // Runs after each edit and keeps the sections whose name contains the typed text,
                // ignoring case, so "fest" keeps a section named "Festive Deals". Emptying the box
                // restores the full list.
                override fun afterTextChanged(editable: Editable?) {

                    if(editable != null && editable.length!=0){
                        var filterName : ArrayList<OfferSectionList.OfferSection> = ArrayList()
                        for (i in catalogueList){
                            if(i.offer_section_name.contains(editable.toString(),true)){
                                filterName.add(i)
                            }
                        }
                        (this@apply.findViewById<RecyclerView>(R.id.brandList).adapter as CatalogDialogAdapter).addData(filterName)
                    }else {
                        (this@apply.findViewById<RecyclerView>(R.id.brandList).adapter as CatalogDialogAdapter).addData(catalogueList)
                    }
                }
            })
        }
    }





    /**
     * Holds the visible sections and the full category list. addData replaces data as a whole,
     * while category stays fixed for name lookups.
     */
    class CatalogDialogAdapter(
        private var data: ArrayList<OfferSectionList.OfferSection>,
        private var category: ArrayList<Category>,
        private val itemClick: (OfferSectionList.OfferSection) -> Unit
    ) : RecyclerView.Adapter<CatalogDialogAdapter.BrandDialogViewHolder>() {


        fun addData(mData: ArrayList<OfferSectionList.OfferSection>) {
            data = mData
            // Redraws every row, since the new list may differ in length and order from the old
            // one.
            notifyDataSetChanged()
        }

        class BrandDialogViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(offerSection: OfferSectionList.OfferSection ,category:ArrayList<Category>) {
                itemView.apply {
                    findViewById<TextView>(R.id.sectionName).text = offerSection.offer_section_name
                    findViewById<SwitchCompat>(R.id.homeSection).isChecked = offerSection.home_section==1
                    findViewById<TextView>(R.id.txtSequence).text = offerSection.sequence.toString()
                    // Only type 1 has its own label. Type 2 gives "2 Offer", and any other value,
                    // including 0, falls to "3 Offer".
                    findViewById<TextView>(R.id.sectionType).text = when(offerSection.offer_section_type){
                        1 -> "Sliding Offer"
                        2 -> "2 Offer"
                        else -> "3 Offer"
                    }
                   // Replaces the space between date and time with "T" so the stamp matches the
                   // parse pattern, then shows it as a 12-hour time followed by the day, month
                   // abbreviation and year.
                   findViewById<TextView>(R.id.updateDate).text ="Updated On: "+ ViewUtils.toDate(offerSection.last_update_ts.replace(" ", "T"), "yyyy-MM-dd'T'HH:mm:ss").toPattern("hh:mm a dd MMM yyyy")
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandDialogViewHolder =
            BrandDialogViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_offer_section, parent, false)
            )

        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position],category)
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
            holder.itemView.findViewById<TextView>(R.id.categoryName).text = "Category: ${getCategoryNameById(data[position].category_id)}"

            // Rows are recycled, so both branches set every control. Only a head-office session
            // value of "1" shows the edit, delete, sequence and visibility controls.
            if(SessionManager.getIs_head_office_login(ViewUtils.getCtx(holder.itemView)) == "1"){
                ViewUtils.show(holder.itemView.findViewById(R.id.edit1))
                ViewUtils.show(holder.itemView.findViewById(R.id.delete))
                ViewUtils.show(holder.itemView.findViewById(R.id.rl_offersection))
                ViewUtils.show(holder.itemView.findViewById(R.id.editSequence))
                ViewUtils.show(holder.itemView.findViewById(R.id.show))
            } else{
                ViewUtils.gone(holder.itemView.findViewById(R.id.edit1))
                ViewUtils.gone(holder.itemView.findViewById(R.id.delete))
                ViewUtils.gone(holder.itemView.findViewById(R.id.rl_offersection))
                ViewUtils.gone(holder.itemView.findViewById(R.id.editSequence))
                ViewUtils.gone(holder.itemView.findViewById(R.id.show))
            }

            // An is_show of 0 gets the eye_off drawable and any other value gets eye. Both are set
            // on every bind because rows are recycled.
            if(data[position].is_show==0){
                holder.itemView.findViewById<ImageView>(R.id.show).setBackgroundResource(R.drawable.eye_off)
            } else{
                holder.itemView.findViewById<ImageView>(R.id.show).setBackgroundResource(R.drawable.eye)
            }


        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Scans the categories with no early exit, so when two share an id the last one's name
         * wins. Returns "_" when none match.
         */
        fun getCategoryNameById(id:Int):String {
            var categoryName="_"
            for (mCategory in category) {
                if (id == mCategory.categoryId){
                    categoryName= mCategory.categoryName
                }
            }
            return categoryName
        }
    }

    override fun onResume() {
        super.onResume()

        // By onResume the dialog's window exists. For example, a 1080 by 1920 pixel screen gives a
        // 972 by 1574 window.
        val width = (context?.resources?.displayMetrics?.widthPixels!! * 0.90).toInt()
        val height = (context?.resources?.displayMetrics?.heightPixels!! * 0.82).toInt()
        // The transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }
}
