/*
 * Follows wallet money down the channel. The parent opens Code and More and moves 300 to its
 * child. Two further transfers are refused or ignored, and the history shows the first one. The
 * child then spends its 300 on two activation codes for the product at 100. Each screen is reached
 * by clicking on the previous one and building the activity from the intent it started. The shared
 * choose and texts helpers pick dialog entries and read a row's texts.
 */
package com.app.retail360retailer.ui.dashboard

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.order.choose
import com.app.retail360retailer.ui.ecommerce.order.texts
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A retailer moves wallet money to its child channel (and no more than it has); the child spends it on activation codes. */
@RunWith(RobolectricTestRunner::class)
class MeeProtectWalletTest {
    @get:Rule val server = BackendRule()

    /**
     * Opens Code and More from the user's dashboard. It waits until the balance text matches,
     * which shows the wallet reply was applied.
     */
    private fun codeAndMore(channel: MeeProtectChannel, user: JsonObject, balance: Int): CodeAndMoreActivity {
        val dashboard = channel.dashboard(user)
        dashboard.findViewById<View>(R.id.ll_codemore).performClick()
        val screen = Robolectric.buildActivity(CodeAndMoreActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        waitFor { screen.findViewById<TextView>(R.id.usewalletballence).text == "My Wallet Balance\n$balance" }
        return screen
    }

    /**
     * Picks the child through the user chooser, enters the amount and presses transfer without
     * waiting, so each caller decides what to check.
     */
    private fun transfer(screen: CodeAndMoreActivity, amount: String) {
        screen.findViewById<View>(R.id.ll_user).performClick()
        choose("Ravi Telecom", confirm = true)
        screen.findViewById<EditText>(R.id.et_waletsearch).setText(amount)
        screen.findViewById<View>(R.id.transfer).performClick()
    }

    @Test
    fun retailerTransfersToItsChildWhoGeneratesActivationCodes() {
        val channel = MeeProtectChannel(server.backend)
        val parent = codeAndMore(channel, channel.parent, 1000)
        waitFor { parent.findViewById<View>(R.id.ll_user).visibility == View.VISIBLE }
        transfer(parent, "300")
        // 1000 minus 300 leaves 700.
        waitFor { parent.findViewById<TextView>(R.id.usewalletballence).text == "My Wallet Balance\n700" }
        transfer(parent, "800")
        // 800 is more than the 700 left. The refusal toast is read right after the click, so the
        // check runs before any request is sent.
        assertEquals("Your entry amount is exceeding your current balance", ShadowToast.getTextOfLatestToast())
        transfer(parent, "")  // no amount: nothing is sent
        // The empty amount changed nothing, so the balance still reads 700.
        assertEquals("My Wallet Balance\n700", parent.findViewById<TextView>(R.id.usewalletballence).text)

        parent.findViewById<View>(R.id.ll_transactionhistry).performClick()
        val history = Robolectric.buildActivity(TransferHistoryActivity::class.java, shadowOf(parent).nextStartedActivity).setup().get()
        val transfers = history.findViewById<RecyclerView>(R.id.rv_notification)
        waitFor { transfers.childCount == 1 }
        // The first two texts of the single history row are the receiver's name and the summary,
        // 1000 minus 300 giving 700.
        assertEquals(listOf("Ravi Telecom", "My Transfer Balance: 300\nPrevious Balance: 1000\nCurrent Balance: 700"), transfers.getChildAt(0).texts().take(2))

        // The child's wallet starts at the 300 transferred above.
        val child = codeAndMore(channel, channel.child, 300)
        waitFor { child.findViewById<View>(R.id.ll_product).visibility == View.VISIBLE }
        child.findViewById<View>(R.id.ll_product).performClick()
        choose("Screen Guard 12M", confirm = true)
        child.findViewById<EditText>(R.id.et_search).setText("2")
        child.findViewById<View>(R.id.ll_search).performClick()
        val codes = Robolectric.buildActivity(ActivationCodeActivity::class.java, shadowOf(child).nextStartedActivity).setup().get()
        val rows = codes.findViewById<RecyclerView>(R.id.rv_notification)
        waitFor { rows.childCount == 2 }
        // Each row's first text is the plan and its third is the code. Together they must match
        // the stored activation_code rows in store order.
        assertEquals(server.backend.store.rows("activation_code").map { listOf("Plan: SG12", "Activation Code: " + it.string("act_code")) },
            (0 until 2).map { rows.getChildAt(it).texts().let { t -> listOf(t[0], t[2]) } })
        // Two codes at 100 each take 300 down to 100.
        assertEquals("100", server.backend.store.find("wallet", "channel_user_id", channel.child.string("au_id")!!).single().string("wallet_balance"))
    }
}
