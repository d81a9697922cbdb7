/*
 * Robolectric tests of adding, typing, editing and moving a customer through the real screens,
 * backed by the rows of a BackendRule. Each test seeds rows through server.backend.store and logs
 * in with CustomerSteps.login. It then builds each next screen with Robolectric.buildActivity from
 * the intent the previous screen started (shadowOf(previous).nextStartedActivity), so the click
 * that starts a screen must come before it is built. Asynchronous results are awaited with waitFor
 * on a visible condition, and the tests then assert on both the screens and the stored rows.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.addCustomer
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.login
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.pick
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A store adds a customer from the customer dashboard, gives it a type, and edits it from its profile; a head office moves a customer to another store. */
@RunWith(RobolectricTestRunner::class)
class AddCustomerTest {
    /**
     * JUnit makes a new test class instance for every test method, so each test gets its own
     * BackendRule and starts from its own rows.
     */
    @get:Rule val server = BackendRule()

    @Test
    fun storeAddsACustomerGivesItATypeAndEditsIt() {
        // A store login: the store's own address and city are used, and the returned organisation
        // id is how the new customer row is found later.
        val org = login(server, headOffice = false)
        val dashboard = Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get()
        // Unlike a head office, a store is not asked for a city, so this save goes straight
        // through (compare aHeadOfficeMustPickTheStoreCity).
        val asha = addCustomer(dashboard, "Asha Rao", "9876543210")
        // The type dialog appears only after the save, so the test waits until a MaterialDialog is
        // the latest dialog before picking from it.
        waitFor { ShadowDialog.getLatestDialog() is MaterialDialog }  // the new customer's type
        // "Gold" is one of the two types, "Regular" and "Gold", that login seeds.
        pick(ShadowDialog.getLatestDialog() as MaterialDialog, "Gold")
        // The add form finishes only once the chosen type has been saved, and the toast below is
        // checked after that.
        waitFor { asha.isFinishing }
        assertEquals("Customer Type Updated Successfully", ShadowToast.getTextOfLatestToast())
        // single() also asserts that exactly one customer row exists for the organisation. The
        // later name and address checks read this same object after the edit.
        val row = server.backend.store.find("customer", "organisation_id", org).single()
        assertEquals("Gold", row.string("customertype"))

        // back on the store's dashboard: counted and listed today; its profile's "edit" opens the form with it
        val again = Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get()
        val today = again.findViewById<RecyclerView>(R.id.todayCustomerList)!!
        val total = again.findViewById<TextView>(R.id.totalCustomers)!!
        // The list row and the total are filled separately, so the test waits for both.
        waitFor { today.childCount == 1 && total.text.toString() == "1" }
        today.getChildAt(0).performClick()
        val profile = Robolectric.buildActivity(CustomerDetailViewActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        profile.findViewById<View>(R.id.profileedit)!!.performClick()
        val edit = Robolectric.buildActivity(AddCustomerActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        // The form shows the login store's address, "MG Road 1, Pune", as seeded by
        // CustomerSteps.login.
        assertEquals("MG Road 1, Pune", edit.findViewById<TextView>(R.id.txtStoreDetails)!!.text.toString())
        edit.findViewById<EditText>(R.id.etName)!!.setText("Asha R. Rao")
        edit.findViewById<EditText>(R.id.etAddress)!!.setText("Baner, Pune")
        // The same button saves a new customer and an edited one.
        edit.findViewById<View>(R.id.btnProceedToAddOrder)!!.performClick()
        waitFor { edit.isFinishing }
        assertEquals("Asha R. Rao", row.string("name"))
        assertEquals("Baner, Pune", row.string("address"))
        // The mobile was not touched in the form, so it must keep the value given when the
        // customer was added.
        assertEquals("9876543210", row.string("phoneno"))
    }

    @Test
    fun headOfficeMovesACustomerToAStoreInAnotherCity() {
        val org = login(server, headOffice = true)
        val store = server.backend.store
        // Two city rows, so the city picker offers Mumbai as well as the login store's Pune.
        for (city in listOf("Pune", "Mumbai")) store.insert("city", "retailer_store_id", JsonObject().apply {
            addProperty("organisation_id", org); addProperty("city", city); addProperty("image", ""); addProperty("is_retailer_store", 1)
        })
        // A second store in Mumbai. Its address is the text picked in the store list, and its id
        // is what the customer must end up with.
        val mumbai = store.insert("store", "retailer_store_store_id", JsonObject().apply {
            addProperty("organisation_id", org); addProperty("store_name", "Corner Mobiles")
            addProperty("city", "Mumbai"); addProperty("address", "Linking Road, Mumbai"); addProperty("phoneno", "9000000002")
        })
        // The customer starts at the Pune store. admin_id is copied from user_id after insert,
        // because user_id only exists once insert has assigned it.
        val row = store.insert("customer", "user_id", JsonObject().apply {
            addProperty("organisation_id", org); addProperty("name", "Asha Rao"); addProperty("phoneno", "9876543210")
            addProperty("retailer_city", "Pune"); addProperty("retailer_address", "MG Road 1, Pune")
        }).apply { add("admin_id", get("user_id")) }

        // The edit form is opened directly with the row, parsed by Gson into
        // CustomerList.Customer, as the "data" extra, rather than through the profile.
        val edit = Robolectric.buildActivity(AddCustomerActivity::class.java, Intent(RuntimeEnvironment.getApplication(), AddCustomerActivity::class.java)
            .putExtra("data", Gson().fromJson(row, CustomerList.Customer::class.java))).setup().get()
        // The city click opens a dialog fragment tagged "city". Picking Mumbai there leads to the
        // fragment tagged "store".
        edit.findViewById<View>(R.id.ll_city)!!.performClick()
        pick(listIn(edit, "city"), "Mumbai")
        pick(listIn(edit, "store"), "Linking Road, Mumbai")
        edit.findViewById<View>(R.id.btnProceedToAddOrder)!!.performClick()
        waitFor { edit.isFinishing }
        // The move is checked by the stored store id and city, not by what the form shows.
        assertEquals(mumbai.string("retailer_store_store_id"), row.string("retailer_store_store_id"))
        assertEquals("Mumbai", row.string("retailer_city"))
    }

    /** The list of the dialog fragment [tag] of [activity], once it shows. */
    private fun listIn(activity: AddCustomerActivity, tag: String): RecyclerView {
        // The fragment is found by tag only once it has been added, and its view exists only after
        // it is created, so both conditions are waited for.
        waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        // The picker fragments reuse the brandList id for their list.
        return activity.supportFragmentManager.findFragmentByTag(tag)!!.requireView().findViewById(R.id.brandList)
    }

    @Test
    fun aMobileNumberTheOrganisationAlreadyHasIsRefused() {
        val org = login(server, headOffice = false)
        // An existing customer of the same organisation with the mobile that is about to be added.
        server.backend.store.insert("customer", "user_id", JsonObject().apply {
            addProperty("organisation_id", org); addProperty("phoneno", "9876543210"); addProperty("date_of_creation", "2024-01-05T10:00:00")
        })
        val dashboard = Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get()
        val add = addCustomer(dashboard, "Ravi", "9876543210")
        // The refusal arrives asynchronously as a toast, so the test waits for its exact text.
        waitFor { ShadowToast.getTextOfLatestToast() == "Failed to add customer. Mobile number already exist" }
        // After the refusal the save button is visible again, so the form stays usable.
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.btnProceedToAddOrder)!!.visibility)
        // Still only the seeded row: nothing was added.
        assertEquals(1, server.backend.store.rows("customer").size)
    }

    @Test
    fun aHeadOfficeMustPickTheStoreCity() {
        // A head office login, with no city picked in the form before saving.
        login(server, headOffice = true)
        val dashboard = Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get()
        addCustomer(dashboard, "Asha Rao", "9876543210")
        // The toast is checked without waiting, so the refusal must happen within the click
        // itself.
        assertEquals("Select Store City Please", ShadowToast.getTextOfLatestToast())
        // No customer row was stored.
        assertEquals(0, server.backend.store.rows("customer").size)
    }
}
