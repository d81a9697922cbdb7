/*
 * Exercises SearchOrFilterProductActivity, opened from the Products tab: typing a name narrows the
 * list, tapping a row opens product details with its id, and the price filter dialog narrows the
 * list by an upper price. A search matching nothing empties the adapter and shows the empty
 * message. Two products are created through the API beforehand, with the same base price and
 * different selling prices, so that the price filter can separate them.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.ProductDetailsActivity
import com.app.retail360retailer.ui.ecommerce.products.data.AddProductWithVariant
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the Products tab a head office finds a product by name and opens it, filters the products by price, and sees
 * the empty state for a search that matches nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SearchProductsTest {
    @get:Rule val server = BackendRule()

    /**
     * Collects every EditText under a view, depth first; a view that is neither an EditText nor a
     * ViewGroup yields an empty list. The filter dialog's fields are then found by their hint.
     */
    private fun edits(view: View): List<EditText> =
        if (view is EditText) listOf(view) else (view as? ViewGroup)?.children?.flatMap { edits(it) }?.toList().orEmpty()

    @Test
    fun headOfficeSearchesAndFiltersProducts() {
        val ids = seedCatalog(server)
        // Both products have base price 500 and the seeded storage id as meta_key_text; their
        // selling prices are 450 and 150.
        listOf("Nokia 8" to 450L, "Nokia 3" to 150L).forEach { (name, price) ->
            AWSEcommerceAPI.getInstance().createNewProduct(AddProductWithVariant(name, "", "", ids.getValue("category"), 5, 0,
                "${ids["storage"]}", 500, price, emptyList(), ids.getValue("brand"))).blockingFirst()
        }
        val dashboard = openProductsTab()
        dashboard.findViewById<View>(R.id.btnSearch)!!.performClick()
        val search = Robolectric.buildActivity(SearchOrFilterProductActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val list = search.findViewById<RecyclerView>(R.id.productList)!!
        // Reads the titles of the rows currently laid out in the list.
        fun titles() = list.children.map { it.findViewById<TextView>(R.id.title).text.toString() }.toList()

        search.findViewById<EditText>(R.id.etSearch)!!.setText("nokia 8")
        // The lower-case query still finds the product, and the title is compared exactly,
        // including its two trailing spaces.
        waitFor({ "shown: ${titles()}" }) { titles() == listOf("Nokia 8 (128 GB)  ") }
        list.getChildAt(0).performClick()
        val details = shadowOf(search).nextStartedActivity
        assertEquals(ProductDetailsActivity::class.java.name, details.component!!.className)
        // The first product created in this test's fresh backend has id 1, and the details screen
        // receives it as a string extra.
        assertEquals("1", details.getStringExtra("productId"))

        search.findViewById<View>(R.id.filter)!!.performClick()
        // Idling the main looper lets the filter dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val filter = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the upper price is set: 150 is at most 200 and stays listed, while 450 is above it
        // and drops out.
        edits(filter.window!!.decorView).first { it.hint == "Price to" }.setText("200")
        filter.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor({ "shown: ${titles()}" }) { titles() == listOf("Nokia 3 (128 GB)  ") }

        search.findViewById<EditText>(R.id.etSearch)!!.setText("zzz")
        // A query that matches nothing shows the empty message, and the adapter holds no items.
        waitFor { search.findViewById<View>(R.id.empty_msg)!!.visibility == View.VISIBLE }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
