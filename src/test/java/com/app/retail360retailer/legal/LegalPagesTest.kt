/*
 * Runs the drawer's legal entry under Robolectric: after logIn it sets up the dashboard, clicks
 * nav_legal, builds LegalActivity from the Intent the dashboard recorded, clicks tou, then checks
 * the recorded ACTION_VIEW Intent's address and that grievancePolicy is hidden.
 */
package com.app.retail360retailer.legal

import android.content.Intent
import android.view.View
import com.app.retail360retailer.R
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's "Legal" opens the legal pages, each a link to its page on the web. */
@RunWith(RobolectricTestRunner::class)
class LegalPagesTest {
    @get:Rule val server = BackendRule()

    @Test
    fun drawerOpensTheLegalPages() {
        logIn("7", false)
        val dashboard = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get()
        // nav_legal is looked up in the header view at index 0, not in the drawer menu; each !!
        // fails the test if a view is missing.
        dashboard.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0).findViewById<View>(R.id.nav_legal)!!.performClick()

        // A click only records the started Intent on the shadow and launches nothing, so the next
        // activity is built by hand from that Intent.
        val legal = Robolectric.buildActivity(LegalActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        legal.findViewById<View>(R.id.tou)!!.performClick()
        val page = shadowOf(legal).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://legal.example/shop/?page_id=13287", page.dataString)
        assertEquals(View.GONE, legal.findViewById<View>(R.id.grievancePolicy)!!.visibility)
    }
}
