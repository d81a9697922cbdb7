/*
 * Each test writes session keys into "prefs:session" through session(), launches
 * SplashScreenActivity and advances the main looper so the splash's delayed routing runs, then
 * reads the intent it started. An empty session goes to NewLoginActivity, a head office whose
 * is_retail_store is "0" goes to CreateStoreActivity, and a store login with a store id goes to
 * EcomDashBoardActivity. The dashboard's bottom navigation swaps fragments inside
 * nav_host_fragment. The help test skips the splash, opens the dashboard directly and follows the
 * live chat entry into the portal's navigation screen.
 */
package com.app.retail360retailer.ui.splash

import android.content.Intent
import android.os.Looper
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.ui.ecommerce.HelpFragment
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardFragment
import com.app.retail360retailer.ui.ecommerce.order.OrderFragment
import com.app.retail360retailer.ui.ecommerce.products.ProductFragment
import com.app.retail360retailer.ui.ecommerce.services.ServicesFragment
import com.app.retail360retailer.ui.ecommerce.store.CreateStoreActivity
import com.app.retail360retailer.ui.login.NewLoginActivity
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.zoho.desk.asap.activities.DeskNavigationActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The splash routes by the session; a store login reaches the dashboard and its five tabs. */
@RunWith(RobolectricTestRunner::class)
class AppStartRoutingTest {
    @get:Rule val server = BackendRule()

    /**
     * Values are written as given: the store id is the Int 3 and the other values are strings.
     */
    private fun session(vararg entries: Pair<String, Any>) {
        val context = RuntimeEnvironment.getApplication()
        entries.forEach { (key, value) -> context.putPrefs("prefs:session", key, value) }
    }

    private fun routeFromSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // Advances two seconds of looper time; if the splash waited longer, no activity would have
        // started yet and the routing test would fail.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun emptySessionLeadsToLogin() {
        // No session keys are written, so routing falls through to login.
        assertEquals(NewLoginActivity::class.java.name, routeFromSplash().component!!.className)
    }

    @Test
    fun headOfficeWithoutStoreLeadsToStoreCreation() {
        // A head-office login ("1") whose organisation has no retail store ("0") must be sent on
        // to create one.
        session(SessionManager.PREF_KEY_ORGANIZATIONID to "7", SessionManager.PREF_KEY_IS_HEAD_OFFICE_LOGIN to "1",
            SessionManager.PREF_KEY_IS_RETAIL_STORE to "0")
        assertEquals(CreateStoreActivity::class.java.name, routeFromSplash().component!!.className)
    }

    @Test
    fun storeLoginOpensTheDashboardAndEveryTab() {
        session(SessionManager.PREF_KEY_ORGANIZATIONID to "7", SessionManager.PREF_KEY_IS_HEAD_OFFICE_LOGIN to "0",
            SessionManager.PREF_KEY_RETAIL_STOREID to 3)
        val intent = routeFromSplash()
        assertEquals(EcomDashBoardActivity::class.java.name, intent.component!!.className)
        val dashboard = Robolectric.buildActivity(EcomDashBoardActivity::class.java, intent).setup().get()
        val tabs = dashboard.findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!
        // Each pair is a bottom-nav item and the fragment class expected in nav_host_fragment
        // after that item is selected.
        for ((tab, screen) in listOf(
            R.id.bottom_nav_product to ProductFragment::class.java, R.id.bottom_nav_order to OrderFragment::class.java,
            R.id.bottom_nav_service to ServicesFragment::class.java, R.id.bottom_nav_help to HelpFragment::class.java,
            R.id.bottom_nav_activities to EcomDashBoardFragment::class.java)) {
            tabs.selectedItemId = tab
            // One second of looper time lets the navigation commit before the host's current
            // fragment is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(screen, dashboard.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.javaClass)
        }
    }

    @Test
    fun helpTabOpensTheHelpPortal() {
        session(SessionManager.PREF_KEY_ORGANIZATIONID to "7", SessionManager.PREF_KEY_IS_HEAD_OFFICE_LOGIN to "0",
            SessionManager.PREF_KEY_RETAIL_STOREID to 3)
        // Built without an intent, so the dashboard depends only on the session written above.
        val dashboard = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get()
        dashboard.findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!.selectedItemId = R.id.bottom_nav_help
        shadowOf(Looper.getMainLooper()).idle()
        // The live chat entry on the help tab starts the portal's DeskNavigationActivity.
        dashboard.findViewById<android.view.View>(R.id.ll_live_chat)!!.performClick()

        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(DeskNavigationActivity::class.java.name, intent.component!!.className)
        val portal = Robolectric.buildActivity(DeskNavigationActivity::class.java, intent).setup().get()
        val menu = portal.findViewById<NavigationView>(R.id.nav_view)!!.menu
        // These are the same menu expectations HelpPortalNavigationTest checks for the help tab's
        // configuration.
        assertFalse(menu.findItem(R.id.desk_nav_help_center).isVisible)
        assertTrue(menu.findItem(R.id.desk_nav_community).isChecked)
    }
}
