/*
 * Drives store creation under Robolectric against the backend held by BackendRule, then checks
 * both the stored organisation row and the session preferences. headOffice seeds the organisation
 * and writes its id into the session, so each test calls it before building CreateStoreActivity.
 * The main test chains three activities by handing each started Intent to the next buildActivity
 * call: the creation screen, the city picker, then the creation screen again carrying the picked
 * city. The position comes from the shadowed LocationManager, and the place comes from the
 * HostGeocoder shadow registered on the class, whose shared address list the test fills before the
 * picker asks for it.
 */
package com.app.retail360retailer.ui.ecommerce.store

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.EditText
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.utils.SessionManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** A head office with no cities yet names its first store, finds its city by its location, and is congratulated. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CreateStoreTest.HostGeocoder::class])
class CreateStoreTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own rule; rows are inserted and
     * read back through server.backend.store.
     */
    @get:Rule val server = BackendRule()

    /**
     * Inserts an organisation with an empty name and is_retail_store 0, which is a head office
     * with no store yet, and keys it by "organisation_id". The assertions after saving read this
     * same returned object, so they expect it to show the app's later writes.
     */
    private fun headOffice(): JsonObject {
        val org = server.backend.store.insert("organisation", "organisation_id", JsonObject().apply {
            addProperty("phoneno", "9000000001"); addProperty("organization_name", ""); addProperty("is_retail_store", 0)
        })
        // The id goes into the "prefs:session" file under SessionManager's organisation key, which
        // lets the screens act for this organisation; the !! expects insert to have filled the id.
        RuntimeEnvironment.getApplication().putPrefs("prefs:session", SessionManager.PREF_KEY_ORGANIZATIONID, org.string("organisation_id")!!)
        return org
    }

    @Test
    fun headOfficeCreatesItsFirstStoreInTheCityItIsIn() {
        val org = headOffice()
        val context = RuntimeEnvironment.getApplication()
        // Location and the GPS provider are switched on and both location permissions granted
        // before any screen opens; simulateLocation later delivers the fix through this same
        // shadow.
        val locations = shadowOf(context.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // This one entry is what every Geocoder returns; its address line and locality are the
        // values expected later in txtAddress and in the "city" extra.
        HostGeocoder.addresses = listOf(Address(Locale.getDefault()).apply {
            setAddressLine(0, "MG Road 1, Pune 411001"); locality = "Pune"; latitude = 18.52; longitude = 73.85
        })
        // setup() takes the activity through create, start and resume before the test touches its
        // views.
        val create = Robolectric.buildActivity(CreateStoreActivity::class.java).setup().get()
        create.findViewById<EditText>(R.id.txtStorename)!!.setText("Corner Mobiles")
        // The click starts the picker; nextStartedActivity below both returns that intent and
        // removes it from the queue.
        create.findViewById<android.view.View>(R.id.txtCity)!!.performClick()

        // no cities yet: "use my location" finds the city the shop is in
        val pick = Robolectric.buildActivity(StoreCitySelectionActivity::class.java, shadowOf(create).nextStartedActivity).setup().get()
        pick.findViewById<android.view.View>(R.id.location)!!.performClick()
        // Runs the work queued by the click before the fix is delivered.
        shadowOf(Looper.getMainLooper()).idle()
        // The coordinates match the geocoder entry.
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 18.52; longitude = 73.85; time = System.currentTimeMillis() })
        // peekNextStartedActivity leaves the intent queued so the next line can still take it.
        waitFor { shadowOf(pick).peekNextStartedActivity() != null }

        val withCity = shadowOf(pick).nextStartedActivity
        assertEquals("Pune", withCity.getStringExtra("city"))
        // A second CreateStoreActivity is built from the picker's intent, and the test expects the
        // name typed into the first one to appear in it.
        val save = Robolectric.buildActivity(CreateStoreActivity::class.java, withCity).setup().get()
        assertEquals("Corner Mobiles", save.findViewById<EditText>(R.id.txtStorename)!!.text.toString())
        assertEquals("MG Road 1, Pune 411001", save.findViewById<EditText>(R.id.txtAddress)!!.text.toString())
        save.findViewById<android.view.View>(R.id.btnSave)!!.performClick()

        waitFor { shadowOf(save).peekNextStartedActivity() != null }
        assertEquals(CongratulationStoreActivity::class.java.name, shadowOf(save).nextStartedActivity.component!!.className)
        assertEquals("Corner Mobiles", org.string("organization_name"))
        assertEquals("Pune", org.string("city"))
        // The backend row holds the latitude as text, so it is compared with "18.52".
        assertEquals("18.52", org.string("latitude"))
        assertEquals("1", org.string("is_retail_store"))
        // The retail-store flag is read straight from SharedPreferences by its raw key rather than
        // through SessionManager.
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("prefs:session", 0).getString("prefIs_retail_store", null))
    }

    /**
     * The picker is never opened here, so there is no city. The save click must show the toast and
     * start nothing, and assertNull checks the empty queue.
     */
    @Test
    fun savingWithoutACityFromThePickerIsRefused() {
        headOffice()
        val create = Robolectric.buildActivity(CreateStoreActivity::class.java).setup().get()
        create.findViewById<EditText>(R.id.txtStorename)!!.setText("Corner Mobiles")
        create.findViewById<android.view.View>(R.id.btnSave)!!.performClick()
        assertEquals("Please choose your city", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(create).nextStartedActivity)
    }

    /** The host's geocoder: every Geocoder the app makes knows the places the test names (Robolectric's keeps them per instance). */
    @Implements(Geocoder::class)
    class HostGeocoder {
        /**
         * The list lives in the companion, so every shadowed Geocoder instance returns the same
         * entries; it starts empty.
         */
        companion object {
            var addresses: List<Address> = emptyList()
        }

        /**
         * take(maxResults) returns at most the requested count, so one stored address with
         * maxResults 5 gives that one address, and the empty default gives an empty list.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = addresses.take(maxResults)
    }
}
