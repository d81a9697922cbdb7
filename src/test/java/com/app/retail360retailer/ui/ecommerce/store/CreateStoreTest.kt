package com.app.retail360retailer.ui.ecommerce.store

import android.widget.EditText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J03: a head office names its first store, picks its city from the organisation's cities, and is congratulated. */
@RunWith(RobolectricTestRunner::class)
class CreateStoreTest {
    @get:Rule val server = BackendRule()

    private fun headOffice(): JsonObject {
        val org = server.backend.store.insert("organisation", "organisation_id", JsonObject().apply {
            addProperty("phoneno", "9000000001"); addProperty("organization_name", ""); addProperty("is_retail_store", 0)
        })
        server.backend.store.insert("city", "retailer_store_id", JsonObject().apply {
            addProperty("organisation_id", org.string("organisation_id")); addProperty("city", "Pune"); addProperty("is_retailer_store", 1)
        })
        RuntimeEnvironment.getApplication().putPrefs("prefs:session", SessionManager.PREF_KEY_ORGANIZATIONID, org.string("organisation_id")!!)
        return org
    }

    @Test
    fun headOfficeCreatesItsFirstStore() {
        val org = headOffice()
        val create = Robolectric.buildActivity(CreateStoreActivity::class.java).setup().get()
        create.findViewById<EditText>(R.id.txtStorename)!!.setText("Corner Mobiles")
        create.findViewById<android.view.View>(R.id.txtCity)!!.performClick()

        val pick = Robolectric.buildActivity(StoreCitySelectionActivity::class.java, shadowOf(create).nextStartedActivity).setup().get()
        val cities = pick.findViewById<RecyclerView>(R.id.rv_notification)!!
        waitFor { cities.adapter!!.itemCount == 1 && cities.childCount == 1 }
        cities.getChildAt(0).performClick()

        val withCity = shadowOf(pick).nextStartedActivity
        assertEquals("Pune", withCity.getStringExtra("city"))
        val save = Robolectric.buildActivity(CreateStoreActivity::class.java, withCity).setup().get()
        assertEquals("Corner Mobiles", save.findViewById<EditText>(R.id.txtStorename)!!.text.toString())
        save.findViewById<EditText>(R.id.txtAddress)!!.setText("MG Road 1")
        save.findViewById<android.view.View>(R.id.btnSave)!!.performClick()

        waitFor { shadowOf(save).peekNextStartedActivity() != null }
        assertEquals(CongratulationStoreActivity::class.java.name, shadowOf(save).nextStartedActivity.component!!.className)
        assertEquals("Corner Mobiles", org.string("organization_name"))
        assertEquals("Pune", org.string("city"))
        assertEquals("1", org.string("is_retail_store"))
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("prefs:session", 0).getString("prefIs_retail_store", null))
    }

    @Test
    fun savingWithoutACityFromThePickerIsRefused() {
        headOffice()
        val create = Robolectric.buildActivity(CreateStoreActivity::class.java).setup().get()
        create.findViewById<EditText>(R.id.txtStorename)!!.setText("Corner Mobiles")
        create.findViewById<android.view.View>(R.id.btnSave)!!.performClick()
        assertEquals("Please choose your city", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(create).nextStartedActivity)
    }
}
