/*
 * Checks enquiry handling in the enquiries list and chat screens. The login helper signs in to
 * organisation 7 and store 3, and seeds for stores 3 and 4 one open "Order" enquiry with one
 * customer message each. orderTab opens the list and polls for the fragment that has data until
 * the expected number of rows is laid out. The head-office test replies in the chat, closes the
 * enquiry from its row, and reopens the list and chat to see the closed state. The store-login
 * test sees only its own store's row, with no close link.
 */
package com.app.retail360retailer.ui.ecommerce.enquery

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shop answers a customer's enquiry in its chat and closes it; a store login sees only its store's enquiries. */
@RunWith(RobolectricTestRunner::class)
class EnquiryChatTest {
    @get:Rule val server = BackendRule()

    private fun login(headOffice: Boolean) {
        logIn("7", headOffice, 3)
        // user_id is 40 plus the store number, so store 3's customer is 43, and the phone number
        // is "98000000" plus the store, giving "980000003".
        for ((store, name) in listOf(3 to "Asha", 4 to "Vikram")) {
            val enquiry = server.backend.store.insert("enquiry", "enquiry_id", JsonObject().apply {
                addProperty("organisation_id", 7); addProperty("retailer_store_store_id", store); addProperty("user_id", 40 + store)
                addProperty("enquiry_type", "Order"); addProperty("first_name", name); addProperty("last_name", "Rao")
                // enquiery_status 0 marks the enquiry open; closing it sets the value to 1, which
                // the first test waits for.
                addProperty("phoneno", "98000000$store"); addProperty("enquiery_status", 0); addProperty("last_update_ts", "2026-12-01")
            })
            server.backend.store.insert("enquiry_communication", "communication_id", JsonObject().apply {
                addProperty("enquiry_id", enquiry.get("enquiry_id").asInt); addProperty("user_id", 40 + store); addProperty("organisation_id", 7)
                // role 2 marks the message as the customer's; the chat shows it in the left-hand
                // view.
                addProperty("text", "Where is my order?"); addProperty("image", ""); addProperty("role", 2)
            })
        }
    }

    /** The enquiries of the "Order" tab, once they show. */
    private fun orderTab(rows: Int): Pair<EnquiryListActivity, RecyclerView> {
        val enquiries = Robolectric.buildActivity(EnquiryListActivity::class.java).setup().get()
        var list: RecyclerView? = null
        waitFor {
            list = enquiries.supportFragmentManager.fragments.filterIsInstance<EnquiryListFragment>()
                .firstOrNull { it.liveList.isNotEmpty() }?.view?.findViewById(R.id.commonList)
            list?.childCount == rows
        }
        return enquiries to list!!
    }

    @Test
    fun shopAnswersAnEnquiryAndClosesIt() {
        login(headOffice = true)
        val (enquiries, list) = orderTab(2)
        // The first row is store 3's enquiry.
        val row = list.getChildAt(0)
        assertEquals("Customer name: Asha Rao", row.findViewById<TextView>(R.id.name).text.toString())
        row.performClick()

        // The chat is built from the intent the row click recorded, since Robolectric does not
        // start it.
        val chat = Robolectric.buildActivity(EnquiryChatListActivity::class.java, shadowOf(enquiries).nextStartedActivity).setup().get()
        val messages = chat.findViewById<RecyclerView>(R.id.rv_notification)!!
        waitFor { messages.childCount == 1 }
        assertEquals("Where is my order?", messages.getChildAt(0).findViewById<TextView>(R.id.audio_player).text.toString())
        chat.findViewById<EditText>(R.id.chat_text)!!.setText("Shipped today")
        chat.findViewById<View>(R.id.btn_send)!!.performClick()
        waitFor { messages.childCount == 2 }
        // The shop's own reply is shown in the right-hand view, audio_playerright.
        assertEquals("Shipped today", messages.getChildAt(1).findViewById<TextView>(R.id.audio_playerright).text.toString())
        // Sending also clears the input field.
        assertEquals("", chat.findViewById<EditText>(R.id.chat_text)!!.text.toString())

        // The close link is read from the list row held from before the chat was opened.
        val close = row.findViewById<TextView>(R.id.status)
        assertEquals("Close this enquiry", close.text.toString())
        close.performClick()
        val enquiry = server.backend.store.rows("enquiry").first()
        // The test holds a row object from the store and polls its status until it reads "1".
        waitFor { enquiry.string("enquiery_status") == "1" }

        val (again, closedList) = orderTab(2)
        val closed = closedList.getChildAt(0)
        // Once closed, the status text shows the closure date stored in date_of_closer.
        assertEquals("Date of Closure " + enquiry.string("date_of_closer"), closed.findViewById<TextView>(R.id.status).text.toString())
        closed.performClick()
        val reopened = Robolectric.buildActivity(EnquiryChatListActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        // A closed enquiry's chat hides its footer, so no further reply can be sent.
        assertEquals(View.GONE, reopened.findViewById<View>(R.id.footer)!!.visibility)
    }

    @Test
    fun aStoreLoginSeesOnlyItsStoresEnquiriesWithoutCloseLinks() {
        login(headOffice = false)
        // A store login lists a single row, its own store's enquiry.
        val row = orderTab(1).second.getChildAt(0)
        assertEquals("Customer name: Asha Rao", row.findViewById<TextView>(R.id.name).text.toString())
        // Store logins get no close link on their rows.
        assertEquals(View.GONE, row.findViewById<View>(R.id.status).visibility)
    }
}
