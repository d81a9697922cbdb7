/*
 * Tests the manual order screen against the in-process backend. Shop seeds one phone in two
 * stores, and orderThePhone walks from the dashboard to AddNewOrderActivity, fills every picker
 * and option and taps Save, which leaves a customer choice open. Each test answers that choice,
 * for an existing customer found by search or for a new customer entered in a form. It then waits
 * for the screen to finish and checks both the UI and the backend's order and customer rows. The
 * dashboard controller is kept in a field so it can be brought back after the order screen closes.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The head office builds an order with the catalogue's pickers and places it for an existing or a new customer. */
@RunWith(RobolectricTestRunner::class)
class AddNewOrderTest {
    @get:Rule val server = BackendRule()
    private lateinit var shop: Shop
    /**
     * Shared by orderThePhone and the tests, so the dashboard can be stopped while the order
     * screen runs and restarted afterwards.
     */
    private lateinit var dashboard: ActivityController<EcomDashBoardActivity>

    @Before
    fun data() {
        shop = Shop(server.backend)
        // With a head-office session, the existing-customer picker lists customers of both stores.
        shop.session(headOffice = true)
    }

    /** Orders tab → "+": the phone is picked (category, brand, product, variant), paid COD, picked up at the store; then Save. */
    private fun orderThePhone(): AddNewOrderActivity {
        dashboard = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup()
        val tabs = dashboard.get().findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!
        tabs.selectedItemId = R.id.bottom_nav_product // the Products tab keeps the categories that the order screen offers
        // The order screen's category picker reads the local Realm cache, which the Products tab
        // fills; polling until it is non-empty keeps the picker from opening empty.
        waitFor { runBlocking { RealmOperations.showInitialCategory() }.isNotEmpty() }
        tabs.selectedItemId = R.id.bottom_nav_order
        // Idling the main looper attaches the Orders tab's views before the plus button is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.get().findViewById<View>(R.id.plus_btn)!!.performClick()
        // Stopping the dashboard here matches it going to the background, so restart and resume
        // can later refresh its Orders tab.
        dashboard.pause().stop()
        val screen = Robolectric.buildActivity(AddNewOrderActivity::class.java, shadowOf(dashboard.get()).nextStartedActivity).setup().get()
        // Each level is a dialog fragment tagged with its name; row 0 at each level is the only
        // seeded category, brand, product and variant, which adds exactly one line.
        for (picker in listOf("cat", "brand", "product", "productVariant")) screen.pick(picker, R.id.brandList)
        val lines = screen.findViewById<RecyclerView>(R.id.manualOrderList)!!
        waitFor { lines.childCount == 1 }
        // The line's label joins the product name with the variant's meta value in brackets.
        assertTrue("Acme One (128GB)" in lines.getChildAt(0).texts().map { it.trim() })
        screen.findViewById<View>(R.id.ll_payment_option)!!.performClick().also { choose("COD") }
        screen.findViewById<View>(R.id.ll_delivery_option)!!.performClick().also { choose("Pick at Store") }
        // Save does not place the order yet; it opens the dialog that asks for an existing or a
        // new customer, and each test answers that dialog.
        screen.findViewById<View>(R.id.btnSave)!!.performClick()
        return screen
    }

    @Test
    fun anOrderForAFoundCustomerShowsInTheOrdersTab() {
        shop.customer("Asha Rao", "9000000002", shop.stores[0])
        shop.customer("Vikram Shah", "9000000003", shop.stores[1])
        val screen = orderThePhone()
        choose("Select Existing Customer")
        val picker = screen.dialogView("existing")
        val customers = picker.findViewById<RecyclerView>(R.id.productList)!!
        // Both seeded customers load before the search; the lower-case query must then narrow the
        // list to the single matching name.
        waitFor { customers.adapter!!.itemCount == 2 }
        picker.findViewById<EditText>(R.id.etSearch)!!.setText("asha")
        waitFor { customers.adapter!!.itemCount == 1 }
        // Row 0 of the filtered list is the only match left.
        screen.pick("existing", R.id.productList)
        waitFor { screen.isFinishing }
        assertEquals("Order added Successfully", ShadowToast.getTextOfLatestToast())

        dashboard.restart().resume() // back on the dashboard's Orders tab
        val orders = dashboard.get().findViewById<RecyclerView>(R.id.orderList)!!
        waitFor { orders.childCount == 1 }
        // One item, status Ordered, COD payment and store pickup, all as chosen in orderThePhone.
        assertTrue(orders.getChildAt(0).texts().containsAll(listOf("Asha Rao", "#1 ITEMS", "Ordered", "Payment Status: COD", "Pick at Store")))
        val order = server.backend.store.rows("order").single()
        // The order is booked to the chosen customer's store, and its total is the variant's
        // out_price of 18000, not its in_price of 20000.
        assertEquals(shop.stores[0].string("retailer_store_store_id"), order.string("retailer_store_id"))
        assertEquals(18000.0, order.get("total_amount").asDouble, 0.0)
    }

    @Test
    fun aNewCustomerNeedsATenDigitNumberAndIsRegisteredAtTheChosenStore() {
        // A customer type must exist so that the type dialog shown after the order has a row to
        // choose.
        shop.customerType("Gold")
        val screen = orderThePhone()
        choose("Add New Customer")
        val form = screen.dialogView("customer")
        form.findViewById<EditText>(R.id.etName)!!.setText("Ravi Kumar")
        // Five digits fail the ten-digit check, so a toast shows and the form stays open for the
        // retry below.
        form.findViewById<EditText>(R.id.etMobile)!!.setText("98765")
        form.findViewById<View>(R.id.btnProceedToAddOrder)!!.performClick()
        assertEquals("Mobile number is Not valid", ShadowToast.getTextOfLatestToast())

        form.findViewById<EditText>(R.id.etMobile)!!.setText("9876543210")
        form.findViewById<View>(R.id.ll_city)!!.performClick()
        // The city picker holds the one seeded city, and the store picker then lists both stores,
        // where position 1 is the second store.
        screen.pick("city", R.id.brandList)
        screen.pick("store", R.id.brandList, position = 1)
        // The chosen store's name is kept as the details view's tag.
        assertEquals("FC Road 9", form.findViewById<TextView>(R.id.txtStoreDetails)!!.tag)
        form.findViewById<View>(R.id.btnProceedToAddOrder)!!.performClick()
        // The success toast comes before the prompt that offers a customer type.
        waitFor { ShadowToast.getTextOfLatestToast() == "Order added Successfully" }
        confirm() // "Yes": give the new customer a type
        choose("Gold")
        waitFor { screen.isFinishing }

        val ravi = server.backend.store.find("customer", "phoneno", "9876543210").single()
        assertEquals("Gold", ravi.string("customertype"))
        assertEquals(shop.stores[1].string("retailer_store_store_id"), ravi.string("retailer_store_store_id"))
        // The order's user_id must equal the new customer's admin_id, which ties the order to the
        // customer just registered.
        assertEquals(ravi.string("admin_id"), server.backend.store.rows("order").single().string("user_id"))
    }
}
