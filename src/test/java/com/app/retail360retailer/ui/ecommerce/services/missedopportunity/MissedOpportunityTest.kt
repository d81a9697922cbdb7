/*
 * Runs the missed-opportunity flow for a store session under Robolectric: Shop seeds the backend
 * with stores, a catalogue and customers, the screen is reached through the dashboard's services
 * tab, and a new entry is created for an existing customer. The list controller is paused and
 * stopped while the create screen runs and then restarted, which makes the list reload. The entry
 * is then mapped through the category, brand, product and variant pickers, and the stored
 * product_meta_id is checked against the shop's variant.
 */
package com.app.retail360retailer.ui.ecommerce.services.missedopportunity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.order.Shop
import com.app.retail360retailer.ui.ecommerce.order.choose
import com.app.retail360retailer.ui.ecommerce.order.pick
import com.app.retail360retailer.ui.ecommerce.order.texts
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.ui.ecommerce.services.offers.openServiceTile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A store records a product that a customer asked for and it lacked, lists it, and maps it to a variant of its catalogue. */
@RunWith(RobolectricTestRunner::class)
class MissedOpportunityTest {
    @get:Rule val server = BackendRule()

    @Test
    fun aStoreRecordsAMissedOpportunityAndMapsItToAVariant() {
        val shop = Shop(server.backend)
        // A store session, not head office, tied to the first seeded store, where the customer is
        // also placed.
        shop.session(headOffice = false, store = shop.stores[0])
        shop.customer("Asha Rao", "9000000002", shop.stores[0])
        val category = server.backend.store.rows("category").single().get("category_id").asInt
        runBlocking { RealmOperations.saveCategoryInDB(listOf(CategoryListResponse.Category(category, "Phones", "", "", 1, 1))) }  // kept locally at login

        val controller = Robolectric.buildActivity(MissedOpportunityActivity::class.java, openServiceTile(9)).setup()  // "Missed Opportunity"
        val missed = controller.get()
        missed.findViewById<View>(R.id.add)!!.performClick()
        // Stops the list while the create screen is in front so that the later restart and resume
        // reload it.
        controller.pause().stop()
        val create = Robolectric.buildActivity(CreateMissedOpportunityActivity::class.java, shadowOf(missed).nextStartedActivity).setup().get()
        create.findViewById<EditText>(R.id.txtPostDescription)!!.setText("Acme Two")
        create.findViewById<View>(R.id.btnSelecttype)!!.performClick()
        choose("Existing Customer", confirm = true)
        create.pick("", R.id.customerList)
        assertEquals("9000000002", create.findViewById<TextView>(R.id.txtselectUser)!!.text.toString())
        create.findViewById<View>(R.id.add)!!.performClick()
        // The first lambda supplies the server console text to the wait, so a timeout can show
        // what the backend logged.
        waitFor({ server.console.toString() }) { create.isFinishing }

        controller.restart().resume()
        val list = missed.findViewById<RecyclerView>(R.id.rv_notification)!!
        waitFor { list.childCount == 1 }
        // A new entry offers Add product; after mapping, the same button reads Update product.
        assertTrue(list.getChildAt(0).texts().containsAll(listOf("Acme Two", "Customer name: Asha Rao\nPhone no: 9000000002", "Add product")))
        list.getChildAt(0).findViewById<View>(R.id.pay)!!.performClick()
        for (picker in listOf("cat", "brand", "product", "brand")) missed.pick(picker, R.id.brandList)  // the variant dialog is tagged "brand" too
        waitFor({ server.console.toString() }) { list.getChildAt(0)?.texts()?.contains("Update product") == true }
        assertTrue("Acme One\n mapped with : Acme Two" in list.getChildAt(0).texts())
        // The stored entry points at the variant that Shop seeded as its phone.
        assertEquals(shop.phone.get("product_meta_id"), server.backend.store.rows("missed_opportunity").single().get("product_meta_id"))
    }
}
