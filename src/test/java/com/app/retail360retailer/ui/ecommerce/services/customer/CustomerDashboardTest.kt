package com.app.retail360retailer.ui.ecommerce.services.customer

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.addCustomer
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.login
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.pick
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J17: the head office's customer dashboard counts and lists the customers its store added, per store; the customer list finds them. */
@RunWith(RobolectricTestRunner::class)
class CustomerDashboardTest {
    @get:Rule val server = BackendRule()

    @Test
    fun headOfficeSeesTheStoresNewCustomersAndFindsThem() {
        login(server, headOffice = false)  // the store adds two customers
        val storeDashboard = Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get()
        for ((name, mobile) in listOf("Asha Rao" to "9876543210", "Ravi Kumar" to "9123456780")) {
            val add = addCustomer(storeDashboard, name, mobile)
            waitFor { ShadowDialog.getLatestDialog() is MaterialDialog && ShadowDialog.getLatestDialog().isShowing }
            pick(ShadowDialog.getLatestDialog() as MaterialDialog, "Regular")
            waitFor { add.isFinishing }
        }

        RuntimeEnvironment.getApplication().putPrefs("prefs:session", SessionManager.PREF_KEY_IS_HEAD_OFFICE_LOGIN, "1")
        val home = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.dashboardBottomNav)!!.selectedItemId = R.id.bottom_nav_service
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<View>(R.id.fcustomers)!!.performClick()
        val dashboard = Robolectric.buildActivity(CustomerDashboardActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val stores = dashboard.findViewById<RecyclerView>(R.id.rv_totalcustomer)!!
        val today = dashboard.findViewById<RecyclerView>(R.id.todayCustomerList)!!
        waitFor { stores.childCount == 1 && today.childCount == 2 }
        assertEquals("2", dashboard.findViewById<TextView>(R.id.totalCustomers)!!.text.toString())
        assertEquals("0", dashboard.findViewById<TextView>(R.id.appused)!!.text.toString())
        assertEquals("2", dashboard.findViewById<TextView>(R.id.neverused)!!.text.toString())
        assertEquals("MG Road 1", stores.getChildAt(0).findViewById<TextView>(R.id.name).text.toString())
        assertEquals("2", stores.getChildAt(0).findViewById<TextView>(R.id.count).text.toString())

        // the store's figure: its customers of the period
        stores.getChildAt(0).performClick()
        val figure = Robolectric.buildActivity(CustomerDashboardItemViewActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        waitFor { figure.findViewById<CheckBox>(R.id.selectAll)!!.text.toString() == "All (2)" }

        // all customers, for a notification
        dashboard.findViewById<View>(R.id.sendNotification)!!.performClick()
        val all = Robolectric.buildActivity(CustomerListActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val rows = all.findViewById<RecyclerView>(R.id.customerList)!!
        waitFor { rows.adapter!!.itemCount == 2 }
        assertEquals("All (2)", all.findViewById<CheckBox>(R.id.selectAll)!!.text.toString())

        // search by name
        dashboard.findViewById<View>(R.id.searchInCustomers)!!.performClick()
        val search = Robolectric.buildActivity(CustomerListActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val found = search.findViewById<RecyclerView>(R.id.customerList)!!
        search.findViewById<EditText>(R.id.etSearch)!!.setText("ravi")
        waitFor { found.adapter!!.itemCount == 1 && found.childCount == 1 }
        assertEquals("9123456780", found.getChildAt(0).findViewById<TextView>(R.id.phoneno).text.toString())
    }
}
