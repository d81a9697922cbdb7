/*
 * Shows a bottom sheet form for adding or updating a store, prefilled from the argument bundle
 * that newInstance builds. onAttach requires the host context to implement Callback and keeps it
 * in mListener. onViewCreated fills each field from its bundle key, locks the phone and city
 * fields when they already hold a value, and wires the save button. Saving checks the required
 * fields, passes the entries and the original "type" back through onStore, then dismisses.
 */
package com.app.retail360retailer.ui.ecommerce.store

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.getEntry
import com.app.retail360retailer.ext.gone
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.bottom_dialog_store.view.*

class StoreBottomDialogFragment : BottomSheetDialogFragment() {
    // Set in onAttach and cleared in onDetach and onDestroy, so the ?. call on save reaches
    // onStore only while a host is attached.
    private var mListener: Callback? = null

    override fun getTheme() = R.style.BottomDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_dialog_store, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            mListener = context
        } else {
            // Without the host the fragment has nowhere to report results, so attaching to a
            // context that lacks Callback fails at once.
            throw RuntimeException("$context must implement AddressBottomDialogFragment.Callback")
        }
    }

    override
    fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle, a missing key and an empty string all take the else branch, which
        // clears the field and shows a placeholder hint.
        if (!arguments?.getString("name").isNullOrEmpty()) {
            requireView().txtStorename.setText(arguments?.getString("name"))
        } else {
            requireView().txtStorename.setText("")
            requireView().txtStorename.hint = "Store Name"
        }
        // A non-empty phone number marks an existing store: the number is shown without "+91",
        // locked against editing, and the header switches to update mode. An empty one sets the
        // header for adding a new store.
        if (!arguments?.getString("phoneno").isNullOrEmpty()) {
            if (arguments?.getString("phoneno")?.contains("+91")!!) {
                // replace removes every "+91" occurrence, so "+9112345" becomes "12345".
                requireView().txtPhoneNo.setText(arguments?.getString("phoneno")!!.replace("+91", ""))
            } else
                requireView().txtPhoneNo.setText(arguments?.getString("phoneno"))
            requireView().txtPhoneNo.isEnabled = false
            requireView().txtPhoneNo.isFocusable = false
            requireView().txtPhoneNo.isFocusableInTouchMode = false
            requireView().header.text = "Update Store Details"
            requireView().txtPhoneNo.setOnClickListener {
                Toast.makeText(requireActivity(), "Phone no has not editable. Please contact our administrator", Toast.LENGTH_SHORT).show()

            }
        } else {
            requireView().txtPhoneNo.setText("")
            requireView().txtPhoneNo.hint = "Store Contact No"
            requireView().header.text = "Add Store Details"
        }

        // A known city is shown read-only; with no city the field is hidden rather than left open,
        // so the user cannot type one in.
        if (!arguments?.getString("city").isNullOrEmpty()) {
            requireView().txtCity.setText(arguments?.getString("city"))
            requireView().txtCity.isEnabled = false
            requireView().txtCity.isFocusable = false
            requireView().txtCity.isFocusableInTouchMode = false
        } else {
            requireView().txtCity.gone()
            requireView().txtCity.hint = "Store City"
        }
        if (!arguments?.getString("address").isNullOrEmpty()) {
            requireView().txtAddress.setText(arguments?.getString("address"))
        } else {
            requireView().txtAddress.setText("")
            requireView().txtAddress.hint = "Store Address"
        }

        if (!arguments?.getString("address").isNullOrEmpty()) {
            requireView().txtAddress.setText(arguments?.getString("address"))
        } else {
            requireView().txtAddress.setText("")
            requireView().txtAddress.hint = "Store Address"
        }
        if (!arguments?.getString("latitude").isNullOrEmpty()) {
            requireView().txtLatitude.setText(arguments?.getString("latitude"))
        } else {
            requireView().txtLatitude.setText("")
            requireView().txtLatitude.hint = "Store Location Latitude"
        }
        if (!arguments?.getString("lognitude").isNullOrEmpty()) {
            requireView().txtongtitude.setText(arguments?.getString("lognitude"))
        } else {
            requireView().txtongtitude.setText("")
            requireView().txtongtitude.hint = "Store Location Longitude"
        }
        requireView().btnSave.setOnClickListener {
            if (requireView().txtStorename.getEntry().isEmpty()) {
                Toast.makeText(requireActivity(), "Please enter store name", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (requireView().txtPhoneNo.getEntry().isEmpty()) {
                Toast.makeText(requireActivity(), "Please enter store contact no", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (requireView().txtAddress.getEntry().isEmpty()) {
                Toast.makeText(requireActivity(), "Please enter store address", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Latitude and longitude are optional: an empty entry is sent as "0.0", and any other
            // text is passed on unchanged.
            val latitude = if (requireView().txtLatitude.getEntry().isEmpty())
                "0.0"
            else requireView().txtLatitude.getEntry()
            val longitude = if (requireView().txtongtitude.getEntry().isEmpty())
                "0.0"
            else requireView().txtongtitude.getEntry()
            // "type" is returned as the first onStore argument; the !! throws if it is absent, and
            // newInstance always sets it. The phone number goes back in the shortened form shown
            // in the field.
            mListener?.onStore(arguments?.getString("type")!!, requireView().txtStorename.getEntry(),
                    requireView().txtPhoneNo.getEntry(), requireView().txtCity.getEntry(), requireView().txtAddress.getEntry(), latitude, longitude)

            dismiss()
        }
    }

    // Receives the values the user confirmed, all as strings.
    interface Callback {
        fun onStore(id: String, name: String, phoneno: String, city: String, address: String, latitude: String, lognitude: String)
    }

    companion object {
        /**
         * Stores each value under the key onViewCreated reads, including the "lognitude" spelling
         * both sides use; empty strings give add mode with hints.
         */
        fun newInstance(id: String, name: String, phoneno: String, city: String, address: String, latitude: String, lognitude: String): StoreBottomDialogFragment {
            return StoreBottomDialogFragment().apply {
                arguments = bundleOf("type" to id, "name" to name, "phoneno" to phoneno, "city" to city, "address" to address, "latitude" to latitude, "lognitude" to lognitude)
            }
        }
    }

    override
    fun onDestroy() {
        super.onDestroy()
        mListener = null
    }
}
