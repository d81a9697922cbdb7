/*
 * Screen for adding a new employee or updating an existing one. When it is started with an
 * "employeedtls" parcelable, it fills in the name and phone from that employee, locks the phone
 * field and relabels the submit button. On submit it checks that both fields are filled and builds
 * an AddEmployeeRequest using the organisation id from SessionManager. It then calls the view
 * model's editEmployee or addEmployee, chosen by whether the "locationId" extra is absent. Results
 * come back through two LiveData observers registered in bindViews, which close the screen with a
 * toast when the status is "success".
 */
package com.app.retail360retailer.ui.ecommerce.services.employee

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.app.retail360retailer.R
import com.app.retail360retailer.ViewIds
import com.app.retail360retailer.api.ecommerce.EcommerceViewModel
import com.app.retail360retailer.api.ecommerce.data.employee.AddEmployeeRequest
import com.app.retail360retailer.api.ecommerce.data.employee.Response
import com.app.retail360retailer.api.ecommerce.data.employee.add.AddEmployeeResponse
import com.app.retail360retailer.base.BaseViewModelActivity
import com.app.retail360retailer.base.ThemeType
import com.app.retail360retailer.ext.hasConnection
import com.app.retail360retailer.ext.ViewUtils
import com.app.retail360retailer.ui.mobileprotectionplus.data.model.ResponseList
import com.app.retail360retailer.utils.SessionManager

class AddEmployeeActivity : BaseViewModelActivity<EcommerceViewModel>() {
    override fun getLayout() = R.layout.activity_addemployee
    /**
     * Holds the employee passed in for editing and stays null when adding; its employeeId and
     * store ids are reused in the edit request.
     */
    var employeedtls: Response? = null
    override fun getMenu() = 0
    override fun getThemeType(): ThemeType {
        return ThemeType.NO_ACTION_BAR
    }

    override fun bindViews(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(EcommerceViewModel::class.java)
        // Both observers are attached before any request can be sent, so a reply from either call
        // reaches this screen, and they are tied to this activity's lifecycle.
        mViewModel.addemployeeResponse.observe(this, mEmployeeListObserver)
        mViewModel.editemployeeResponse.observe(this, mEmployeeeditObserver)

        try {
            // This extra being present is what puts the screen into edit mode.
            val userDtls = intent.getParcelableExtra<Response>("employeedtls")
            if (userDtls != null) {

                employeedtls = userDtls
                findViewById<Button>(ViewIds.submit)!!.text = "Update"
                // In edit mode the phone field can't be changed, so the update request carries the
                // same phone number that was filled in here.
                findViewById<EditText>(ViewIds.txtphone)!!.isEnabled = false
                findViewById<EditText>(ViewIds.txtphone)!!.isFocusable = false
                findViewById<EditText>(ViewIds.txtphone)!!.isFocusableInTouchMode = false

                findViewById<EditText>(ViewIds.txtphone)!!.setText(employeedtls!!.phoneno)
                findViewById<EditText>(ViewIds.Name)!!.setText(employeedtls!!.name)

            }
        } catch (e: Exception) {

        }
        findViewById<ImageButton>(ViewIds.back)!!.setOnClickListener { onBackPressed() }
        findViewById<Button>(ViewIds.submit)!!.setOnClickListener {

            // The name is checked before the phone, so only the first empty field is reported, and
            // nothing is sent until both have text.
            if (findViewById<EditText>(ViewIds.Name)!!.text.isEmpty()) {
                Toast.makeText(this, "Please enter employee name", Toast.LENGTH_SHORT).show()
            } else if (findViewById<EditText>(ViewIds.txtphone)!!.text.isEmpty()) {
                Toast.makeText(this, "Please enter employee's phone no", Toast.LENGTH_SHORT)
                    .show()
            } else {
                // With no "locationId" extra the request is treated as an edit: store ids come
                // from the passed employee, and the call goes to editEmployee with its employeeId.
                if (intent.getStringExtra("locationId") == null) {
                    val userDtls = intent.getParcelableExtra<Response>("employeedtls") as Response
                    if (userDtls != null) {

                        val request = AddEmployeeRequest()
                        request.name = ViewUtils.getEntry(findViewById(ViewIds.Name)!!)
                        // The session stores the organisation id as a string that is parsed here,
                        // so a non-numeric value throws NumberFormatException.
                        request.organisationId =
                            SessionManager.getOrganizationId(this).toInt()
                        request.phoneno =
                            ViewUtils.getEntry(findViewById(ViewIds.txtphone)!!)
                        request.retailerStoreId = employeedtls?.retailerStoreId
                        request.retailerStoreStoreId = employeedtls?.retailerStoreStoreId
                        // The request is built before the connection check; when offline, only the
                        // no-internet toast appears and no call is made.
                        if (hasConnection()) {
                            mViewModel?.editEmployee(employeedtls?.employeeId!!, request)
                        } else {
                            showMessage(R.string.err_internet)
                        }
                    } else {
                        val request = AddEmployeeRequest()
                        request.name = ViewUtils.getEntry(findViewById(ViewIds.Name)!!)
                        request.organisationId =
                            SessionManager.getOrganizationId(this).toInt()
                        request.phoneno =
                            ViewUtils.getEntry(findViewById(ViewIds.txtphone)!!)
                        request.retailerStoreId = intent.getStringExtra("locationId")!!.toInt()
                        request.retailerStoreStoreId = intent.getStringExtra("storeID")!!.toInt()
                        if (hasConnection()) {
                            mViewModel?.addEmployee(request)
                        } else {
                            showMessage(R.string.err_internet)
                        }
                    }
                } else {
                    val request = AddEmployeeRequest()
                    request.name = ViewUtils.getEntry(findViewById(ViewIds.Name)!!)
                    request.organisationId =
                        SessionManager.getOrganizationId(this).toInt()
                    request.phoneno =
                        ViewUtils.getEntry(findViewById(ViewIds.txtphone)!!)
                    // When adding, the store ids come from the "locationId" and "storeID" string
                    // extras parsed as Int, so a missing "storeID" extra or non-numeric text
                    // throws.
                    request.retailerStoreId = intent.getStringExtra("locationId")!!.toInt()
                    request.retailerStoreStoreId = intent.getStringExtra("storeID")!!.toInt()
                    if (hasConnection()) {
                        mViewModel?.addEmployee(request)
                    } else {
                        showMessage(R.string.err_internet)
                    }
                }
            }
        }
    }

    /**
     * Only a "success" status is acted on; any other status or a null response leaves the screen
     * open with no message shown.
     */
    private val mEmployeeListObserver = Observer<AddEmployeeResponse> { response ->
        if (response?.attributes?.status == "success") {

            // The toast still appears after finish(), because finish only schedules the activity
            // to close and the toast keeps this context.
            finish()
            val toast = Toast.makeText(this, "Employee added successfully", Toast.LENGTH_SHORT)
            toast.show()
        }
    }
    /**
     * Works the same way as the add observer, but for the edit call's response.
     */
    private val mEmployeeeditObserver = Observer<AddEmployeeResponse> { response ->
        if (response?.attributes?.status == "success") {

            finish()
            val toast = Toast.makeText(this, "Employee Updated successfully", Toast.LENGTH_SHORT)
            toast.show()
        }
    }


    override fun onStart() {
        super.onStart()
    }

    var responseList = ArrayList<ResponseList>()
    /**
     * The progress view is shown while a request is loading and set to gone afterwards, so it
     * takes no layout space when idle.
     */
    override fun isProcessing(isLoading: Boolean) {
        if (isLoading) {
            ViewUtils.show(findViewById(ViewIds.progress))
        } else {
            ViewUtils.gone(findViewById(ViewIds.progress))
        }
    }

    /**
     * Used here for the no-internet message when a submit is attempted offline.
     */
    override fun showMessage(messageResId: Int) {
        val toast = Toast.makeText(this, messageResId, Toast.LENGTH_SHORT)
        toast.show()
    }
}
