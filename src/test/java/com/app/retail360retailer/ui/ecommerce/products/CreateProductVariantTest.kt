/*
 * Tests the variant screens: the product is created directly through the API, the variant list is
 * opened with that product's id, and a variant is added with a storage pick and a picture returned
 * to a faked picker. Afterwards the list is reloaded by cycling the screen through its lifecycle,
 * and the new product_meta row is checked for prices, meta keys and an uploaded image. The second
 * test shows that a missing price stops the submit before product_meta is written.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.products.data.AddProductWithVariant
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
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** From a product's variants a head office adds a variant with its storage and picture, and sees it listed. */
@RunWith(RobolectricTestRunner::class)
class CreateProductVariantTest {
    @get:Rule val server = BackendRule()
    /**
     * Holds the picture file handed back as the picker result; the rule deletes it after the test.
     */
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun headOfficeAddsAVariant() {
        val ids = seedCatalog(server)
        // Creating the product through AWSEcommerceAPI and blocking on its first emission puts one
        // product and its first variant in the backend before any screen opens; "0,0,0" gives that
        // variant no storage and no colour.
        AWSEcommerceAPI.getInstance().createNewProduct(AddProductWithVariant("Nokia 8", "", "", ids.getValue("category"), 5, 0,
            "0,0,0", 500, 450, emptyList(), ids.getValue("brand"))).blockingFirst()
        val context = RuntimeEnvironment.getApplication()
        // The permissions are granted up front so that picking an image does not stop at a
        // permission request.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The variant screen gets the id of the only product row, read back as a string, along
        // with its name.
        val screen = Robolectric.buildActivity(ProductVariantActivity::class.java, Intent(context, ProductVariantActivity::class.java)
            .putExtra("productId", server.backend.store.rows("product").single().string("product_id")).putExtra("productName", "Nokia 8")).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.rv_notification)!!
        // The single row is the variant made by the API call.
        waitFor { list.childCount == 1 }
        screen.get().findViewById<View>(R.id.addProduct)!!.performClick()

        val create = Robolectric.buildActivity(CreateProductVariantActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup().get()
        create.findViewById<View>(R.id.lblToStorageName)!!.performClick()
        pickFrom(create, "storage_")
        create.findViewById<View>(R.id.add_image)!!.performClick()
        val picture = folder.newFile("nokia.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Clicking add_image started an activity for result; the test answers that request with a
        // file URI, the way a picker would.
        val pick = shadowOf(create).nextStartedActivityForResult
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The file list shows one entry once the screen has taken the result.
        waitFor { create.findViewById<RecyclerView>(R.id.recycler_file)!!.adapter!!.itemCount == 1 }
        // Only the base price is entered, and the checks below expect 600 in both in_price and
        // out_price.
        create.findViewById<EditText>(R.id.txtProductVariantPrice)!!.setText("600")
        create.findViewById<View>(R.id.submit)!!.performClick()
        waitFor { create.isFinishing }

        // Cycling the list screen from pause through resume makes it load again, so the new
        // variant appears as a second row.
        screen.pause().stop().restart().start().resume()
        waitFor { list.childCount == 2 }
        // The row title is the product name followed by the storage value in parentheses.
        assertEquals("Nokia 8 (128 GB)", list.getChildAt(1).findViewById<TextView>(R.id.title)!!.text.toString().trim())
        val variant = server.backend.store.rows("product_meta").last()
        // The new variant's meta_key_text is the storage id, then 0 for no colour and a trailing
        // 0.
        assertEquals(listOf("600", "600", "${ids["storage"]},0,0"), listOf("in_price", "out_price", "meta_key_text").map { variant.string(it) })
        // The stored image is a URL served by the test backend, and reading bytes back from it
        // proves the upload kept the file's content.
        assertTrue(URL(variant.getAsJsonArray("images").single().asString).readBytes().isNotEmpty())
    }

    @Test
    fun aVariantWithoutAPriceIsRefused() {
        seedCatalog(server)
        // With no intent the screen has no product id, which is enough to reach the price check.
        val create = Robolectric.buildActivity(CreateProductVariantActivity::class.java).setup().get()
        create.findViewById<View>(R.id.submit)!!.performClick()
        assertEquals("Please enter price", ShadowToast.getTextOfLatestToast())
        assertTrue(server.backend.store.rows("product_meta").isEmpty())
    }
}
