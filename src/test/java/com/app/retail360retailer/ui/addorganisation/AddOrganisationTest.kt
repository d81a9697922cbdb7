/*
 * Drives the add-organisation flow end to end against the local Backend. It first prepares a
 * head-office distributor profile, a retailer row whose code is taken, and camera and storage
 * permissions. It also registers an activity for the gallery pick intent. The test then opens the
 * screen from the dashboard drawer and fills the form. It returns a picked file through the
 * activity result and shows that a taken code is refused before a free one verifies. Finally it
 * submits and reads the stored organisation row back from the Backend. Every wait pumps the main
 * looper until the app's replies have been applied.
 */
package com.app.retail360retailer.ui.addorganisation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.dashboard.EcomDashBoardActivity
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps.login
import com.app.retail360retailer.utils.SessionManager
import com.google.android.material.navigation.NavigationView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** A distributor opens Add Organisation from the drawer, uploads the enrolment attachment, verifies a free retailer code and adds the organisation. */
@RunWith(RobolectricTestRunner::class)
class AddOrganisationTest {
    @get:Rule val server = BackendRule()
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun distributorAddsAnOrganisationWithItsAttachment() {
        login(server, headOffice = true)
        val context = RuntimeEnvironment.getApplication()
        SessionManager.createProfile(context, "Asha Rao", "9000000001", "asha@mail.example", "DIST01", "7")
        SessionManager.setIsDistributor(true, context)
        // The retailer row makes RET001 an existing code, so the first verification below must
        // fail.
        server.backend.store.insert("retailer", "channel_users_id", JsonObject().apply { addProperty("u_ret_code", "RET001") })
        // The permissions are granted up front so the attachment click isn't held at a permission
        // request.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Without a matching resolve info, no activity would answer the gallery pick intent.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "Gallery" } })
        val picture = folder.newFile("licence.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 1, 2, 3)) }

        val home = Robolectric.buildActivity(EcomDashBoardActivity::class.java).setup().get()
        // The add-organisation entry lives in the drawer's header view, not in its menu, so it is
        // reached through getHeaderView(0).
        home.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0).findViewById<View>(R.id.ll_addOrganisation)!!.performClick()
        // Building the screen from the intent the click started gives it the extras the dashboard
        // put there.
        val screen = Robolectric.buildActivity(AddOrganisationActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        fun <T : View> view(id: Int): T = screen.findViewById<T>(id)!!
        mapOf(R.id.nameOfOrg to "Sai Mobiles", R.id.etName to "Ravi Kumar", R.id.etMobile to "9123456780",
            R.id.etEmail to "ravi@mail.example", R.id.etAddress to "FC Road 2, Pune").forEach { (id, text) -> view<EditText>(id).setText(text) }

        view<View>(R.id.enrollAttachment).performClick()
        // The gallery pick was started for a result. Answering that same intent with RESULT_OK and
        // a file URI delivers the file to onActivityResult.
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val attachment = view<TextView>(R.id.enrollAttachment)
        // The label gets its "Enrolled Attachment" prefix only once the upload has finished. On
        // timeout, the message carries the latest toast.
        waitFor({ "no upload; toast: ${ShadowToast.getTextOfLatestToast()}" }) { attachment.text.startsWith("Enrolled Attachment") }

        view<EditText>(R.id.etRetailerCode).setText("RET001")  // a retailer's code is taken
        view<View>(R.id.haveRetailerCode).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Retailer Activation Code Already Exists in the system" }
        view<EditText>(R.id.etRetailerCode).setText("SHOP01")
        view<View>(R.id.haveRetailerCode).performClick()
        // The button changes to "Verified" only after a code is accepted.
        waitFor { view<Button>(R.id.haveRetailerCode).text == "Verified" }

        // The assertions below expect slab_amount "10000", which this monthly slab choice sets.
        view<View>(R.id.ll_slab_monthly).performClick()
        listOf(R.id.haveLogo, R.id.onePage, R.id.okWithTechAttachment, R.id.okWithDeltaCare, R.id.haveOwnSMSPack).forEach { view<RadioButton>(it).isChecked = true }
        view<View>(R.id.submitForm).performClick()
        // The screen finishes only after a successful add. A refused submit leaves it open, and
        // the timeout message shows the toast that explains why.
        waitFor({ "not added; toast: ${ShadowToast.getTextOfLatestToast()}" }) { screen.isFinishing }

        // single() fails if the submit stored no row, or more than one.
        val org = server.backend.store.rows("added_organisation").single()
        assertEquals("Sai Mobiles", org.string("organization_name"))
        assertEquals("9123456780", org.string("phoneno"))
        assertEquals("SHOP01", org.string("retailer_code"))
        assertEquals("10000", org.string("slab_amount"))
        val url = org.string("enroll_attachment")!!  // the uploaded (compressed) picture, kept by the stand-in
        // The attachment label's last line must end the stored URL, and fetching that URL must
        // return bytes, so the uploaded file is served back.
        assertTrue(url.endsWith(attachment.text.lines().last()) && URL(url).readBytes().isNotEmpty())
    }
}
