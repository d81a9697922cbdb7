/*
 * Shared steps for the customer tests, all working on the rows of a BackendRule. login seeds an
 * organisation, its one Pune store and the master list of customer types, then logs in; every test
 * calls it first. addCustomer opens the add form from a dashboard and presses save, but does not
 * wait for the result. Both pick overloads wait until a list shows a text, then click the row that
 * holds it, and they rely on layOut to create the rows.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Steps of the customer tests: a login of an organisation with one store, adding a customer from the dashboard, picking from a list. */
object CustomerSteps {
    /** An organisation with one store in Pune, the customer types of the master list, and a login of it; returns its id. */
    fun login(server: BackendRule, headOffice: Boolean): String {
        val store = server.backend.store
        // The organisation row is inserted empty; insert assigns its organisation_id.
        val org = store.insert("organisation", "organisation_id", JsonObject()).string("organisation_id")!!
        val shop = store.insert("store", "retailer_store_store_id", JsonObject().apply {
            addProperty("organisation_id", org); addProperty("store_name", "Corner Mobiles")
            addProperty("city", "Pune"); addProperty("address", "MG Road 1, Pune"); addProperty("phoneno", "9000000001")
        })
        // The types carry no organisation_id and have status 1, so they form the master list that
        // the type dialogs offer, "Regular" and "Gold".
        listOf("Regular", "Gold").forEach { type ->
            store.insert("customer_type", "customer_type_master_id", JsonObject().apply { addProperty("customer_type", type); addProperty("status", 1) })
        }
        // The store id is passed as an Int read from the inserted row.
        logIn(org, headOffice, shop.get("retailer_store_store_id").asInt)
        return org
    }

    /** Opens the add form from the customer dashboard's button and saves a customer's name and mobile. */
    fun addCustomer(dashboard: CustomerDashboardActivity, name: String, mobile: String): AddCustomerActivity {
        // The button starts AddCustomerActivity, and the form is built from that started intent.
        dashboard.findViewById<View>(R.id.addCustomerFab)!!.performClick()
        val add = Robolectric.buildActivity(AddCustomerActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        add.findViewById<EditText>(R.id.etName)!!.setText(name)
        add.findViewById<EditText>(R.id.etMobile)!!.setText(mobile)
        // Returns right after the click; callers wait for the type dialog, a toast or the form
        // finishing.
        add.findViewById<View>(R.id.btnProceedToAddOrder)!!.performClick()
        return add
    }

    /** Clicks the item showing [text] in a list dialog once the dialog shows it. */
    fun pick(dialog: MaterialDialog, text: String) = pick(dialog.getRecyclerView(), text)

    /** Clicks the item showing [text] in [list] once it shows it. */
    fun pick(list: RecyclerView, text: String) {
        // One list is reused across attempts and cleared before each search.
        val found = ArrayList<View>()
        waitFor {
            // The list is laid out on every attempt, because rows exist only after layout and the
            // data can arrive late.
            layOut(list)
            // FIND_VIEWS_WITH_TEXT matches descendants whose text contains the given text,
            // ignoring case.
            found.clear(); list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty()
        }
        // Only the first match is used.
        var item = found[0]
        // Climbs from the matching inner view to the list's direct child, so the click goes to the
        // whole row.
        while (item.parent !== list) item = item.parent as View
        item.performClick()
    }

    /** Lays [list] out on a phone-sized screen, so that its rows exist. */
    fun layOut(list: RecyclerView) {
        // The width is exactly 1080 and the height at most 1920, so only rows that fit in that
        // height are created and can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        // The list is placed at its measured height so that its children are positioned.
        list.layout(0, 0, 1080, list.measuredHeight)
    }
}
