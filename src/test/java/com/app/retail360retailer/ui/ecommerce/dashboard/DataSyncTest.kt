/*
 * Runs a head office through adding and syncing products from its dashboard. It seeds a catalogue,
 * a Phones category and three brands, creates one product per brand through the API client, and
 * caches the three brands in Realm before the dashboard opens. The test then chooses ready-made
 * products, syncs two of the three brands through the sync dialogs, and checks that only their
 * products appear in the Products tab. Finally it sets stock for one synced variant and reads that
 * stock from the stock list of the services tab. Each step uses what the previous one stored in
 * the shared backend.
 */
package com.app.retail360retailer.ui.ecommerce.dashboard

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.brand.ResponseList
import com.app.retail360retailer.ui.ecommerce.order.choose
import com.app.retail360retailer.ui.ecommerce.order.confirm
import com.app.retail360retailer.ui.ecommerce.order.texts
import com.app.retail360retailer.ui.ecommerce.products.ProductFragment
import com.app.retail360retailer.ui.ecommerce.products.ReadyForUseActivity
import com.app.retail360retailer.ui.ecommerce.products.data.AddProductWithVariant
import com.app.retail360retailer.ui.ecommerce.products.data.UpdateStock
import com.app.retail360retailer.ui.ecommerce.products.pickFrom
import com.app.retail360retailer.ui.ecommerce.products.seedCatalog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A head office picks "Ready-made products" to add a product, syncs two brands of the master list (organisation 1) from
 * its Home tab, finds their products in the Products tab and a synced variant's stock in the stock list of its stores.
 */
@RunWith(RobolectricTestRunner::class)
class DataSyncTest {
    @get:Rule val server = BackendRule()

    @Test
    fun headOfficeSyncsTwoBrandsAndSeesTheirProductsAndStock() {
        // seedCatalog returns ids by name; "storage" and "store" are used below.
        val ids = seedCatalog(server)
        val store = server.backend.store
        val phones = store.insert("category", "category_id", JsonObject().apply { addProperty("organisation_id", 1); addProperty("category_name", "Phones") })
            .get("category_id").asInt
        // For each brand name this inserts a brand row in Phones, creates a product called the
        // name plus " One" through the API, and builds a cache entry that carries the same brand
        // id.
        val cached = listOf("Acme", "Zeta", "Omni").map { name ->
            val brand = store.insert("brand", "brand_id", JsonObject().apply {
                addProperty("organisation_id", 1); addProperty("category_id", phones); addProperty("meta_key_value", name); addProperty("image", "")
            }).get("brand_id").asInt
            // blockingFirst waits for the API reply, so each product exists before the dashboard
            // loads.
            AWSEcommerceAPI.getInstance().createNewProduct(AddProductWithVariant("$name One", "", "", phones, 1, 0, "${ids["storage"]}", 900, 800,
                emptyList(), brand)).blockingFirst()
            ResponseList(brand, 2, name, "", 1, 1, 0, "", 0, 0)
        }
        // Cached by an earlier visit (the cache and the reply, whichever comes last, fill the sync dialog); the reply's counts replace the cache's.
        saveBrands(cached)
        val dashboard = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get()
        // Polls the Realm cache until every brand's product_count is 1, matching the single
        // product created for each brand.
        waitFor { runBlocking { loadBrandsFromRealm() }.map { it.product_count } == listOf(1, 1, 1) }
        // The dashboard's brand list keeps the order of the cached entries.
        assertEquals(cached.map { it.metaKeyValue }, dashboard.brandlist.map { it.metaKeyValue })

        dashboard.findViewById<View>(R.id.add_product)!!.performClick()
        choose("Ready-made products", confirm = true)
        assertEquals(ReadyForUseActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)

        dashboard.findViewById<View>(R.id.sync_data)!!.performClick()
        confirm() // "Sync Now"
        // Only two of the three brands are chosen, so the third brand's product must stay out of
        // the synced products.
        choose("Acme")
        choose("Zeta", confirm = true)
        waitFor { ShadowToast.getTextOfLatestToast() == "Data has been Syncronized" }

        val tabs = dashboard.findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!
        synchronized(store) { // until the Products tab has shown its cache (none), so that the stand-in's lists replace it
            tabs.selectedItemId = R.id.bottom_nav_product
            // The wait ends once ProductFragment has a view and its lifecycleScope job has no
            // child jobs left.
            waitFor { (dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? ProductFragment)?.takeIf { it.view != null }
                ?.lifecycleScope?.coroutineContext?.job?.children?.none() == true }
        }
        lateinit var recent: List<String>
        // Each successful poll stores the row texts in recent, so the checks below use the same
        // snapshot.
        waitFor { dashboard.findViewById<RecyclerView>(R.id.recentProductList)?.texts()?.also { recent = it }?.contains("Acme One") == true }
        assertTrue("Zeta One" in recent)
        assertFalse("Omni One" in recent)

        // Synced variants are looked up under organisation_id "5", and the first match is used.
        val synced = store.find("product_meta", "organisation_id", "5").first()
        // The stock for that variant is stored through the API, blocking until the reply, before
        // the stock list is opened.
        AWSEcommerceAPI.getInstance().updateRetailerStocks(UpdateStock(1, ids.getValue("store"), 4, synced.get("product_meta_id").asInt, 5, 0))
            .blockingFirst()
        tabs.selectedItemId = R.id.bottom_nav_service
        lateinit var tile: View
        // The tile at adapter position 9 is polled for until the services list has bound it, since
        // the tab fills the list after it is selected.
        waitFor { dashboard.findViewById<RecyclerView>(R.id.freeServicesList)?.findViewHolderForAdapterPosition(9)?.itemView?.also { tile = it } != null }
        tile.performClick()
        val row = pickFrom(dashboard, "stock")
        // The stock row shows the store's address, its city and the in-stock state.
        assertEquals(listOf("MG Road 1", "City: Pune", "In-Stock"), row.texts())
    }
}
