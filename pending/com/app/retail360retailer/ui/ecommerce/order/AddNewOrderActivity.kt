/*
 * Declares an order-building activity with three nested dialog fragments, all of which use one
 * EcommerceViewModel scoped to the hosting activity. ExistingCustomerDialogFragment loads
 * customers and fetches more pages using the next link in the response attributes. On a tap it
 * submits a COD order built from its arguments and the tapped customer's user id.
 * ProductVariantDialogFragment lists the variants in its arguments and passes a tapped one, with
 * its other arguments, to the activity's addVariantDialog. AddCustomerDialogFragment fills
 * suggestion lists from CommonLists and sends a new customer and the order request in one view
 * model call.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.ui.ecommerce.order.data.AddMultipleCODOrder
import com.app.retail360retailer.ui.ecommerce.products.data.ResponseList
import com.app.retail360retailer.ui.ecommerce.services.customer.PaginationScrollListener
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.valdesekamdem.library.mdtoast.MDToast

/**
 * Keeps the chosen variants and the two option values that are copied into each dialog's arguments
 * when it is created.
 */
class AddNewOrderActivity : AppCompatActivity() {
    lateinit var productVariants: List<ResponseList>
    /**
     * Both options start at 1 here, so if the user never picks one, the dialogs receive 1 rather
     * than their missing-key fallbacks.
     */
    var paymentOption = 1
    var deliveryOption = 1

    /**
     * Shows the organisation's customers in a paged list; tapping a row places the order for that
     * customer using the product ids and options stored by newInstance.
     */
    class ExistingCustomerDialogFragment : DialogFragment() {
        private lateinit var mViewModel: EcommerceViewModel
        lateinit var allCustomersAttribute: AllCustomersAttribute
        /**
         * Stops the scroll listener from asking for another page while one is pending. It is set
         * before each request and cleared only when a non-empty page arrives; the observer returns
         * early on an empty page, so in that case it stays set.
         */
        var isDataLoading = false

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val view =
                inflater.inflate(R.layout.layout_generic_recycler_view, container, false)
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // Builds the order from the arguments Bundle on each tap. The "data" list must be
            // present or the !! throws. The organisation id is converted to Int. Payment and
            // delivery fall back to 0 and 1 only if their keys are missing.
            val searchClickListener = object : EcommerceAdapter.OnItemClickListener<CustomerList.Customer> {
                override fun invoke(item: CustomerList.Customer) {
                    mViewModel.addManuallyMultipleCODOrder(
                        AddMultipleCODOrder(
                            arguments!!.getIntegerArrayList("data")!!,
                            item.userId,
                            SessionManager.getOrganizationId(recyclerView.context)
                                .toInt(),
                            arguments!!.getInt("paymentOption", 0),
                            arguments!!.getInt("deliveryOption", 1)
                        )
                    )
                }

            }
            val ecommerceAdapter =
                EcommerceAdapter<CustomerList.Customer>(
                    EcommerceAdapter.VendorCustomerViewHolderFactory(),
                    searchClickListener
                )
            recyclerView.adapter = ecommerceAdapter
            // The pagination listener shares the RecyclerView's own LinearLayoutManager, so its
            // position checks match what is on screen.
            recyclerView.addOnScrollListener(object :
                PaginationScrollListener(recyclerView.layoutManager as LinearLayoutManager) {

                override fun loadMoreItems() {
                    // More items are requested only after mode has been set away from 0 and while
                    // no earlier page is still loading.
                    if (mode != 0 && !isDataLoading) {
                        // An empty next link means the server has no further page, so nothing is
                        // requested.
                        if (allCustomersAttribute.next!!.isNotEmpty()) {
                            // Pagination values are taken from the query of the next-page URL
                            val businessName = allCustomersAttribute.next!!.substringAfter("?start=")
                                .substringBefore("&limit")
                            // For a next link whose query is ?start=10&limit=10&page=2,
                            // businessName gets "10", toDate gets "10" and fromDate gets "2".
                            // fromDate takes everything after &page=, so any later parameter stays
                            // attached to it.
                            val toDate = allCustomersAttribute.next!!.substringAfter("&limit=")
                                .substringBefore("&page")
                            val fromDate =
                                allCustomersAttribute.next!!.substringAfter("&page=")
                            isDataLoading = true
                            // The three extracted strings go in as the second to fourth arguments,
                            // followed by fixed values. The response arrives through whatever
                            // LiveData the view model posts it to, not through allCustomers.
                            mViewModel.getCustomersListFilterPaginated(
                                SessionManager.getOrganizationId(recyclerView.context),
                                fromDate,
                                toDate,
                                businessName,
                                "2020-01-01",
                                0,
                                "n",
                                "n",
                                "0"
                            )
                        }
                    }
                }
            })
            // Both flags are set before the first request so the scroll listener cannot fire a
            // page request while the initial list is loading.
            mode = Mode.SEARCH_CUSTOMER
            isDataLoading = true
            mViewModel = ViewModelProvider(requireActivity())[EcommerceViewModel::class.java]
            mViewModel.getAllCustomers(
                SessionManager.getOrganizationId(recyclerView.context)
            )
            // Runs on each allCustomers update for as long as the dialog's view exists. The
            // attributes are stored before the empty check, so the next link is refreshed even
            // when no customers came back. In that case only the toast is shown and the adapter is
            // left untouched.
            mViewModel.allCustomers.observe(viewLifecycleOwner, Observer {
                it?.let {
                    allCustomersAttribute = it.attributes
                    if (it.customers.isEmpty()) {
                        MDToast.makeText(
                            recyclerView.context,
                            "No Existing Customers Found",
                            Toast.LENGTH_SHORT, MDToast.TYPE_ERROR
                        ).show()
                        return@Observer
                    }
                    isDataLoading = false
                    // Rows are added to the adapter only in SEARCH_CUSTOMER mode; in any other
                    // mode the response is ignored.
                    when (mode) {
                        Mode.SEARCH_CUSTOMER -> {
                            ecommerceAdapter.addItems(it.customers)
                        }
                        else -> {
                        }
                    }
                }
            })
            return view
        }

        /**
         * Starts at 0, which keeps loadMoreItems idle until onCreateView sets the search mode.
         */
        var mode = 0

        companion object {
            /**
             * Packs the product ids as an Integer ArrayList under "data", with the two options
             * under their own keys. These are the same keys the click listener reads back.
             */
            fun newInstance(
                productIds: List<Int>,
                paymentOption: Int,
                deliveryOption: Int
            ):
                    ExistingCustomerDialogFragment {
                val existingCustomerDialogFragment = ExistingCustomerDialogFragment()
                val args = Bundle()
                args.putIntegerArrayList("data", ArrayList(productIds))
                args.putInt(
                    "paymentOption",
                    paymentOption
                )
                args.putInt(
                    "deliveryOption",
                    deliveryOption
                )
                existingCustomerDialogFragment.arguments = args
                return existingCustomerDialogFragment
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // The ViewModel is scoped to the activity, so all three dialogs and the activity share
            // one instance and its LiveData. It is first assigned in onCreateView, before the
            // first load, so it is ready before any click or observer callback can use it.
            mViewModel = ViewModelProvider(requireActivity())[EcommerceViewModel::class.java]
            super.onViewCreated(view, savedInstanceState)
        }
    }

    /**
     * Lists product variants handed over in the arguments, filters them by the search box and
     * sends a tapped variant back to the hosting activity.
     */
    class ProductVariantDialogFragment : DialogFragment() {
        private lateinit var mViewModel: EcommerceViewModel

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val v =
                inflater.inflate(R.layout.dialog_fragment_product_variant, container, false)
            // The six values are read from the keys variant0 to variant5. The four lists must all
            // be present, or the !! calls throw when the view is created.
            val variants = arguments!!.getParcelableArrayList<ResponseList>("variant0")!!
            val counts = arguments!!.getIntegerArrayList("variant1")!!
            val productIds = arguments!!.getIntegerArrayList("variant2")!!
            val productVariants =
                arguments!!.getParcelableArrayList<ProductVariant>("variant3")!!
            // getInt without a default yields 0 for a missing key, so absent options arrive as 0
            // here.
            val paymentOption = arguments!!.getInt("variant4")
            val deliveryOption = arguments!!.getInt("variant5")
            val adapter = ecommerceAdapter<ResponseList> {
                viewHolderFactory = TwoLineTextViewHolderFactory()
            }
            adapter.addData(variants)
            adapter.setOnItemClickListener(object : OnItemClickListener<ResponseList> {
                override fun invoke(item: ResponseList) {
                    (requireActivity() as AddNewOrderActivity).addVariantDialog(
                        item,
                        counts,
                        productIds,
                        productVariants,
                        paymentOption,
                        deliveryOption
                    )
                }
            })
            val recyclerView = v.findViewById<RecyclerView>(R.id.brandList)
            recyclerView.layoutManager =
                LinearLayoutManager(
                    v.context,
                    RecyclerView.VERTICAL, false
                )
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = adapter
            // The watcher receives the whole view and the full variant list, so it can reset the
            // list when the query is cleared.
            v.findViewById<EditText>(R.id.edtSearchBrand)
                .addTextChangedListener(ProductVariantTextWatcher(v, variants))
            return v
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            mViewModel = ViewModelProvider(requireActivity())[EcommerceViewModel::class.java]

            super.onViewCreated(view, savedInstanceState)
        }
    }

    /**
     * A form that creates a customer and places the order in one request. Its suggestion lists are
     * filled from CommonLists.
     */
    class AddCustomerDialogFragment : DialogFragment() {
        private lateinit var mViewModel: EcommerceViewModel
        private lateinit var mainView: View

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val v =
                inflater.inflate(R.layout.dialog_fragment_add_distributor, container, false)
            // Collects the form inputs described by BindingFunctions.addCustomer;
            // setupAutoCompleteLists later picks four of them out by view id.
            val inputs = v.findViewById<View>(R.id.parentAddCustomer)
                .findInputs(BindingFunctions.addCustomer)

            v.findViewById<MaterialButton>(R.id.btnCancelCustomerAdd)
                .setOnClickListener {
                    dialog?.dismiss()
                    activity?.onBackPressed()
                }
            v.findViewById<MaterialButton>(R.id.btnAddCustomer)
                .setOnClickListener {

                    // The business name, owner, email, address, state and city come from the form.
                    // The phone number comes from getPhoneDummyNumber and the referral code from
                    // getReferralDummyCode. The middle arguments are fixed literals. The last one
                    // depends on swTcsAvailable and is empty when the switch is off.
                    mViewModel.addMultipleCODOrder(
                        ReferralCode(v.context.getReferralDummyCode()),
                        Customer(
                            v.findViewById<TextInputAutoCompleteTextView>(R.id.edtCustomerBusinessName).text.toString(),
                            v.findViewById<TextInputEditText>(R.id.edtCustomerOwnerName).text.toString(),
                            v.findViewById<TextInputEditText>(R.id.edtCustomerEmail).text.toString(),
                            v.context.getPhoneDummyNumber(),
                            v.findViewById<TextInputEditText>(R.id.edtCustomerAddress).text.toString(),
                            v.findViewById<TextInputAutoCompleteTextView>(R.id.edtCustomerState).text.toString(),
                            v.findViewById<TextInputAutoCompleteTextView>(R.id.edtCustomerCity).text.toString(),
                            "423686437468345",
                            "ABCDE9346F",
                            125346376482123,
                            "OK",
                            "",
                            if (v.findViewById<SwitchMaterial>(R.id.swTcsAvailable).isChecked) "ABG1234T" else ""
                        ),
                        AddMultipleCODTypeRequest(
                            arguments!!.getIntegerArrayList("data")!!.map { it },
                            SessionManager.getOrganizationId(v.context).toInt(),
                            arguments!!.getInt("paymentOption", 0),
                            arguments!!.getInt("deliveryOption", 1)
                        )
                    )
                    v.findViewById<MaterialButton>(R.id.btnProceedToAddOrder).isEnabled =
                        false
                }
            // Each of the four ids must be among the collected inputs and of the cast widget type,
            // or the !! or the cast throws while the view is being built.
            setupAutoCompleteLists(
                inputs.find { it.id == R.id.edtCustomerBusinessName }!!.view as TextInputAutoCompleteTextView,
                inputs.find { it.id == R.id.edtCustomerOwnerName }!!.view as TextInputEditText,
                inputs.find { it.id == R.id.edtCustomerCity }!!.view as TextInputAutoCompleteTextView,
                inputs.find { it.id == R.id.edtCustomerState }!!.view as TextInputAutoCompleteTextView
            )
            mainView = v
            return v
        }

        /**
         * Creates an anonymous CommonLists and starts loading through mGetCommonLists. The fields
         * get their suggestions, and the owner-name cleanup, only when onSuccess is called back.
         */
        private fun setupAutoCompleteLists(
            businessName: TextInputAutoCompleteTextView,
            ownerName: TextInputEditText,
            cityName: TextInputAutoCompleteTextView,
            stateName: TextInputAutoCompleteTextView
        ) {
            object : CommonLists(requireContext()) {
                override fun onSuccess() {
                    businessName.setSimpleItems(
                        suppliersList.map { it.businessName }.toTypedArray()
                    )
                    // Every space is removed from the owner name as the user types. setText is
                    // called only when the cleaned text differs, so the second pass leaves the
                    // text alone, which ends the loop.
                    ownerName.doAfterTextChanged {
                        // For example, typing "Ravi Kumar" leaves "RaviKumar" in the field.
                        val cleaned = it.toString().trim().replace(" ", "")
                        if (cleaned != it.toString()) ownerName.setText(cleaned)
                    }
                    // citiesList may be null; the safe call then passes null to setSimpleItems
                    // instead of an array.
                    cityName.setSimpleItems(citiesList?.toTypedArray())
                    stateName.setSimpleItems(statesList.toTypedArray())
                }

                /**
                 * On failure only a toast appears; the fields stay usable with no suggestion
                 * lists.
                 */
                override fun onFailed() {
                    MDToast.makeText(
                        requireContext(),
                        "Failed to get Common Lists",
                        Toast.LENGTH_SHORT, MDToast.TYPE_ERROR
                    ).show()
                }

            }.mGetCommonLists()
        }

        /**
         * Assigned before the user can tap Add, so the click handler's use of mViewModel finds it
         * initialised.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            mViewModel = ViewModelProvider(requireActivity())[EcommerceViewModel::class.java]

            super.onViewCreated(view, savedInstanceState)
        }
    }
}
