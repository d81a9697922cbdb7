/*
 * setUp resets the shared ticket store, clears the repository's old data and empties the in-memory
 * ticket tables. It then loads the departments to pick the "Support" id that every created ticket
 * uses. Each repository call returns a LiveData whose value is read only after idle() drains the
 * main looper, so calls and idle() alternate throughout. Results are checked in three places: the
 * LiveData's data or exception, the store's ticket through getTicket, and the database DAOs. The
 * second test feeds details, conversation and fields into TicketDetailsConversationAdapter and
 * lays out a RecyclerView to read the drawn texts.
 */
package com.zoho.desk.asap.asap_tickets

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.base.BaseApplication
import com.zoho.desk.asap.api.ZDPortalTicketsStore
import com.zoho.desk.asap.api.response.TicketAuthor
import com.zoho.desk.asap.asap_tickets.adapters.TicketDetailsConversationAdapter
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tree's TicketsAPIRepository against the help-desk stand-in (ZDPortalTicketsStore through
 * ZDPortalAPI / ZDPortalTicketsAPI) and the tickets database stand-in: a ticket created is read
 * back, threaded, commented, updated and closed, and the conversation adapter draws it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TicketsRepositoryTest {

    /**
     * getInstance returns one shared store for every test, which is why setUp resets it first.
     */
    private val store = ZDPortalTicketsStore.getInstance()
    private lateinit var repository: TicketsAPIRepository
    private lateinit var database: DeskTicketsDatabase
    private lateinit var departmentId: String

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun setUp() {
        store.reset()
        val app = RuntimeEnvironment.getApplication()
        // The repository is also obtained through getInstance, and clearOldData drops what an
        // earlier test left in it.
        repository = TicketsAPIRepository.getInstance(app)
        repository.clearOldData()
        // All three tables are emptied here so that lookups and counts start from nothing.
        database = DeskTicketsDatabase.getInMemoryDatabase(app)
        database.ticketDAO().deleteTicketsList()
        database.ticketThreadDAO().deleteTicketThreads()
        database.ticketCommentDAO().deleteTicketComments()
        // The department list has no value until the looper runs, and single() fails unless
        // exactly one department is named "Support".
        val departments = repository.departmentsList
        idle()
        departmentId = departments.value!!.data.single { it.name == "Support" }.id.toString()
    }

    /**
     * Builds the request from the department, subject, HTML description and e-mail, fails if the
     * result carries an exception, and returns the new ticket's id.
     */
    private fun createTicket(): String {
        val created = repository.createNewTicket(hashMapOf<String, Any>(
            "departmentId" to departmentId, "subject" to "Order not synced",
            "description" to "<p>My order 42 is missing</p>", "email" to "asha@example.com"), true)
        idle()
        val ticket = created.value!!.data
        assertNull(created.value!!.exception)
        return ticket.id
    }

    @Test
    fun aCreatedTicketIsDetailedThreadedCommentedAndUpdated() {
        val ticketId = createTicket()
        // After reset the first ticket created gets number "101".
        assertEquals("101", store.getTicket(ticketId).ticketNumber)
        assertEquals("Medium", store.getTicket(ticketId).priority)       // the priority field's default

        val details = repository.getTicketDetails(ticketId)
        idle()
        assertEquals("Order not synced", details.value!!.subject)
        // Reading the details also writes the ticket into the database with status "Open"; the DAO
        // is keyed by Long, so the id is converted.
        assertEquals("Open", database.ticketDAO().getTicket(ticketId.toLong()).status)

        val agent = TicketAuthor().apply { id = "7"; name = "Ravi"; type = "AGENT" }
        // The agent's comment and reply are added straight to the store, as if from the desk side;
        // addComment returns the id deleted further down.
        val commentId = store.addComment(ticketId, agent, "Checking the sync log")
        store.addThread(ticketId, agent, "out", "<p>Synced again, please look</p>", false)

        val conversation = repository.getConversations(ticketId, 1)
        idle()
        val entries = conversation.value!!.data
        // Page 1 holds all three entries, so there is no more data to load. entries[2] is the
        // oldest, the thread made from the ticket's description.
        assertEquals(listOf("thread", "comment", "thread"), entries.map { it.type })    // newest first
        assertFalse(conversation.value!!.hasLoadMoreData())
        val first = entries[2] as TicketThreadEntity
        // The summary is the description with its HTML tags stripped.
        assertEquals("My order 42 is missing", first.summary)
        assertNull(first.content)                                       // a page carries no content
        assertEquals("Ravi", (entries[1] as TicketCommentEntity).commenter.name)

        val thread = repository.getThreadDetails(ticketId, first.id)
        idle()
        // Asking for one thread returns its full HTML and writes it into the thread table.
        assertEquals("<p>My order 42 is missing</p>", thread.value!!.data.content)
        assertEquals("<p>My order 42 is missing</p>", database.ticketThreadDAO().getTicketThread(first.id).content)

        val priority = repository.updatePriority(ticketId, "High")
        idle()
        assertTrue(priority.value!!.data)
        assertEquals("High", store.getTicket(ticketId).priority)
        assertEquals("High", database.ticketDAO().getTicket(ticketId.toLong()).priority)

        // "Urgent" is refused with an exception in the result, and the stored priority keeps
        // "High".
        val badPriority = repository.updatePriority(ticketId, "Urgent")
        idle()
        assertNotNull(badPriority.value!!.exception)
        assertEquals("High", store.getTicket(ticketId).priority)

        val deleted = repository.deleteComment(ticketId, commentId)
        idle()
        assertTrue(deleted.value!!.data)
        assertTrue(store.getCommentIds(ticketId).isEmpty())
        assertNull(database.ticketCommentDAO().getTicketComment(commentId))
        // Deleting the same comment a second time gives data false instead of an exception.
        val deletedAgain = repository.deleteComment(ticketId, commentId)
        idle()
        assertFalse(deletedAgain.value!!.data)

        val closed = repository.closeTicket(ticketId, "Closed")
        idle()
        assertTrue(closed.value!!.data)
        assertEquals("Closed", store.getTicket(ticketId).status)
        // Closing sets both the status and a closedTime on the stored ticket.
        assertNotNull(store.getTicket(ticketId).closedTime)
    }

    @Test
    fun theConversationAdapterDrawsTheTicket() {
        val ticketId = createTicket()
        store.addComment(ticketId, TicketAuthor().apply { id = "7"; name = "ravi" }, "<p>On it</p>")
        val details = repository.getTicketDetails(ticketId)
        val conversation = repository.getConversations(ticketId, 1)
        val fields = repository.getTicketFields(departmentId, false)
        // One idle() serves all three requests, since each was posted before it.
        idle()

        // The adapter inflates its rows with the app theme through this wrapper.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.customAppTheme360)
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = TicketDetailsConversationAdapter(context, list, null)
        list.adapter = adapter
        adapter.setDeskTicketFieldResponses(fields.value!!.data)
        adapter.setTicketDetails(details.value)
        adapter.setConversationList(conversation.value!!.data, true)
        // RecyclerView creates and binds rows only during layout, so without the exact measure and
        // layout childCount would be 0. The 4000 px height lets all three rows fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)

        assertEquals(3, adapter.itemCount)                              // header, comment, first thread
        // Collects the text of every laid-out row, in row order.
        val texts = (0 until list.childCount).flatMap { row -> textsOf(list.getChildAt(row)) }
        assertTrue(texts.contains("Order not synced"))
        assertTrue(texts.contains("Medium"))                            // the priority
        assertTrue(texts.contains("Ravi"))                              // the commenter, capitalised
        assertTrue(texts.contains("Asha"))                              // the first thread's writer
    }

    /**
     * Walks the tree depth-first: a TextView or any subclass gives its text, a ViewGroup recurses,
     * and any other view gives nothing. A row holding two TextViews gives their two strings in
     * child order.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
