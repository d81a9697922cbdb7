/*
 * Walks the catalogue flow under Robolectric against the rule's backend and an emptied Realm.
 * newCatalogueDialog seeds organisation 4's category, brand, product and variant, logs in, and
 * opens the new-catalogue dialog. festiveOffers completes that dialog and returns a controller of
 * the products screen it leads to. productPicker goes from that screen's (+) through the category,
 * brand and product pickers, and rows lays out a list and returns its children once a count and a
 * predicate hold. HostWebView and HostPrinting give the preview's print path an adapter and a
 * print service; only the test that names them in @Config gets them.
 */
package com.app.retail360retailer.ui.ecommerce.catalog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.realm.DBCategory
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps
import com.google.gson.JsonObject
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.net.URL
import java.time.Duration

/** A head office creates a catalogue of its Phones category from the Catalogue screen, adds a phone to it (one picked, or all by select-all in a picker that outlives a screen turn), sees both listed, previews, shares and announces it, and renames it. */
@RunWith(RobolectricTestRunner::class)
class CatalogueTest {
    @get:Rule val server = BackendRule()

    /**
     * organisation_id is always the string 4. Numbers stay numbers and anything else is stored as
     * its toString, so status 1 is numeric and Phones is a string.
     */
    private fun row(table: String, id: String, vararg fields: Pair<String, Any>) = server.backend.store.insert(table, id, JsonObject().apply {
        addProperty("organisation_id", "4")
        fields.forEach { (key, value) -> if (value is Number) addProperty(key, value) else addProperty(key, value.toString()) }
    })

    /** Organisation 4 sells Acme One (category Phones, brand Acme); its head office is logged in. Opens the New-catalogue dialog. */
    private fun newCatalogueDialog(): Pair<CatalogActivity, Dialog> {
        // Emptying Realm first means the count of one below can come only from this test's data.
        Realm.getDefaultInstance().apply { executeTransaction { it.deleteAll() } }.close()
        val category = row("category", "category_id", "category_name" to "Phones", "category_image" to "", "last_update_ts" to "", "status" to 1)
        val brand = row("brand", "brand_id", "category_id" to category.string("category_id")!!, "meta_key_value" to "Acme", "image" to "")
        val product = row("product", "product_id", "category_id" to category.string("category_id")!!,
            "product_brand_id" to brand.string("brand_id")!!, "product_name" to "Acme One", "product_status" to 1)
        row("product_meta", "product_meta_id", "product_id" to product.string("product_id")!!, "product_meta_code" to "A1", "meta_key_text" to "",
            "in_price" to 20000, "out_price" to 18000)
        logIn("4", true)
        val catalogs = Robolectric.buildActivity(CatalogActivity::class.java).setup().get()
        // Each check opens its own Realm instance and closes it after counting.
        waitFor { Realm.getDefaultInstance().let { realm -> realm.where(DBCategory::class.java).findAll().size.also { realm.close() } } == 1 }
        catalogs.findViewById<View>(R.id.commonHorizontalFab)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_input) != null }
        return catalogs to ShadowDialog.getLatestDialog()
    }

    /** Creates catalogue Festive Offers through [newCatalogueDialog]; returns the catalogue's products screen that the list opens. */
    private fun festiveOffers(): ActivityController<ProductActivity> {
        val (catalogs, dialog) = newCatalogueDialog()
        dialog.findViewById<EditText>(R.id.dialog_input)!!.setText("Festive Offers")
        dialog.findViewById<TextView>(R.id.sequence)!!.text = "1"
        dialog.findViewById<View>(R.id.dialog_ok)!!.performClick()
        // After OK, a second dialog holding doneCatalogSetup appears once the catalogue is made.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.doneCatalogSetup) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.doneCatalogSetup)!!.performClick()
        // peekNextStartedActivity leaves the intent in place for the next line to take.
        waitFor { shadowOf(catalogs).peekNextStartedActivity() != null }
        // Returns a controller rather than the activity, so a test can recreate the screen.
        return Robolectric.buildActivity(ProductActivity::class.java, shadowOf(catalogs).nextStartedActivity).setup()
    }

    /** Opens the product picker of [products]' (+), through category Phones and brand Acme. */
    private fun productPicker(products: ProductActivity): View {
        products.findViewById<View>(R.id.addProduct)!!.performClick()
        // Picks Phones from the category list that the (+) shows.
        CustomerSteps.pick(ShadowDialog.getLatestDialog() as MaterialDialog, "Phones")
        waitFor { products.supportFragmentManager.findFragmentByTag("brand") != null }
        // The pickers are DialogFragments found by tag, which the FragmentManager restores after a
        // recreate; requireView gives their content.
        val brands = (products.supportFragmentManager.findFragmentByTag("brand") as DialogFragment).requireView()
        rows(brands.findViewById(R.id.brandList)!!, 1)[0].performClick()
        waitFor { products.supportFragmentManager.findFragmentByTag("product") != null }
        return (products.supportFragmentManager.findFragmentByTag("product") as DialogFragment).requireView()
    }

    /** Lays [list] out so its rows exist, and returns them once [count] show and [shown] holds of them. */
    private fun rows(list: RecyclerView, count: Int, shown: (List<View>) -> Boolean = { true }): List<View> {
        waitFor {
            // Laid out on every check, because a RecyclerView turns new adapter data into child
            // views only during a layout pass.
            CustomerSteps.layOut(list)
            list.childCount == count && shown((0 until count).map { list.getChildAt(it) })
        }
        // Children are read again after the wait; with the counts used here every row fits, so the
        // child index equals the position.
        return (0 until count).map { list.getChildAt(it) }
    }

    @Test
    @Config(shadows = [HostWebView::class, HostPrinting::class])
    fun headOfficeCreatesACatalogueAndAddsAProduct() {
        val products = festiveOffers().get()
        assertEquals("Festive Offers", products.findViewById<TextView>(R.id.toolbar_app_icon)!!.text.toString())
        val picker = productPicker(products)
        // Ticks the brand's only product; addBrand then adds the ticked products to the catalogue.
        rows(picker.findViewById(R.id.brandList)!!, 1)[0].findViewById<View>(R.id.chkproduct)!!.performClick()
        picker.findViewById<View>(R.id.addBrand)!!.performClick()

        val listed = rows(products.findViewById(R.id.rv_notification)!!, 1)
        assertEquals("Acme One", listed[0].findViewById<TextView>(R.id.title)!!.text.toString())
        val catalogue = server.backend.store.rows("catalog").single()
        // The new catalogue row stores the category seeded above.
        assertEquals("Phones", server.backend.store.find("category", "category_id", catalogue.string("category_id")!!).single().string("category_name"))

        // The list shows the stored copy first (no products yet) until the server's list, asked for on start, replaces it.
        val reopened = Robolectric.buildActivity(CatalogActivity::class.java).create()
        // Only onCreate has run here, so the one row must exist before any start-time request.
        rows(reopened.get().findViewById(R.id.rv_notification)!!, 1)
        val again = reopened.start().postCreate(null).resume().visible().get()
        // The predicate waits for the product count, which only the later list carries.
        val row = rows(again.findViewById(R.id.rv_notification)!!, 1) { it[0].findViewById<TextView>(R.id.txtNoOfProducts)!!.text.toString() == "1 products" }[0]
        assertEquals("Festive Offers", row.findViewById<TextView>(R.id.txtName)!!.text.toString())

        // The PDF action previews the catalogue's page, which lists its products as they are now.
        row.findViewById<View>(R.id.savePDF)!!.performClick()
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, shadowOf(again).nextStartedActivity).setup().get()
        // lastLoadedUrl is the page that the preview's WebView was asked to load.
        val link = shadowOf(preview.findViewById<WebView>(R.id.webView)!!).lastLoadedUrl
        // The page is fetched directly, so its HTML is checked as served. The price shown is
        // out_price with two decimals (18000 becomes 18000.00), and in_price does not appear.
        assertTrue(URL(link).readText().contains("<h1>Festive Offers</h1><table><tr><td>Acme One</td><td>A1</td><td>18000.00</td></tr></table>"))
        preview.findViewById<View>(R.id.downloads)!!.performClick()
        // The download action sends the page to printing, and the job name starts with catalogue_.
        assertTrue(HostPrinting.jobs.single().startsWith("catalogue_"))

        row.findViewById<View>(R.id.share)!!.performClick()
        waitFor { server.backend.store.rows("share").isNotEmpty() }
        // Advances the main looper by 1.5 s so that work posted with a delay runs before the
        // chooser intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        // The started intent is a chooser; the send intent inside it ends its text with a blank
        // line and the link the preview loaded.
        assertTrue(shadowOf(again).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("\n\n$link"))
        // The share row records source type 2, the catalogue's id and organisation 4.
        assertEquals(listOf("2", catalogue.string("catalog_id"), "4"),
            server.backend.store.rows("share").single().let { listOf(it.string("source_type"), it.string("source_id"), it.string("organisation_id")) })
        row.findViewById<View>(R.id.notification)!!.performClick()
        // Confirms the announce prompt.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Notification sent successfully" }
        // Compared as JsonElements, so the stored catalog_id must match in type as well as in
        // value.
        assertEquals(catalogue.get("catalog_id"), server.backend.store.rows("catalog_notification").single().get("catalog_id"))
        row.findViewById<View>(R.id.editName)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialog_input)!!.setText("Diwali Offers")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ok)!!.performClick()
        // Waits for the renamed row before the toast is read.
        rows(again.findViewById(R.id.rv_notification)!!, 1) { it[0].findViewById<TextView>(R.id.txtName)!!.text.toString() == "Diwali Offers" }
        assertEquals("Sucessfully Updated", ShadowToast.getTextOfLatestToast())
    }

    /** The device's printing, which the Robolectric host lacks: the WebView's print adapter (it has no engine to make one) and a print service that takes the jobs. */
    @Implements(WebView::class)
    class HostWebView : ShadowWebView() {
        /**
         * Returns an adapter that finishes layout at once with a PrintDocumentInfo named after the
         * document, and that on write reports all pages done without writing to the destination.
         */
        @Implementation
        protected fun createPrintDocumentAdapter(documentName: String): PrintDocumentAdapter = object : PrintDocumentAdapter() {
            override fun onLayout(old: PrintAttributes?, new: PrintAttributes?, cancel: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) =
                callback.onLayoutFinished(PrintDocumentInfo.Builder(documentName).build(), true)
            override fun onWrite(pages: Array<out PageRange>?, destination: ParcelFileDescriptor?, cancel: CancellationSignal?, callback: WriteResultCallback) =
                callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        }
    }

    @Implements(PrintManager::class)
    class HostPrinting {
        companion object { val jobs = ArrayList<String>() }
        /**
         * Records the job name and returns no PrintJob; jobs lives in the companion, so the test
         * can read it after the shadow is gone.
         */
        @Implementation
        protected fun print(jobName: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { jobs.add(jobName) }
    }

    @Test
    fun selectAllAddsTheBrandsProducts() {
        val screen = festiveOffers()
        // Opens the pickers up to the product list before the recreate.
        productPicker(screen.get())
        // The screen turns while the picker is open: the picker brought back still adds to the catalogue
        val products = screen.recreate().get()
        // The product picker is looked up again on the recreated activity, since the old fragment
        // belongs to the destroyed one.
        val picker = (products.supportFragmentManager.findFragmentByTag("product") as DialogFragment).requireView()
        // Waits for the restored picker to list the product before selecting.
        rows(picker.findViewById(R.id.brandList)!!, 1)
        // chkSelect ticks every product of the brand.
        picker.findViewById<View>(R.id.chkSelect)!!.performClick()
        picker.findViewById<View>(R.id.addBrand)!!.performClick()
        assertEquals("Acme One", rows(products.findViewById(R.id.rv_notification)!!, 1)[0].findViewById<TextView>(R.id.title)!!.text.toString())
    }

    @Test
    fun aCatalogueWithoutANameIsRefused() {
        val (_, dialog) = newCatalogueDialog()
        dialog.findViewById<TextView>(R.id.sequence)!!.text = "1"
        dialog.findViewById<View>(R.id.dialog_ok)!!.performClick()
        // The refusal shows as the field's error, and these checks run with no wait.
        assertEquals("Enter Catalogue Name", dialog.findViewById<EditText>(R.id.dialog_input)!!.error.toString())
        assertTrue(dialog.isShowing)
        // No catalog row means the refusal came before any create request.
        assertTrue(server.backend.store.rows("catalog").isEmpty())
    }
}
