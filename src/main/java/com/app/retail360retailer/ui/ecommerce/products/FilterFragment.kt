/*
 * Builds the product filter dialog and returns the user's choice to a listener. newInstance puts
 * the brands, any previous filter and a flag into the fragment arguments, and stores the listener
 * on the instance. onCreateDialog rebuilds the form from those arguments: a multi-choice brand
 * list and five text fields. The checked array links the pieces: it holds the initial state, the
 * list's click callback updates it, and the Apply handler reads it to build one FilterOption.
 * Cancel calls onCancel instead.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.app.retail360retailer.ui.ecommerce.products.data.BrandId
import com.app.retail360retailer.ui.ecommerce.products.data.BrandList

/**
 * The product filter that ProductFragment and SearchOrFilterProductActivity open; the first
 * commit calls it but does not hold it, so it is written from those two callers. It offers the
 * brands it is given, a price range and one RAM, storage and colour value (the filter request
 * takes exactly these; a blank one goes as "0", any, since each fills a path segment) and hands
 * them back as one FilterOption through FilterCallback.
 */
class FilterFragment : DialogFragment() {
    /**
     * Held only in memory, like the other picker dialogs of the app, so after the fragment is
     * recreated a choice goes nowhere.
     */
    private var mListener: FilterCallback? = null

    companion object {
        /**
         * key may be null, and it is read back only when isFiltered is true, so a key passed with
         * false is ignored.
         */
        fun newInstance(
            listener: FilterCallback,
            brands: ArrayList<BrandList.Brand>,
            key: FilterOption?,
            isFiltered: Boolean
        ): FilterFragment {
            val fragment = FilterFragment()
            fragment.arguments = bundleOf(
                "brands" to brands,
                "key" to key,
                "isFiltered" to isFiltered
            )
            // The buttons read mListener through a safe call when clicked, so without a listener
            // Apply and Cancel only close the dialog.
            fragment.mListener = listener
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        // With no arguments the brand list is empty, so the dialog shows only the text fields.
        val brands = arguments?.getParcelableArrayList<BrandList.Brand>("brands") ?: arrayListOf()
        // A filter already applied is shown again; otherwise the form starts empty.
        val key = (if (arguments?.getBoolean("isFiltered") == true) arguments?.getParcelable<FilterOption>("key") else null)
            ?: FilterOption()
        // Pre-checks each brand whose meta_key_value_id is in the previous filter. For example,
        // previous ids [5, 9] against brands with ids 3, 5, 9 give [false, true, true]. The click
        // callback and Apply index this array by brand position, so its order must match brands.
        val checked = BooleanArray(brands.size) { key.brands.brand_id.contains(brands[it].meta_key_value_id) }
        val form = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes raw pixels, so this spacing changes with screen density.
            setPadding(48, 16, 48, 0)
        }
        // Each call adds a new field to form, so the order of the calls below sets the vertical
        // order of the fields.
        fun field(hint: String, value: String, number: Boolean) = EditText(ctx).apply {
            this.hint = hint
            setText(value)
            if (number) inputType = InputType.TYPE_CLASS_NUMBER
            form.addView(this)
        }
        // Only the first PriceRange of the previous filter is shown; with no range the field
        // starts blank.
        val priceFrom = field("Price from", key.price.firstOrNull()?.start?.toString() ?: "", true)
        val priceTo = field("Price to", key.price.firstOrNull()?.end?.toString() ?: "", true)
        // Each list-valued option prefills from its first element only; the rest are dropped when
        // Apply rebuilds the lists.
        val ram = field("RAM", key.ram.firstOrNull() ?: "", false)
        val storage = field("Storage", key.storage.firstOrNull() ?: "", false)
        val color = field("Color", key.color.firstOrNull() ?: "", false)
        // On Apply, the price text goes through toIntOrNull, so blank or non-numeric input becomes
        // 0. For example, "" and "2500" give PriceRange(0, 2500, true). Brand ids stay in list
        // order, and trimmed blank RAM, storage or colour becomes "0". Dismissing with back or a
        // tap outside triggers neither button handler.
        return AlertDialog.Builder(ctx)
            .setTitle("Filter")
            .setMultiChoiceItems(brands.map { it.brandName }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setView(form)
            .setPositiveButton("Apply") { _, _ ->
                mListener?.onApply(
                    FilterOption(
                        price = mutableListOf(
                            PriceRange(
                                priceFrom.text.toString().toIntOrNull() ?: 0,
                                priceTo.text.toString().toIntOrNull() ?: 0,
                                true
                            )
                        ),
                        brands = BrandId(brands.filterIndexed { i, _ -> checked[i] }.map { it.meta_key_value_id }),
                        color = mutableListOf(color.text.toString().trim().ifEmpty { "0" }),
                        storage = mutableListOf(storage.text.toString().trim().ifEmpty { "0" }),
                        ram = mutableListOf(ram.text.toString().trim().ifEmpty { "0" })
                    )
                )
            }
            .setNegativeButton("Cancel") { _, _ -> mListener?.onCancel() }
            .create()
    }
}
