/*
 * Presents a full-screen filter dialog for customers, in which a list of filter categories
 * switches the content area between a date, purchase-range, brand, pin-code, store and product
 * panel. The caller passes a FilterOption and an applyFilter flag through the arguments. When the
 * flag is set, the saved values are written back into the widgets, brand rows are ticked and the
 * price list moves to its custom-range row. Apply reads the widgets back into a new FilterOption
 * and hands it to the FilterCallback, while Clear sends a reset FilterOption. Brands come from the
 * local database on an IO coroutine, and cities and stores are requested through
 * EcommerceViewModel, whose responses are observed from onActivityCreated.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.app.DatePickerDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseApplication
import com.app.retail360retailer.base.BaseViewModelDialogFragment
import com.app.retail360retailer.ext.color
import com.app.retail360retailer.ext.getCtx
import com.app.retail360retailer.ext.getDayOfMonth
import com.app.retail360retailer.ext.getMonth
import com.app.retail360retailer.ext.getYear
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.inflate
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList.Brand
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomerFilterDialog : BaseViewModelDialogFragment<EcommerceViewModel>() {

    companion object {
        private const val FILTER_KEY = "filter_Key"
        private const val APPLY_FILTER = "applyFilter"
        /**
         * The listener is stored on the instance rather than in the arguments bundle, so only
         * filterKey and applyFilter live in the arguments; onCreate falls back to the parent
         * fragment or activity when mListener is null. FilterOption has to be Parcelable, since
         * bindDialog reads it back with getParcelable.
         */
        fun newInstance(
            mlisener: FilterCallback,
            filterKey: FilterOption = FilterOption(),
            applyFilter: Boolean = false
        ): CustomerFilterDialog {
            return CustomerFilterDialog().apply {
                mListener = mlisener
                arguments = bundleOf(
                    FILTER_KEY to filterKey,
                    APPLY_FILTER to applyFilter
                )
            }
        }
    }

    /**
     * Set from the arguments in bindDialog; when true, bindDialog restores filterKey into the
     * widgets instead of leaving their defaults.
     */
    private var applyFilter = false
    private var mListener: FilterCallback? = null
    lateinit var mainView: View

    /**
     * Replaced in bindDialog by the FilterOption from the arguments, and reset in onDestroy.
     */
    private var filterKey: FilterOption = FilterOption()
    /**
     * The labels double as keys, because onFilterTypeClick matches on the type string, so renaming
     * a label here without changing that when breaks its panel switch. Order matters too:
     * FilterTypeAdapter highlights index 0, which matches the date panel that bindDialog opens
     * last.
     */
    private val filterTypes: ArrayList<FilterType> = arrayListOf(
        FilterType("Joined From", 0),
        FilterType("Purchase Amount", 0),
        FilterType("Brand", 0),
        FilterType("Store", 0),
        FilterType("Pin Code", 0)
    )

    /**
     * The start value marks special rows: -2 renders as "None" and -1 as "Custom Range" in
     * PriceListAdapter.BrandViewHolder, and the other four rows are fixed ranges. The custom row
     * sits at index 5, the index that PriceListAdapter.setChecked selects.
     */
    private var priceList: ArrayList<PriceRange> = arrayListOf(
        PriceRange(-2, -2),
        PriceRange(0, 10000),
        PriceRange(10000, 40000),
        PriceRange(40000, 70000),
        PriceRange(70000, 150000),
        PriceRange(-1, -1)
    )

    override fun bindDialog(mView: View) {
        mainView = mView
        // Both reads use !!, so the dialog must be created with arguments holding both keys, as
        // newInstance does.
        applyFilter = arguments!!.getBoolean(APPLY_FILTER)
        filterKey = arguments!!.getParcelable(FILTER_KEY)!!

        mainView.findViewById<RecyclerView>(R.id.filterTypeList)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = FilterTypeAdapter(filterTypes) {
                onFilterTypeClick(it)
            }
        }

        mainView.findViewById<RecyclerView>(R.id.filterTypeBrandList)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = BrandListAdapter()
        }

        mainView.findViewById<TextView>(R.id.applyFilter)!!.setOnClickListener {
            // checkedItem stays None (-2, -2) until a radio row is tapped or setChecked runs.
            var price = priceAdapter.checkedItem
            // For the custom row, the two text fields replace the sentinel and the lower number
            // becomes start, so entering 5000 and 1000 yields PriceRange(1000, 5000).
            if (price.start == -1 && price.end == -1) {
                val isEnter =
                    !(mainView.findViewById<TextInputEditText>(R.id.startPrice)!!.text.isNullOrEmpty() || mainView.findViewById<TextInputEditText>(
                        R.id.endPrice
                    )!!.text.isNullOrEmpty())
                if (!isEnter) {
                    Toast.makeText(requireActivity(), "Please enter price range", Toast.LENGTH_SHORT)
                        .show()
                    // Returns without dismissing, so the user can fill in the missing field.
                    return@setOnClickListener
                }
                try {
                    val min =
                        min(
                            mainView.findViewById<TextInputEditText>(R.id.startPrice)!!.text.toString()
                                .toInt(),
                            mainView.findViewById<TextInputEditText>(R.id.endPrice)!!.text.toString()
                                .toInt()
                        )
                    val max =
                        max(
                            mainView.findViewById<TextInputEditText>(R.id.startPrice)!!.text.toString()
                                .toInt(),
                            mainView.findViewById<TextInputEditText>(R.id.endPrice)!!.text.toString()
                                .toInt()
                        )
                    price = PriceRange(min, max)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(requireActivity(), "Price range is not valid", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            // Empty or non-numeric pin text falls back to 0, the same value the restore step
            // treats as no pin code.
            val pinCode = try {
                mainView.findViewById<EditText>(R.id.etPincode)!!.text.toString().toInt()
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }

            // The date is joined from the three text views as year-month-day, so "2023", "05" and
            // "17" give "2023-05-17"; the restore step splits on the same dashes. City and store
            // ids come from the views' tags, and an untagged view gives 0.
            mListener?.onApply(
                FilterOption(
                    "${mainView.findViewById<TextView>(R.id.date_year)!!.text}-${mainView.findViewById<TextView>(
                        R.id.date_month
                    )!!.text}-${mainView.findViewById<TextView>(R.id.date_day)!!.text}",
                    price,
                    brandListAdapter.getCheckedItem(),
                    ArrayList(),
                    pinCode,
                    StoreDetails(
                        mainView.findViewById<TextView>(R.id.txtCity)!!.text.toString(),
                        mainView.findViewById<TextView>(R.id.txtCity)!!.tag as Int? ?: 0,
                        mainView.findViewById<TextView>(R.id.txtStore)!!.text.toString(),
                        mainView.findViewById<TextView>(R.id.txtStore)!!.tag as Int? ?: 0
                    )
                )
            )
            dialog?.dismiss()
        }

        // Loads brands off the main thread through getBrandFromLocal. Then, on Main, it ticks
        // every brand whose meta_key_value_id appears in filterKey.brands and seeds the adapter's
        // checkedItems with those ids, so Apply returns them even if no checkbox is touched. The
        // ticks are set before addData, so the first bind already shows them.
        lifecycleScope.launch(Dispatchers.Main) {
            val list = getBrandFromLocal()
            if (applyFilter) {
                filterKey.brands.forEach { id ->
                    list.filter { it.meta_key_value_id == id }.forEach {
                        it.isChecked = true
                    }
                }
                brandListAdapter.setCheckedItem(filterKey.brands)
            }
            brandListAdapter.addData(list)
        }

        mainView.findViewById<RecyclerView>(R.id.filterTypePriceList)!!.show()
        mainView.findViewById<RecyclerView>(R.id.filterTypePriceList)!!.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The callback receives 0 when the custom row is checked and 1 otherwise, which shows
            // or hides the customInput fields; PriceListAdapter calls it on every bind, not only
            // on clicks.
            adapter = PriceListAdapter(priceList) {
                if (it == 0)
                    mainView.findViewById<LinearLayout>(R.id.customInput)!!.show()
                else mainView.findViewById<LinearLayout>(R.id.customInput)!!.gone()
            }
        }

        if (applyFilter) {
            // Splits the saved date on dashes: "2023-05-17" gives year "2023", month "05" (taken
            // from between the first and second dash) and day "17" (taken after the last dash).
            mainView.findViewById<TextView>(R.id.date_year)!!.text = filterKey.date.substringBefore("-")
            mainView.findViewById<TextView>(R.id.date_month)!!.text =
                filterKey.date.substringAfter("-").substringBefore("-")
            mainView.findViewById<TextView>(R.id.date_day)!!.text = filterKey.date.substringAfterLast("-")
            // A pin code of 0 means none, so the field stays empty.
            if (filterKey.pinCode != 0)
                mainView.findViewById<EditText>(R.id.etPincode)!!.setText(filterKey.pinCode.toString())

            // Restore always puts the saved bounds into the custom fields and selects the custom
            // row, so a saved 10000 to 40000 range reappears as a custom range of 10000 and 40000
            // rather than on its preset row.
            mainView.findViewById<TextInputEditText>(R.id.startPrice)!!
                .setText(filterKey.price.start.toString())
            mainView.findViewById<TextInputEditText>(R.id.endPrice)!!.setText(filterKey.price.end.toString())
            priceAdapter.setChecked(PriceRange(-1, -1))

            // The tags carry the saved ids; once they are set, the city-tag check in the txtStore
            // click passes.
            mainView.findViewById<TextView>(R.id.txtCity)!!.apply {
                text = filterKey.store.city
                tag = filterKey.store.cityId
            }
            mainView.findViewById<TextView>(R.id.txtStore)!!.apply {
                text = filterKey.store.storeAddress
                tag = filterKey.store.storeId
            }
        }

        // Clear sends a fixed reset FilterOption: date "2020-01-01", the None price sentinel,
        // empty lists, pin code 0 and an empty StoreDetails.
        mainView.findViewById<TextView>(R.id.clearFilter)!!.setOnClickListener {
            mListener?.onApply(
                FilterOption(
                    "2020-01-01", PriceRange(-2, -2),
                    ArrayList(), ArrayList(), 0, StoreDetails()
                )
            )
            dialog?.dismiss()
        }

        // Back only dismisses; unlike cancel, it does not call onCancel.
        mainView.findViewById<ImageButton>(R.id.back)!!.setOnClickListener {
            dialog?.dismiss()
        }

        mainView.findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            dialog?.dismiss()
            mListener?.onCancel()
        }

        mainView.findViewById<TextView>(R.id.selectDate)!!.setOnClickListener {
            showDateDialog()
        }

        mainView.findViewById<TextView>(R.id.date_day)!!.setOnClickListener {
            showDayDialog()
        }

        mainView.findViewById<TextView>(R.id.date_month)!!.setOnClickListener {
            showMonthDialog()
        }

        mainView.findViewById<TextView>(R.id.date_year)!!.setOnClickListener {
            showYearDialog()
        }

        mainView.findViewById<TextView>(R.id.txtCity)!!.setOnClickListener {
            showCities()
        }

        mainView.findViewById<TextView>(R.id.txtStore)!!.setOnClickListener {
            // The city tag acts as the gate, so with no tag the store lookup is refused. The tag
            // string is passed as the location id to getRetailerDtlsByLocationId, whose result
            // arrives through getRetailerDtlsByLocIdResponse.
            if (mainView.findViewById<TextView>(R.id.txtCity)!!.tag == null) {
                Toast.makeText(requireActivity(), "Please select city first", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            mViewModel.getRetailerDtlsByLocationId(
                SessionManager.getOrganizationId(
                    context!!
                ), mainView.findViewById<TextView>(R.id.txtCity)!!.tag.toString()
            )
        }
        // Opens the date panel last so the view matches the first, highlighted filter type; any
        // exception from the view lookups is only logged.
        try {
            showDate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Like the other show methods, makes exactly one of the six panels visible and hides the other
     * five.
     */
    private fun showBrandList() {
        mainView.findViewById<LinearLayout>(R.id.ll_date)!!.gone()
        mainView.findViewById<RecyclerView>(R.id.filterTypeBrandList)!!.show()
        mainView.findViewById<RecyclerView>(R.id.filterTypeProduct)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_purchase)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_pincode)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_store_filter)!!.gone()
    }

    /**
     * Looks the adapter up under mainView on every access, so it works only after bindDialog has
     * stored the view and attached a BrandListAdapter; the cast throws if a different adapter is
     * set.
     */
    private val brandListAdapter: BrandListAdapter
        get() {
            return mainView.findViewById<RecyclerView>(R.id.filterTypeBrandList)!!.adapter
                    as BrandListAdapter
        }

    /**
     * Zero-padded values keep the joined date two digits wide, e.g. day "07". With
     * waitForPositiveButton set to false, a choice takes effect as soon as it is tapped.
     */
    private fun showDayDialog() {
        var list = arrayListOf(
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15",
            "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
            "31"
        )
        MaterialDialog(context!!).title(text = "Select Day")
            .listItemsSingleChoice(items = list, waitForPositiveButton = false, selection = { _, _, text ->
                mainView.findViewById<TextView>(R.id.date_day)!!.text = text
            })
            .show()
    }

    private fun showMonthDialog() {
        var list = arrayListOf("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12")
        MaterialDialog(context!!).title(text = "Select Month")
            .listItemsSingleChoice(items = list, waitForPositiveButton = false, selection = { _, _, text ->
                mainView.findViewById<TextView>(R.id.date_month)!!.text = text
            })
            .show()
    }

    /**
     * The years offered run from 2020 to 2030.
     */
    private fun showYearDialog() {
        var list = arrayListOf(
            "2020", "2021", "2022", "2023", "2024", "2025", "2026", "2027", "2028",
            "2029", "2030"
        )
        MaterialDialog(context!!).title(text = "Select Year")
            .listItemsSingleChoice(items = list, waitForPositiveButton = false, selection = { _, _, text ->
                mainView.findViewById<TextView>(R.id.date_year)!!.text = text
            })
            .show()
    }

    /**
     * Strings that match no branch do nothing.
     */
    private fun onFilterTypeClick(it: FilterType) {
        when (it.type) {
            "Brand" -> showBrandList()
            "Products" -> showProducts()
            "Pin Code" -> showPinCode()
            "Joined From" -> showDate()
            "Store" -> showStore()
            "Purchase Amount" -> showPurchaseRange()
        }
    }

    /**
     * Also requests the city list each time the store panel opens.
     */
    private fun showStore() {
        mainView.findViewById<LinearLayout>(R.id.ll_date)!!.gone()
        mainView.findViewById<RecyclerView>(R.id.filterTypeBrandList)!!.gone()
        mainView.findViewById<RecyclerView>(R.id.filterTypeProduct)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_purchase)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_pincode)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_store_filter)!!.show()
        showCities()
    }

    /**
     * Only triggers the request; the result is delivered to the CityObserver registered in
     * onActivityCreated.
     */
    private fun showCities() {
        lifecycleScope.launch(Dispatchers.Main) {
            mViewModel.getCities(SessionManager.getOrganizationId(context!!))
        }
    }

    private fun showPinCode() {
        mainView.findViewById<LinearLayout>(R.id.ll_date)!!.gone()
        mainView.findViewById<RecyclerView>(R.id.filterTypeBrandList)!!.gone()
        mainView.findViewById<RecyclerView>(R.id.filterTypeProduct)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_purchase)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_pincode)!!.show()
        mainView.findViewById<LinearLayout>(R.id.ll_store_filter)!!.gone()
    }

    private fun showProducts() {
        mainView.findViewById<LinearLayout>(R.id.ll_date)!!.gone()
        mainView.findViewById<RecyclerView>(R.id.filterTypeBrandList)!!.gone()
        mainView.findViewById<RecyclerView>(R.id.filterTypeProduct)!!.show()
        mainView.findViewById<LinearLayout>(R.id.ll_purchase)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_pincode)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_store_filter)!!.gone()
    }

    private fun showDate() {
        mainView.findViewById<LinearLayout>(R.id.ll_date)!!.show()
        mainView.findViewById<RecyclerView>(R.id.filterTypeBrandList)!!.gone()
        mainView.findViewById<RecyclerView>(R.id.filterTypeProduct)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_purchase)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_pincode)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_store_filter)!!.gone()
    }

    /**
     * Seeds the picker with the current date from Calendar.getInstance() through the getYear,
     * getMonth and getDayOfMonth extensions.
     */
    private fun showDateDialog() {
        val dob = Calendar.getInstance()
        val mdiDialog = DatePickerDialog(context!!, R.style.DatePickerTheme,
            DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth ->
                mainView.findViewById<TextView>(R.id.date_day)!!.text = "$dayOfMonth"
                // DatePickerDialog months are zero-based, hence the +1. Unlike the list dialogs,
                // the values are not padded, so 7 March writes day "7" and month "3".
                mainView.findViewById<TextView>(R.id.date_month)!!.text = "${monthOfYear + 1}"
                mainView.findViewById<TextView>(R.id.date_year)!!.text = "$year"
            }, dob.getYear(), dob.getMonth(), dob.getDayOfMonth())
        mdiDialog.show()
        // The buttons are styled after show() because AlertDialog creates them only when the
        // dialog is shown, and getButton returns null before that.
        mdiDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).text = "Okay"
        mdiDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(context!!.color(R.color.purple_700))
        mdiDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setBackgroundColor(0)
        mdiDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(context!!.color(R.color.purple_500))
        mdiDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setBackgroundColor(0)
    }

    private fun showPurchaseRange() {
        mainView.findViewById<LinearLayout>(R.id.ll_date)!!.gone()
        mainView.findViewById<RecyclerView>(R.id.filterTypeBrandList)!!.gone()
        mainView.findViewById<RecyclerView>(R.id.filterTypeProduct)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_purchase)!!.show()
        mainView.findViewById<LinearLayout>(R.id.ll_pincode)!!.gone()
        mainView.findViewById<LinearLayout>(R.id.ll_store_filter)!!.gone()
    }

    /**
     * Same lookup pattern as brandListAdapter, bound to filterTypePriceList.
     */
    private val priceAdapter: PriceListAdapter
        get() {
            return mainView.findViewById<RecyclerView>(R.id.filterTypePriceList)!!.adapter
                    as PriceListAdapter
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this dialog, so its responses belong to this instance only.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // Keeps a listener supplied by newInstance; otherwise it uses the parent fragment or,
        // failing that, the activity if either implements FilterCallback. If neither does, it
        // stays null and the ?. calls skip apply, clear and cancel notifications.
        if (mListener == null) {
            mListener = parentFragment as? FilterCallback ?: activity as? FilterCallback
        }
    }

    class FilterTypeAdapter(
        private val data: ArrayList<FilterType> = ArrayList(),
        private val itemClick: (FilterType) -> Unit
    ) : RecyclerView.Adapter<FilterTypeAdapter.FilterTypeViewHolder>() {

        /**
         * Index of the highlighted row, starting at 0.
         */
        private var selected = 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FilterTypeViewHolder(
                parent.inflate(
                    R.layout.item_name_only
                )
            )

        override fun onBindViewHolder(holder: FilterTypeViewHolder, position: Int) {
            holder.bindType(data[position])
            // A click records the position, reports the item, then rebinds every row so the old
            // highlight is cleared and the new one is drawn.
            holder.itemView.setOnClickListener {
                selected = position
                itemClick(data[position])
                notifyItemRangeChanged(0, data.size)
            }
            if (position == selected) {
                holder.itemView.findViewById<LinearLayout>(R.id.ll_name)!!.setBackgroundColor(
                    ContextCompat.getColor(
                        holder.itemView.getCtx(),
                        R.color.order_selected_color
                    )
                )
            } else
                holder.itemView.findViewById<LinearLayout>(R.id.ll_name)!!.setBackgroundColor(
                    Color.TRANSPARENT
                )
        }

        override fun getItemCount(): Int = data.size

        class FilterTypeViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindType(type: FilterType) {
                itemView.findViewById<TextView>(R.id.brandName)!!.text = type.type
            }
        }
    }

    class BrandListAdapter(private val data: ArrayList<Brand> = ArrayList()) :
        RecyclerView.Adapter<BrandListAdapter.BrandViewHolder>() {

        /**
         * Holds the ids of ticked brands; getCheckedItem returns this same list rather than a
         * copy, so later ticks show through.
         */
        private var checkedItems: ArrayList<Int> = ArrayList()
        /**
         * Replaces the contents of the adapter's own list rather than swapping the reference.
         */
        fun addData(data: ArrayList<Brand>) {
            this.data.clear()
            this.data.addAll(data)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BrandViewHolder(
                parent.inflate(
                    R.layout.item_filter_option
                )
            )

        override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // Keeps isChecked on the Brand and checkedItems in step; the listener reads the box
            // state after the click has already toggled it. Unticking removes one occurrence of
            // the id.
            holder.itemView.findViewById<CheckBox>(R.id.chkBoxFilter)!!.setOnClickListener {
                if (holder.itemView.findViewById<CheckBox>(R.id.chkBoxFilter)!!.isChecked) {
                    data[position].isChecked = true
                    checkedItems.add(
                        data[position].meta_key_value_id
                    )
                } else {
                    checkedItems.remove(data[position].meta_key_value_id)
                    data[position].isChecked = false
                }
            }
            // Set on every bind, so recycled rows show the state stored in their Brand rather than
            // a previous row's state.
            holder.itemView.findViewById<CheckBox>(R.id.chkBoxFilter)!!.isChecked =
                data[position].isChecked
        }

        override fun getItemCount(): Int = data.size

        fun getCheckedItem(): ArrayList<Int> {
            return checkedItems
        }

        /**
         * Only replaces the id list; the ticks on the Brand objects are set separately by the
         * caller.
         */
        fun setCheckedItem(item: List<Int>) {
            checkedItems.clear()
            checkedItems.addAll(item)
        }

        class BrandViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(brand: Brand) {
                itemView.findViewById<CheckBox>(R.id.chkBoxFilter)!!.show()
                itemView.findViewById<RadioButton>(R.id.rdoBtnFilter)!!.gone()
                itemView.findViewById<CheckBox>(R.id.chkBoxFilter)!!.text = brand.brandName
            }
        }
    }

    class PriceListAdapter(
        private var data: ArrayList<PriceRange> = arrayListOf(),
        private val itemClick: (Int) -> Unit
    ) : RecyclerView.Adapter<PriceListAdapter.BrandViewHolder>() {

        /**
         * Readable from outside but changed only by a row click or by setChecked.
         */
        var checkedItem: PriceRange = PriceRange(-2, -2)
            private set
        /**
         * The row drawn as checked; it starts at 0, the None row of the dialog's priceList.
         */
        private var selected = 0

        fun addData(newData: ArrayList<PriceRange>) {
            data = newData
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            BrandViewHolder(
                parent.inflate(
                    R.layout.item_filter_option
                )
            )

        override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
            holder.bindBrand(data[position])
            // A tap makes this row the single selection and rebinds all rows so the previous radio
            // button clears.
            holder.itemView.findViewById<RadioButton>(R.id.rdoBtnFilter)!!.setOnClickListener {
                selected = position
                checkedItem = data[position]
                notifyItemRangeChanged(0, data.size)
            }
            holder.itemView.findViewById<RadioButton>(R.id.rdoBtnFilter)!!.isChecked =
                position == selected
            // Runs on every bind, so the custom-input visibility follows checkedItem each time
            // rows are redrawn.
            if (checkedItem.start == -1)
                itemClick(0)
            else itemClick(1)
        }

        override fun getItemCount(): Int = data.size

        fun setChecked(checked: PriceRange) {
            try {
                // The fixed index 5 matches the Custom Range row in the dialog's priceList, which
                // is why bindDialog pairs this call with PriceRange(-1, -1).
                selected = 5
                checkedItem = checked
                notifyItemRangeChanged(0, data.size)
            } catch (e: Exception) {
                Log.d("TAG1", "setChecked: ", e)
            }
        }

        class BrandViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            fun bindBrand(price: PriceRange) {
                itemView.findViewById<CheckBox>(R.id.chkBoxFilter)!!.gone()
                itemView.findViewById<RadioButton>(R.id.rdoBtnFilter)!!.show()
                // The label depends on start alone: -2 gives "None", -1 gives "Custom Range", and
                // any other value gives text such as "10000 to 40000".
                when (price.start) {
                    -2 -> itemView.findViewById<RadioButton>(R.id.rdoBtnFilter)!!.text = "None"
                    -1 -> {
                        itemView.findViewById<RadioButton>(R.id.rdoBtnFilter)!!.text = "Custom Range"
                    }
                    else -> itemView.findViewById<RadioButton>(R.id.rdoBtnFilter)!!.text = "${price.start} to ${price.end}"
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are bound to this fragment's lifecycle and receive the dialog itself, so
        // their updates stop once it is destroyed.
        mViewModel.getCitiesResponse.observe(this, CityObserver(this))
        mViewModel.getRetailerDtlsByLocIdResponse.observe(this, CustomerFilterStoreObserver(this))
    }

    override fun onResume() {
        super.onResume()
        // Sizes the window to 99.9% of the screen width and the full height, over a transparent
        // background.
        val width = context?.resources?.displayMetrics?.widthPixels!!.toDouble()
        val height = context?.resources?.displayMetrics?.heightPixels!!
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setLayout((width * 0.999).toInt(), height * 1)
    }

    override fun getLayout() = R.layout.fragment_customer_filter

    override fun onDestroy() {
        super.onDestroy()
        // Clears the restored state so none of the old filter lingers in this instance.
        filterKey = FilterOption()
        applyFilter = false
    }

    override fun isProcessing(isLoading: Boolean) {
    }

    override fun showMessage(messageResId: Int) {
    }

    /**
     * Room rows are mapped field by field to Brand items, so every brand starts unticked.
     */
    internal suspend fun getBrandFromLocal(): ArrayList<Brand> =
        withContext(Dispatchers.IO) {
            val list: ArrayList<Brand> = ArrayList()
            // Runs inside withContext(Dispatchers.IO), so the database read stays off the main
            // thread while the caller suspends for the list.
            BaseApplication.get().db.getBrandList().forEach {
                list.add(
                    Brand(
                        it.meta_key_value_id,
                        it.meta_key_value_name,
                        it.image, it.organisation_id, it.product_count
                    )
                )
            }
            list
        }
}
