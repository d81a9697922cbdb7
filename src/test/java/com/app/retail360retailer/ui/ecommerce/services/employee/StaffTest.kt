/*
 * Drives the employee screens under Robolectric against the backend that BackendRule holds,
 * seeding and checking its store tables directly. Setup logs in as head office of organisation 7
 * and gives it two cities with one store each, so every city picker shows two rows and every store
 * picker one. addStaff taps the list's add button and then walks the city picker, the store picker
 * and the add form, each screen built from the intent the one before it started, so the steps must
 * run in that order. The tests check the added row, move it to the other city's store, and show
 * that a second employee with the same phone is refused.
 */
package com.app.retail360retailer.ui.ecommerce.services.employee

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.await
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.services.RetailerStoreActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A head office adds a staff member at a store picked by city, sees them listed with it, and moves them to another store. */
@RunWith(RobolectricTestRunner::class)
class StaffTest {
    @get:Rule val server = BackendRule()

    @Before
    fun headOfficeWithTwoStores() {
        // The second argument is the head-office flag; every seeded row carries organisation_id 7
        // so that this session sees it.
        logIn("7", true)
        for ((city, address) in listOf("Pune" to "MG Road 1", "Mumbai" to "Linking Road 5")) {
            // insert returns the stored row with its generated retailer_store_id, which the store
            // row then takes as its city_id.
            val c = server.backend.store.insert("city", "retailer_store_id", JsonObject().apply {
                addProperty("organisation_id", 7); addProperty("city", city); addProperty("is_retailer_store", 1)
            })
            server.backend.store.insert("store", "retailer_store_store_id", JsonObject().apply {
                addProperty("organisation_id", 7); addProperty("city_id", c.get("retailer_store_id").asInt)
                // The phone is 020 followed by the city name, so the list's detail line ends with
                // it, as the assertions expect.
                addProperty("store_name", city); addProperty("address", address); addProperty("phoneno", "020$city")
            })
        }
    }

    /** Opens [intent]'s screen and taps row [row] of its list [listId] once [rows] rows show. */
    private fun <T : Activity> pick(type: Class<T>, intent: Intent, listId: Int, rows: Int, row: Int): T {
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(listId)!!
        // Waits until exactly [rows] children are laid out; clicking before the adapter binds
        // would find no child to tap.
        waitFor { list.childCount == rows }
        list.getChildAt(row).performClick()
        return screen
    }

    private fun staffList(rows: Int): Pair<EmployeeListActivity, RecyclerView> {
        val staff = Robolectric.buildActivity(EmployeeListActivity::class.java).setup().get()
        val list = staff.findViewById<RecyclerView>(R.id.customerList)!!
        // Checks the first name as well as the count, so callers never read a row whose text has
        // not been set yet.
        waitFor { list.childCount == rows && list.getChildAt(0).findViewById<TextView>(R.id.name).text.isNotEmpty() }
        return staff to list
    }

    /**
     * Returns the form without waiting, so the caller chooses between waiting for it to finish and
     * reading a refused reply.
     */
    private fun addStaff(name: String, phone: String): AddEmployeeActivity {
        val staff = Robolectric.buildActivity(EmployeeListActivity::class.java).setup().get()
        staff.findViewById<View>(R.id.addClaim)!!.performClick()
        // Row 0 is the first seeded city, and the store picker for it holds that city's single
        // store.
        val city = pick(CitySelectionActivity::class.java, shadowOf(staff).nextStartedActivity, R.id.rv_notification, 2, 0)
        val shop = pick(RetailerStoreActivity::class.java, shadowOf(city).nextStartedActivity, R.id.rv_notification, 1, 0)
        val add = Robolectric.buildActivity(AddEmployeeActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()
        add.findViewById<EditText>(R.id.Name)!!.setText(name)
        add.findViewById<EditText>(R.id.txtphone)!!.setText(phone)
        add.findViewById<View>(R.id.submit)!!.performClick()
        return add
    }

    @Test
    fun headOfficeAddsStaffAtAStoreAndMovesThemToAnother() {
        val add = addStaff("Ravi Kumar", "9000000002")
        waitFor { add.isFinishing }
        assertEquals("Employee added successfully", ShadowToast.getTextOfLatestToast())

        // A new list screen reads the saved employee back instead of reusing the screen that
        // started the add.
        val (staff, list) = staffList(1)
        val row = list.getChildAt(0)
        assertEquals("Ravi Kumar", row.findViewById<TextView>(R.id.name).text.toString())
        // Address, city and phone sit on separate lines of one text view.
        assertEquals("Store: MG Road 1\nPune\n020Pune", row.findViewById<TextView>(R.id.validity).text.toString())

        row.findViewById<View>(R.id.change).performClick()
        // Row 1 picks the second seeded city, so the move lands on that city's only store.
        val city = pick(CitySelectionActivity::class.java, shadowOf(staff).nextStartedActivity, R.id.rv_notification, 2, 1)
        val shop = pick(RetailerStoreActivity::class.java, shadowOf(city).nextStartedActivity, R.id.rv_notification, 1, 0)
        // The store picker finishing marks the move as done before the list is reopened.
        waitFor { shop.isFinishing }

        val moved = staffList(1).second.getChildAt(0)
        assertEquals("Ravi Kumar", moved.findViewById<TextView>(R.id.name).text.toString())
        assertEquals("Store: Linking Road 5\nMumbai\n020Mumbai", moved.findViewById<TextView>(R.id.validity).text.toString())
        // Still a single employee row with the same phone, so the move changed the store without
        // adding an employee.
        assertEquals("9000000002", server.backend.store.rows("employee").single().string("phoneno"))
    }

    @Test
    fun aSecondStaffMemberWithTheSamePhoneIsRefused() {
        val first = addStaff("Ravi Kumar", "9000000002")
        waitFor { first.isFinishing }
        val again = addStaff("Ravi K", "9000000002")
        // await reads the view model's reply, whose status is failure for the repeated phone.
        assertEquals("failure", await(again.mViewModel.addemployeeResponse)!!.attributes.status)
        assertFalse(again.isFinishing)
        // Only the first employee's name is stored.
        assertEquals(listOf("Ravi Kumar"), server.backend.store.rows("employee").map { it.string("name") })
    }
}
