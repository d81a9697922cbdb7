/*
 * Drives the loyalty dashboard, credited-customer list, transaction history and order view under
 * Robolectric against BackendRule's store. The head-office test seeds one customer created 30 days
 * ago with a delivered order from today worth 2000 that redeemed 30 points, saves the earning
 * settings and then the redeem settings, and reopens the dashboard to read them back along with
 * the points they produce. It then follows the store's credited customers, the customer's
 * transaction list and the order that earned points. The second test shows that redeem settings
 * without the point value are refused before anything is stored.
 */
package com.app.retail360retailer.ui.ecommerce.services.loyalty

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerLoyaltyDashboardItemViewActivity
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
import com.google.gson.Gson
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
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** A head office sets the general loyalty points and the redeem settings, sees them and the points they give back, the customers credited, and a customer's transactions and their order. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyPointsTest {
    @get:Rule val server = BackendRule()

    /**
     * Reads a text view's current text from any activity.
     */
    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id)!!.text.toString()

    private fun save(a: android.app.Activity, button: Int) {
        // Resetting first keeps the wait from matching a toast left by an earlier save, since the
        // dashboard saves twice in a row.
        ShadowToast.reset()
        a.findViewById<View>(button)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Successfully Saved" }
    }

    /** Opens the loyalty dashboard once its reply has filled it (the check box shows from the start). */
    private fun openDashboard() = Robolectric.buildActivity(LoyaltyDashboardActivity::class.java).setup().get()
        .also { a -> waitFor { text(a, R.id.appused) != "Appused" } }

    @Test
    fun headOfficeSetsLoyaltyPointsAndSeesThemBack() {
        // Returns the organisation id the session uses, which every seeded row carries.
        val org = CustomerSteps.login(server, headOffice = true)
        val store = server.backend.store
        val customer = store.insert("customer", "user_id", JsonObject().apply {
            addProperty("organisation_id", org); addProperty("phoneno", "9800000001"); addProperty("name", "Asha")
            addProperty("date_of_creation", "${LocalDate.now().minusDays(30)}T10:00:00"); addProperty("retailer_store_store_id", "1")
        })
        // admin_id is copied from the generated user_id onto the stored row after the insert.
        customer.addProperty("admin_id", customer.get("user_id").asInt)
        store.insert("order", "order_id", JsonObject().apply {
            addProperty("organisation_id", org); addProperty("user_id", customer.string("user_id")); addProperty("order_status", "Delivered")
            // An order dated today for 2000 that redeemed 30 points; both the earning and the
            // redemption in the history come from it.
            addProperty("order_date", LocalDate.now().toString()); addProperty("total_amount", 2000.0); addProperty("redeem_point", 30)
            addProperty("transaction_id", "COD000001"); addProperty("last_update_ts", "${LocalDate.now()} 11:00:00")
            add("customer_product", JsonArray().apply { add(JsonObject().apply {
                addProperty("product_name", "Acme One"); addProperty("qty", 1); addProperty("out_price", 2000); addProperty("after_discounted_price", 2000.0)
                add("met_key_value", JsonObject().apply { addProperty("Storage", "128GB") })
            }) })
        })

        val dashboard = openDashboard()
        assertEquals("0", text(dashboard, R.id.appused)) // nothing earns points yet
        assertEquals("1", text(dashboard, R.id.neverused))
        // Earning settings, 5 percent of order value and 50 points on signup, are saved with
        // saveLoyalty.
        dashboard.findViewById<EditText>(R.id.et_percentage)!!.setText("5")
        dashboard.findViewById<EditText>(R.id.et_signupPoint)!!.setText("50")
        save(dashboard, R.id.saveLoyalty)
        // Redeem settings, a point value of 2, the redeem box ticked, at most 10 percent and at
        // most 200, are saved separately with saveReferral.
        dashboard.findViewById<EditText>(R.id.et_value)!!.setText("2")
        dashboard.findViewById<View>(R.id.chkRedeem)!!.performClick()
        dashboard.findViewById<EditText>(R.id.et_maxp)!!.setText("10")
        dashboard.findViewById<EditText>(R.id.et_maxabs)!!.setText("200")
        save(dashboard, R.id.saveReferral)

        // A second dashboard instance shows what the backend stored, not the fields typed into the
        // first.
        val again = Robolectric.buildActivity(LoyaltyDashboardActivity::class.java).setup().get()
        waitFor { text(again, R.id.appused) == "1" } // today's order now earns 5 %
        assertEquals(listOf("5", "50", "2", "10", "200"),
            listOf(R.id.et_percentage, R.id.et_signupPoint, R.id.et_value, R.id.et_maxp, R.id.et_maxabs).map { text(again, it) })
        val stores = again.findViewById<RecyclerView>(R.id.rv_credit)!!
        // One row, for the customer's store; clicking it opens that store's credited customers.
        waitFor { stores.childCount == 1 }
        stores.getChildAt(0).performClick()
        val credited = Robolectric.buildActivity(CustomerLoyaltyDashboardItemViewActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        val customers = credited.findViewById<RecyclerView>(R.id.customerList)!!
        waitFor { customers.childCount == 1 }
        // 100 is 5 percent of the 2000 order; the 50 signup points and the 30 redeemed are not in
        // this line.
        assertEquals("Login Status: No\nLoyalty Point credit: 100", customers.getChildAt(0).findViewById<TextView>(R.id.loginstatus).text.toString())

        // The history screen gets its extras by hand: the user id, the phone as Name, and the
        // stored row converted to CustomerList.Customer with Gson.
        val history = Robolectric.buildActivity(CustomerLoyaltyTransactionActivity::class.java, Intent(RuntimeEnvironment.getApplication(), CustomerLoyaltyTransactionActivity::class.java)
            .putExtra("UserId", customer.string("user_id")).putExtra("Name", "9800000001")
            .putExtra("Customer", Gson().fromJson(customer, CustomerList.Customer::class.java))).setup().get()
        val rows = history.findViewById<RecyclerView>(R.id.commonList)!!
        waitFor { rows.adapter!!.itemCount == 3 } // signup, today's order earning 5 % of 2000, and its 30 points redeemed
        // Only laid-out rows have view holders, so each position is scrolled into view and waited
        // for before its price is read.
        val prices = (0 until 3).map { i ->
            rows.scrollToPosition(i)
            waitFor { rows.findViewHolderForAdapterPosition(i) != null }
            rows.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.price)!!.text.toString()
        }
        // Credits carry a plus sign and the redemption a minus: 50, then 2000 × 5 / 100 = 100,
        // then 30 taken away.
        assertEquals(listOf("+50.0", "+100.0", "-30.0"), prices)

        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()  // the order that earned them
        val order = Robolectric.buildActivity(LoyaltyOrderViewActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        waitFor { text(order, R.id.txtStatus) == "Status: Delivered" }
        // The order view shows the points redeemed and the order total.
        assertEquals(listOf("Redeemed Loyalty Point: 30", "Total: ₹ 2000"), listOf(text(order, R.id.redeemAmount), text(order, R.id.totalValue)))
    }

    @Test
    fun redeemSettingsWithoutThePointValueAreNotSent() {
        val org = CustomerSteps.login(server, headOffice = true)
        val dashboard = openDashboard()
        // Only a maximum percentage is typed; the point value field stays empty.
        dashboard.findViewById<EditText>(R.id.et_maxp)!!.setText("10")
        dashboard.findViewById<View>(R.id.saveReferral)!!.performClick()
        assertEquals("Please set 1 loyalty point amount ", ShadowToast.getTextOfLatestToast())
        // find returns no loyalty_setting row for the organisation, so the refused settings never
        // reached the backend.
        assertEquals(emptyList<Any>(), server.backend.store.find("loyalty_setting", "organisation_id", org))
    }
}
