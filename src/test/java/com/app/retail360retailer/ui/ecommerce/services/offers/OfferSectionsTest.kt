/*
 * Holds openServiceTile, which the offers and missed-opportunity tests also use to reach a service
 * screen through the dashboard, and rowOf, then tests offer sections under Robolectric against
 * BackendRule's store. The test seeds the catalogue and one offer, creates a list-view section,
 * shows it on the home page, opens the section, adds the offer through its picker dialog and
 * deletes it again. Each step is checked both on screen and in the offer_section and
 * offer_section_offer tables, so the section row and the join row are told apart from the offer
 * itself.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.products.seedCatalog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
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

/** Clicks free service tile [index] on the dashboard's Services tab; returns the screen it starts. */
internal fun openServiceTile(index: Int): Intent {
    val dashboard = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get()
    // Switching the bottom navigation to the services tab is what fills freeServicesList.
    dashboard.findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!.selectedItemId = R.id.bottom_nav_service
    lateinit var tile: View
    // The holder at [index] exists only once the list is laid out; also saves it into tile in the
    // same step, so tile is set when the wait ends.
    waitFor { dashboard.findViewById<RecyclerView>(R.id.freeServicesList)?.findViewHolderForAdapterPosition(index)?.itemView?.also { tile = it } != null }
    tile.performClick()
    // The caller builds the target screen from this intent.
    return shadowOf(dashboard).nextStartedActivity
}

/** Waits for row [row] of [list] and returns its view. */
private fun rowOf(list: RecyclerView, row: Int = 0): View {
    lateinit var item: View
    // Same pattern as openServiceTile: the row view is saved inside the wait, so it is set once
    // the loop stops.
    waitFor { list.findViewHolderForAdapterPosition(row)?.itemView?.also { item = it } != null }
    return item
}

/** A head office makes an offer section, shows it on the home page, places an existing offer in it and takes it out again. */
@RunWith(RobolectricTestRunner::class)
class OfferSectionsTest {
    @get:Rule val server = BackendRule()

    @Test
    fun headOfficeMakesASectionAndPlacesAnOfferInIt() {
        seedCatalog(server)
        val store = server.backend.store
        fun row(json: String) = Gson().fromJson(json, JsonObject::class.java)
        // One offer in organisation 5, the organisation the catalogue rows here use, with
        // product_offer_type 2 and empty product lists.
        val offer = store.insert("offer", "offer_id", row("""{"organisation_id":5,"coupon_code":"SUMMER5","discount_percentage":5,"discount_value":0,
            "absolute_price":0,"product_offer_type":2,"is_landing_page":1,"is_online":1,"is_offer":1,"is_show":1,"status":1,"offer_type":0,
            "offer_image_type":0,"offer_image":"","language":"","offer_description":"","instruction":"","validity_date":"2026-12-31",
            "last_update_ts":"2026-12-01 10:00:00","product_id":[],"product_meta_id":[],"images":[]}"""))

        val sections = Robolectric.buildActivity(OfferSectionActivity::class.java, openServiceTile(0)).setup().get()  // "Offers Section"
        sections.findViewById<View>(R.id.addProduct)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etSectionName)!!.setText("Festive")
        // The list-view choice is stored as offer_section_type 3, as the check below reads.
        dialog.findViewById<RadioGroup>(R.id.rgSectionType)!!.check(R.id.rdoListView)
        dialog.findViewById<View>(R.id.saveSection)!!.performClick()
        rowOf(sections.findViewById(R.id.rv_notification)!!).findViewById<View>(R.id.sectionHome)!!.performClick()
        // Waits for the home toast, with the toast text and the server console supplied as the
        // wait's message.
        waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { ShadowToast.getTextOfLatestToast() == "Section shown on home" }
        val made = store.rows("offer_section").single()
        // Name, type 3 for list view, home_section 1 after the home click, and status 1.
        assertEquals(listOf("Festive", "3", "1", "1"), listOf("offer_section_name", "offer_section_type", "home_section", "status").map { made.string(it) })
        rowOf(sections.findViewById(R.id.rv_notification)!!).performClick()
        // Tapping the section row starts its offer list, whose title is the section name followed
        // by 's Offers.
        val section = Robolectric.buildActivity(SectionOfferListActivity::class.java, shadowOf(sections).nextStartedActivity).setup().get()
        assertEquals("Festive's Offers", section.findViewById<TextView>(R.id.toolbar_app_icon)!!.text.toString())
        // Before any offer is placed, the list shows its empty message.
        waitFor { section.findViewById<View>(R.id.empty_msg)!!.visibility == View.VISIBLE }

        section.findViewById<View>(R.id.addProduct)!!.performClick()
        // Waits until the latest dialog is the picker that holds brandList.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.brandList) != null }
        rowOf(ShadowDialog.getLatestDialog().findViewById(R.id.brandList)!!).performClick()  // "SUMMER5"
        waitFor { ShadowToast.getTextOfLatestToast() == "Offer Added In the Section" }
        val list = section.findViewById<RecyclerView>(R.id.rv_notification)!!
        assertEquals("SUMMER5", rowOf(list).findViewById<TextView>(R.id.offerCode)!!.text.toString())
        // The join row names the seeded offer's id.
        assertEquals(offer.get("offer_id"), store.rows("offer_section_offer").single().get("offer_id"))

        rowOf(list).findViewById<View>(R.id.delete)!!.performClick()
        waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { ShadowToast.getTextOfLatestToast() == "Offer Deleted" }
        // Deleting removes only the join row.
        assertTrue(store.rows("offer_section_offer").isEmpty())
        assertEquals(1, store.rows("offer").size)  // the offer itself stays
    }
}
