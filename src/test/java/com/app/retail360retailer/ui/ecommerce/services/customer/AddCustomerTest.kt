package com.app.retail360retailer.ui.ecommerce.services.customer

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.services.customer.data.CustomerList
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J19: a store adds a customer from the customer dashboard, gives it a type, and edits it from its profile. */
@RunWith(RobolectricTestRunner::class)
class AddCustomerTest {
    @get:Rule val server = BackendRule()

    @Test
    fun storeAddsACustomerGivesItATypeAndEditsIt() {
        val org = login(server, headOffice = false)
        val dashboard = Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get()
        val asha = addCustomer(dashboard, "Asha Rao", "9876543210")
        waitFor { ShadowDialog.getLatestDialog() is MaterialDialog }  // the new customer's type
        pick(ShadowDialog.getLatestDialog() as MaterialDialog, "Gold")
        waitFor { asha.isFinishing }
        assertEquals("Customer Type Updated Successfully", ShadowToast.getTextOfLatestToast())
        val row = server.backend.store.find("customer", "organisation_id", org).single()
        assertEquals("Gold", row.string("customertype"))

        // back on the store's dashboard: counted and listed today; its profile's "edit" opens the form with it
        val again = Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get()
        val today = again.findViewById<RecyclerView>(R.id.todayCustomerList)!!
        waitFor { today.childCount == 1 }
        assertEquals("1", again.findViewById<TextView>(R.id.totalCustomers)!!.text.toString())
        today.getChildAt(0).performClick()
        val customer = shadowOf(again).nextStartedActivity.getParcelableExtra<CustomerList.Customer>("data")!!
        val edit = Robolectric.buildActivity(AddCustomerActivity::class.java,
            Intent(again, AddCustomerActivity::class.java).putExtra("data", customer)).setup().get()
        assertEquals("MG Road 1, Pune", edit.findViewById<TextView>(R.id.txtStoreDetails)!!.text.toString())
        edit.findViewById<EditText>(R.id.etName)!!.setText("Asha R. Rao")
        edit.findViewById<EditText>(R.id.etAddress)!!.setText("Baner, Pune")
        edit.findViewById<View>(R.id.btnProceedToAddOrder)!!.performClick()
        waitFor { edit.isFinishing }
        assertEquals("Asha R. Rao", row.string("name"))
        assertEquals("Baner, Pune", row.string("address"))
        assertEquals("9876543210", row.string("phoneno"))
    }

    @Test
    fun aMobileNumberTheOrganisationAlreadyHasIsRefused() {
        val org = login(server, headOffice = false)
        server.backend.store.insert("customer", "user_id", JsonObject().apply {
            addProperty("organisation_id", org); addProperty("phoneno", "9876543210"); addProperty("date_of_creation", "2024-01-05T10:00:00")
        })
        val dashboard = Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get()
        val add = addCustomer(dashboard, "Ravi", "9876543210")
        waitFor { ShadowToast.getTextOfLatestToast() == "Failed to add customer. Mobile number already exist" }
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.btnProceedToAddOrder)!!.visibility)
        assertEquals(1, server.backend.store.rows("customer").size)
    }

    @Test
    fun aHeadOfficeMustPickTheStoreCity() {
        login(server, headOffice = true)
        val dashboard = Robolectric.buildActivity(CustomerDashboardActivity::class.java).setup().get()
        addCustomer(dashboard, "Asha Rao", "9876543210")
        assertEquals("Select Store City Please", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.backend.store.rows("customer").size)
    }

    companion object {
        /** An organisation with one store in Pune, the customer types of the master list, and a login of it; returns its id. */
        fun login(server: BackendRule, headOffice: Boolean): String {
            val store = server.backend.store
            val org = store.insert("organisation", "organisation_id", JsonObject()).string("organisation_id")!!
            val shop = store.insert("store", "retailer_store_store_id", JsonObject().apply {
                addProperty("organisation_id", org); addProperty("store_name", "Corner Mobiles")
                addProperty("city", "Pune"); addProperty("address", "MG Road 1, Pune"); addProperty("phoneno", "9000000001")
            })
            listOf("Regular", "Gold").forEach { type ->
                store.insert("customer_type", "customer_type_master_id", JsonObject().apply { addProperty("customer_type", type); addProperty("status", 1) })
            }
            val context = RuntimeEnvironment.getApplication()
            context.putPrefs("prefs:session", SessionManager.PREF_KEY_ORGANIZATIONID, org)
            context.putPrefs("prefs:session", SessionManager.PREF_KEY_IS_HEAD_OFFICE_LOGIN, if (headOffice) "1" else "0")
            context.putPrefs("prefs:session", SessionManager.PREF_KEY_RETAIL_STOREID, shop.get("retailer_store_store_id").asInt)
            return org
        }

        /** Opens the add form from the customer dashboard's button and saves a customer's name and mobile. */
        fun addCustomer(dashboard: CustomerDashboardActivity, name: String, mobile: String): AddCustomerActivity {
            dashboard.findViewById<View>(R.id.addCustomerFab)!!.performClick()
            val add = Robolectric.buildActivity(AddCustomerActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
            add.findViewById<EditText>(R.id.etName)!!.setText(name)
            add.findViewById<EditText>(R.id.etMobile)!!.setText(mobile)
            add.findViewById<View>(R.id.btnProceedToAddOrder)!!.performClick()
            return add
        }

        /** Clicks the item showing [text] in a list dialog once the dialog shows it. */
        fun pick(dialog: MaterialDialog, text: String) {
            val list = dialog.getRecyclerView()
            val found = ArrayList<View>()
            waitFor {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                list.layout(0, 0, 1080, list.measuredHeight)
                found.clear(); list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT); found.isNotEmpty()
            }
            var item = found[0]
            while (item.parent !== list) item = item.parent as View
            item.performClick()
        }
    }
}
