/*
 * A test of the customer profile from a store's add flow through to a head office's actions. A
 * store login adds Asha as "Regular". Her wish list, cart and order rows are then seeded, along
 * with one category, brand and product for the demo, and a loyalty setting for the wallet. Local
 * Realm data is reset and the category saved again before a second login as head office. The
 * profile is opened from the dashboard's today list, and each action's result is checked both on
 * screen and in the stored rows.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.order.dialogView
import com.app.retail360retailer.ui.ecommerce.order.pick
import com.app.retail360retailer.ui.ecommerce.order.texts
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.addCustomer
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.login
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.pick
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.realm.Realm
import kotlinx.coroutines.runBlocking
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

/** A customer's profile, opened from the dashboard's list, shows its wish list, cart and orders, changes its type, records a demo with remarks and redeems wallet points on an order. */
@RunWith(RobolectricTestRunner::class)
class CustomerProfileTest {
    @get:Rule val server = BackendRule()

    /**
     * Builds a product line: product_id is price / 1000 (15000 gives 15, 9000 gives 9),
     * after_discounted_price is price minus 1000, and the discount is 1000.
     */
    private fun product(name: String, price: Int, qty: Int) = JsonObject().apply {
        addProperty("product_id", price / 1000); addProperty("product_name", name); addProperty("out_price", price)
        addProperty("after_discounted_price", price - 1000); addProperty("discount", 1000); addProperty("qty", qty)
        addProperty("product_image", ""); add("met_key_value", JsonArray())
    }

    @Test
    fun profileShowsWishListCartAndOrdersChangesTheTypeAddsARemarkAndRedeems() {
        val org = login(server, headOffice = false)
        val added = addCustomer(Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get(), "Asha Rao", "9876543210")
        waitFor { ShadowDialog.getLatestDialog() is MaterialDialog }
        pick(ShadowDialog.getLatestDialog() as MaterialDialog, "Regular")
        waitFor { added.isFinishing }
        val store = server.backend.store
        val row = store.find("customer", "organisation_id", org).single()
        // Stamps a row with Asha's user_id and the organisation, changing the passed object in
        // place and returning it.
        val mine = { r: JsonObject -> r.apply { addProperty("user_id", row.string("user_id")); addProperty("organisation_id", org) } }
        store.insert("wish_list", "mapping_id", mine(product("Galaxy M14", 15000, 1)))
        // Two units of Redmi 13C at 9000. The expected cart amount of ₹ 16000 equals the
        // discounted 8000 times 2.
        store.insert("cart", "mapping_id", mine(product("Redmi 13C", 9000, 2)))
        // An order dated today worth 14000, which the profile shows as its purchase value,
        // 14000.0.
        val order = store.insert("order", "order_id", mine(JsonObject().apply {
            addProperty("order_status", "Ordered"); addProperty("order_date", LocalDate.now().toString())
            addProperty("total_amount", 14000); add("customer_product", JsonArray().apply { add(product("Galaxy M14", 15000, 1)) })
        })).string("order_id")
        val ofOrg = { r: JsonObject -> r.apply { addProperty("organisation_id", org) } }
        // One category, one brand in it and one active product of that brand, so each demo picker
        // below has a single choice.
        val phones = store.insert("category", "category_id", ofOrg(JsonObject().apply { addProperty("category_name", "Phones") }))
        val samsung = store.insert("brand", "brand_id", ofOrg(JsonObject().apply {
            addProperty("category_id", phones.string("category_id")); addProperty("meta_key_value", "Samsung"); addProperty("image", "")
        }))
        store.insert("product", "product_id", ofOrg(JsonObject().apply {
            addProperty("category_id", phones.string("category_id")); addProperty("product_brand_id", samsung.string("brand_id"))
            addProperty("product_name", "Galaxy M14"); addProperty("product_status", 1)
        }))
        // The 100 signup points are the wallet balance the profile shows before redeeming.
        store.insert("loyalty_setting", "loyalty_setting_id", ofOrg(JsonObject().apply { addProperty("signup_point", "100") }))
        // All local Realm data is deleted first, so the only category kept locally is the one
        // saved next.
        Realm.getDefaultInstance().apply { executeTransaction { it.deleteAll() } }.close()
        // The category is saved with the backend's category_id, so it matches the brand and
        // product that reference it.
        runBlocking { RealmOperations.saveCategoryInDB(listOf(CategoryListResponse.Category(phones.get("category_id").asInt, "Phones", "", "", 1, 1))) }  // kept locally at login
        logIn(org, headOffice = true)  // a head office redeems

        val dashboard = Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get()
        val today = dashboard.findViewById<RecyclerView>(R.id.todayCustomerList)!!
        waitFor { today.childCount == 1 }
        today.getChildAt(0).performClick()
        val profile = Robolectric.buildActivity(CustomerDetailViewActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val wishes = profile.findViewById<RecyclerView>(R.id.wishList)!!
        val cart = profile.findViewById<RecyclerView>(R.id.cartItemList)!!
        val orders = profile.findViewById<RecyclerView>(R.id.orderHistoryList)!!
        // The three lists fill separately, so the test waits for one row in each.
        waitFor { wishes.childCount == 1 && cart.childCount == 1 && orders.childCount == 1 }
        assertEquals("Galaxy M14", wishes.getChildAt(0).findViewById<TextView>(R.id.productNameWithInfo).text.toString())
        assertEquals("₹ 16000", cart.getChildAt(0).findViewById<TextView>(R.id.mItemAmount).text.toString())
        // The order row is labelled with the id the backend assigned to the seeded order.
        assertEquals("Order ID: $order", orders.getChildAt(0).findViewById<TextView>(R.id.customersName).text.toString())
        assertEquals("Purchase Value: ₹14000.0", profile.findViewById<TextView>(R.id.purchaseValue)!!.text.toString())
        assertEquals("Customer Type: Regular", profile.findViewById<TextView>(R.id.customerType)!!.text.toString())

        profile.findViewById<View>(R.id.customerType)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog().isShowing }
        pick(ShadowDialog.getLatestDialog() as MaterialDialog, "Gold")
        // The profile updates its label once the new type is saved, and the stored row shows the
        // same type.
        waitFor { profile.findViewById<TextView>(R.id.customerType)!!.text.toString() == "Customer Type: Gold" }
        assertEquals("Gold", row.string("customertype"))

        // a demo of a product, with remarks, then the demos given
        profile.findViewById<View>(R.id.registerDemo)!!.performClick()
        // The demo form goes through the pickers tagged cat, brand and product, in that order,
        // each listing its choices in a brandList view.
        for (picker in listOf("cat", "brand", "product")) profile.pick(picker, R.id.brandList)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.etRemarks).setText("Liked the camera")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.changeStatus).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Demo Registered" }
        profile.findViewById<View>(R.id.demoGiven)!!.performClick()
        lateinit var demo: View
        // demo is assigned inside the wait, once the demos dialog's list has a first row. That row
        // is then known to exist for the assertion.
        waitFor { profile.dialogView("demo").findViewById<RecyclerView>(R.id.brandList).getChildAt(0)?.also { demo = it } != null }
        // The first two texts of the demo row are the product and the remark entered.
        assertEquals(listOf("Galaxy M14", "Liked the camera"), demo.texts().take(2))

        // 40 of the wallet's 100 signup points redeemed on the order
        assertEquals("100", profile.findViewById<TextView>(R.id.loyaltyPoint)!!.text.toString())
        profile.findViewById<View>(R.id.btRedeem)!!.performClick()
        val redeem = ShadowDialog.getLatestDialog()
        redeem.findViewById<EditText>(R.id.etredeem).setText("40")
        redeem.findViewById<EditText>(R.id.etremarks).setText("Festival offer")
        // This opens the order picker tagged "order", where the seeded order is chosen before the
        // offer is added.
        redeem.findViewById<View>(R.id.addOrderImg).performClick()
        profile.pick("order", R.id.brandList)
        redeem.findViewById<View>(R.id.addOffer).performClick()
        // 100 points less the 40 redeemed leaves 60.
        waitFor { profile.findViewById<TextView>(R.id.loyaltyPoint)!!.text.toString() == "60" }
        // The 40 points are also stored on the order as redeem_point.
        assertEquals(40, store.find("order", "user_id", row.string("user_id")!!).single().get("redeem_point").asInt)
    }
}
