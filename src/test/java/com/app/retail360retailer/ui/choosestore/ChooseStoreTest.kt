/*
 * Checks what ChooseStoreActivity does when it starts for a channel session. Preferences hold only
 * a mobile number, and the Backend holds the channel fixture's rows. The screen must look up the
 * channel user, store its retailer code, and register the device's push token for that user. The
 * single wait covers both the device row and the add-organisation view, so the test reads state
 * only after both have arrived.
 */
package com.app.retail360retailer.ui.choosestore

import android.view.View
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.dashboard.MeeProtectChannel
import com.app.retail360retailer.utils.SessionManager
import com.google.android.gms.PlayServicesStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** At the start of a channel's session, the channel login found by the session's mobile number is stored, and the device's token is registered for it. */
@RunWith(RobolectricTestRunner::class)
class ChooseStoreTest {
    @get:Rule val server = BackendRule()

    @Test
    fun storesTheChannelLoginAndRegistersTheDeviceToken() {
        val channel = MeeProtectChannel(server.backend)
        val app = RuntimeEnvironment.getApplication()
        // This number is the channel parent's au_phone, and that is why its code RET100 is
        // expected below.
        putPrefs(app, SessionManager.PREFERENCE, SessionManager.PREF_KEY_MOBILE, "9000000010")
        val screen = Robolectric.buildActivity(ChooseStoreActivity::class.java).setup().get()
        waitFor { server.backend.store.rows("device").isNotEmpty() && screen.findViewById<View>(R.id.add_organisation).visibility == View.VISIBLE }
        assertEquals("RET100", SessionManager.getRetailerCode(app))
        val device = server.backend.store.rows("device").single()
        // The device row is tied to the parent's au_id, not the child's.
        assertEquals(channel.parent.string("au_id"), device.string("ret_id"))
        // The token must be one listed by PlayServicesStandIn.issued(), not a value the app made
        // up.
        assertTrue(device.string("device_token") in PlayServicesStandIn.issued())
    }
}
