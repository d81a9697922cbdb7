/*
 * Tests the Orders tab and the order detail screen. ordersTab opens the dashboard on the Orders
 * tab. headOfficeOrdersTab first seeds a head-office session and one order, sent through the same
 * API call the order screen uses. It then waits until the order row is bound and the order
 * statuses are cached in Realm. The tests change payment and status through MaterialDialog lists,
 * check that a store session sees only its own orders, and check that the status dialog still
 * opens after the local cache is wiped.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.realm.Realm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Orders tab lists the orders; a payment or status change is kept and shows in the order's history. */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {
    @get:Rule val server = BackendRule()
    private lateinit var shop: Shop

    @Before
    fun data() {
        shop = Shop(server.backend)
    }

    /**
     * Selecting the tab only schedules the fragment change; idling the main looper applies it
     * before callers look up the list.
     */
    private fun ordersTab() = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get().apply {
        findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!.selectedItemId = R.id.bottom_nav_order
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A head office with Asha Rao's order, on the Orders tab once the order shows and the order statuses are stored locally. */
    private fun headOfficeOrdersTab(): EcomDashBoardActivity {
        shop.session(headOffice = true)
        shop.order(shop.customer("Asha Rao", "9000000002", shop.stores[0]))
        return ordersTab().apply {
            val orders = findViewById<RecyclerView>(R.id.orderList)!!
            // Both conditions are needed: later steps click the first row and open status choices
            // that are read from the local cache.
            waitFor { orders.findViewHolderForAdapterPosition(0) != null && runBlocking { RealmOperations.getLocalOrderStatus() }.isNotEmpty() }
        }
    }

    @Test
    fun headOfficeChangesAnOrdersPaymentAndStatus() {
        val dashboard = headOfficeOrdersTab()
        val orders = dashboard.findViewById<RecyclerView>(R.id.orderList)!!
        // A lambda rather than a value, because rebinding after a change can give position 0 a new
        // view.
        val row = { orders.findViewHolderForAdapterPosition(0)?.itemView }
        val tabs = dashboard.findViewById<RecyclerView>(R.id.statusList)!!
        row()!!.findViewById<View>(R.id.paymentStatus)!!.performClick()
        // With confirm set, the dialog's positive button is tapped after the row.
        choose("Full Payment", confirm = true)
        // the counts are fetched again after a change
        waitFor { "Payment Status: Full Payment" in row()?.texts().orEmpty() && "Ordered (1)" in tabs.texts() }
        row()!!.performClick()

        val view = Robolectric.buildActivity(OrderViewActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        view.findViewById<View>(R.id.ll_status)!!.performClick()
        choose("Shipped", confirm = true)
        // Confirming a status opens a second dialog for remarks, which is now the latest dialog.
        val remarks = ShadowDialog.getLatestDialog()
        remarks.findViewById<EditText>(R.id.etRemarks)!!.setText("Sent by courier")
        remarks.findViewById<View>(R.id.changeStatus)!!.performClick()
        waitFor { view.findViewById<TextView>(R.id.txtStatus)!!.text == "Status: Shipped" }
        view.findViewById<View>(R.id.statusHistory)!!.performClick()
        val history = view.dialogView("history").findViewById<RecyclerView>(R.id.brandList)!!
        assertEquals(3, history.adapter!!.itemCount) // placed, paid in full, shipped

        val order = server.backend.store.rows("order").single()
        assertEquals("Shipped", order.string("order_status"))
        // A full payment is stored as code 2.
        assertEquals(2, order.get("order_payment_status").asInt)
        assertEquals("Sent by courier", order.string("remarks"))
    }

    @Test
    fun aStoreListsOnlyItsOwnOrders() {
        val mgRoad = shop.stores[0]
        // The session carries this store's id, and the list is expected to hold only orders of
        // customers registered at this store.
        shop.session(headOffice = false, store = mgRoad)
        shop.order(shop.customer("Asha Rao", "9000000002", mgRoad))
        shop.order(shop.customer("Vikram Shah", "9000000003", shop.stores[1]))
        val orders = ordersTab().findViewById<RecyclerView>(R.id.orderList)!!
        waitFor { orders.childCount > 0 }
        // Waiting for a child only shows the list is bound; the adapter count of 1 proves the
        // other store's order was left out.
        assertEquals(1, orders.adapter!!.itemCount)
        assertTrue("Asha Rao" in orders.getChildAt(0).texts())
    }

    @Test
    fun anOrdersStatusChoiceOpensBeforeAnyStatusIsStored() {
        val dashboard = headOfficeOrdersTab()
        val orders = dashboard.findViewById<RecyclerView>(R.id.orderList)!!
        // Wiping Realm after the tab has loaded removes the cached statuses, so the status dialog
        // must open without them.
        Realm.getDefaultInstance().apply { executeTransaction { it.deleteAll() } }.close()
        orders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = Robolectric.buildActivity(OrderViewActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        view.findViewById<View>(R.id.ll_status)!!.performClick()
        waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.isShowing == true }
    }
}
