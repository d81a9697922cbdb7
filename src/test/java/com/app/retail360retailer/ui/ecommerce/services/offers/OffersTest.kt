/*
 * Covers offer creation and editing under Robolectric against BackendRule's store: a
 * single-product offer with notification, view counts and update; offers on a picked variant; a
 * multi-product offer whose two pictures are uploaded to S3; refusal of a short code or a missing
 * product; and an offer made from the variant screen. seed extends seedCatalog with one more
 * product and variant and saves the category locally; two helpers open and fill the single-product
 * dialog, whose category, brand and product pickers then open as later dialogs. Results are
 * checked in the offer, offer_notification and offer_activity tables as well as on screen.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.aws.CognitoStandIn
import com.app.retail360retailer.aws.S3StandIn
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.services.RunningJobScheduler
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.order.choose
import com.app.retail360retailer.ui.ecommerce.products.chooseInLatestDialog
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
import com.app.retail360retailer.ui.ecommerce.products.ProductVariantActivity
import com.app.retail360retailer.ui.ecommerce.products.pickFrom
import com.app.retail360retailer.ui.ecommerce.products.seedCatalog
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A head office makes a single-product offer, notifies customers, views its counts and updates it; variant offers; and a multi-product offer. */
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    @get:Rule val server = BackendRule()

    /** The catalogue of the products tests plus product "Nokia 8" (the categories login keeps locally); returns the product id. */
    private fun seed(): Int {
        // seedCatalog returns the generated ids by name; only category and brand are used here.
        val ids = seedCatalog(server)
        // The category is saved locally with the id the backend gave it, as login would keep it.
        runBlocking { RealmOperations.saveCategoryInDB(listOf(CategoryListResponse.Category(ids["category"]!!, "Phones", "", "", 1, 1))) }
        fun row(json: String) = Gson().fromJson(json, JsonObject::class.java)
        // The new product uses the seeded category and brand in organisation 5.
        val product = server.backend.store.insert("product", "product_id", row("""{"organisation_id":5,"category_id":${ids["category"]},
            "product_brand_id":${ids["brand"]},"product_name":"Nokia 8","product_status":1,"images":[]}""")).get("product_id").asInt
        // Its one variant has in price 500, out price 450 and no pictures, the case
        // aVariantWithoutPicturesGetsItsOffer exercises.
        server.backend.store.insert("product_meta", "product_meta_id",
            row("""{"product_id":$product,"organisation_id":5,"in_price":500,"out_price":450,"images":[]}"""))
        return product
    }

    /** The single-product offer dialog, opened from the list's (+). */
    private fun openSingleOfferDialog(offers: OfferListActivity, code: String): Dialog {
        // The add button first offers a choice of offer kind; entry 0 is the single-product
        // dialog, which is then the latest dialog.
        offers.findViewById<View>(R.id.addProduct)!!.performClick()
        chooseInLatestDialog(0)
        return ShadowDialog.getLatestDialog().also { it.findViewById<EditText>(R.id.etCouponCode)!!.setText(code) }
    }

    /** Picks "Nokia 8" in the offer dialog: its category "Phones", brand and product. */
    private fun pickNokia8(offers: OfferListActivity, dialog: Dialog) {
        dialog.findViewById<View>(R.id.selectProduct)!!.performClick()
        // The category picker is a MaterialDialog; waiting for it keeps the choice from landing in
        // the offer dialog itself.
        waitFor { ShadowDialog.getLatestDialog() is MaterialDialog }
        chooseInLatestDialog(0)
        // The brand and product pickers are found by their tags.
        pickFrom(offers, "brand")
        pickFrom(offers, "product")
    }

    @Test
    fun headOfficeCreatesNotifiesViewsAndUpdatesAnOffer() {
        val productId = seed()
        val controller = Robolectric.buildActivity(OfferListActivity::class.java, openServiceTile(1)).setup()  // "Offers"
        val offers = controller.get()

        val dialog = openSingleOfferDialog(offers, "DIWALI10")
        dialog.findViewById<EditText>(R.id.etPercentageDiscountOf)!!.setText("10")
        pickNokia8(offers, dialog)
        // The date button opens a DatePickerDialog, whose positive button accepts the preselected
        // date.
        dialog.findViewById<View>(R.id.validityDateBtn)!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs pending main-looper work so the date reaches the form before addOffer is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<View>(R.id.addOffer)!!.performClick()

        waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { ShadowToast.getTextOfLatestToast() == "Offer added successfully" }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()  // notify all customers
        waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { ShadowToast.getTextOfLatestToast() == "Notification sent successfully" }
        val offer = server.backend.store.rows("offer").single()
        // get().toString() keeps a string's quotes, hence the trim; product_id is a JSON array
        // with the one product, and product_offer_type is 1 here against 2 in the multi-product
        // test.
        assertEquals(listOf("DIWALI10", "10", "[$productId]", "1"),
            listOf("coupon_code", "discount_percentage", "product_id", "product_offer_type").map { offer.get(it).toString().trim('"') })
        // The notify reply left exactly one offer_notification row, for this offer.
        assertEquals(offer.string("offer_id"), server.backend.store.rows("offer_notification").single().string("offer_id"))

        val list = offers.findViewById<RecyclerView>(R.id.rv_notification)!!
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        listOf("view", "view", "applied").forEach { kind ->  // what customers' apps recorded meanwhile
            server.backend.store.rows("offer_activity").add(JsonObject().apply { add("offer_id", offer.get("offer_id")); addProperty("kind", kind) })
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = Robolectric.buildActivity(ViewOfferActivity::class.java, shadowOf(offers).nextStartedActivity).setup().get()
        // Two view rows and one applied row give a view count of 2 and a used count of 1.
        waitFor { view.findViewById<TextView>(R.id.noOfOfferView)!!.text.toString() == "2" }
        assertEquals("1", view.findViewById<TextView>(R.id.noOfOfferUsed)!!.text.toString())

        view.findViewById<View>(R.id.updateOffer)!!.performClick()
        val update = Robolectric.buildActivity(UpdateOfferActivity::class.java, shadowOf(view).nextStartedActivity).setup().get()
        update.findViewById<EditText>(R.id.etPercentageDiscount)!!.setText("15")
        // Only the discount changes, from 10 to 15.
        update.findViewById<View>(R.id.submit)!!.performClick()
        waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { update.isFinishing }
        assertEquals("Offer Updated", ShadowToast.getTextOfLatestToast())

        controller.pause().stop().restart().resume()  // back on the list, which reloads
        waitFor {
            // The reloaded row's description starts with the new percentage.
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.offerCodeDesc)?.text?.startsWith("Discount 15%") == true
        }
    }

    @Test
    fun aVariantOfferGoesOnThePickedVariant() {
        val productId = seed()
        // A second variant with one picture; the first variant gets the same picture below, so
        // both rows carry one.
        val second = server.backend.store.insert("product_meta", "product_meta_id", JsonObject().apply {
            addProperty("product_id", productId); addProperty("organisation_id", 5); addProperty("in_price", 600); addProperty("out_price", 550)
            add("images", Gson().toJsonTree(listOf("nokia.png")))
        }).string("product_meta_id")
        server.backend.store.rows("product_meta").first().add("images", Gson().toJsonTree(listOf("nokia.png")))
        // Opened directly, without the dashboard tile.
        val offers = Robolectric.buildActivity(OfferListActivity::class.java).setup().get()
        /** A variant offer on the variant at [row], with the discount typed in [field] after the check that a variant is picked. */
        fun variantOffer(code: String, discountType: Int?, field: Int, discount: String, row: Int) {
            val dialog = openSingleOfferDialog(offers, code)
            // varients switches the dialog to variant mode.
            dialog.findViewById<View>(R.id.varients)!!.performClick()
            // A null type leaves the dialog's own default discount choice.
            discountType?.let { dialog.findViewById<View>(it)!!.performClick() }
            dialog.findViewById<EditText>(field)!!.setText(discount)
            // Submitting before a variant is picked must raise the variant toast.
            dialog.findViewById<View>(R.id.addOffer)!!.performClick()
            assertEquals("Select Product Variant", ShadowToast.getTextOfLatestToast())
            pickNokia8(offers, dialog)
            pickFrom(offers, "productvariant", row)
            // The validity date is written into the button text instead of going through the date
            // picker.
            dialog.findViewById<TextView>(R.id.validityDateBtn)!!.text = "2030-12-31"
            dialog.findViewById<View>(R.id.addOffer)!!.performClick()
            waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { ShadowToast.getTextOfLatestToast() == "Offer added successfully" }
            // Clearing the toast keeps the next call's wait from matching this success.
            ShadowToast.reset()
        }
        // A direct discount of 50 on variant row 1, the second variant.
        variantOffer("NOKIA50", R.id.rbDirectDiscount, R.id.etDirectDiscount, "50", 1)
        // product_meta_id is a JSON array holding the second variant's id.
        assertEquals("[$second]", server.backend.store.rows("offer").single().get("product_meta_id").toString())
        val variants = Robolectric.buildActivity(ProductVariantActivity::class.java,
            Intent().putExtra("productId", "$productId").putExtra("productName", "Nokia 8")).setup().get()
        val list = variants.findViewById<RecyclerView>(R.id.rv_notification)!!
        fun discountButton(row: Int) = list.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<TextView>(R.id.generatediscount)?.text?.toString()
        // Row 1 already has an offer, so its button reads Update Discount, while row 0 still reads
        // Set Discount.
        waitFor { discountButton(1) == "Update Discount" }
        assertEquals("Set Discount", discountButton(0))

        // a second offer in the same visit takes its own dialog's choices: the percentage ticked, and a variant to pick again
        variantOffer("NOKIA5", null, R.id.etPercentageDiscountOf, "5", 0)
        val first = server.backend.store.rows("product_meta").first().string("product_meta_id")
        // The newest offer targets the first variant at 5 percent.
        assertEquals(listOf("[$first]", "5"), server.backend.store.rows("offer").last().let { listOf(it.get("product_meta_id").toString(), it.string("discount_percentage")) })
    }

    @Test
    @Config(shadows = [RunningJobScheduler::class])  // the two pictures go to S3 through UploadFileService
    fun headOfficeMakesAMultiProductOfferThroughItsCategoryPicker() {
        // The Cognito and S3 servers start on ports read from system properties, and the finally
        // block stops both even when a step fails.
        val cognito = CognitoStandIn().apply { start(Integer.getInteger("aws.cognito.port")) }
        val s3 = S3StandIn("uploads").apply { start(Integer.getInteger("aws.s3.port")) }
        try {
            val productId = seed()
            // Grants camera and storage before the image buttons are clicked, since each click is
            // expected to start a picker for result.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
            val offers = Robolectric.buildActivity(OfferListActivity::class.java).setup().get()
            offers.findViewById<View>(R.id.addProduct)!!.performClick()
            chooseInLatestDialog(1)  // "Multiple Product"
            val add = Robolectric.buildActivity(AddOfferForMultipleProductActivity::class.java, shadowOf(offers).nextStartedActivity).setup().get()
            listOf(R.id.addImage1, R.id.addLandingImage).forEachIndexed { i, button ->  // the offer's image, then a landing-page image
                add.findViewById<View>(button)!!.performClick()
                // Writes a 64 × 48 RGB JPEG into the cache dir and returns its file Uri as the
                // picker's result.
                val picture = File(add.cacheDir, "offer$i.jpg").apply { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", this) }
                shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
                // Each upload adds one object to the uploads bucket, 1 after the first picture and
                // 2 after the second, and the progress bar hides once it is done.
                waitFor { s3.objects("uploads").size == i + 1 && add.findViewById<View>(R.id.progress_bar)!!.visibility == View.GONE }
            }
            add.findViewById<EditText>(R.id.etCouponCode)!!.setText("PAIR20")
            add.findViewById<EditText>(R.id.etPercentageDiscount)!!.setText("20")
            // add_product opens the category, brand and product choosers in turn.
            add.findViewById<View>(R.id.add_product)!!.performClick()
            choose("Phones")  // the category, as the login cached it
            choose("Nokia")
            choose("Nokia 8", confirm = true)
            add.findViewById<View>(R.id.submit)!!.performClick()

            waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { add.isFinishing }
            assertEquals("Offer Added Successfully", ShadowToast.getTextOfLatestToast())
            val offer = server.backend.store.rows("offer").single()
            // product_offer_type 2 marks the multi-product offer.
            assertEquals(listOf("PAIR20", "20", "[$productId]", "2"),
                listOf("coupon_code", "discount_percentage", "product_id", "product_offer_type").map { offer.get(it).toString().trim('"') })
        } finally {
            cognito.stop(); s3.stop()
        }
    }

    @Test
    fun anOfferWithAShortCodeOrNoProductIsRefused() {
        seed()
        val offers = Robolectric.buildActivity(OfferListActivity::class.java).setup().get()
        // AB has two characters, under the four a coupon code needs.
        val dialog = openSingleOfferDialog(offers, "AB")
        dialog.findViewById<View>(R.id.addOffer)!!.performClick()
        assertEquals("coupon code can't be less than 4", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.etCouponCode)!!.setText("DIWALI10")
        dialog.findViewById<EditText>(R.id.etPercentageDiscountOf)!!.setText("10")
        // With a valid code, a discount and a date in place, the product is the only field left
        // empty.
        dialog.findViewById<TextView>(R.id.validityDateBtn)!!.text = "2030-12-31"
        dialog.findViewById<View>(R.id.addOffer)!!.performClick()
        assertEquals("Select Product", ShadowToast.getTextOfLatestToast())
        // Neither refusal stored an offer.
        assertTrue(server.backend.store.rows("offer").isEmpty())
    }

    @Test
    fun aVariantWithoutPicturesGetsItsOffer() {
        val productId = seed()
        val variants = Robolectric.buildActivity(ProductVariantActivity::class.java,
            Intent().putExtra("productId", "$productId").putExtra("productName", "Nokia 8")).setup().get()
        val list = variants.findViewById<RecyclerView>(R.id.rv_notification)!!
        // The lambda finds the button afresh on each call, since the holder may not exist yet.
        val button = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.generatediscount) }
        waitFor { button()?.text?.toString() == "Set Discount" }
        // The seed's only variant has an empty images list; its Set Discount button opens an offer
        // dialog.
        button()!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etCouponCode)!!.setText("NOKIA10")
        dialog.findViewById<TextView>(R.id.validityDateBtn)!!.text = "2030-12-31"
        dialog.findViewById<EditText>(R.id.etPercentageDiscountOf)!!.setText("10")
        dialog.findViewById<View>(R.id.addOffer)!!.performClick()
        waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { ShadowToast.getTextOfLatestToast() == "Discounts added successfully" }
        // The stored offer carries the 10 percent typed in the dialog.
        assertEquals("10", server.backend.store.rows("offer").single().string("discount_percentage"))
    }
}
