/*
 * Checks BusinessCardActivity: the card shows the shop name, mobile number and address from the
 * session prefs, a colour picked in the dialog recolours its text, and sharing produces a chooser
 * around an image intent. MediaStoreStandIn serves the media store authority, so the card image is
 * written into mediaFolder, which the final check reads. The share path first requests storage
 * permission, and the test replays the grant before looking for the chooser.
 */
package com.app.retail360retailer.ui.ecommerce.services

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.ext.putPrefs
import com.app.retail360retailer.ui.ecommerce.services.customer.CustomerSteps
import com.app.retail360retailer.utils.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/** The business card shows the shop from the session, takes a text colour, and is shared as an image of the card. */
@RunWith(RobolectricTestRunner::class)
class BusinessCardTest {
    @Test
    fun cardShowsTheShopAndIsSharedAsAnImage() {
        val context = RuntimeEnvironment.getApplication()
        // The session values go into the "prefs:session" file under SessionManager's keys before
        // the activity is built, so it finds them when it is created.
        context.putPrefs("prefs:session", SessionManager.PREF_KEY_ORGANIZATIONNAME, "Corner Mobiles")
        context.putPrefs("prefs:session", SessionManager.PREF_KEY_MOBILE, "9000000001")
        context.putPrefs("prefs:session", SessionManager.PREF_KEY_FULL_ADDRESS, "MG Road Pune 411001")
        Robolectric.buildContentProvider(MediaStoreStandIn::class.java).create(MediaStore.AUTHORITY)

        val card = Robolectric.buildActivity(BusinessCardActivity::class.java).setup().get()
        assertEquals("Corner Mobiles", card.findViewById<TextView>(R.id.shopNameOnCard)!!.text.toString())
        assertEquals("9000000001", card.findViewById<TextView>(R.id.phoneno)!!.text.toString())
        assertEquals("MG Road Pune 411001", card.findViewById<TextView>(R.id.addressOnCard)!!.text.toString())
        assertEquals(View.GONE, card.findViewById<View>(R.id.businessAppUrl)!!.visibility)  // no app link yet

        // a text colour picked from the grid colours the card's texts
        card.findViewById<View>(R.id.chargeCardText)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val colours = dialog.findViewById<RecyclerView>(R.id.color_list)!!
        CustomerSteps.layOut(colours)
        dialog.findViewById<View>(R.id.select_color)!!.performClick()  // before a colour is picked: the dialog stays
        assertTrue(dialog.isShowing)
        // The tile at index 1 is picked, and the check below expects its colour on the shop name.
        colours.getChildAt(1).findViewById<View>(R.id.ll_card)!!.performClick()
        dialog.findViewById<View>(R.id.select_color)!!.performClick()
        val name = card.findViewById<TextView>(R.id.shopNameOnCard)!!
        assertEquals(Color.parseColor("#FF4081"), name.currentTextColor)

        // the shared picture is of the card, which holds the shop's name
        val shared = card.findViewById<ViewGroup>(R.id.businessCard)!!
        // Walks up the shop name's ancestors to show it sits inside the view that gets shared.
        assertTrue(generateSequence(name.parent) { it.parent }.any { it === shared })
        card.findViewById<View>(R.id.shareCard)!!.performClick()
        // asked for storage first; once the user allows, the card is shared
        val asked = shadowOf(card).lastRequestedPermission
        // The test grants exactly the permissions that were requested, then replays the callback;
        // an IntArray of zeros reports every permission as PackageManager.PERMISSION_GRANTED.
        shadowOf(context).grantPermissions(*asked.requestedPermissions)
        card.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        val chooser = shadowOf(card).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/*", share.type)
        assertTrue(File(mediaFolder, share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!).length() > 0)
    }

    companion object {
        /**
         * Kept in the companion so that the test and the provider instance Robolectric creates use
         * the same folder.
         */
        val mediaFolder: File = Files.createTempDirectory("media").toFile()
    }

    /** The device's media store, for the card's image: rows are numbered, their files kept in [mediaFolder]. */
    class MediaStoreStandIn : ContentProvider() {
        /**
         * Counts inserts; the first insert returns the given URI with 1 appended, the second with
         * 2.
         */
        private var rows = 0
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, (++rows).toLong())
        /**
         * The last path segment names the file in mediaFolder; parseMode turns a mode such as "w"
         * into write, create and truncate flags, so the file is created on first write.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(mediaFolder, uri.lastPathSegment!!), ParcelFileDescriptor.parseMode(mode))
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun getType(uri: Uri) = "image/jpeg"
    }
}
