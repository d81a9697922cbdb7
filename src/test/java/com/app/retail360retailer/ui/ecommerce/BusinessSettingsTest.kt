/*
 * Drives the business settings screen under Robolectric against the backend that BackendRule
 * provides. The shop helper stores one organisation row and one linked store row. It then writes
 * the organisation id and the head-office flag into the "prefs:session" preferences, which has to
 * happen before the activity is built so that setup reads them. The first test checks the loaded
 * name and the store count, renames through the dialog, and reads the change back from the row
 * object the helper returned. The second test shows that a session whose flag is "0" gets no
 * rename dialog.
 */
package com.app.retail360retailer.ui.ecommerce

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowDialog

/** The business settings show the stored profile and its stores; a head office renames the business. */
@RunWith(RobolectricTestRunner::class)
class BusinessSettingsTest {
    @get:Rule val server = BackendRule()

    /**
     * headOffice is stored as a string flag: the tests pass "1" for a head office and "0"
     * otherwise. The organisation row is returned so that a test can inspect what the rename
     * wrote.
     */
    private fun shop(headOffice: String): JsonObject {
        val org = server.backend.store.insert("organisation", "organisation_id", JsonObject().apply {
            addProperty("organization_name", "Corner Mobiles"); addProperty("email", "shop@mail.example")
            addProperty("area", "MG Road"); addProperty("city", "Pune"); addProperty("pincode", 411001); addProperty("logo", "")
            for (setting in listOf("ask_for_phone_no", "allow_order_in_whats_app", "otp_sent", "is_mandatory")) addProperty(setting, 0)
        })
        server.backend.store.insert("store", "retailer_store_store_id", JsonObject().apply {
            addProperty("organisation_id", org.string("organisation_id")); addProperty("store_name", "Corner Mobiles"); addProperty("city", "Pune")
            addProperty("phoneno", "9000000001"); addProperty("address", "MG Road 1")
        })
        val context = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the insert came back without an organisation_id.
        context.putPrefs("prefs:session", SessionManager.PREF_KEY_ORGANIZATIONID, org.string("organisation_id")!!)
        context.putPrefs("prefs:session", SessionManager.PREF_KEY_IS_HEAD_OFFICE_LOGIN, headOffice)
        return org
    }

    @Test
    fun headOfficeRenamesTheBusiness() {
        val org = shop(headOffice = "1")
        val settings = Robolectric.buildActivity(BusinessSettingsActivity::class.java).setup().get()
        val name = settings.findViewById<TextView>(R.id.businessName)!!
        // waitFor polls because the name is filled in after setup returns, so reading it straight
        // away could see a stale or empty view.
        waitFor { name.text.toString() == "Corner Mobiles" }
        assertEquals(1, settings.findViewById<RecyclerView>(R.id.rvstores)!!.adapter!!.itemCount)

        settings.findViewById<android.view.View>(R.id.ll_businessname)!!.performClick()
        // getLatestDialog returns the dialog the click opened, or null when none was opened, which
        // the head-office check in the second test relies on.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialog_input)!!.setText("Corner Mobiles Pune")
        dialog.findViewById<android.view.View>(R.id.dialog_ok)!!.performClick()

        waitFor { name.text.toString() == "Corner Mobiles Pune" }
        // The assertion reads organization_name from the object that insert returned, so it passes
        // only if the store updates that same object when the rename is saved.
        assertEquals("Corner Mobiles Pune", org.string("organization_name"))
        // name, e-mail and address are filled: 3 of the 6 profile details
        assertEquals(50, SessionManager.getProfilePercentage(settings))
    }

    @Test
    fun onlyTheHeadOfficeMayRenameTheBusiness() {
        shop(headOffice = "0")
        val settings = Robolectric.buildActivity(BusinessSettingsActivity::class.java).setup().get()
        waitFor { settings.findViewById<TextView>(R.id.businessName)!!.text.toString() == "Corner Mobiles" }
        settings.findViewById<android.view.View>(R.id.ll_businessname)!!.performClick()
        // With "0" as the head-office flag, clicking the name row must open no dialog at all.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
