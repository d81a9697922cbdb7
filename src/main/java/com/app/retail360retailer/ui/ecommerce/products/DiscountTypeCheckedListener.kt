/*
 * Shows one of three discount input sections when the checked radio button changes, hides the
 * other two and writes the matching discount type code into a shared integer reference that the
 * caller reads later.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.widget.LinearLayout
import android.widget.RadioGroup
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.ViewUtils
import kotlin.jvm.internal.Ref

internal class DiscountTypeCheckedListener(
    private val percentageDiscount: LinearLayout,
    private val directDiscount: LinearLayout,
    private val absolutePrice: LinearLayout,
    private val checkedDiscountType: Ref.IntRef
)   :  RadioGroup.OnCheckedChangeListener{
    // Discount type codes: 0 = percentage, 1 = direct, 2 = absolute price
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // rd_direct_discount and rb_total_sales are matched explicitly; any other id, such as -1
        // when the group is cleared, falls to the else branch and selects the absolute price
        // section.
        when (checkedId) {
            R.id.rd_direct_discount -> {
                // Each branch shows one section and hides the other two, so exactly one discount
                // input is visible after any change.
                ViewUtils.show(directDiscount)
                ViewUtils.gone(percentageDiscount)
                ViewUtils.gone(absolutePrice)
                checkedDiscountType.element = 1
            }

            R.id.rb_total_sales -> {
                ViewUtils.show(percentageDiscount)
                ViewUtils.gone(directDiscount)
                ViewUtils.gone(absolutePrice)
                checkedDiscountType.element = 0
            }

            else -> {
                ViewUtils.show(absolutePrice)
                ViewUtils.gone(directDiscount)
                ViewUtils.gone(percentageDiscount)
                checkedDiscountType.element = 2
            }
        }
    }

}
