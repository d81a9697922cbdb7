/*
 * Drives the profile wizard end to end under Robolectric. An organisation row is seeded in the
 * in-process backend, the session is logged in with part of the profile recorded as done, and the
 * dashboard, opened with the askProfile extra, must start the wizard for a result. That intent is
 * replayed into a new wizard activity, whose two pages are filled before Next and then Save are
 * tapped. The test then checks the saved links on the backend row and the profile percentage in
 * SessionManager.
 */
package com.app.retail360retailer.ui.ecommerce.intro

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.utils.SessionManager
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The dashboard asks a head office for the profile details still missing, and the wizard saves them. */
@RunWith(RobolectricTestRunner::class)
class AskProfileDetailsTest {
    @get:Rule val server = BackendRule()

    @Test
    fun wizardAsksOnlyForMissingDetailsAndSavesThem() {
        val org = server.backend.store.insert("organisation", "organisation_id", JsonObject().apply {
            addProperty("organization_name", "Corner Mobiles"); addProperty("email", "shop@mail.example")
            addProperty("area", "MG Road"); addProperty("pincode", 411001); addProperty("logo", "logo.png")
        })
        val context = RuntimeEnvironment.getApplication()
        // The second argument is the head-office flag, as Shop.session passes it, and the
        // organisation id is the one the backend generated on insert.
        logIn(org.string("organisation_id")!!, true)
        // The done key and the 66 percent are the starting profile state the dashboard reads; the
        // wizard's save must raise the percentage to 100.
        SessionManager.setProfileDoneKey(context, "nameemailaddresslogo")
        SessionManager.setProfilePercentage(context, 66)

        val dashboard = Robolectric.buildActivity(EcomDashBoardActivity::class.java,
            Intent(context, EcomDashBoardActivity::class.java).putExtra("askProfile", "1")).setup().get()
        // Robolectric records the started activity instead of launching it, so the wizard is built
        // by hand from this same intent.
        val ask = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(AskProfileDetailsActivity::class.java.name, ask.intent.component!!.className)

        val wizard = Robolectric.buildActivity(AskProfileDetailsActivity::class.java, ask.intent).setup().get()
        val pages = wizard.supportFragmentManager.fragments.filterIsInstance<AskProfileDetailsFragment>()
        assertEquals(2, pages.size) // Facebook and Instagram
        pages[0].requireView().findViewById<EditText>(R.id.etFbLink)!!.setText("https://facebook.example/corner")
        pages[1].requireView().findViewById<EditText>(R.id.etInstaLink)!!.setText("https://instagram.example/corner")
        val next = wizard.findViewById<TextView>(R.id.nextIntro)!!
        next.performClick()
        // The first tap moves past the first page, and the button then reads SAVE; the second tap
        // saves.
        assertEquals("SAVE", next.text.toString())
        next.performClick()

        // The save completes asynchronously, so the wizard's finishing is polled; org is the
        // backend's live row, so it already shows the saved links.
        waitFor { wizard.isFinishing }
        assertEquals("https://facebook.example/corner", org.string("facebook_link"))
        assertEquals("https://instagram.example/corner", org.string("instragram_link"))
        assertEquals(100, SessionManager.getProfilePercentage(context))
    }
}
