/*
 * Drives CreateNewProductActivity under Robolectric against the rule's backend. seedCatalog
 * supplies the category, brand and storage the pickers offer, and pickFrom or rowOf reach each
 * picker's DialogFragment by tag. fillForm sets the name, picks the category and then the brand,
 * and fills in the base and selling prices. editInDialogs renames and deletes inside the same
 * pickers before fillForm picks from them. The tests check the stored product and variant, a brand
 * pick made after recreate, and the selling-price rule.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.view.View
import android.app.AlertDialog
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A head office creates a product from the Products tab, picking category, brand, storage and colour in their dialogs (where it also renames a category and deletes a brand, and the brand dialog outlives a screen turn). */
@RunWith(RobolectricTestRunner::class)
class CreateNewProductTest {
    @get:Rule val server = BackendRule()

    /**
     * price fills the base-price field and sellingPrice the selling-price field; the refusal test
     * passes 500 and 600.
     */
    private fun fillForm(create: CreateNewProductActivity, price: String, sellingPrice: String) {
        create.findViewById<EditText>(R.id.txtProductName)!!.setText("Nokia 8")
        create.findViewById<View>(R.id.lblToCategoryName)!!.performClick()
        pickFrom(create, "category")
        create.findViewById<View>(R.id.lblToBrandName)!!.performClick()
        pickFrom(create, "brand")
        create.findViewById<EditText>(R.id.txtProductVariantPrice)!!.setText(price)
        create.findViewById<EditText>(R.id.txtProductVariantSellingPrice)!!.setText(sellingPrice)
    }

    /** The dialogs also edit the catalogue: the category is renamed, and brand Lumia deleted. */
    private fun editInDialogs(create: CreateNewProductActivity) {
        create.findViewById<View>(R.id.lblToCategoryName)!!.performClick()
        // The category row's edit button opens a dialog whose etBrandName field takes the new name
        // and whose add button saves it.
        rowOf(create, "category").findViewById<View>(R.id.editt).performClick()
        ShadowDialog.getLatestDialog().apply { findViewById<EditText>(R.id.etBrandName).setText("Smartphones"); findViewById<View>(R.id.add).performClick() }
        // Waits for the picker to show the new name, so the category picked next is the renamed
        // one.
        waitFor { rowOf(create, "category").findViewById<TextView>(R.id.brandName).text.toString() == "Smartphones" }
        pickFrom(create, "category")
        create.findViewById<View>(R.id.lblToBrandName)!!.performClick()
        // Row 1 is the brand that the test inserted after seedCatalog's brand; the alert below
        // confirms the delete.
        rowOf(create, "brand", 1).findViewById<View>(R.id.del).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // One item left in the brand picker shows that the delete went through.
        waitFor { (create.supportFragmentManager.findFragmentByTag("brand") as DialogFragment).requireView().findViewById<RecyclerView>(R.id.brandList).adapter!!.itemCount == 1 }
    }

    @Test
    fun headOfficeCreatesAProduct() {
        val ids = seedCatalog(server)
        // addProperty changes the stored row in place.
        server.backend.store.rows("category").single().addProperty("category_image", "phones.png") // the edit dialog wants one
        server.backend.store.insert("brand", "brand_id", JsonObject().apply {
            addProperty("organisation_id", 5); addProperty("category_id", ids["category"]); addProperty("meta_key_value", "Lumia"); addProperty("image", "")
        })
        // The id is kept to check the variant's meta_key_text.
        val black = server.backend.store.insert("meta_value", "meta_key_value_id", JsonObject().apply {
            addProperty("organisation_id", 1); addProperty("meta_key", "Color"); addProperty("meta_key_value", "Black")
            addProperty("image", "black.png"); addProperty("last_update_ts", "2024-01-05 10:00:00")
        }).string("meta_key_value_id")
        val dashboard = openProductsTab()
        dashboard.findViewById<View>(R.id.commonHorizontalFab)!!.performClick()
        // Chooses the first option and confirms; the create screen is then built from the
        // dashboard's started intent.
        chooseInLatestDialog(0).getActionButton(WhichButton.POSITIVE).performClick()
        val create = Robolectric.buildActivity(CreateNewProductActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        // Done before fillForm, so fillForm picks the renamed category and the one remaining
        // brand.
        editInDialogs(create)
        fillForm(create, "500", "450")
        create.findViewById<View>(R.id.lblToStorageName)!!.performClick()
        pickFrom(create, "storage_")
        create.findViewById<View>(R.id.lblToColorName)!!.performClick()
        pickFrom(create, "colors")
        create.findViewById<View>(R.id.submit)!!.performClick()

        waitFor { create.isFinishing }
        assertEquals("Product Added", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Smartphones", "Nokia"), listOf("category" to "category_name", "brand" to "meta_key_value").map { (table, name) ->
            server.backend.store.rows(table).single().string(name) })
        val product = server.backend.store.rows("product").single()
        assertEquals(listOf("Nokia 8", "${ids["category"]}", "${ids["brand"]}", "1"),
            listOf("product_name", "category_id", "product_brand_id", "product_status").map { product.string(it) })
        val variant = server.backend.store.rows("product_meta").single()
        // in_price is the base price and out_price the selling price. meta_key_text joins the
        // storage and colour ids with 0 last, for example 3,7,0 for ids 3 and 7.
        assertEquals(listOf("500", "450", "${ids["storage"]},$black,0"), listOf("in_price", "out_price", "meta_key_text").map { variant.string(it) })
    }

    @Test
    fun theBrandDialogTakesAPickAfterTheScreenTurns() {
        seedCatalog(server)
        val screen = Robolectric.buildActivity(CreateNewProductActivity::class.java).setup()
        screen.get().findViewById<View>(R.id.lblToCategoryName)!!.performClick()
        pickFrom(screen.get(), "category")
        screen.get().findViewById<View>(R.id.lblToBrandName)!!.performClick()
        // Called only to have the brand picker up with its rows before the screen turns.
        rowOf(screen.get(), "brand")
        val turned = screen.recreate().get()
        // Picks in the picker that the recreated activity restored.
        pickFrom(turned, "brand")
        assertEquals("Brand: Nokia", turned.findViewById<TextView>(R.id.txtBrandName)!!.text.toString())
    }

    @Test
    fun aSellingPriceAboveTheBasePriceIsRefused() {
        seedCatalog(server)
        val create = Robolectric.buildActivity(CreateNewProductActivity::class.java).setup().get()
        fillForm(create, "500", "600")
        create.findViewById<View>(R.id.submit)!!.performClick()
        // Checked right after the click, so the price rule must run before any request, and no
        // product row is stored.
        assertEquals("Selling price can't be greater than base price", ShadowToast.getTextOfLatestToast())
        assertTrue(server.backend.store.rows("product").isEmpty())
    }
}
