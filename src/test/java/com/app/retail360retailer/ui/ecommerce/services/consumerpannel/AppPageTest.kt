/*
 * Runs the consumer app home page editor against an in-memory backend. It seeds an offer section,
 * a product and a catalogue, then walks from the ecommerce dashboard to the page list and adds one
 * section of each kind through their pick dialogs. It then reorders and deletes sections by
 * calling the list's touch helper callback directly. Each step is checked twice: on screen, by
 * toasts and list child counts, and in the backend's consumer_configuration rows. The steps must
 * run in this order, because later ones reuse the activity recreated mid-dialog and the row
 * positions left by the reorder.
 */
package com.app.retail360retailer.ui.ecommerce.services.consumerpannel

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.dialog.OffersSectionDialogFragment
import com.app.retail360retailer.ui.ecommerce.order.choose
import com.app.retail360retailer.ui.ecommerce.order.confirm
import com.app.retail360retailer.ui.ecommerce.order.dialogView
import com.app.retail360retailer.ui.ecommerce.order.pick
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A store puts an offer section and a catalogue on its consumer app's home page, swaps them and deletes one. */
@RunWith(RobolectricTestRunner::class)
class AppPageTest {
    /**
     * Supplies the fake backend whose store the test both seeds and reads back, and whose console
     * is printed when a wait fails.
     */
    @get:Rule val server = BackendRule()

    @Test
    fun aStoreAddsReordersAndDeletesHomePageSections() {
        // The returned organisation id goes into every seeded row, so the screens of this
        // logged-in store find them.
        val org = CustomerSteps.login(server, headOffice = false)
        val store = server.backend.store
        // Inserts the parsed JSON into the table; the returned row carries the key the store
        // generated under the given field, and that key is read back as an Int.
        fun row(table: String, id: String, json: String) = store.insert(table, id, Gson().fromJson(json, JsonObject::class.java)).get(id).asInt
        // The single offer section is what the offers dialog shows at position 0, picked after the
        // screen turns.
        row("offer_section", "section_id", """{"organisation_id":$org,"offer_section_name":"Festive","offer_section_type":3,"category_id":0,
            "home_section":0,"language":"","last_update_ts":"2026-12-01 10:00:00","status":1,"sequence":1,"is_show":1,"is_valid_offer":1}""")
        // The product is tied to the catalogue only by the catalog_product row below, which is
        // appended to the rows list directly rather than inserted, so it gets no generated key.
        val product = row("product", "product_id", """{"organisation_id":$org,"product_name":"Acme One","images":["http://127.0.0.1/acme.png"]}""")
        val catalog = row("catalog", "catalog_id", """{"organisation_id":$org,"catalog_name":"Summer","catalog_status":1,"sequence":1,"status":1}""")
        store.rows("catalog_product").add(Gson().fromJson("""{"catalog_id":$catalog,"product_id":$product}""", JsonObject::class.java))
        val context = RuntimeEnvironment.getApplication()
        assertNotNull(context.packageManager.resolveActivity(Intent(context, AppDesignActivity::class.java), 0))  // started by Android alone

        // setup() drives the dashboard through create, start and resume, so its views exist before
        // the tab is switched.
        val dashboard = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get()
        dashboard.findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!.selectedItemId = R.id.bottom_nav_service
        waitFor { dashboard.findViewById<View>(R.id.consumer) != null }
        dashboard.findViewById<View>(R.id.consumer)!!.performClick()
        // The intent the click fired is replayed into a fresh controller, so the list screen gets
        // the same extras it would get on a device.
        val controller = Robolectric.buildActivity(AppPageListActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup()
        // ll_home_action turning visible is the sign that the page list has finished loading and
        // the add buttons can be used.
        waitFor { controller.get().findViewById<View>(R.id.ll_home_action)!!.visibility == View.VISIBLE }
        controller.get().findViewById<View>(R.id.offer)!!.performClick()
        // The returned view is unused; the call only makes sure the offer sections dialog is open
        // before the recreate below.
        controller.get().dialogView("offersec")
        // The screen turns while the offer sections are shown: the dialog brought back still takes the pick
        val page = controller.recreate().get()
        // Kept so that, after the adds reload the page, the old fragments can be checked for
        // lingering LiveData observers.
        val firstPages = page.supportFragmentManager.fragments.filterIsInstance<AppPageFragment>()
        // The restored dialog is looked up by type in the new activity's fragment manager, because
        // the old activity and its fragments are gone.
        val sectionList = page.supportFragmentManager.fragments.first { it is OffersSectionDialogFragment }.requireView().findViewById<RecyclerView>(R.id.brandList)
        waitFor { sectionList.findViewHolderForAdapterPosition(0) != null }
        sectionList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        choose("Grid", confirm = true)
        // The first lambda builds the failure message, adding the server console so a failed add
        // shows what the backend received.
        waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { ShadowToast.getTextOfLatestToast() == "Successfully Added" }
        // Cleared so the next wait cannot be satisfied by the toast left over from the first add.
        ShadowToast.reset()
        page.findViewById<View>(R.id.addCatalog2)!!.performClick()
        page.pick("catalogue", R.id.brandList)
        choose("Grid", confirm = true)
        // A child count of two means both the offer section and the catalogue are drawn, not just
        // stored.
        waitFor { ShadowToast.getTextOfLatestToast() == "Successfully Added" && page.findViewById<RecyclerView>(R.id.homeViewList)?.childCount == 2 }
        // The pages that the reloads replaced are no longer observed
        assertTrue(firstPages.isNotEmpty() && firstPages.none { it.mViewModel.deleteconsumerAppResponse.hasObservers() || it.mViewModel.updateconsumerAppResponse.hasObservers() })
        // Reads the stored sections in sequence order as configuration types; after the two adds
        // the offer section gives 1 and the catalogue gives 2.
        fun sections() = store.rows("consumer_configuration").sortedBy { it.get("sequence").asInt }.map { it.get("configuration_type").asInt }
        assertEquals(listOf(1, 2), sections())

        val list = page.findViewById<RecyclerView>(R.id.homeViewList)!!
        // The list's drag and swipe handler, as a drag or swipe reaches it.
        val gestures = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get(list.getItemDecorationAt(0)) as ItemTouchHelper.Callback
        // Moving row 0 onto row 1 must swap the stored sequences, which turns the types read in
        // sequence order from [1, 2] into [2, 1].
        gestures.onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(1)!!)
        waitFor { ShadowToast.getTextOfLatestToast() == "Successfully Updated" }
        assertEquals(listOf(2, 1), sections())

        // A swipe left by Back, or made offline, puts its row back in place and deletes nothing
        val redrawn = ArrayList<Int>()
        // Each onItemRangeChanged records its start position; a swiped row that is redrawn in
        // place shows up here, while a removal would not.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { redrawn.add(positionStart) }
        })
        // The left swipe on row 0 asks for confirmation; cancelling the dialog stands in for Back
        // and should only redraw row 0.
        gestures.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        (ShadowDialog.getLatestDialog() as MaterialDialog).cancel()
        waitFor { redrawn == listOf(0) }
        // The current network info is saved so it can be restored right after the offline swipe.
        val network = context.getSystemService(ConnectivityManager::class.java)
        val online = network.activeNetworkInfo
        // With no active network, the app sees itself as offline.
        shadowOf(network).setActiveNetworkInfo(null)
        gestures.onSwiped(list.findViewHolderForAdapterPosition(1)!!, ItemTouchHelper.LEFT)
        shadowOf(network).setActiveNetworkInfo(online)
        // No wait comes before this check, so the offline redraw of row 1 must happen inside
        // onSwiped itself.
        assertEquals(listOf(0, 1), redrawn)
        assertEquals(listOf(2, 1), sections())

        // Row 0 now holds the catalogue (type 2) after the swap, so confirming its deletion leaves
        // only type 1 in the store.
        gestures.onSwiped(list.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
        confirm()
        waitFor { ShadowToast.getTextOfLatestToast() == "Successfully Deleted" }
        assertEquals(listOf(1), sections())
        // The adapter must drop the row too, not merely redraw it.
        assertEquals(1, list.adapter!!.itemCount)
    }
}
