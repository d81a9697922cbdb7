/*
 * Calls ZDPortalHome.show from a plain host Activity with a configuration or with none, and reads
 * the intent it started. It then builds DeskNavigationActivity from that intent to inspect the
 * drawer menu, the action bar and the drawer's lock mode. The intent extras checked are
 * "moduleToBeOpened" and, when no configuration is given, the absence of "screenSpecificConfig".
 * The class runs under the app's BaseApplication rather than Robolectric's default application.
 */
package com.zoho.desk.asap

import android.app.Activity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.app.retail360retailer.base.BaseApplication
import com.google.android.material.navigation.NavigationView
import com.zoho.desk.asap.activities.DeskNavigationActivity
import com.zoho.desk.asap.withchat.ZDPortalHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * ZDPortalHome.show, as HelpFragment and OfferListActivity call it, opens the portal's navigation
 * screen through the tree's DeskNavigationUtil, and the tree's DeskNavigationBaseActivity builds
 * it from the configuration: the drawer lists the parts the configuration and the portal's
 * settings allow, and the module asked for is checked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HelpPortalNavigationTest {

    @Test
    fun helpTabConfigurationOpensNavigationOnCommunity() {
        // A bare Activity is enough as the host, because only the intent it is asked to start is
        // inspected.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // HelpFragment's configuration: knowledge base hidden; tickets, community, chat, drawer shown
        val config = ZDPHomeConfiguration.Builder()
            .showKB(false).showMyTickets(true).showCommunity(true).showLiveChat(true).showNavDrawer(true)
            .build()

        ZDPortalHome.show(host, config)

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DeskNavigationActivity::class.java.name, intent.component!!.className)
        // With the knowledge base hidden the intent asks for module 1, which matches the community
        // item being checked further down.
        assertEquals(1, intent.getIntExtra("moduleToBeOpened", -1))

        val screen = Robolectric.buildActivity(DeskNavigationActivity::class.java, intent).setup().get()
        val nav = screen.findViewById<NavigationView>(R.id.nav_view)!!
        val menu = nav.menu
        assertFalse(menu.findItem(R.id.desk_nav_help_center).isVisible)   // hidden by the configuration
        assertTrue(menu.findItem(R.id.desk_nav_community).isVisible)
        assertTrue(menu.findItem(R.id.desk_nav_add_ticket).isVisible)
        assertFalse(menu.findItem(R.id.desk_nav_tickets_history).isVisible) // no user signed in
        assertFalse(menu.findItem(R.id.desk_nav_live_chat).isVisible)       // no chat started
        assertTrue(menu.findItem(R.id.desk_nav_community).isChecked)
        assertNotNull(screen.supportActionBar)
        val drawer = screen.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        // showNavDrawer(true) leaves the drawer unlocked, while the last test shows false locking
        // it closed.
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(nav as View))
    }

    @Test
    fun withoutConfigurationEveryAllowedPartIsShownAndKnowledgeBaseChecked() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        // With a null configuration the intent asks for module 0 and carries no screen config, so
        // every allowed part shows and help center is checked.
        ZDPortalHome.show(host, null)

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(0, intent.getIntExtra("moduleToBeOpened", -1))
        assertFalse(intent.hasExtra("screenSpecificConfig"))
        val screen = Robolectric.buildActivity(DeskNavigationActivity::class.java, intent).setup().get()
        val menu = screen.findViewById<NavigationView>(R.id.nav_view)!!.menu
        assertTrue(menu.findItem(R.id.desk_nav_help_center).isVisible)
        assertTrue(menu.findItem(R.id.desk_nav_community).isVisible)
        assertTrue(menu.findItem(R.id.desk_nav_help_center).isChecked)
    }

    @Test
    fun drawerTurnedOffIsLockedClosed() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Only showNavDrawer(false) is set, and every other option keeps its builder default.
        ZDPortalHome.show(host, ZDPHomeConfiguration.Builder().showNavDrawer(false).build())

        val intent = shadowOf(host).nextStartedActivity
        val screen = Robolectric.buildActivity(DeskNavigationActivity::class.java, intent).setup().get()
        val drawer = screen.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        val nav = screen.findViewById<NavigationView>(R.id.nav_view)!!
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(nav as View))
    }
}
