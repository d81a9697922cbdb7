/*
 * Shows a searchable list of cities in a dialog, lets the user pick one, and can reload the list
 * from the server. The starting list comes from the fragment arguments in bindDialog and is kept
 * in `categories`. Typing in the search field filters that list and hands the result to the
 * adapter. The reload button asks the view model for cities, and the observer set up in
 * onActivityCreated replaces `categories`, refreshes the adapter and saves the list through
 * RealmOperations. Tapping a row passes the city to `mListener`, which only newInstance sets, and
 * closes the dialog.
 */
package com.app.retail360retailer.ui.ecommerce.dialog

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
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.ext.ctx
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.utils.SessionManager
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CityDialogFragment : BaseViewModelDialogFragment<EcommerceViewModel>() {

    /**
     * Root view saved by bindDialog. isProcessing and the cities observer both look up views
     * through it, so it must be set before either of them runs.
     */
    private lateinit var mainView: View
    private var mListener: CityDialogCallback? = null
    /**
     * Full, unfiltered list that the search filters from. It starts as the argument list and is
     * replaced by each non-empty server response.
     */
    private lateinit var categories: ArrayList<GetCities.City>

    override fun getLayout(): Int
       = R.layout.dialog_common_list

    companion object {
        private const val CITIES = "mCities"
        private const val ALL_ITEM = "allItem"

        /**
         * The allItem flag is stored in the arguments and is read only when the server returns
         * cities, where it puts an "All" entry at the top of the list.
         */
        fun newInstance(
            cities: List<GetCities.City>,
            listener: CityDialogCallback,
            allItem: Boolean = false
        ): CityDialogFragment {
            val cityDialog = CityDialogFragment()
            cityDialog.arguments = bundleOf(CITIES to cities, ALL_ITEM to allItem)
            cityDialog.mListener = listener
            return cityDialog
        }
    }

    override fun onResume() {
        super.onResume()

        // Sizes the window to 90% of the screen width and 82% of its height. For example, a
        // 1080x2340 px screen gives (int)972.0 x (int)1918.8, which is 972x1918 px.
        val width = (context!!.resources.displayMetrics.widthPixels * 0.9).toInt()
        val height = (context!!.resources.displayMetrics.heightPixels * 0.82).toInt()

        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog?.window?.setLayout(width, height)
    }

    override fun showMessage(messageResId: Int) {

    }

    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).show()
        } else {
            mainView.findViewById<ProgressBar>(R.id.commonDialogProgress).gone()
        }
    }

    override fun bindDialog(mView: View) {
        mainView = mView

        //reload cities from the server
        mView.findViewById<ImageButton>(R.id.closeBrand).apply {
            this.setImageResource(R.drawable.ic_baseline_sync_24)
            setOnClickListener {
                mViewModel.getCities(SessionManager.getOrganizationId(it.context))
            }
        }

        mView.findViewById<TextView>(R.id.commonTitle).text = "Select City"

        // Reads the cities passed to newInstance. Because of the two !! operators, missing
        // arguments or a missing key throw here.
        categories = arguments!!.getParcelableArrayList<GetCities.City>(CITIES)!!

        mView.findViewById<RecyclerView>(R.id.brandList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // A row click calls the listener if one is set, then dismisses the dialog.
            adapter = BrandDialogAdapter(categories) {
                mListener?.onCitySelected(it)
                dialog?.dismiss()
            }
        }

        mView.findViewById<CardView>(R.id.ll_search).apply {
            this.show()
        }

        mView.findViewById<EditText>(R.id.etItemSearch).apply {
            addTextChangedListener(object : TextWatcher {
                // Keeps cities whose name contains the typed text, ignoring case, in their
                // original order. For example, "pur" keeps "Jaipur" and "Nagpur". The filter
                // always starts from `categories` and not from the rows on screen, so deleting
                // characters widens the results again. Empty text restores the full list.
                override fun afterTextChanged(editable: Editable?) {
                    if (editable != null && editable.isNotEmpty()) {
                        val filteredTypeList: ArrayList<GetCities.City> = arrayListOf()
                        for (category in categories) {
                            if (category.city.contains(editable.toString(), true)) {
                                filteredTypeList.add(category)
                            }
                        }
                        mView.findViewById<RecyclerView>(R.id.brandList).apply {
                            (adapter as BrandDialogAdapter).addData(filteredTypeList)
                        }
                    } else {
                        mView.findViewById<RecyclerView>(R.id.brandList).apply {
                            (adapter as BrandDialogAdapter).addData(categories)
                        }
                    }
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

            })
        }

    }

    /**
     * Shows each city's image through Glide, with a placeholder image, and the city's name.
     * addData replaces the whole list at once.
     */
    class BrandDialogAdapter(
        private var data: ArrayList<GetCities.City>,
        private val itemClick: (GetCities.City) -> Unit
    ) :
        RecyclerView.Adapter<BrandDialogAdapter.BrandDialogViewHolder>() {

        class BrandDialogViewHolder(v: View) :
            RecyclerView.ViewHolder(v) {
            fun bindBrand(category: GetCities.City) {

                Glide.with(itemView.ctx).load(category.image)
                    .placeholder(R.drawable.placeholder).into(itemView.findViewById<ImageView>(R.id.brandImage))

                itemView.findViewById<TextView>(R.id.brandName).text = category.city
            }
        }

        /**
         * Swaps the list reference and redraws every row; no item-level change is reported.
         */
        fun addData(mData: ArrayList<GetCities.City>) {
            this.data = mData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BrandDialogViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_brand, parent, false)
            return BrandDialogViewHolder(v)
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * The click handler reads data[position] when the click happens, so it uses whatever list
         * addData last set.
         */
        override fun onBindViewHolder(holder: BrandDialogViewHolder, position: Int) {
            holder.bindBrand(data[position])
            holder.itemView.setOnClickListener {
                itemClick(data[position])
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so each dialog
        // instance gets its own.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A null response, a null city list or an empty city list is ignored and the current rows
        // stay. Otherwise the observer builds a new list: first a built-in "All" entry if allItem
        // was set, then only the cities whose is_retailer_store is 1. For example, three cities
        // flagged 1, 0 and 1 with allItem set give "All" plus two cities. Any search text already
        // typed is not applied to the new rows.
        mViewModel.getCitiesResponse.observe(this, Observer {
            it?.city?.let { cities ->
                if (!cities.isNullOrEmpty()) {
                    val finalCities: ArrayList<GetCities.City> = ArrayList()

                    if (arguments!!.getBoolean(ALL_ITEM, false)) finalCities.add(
                        GetCities.City(
                            0,
                            "",
                            "All",
                            "",
                            1
                        )
                    )

                    for (city in cities) {
                        if (city.is_retailer_store == 1) finalCities.add(city)
                    }

                    this@CityDialogFragment.categories = finalCities

                    mainView.findViewById<RecyclerView>(R.id.brandList).apply {
                        (adapter as BrandDialogAdapter).addData(finalCities)
                    }

                    // Saving runs in lifecycleScope, so it is cancelled if the fragment's
                    // lifecycle is destroyed first.
                    lifecycleScope.launch(Dispatchers.Main) {
                        RealmOperations.saveCities(finalCities)
                    }
                }
            }
        })
    }

}
