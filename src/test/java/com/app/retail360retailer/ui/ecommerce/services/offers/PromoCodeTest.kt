/*
 * Drives the promo-code screen under Robolectric against the fake backend from BackendRule, with a
 * catalogue seeded first. The single test opens the activity by an explicit intent and fills the
 * add-offer dialog: it verifies the code, answers the image picker with a temp file, then sets
 * fixed discount, amounts and expiry date before saving. It then restarts the screen, reads the
 * listed offer and checks the stored coupon row with its uploaded image. Last, it verifies the
 * same code in lower case and expects a refusal and still only one row. The steps must run in this
 * order because each one waits on a toast or label that the one before it produced.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.BackendRule
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.order.dialogView
import com.app.retail360retailer.ui.ecommerce.products.seedCatalog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** On the promo-code screen, which Android starts from the manifest, a code is added with its image and listed; the same code again is refused. */
@RunWith(RobolectricTestRunner::class)
class PromoCodeTest {
    /**
     * Fake backend; seedCatalog fills it before the screen opens, and the final checks read its
     * coupon rows.
     */
    @get:Rule val server = BackendRule()
    /**
     * Holds the image file that is handed to the screen as a picked result.
     */
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun aCodeIsAddedAndListedAndTheSameCodeAgainIsRefused() {
        seedCatalog(server)
        val context = RuntimeEnvironment.getApplication()
        // Grants the camera and storage permissions before the screen starts, so the add-image
        // click is not held up by a runtime permission request.
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // A few bytes are enough, because the test only checks that the upload stored something
        // non-empty.
        val picture = folder.newFile("diwali.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 7)) }
        val intent = Intent(context, PromoCodeActivity::class.java)
        // resolveActivity returns null when no manifest entry matches the explicit intent, so this
        // proves the screen is declared there.
        assertNotNull(context.packageManager.resolveActivity(intent, 0))
        val controller = Robolectric.buildActivity(PromoCodeActivity::class.java, intent).setup()
        val promo = controller.get()

        // Each call opens a fresh add-offer dialog, types the code and presses verify. It returns
        // the dialog's view so the caller can wait on its button label or on toasts.
        fun verify(code: String): View {
            promo.findViewById<View>(R.id.addProduct)!!.performClick()
            val form = promo.dialogView("addOffer")
            form.findViewById<EditText>(R.id.offerCode)!!.setText(code)
            form.findViewById<View>(R.id.verifyOfferCode)!!.performClick()
            return form
        }
        val form = verify("DIWALI10")
        // The verify button is relabelled Verified once the code is accepted, and the rest of the
        // form is filled only after that.
        waitFor { form.findViewById<Button>(R.id.verifyOfferCode)!!.text == "Verified" }
        form.findViewById<View>(R.id.addOfferImage)!!.performClick()
        // Takes the picker intent that the screen launched and answers it with the temp file's
        // Uri, as a gallery app would.
        val pick = shadowOf(promo).nextStartedActivityForResult
        shadowOf(promo).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor { ShadowToast.getTextOfLatestToast() == "Offer Image Added" }
        form.findViewById<View>(R.id.rdoFixed)!!.performClick()
        for ((field, value) in listOf(R.id.discountValue to "100", R.id.minimumOrderAmount to "1000", R.id.maxDiscountValue to "100")) {
            form.findViewById<EditText>(field)!!.setText(value)
        }
        form.findViewById<View>(R.id.txtExpiryDate)!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the queued main-thread work so the date chosen in the picker reaches the form
        // before saving.
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<View>(R.id.btnAddOffer)!!.performClick()
        // The first lambda pairs the latest toast with the server console, which gives context for
        // this wait.
        waitFor({ "${ShadowToast.getTextOfLatestToast()} ${server.console}" }) { ShadowToast.getTextOfLatestToast() == "Offer Added" }

        controller.pause().stop().restart().resume()  // the list reloads when the screen starts again
        val list = promo.findViewById<RecyclerView>(R.id.rv_notification)!!
        waitFor { list.childCount == 1 }
        assertEquals("DIWALI10", list.getChildAt(0).findViewById<TextView>(R.id.offerCode)!!.text.toString())
        // With the fixed type, the values 100, 1000 and 100 fill the discount, minimum order and
        // max discount parts of this sentence in that order.
        assertEquals("₹100 off on all products above ₹1000. Max Discount value is ₹100.",
            list.getChildAt(0).findViewById<TextView>(R.id.offerCodeDesc)!!.text.toString())
        val coupon = server.backend.store.rows("coupon").single()
        // Reads the stored image URL back and checks that it serves content.
        assertTrue(URL(coupon.string("coupn_image_url")).readBytes().isNotEmpty())  // the uploaded image

        // This is the stored code in lower case, so the refusal shows that the duplicate check
        // ignores case.
        val again = verify("diwali10")
        waitFor { ShadowToast.getTextOfLatestToast() == "diwali10 already exist, use another code" }
        // A refused code leaves the button on Verify, so the offer cannot go on to be added.
        assertEquals("Verify", again.findViewById<Button>(R.id.verifyOfferCode)!!.text.toString())
        // Still one coupon row, so the refused code wrote nothing.
        assertEquals(1, server.backend.store.rows("coupon").size)
    }
}
