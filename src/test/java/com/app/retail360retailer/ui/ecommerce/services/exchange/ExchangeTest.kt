/*
 * Covers the exchange screens for a head office and for a single store, on one shared seeded data
 * set. A private login step creates two customers in different shops and four exchanges. The four
 * differ in final submission, status, owner and age, so each count and list picks a known subset;
 * it also adds the first exchange's answers and one comment. A dashboard helper opens the overview
 * and waits for its counts; each test then follows the clicks into list, answers, comment and
 * search screens, replaying started intents. Assertions read both the views and the backend store
 * rows, which the screens change as they go.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/** The shop sees its exchange counts, opens today's active exchanges, reads one's answers, comments on it and closes it; it finds exchanges by search. */
@RunWith(RobolectricTestRunner::class)
class ExchangeTest {
    /**
     * Holds the backend store that login seeds and that the assertions read back.
     */
    @get:Rule val server = BackendRule()

    /**
     * Logs in, then seeds customers in shops 3 and 4, with each phone number ending in its shop
     * number.
     */
    private fun login(headOffice: Boolean) {
        logIn("7", headOffice, 3)
        val db = server.backend.store
        val (asha, vikram) = listOf("Asha Rao" to 3, "Vikram Shah" to 4).map { (name, shop) ->
            db.insert("customer", "user_id", JsonObject().apply {
                addProperty("organisation_id", 7); addProperty("name", name); addProperty("phoneno", "980000000$shop"); addProperty("retailer_store_store_id", shop)
            }).get("user_id").asInt
        }
        // final_submission_status, status, customer, days ago: active, closed (other store), incomplete, active 10 days ago
        for ((f, s, who, ago) in listOf(listOf(1, 0, asha, 0), listOf(1, 1, vikram, 0), listOf(0, 0, asha, 0), listOf(1, 0, vikram, 10))) {
            db.insert("exchange", "exchange_id", JsonObject().apply {
                addProperty("organisation_id", 7); addProperty("user_id", who); addProperty("Is_clone", 0)
                addProperty("device_model", "Pixel 4"); addProperty("amount", 9000); addProperty("front_image", ""); addProperty("back_image", "")
                addProperty("final_submission_status", f); addProperty("status", s)
                // Ten days back pushes the fourth exchange out of today, so it is still active but
                // not counted as today's.
                addProperty("last_update_ts", LocalDateTime.now().minusDays(ago.toLong()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
            })
        }
        // Mutates the stored first row in place, so only exchange #1 has answers to show.
        db.rows("exchange").first().add("questions", JsonParser.parseString("""[{"question_id": 1, "question": "Does the screen work?", "ans": "Yes", "ans_image": ""}]"""))
        db.insert("exchange_comment", "exchange_device_comments_id", JsonObject().apply {
            addProperty("exchange_id", 1); addProperty("organisation_id", 7); addProperty("text", "Screen has a crack"); addProperty("image", "")
            addProperty("last_update_ts", "2026-12-01 10:00:00")
        })
    }

    /**
     * Waits until the overview spinner is gone and the active count is filled, so the counts read
     * next are the loaded ones.
     */
    private fun dashboard() = Robolectric.buildActivity(ExchangeDashboardActivity::class.java).setup().get().also { d ->
        waitFor { d.findViewById<View>(R.id.overviewProgress)!!.visibility == View.GONE && d.findViewById<TextView>(R.id.noOfActiveExchange)!!.text.isNotEmpty() }
    }

    /** Active, closed and incomplete counts shown. */
    private fun counts(d: ExchangeDashboardActivity) =
        listOf(R.id.noOfActiveExchange, R.id.noOfClosedExchange, R.id.noOfIncompleteExchange).map { d.findViewById<TextView>(it)!!.text.toString() }

    @Test
    fun shopCommentsOnTodaysActiveExchangeAndClosesIt() {
        login(headOffice = true)
        val dashboard = dashboard()
        // Head office sees every shop: row one is active and from today, row two closed, row three
        // incomplete; the fourth is active but ten days old and is not counted.
        assertEquals(listOf("1", "1", "1"), counts(dashboard))
        val recent = dashboard.findViewById<RecyclerView>(R.id.recentExchangeList)!!
        // The recent list shows all four exchanges, the old one included.
        waitFor { recent.adapter!!.itemCount == 4 }

        dashboard.findViewById<View>(R.id.ll_noOfActiveExchange)!!.performClick()
        val exchanges = Robolectric.buildActivity(ExchangeActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val list = exchanges.findViewById<RecyclerView>(R.id.exchangeList)!!
        // Only exchange #1 is both active and from today.
        waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("#1", row.findViewById<TextView>(R.id.idOfExchange).text.toString())
        assertEquals("Asha Rao", row.findViewById<TextView>(R.id.customerName).text.toString())
        assertEquals("Status: Active", row.findViewById<TextView>(R.id.status).text.toString())

        row.findViewById<View>(R.id.qna).performClick()
        val answers = Robolectric.buildActivity(ExchangeQuestionAnswerActivity::class.java, shadowOf(exchanges).nextStartedActivity).setup().get()
        val qna = answers.findViewById<RecyclerView>(R.id.qNaList)!!
        waitFor { qna.childCount == 1 }
        assertEquals(listOf("Does the screen work?", "Yes"), listOf(R.id.question, R.id.answer).map { qna.getChildAt(0).findViewById<TextView>(it).text.toString() })

        row.findViewById<View>(R.id.comment).performClick()
        val comments = Robolectric.buildActivity(ExchangeCommentActivity::class.java, shadowOf(exchanges).nextStartedActivity).setup().get()
        val thread = comments.findViewById<RecyclerView>(R.id.qNaList)!!
        waitFor { thread.childCount == 1 }
        assertEquals("Screen has a crack", thread.getChildAt(0).findViewById<TextView>(R.id.commentText).text.toString())
        // The fab opens a remark dialog; its changeStatus button submits the text as a new
        // comment.
        comments.findViewById<View>(R.id.addCommentFab)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etRemarks).setText("Pick-up tomorrow at 11")
        dialog.findViewById<View>(R.id.changeStatus).performClick()
        waitFor { thread.childCount == 2 }
        assertEquals("Pick-up tomorrow at 11", thread.getChildAt(1).findViewById<TextView>(R.id.commentText).text.toString())
        // The backend keeps the comments in the order they were added.
        assertEquals(listOf("Screen has a crack", "Pick-up tomorrow at 11"), server.backend.store.rows("exchange_comment").map { it.string("text") })

        row.findViewById<View>(R.id.close).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The same row object is polled below, which works only if closing updates it in place.
        val stored = server.backend.store.rows("exchange").first()
        waitFor { stored.string("status") == "1" && list.getChildAt(0).findViewById<TextView>(R.id.status).text.toString() == "Status: Closed" }
        // A fresh dashboard reloads the counts: the closed exchange moves from active to closed,
        // giving 0, 2, 1.
        assertEquals(listOf("0", "2", "1"), counts(dashboard()))
    }

    @Test
    fun aSearchListsTheRowsOfEachOfItsPages() {
        login(headOffice = true)
        val first = server.backend.store.rows("exchange").first()
        // Eight copies of the first row join the four seeded ones, all on the same device model,
        // so the search matches 12.
        repeat(8) { server.backend.store.insert("exchange", "exchange_id", first.deepCopy()) }  // 12 Pixels: a page of 10 and one of 2
        val search = Robolectric.buildActivity(SearchExchangeActivity::class.java).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.exchangeList)!!
        search.findViewById<EditText>(R.id.etSearch)!!.setText("Pixel")
        // Each poll scrolls to the end so the list asks for its next page; on failure, the message
        // reports how many rows were loaded.
        waitFor({ "${list.adapter!!.itemCount} rows listed" }) { list.scrollBy(0, 10_000); list.adapter!!.itemCount == 12 }
    }

    @Test
    fun aStoreSeesItsOwnCountsAndCantCommentOnAClosedExchange() {
        login(headOffice = false)
        val dashboard = dashboard()
        // The store sees only its own customer's exchanges: Asha's active and incomplete ones; the
        // closed one is Vikram's, in the other shop.
        assertEquals(listOf("1", "0", "1"), counts(dashboard))
        // The status is changed straight in the store after the counts are read, so the closed
        // list fetched next contains exchange #1.
        server.backend.store.rows("exchange").first().addProperty("status", 1)
        dashboard.findViewById<View>(R.id.ll_noOfClosedExchange)!!.performClick()
        val closed = Robolectric.buildActivity(ExchangeActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val list = closed.findViewById<RecyclerView>(R.id.exchangeList)!!
        waitFor { list.childCount == 1 }
        // A closed exchange hides its open action.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.open).visibility)
        list.getChildAt(0).findViewById<View>(R.id.comment).performClick()
        assertEquals("Can't comment on closed exchange", ShadowToast.getTextOfLatestToast())
        // The toast is shown instead of opening the comment screen, so no activity is started.
        assertNull(shadowOf(closed).nextStartedActivity)
    }
}
