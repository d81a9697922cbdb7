package com.app.retail360retailer.ui.ecommerce.services

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J32: the business card shows the shop from the session and is shared as an image. */
@RunWith(RobolectricTestRunner::class)
class BusinessCardTest {
    @Test
    fun cardShowsTheShopAndIsSharedAsAnImage() {
        val context = RuntimeEnvironment.getApplication()
        context.putPrefs("prefs:session", SessionManager.PREF_KEY_ORGANIZATIONNAME, "Corner Mobiles")
        context.putPrefs("prefs:session", SessionManager.PREF_KEY_MOBILE, "9000000001")
        context.putPrefs("prefs:session", SessionManager.PREF_KEY_FULL_ADDRESS, "MG Road Pune 411001")
        shadowOf(context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        val card = Robolectric.buildActivity(BusinessCardActivity::class.java).setup().get()
        assertEquals("Corner Mobiles", card.findViewById<TextView>(R.id.shopNameOnCard)!!.text.toString())
        assertEquals("9000000001", card.findViewById<TextView>(R.id.phoneno)!!.text.toString())
        assertEquals("MG Road Pune 411001", card.findViewById<TextView>(R.id.addressOnCard)!!.text.toString())
        assertEquals(View.GONE, card.findViewById<View>(R.id.businessAppUrl)!!.visibility)  // no app link yet

        card.findViewById<View>(R.id.shareCard)!!.performClick()
        val chooser = shadowOf(card).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/*", share.type)
    }
}
