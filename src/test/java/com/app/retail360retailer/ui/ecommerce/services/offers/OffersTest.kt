package com.app.retail360retailer.ui.ecommerce.services.offers

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.products.chooseInLatestDialog
import com.app.retail360retailer.ui.ecommerce.products.data.CategoryListResponse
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J21: a head office makes a single-product offer, notifies customers, views its counts and updates it. */
@RunWith(RobolectricTestRunner::class)
class OffersTest {
    @get:Rule val server = BackendRule()

    /** The catalogue of the products tests plus product "Nokia 8" (the categories login keeps locally); returns the product id. */
    private fun seed(): Int {
        val ids = seedCatalog(server)
        runBlocking { RealmOperations.saveCategoryInDB(listOf(CategoryListResponse.Category(ids["category"]!!, "Phones", "", "", 1, 1))) }
        fun row(json: String) = Gson().fromJson(json, JsonObject::class.java)
        val product = server.backend.store.insert("product", "product_id", row("""{"organisation_id":5,"category_id":${ids["category"]},
            "product_brand_id":${ids["brand"]},"product_name":"Nokia 8","product_status":1,"images":[]}""")).get("product_id").asInt
        server.backend.store.insert("product_meta", "product_meta_id",
            row("""{"product_id":$product,"organisation_id":5,"in_price":500,"out_price":450,"images":[]}"""))
        return product
    }

    /** The single-product offer dialog, opened from the list's (+). */
    private fun openSingleOfferDialog(offers: OfferListActivity, code: String): Dialog {
        offers.findViewById<View>(R.id.addProduct)!!.performClick()
        chooseInLatestDialog(0)
        return ShadowDialog.getLatestDialog().also { it.findViewById<EditText>(R.id.etCouponCode)!!.setText(code) }
    }

    @Test
    fun headOfficeCreatesNotifiesViewsAndUpdatesAnOffer() {
        val productId = seed()
        val controller = Robolectric.buildActivity(OfferListActivity::class.java, openServiceTile(1)).setup()  // "Offers"
        val offers = controller.get()

        val dialog = openSingleOfferDialog(offers, "DIWALI10")
        dialog.findViewById<EditText>(R.id.etPercentageDiscountOf)!!.setText("10")
        dialog.findViewById<View>(R.id.selectProduct)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog() is MaterialDialog }
        chooseInLatestDialog(0)  // category "Phones"
        pickFrom(offers, "brand")
        pickFrom(offers, "product")
        dialog.findViewById<View>(R.id.validityDateBtn)!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<View>(R.id.addOffer)!!.performClick()

        waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { ShadowToast.getTextOfLatestToast() == "Offer added successfully" }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()  // notify all customers
        waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { ShadowToast.getTextOfLatestToast() == "Notification sent successfully" }
        val offer = server.backend.store.rows("offer").single()
        assertEquals(listOf("DIWALI10", "10", "[$productId]", "1"),
            listOf("coupon_code", "discount_percentage", "product_id", "product_offer_type").map { offer.get(it).toString().trim('"') })
        assertEquals(offer.string("offer_id"), server.backend.store.rows("offer_notification").single().string("offer_id"))

        val list = offers.findViewById<RecyclerView>(R.id.rv_notification)!!
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        listOf("view", "view", "applied").forEach { kind ->  // what customers' apps recorded meanwhile
            server.backend.store.rows("offer_activity").add(JsonObject().apply { add("offer_id", offer.get("offer_id")); addProperty("kind", kind) })
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = Robolectric.buildActivity(ViewOfferActivity::class.java, shadowOf(offers).nextStartedActivity).setup().get()
        waitFor { view.findViewById<TextView>(R.id.noOfOfferView)!!.text.toString() == "2" }
        assertEquals("1", view.findViewById<TextView>(R.id.noOfOfferUsed)!!.text.toString())

        view.findViewById<View>(R.id.updateOffer)!!.performClick()
        val update = Robolectric.buildActivity(UpdateOfferActivity::class.java, shadowOf(view).nextStartedActivity).setup().get()
        update.findViewById<EditText>(R.id.etPercentageDiscount)!!.setText("15")
        update.findViewById<View>(R.id.submit)!!.performClick()
        waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { update.isFinishing }
        assertEquals("Offer Updated", ShadowToast.getTextOfLatestToast())

        controller.pause().stop().restart().resume()  // back on the list, which reloads
        waitFor {
            list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.offerCodeDesc)?.text?.startsWith("Discount 15%") == true
        }
    }

    @Test
    fun aCouponCodeShorterThanFourIsRefused() {
        seed()
        val offers = Robolectric.buildActivity(OfferListActivity::class.java).setup().get()
        val dialog = openSingleOfferDialog(offers, "AB")
        dialog.findViewById<View>(R.id.addOffer)!!.performClick()
        assertEquals("coupon code can't be less than 4", ShadowToast.getTextOfLatestToast())
        assertTrue(server.backend.store.rows("offer").isEmpty())
    }
}
