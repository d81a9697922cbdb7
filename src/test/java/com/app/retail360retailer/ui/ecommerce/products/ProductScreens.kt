// The products tests' shared steps: the catalogue they start from, the Products tab, and picks in its dialogs.
package com.app.retail360retailer.ui.ecommerce.products

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A head office of organisation 5 with category "Phones", its brand "Nokia", a storage tag and a store; returns their ids. */
internal fun seedCatalog(server: BackendRule): Map<String, Int> {
    val store = server.backend.store
    // Numbers stay JSON numbers and every other value is stored as its string; the helper returns
    // the id column of the object insert returns, read as an Int.
    fun add(table: String, id: String, vararg fields: Pair<String, Any>) = store.insert(table, id, JsonObject().apply {
        fields.forEach { (k, v) -> if (v is Number) addProperty(k, v) else addProperty(k, v.toString()) }
    }).get(id).asInt
    // The category goes in first because the brand row refers to its id.
    val category = add("category", "category_id", "organisation_id" to 5, "category_name" to "Phones", "category_image" to "", "status" to 1)
    val ids = mapOf("category" to category,
        "brand" to add("brand", "brand_id", "organisation_id" to 5, "category_id" to category, "meta_key_value" to "Nokia", "image" to ""),
        "storage" to add("meta_value", "meta_key_value_id", "organisation_id" to 1, "meta_key" to "Storage", "meta_key_value" to "128 GB",
            "image" to "", "last_update_ts" to "2024-01-05 10:00:00"),
        "store" to add("store", "retailer_store_store_id", "organisation_id" to 5, "retailer_store_id" to 1, "store_name" to "Corner Mobiles",
            "city" to "Pune", "address" to "MG Road 1"))
    // Logging in comes after seeding, with "5" and true, so every activity a test builds
    // afterwards starts from this session.
    logIn("5", true)
    return ids
}

/** The dashboard with its Products tab open. */
internal fun openProductsTab(): EcomDashBoardActivity {
    // setup takes the activity through create, start and resume, so its views exist before the tab
    // switch.
    val dashboard = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get()
    dashboard.findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!.selectedItemId = R.id.bottom_nav_product
    // Idling the main looper runs the work queued by the tab switch, so the Products tab's views
    // exist when this returns.
    shadowOf(Looper.getMainLooper()).idle()
    return dashboard
}

/** Clicks row [row] of a MaterialDialog's list. */
internal fun chooseInLatestDialog(row: Int): MaterialDialog {
    val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
    // lateinit, because the item is assigned only inside the wait condition.
    lateinit var item: View
    // findViewHolderForAdapterPosition returns null until that row is laid out, so the wait
    // repeats until the row exists and keeps its view.
    waitFor { dialog.getRecyclerView().findViewHolderForAdapterPosition(row)?.itemView?.also { item = it } != null }
    item.performClick()
    return dialog
}

/** Waits for the dialog fragment [tag] to list [row] and clicks it. */
internal fun pickFrom(activity: AppCompatActivity, tag: String, row: Int = 0): View = rowOf(activity, tag, row).also { it.performClick() }

/** Waits for the dialog fragment [tag] to list [row] and returns it. */
internal fun rowOf(activity: AppCompatActivity, tag: String, row: Int = 0): View {
    lateinit var list: RecyclerView
    // The message lambda names the tag when the wait gives up. The condition stays false while the
    // fragment is not yet added, has no view, or shows too few children; row 1, for example, needs
    // childCount of at least 2.
    waitFor({ "nothing to pick in $tag" }) {
        (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.view
            ?.findViewById<RecyclerView>(R.id.brandList)?.also { list = it }?.let { it.childCount > row } == true
    }
    // row is an index among the list's laid-out children.
    return list.getChildAt(row)
}
