/*
 * Builds the order settings screen by wiring a back button and three dialogs to views in
 * fragment_order_settings. One dialog only lists online payment charges, one asks for a tax
 * percentage, and one custom dialog picks a delivery charge mode. In the delivery dialog, the
 * radio group listener and the save button share a local chargeType value, so the field hint, its
 * visibility and the saved message all follow the last checked option.
 */
package com.app.retail360retailer.ui.ecommerce.services

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseFragment
import com.app.retail360retailer.ext.ViewUtils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class OrderSettingsFragment : BaseFragment() {

    override fun getLayout(): Int {
        return R.layout.fragment_order_settings
    }

    override fun getMenu(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertions make a missing view id throw as soon as the view is created,
        // rather than on the first click.
        requireView().findViewById<ImageButton>(R.id.back)!!.setOnClickListener { onBackPressed() }
        requireView().findViewById<TextView>(R.id.txt_charge_online)!!.setOnClickListener {
            MaterialDialog(context!!).show {
                title(text = "Charges")
                message(text = "Charges varies according to payment mode.\n" +
                        "Charges for premium member : -\n" +
                        "  *Debit Card, UPI 2% + ₹ 3.5\n" +
                        "  *Others 2.5% + ₹3.5\n" +
                        "For Non Premium Members: - \n" +
                        "  *Debit Card, UPI 2.5% + ₹ 3.5\n" +
                        "  *Others 3.5% + ₹3.5")
                positiveButton(text = "Okay") { dialog -> dialog.dismiss() }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_tax)!!.setOnClickListener {
            MaterialDialog(context!!).show {
                title(text = "Default Tax Rate For Orders")
                input(hint = "Tax %")
                // Okay shows a confirmation toast and then dismisses; Cancel only dismisses.
                positiveButton(text = "Okay") { dialog ->
                    Toast.makeText(requireActivity(), "Tax Rate Saved", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
                negativeButton(text = "Cancel") { dialog -> dialog.dismiss() }
            }
        }
        requireView().findViewById<LinearLayout>(R.id.ll_shipping)!!.setOnClickListener {
            showDialog()
        }

    }

    companion object {
        fun newInstance(): OrderSettingsFragment {
            return OrderSettingsFragment()
        }
    }

    /**
     * Shows an untitled delivery-charge dialog that ignores taps outside it, so it closes through
     * the close icon, the save button or back.
     */
    private fun showDialog() {
        val dialog = Dialog(context!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_shipping)
        dialog.setCanceledOnTouchOutside(false)
        // Width is 99% of the screen width in pixels, truncated: on a 1080 px display, 1080 * 0.99
        // = 1069.2 becomes 1069.
        val width = (resources.displayMetrics.widthPixels * 0.99).toInt()
        val height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window?.setLayout(width, height)
        dialog.findViewById<ImageView>(R.id.closeShippingDialog)!!
            .setOnClickListener { dialog.dismiss() }
        val btnSave = dialog.findViewById<View>(R.id.dBtnSave) as MaterialButton
        val radioGroup = dialog.findViewById<View>(R.id.chargeGroup) as RadioGroup
        // Encodes the mode as 0 for free, 1 for per order and 2 for per product. It starts at 0 on
        // each call, so saving before any radio change reports free delivery.
        var chargeType = 0
        val textInputLayout = dialog.findViewById<View>(R.id.til_order) as TextInputLayout
        val etCharges = dialog.findViewById<View>(R.id.etCharges) as TextInputEditText
        // Any other checked id, including -1 when the group is cleared, falls back to free and
        // hides the amount field.
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.chkByOrder) {
                chargeType = 1
                textInputLayout.hint = "Charges Per Order"
                ViewUtils.show(textInputLayout)
            } else if (checkedId == R.id.chkByProduct) {
                chargeType = 2
                textInputLayout.hint = "Charges Per Product"
                ViewUtils.show(textInputLayout)
            } else {
                chargeType = 0
                ViewUtils.gone(textInputLayout)
            }
        }
        btnSave.setOnClickListener {
            // The else branch handles mode 2. The field text is inserted as typed, so an empty
            // field gives an empty amount in the message.
            when (chargeType) {
                0 -> {
                    Toast.makeText(requireActivity(), "delivery charge isFree", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
                1 -> {
                    Toast.makeText(requireActivity(), "delivery charge (by order) is ${etCharges.text}", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
                else -> {
                    Toast.makeText(requireActivity(), "delivery charge (by product) is ${etCharges.text}", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }
            }
        }
        dialog.show()
    }
}
