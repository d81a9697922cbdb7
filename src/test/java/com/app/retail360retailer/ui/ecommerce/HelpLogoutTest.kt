/*
 * Checks logout from the dashboard's Help tab end to end. It logs in organisation "7" as a store
 * login and caches one order status in Realm. It then opens the dashboard, switches the bottom
 * navigation to Help and clicks logout. The test expects the login screen to be started with
 * FLAG_ACTIVITY_CLEAR_TASK, the session's organisation id to be emptied and the cached order
 * statuses to be gone.
 */
package com.app.retail360retailer.ui.ecommerce

import android.content.Intent
import android.os.Looper
import com.app.retail360retailer.R
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.order.data.OrderStatusList.OrderStatus
import com.app.retail360retailer.ui.ecommerce.realm.RealmOperations
import com.app.retail360retailer.ui.login.NewLoginActivity
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Logging out from the Help tab wipes the local cache and the session and returns to the login, clearing the task. */
@RunWith(RobolectricTestRunner::class)
class HelpLogoutTest {
    @get:Rule val server = BackendRule()

    @Test
    fun logoutWipesTheLocalDataAndReturnsToLogin() {
        val context = RuntimeEnvironment.getApplication()
        logIn("7", false, 3)
        // The cached status gives the final isEmpty check something to prove was wiped; without it
        // the table would be empty anyway.
        runBlocking { RealmOperations.saveOrderStatusInDB(arrayListOf(OrderStatus(1, "Ordered", 5))) }

        val dashboard = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get()
        dashboard.findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!.selectedItemId = R.id.bottom_nav_help
        // Idling the main looper lets the tab switch finish its pending work, so ll_logout exists
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        dashboard.findViewById<android.view.View>(R.id.ll_logout)!!.performClick()

        // The login screen may be started only after background work, so the test polls until a
        // started intent has been recorded.
        waitFor { shadowOf(dashboard).peekNextStartedActivity() != null }
        val login = shadowOf(dashboard).nextStartedActivity
        assertEquals(NewLoginActivity::class.java.name, login.component!!.className)
        // A bitwise AND with the flag is nonzero only when the intent clears the task.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("", SessionManager.getOrganizationId(context))
        assertTrue(runBlocking { RealmOperations.getLocalOrderStatus() }.isEmpty())
    }
}
