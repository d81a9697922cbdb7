/*
 * Walks the catalogue from the Products tab down to one variant and exercises each variant action
 * against the in-process backend. A product is created through the app's own API, and category and
 * brand entries are cached in Realm beforehand. The backend store's lock is held while each of the
 * first two screens opens and its cached count of zero is checked; once the lock is released, the
 * fetched count of one must replace it. onlyRow is the common wait: it polls until a list has one
 * laid-out row showing the expected text.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.products.data.AddProductWithVariant
import com.app.retail360retailer.ui.ecommerce.products.data.BrandWithCategoryList.BrandWithCategory
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse.Category
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.ui.ecommerce.services.offers.UpdateOfferVarientActivity
import com.app.retail360retailer.utils.NetworkService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * From the Products tab a head office opens a category, its brand, the product and its variant; hides the
 * product, shows the variant's selling price and takes the variant out of stock in a store, sets a discount on it, edits it and deletes it;
 * the Products tab's "update all to in stock" puts the variant back in stock.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseProductsTest {
    @get:Rule val server = BackendRule()

    /** Waits for the only row of [list] to show [text] in its view [id] (cached rows may come first), and returns it. */
    private fun onlyRow(list: RecyclerView, id: Int, text: String): View {
        // The first laid-out row's text in view id, trimmed, or null while nothing is laid out.
        fun shown() = list.getChildAt(0)?.findViewById<TextView>(id)?.text?.toString()?.trim()
        // The first lambda builds the timeout message from the row counts, the first row's text
        // and the backend console.
        waitFor({ "${list.childCount}/${list.adapter?.itemCount} rows, first: ${shown()}; ${server.console}" }) { list.childCount == 1 && shown() == text }
        return list.getChildAt(0)
    }

    @Test
    fun headOfficeBrowsesToAVariantAndUpdatesIt() {
        val ids = seedCatalog(server)
        // The image URL is built from the backend address in the system property, so it points at
        // the in-process server.
        AWSEcommerceAPI.getInstance().createNewProduct(AddProductWithVariant("Nokia 8", "", "", ids.getValue("category"), 5, 0,
            "${ids["storage"]},0,0", 500, 450, listOf(System.getProperty(NetworkService.BACKEND_PROPERTY) + "/files/nokia.png"), ids.getValue("brand"))).blockingFirst()
        // single asserts the create call wrote exactly one product and one variant; these are live
        // rows, so later waits can read screen updates from them.
        val product = server.backend.store.rows("product").single()
        val variant = server.backend.store.rows("product_meta").single()

        // Counts cached by an earlier visit show first; the stand-in is held until they have, then its counts replace them.
        runBlocking {
            RealmOperations.saveCategoryInDB(listOf(Category(ids.getValue("category"), "Phones", "", "", 0, 0)))
            RealmOperations.saveBrandsByCategoryInDB("${ids["category"]}", listOf(BrandWithCategory(ids.getValue("brand"), "Nokia")))
        }
        val dashboard = synchronized(server.backend.store) {
            openProductsTab().also { onlyRow(it.findViewById(R.id.categoryList)!!, R.id.noOfProducts, "(0 Products)") }
        }
        // With the lock released, the fetched count replaces the cached one, and the click opens
        // the brand screen.
        onlyRow(dashboard.findViewById(R.id.categoryList)!!, R.id.noOfProducts, "(1 Products)").performClick()
        val brands = synchronized(server.backend.store) {
            Robolectric.buildActivity(NewBrandActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
                .also { onlyRow(it.findViewById(R.id.brandList)!!, R.id.noOfProducts, "(0 Products)") }
        }
        onlyRow(brands.findViewById(R.id.brandList)!!, R.id.noOfProducts, "(1 Products)").performClick()

        val products = Robolectric.buildActivity(BrandProductActivity::class.java, shadowOf(brands).nextStartedActivity).setup().get()
        val row = onlyRow(products.findViewById(R.id.rv_notification)!!, R.id.title, "Nokia 8")
        // The show toggle hides the product, which the backend stores as product_status 0.
        row.findViewById<View>(R.id.show).performClick()
        waitFor { product.string("product_status") == "0" }
        row.performClick()

        val variants = Robolectric.buildActivity(ProductVariantActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        val list = variants.findViewById<RecyclerView>(R.id.rv_notification)!!
        // The selling-price tap sets the variant's out-price status to 1; the test also waits for
        // the progress indicator to hide before the next click.
        onlyRow(list, R.id.title, "Nokia 8 (128 GB)").findViewById<View>(R.id.sellingPrice).performClick()
        waitFor { variant.string("product_meta_out_price_status") == "1" && variants.findViewById<View>(R.id.progress)!!.visibility != View.VISIBLE }
        list.getChildAt(0).findViewById<View>(R.id.checkStocks).performClick()

        // The stock fragment's isInStock control opens a list, and row 0 of it must leave a stock
        // row of 0 for the variant.
        pickFrom(variants, "stock").findViewById<View>(R.id.isInStock).performClick()
        chooseInLatestDialog(0)
        // A lambda, so each call queries the stock table again; it is null until a stock row
        // exists.
        val stock = { server.backend.store.find("stock", "product_meta_id", variant.string("product_meta_id")!!).singleOrNull()?.string("stock") }
        waitFor { stock() == "0" }
        assertEquals(ids["store"].toString(), server.backend.store.rows("stock").single().string("retailer_store_store_id"))

        onlyRow(list, R.id.generatediscount, "Set Discount").findViewById<View>(R.id.generatediscount).performClick()
        val offer = ShadowDialog.getLatestDialog()
        offer.findViewById<EditText>(R.id.etCouponCode)!!.setText("NOKIA10")
        // The validity date is written straight into the button's text, bypassing any date picker.
        offer.findViewById<TextView>(R.id.validityDateBtn)!!.text = "2030-12-31"
        offer.findViewById<EditText>(R.id.etPercentageDiscountOf)!!.setText("10")
        offer.findViewById<View>(R.id.addOffer)!!.performClick()
        val discounted = onlyRow(list, R.id.generatediscount, "Update Discount")
        // 10 percent off the 450 price gives 405, while 500 is shown as the original price.
        assertEquals("Original Price: ₹500.0\nSelling Price: ₹405.0 (10% discount)", discounted.findViewById<TextView>(R.id.dt).text.toString())
        // The offer stores its variant ids as a JSON array holding only this variant.
        assertEquals("[${variant.string("product_meta_id")}]", server.backend.store.rows("offer").single().get("product_meta_id").toString())
        // "Update Discount" opens the edit screen with the offer price; a direct discount replaces the percentage
        discounted.findViewById<View>(R.id.generatediscount).performClick()
        val edit = Robolectric.buildActivity(UpdateOfferVarientActivity::class.java, shadowOf(variants).nextStartedActivity).setup().get()
        val offerPrice = edit.findViewById<TextView>(R.id.offerprice)!!
        assertEquals("Offer Price after apply discount: ₹405", offerPrice.text.toString())
        edit.findViewById<RadioButton>(R.id.dr)!!.isChecked = true
        edit.findViewById<EditText>(R.id.etDirectDiscount)!!.setText("50")
        // Switching to a direct discount of 50 makes the offer price 450 minus 50, that is 400.
        assertEquals("Offer Price after apply discount: ₹400", offerPrice.text.toString())
        edit.findViewById<View>(R.id.submit)!!.performClick()
        // The edited offer must still be the only offer row, now with a discount value of 50.
        waitFor { server.backend.store.rows("offer").single().string("discount_value") == "50" }
        onlyRow(list, R.id.generatediscount, "Update Discount").findViewById<View>(R.id.deletediscount).performClick()
        onlyRow(list, R.id.generatediscount, "Set Discount")
        // Deleting the discount turns the button back to Set Discount and removes the offer row.
        assertTrue(server.backend.store.rows("offer").isEmpty())

        // back on the Products tab, the store's "update all to in stock"
        val stores = dashboard.findViewById<RecyclerView>(R.id.rvstore)!!
        // The tab lists the one seeded store; its button opens a MaterialDialog that the positive
        // button confirms.
        waitFor { stores.childCount == 1 }
        stores.getChildAt(0).findViewById<View>(R.id.btUpdateStock).performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // The bulk update must put the variant's stock back to 1 and show the toast.
        waitFor { stock() == "1" && ShadowToast.getTextOfLatestToast() == "Updated stock" }
    }
}
