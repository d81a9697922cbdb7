/*
 * Runs a store adding two customers, then the head office finding them through every path the
 * customer screens offer. The first half builds data through the store's own add screen. A session
 * preference then switches the same app to head office, whose dashboard shows totals and per-store
 * rows. Search, the filter dialog (by type, brand and joining date) and the notification sender
 * each open a CustomerListActivity or a compose screen from the intent the click fired. Orders and
 * an older customer are inserted straight into the backend store between steps. Later steps depend
 * on earlier ones: the filtered list is filtered again in place, and the final notification goes
 * only to what that list shows.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.SendEcommerceNotificationActivity
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.order.dialogView
import com.app.retail360retailer.ui.ecommerce.order.texts
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.addCustomer
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.layOut
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.login
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.pick
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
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

/** The head office's customer dashboard counts and lists the customers its store added, per store; the customer list finds them, also by the brand they bought (picked in a filter dialog that outlives a screen turn) and the date they joined, and notifies those it lists. */
@RunWith(RobolectricTestRunner::class)
class CustomerDashboardTest {
    /**
     * Provides the fake backend store that the seeding, the screens and the final notification
     * check share.
     */
    @get:Rule val server = BackendRule()

    @Test
    fun headOfficeSeesTheStoresNewCustomersAndFindsThem() {
        val org = login(server, headOffice = false)  // the store adds two customers
        val store = server.backend.store
        // Each brand gets one product, and the product rows are kept in brand order; they are
        // attached to customers' orders further down.
        val phones = listOf("Vivo" to "Y28", "Samsung" to "Galaxy M14").map { (brand, name) ->
            val id = store.insert("brand", "brand_id", JsonObject().apply { addProperty("organisation_id", org); addProperty("meta_key_value", brand); addProperty("image", "") }).string("brand_id")
            store.insert("product", "product_id", JsonObject().apply { addProperty("organisation_id", org); addProperty("product_brand_id", id); addProperty("product_name", name) })
        }
        // The store's dashboard serves only as the host from which the add-customer screen is
        // opened.
        val storeDashboard = Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get()
        for ((name, mobile) in listOf("Asha Rao" to "9876543210", "Ravi Kumar" to "9123456780")) {
            // After the details are entered, a MaterialDialog asks for the customer type; the loop
            // waits for the add screen to finish before adding the next customer.
            val add = addCustomer(storeDashboard, name, mobile)
            waitFor { ShadowDialog.getLatestDialog() is MaterialDialog && ShadowDialog.getLatestDialog().isShowing }
            pick(ShadowDialog.getLatestDialog() as MaterialDialog, "Regular")
            waitFor { add.isFinishing }
        }

        // Written after the adds, so the customers belong to the store while every screen from
        // here on runs as head office.
        RuntimeEnvironment.getApplication().putPrefs("prefs:session", SessionManager.PREF_KEY_IS_HEAD_OFFICE_LOGIN, "1")
        val home = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!.selectedItemId = R.id.bottom_nav_service
        // Idling the main looper lets the service tab's content, including the customers tile, be
        // inflated before it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.fcustomers)!!.performClick()
        // The controller is kept, not only the activity, so the dashboard can be recreated while
        // the filter dialog is open.
        val dashboardScreen = Robolectric.buildActivity(CustomerDashboardActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val dashboard = dashboardScreen.get()
        val stores = dashboard.findViewById<RecyclerView>(R.id.rv_totalcustomer)!!
        val today = dashboard.findViewById<RecyclerView>(R.id.todayCustomerList)!!
        // Waits for one store row and two rows of customers added today, both filled by
        // asynchronous loads.
        waitFor { stores.childCount == 1 && today.childCount == 2 }
        // Two customers, none of whom has used the app, so the never-used count equals the total.
        assertEquals("2", dashboard.findViewById<TextView>(R.id.totalCustomers)!!.text.toString())
        assertEquals("0", dashboard.findViewById<TextView>(R.id.appused)!!.text.toString())
        assertEquals("2", dashboard.findViewById<TextView>(R.id.neverused)!!.text.toString())
        // The store name comes from the backend's own data, since the test does not seed it.
        assertEquals("MG Road 1", stores.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        assertEquals("2", stores.getChildAt(0).findViewById<TextView>(R.id.count).text.toString())

        // the store's figure: its customers of the period
        stores.getChildAt(0).performClick()
        val figure = Robolectric.buildActivity(CustomerDashboardItemViewActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        // The select-all label carries the row count, so "All (2)" shows that both of the store's
        // customers were loaded.
        waitFor { figure.findViewById<CheckBox>(R.id.selectAll)!!.text.toString() == "All (2)" }

        // all customers, for a notification
        dashboard.findViewById<View>(R.id.sendNotification)!!.performClick()
        val all = Robolectric.buildActivity(CustomerListActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val rows = all.findViewById<RecyclerView>(R.id.customerList)!!
        waitFor { rows.adapter!!.itemCount == 2 }
        assertEquals("All (2)", all.findViewById<CheckBox>(R.id.selectAll)!!.text.toString())

        // search by name
        dashboard.findViewById<View>(R.id.searchInCustomers)!!.performClick()
        // Searching for "ravi" in lower case must still match "Ravi Kumar"; the single result is
        // identified by phone number.
        val search = Robolectric.buildActivity(CustomerListActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val found = search.findViewById<RecyclerView>(R.id.customerList)!!
        search.findViewById<EditText>(R.id.etSearch)!!.setText("ravi")
        // Both the adapter count and the laid-out child count are awaited, so the row is actually
        // drawn before its text is read.
        waitFor { found.adapter!!.itemCount == 1 && found.childCount == 1 }
        assertEquals("9123456780", found.getChildAt(0).findViewById<TextView>(R.id.phoneno).text.toString())

        // the filter dialog: its types, and the brands of type Brand; the screen turns while it is open
        dashboard.findViewById<View>(R.id.filterCustomerList)!!.performClick()
        dashboard.dialogView("Filter")
        val turned = dashboardScreen.recreate().get()
        // The dialog is fetched again from the recreated activity, because the old view went away
        // with the turn.
        val filter = turned.dialogView("Filter")
        val types = filter.findViewById<RecyclerView>(R.id.filterTypeList)
        // Choosing Pin Code shows only the pin code field, with the price range and brand list
        // hidden.
        pick(types, "Pin Code")
        assertEquals(listOf(true, false, false), listOf(R.id.etPincode, R.id.startPrice, R.id.filterTypeBrandList).map { filter.findViewById<View>(it)!!.isShown })
        pick(types, "Brand")
        // All five filter types are listed, in this order.
        assertEquals(listOf("Joined From", "Purchase Amount", "Brand", "Store", "Pin Code"), types.texts())
        assertEquals(false, filter.findViewById<View>(R.id.etPincode)!!.isShown)
        val brands = filter.findViewById<RecyclerView>(R.id.filterTypeBrandList)
        // The brand list is loaded after Brand is picked, so the test waits for it to be visible
        // with both brands.
        waitFor { brands.visibility == View.VISIBLE && brands.childCount == 2 }
        assertEquals(listOf("Vivo", "Samsung"), brands.children.map { it.findViewById<CheckBox>(R.id.chkBoxFilter).text.toString() }.toList())

        // Asha bought the Vivo, Ravi the Samsung, and Meena, a customer since 3 January 2020, a Vivo too: the Vivo filter lists Asha and Meena
        store.insert("customer", "user_id", JsonObject().apply {
            addProperty("organisation_id", org); addProperty("name", "Meena Shah"); addProperty("phoneno", "9000000099"); addProperty("date_of_creation", "2020-01-03T10:00:00")
        })
        (store.find("customer", "organisation_id", org).zip(phones + phones[0])).forEach { (customer, phone) ->
            store.insert("order", "order_id", JsonObject().apply {
                // Every order has the same amount, so only the brand can tell the customers apart.
                addProperty("organisation_id", org); addProperty("user_id", customer.string("user_id")); addProperty("total_amount", 15000)
                add("customer_product", JsonArray().apply { add(JsonObject().apply { add("product_id", phone.get("product_id")) }) })
            })
        }
        // Checks the first brand box, which is Vivo.
        brands.getChildAt(0).findViewById<View>(R.id.chkBoxFilter).performClick()
        filter.findViewById<View>(R.id.applyFilter)!!.performClick()
        // Applying the filter opens a new list screen from the recreated dashboard, not from the
        // old one.
        val filtered = Robolectric.buildActivity(CustomerListActivity::class.java, shadowOf(turned).nextStartedActivity).setup().get()
        val listed = filtered.findViewById<RecyclerView>(R.id.customerList)!!
        fun phonesListed(): Set<String> {
            // Forcing a layout makes the children match the adapter; phones are compared as a set
            // because row order is not checked.
            layOut(listed)
            return listed.children.map { it.findViewById<TextView>(R.id.phoneno).text.toString() }.toSet()
        }
        waitFor { listed.adapter!!.itemCount == 2 && phonesListed().size == 2 }
        assertEquals(setOf("9876543210", "9000000099"), phonesListed())

        // joined from 5 February 2020, picked with the calendar (sent unpadded, 2020-2-5): Asha alone
        filtered.findViewById<View>(R.id.filterCustomerList)!!.performClick()
        // The second filter is opened from the filtered list itself, and the same list view is
        // then polled, so applying it reloads that screen in place.
        val since = filtered.dialogView("Filter")
        since.findViewById<View>(R.id.selectDate)!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2020, 1, 5); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        // Idling lets the date picker's callback write the chosen date into the dialog before
        // apply is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        since.findViewById<View>(R.id.applyFilter)!!.performClick()
        // For Ravi, who joined today, to stay out, the Vivo choice must still hold; Meena drops
        // out because she joined before the picked date.
        waitFor { listed.adapter!!.itemCount == 1 && phonesListed().size == 1 }
        assertEquals(setOf("9876543210"), phonesListed())

        // select all and send: the notification reaches the listed customer and no other
        filtered.findViewById<View>(R.id.selectAll)!!.performClick()
        filtered.findViewById<View>(R.id.sendNotification)!!.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        val send = Robolectric.buildActivity(SendEcommerceNotificationActivity::class.java, shadowOf(filtered).nextStartedActivity).setup().get()
        send.findViewById<EditText>(R.id.txtPostTitle)!!.setText("Vivo days")
        send.findViewById<EditText>(R.id.txtPostDescription)!!.setText("Free cover with your next Vivo")
        send.findViewById<View>(R.id.submit)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Notification Sent" }
        val asha = store.find("customer", "organisation_id", org).single { it.string("phoneno") == "9876543210" }
        // The notification table must hold exactly one row, Asha's, which proves the send used the
        // filtered selection.
        assertEquals(listOf(asha.string("user_id")), store.rows("notification").map { it.string("user_id") })
    }
}
