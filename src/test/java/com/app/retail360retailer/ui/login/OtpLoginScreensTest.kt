/*
 * Walks NewLoginActivity, then OTPActivity, then CreateStoreActivity, building each from the
 * intent the previous screen started. The OTP is read from the backend's console log rather than
 * from any screen. The closing checks compare the organisation row the backend created for the
 * number with what SessionManager holds, and check that the row's device token is one
 * PlayServicesStandIn reports as issued.
 */
package com.app.retail360retailer.ui.login

import android.view.View
import android.widget.EditText
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.store.CreateStoreActivity
import com.app.retail360retailer.utils.SessionManager
import com.google.android.gms.PlayServicesStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Login by OTP through the screens: a new head office asks for an OTP, a wrong code is refused, the right one logs it in and leads to store creation. */
@RunWith(RobolectricTestRunner::class)
class OtpLoginScreensTest {
    @get:Rule val server = BackendRule()

    @Test
    fun newHeadOfficeLogsInByOtp() {
        val login = Robolectric.buildActivity(NewLoginActivity::class.java).setup().get()
        val mobile = login.findViewById<EditText>(R.id.txtMobile)!!
        login.findViewById<EditText>(R.id.txtEmail)!!.setText("shop@example.org")
        // The five-digit number fails the mobile check, and the toast is asserted with no wait
        // because nothing is sent; the ten-digit number below passes.
        mobile.setText("98765")
        login.findViewById<View>(R.id.login)!!.performClick()
        assertEquals("Please enter valid mobile no", ShadowToast.getTextOfLatestToast())
        mobile.setText("9876543210")
        login.findViewById<View>(R.id.login)!!.performClick()
        waitFor { shadowOf(login).peekNextStartedActivity() != null }

        val screen = Robolectric.buildActivity(OTPActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        // Takes the newest console line for this number and keeps the text after its last space as
        // the code.
        val otp = server.console.last { it.startsWith("OTP for 9876543210") }.substringAfterLast(' ')
        val entry = screen.findViewById<View>(R.id.ll_otp)!!
        // The code typed first always differs from the real one: "1001" when the real code is
        // "1000", otherwise "1000". waitFor then expects the ll_otp entry to be visible before the
        // right code is typed.
        screen.findViewById<EditText>(R.id.otpView)!!.setText(if (otp == "1000") "1001" else "1000")
        waitFor { entry.visibility == View.VISIBLE }
        screen.findViewById<EditText>(R.id.otpView)!!.setText(otp)
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CreateStoreActivity::class.java.name, next.component!!.className)
        // The store screen is built from the intent OTPActivity started before the session is
        // checked.
        Robolectric.buildActivity(CreateStoreActivity::class.java, next).setup()
        // single() fails if the backend stored no organisation for the number, or more than one.
        val org = server.backend.store.find("organisation", "phoneno", "9876543210").single()
        assertEquals(org.string("organisation_id"), SessionManager.getOrganizationId(screen))
        assertEquals("1", SessionManager.getIs_head_office_login(screen))
        assertTrue(org.string("device_token")!!.isNotEmpty())
        assertTrue(org.string("device_token") in PlayServicesStandIn.issued())
    }
}
