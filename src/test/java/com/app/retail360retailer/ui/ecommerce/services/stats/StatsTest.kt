/*
 * Checks the Stats screen, reached from the dashboard's Services tab, for a head office and for a
 * single store. data() seeds three orders through Shop and two product views: two orders from
 * different stores are today's, and one order and one view are backdated, so only today's records
 * should count. stats() opens the screen as a user would and waits for the order count, and
 * todaysOrders() opens the orders list from it. The head-office test also changes a payment status
 * in that list, checks the sales list and the stored order, then checks the product-view count and
 * list.
 */
package com.app.retail360retailer.ui.ecommerce.services.stats

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.dashboard.overview.OverviewOrderActivity
import com.app.retail360retailer.ui.ecommerce.dashboard.overview.OverviewProductViewActivity
import com.app.retail360retailer.ui.ecommerce.dashboard.overview.OverviewSalesActivity
import com.app.retail360retailer.ui.ecommerce.order.Shop
import com.app.retail360retailer.ui.ecommerce.order.choose
import com.app.retail360retailer.ui.ecommerce.order.texts
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** Services → Stats shows today's orders, sales and product views of the organisation (or of the store); its orders tile lists them (a payment changed there), its sales and product-view tiles theirs. */
@RunWith(RobolectricTestRunner::class)
class StatsTest {
    @get:Rule val server = BackendRule()
    /**
     * Rebuilt before each test, so every test starts from the same orders and customers.
     */
    private lateinit var shop: Shop

    @Before
    fun data() {
        shop = Shop(server.backend)
        val asha = shop.customer("Asha Rao", "9000000002", shop.stores[0])
        // The first two orders come from different stores, so the store test can tell them apart.
        shop.order(asha)
        shop.order(shop.customer("Vikram Shah", "9000000003", shop.stores[1]))
        shop.order(shop.customer("Old Buyer", "9000000004", shop.stores[0]))
        // Backdates the last-inserted order, so it must run right after the order() call that made
        // it.
        server.backend.store.rows("order").last().addProperty("order_date", "2024-01-05") // not today's
        // the product viewed today by Asha in the app, and long ago by an anonymous shopper
        for ((who, day) in listOf(asha.get("user_id").asInt to LocalDate.now().toString(), 0 to "2024-01-05")) {
            server.backend.store.insert("product_view", "analytics_id", JsonObject().apply {
                addProperty("organisation_id", 1); addProperty("customer_id", who); addProperty("from_web_or_phone", 2)
                // Uses the id of the single seeded product, so both views point at it, and 2 in
                // from_web_or_phone is shown later as Viewed From: APP.
                add("product_id", server.backend.store.rows("product").single().get("product_id")); addProperty("last_update_ts", "${day}T10:00:00")
            })
        }
    }

    /** Opens Stats from the dashboard's Services tile 3 and waits for the All tab to show [orders] orders. */
    private fun stats(orders: String): StatsActivity {
        val home = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get()
        // Selecting the Services tab builds its tile list, and idling the main looper lets that
        // happen before the list is read.
        home.findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!.selectedItemId = R.id.bottom_nav_service
        shadowOf(Looper.getMainLooper()).idle()
        val tiles = home.findViewById<RecyclerView>(R.id.freeServicesList)!!
        // Position 2 is the third tile, and the wait covers the adapter filling asynchronously.
        waitFor { tiles.findViewHolderForAdapterPosition(2) != null }
        tiles.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Robolectric does not start the next activity by itself, so it is built from the intent
        // that the click recorded.
        val stats = Robolectric.buildActivity(StatsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The order count also signals that the stats request has finished.
        waitFor { stats.findViewById<TextView>(R.id.noOfOrder)?.text?.toString() == orders }
        return stats
    }

    private fun todaysOrders(stats: StatsActivity): RecyclerView {
        stats.findViewById<View>(R.id.ll_orders)!!.performClick()
        val list = Robolectric.buildActivity(OverviewOrderActivity::class.java, shadowOf(stats).nextStartedActivity).setup().get()
        // The title shows that the list opened for today's orders.
        assertEquals("TODAY Order", list.findViewById<TextView>(R.id.toolbar_app_icon)!!.text.toString())
        return list.findViewById<RecyclerView>(R.id.commonList)!!.also { rows -> waitFor { rows.childCount > 0 } }
    }

    @Test
    fun headOfficeSeesTodaysOrdersOfAllStores() {
        shop.session(headOffice = true)
        val stats = stats("2")
        assertEquals("\u20B936000.0", stats.findViewById<TextView>(R.id.noOfSales)!!.text.toString())
        val rows = todaysOrders(stats)
        assertEquals(2, rows.adapter!!.itemCount)
        // Each row is scrolled into place and laid out before its holder is read, since holders of
        // off-screen rows are null.
        val names = (0 until 2).flatMap {
            rows.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idle()
            rows.findViewHolderForAdapterPosition(it)!!.itemView.texts()
        }
        assertTrue("Asha Rao" in names.joinToString() && "Vikram Shah" in names.joinToString())
        // The customer of the backdated order must not appear.
        assertTrue("Old Buyer" !in names.joinToString())

        rows.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.paymentStatus)!!.performClick()
        // choose answers the option dialog that the status click opens and confirms the change.
        choose("Full Payment", confirm = true)
        waitFor { "Payment Status: Full Payment" in rows.findViewHolderForAdapterPosition(0)?.itemView?.texts().orEmpty() }
        // Full Payment is stored as status 2, and exactly one order has it.
        assertEquals(1, server.backend.store.rows("order").count { it.get("order_payment_status").asInt == 2 })

        stats.findViewById<View>(R.id.ll_sales)!!.performClick()
        val sales = Robolectric.buildActivity(OverviewSalesActivity::class.java, shadowOf(stats).nextStartedActivity).setup().get()
            .findViewById<RecyclerView>(R.id.commonList)!!
        // The sales list holds the same two orders and shows the changed status.
        waitFor { sales.childCount == 2 }
        assertTrue("Payment Status: Full Payment" in (0 until 2).flatMap { sales.getChildAt(it).texts() })
        assertEquals("1", stats.findViewById<TextView>(R.id.noOfProductViews)!!.text.toString())
        stats.findViewById<View>(R.id.ll_product_views)!!.performClick()
        val views = Robolectric.buildActivity(OverviewProductViewActivity::class.java, shadowOf(stats).nextStartedActivity).setup().get()
            .findViewById<RecyclerView>(R.id.commonList)!!.also { rows -> waitFor { rows.childCount > 0 } }
        assertEquals(1, views.adapter!!.itemCount)
        // The single row names the product, the viewing customer and the channel.
        assertEquals(listOf("Acme One", "Name: Asha Rao", "Viewed From: APP"), listOf(R.id.productName, R.id.name, R.id.viewFrom).map {
            views.getChildAt(0).findViewById<TextView>(it).text.toString()
        })
    }

    @Test
    fun aStoreSeesOnlyItsOwnOrders() {
        // Session for the second store, which placed only one of today's orders.
        shop.session(headOffice = false, store = shop.stores[1])
        val rows = todaysOrders(stats("1"))
        assertEquals(1, rows.adapter!!.itemCount)
        assertTrue("Vikram Shah" in rows.getChildAt(0).texts().joinToString())
    }
}
