/*
 * Copies ready-made catalogue products into the organisation's own catalogue through
 * ReadyForUseActivity. The ready-made tables are seeded first, then the organisation's own
 * catalogue and login through seedCatalog. The test walks category, brand and product lists, which
 * appear one after another in the screen's navigation host, ticks two of three products, and
 * checks that only those two were copied, each pointing at the organisation's own category and
 * brand. rows<T> does the waiting for each step.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the Products tab a head office imports two phones of the ready-made catalogue into its own Phones and Nokia. */
@RunWith(RobolectricTestRunner::class)
class ReadyForUseTest {
    @get:Rule val server = BackendRule()

    /** Waits for the screen to show a [T] listing [count] rows, lays them all out, and returns them. */
    private inline fun <reified T : Fragment> rows(screen: ReadyForUseActivity, count: Int): List<View> {
        lateinit var list: RecyclerView
        // If the wait gives up, the message also carries server.console, the backend's log.
        waitFor({ "no ${T::class.simpleName} with $count rows; ${server.console}" }) {
            // The navigation host swaps fragments as the user moves on, so only the fragment shown
            // right now is checked, and the wait also covers the navigation.
            val shown = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            shown is T && shown.view?.findViewById<RecyclerView>(R.id.brandList)?.also { list = it }?.let {
                // The list is measured 1080 wide and up to 4000 high, then laid out at its
                // measured height, so that it creates child views and childCount can reach count.
                it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
                it.layout(0, 0, 1080, it.measuredHeight)
                it.childCount == count
            } == true
        }
        // Returns the first count children in position order.
        return (0 until count).map { list.getChildAt(it) }
    }

    @Test
    fun headOfficeImportsTwoReadyMadeProducts() {
        val store = server.backend.store
        // The same helper as the add function inside seedCatalog, kept local here for the
        // ready-made tables.
        fun add(table: String, id: String, vararg fields: Pair<String, Any>) = store.insert(table, id, JsonObject().apply {
            fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
        }).get(id).asInt
        val category = add("readymade_category", "category_id", "category_name" to "Phones", "category_image" to "")
        val brand = add("readymade_brand", "brand_id", "category_id" to category, "brand_name" to "Nokia", "image" to "")
        // Three ready-made products under one category and brand, each with in_price 300.
        for (name in listOf("Nokia 3", "Nokia 5", "Nokia 8")) add("readymade_product", "product_id", "category_id" to category, "brand_id" to brand, "product_name" to name, "in_price" to 300)
        // seedCatalog runs after the ready-made rows; it seeds the organisation's own category and
        // brand and logs in.
        val ids = seedCatalog(server)

        val dashboard = openProductsTab()
        dashboard.findViewById<View>(R.id.commonHorizontalFab)!!.performClick()
        // Row 1 of the chooser leads to the ready-made screen, where row 0 leads to the create
        // screen.
        chooseInLatestDialog(1).getActionButton(WhichButton.POSITIVE).performClick()
        val screen = Robolectric.buildActivity(ReadyForUseActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        rows<CategoryFragment>(screen, 1)[0].performClick()
        rows<BrandFragment>(screen, 1)[0].performClick()
        // Only the first two of the three products have their checkbox ticked.
        rows<ProductListFragment>(screen, 3).take(2).forEach { it.findViewById<View>(R.id.chkproduct)!!.performClick() }
        screen.findViewById<View>(R.id.ll_add)!!.performClick()
        waitFor { screen.isFinishing }

        // Products are looked up by the seeded organisation's id; the third, unticked product must
        // not be among them.
        val own = store.find("product", "organisation_id", "5")
        assertEquals(listOf("Nokia 3", "Nokia 5"), own.map { it.string("product_name") })
        // A set holding a single pair means every imported product got the seeded category and
        // brand ids, not the ready-made ones.
        assertEquals(setOf(listOf("${ids["category"]}", "${ids["brand"]}")), own.map { listOf(it.string("category_id"), it.string("product_brand_id")) }.toSet())
    }
}
