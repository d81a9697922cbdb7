/*
 * Seeds a session with SessionManager.createProfile and a protection customer with the same
 * retailer code through MeeProtectChannel. It then walks home, search, request list, claim screen,
 * the request list again and home again, building each activity from the intent the one before
 * started. The picture is a real 4x4 PNG written to a temporary folder and handed back as the
 * activity result, and the upload is awaited on the view model before the comment is sent. The
 * last checks compare the stored protection_claim row with the list row's text and the home
 * counters.
 */
package com.app.retail360retailer.ui.mobileprotectionplus

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.await
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.dashboard.MeeProtectChannel
import com.app.retail360retailer.ui.ecommerce.order.texts
import com.app.retail360retailer.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** A retailer finds its protection customer by e-mail, raises a claim with a picture and reads it under its status. */
@RunWith(RobolectricTestRunner::class)
class ProtectionPlusClaimTest {
    @get:Rule val server = BackendRule()
    /**
     * TemporaryFolder removes the written picture once the test ends.
     */
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun retailerRaisesAClaimForACustomerFoundByEmail() {
        val context = RuntimeEnvironment.getApplication()
        // "RET101" here matches the customer row's ret_code below, and the search is expected to
        // find that customer.
        SessionManager.createProfile(context, "Ravi Telecom", "9000000011", "ravi@mail.example", "RET101", "2")
        MeeProtectChannel(server.backend).row("protection_customer", "u_id", "u_name" to "Meena Iyer", "u_email_id" to "meena@mail.example",
            "u_mobile" to "9000000020", "ret_code" to "RET101", "protection_date" to "2026-01-10", "valid_upto" to "2027-01-09")
        // Camera and storage permissions are granted before the claim screen asks for a picture.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        val home = Robolectric.buildActivity(MobileProtectionPlusActivity::class.java).setup().get()
        // With no claims the activated counter reads "0"; after one claim the home screen at the
        // end expects "1".
        waitFor { home.findViewById<TextView>(R.id.txtactivate).text == "0" }
        home.findViewById<View>(R.id.ll_customerSearch).performClick()
        val search = Robolectric.buildActivity(SearchCustomerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        search.findViewById<EditText>(R.id.etSearch).setText("meena@mail.example")
        search.findViewById<View>(R.id.bt_search).performClick()
        val customers = search.findViewById<RecyclerView>(R.id.customerList)
        // Exactly one row should match the e-mail; its validity text joins protection_date and
        // valid_upto with " - ".
        waitFor { customers.childCount == 1 }
        assertEquals("Validity: 2026-01-10 - 2027-01-09", customers.getChildAt(0).findViewById<TextView>(R.id.validity).text.toString())
        customers.getChildAt(0).performClick()

        // This intent is kept and reused to reopen the request list after the claim.
        val toRequests = shadowOf(search).nextStartedActivity
        val requests = Robolectric.buildActivity(RequestListActivity::class.java, toRequests).setup().get()
        requests.findViewById<View>(R.id.addClaim).performClick()
        val claim = Robolectric.buildActivity(ClaimStatusActivity::class.java, shadowOf(requests).nextStartedActivity).setup().get()
        // Tapping the front image starts an activity for result, and the next lines answer that
        // same intent with RESULT_OK and the file's path as the data Uri.
        claim.findViewById<View>(R.id.img_front).performClick()
        val picture = folder.newFile("screen.png").also { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(claim).receiveResult(shadowOf(claim).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(picture.path)))
        // Blocks until uploadFileResponse has a value, so the claim is sent only after the picture
        // upload has answered.
        await(claim.mViewModel.uploadFileResponse)
        claim.findViewById<EditText>(R.id.et_comment).setText("Screen cracked")
        claim.findViewById<View>(R.id.bt_continue).performClick()
        // The screen finishing marks the claim as sent, and the success toast is then checked.
        waitFor { claim.isFinishing }
        assertEquals("Successfuly claim your request", ShadowToast.getTextOfLatestToast())
        val stored = server.backend.store.rows("protection_claim").single()
        // Only the file name is compared, because the stored url has its own path in front of it.
        assertEquals("screen.png", stored.string("imageurl")!!.substringAfterLast('/'))

        val after = Robolectric.buildActivity(RequestListActivity::class.java, toRequests).setup().get()
        // rows is assigned inside the waitFor lambda once RequestListFragment's commonList exists,
        // and it is used only after the list holds one child.
        lateinit var rows: RecyclerView
        waitFor { after.supportFragmentManager.fragments.filterIsInstance<RequestListFragment>().firstOrNull()?.view
            ?.findViewById<RecyclerView>(R.id.commonList)?.also { rows = it }?.childCount == 1 }
        assertEquals("Accepted", after.findViewById<com.google.android.material.tabs.TabLayout>(R.id.transactionTabs).getTabAt(0)!!.text)
        // The row text is built from the claim's reqdtls_id and last_update_ts, the customer's
        // name and the comment, with a blank line and a leading space before "Comment".
        assertEquals("Request Id: ${stored.string("reqdtls_id")}\nCreated by: Meena Iyer\nCreated on: ${stored.string("last_update_ts")}\n\n Comment: Screen cracked",
            rows.getChildAt(0).findViewById<TextView>(R.id.validity).text.toString())
        val back = Robolectric.buildActivity(MobileProtectionPlusActivity::class.java).setup().get()
        waitFor { back.findViewById<TextView>(R.id.txtactivate).text == "1" }
        // The claim only moves the activated counter, so pickup and complete both stay "0".
        assertEquals(listOf("0", "0"), listOf(back.findViewById<TextView>(R.id.txtPickup).text.toString(), back.findViewById<TextView>(R.id.txtcomplete).text.toString()))
    }
}
