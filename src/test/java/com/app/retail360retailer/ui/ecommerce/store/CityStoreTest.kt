/*
 * Tests the city and store screens of a head office under Robolectric against the fake backend.
 * Each test inserts its own organisation row and logs in with the generated id. The first test
 * adds a city through the dialog, answers the picker with a temp file and compares the bytes
 * served by the stored image URL with that file. The second cancels an edit of an existing city,
 * then adds a city without an image and expects a refusal. The third adds a store from a city row
 * through the StoreBottomDialogFragment sheet and edits its address from BusinessSettingsActivity.
 * storeSheet shares the step of filling and saving the sheet.
 */
package com.app.retail360retailer.ui.ecommerce.store

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.ui.ecommerce.BusinessSettingsActivity
import com.app.retail360retailer.utils.SessionManager
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
import java.net.URL

/** A head office adds a city with its picture (its own, not one an edit left), and a store in a city, which it then edits in the business settings. */
@RunWith(RobolectricTestRunner::class)
class CityStoreTest {
    @get:Rule val server = BackendRule()
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun headOfficeAddsACityWithItsPicture() {
        // An empty organisation row; the store generates its organisation_id, which is then used
        // for the login and the lookups.
        val org = server.backend.store.insert("organisation", "organisation_id", JsonObject())
        val context = RuntimeEnvironment.getApplication()
        logIn(org.string("organisation_id")!!, true)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        // The exact bytes are compared later with what the stored image URL serves.
        val picture = folder.newFile("pune.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)) }

        val cities = Robolectric.buildActivity(CityStoreActivity::class.java).setup().get()
        cities.findViewById<TextView>(R.id.addcity)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Tapping the image opens a content picker, which is checked below to use
        // ACTION_GET_CONTENT.
        dialog.findViewById<android.view.View>(R.id.imv_brand)!!.performClick()
        val pick = shadowOf(cities).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(cities).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // selectimage is filled once the picked file has been handled, so adding before that would
        // go without an image.
        waitFor { cities.selectimage.isNotEmpty() }

        dialog.findViewById<EditText>(R.id.etBrandName)!!.setText("Pune")
        dialog.findViewById<android.view.View>(R.id.add)!!.performClick()

        val list = cities.findViewById<RecyclerView>(R.id.rv_notification)!!
        // The list refreshes once the city is saved.
        waitFor { list.adapter!!.itemCount == 1 }
        val city = server.backend.store.find("city", "organisation_id", org.string("organisation_id")!!).single()
        assertEquals("Pune", city.string("city"))
        // The stored image URL serves exactly the picked bytes, so the upload kept the file as it
        // was.
        assertArrayEquals(picture.readBytes(), URL(city.string("image")).readBytes())
    }

    @Test
    fun aNewCityAfterAnEditAsksForItsOwnPicture() {
        val org = server.backend.store.insert("organisation", "organisation_id", JsonObject())
        // City rows are keyed by retailer_store_id, the key the store generates here.
        server.backend.store.insert("city", "retailer_store_id", JsonObject().apply {
            addProperty("organisation_id", org.string("organisation_id")); addProperty("city", "Pune")
            addProperty("image", "http://img.example/pune.png"); addProperty("is_retailer_store", 1)
        })
        logIn(org.string("organisation_id")!!, true)
        val cities = Robolectric.buildActivity(CityStoreActivity::class.java).setup().get()
        val list = cities.findViewById<RecyclerView>(R.id.rv_notification)!!
        waitFor { list.childCount == 1 }
        list.getChildAt(0).findViewById<android.view.View>(R.id.edit)!!.performClick()
        // Cancels an edit that had opened on the existing city, which sets up the case that the
        // add below must not reuse.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.cancel)!!.performClick()

        cities.findViewById<TextView>(R.id.addcity)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etBrandName)!!.setText("Mumbai")
        dialog.findViewById<android.view.View>(R.id.add)!!.performClick()
        // With no image chosen for the new city, the add is refused with a toast and no row is
        // written.
        assertEquals("Please select any city Image", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.backend.store.find("city", "organisation_id", org.string("organisation_id")!!).size)
    }

    @Test
    fun headOfficeAddsAStoreInACityAndEditsIt() {
        val org = server.backend.store.insert("organisation", "organisation_id", JsonObject())
        server.backend.store.insert("city", "retailer_store_id", JsonObject().apply {
            addProperty("organisation_id", org.string("organisation_id")); addProperty("city", "Pune"); addProperty("is_retailer_store", 1)
        })
        logIn(org.string("organisation_id")!!, true)
        // Stores the retail-store flag in the session preferences before the city screen is built.
        RuntimeEnvironment.getApplication().putPrefs(SessionManager.PREFERENCE, SessionManager.PREF_KEY_IS_RETAIL_STORE, "1")

        val cities = Robolectric.buildActivity(CityStoreActivity::class.java).setup().get()
        val list = cities.findViewById<RecyclerView>(R.id.rv_notification)!!
        waitFor { list.childCount == 1 }
        // Tapping a city row opens the store sheet for that city.
        list.getChildAt(0).performClick()
        storeSheet(cities) { sheet ->
            sheet.findViewById<EditText>(R.id.txtStorename).setText("Corner Mobiles")
            sheet.findViewById<EditText>(R.id.txtPhoneNo).setText("9000000002")
            sheet.findViewById<EditText>(R.id.txtAddress).setText("MG Road 1")
        }
        // The city screen finishes after the store is saved, and that marks the save as done.
        waitFor { cities.isFinishing }
        val added = server.backend.store.find("store", "organisation_id", org.string("organisation_id")!!).single()
        // The new store takes the city of the row that was tapped.
        assertEquals("Pune", added.string("city"))

        val settings = Robolectric.buildActivity(BusinessSettingsActivity::class.java).setup().get()
        val stores = settings.findViewById<RecyclerView>(R.id.rvstores)!!
        waitFor { stores.childCount == 1 }
        assertEquals("Pune", stores.getChildAt(0).findViewById<TextView>(R.id.city).text.toString())
        stores.getChildAt(0).findViewById<android.view.View>(R.id.editt).performClick()
        storeSheet(settings) { it.findViewById<EditText>(R.id.txtAddress).setText("FC Road 7") }
        // Waits on the stored row that was read earlier, since the edit is saved asynchronously.
        waitFor { added.string("address") == "FC Road 7" }
        // The edit keeps the name from the first save.
        assertEquals("Corner Mobiles", added.string("store_name"))
    }

    /** Fills the open store sheet of [activity] and saves it. */
    private fun storeSheet(activity: FragmentActivity, fill: (android.view.View) -> Unit) {
        // Idles the main looper so the sheet's fragment transaction is committed before it is
        // looked up by the simple name of its class.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = (activity.supportFragmentManager.findFragmentByTag(StoreBottomDialogFragment::class.java.simpleName) as DialogFragment).requireView()
        fill(sheet)
        sheet.findViewById<android.view.View>(R.id.btnSave).performClick()
    }
}
