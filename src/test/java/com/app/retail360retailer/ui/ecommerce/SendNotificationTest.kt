/*
 * Sends one notification to every customer and one to a single customer, then checks the stored
 * notification rows and the history list. The customer helper inserts customers of the logged-in
 * organisation, and send fills the title and message, submits, and waits for the success toast.
 * The two send screens are started with the same extras their real callers use: a key request for
 * all customers and a list of user ids for one customer. The second test sends to an id that has
 * no customer row and expects a failure toast with nothing stored.
 */
package com.app.retail360retailer.ui.ecommerce

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.SendEcommerceCustomerBaseNotificationActivity
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.login
import com.app.retail360retailer.ui.ecommerce.services.customer.NotificationHistoryActivity
import com.app.retail360retailer.ui.ecommerce.services.customer.data.NotificationRequestWithKey
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime

/** A notification to all customers (the dashboard's "notify") and one to a single customer (its profile) are recorded and listed in the history. */
@RunWith(RobolectricTestRunner::class)
class SendNotificationTest {
    @get:Rule val server = BackendRule()

    /**
     * The creation time is cut to whole seconds; the generated user_id is returned as an Int so it
     * can go into the "userIds" extra.
     */
    private fun customer(org: String, name: String, phone: String) = server.backend.store.insert("customer", "user_id", JsonObject().apply {
        addProperty("organisation_id", org); addProperty("name", name); addProperty("phoneno", phone)
        addProperty("date_of_creation", LocalDateTime.now().withNano(0).toString())
    }).get("user_id").asInt

    /**
     * Resetting ShadowToast after each send stops the next send's wait from matching the previous
     * "Notification Sent" toast.
     */
    private fun send(screen: android.app.Activity, title: String, message: String) {
        screen.findViewById<EditText>(R.id.txtPostTitle)!!.setText(title)
        screen.findViewById<EditText>(R.id.txtPostDescription)!!.setText(message)
        screen.findViewById<View>(R.id.submit)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Notification Sent" }
        ShadowToast.reset()
    }

    @Test
    fun notificationsToAllAndToOneAreRecordedAndListed() {
        val org = login(server, headOffice = false)
        customer(org, "Asha Rao", "9876543210")
        val ravi = customer(org, "Ravi Kumar", "9876500000")
        val context = RuntimeEnvironment.getApplication()

        // As EcomDashBoardActivity.sendNotify starts it: a key request that filters no one out.
        val all = Intent(context, SendEcommerceNotificationActivity::class.java)
            .putExtra("notification", NotificationRequestWithKey("", "", "", "2020-01-01", 0, "n", "n", "0", org.toInt()))
        // The broadcast is sent first, so its rows come before the single customer's row in the
        // table.
        send(Robolectric.buildActivity(SendEcommerceNotificationActivity::class.java, all).setup().get(), "Diwali sale", "20% off all phones")
        // As CustomerDetailViewActivity starts it: the one customer's user id.
        val one = Intent(context, SendEcommerceCustomerBaseNotificationActivity::class.java).putExtra("userIds", arrayListOf(ravi))
        send(Robolectric.buildActivity(SendEcommerceCustomerBaseNotificationActivity::class.java, one).setup().get(), "Your order", "Your phone is ready")

        val rows = server.backend.store.rows("notification")
        // The broadcast must leave two rows, as many as the customers inserted, followed by the
        // one row of the single send, in sending order.
        assertEquals(listOf("Diwali sale", "Diwali sale", "Your order"), rows.map { it.string("title") })
        // The comparison is made on strings because string() reads the stored user_id back as
        // text.
        assertEquals(ravi.toString(), rows.last().string("user_id"))

        val history = Robolectric.buildActivity(NotificationHistoryActivity::class.java).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.notificationList)!!
        // The history fills its adapter after a request, so the test polls until all three rows
        // have arrived.
        waitFor { list.adapter!!.itemCount == 3 }
        // Robolectric does no layout by itself; an exact 1080 width and an at-most 1920 height
        // create the row views that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        val first = list.getChildAt(0)
        // The latest send is at position 0, so the history lists the newest first, and its sent-to
        // line shows the customer's name rather than the id.
        assertEquals("Your order", first.findViewById<TextView>(R.id.notificationTitle).text.toString())
        assertEquals("Sent To: Ravi Kumar", first.findViewById<TextView>(R.id.sentTo).text.toString())
    }

    @Test
    fun aNotificationToAnUnknownCustomerFailsAndIsNotRecorded() {
        val org = login(server, headOffice = false)
        customer(org, "Asha Rao", "9876543210")
        // 99 is used as a user id that has no customer row in this test.
        val intent = Intent(RuntimeEnvironment.getApplication(), SendEcommerceCustomerBaseNotificationActivity::class.java).putExtra("userIds", arrayListOf(99))
        val screen = Robolectric.buildActivity(SendEcommerceCustomerBaseNotificationActivity::class.java, intent).setup().get()
        screen.findViewById<EditText>(R.id.txtPostTitle)!!.setText("Your order")
        screen.findViewById<EditText>(R.id.txtPostDescription)!!.setText("Your phone is ready")
        screen.findViewById<View>(R.id.submit)!!.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Failed to send notification" }
        // A failed send must store nothing, not even a partial row.
        assertEquals(0, server.backend.store.rows("notification").size)
    }
}
