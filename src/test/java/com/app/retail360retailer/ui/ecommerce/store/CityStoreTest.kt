package com.app.retail360retailer.ui.ecommerce.store

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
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
import java.net.URL

/** J06: a head office adds a city with its picture; the picture is uploaded and the city listed with it. */
@RunWith(RobolectricTestRunner::class)
class CityStoreTest {
    @get:Rule val server = BackendRule()
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun headOfficeAddsACityWithItsPicture() {
        val org = server.backend.store.insert("organisation", "organisation_id", JsonObject())
        val context = RuntimeEnvironment.getApplication()
        logIn(org.string("organisation_id")!!, true)
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
        val picture = folder.newFile("pune.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)) }

        val cities = Robolectric.buildActivity(CityStoreActivity::class.java).setup().get()
        cities.findViewById<TextView>(R.id.addcity)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.imv_brand)!!.performClick()
        val pick = shadowOf(cities).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(cities).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor { cities.selectimage.isNotEmpty() }

        dialog.findViewById<EditText>(R.id.etBrandName)!!.setText("Pune")
        dialog.findViewById<android.view.View>(R.id.add)!!.performClick()

        val list = cities.findViewById<RecyclerView>(R.id.rv_notification)!!
        waitFor { list.adapter!!.itemCount == 1 }
        val city = server.backend.store.find("city", "organisation_id", org.string("organisation_id")!!).single()
        assertEquals("Pune", city.string("city"))
        assertArrayEquals(picture.readBytes(), URL(city.string("image")).readBytes())
    }
}
