/*
 * Creates a new customer or edits an existing one, sending requests through EcommerceViewModel and
 * reacting to the LiveData results it publishes. bindViews registers every observer first, then
 * reads the "data" extra: if it is present the screen is in edit mode, with prefilled and partly
 * locked fields and useId taken from the customer; if it is absent the screen is in add mode.
 * Head-office logins, where the session flag is "1", pick a city from the Realm cache or the
 * server, then pick a store; the store address is kept in the store view's tag and sent as
 * retailerStore. The submit button calls updateCustomerData when useId is nonzero and
 * verifyCustomerData otherwise. After a successful add, a customer type list is loaded, and
 * picking a type sends an update and closes the screen.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.entry
import com.app.retail360retailer.ext.gone
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.isEmpty
import com.app.retail360retailer.ext.show
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.CityDialogFragment
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogCallback
import com.app.retail360retailer.ui.ecommerce.dialog.StoreDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.data.AddCustomerRequest
import com.app.retail360retailer.ui.ecommerce.order.data.AddCustomerResponse
import com.app.retail360retailer.ui.ecommerce.order.data.GetCities
import com.app.retail360retailer.ui.ecommerce.order.data.RetailerStore
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.ui.ecommerce.services.customer.data.GetCustomerTypeResponse
import com.app.retail360retailer.ui.ecommerce.services.customer.data.UpdateCustomerTypeRequest
import com.app.retail360retailer.utils.SessionManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.google.android.material.button.MaterialButton
import kotlinx.android.synthetic.main.fragment_add_customer.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.jetbrains.anko.toast
import kotlin.collections.ArrayList

class AddCustomerActivity : BaseViewModelActivity<EcommerceViewModel>() {

    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun getLayout(): Int {
        return R.layout.fragment_add_customer
    }

    override fun getMenu(): Int {
        return 0
    }

    /**
     * Zero means add mode. In edit mode it holds customer.userId. The submit listener reads it to
     * choose between adding and updating, so an edited customer whose userId is 0 goes through the
     * add path.
     */
    var useId = 0
    /**
     * Assigned only when the "data" extra is present, and read only inside the try block that
     * assigns it. In add mode it stays uninitialised.
     */
    private lateinit var customer: CustomerList.Customer
    override fun bindViews(savedInstanceState: Bundle?) {
        // All observers are registered here, before any request can be issued, so no response
        // arrives before its observer exists.
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        mViewModel.getCitiesResponse.observe(this, mCityObserver)
        mViewModel.getRetailerDtlsByLocIdResponse.observe(this, mRetailerLocationObserver)
        back.setOnClickListener { onBackPressed() }
        // Any non-null body counts as success and closes the screen. A null body only shows a
        // toast and leaves the screen open.
        mViewModel.updateCustomerTypeResponse.observe(this, object : Observer<ResponseBody> {
            override fun onChanged(t: ResponseBody?) {
                if (t != null) {
                    toast("Customer Type Updated Successfully")
                    onBackPressed()
                } else toast("Failed to update customer type")

            }

        })

        // Builds a single-choice list from the customer_type names. Because waitForPositiveButton
        // is false, tapping an item immediately sends updateCustomerType with the pair's first
        // value, as a string, and the tapped text.
        mViewModel.getCustomerTypeResponse.observe(this, object : Observer<Pair<Int, GetCustomerTypeResponse>> {
            override fun onChanged(t: Pair<Int, GetCustomerTypeResponse>?) {
                t?.let { it ->
                    var type = ArrayList<String>()
                    it.second.responseList.forEach { ct -> type.add(ct.customer_type) }
                    MaterialDialog(this@AddCustomerActivity).show {
                        title(text = "Select Customer Type")
                        listItemsSingleChoice(items = type, waitForPositiveButton = false) { dialog, index, text ->
                            mViewModel.updateCustomerType(SessionManager.getOrganizationId(this@AddCustomerActivity), "${t.first}", UpdateCustomerTypeRequest(text.toString()))
                        }
                    }
                }
            }

        })
        // Only the exact status string "success" counts as success. A null response or any other
        // status re-shows the submit button and shows the same toast. On success the button stays
        // hidden, because the flow continues into customer type selection.
        mViewModel.addCustomerResponse.observe(this, object : Observer<AddCustomerResponse> {
            override fun onChanged(t: AddCustomerResponse?) {
                findViewById<ProgressBar>(R.id.addCustomerProgress)!!.gone()
                if (t?.attributes?.status == "success") {
                    mViewModel.getCustomerTypeList(t.customer.user_id)
                    toast("Customer Added Successfully")

                } else {
                    findViewById<MaterialButton>(R.id.btnProceedToAddOrder)!!.show()
                    toast("Failed to add customer. Mobile number already exist")
                }
            }

        })
        // The progress bar is hidden in both branches. The submit button comes back only on
        // failure, since success closes the screen.
        mViewModel.updateCustomerResonse.observe(this, object : Observer<ResponseBody> {
            override fun onChanged(t: ResponseBody?) {
                findViewById<ProgressBar>(R.id.addCustomerProgress)!!.gone()
                if (t != null) {
                    toast("Customer Updated Successfully")
                    onBackPressed()
                } else {
                    findViewById<MaterialButton>(R.id.btnProceedToAddOrder)!!.show()
                    toast("Failed to update customer")
                }
            }
        })
        // The expanded or collapsed state is stored only in the label text. The comparison string
        // must match the text set in both branches, or the toggle stops switching.
        findViewById<TextView>(R.id.btnAddMoreDetails)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (findViewById<TextView>(R.id.btnAddMoreDetails)!!.text.toString() == "+ Add More Details") {
                    findViewById<TextView>(R.id.btnAddMoreDetails)!!.text = "- Hide More Details"
                    findViewById<LinearLayout>(R.id.ll_addMoreDetails)!!.show()
                } else {
                    findViewById<TextView>(R.id.btnAddMoreDetails)!!.text = "+ Add More Details"
                    findViewById<LinearLayout>(R.id.ll_addMoreDetails)!!.gone()
                }

            }
        })
        // The "data" extra is only present when an existing customer is being edited
        try {
            // The elvis throw turns a missing extra into an exception, so the catch block runs the
            // add-mode setup. Any exception thrown later during prefill also lands there, with
            // some fields already filled.
            customer = intent.getParcelableExtra<CustomerList.Customer>("data")
                    ?: throw NullPointerException()
            findViewById<TextView>(R.id.toolbar_app_icon)!!.text = "Update Customer"
            findViewById<EditText>(R.id.etName)!!.setText(customer.name)
            findViewById<EditText>(R.id.etMobile)!!.setText(customer.phoneNo.toString())
            findViewById<TextView>(R.id.txtCity)!!.text = customer.retailer_city
            findViewById<TextView>(R.id.txtStoreDetails)!!.text = customer.retailer_address
            // The tag keeps the plain address that updateCustomerData sends as retailerStore. The
            // visible text can later change to an address-plus-phone form without affecting the
            // tag.
            findViewById<TextView>(R.id.txtStoreDetails)!!.tag = customer.retailer_address
            findViewById<EditText>(R.id.etDob)!!.setText(customer.dob)
            findViewById<EditText>(R.id.etAnniversary)!!.setText("")
            findViewById<EditText>(R.id.etEmail)!!.setText("")
            findViewById<EditText>(R.id.etAddress)!!.setText(customer.address)
            findViewById<EditText>(R.id.etState)!!.setText("")
            // The stored pincode is written back as text. updateCustomerData turns it into a Long
            // again, falling back to 0.
            findViewById<EditText>(R.id.etPincode)!!.setText(customer.pinCode.toString())
            findViewById<MaterialButton>(R.id.btnProceedToAddOrder)!!.setText("Update Customer Details")
            // The mobile number cannot be edited in edit mode. Disabling focus as well as the
            // enabled flag keeps the keyboard from opening on it.
            this.findViewById<EditText>(R.id.etMobile)!!.isEnabled = false
            this.findViewById<EditText>(R.id.etMobile)!!.isFocusable = false
            this.findViewById<EditText>(R.id.etMobile)!!.isFocusableInTouchMode = false
            useId = customer.userId
            // For a real user the city and store rows are shown but their text views are locked.
            // Only head-office logins get a click listener, on the row container, so they can
            // still change the city.
            if (useId != 0) {
                findViewById<LinearLayout>(R.id.ll_city)!!.show()
                findViewById<LinearLayout>(R.id.ll_store_details)!!.show()
                this.findViewById<TextView>(R.id.txtCity)!!.isEnabled = false
                this.findViewById<TextView>(R.id.txtCity)!!.isFocusable = false
                this.findViewById<TextView>(R.id.txtCity)!!.isFocusableInTouchMode = false
                this.findViewById<TextView>(R.id.txtStoreDetails)!!.isEnabled = false
                this.findViewById<TextView>(R.id.txtStoreDetails)!!.isFocusable = false
                this.findViewById<TextView>(R.id.txtStoreDetails)!!.isFocusableInTouchMode = false
                if (SessionManager.getIs_head_office_login(this) == "1") {
                    findViewById<LinearLayout>(R.id.ll_city)!!.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                val data = RealmOperations.getCities()
                                // An empty cache triggers a server fetch, and mCityObserver opens
                                // the dialog when the result arrives. Otherwise the dialog opens
                                // straight from the cached cities without a network call.
                                if (data.isEmpty()) {
                                    cityProgress.show()
                                    mViewModel.getCities(SessionManager.getOrganizationId(this@AddCustomerActivity))
                                } else {
                                    CityDialogFragment.newInstance(data, object : CityDialogCallback {
                                        override fun onCitySelected(city: GetCities.City) {
                                            // Tag "1" marks a city as chosen. verifyCustomerData
                                            // treats only the tag value "0" as not chosen.
                                            findViewById<TextView>(R.id.txtCity)!!.tag = "1"
                                            findViewById<TextView>(R.id.txtCity)!!.text = city.city
                                            // The chosen city's retailer_store_id is used to look
                                            // up stores. The result arrives in
                                            // mRetailerLocationObserver, which then opens the
                                            // store picker.
                                            mViewModel.getRetailerDtlsByLocationId(SessionManager.getOrganizationId(this@AddCustomerActivity), city.retailer_store_id.toString())
                                        }
                                    }).show(supportFragmentManager, "city")
                                }
                            }
                        }
                    })
                }
            } else {
                // Users who are not head-office never pick a city or store, so both rows are
                // hidden. Their store id comes from the session in verifyCustomerData.
                if (SessionManager.getIs_head_office_login(this) != "1") {
                    findViewById<LinearLayout>(R.id.ll_city)!!.gone()
                    findViewById<LinearLayout>(R.id.ll_store_details)!!.gone()
                }
            }


        } catch (e: Exception) {
            // Add mode. Non-head-office users lose the city and store rows, while head-office
            // users get the same city picker flow used in edit mode.
            if (SessionManager.getIs_head_office_login(this) != "1") {
                findViewById<LinearLayout>(R.id.ll_city)!!.gone()
                findViewById<LinearLayout>(R.id.ll_store_details)!!.gone()
            } else {
                findViewById<LinearLayout>(R.id.ll_city)!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            val data = RealmOperations.getCities()
                            if (data.isEmpty()) {
                                cityProgress.show()
                                mViewModel.getCities(SessionManager.getOrganizationId(this@AddCustomerActivity))
                            } else {
                                CityDialogFragment.newInstance(data, object : CityDialogCallback {
                                    override fun onCitySelected(city: GetCities.City) {
                                        findViewById<TextView>(R.id.txtCity)!!.tag = "1"
                                        findViewById<TextView>(R.id.txtCity)!!.text = city.city
                                        mViewModel.getRetailerDtlsByLocationId(SessionManager.getOrganizationId(this@AddCustomerActivity), city.retailer_store_id.toString())
                                    }
                                }).show(supportFragmentManager, "city")
                            }
                        }
                    }
                })
            }
        }
        // Routing depends only on useId, which is set during the prefill above, so it is fixed for
        // the lifetime of the screen.
        findViewById<MaterialButton>(R.id.btnProceedToAddOrder)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (useId == 0) {
                    verifyCustomerData()
                } else updateCustomerData()
            }
        })
    }

    /**
     * Checks run in order, and the first one that fails stops the method. The mobile number must
     * be exactly 10 characters, so 9 digits or 11 digits both fail. City and store are checked by
     * their visible text, not by their tags.
     */
    private fun updateCustomerData() {
        if (findViewById<EditText>(R.id.etName)!!.isEmpty("Enter Customer Name")) return
        if (findViewById<EditText>(R.id.etMobile)!!.isEmpty("Enter Mobile Number")) return
        if (this.findViewById<EditText>(R.id.etMobile)!!.entry.length != 10) {
            Toast.makeText(this, "Mobile number is Not valid", Toast.LENGTH_SHORT).show()
            return
        }
        if (findViewById<TextView>(R.id.txtCity)!!.isEmpty("Select Store City Please")) return
        if (findViewById<TextView>(R.id.txtStoreDetails)!!.isEmpty("Please wait while we're fetching retailer address")) return
        phonelist.add(findViewById<EditText>(R.id.etMobile)!!.text.toString())
        val customerRequest = AddCustomerRequest().also {
            it.firstName = etName.text.toString()
            it.email = etEmail.text.toString()
            it.addressLine1 = etAddress.text.toString()
            it.city = txtCity.text.toString()
            // Reads the tag rather than the text, so the phone line that mRetailerLocationObserver
            // appends to the display is not sent.
            it.retailerStore = txtStoreDetails.tag.toString()
            it.county = "India"
            it.state = etState.text.toString()
            it.dob = etDob.entry
            it.anniversary = etAnniversary.entry
            try {
                // Empty or non-numeric input, such as "56A001", throws during conversion and is
                // sent as 0.
                it.pincode = etPincode.text.toString().toLong()
            } catch (e: Exception) {
                it.pincode = 0
            }
        }
        // The button is hidden and the spinner shown while the request is in flight. They are
        // reversed only in the offline branch or by the update observer on failure.
        findViewById<MaterialButton>(R.id.btnProceedToAddOrder)!!.gone()
        findViewById<ProgressBar>(R.id.addCustomerProgress)!!.show()
        // When offline, no request is made and the UI is restored at once.
        if (hasConnection())
            mViewModel.updateCustomer(useId, SessionManager.getOrganizationId(this), customerRequest)
        else {
            findViewById<MaterialButton>(R.id.btnProceedToAddOrder)!!.show()
            findViewById<ProgressBar>(R.id.addCustomerProgress)!!.gone()
            Toast.makeText(this, R.string.err_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Holds the mobile numbers sent as phoneno. verifyCustomerData clears it before adding, so an
     * add request always carries exactly one number.
     */
    val phonelist = ArrayList<String>()


    /**
     * Head-office logins must also have a chosen city and a fetched store, both checked through
     * the tag value "0". Other logins are validated only on name and mobile. Unlike
     * updateCustomerData, this method does not check the connection before sending.
     */
    private fun verifyCustomerData() {
        if (SessionManager.getIs_head_office_login(this) == "1") {
            if (findViewById<EditText>(R.id.etName)!!.isEmpty("Enter Customer Name")) return
            if (findViewById<EditText>(R.id.etMobile)!!.isEmpty("Enter Mobile Number")) return
            if (this.findViewById<EditText>(R.id.etMobile)!!.entry.length != 10) {
                Toast.makeText(this, "Mobile number is Not valid", Toast.LENGTH_SHORT).show()
                return
            }
            if (findViewById<TextView>(R.id.txtCity)!!.tag.toString() == "0") {
                toast("Select Store City Please")
                return
            }
            if (findViewById<TextView>(R.id.txtStoreDetails)!!.tag.toString() == "0") {
                toast("Please wait while we're fetching retailer address")
                return
            }
        } else {
            if (findViewById<EditText>(R.id.etName)!!.isEmpty("Enter Customer Name")) return
            if (findViewById<EditText>(R.id.etMobile)!!.isEmpty("Enter Mobile Number")) return
            if (this.findViewById<EditText>(R.id.etMobile)!!.entry.length != 10) {
                Toast.makeText(this, "Mobile number is Not valid", Toast.LENGTH_SHORT).show()
                return
            }
        }
        phonelist.clear()
        phonelist.add(findViewById<EditText>(R.id.etMobile)!!.text.toString())
        val customerRequest = AddCustomerRequest().also {
            it.firstName = etName.text.toString()
            it.email = etEmail.text.toString()
            // The password sent is the same mobile number entry.
            it.password = this.etMobile.entry
            it.phoneno = phonelist
            it.addressLine1 = etAddress.text.toString()
            it.addressLine2 = ""
            // Head-office requests identify the store by city and address. Other logins send the
            // store id held in the session instead.
            if (SessionManager.getIs_head_office_login(this) == "1") {
                it.city = txtCity.text.toString()
                it.retailerStore = txtStoreDetails.tag.toString()
            } else {
                it.retailer_store_store_id = SessionManager.getretail_storeId(this)
            }
            it.county = "India"
            it.state = etState.text.toString()
            it.dob = etDob.entry
            it.anniversary = etAnniversary.entry
            try {
                it.pincode = etPincode.text.toString().toLong()
            } catch (e: Exception) {
                it.pincode = 0
            }
            it.organisationId = SessionManager.getOrganizationId(this).toLong()
        }
        findViewById<MaterialButton>(R.id.btnProceedToAddOrder)!!.gone()
        findViewById<ProgressBar>(R.id.addCustomerProgress)!!.show()
        // The endpoint follows the same head-office flag, so the request always matches the fields
        // filled in above.
        if (SessionManager.getIs_head_office_login(this) == "1") {
            mViewModel.addCustomerWithRetailer(customerRequest)
        } else mViewModel.addCustomerWithRetailStoreId(customerRequest)
    }


    /**
     * Keeps only cities whose is_retailer_store is 1. For example, 5 cities with 2 flagged leaves
     * 2 cities, which are both cached and shown. Because they are cached before the dialog opens,
     * later taps use the Realm copy instead of fetching again.
     */
    private val mCityObserver = object : Observer<GetCities> {
        override fun onChanged(t: GetCities?) {
            if (t == null) {
                findViewById<ProgressBar>(R.id.cityProgress)!!.gone()
                toast("Failed to fetch city")
            } else {
                findViewById<ProgressBar>(R.id.cityProgress)!!.gone()
                val mData = ArrayList<GetCities.City>()
                t.city.forEach { city ->
                    if (city.is_retailer_store == 1)
                        mData.add(city)
                }
                lifecycleScope.launch(Dispatchers.Main) { RealmOperations.saveCities(mData) }
                CityDialogFragment.newInstance(mData, object : CityDialogCallback {
                    override fun onCitySelected(city: GetCities.City) {
                        findViewById<TextView>(R.id.txtCity)!!.tag = "1"
                        findViewById<TextView>(R.id.txtCity)!!.text = city.city

                        mViewModel.getRetailerDtlsByLocationId(SessionManager.getOrganizationId(this@AddCustomerActivity), city.retailer_store_id.toString())
                    }
                }).show(supportFragmentManager, "city")
            }
        }
    }

    /**
     * The loading and message hooks from the base class do nothing here, because this screen
     * drives its own progress bars and toasts.
     */
    override fun isProcessing(isLoading: Boolean) {

    }

    override fun showMessage(messageResId: Int) {

    }

    /**
     * Picking a store puts the plain address in the tag and shows the address and phone on two
     * lines. A null result sets the tag to "0", which makes verifyCustomerData reject a
     * head-office add until a store is fetched.
     */
    private val mRetailerLocationObserver: Observer<RetailerStore> = object : Observer<RetailerStore> {
        override fun onChanged(data: RetailerStore?) {
            findViewById<ProgressBar>(R.id.cityProgress)!!.gone()
            if (data != null) {
                StoreDialogFragment.newInstance(data.store, object : StoreDialogCallback {
                    override fun onStoreSelected(store: RetailerStore.Store) {
                        findViewById<TextView>(R.id.txtStoreDetails)!!.tag = store.address
                        findViewById<TextView>(R.id.txtStoreDetails)!!.text = "${store.address}\n${store.phoneno}"
                    }
                }).show(supportFragmentManager, "store")
            } else {
                findViewById<TextView>(R.id.txtStoreDetails)!!.tag = "0"
                findViewById<TextView>(R.id.txtStoreDetails)!!.text = "Failed to fetch Store Details"
            }
        }
    }


}
