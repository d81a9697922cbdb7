/*
 * Drives the dashboard's activation screens under Robolectric against the backend that the rule
 * supplies, seeding rows through a MeeProtectChannel and then checking both the text the screens
 * show and the rows the backend stores. A click only records the intent a screen starts, so each
 * next screen is built by hand from its predecessor's nextStartedActivity, and screens must be
 * opened in order. details opens one activation list and waits for its row count. sendNotice goes
 * from a details screen to the notice form, lets the caller choose recipients, fills in and
 * submits the form, and returns only after the confirmation toast, so the store can be read
 * straight after.
 */
package com.app.retail360retailer.ui.dashboard

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.app.retail360retailer.R
import com.app.retail360retailer.api.RetailerViewModel
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.order.choose
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/** A retailer reads its activations of today and of a chosen day, sends a notice to today's users, and opens its child's dashboard. */
@RunWith(RobolectricTestRunner::class)
class ActivationReportsTest {
    @get:Rule val server = BackendRule()

    /**
     * Each call consumes the intent its tile click records, so one dashboard can open several
     * lists in turn. Waiting for an exact count keeps a list that is still loading, or that shows
     * too many rows, from being read.
     */
    private fun details(dashboard: DashBoardActivity, tile: Int, rows: Int): Pair<ActivationDetailsActivity, RecyclerView> {
        dashboard.findViewById<View>(tile).performClick()
        val screen = Robolectric.buildActivity(ActivationDetailsActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_notification)
        waitFor { list.childCount == rows }
        return screen to list
    }

    /** Sends "Happy to help" / "Your screen is protected" from [today]'s notice screen to the users that [pick] chooses in its picker. */
    private fun sendNotice(today: ActivationDetailsActivity, pick: () -> Unit) {
        today.findViewById<View>(R.id.ll_sendnotifications).performClick()
        val send = Robolectric.buildActivity(SendNotificationActivity::class.java, shadowOf(today).nextStartedActivity).setup().get()
        send.findViewById<View>(R.id.lblToSelectCustomer).performClick()
        // Runs while the recipient picker opened by the previous click is the latest dialog, so
        // the caller can reach it through ShadowDialog or choose.
        pick()
        send.findViewById<EditText>(R.id.txtPostTitle).setText("Happy to help")
        send.findViewById<EditText>(R.id.txtPostDescription).setText("Your screen is protected")
        send.findViewById<View>(R.id.submit).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Notification Sent" }
    }

    @Test
    fun retailerReadsTodaysAndAChosenDaysActivationsAndNotifiesTodaysUsers() {
        val channel = MeeProtectChannel(server.backend)
        // Ten days back lies outside the today tile but inside the total list, and it is the day
        // picked later in the date filter.
        val earlier = LocalDate.now().minusDays(10)
        val kiran = channel.row("activation", "u_id", "u_name" to "Kiran Rao", "u_mobile" to "9000000030", "u_email_id" to "kiran@mail.example",
            "u_ret_code" to "RET100", "u_date" to LocalDate.now(), "validity_start" to LocalDate.now(), "validity_end" to "2027-12-31")
        channel.row("activation", "u_id", "u_name" to "Lata Shah", "u_mobile" to "9000000031", "u_email_id" to "lata@mail.example",
            "u_ret_code" to "RET100", "u_date" to earlier, "validity_start" to earlier, "validity_end" to "2027-12-21")
        val dashboard = channel.dashboard(channel.parent)
        // Today counts only the activation dated today and total counts both, giving 1 and 2.
        assertEquals(listOf("1", "2"), listOf(dashboard.findViewById<TextView>(R.id.todayact).text.toString(), dashboard.findViewById<TextView>(R.id.totalact).text.toString()))

        val (today, todayRows) = details(dashboard, R.id.ll_todayact, 1)
        assertEquals("Kiran Rao", todayRows.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
        sendNotice(today) { (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick() }  // "Select": every user
        // single() fails if no notice or more than one was stored; only one user activated today.
        val notice = server.backend.store.rows("app_notification").single()
        assertEquals(listOf(kiran.string("u_id"), "Happy to help", "Your screen is protected"), listOf("user_id", "title", "msg").map { notice.string(it) })

        val (total, totalRows) = details(dashboard, R.id.ll_totalact, 2)
        shadowOf(total).clickMenuItem(R.id.action_filter)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months are zero-based while monthValue runs from 1 to 12, so March (3) is
        // passed as 2.
        picker.updateDate(earlier.year, earlier.monthValue - 1, earlier.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Checking count and title together waits past any moment when the list still holds both
        // rows or an old row.
        waitFor { totalRows.childCount == 1 && totalRows.getChildAt(0).findViewById<TextView>(R.id.title).text == "Lata Shah" }
    }

    @Test
    fun retailerOpensItsChildsDashboardFromItsNetwork() {
        val channel = MeeProtectChannel(server.backend)
        // Adds a retailer whose parent is the channel's child, one level below it; au_parent takes
        // the child's numeric au_id.
        channel.row("channel_user", "au_id", "au_name" to "Sita Mobiles", "au_code" to "RET102", "au_parent" to channel.child.get("au_id").asInt)
        val dashboard = channel.dashboard(channel.parent)
        waitFor { dashboard.findViewById<View>(R.id.ll_distribution).visibility == View.VISIBLE }
        dashboard.findViewById<View>(R.id.ll_distribution).performClick()
        val network = Robolectric.buildActivity(DistributionNetworkHirarchyActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val groups = network.findViewById<ExpandableListView>(R.id.expandableListView)
        waitFor { groups.expandableListAdapter.groupCount == 1 }
        assertEquals("Retailer Code: RET100", network.findViewById<TextView>(R.id.retailerId).text.toString())
        // getGroupView is called with no convertView to build the row the adapter would show, so
        // its button can be clicked without laying out the list.
        val group = groups.expandableListAdapter.getGroupView(0, false, null, groups)
        assertEquals("Ravi Telecom", group.findViewById<TextView>(R.id.textViewGroup).text.toString())
        group.findViewById<View>(R.id.clickmore).performClick()

        val other = Robolectric.buildActivity(OtherDashboardActivity::class.java, shadowOf(network).nextStartedActivity).setup().get()
        waitFor { other.findViewById<TextView>(R.id.expiry).text == "Plan Expire On:\n2027-03-31" }
        assertEquals("Wallet Balance\n0", other.findViewById<TextView>(R.id.usewalletballence).text.toString())

        // Asked again, as the screen does when it is made anew, the network now fails (the retailer has left it): its rows go,
        // the opened group's too
        groups.expandGroup(0)
        server.backend.store.rows("channel_user").remove(channel.parent)
        // ViewModelProviders returns the RetailerViewModel scoped to this activity, which is the
        // one the screen observes, so the new request reaches the screen's list.
        ViewModelProviders.of(network).get(RetailerViewModel::class.java).getDistributionHirarchy(channel.parent.string("au_id")!!)
        // groups.count counts the groups plus the children of expanded groups, so zero there means
        // the expanded group's rows went too.
        waitFor { groups.expandableListAdapter.groupCount == 0 && groups.count == 0 }
    }

    @Test
    fun aNoticeReachesOnlyThePickedOneOfTwoUsersSharingAMobile() {
        val channel = MeeProtectChannel(server.backend)
        // Both rows share one mobile; last() keeps the second user's row, the one the notice must
        // reach.
        val meena = listOf("Kiran Rao", "Meena Rao").map {
            channel.row("activation", "u_id", "u_name" to it, "u_mobile" to "9000000030", "u_ret_code" to "RET100", "u_date" to LocalDate.now(),
                "validity_start" to LocalDate.now(), "validity_end" to "2027-12-31")
        }.last()
        val (today, _) = details(channel.dashboard(channel.parent), R.id.ll_todayact, 2)
        sendNotice(today) { choose("Meena Rao\nPhone:9000000030", confirm = true) }
        // Mapping every stored notice, rather than calling single(), makes a second notice to the
        // other user fail the equality too.
        assertEquals(listOf(meena.string("u_id")), server.backend.store.rows("app_notification").map { it.string("user_id") })
    }
}
