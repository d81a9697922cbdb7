/*
 * Drives the add-product screen under Robolectric against the rule's backend. filledAddScreen
 * seeds a catalogue plus type, storage, RAM and colour values, builds the screen for that
 * catalogue, picks a type and a brand, and fills every field. Each test then submits, changes one
 * field or picks again. pickInDialog clicks a row of the latest showing AlertDialog, and
 * addPicture answers the screen's gallery request with a small temporary file. filledAddScreen
 * must run first, because it sets catalogue, which is later used to build the products screen and
 * to check the catalog_product row.
 */
package com.app.retail360retailer.ui.ecommerce

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.data.cataloglist.ResponseList
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.catalog.ProductActivity
import com.app.retail360retailer.ui.ecommerce.products.seedCatalog
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A head office adds a phone to its catalogue Phones on the older add-product screen, opens its details from the catalogue, edits its
 * price, and adds a variant of it from the catalogue's product row.
 */
@RunWith(RobolectricTestRunner::class)
class AddProductTest {
    @get:Rule val server = BackendRule()
    @get:Rule val folder = TemporaryFolder()
    private val context get() = RuntimeEnvironment.getApplication()
    private var catalogue = 0

    private fun pickInDialog(row: Int) {
        lateinit var dialog: AlertDialog
        // A dialog may show only after its options load, so the wait takes the latest AlertDialog
        // that is showing and keeps it in the lateinit for the click.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.also { dialog = it } != null }
        // performItemClick needs the row's view, so the adapter builds it on the spot; the
        // position also serves as the row id.
        dialog.listView.performItemClick(dialog.listView.adapter.getView(row, null, dialog.listView), row, row.toLong())
    }

    /** The add-product screen of catalogue Phones (nothing in the app opens it for a new product), filled in with a Nokia smart phone. */
    private fun filledAddScreen(): AddProductActivity {
        seedCatalog(server)
        // Values of organisation 5 for the type, storage, RAM and colour pickers; the variant's
        // pickers later offer the last three.
        for ((key, value) in listOf("ProductType" to "Smart Phone", "Storage" to "64 GB", "Ram" to "4 GB", "Color" to "Black")) {
            server.backend.store.insert("meta_value", "meta_key_value_id", JsonObject().apply {
                addProperty("organisation_id", 5); addProperty("meta_key", key); addProperty("meta_key_value", value)
            })
        }
        catalogue = server.backend.store.insert("catalog", "catalog_id", JsonObject().apply {
            addProperty("organisation_id", 5); addProperty("catalog_name", "Phones"); addProperty("catalog_status", 1); addProperty("sequence", 1)
        }).get("catalog_id").asInt
        val add = Robolectric.buildActivity(AddProductActivity::class.java, Intent(context, AddProductActivity::class.java)
            .putExtra("catalogId", "$catalogue")).setup().get()
        add.findViewById<View>(R.id.btnSelecttype)!!.performClick()
        // Row 0 of the type picker is Smart Phone, which the product later stores as product_type.
        pickInDialog(0)
        add.findViewById<View>(R.id.lblToBrandName)!!.performClick()
        pickInDialog(0)
        for ((id, text) in listOf(R.id.txtPostTitle to "Nokia 8", R.id.txtPostDescription to "A phone", R.id.txtLongDescription to "A phone with a big battery",
                R.id.txtproductCode to "1001", R.id.txtprice to "500", R.id.txtdiscount to "0")) add.findViewById<EditText>(id)!!.setText(text)
        return add
    }

    /** Picks a picture for [screen] from the gallery and waits for its upload. */
    private fun addPicture(screen: AddProductActivity) {
        screen.findViewById<View>(R.id.addImage)!!.performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult
        // The result is matched to the recorded pick request and carries a Uri of a three-byte
        // file in the temporary folder.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(folder.newFile().apply { writeBytes(byteArrayOf(1, 2, 3)) })))
        // The upload is treated as finished once filelist gains an entry.
        waitFor { screen.filelist.isNotEmpty() }
    }

    @Test
    fun headOfficeAddsAProductAndEditsItsPrice() {
        val add = filledAddScreen()
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers a gallery activity for ACTION_PICK so that resolving the screen's pick intent
        // finds one.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "Gallery" } })
        addPicture(add)
        add.findViewById<View>(R.id.submit)!!.performClick()
        // The save is taken as done once the screen is finishing, and only then is the store read.
        waitFor { add.isFinishing }

        // The cast selects the Parcelable overload of putExtra; the ResponseList carries the
        // catalogue's id and name.
        val products = Robolectric.buildActivity(ProductActivity::class.java, Intent(context, ProductActivity::class.java)
            .putExtra("catalog", ResponseList(catalogue, "Phones", 5, 5, "", 0, 0, "", 1, 1) as Parcelable)).setup().get()
        val list = products.findViewById<RecyclerView>(R.id.rv_notification)!!
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // Kept as a controller so the screen can later be walked through its lifecycle.
        val details = Robolectric.buildActivity(ProductDetailsActivity::class.java, shadowOf(products).nextStartedActivity).setup()
        val price = details.get().findViewById<TextView>(R.id.txtPrice)!!
        waitFor { price.text.contains("₹500") }
        // The details screen hides its edit button once the product is shown; the button's click opens the edit screen.
        details.get().findViewById<View>(R.id.addProduct)!!.performClick()
        val edit = Robolectric.buildActivity(AddProductActivity::class.java, shadowOf(details.get()).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.txtprice)!!.setText("450")
        edit.findViewById<View>(R.id.submit)!!.performClick()
        waitFor { edit.isFinishing }

        // Pause, stop, restart, start and resume mirror returning from the edit screen, and that
        // return is what makes the details screen show the new price.
        details.pause().stop().restart().start().resume()
        // Requiring 500 to be gone fails a screen that shows the old price beside the new one.
        waitFor { price.text.contains("₹450") && !price.text.contains("500") }
        // single() shows that the edit changed the product rather than adding a second one.
        val product = server.backend.store.rows("product").single()
        assertEquals(listOf("Nokia 8", "Smart Phone"), listOf("product_name", "product_type").map { product.string(it) })
        assertEquals("${product.string("product_id")}", server.backend.store.find("catalog_product", "catalog_id", "$catalogue").single().string("product_id"))

        // The catalogue's row brings the product's type and brand, so the variant screen offers the phone's storage, colour and RAM.
        list.getChildAt(0).findViewById<View>(R.id.varient)!!.performClick()
        val variant = Robolectric.buildActivity(AddProductActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        assertEquals(listOf("Smart Phone", "Nokia"), listOf(R.id.txtselectUser, R.id.txtBrandName).map { variant.findViewById<TextView>(it)!!.text.toString() })
        // The three lists load after the screen opens, so their pickers are clicked only once all
        // three hold values.
        waitFor { listOf(variant.allStoragelist, variant.allColorlist, variant.allRamlist).all { it.isNotEmpty() } }
        // The order here (storage, colour, RAM) is the order in which meta_key_text stores the
        // ids, as checked below.
        for (tag in listOf(R.id.ll_storage, R.id.ll_color, R.id.ll_ram)) {
            variant.findViewById<View>(tag)!!.performClick()
            pickInDialog(0)
        }
        for ((id, text) in listOf(R.id.txtproductCode to "1002", R.id.txtprice to "550", R.id.txtdiscount to "0")) variant.findViewById<EditText>(id)!!.setText(text)
        addPicture(variant)
        variant.findViewById<View>(R.id.submit)!!.performClick()
        waitFor { variant.isFinishing }
        // The variant's row is the last product_meta row; meta_key_text holds meta_value ids
        // joined by commas.
        val tags = server.backend.store.rows("product_meta").last().string("meta_key_text")!!.split(',')
        assertEquals(listOf("64 GB", "Black", "4 GB"), tags.map { server.backend.store.find("meta_value", "meta_key_value_id", it).single().string("meta_key_value") })
    }

    @Test
    fun aCaseAndCoverPickedAfterASmartPhoneTakesTheAccessoriesType() {
        val add = filledAddScreen()
        server.backend.store.insert("meta_value", "meta_key_value_id", JsonObject().apply {
            addProperty("organisation_id", 5); addProperty("meta_key", "ProductType"); addProperty("meta_key_value", "Case & Cover")
        })
        add.findViewById<View>(R.id.btnSelecttype)!!.performClick()
        pickInDialog(1)
        assertEquals("Case & Cover", add.findViewById<TextView>(R.id.txtselectUser)!!.text.toString())
        // The type id is checked after a second pick, so an id kept from the first pick fails.
        assertEquals(8, add.product_type_id)
    }

    @Test
    fun aProductWithoutANameIsRefused() {
        val add = filledAddScreen()
        add.findViewById<EditText>(R.id.txtPostTitle)!!.setText("")
        add.findViewById<View>(R.id.submit)!!.performClick()
        // Read straight after the click with no wait, so the name check must run before any
        // request.
        assertEquals("Please enter your product name", ShadowToast.getTextOfLatestToast())
        assertTrue(server.backend.store.rows("product").isEmpty())
    }
}
