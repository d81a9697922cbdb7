/*
 * Tests the referral screen under Robolectric with the fake backend, setting the login for each
 * test. referral() builds a fresh ReferralActivity, takes its ReferralFragment and waits for both
 * view-model responses, so the assertions see the loaded state. saveInDialog fills the two amount
 * fields of the latest dialog and presses save. The head-office test starts the programme, edits
 * the current-customer amount and checks both the screen and the stored rows. The store test seeds
 * rows directly and checks the stopped, read-only view.
 */
package com.app.retail360retailer.ui.ecommerce.services.refer

import android.graphics.Paint
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.await
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A head office starts the referral programme with both amounts and changes them; a store login sees a stopped programme read-only. */
@RunWith(RobolectricTestRunner::class)
class ReferralTest {
    @get:Rule val server = BackendRule()

    /**
     * Logs in to organisation 7, which is also the organisation_id of the rows the store test
     * seeds.
     */
    private fun login(headOffice: Boolean) {
        logIn("7", headOffice)
    }

    /** The referral screen once both the programme and its setting have arrived. */
    private fun referral(): View {
        val screen = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.mContainer) as ReferralFragment
        // Waiting on both responses keeps the test from reading the view before either request has
        // filled it.
        await(fragment.mViewModel.getReferralResponse)
        await(fragment.mViewModel.getReferralSettingsResponse)
        return fragment.requireView()
    }

    private fun saveInDialog(current: String, new: String) {
        // Works on the most recent dialog, so it must be called right after the click that opens
        // the dialog.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.oldCustomerValue).setText(current)
        dialog.findViewById<EditText>(R.id.newCustomerValue).setText(new)
        dialog.findViewById<View>(R.id.dBtnStartReferralProgram).performClick()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun headOfficeStartsTheProgrammeAndChangesItsAmounts() {
        login(headOffice = true)
        val start = referral()
        assertEquals(View.VISIBLE, start.findViewById<View>(R.id.startCard).visibility)
        start.findViewById<View>(R.id.btnStartReferralProgram).performClick()
        // An empty current amount is refused with a toast, and the next call fills the same latest
        // dialog again.
        saveInDialog("", "20")
        assertEquals("Please enter whole number amounts", ShadowToast.getTextOfLatestToast())
        saveInDialog("50", "20")
        // The same view switches from the start card to the activated card once saving succeeds.
        waitFor { start.findViewById<View>(R.id.activatedCard).visibility == View.VISIBLE }

        // A new screen is built so the amounts are shown as reloaded from the backend.
        val active = referral()
        assertEquals("Your Referral Program is Active", active.text(R.id.titleReferral))
        assertEquals("Referral loyalty point (Current Customer): ₹50", active.text(R.id.txtReferralCustomer))
        assertEquals("Referred loyalty point (New Customer): ₹20", active.text(R.id.txtReferredCustomer))
        active.findViewById<View>(R.id.editReferral).performClick()
        // The edit dialog comes prefilled with the saved current-customer amount.
        assertEquals("50", ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.oldCustomerValue).text.toString())
        saveInDialog("75", "20")
        // Waits on the backend row because the save finishes asynchronously.
        waitFor { server.backend.store.rows("referral_loyalty").any { it.get("loyality_amount").asDouble == 75.0 } }

        assertEquals("Referral loyalty point (Current Customer): ₹75", referral().text(R.id.txtReferralCustomer))
        // Still two rows, one per amount, so the edit changed the amount in place rather than
        // adding a row.
        assertEquals(2, server.backend.store.rows("referral_loyalty").size)
    }

    @Test
    fun aStoreLoginSeesAStoppedProgrammeWithoutEditing() {
        login(headOffice = false)
        // Type 1 carries the current-customer amount and type 2 the new-customer one, which
        // matches the 50 shown below.
        for ((type, amount) in listOf(1 to 50, 2 to 20)) {
            server.backend.store.insert("referral_loyalty", "loyality_id", JsonObject().apply {
                addProperty("organisation_id", 7); addProperty("loyality_type", type); addProperty("loyality_amount", amount)
            })
        }
        // setting_value 0 is what leads to the not-active title checked below.
        server.backend.store.insert("referral_setting", "setting_id", JsonObject().apply {
            addProperty("organisation_id", 7); addProperty("setting_value", 0)
        })
        val stopped = referral()
        assertEquals("Your Referral Program is not Active", stopped.text(R.id.titleReferral))
        assertEquals("Referral loyalty point (Current Customer): ₹50", stopped.text(R.id.txtReferralCustomer))
        // Amounts of a stopped programme are drawn struck through.
        assertTrue(stopped.findViewById<TextView>(R.id.txtReferralCustomer).paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals(View.GONE, stopped.findViewById<View>(R.id.editReferral).visibility)
    }
}
