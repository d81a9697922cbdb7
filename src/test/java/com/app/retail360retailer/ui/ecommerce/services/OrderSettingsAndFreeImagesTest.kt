/*
 * Walks two service screens that run without a backend rule: the shipping dialog in
 * OrderSettingsActivity, and the free-image browser. Choosing the per-product charge changes the
 * field's hint, and saving shows the mode and amount in a toast and closes the dialog. Tapping a
 * free-image category opens ProductImageActivity with that category's name in the toolbar, and an
 * image opens a dialog with its name that cancel closes.
 */
package com.app.retail360retailer.ui.ecommerce.services

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.retail360retailer.R
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.services.freeimage.FreeImageActivity
import com.app.retail360retailer.ui.ecommerce.services.freeimage.ProductImageActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The order settings' shipping dialog takes a charge per product; a free-image category opens its images, and an image its dialog. */
@RunWith(RobolectricTestRunner::class)
class OrderSettingsAndFreeImagesTest {
    @Test
    fun shippingChargeAndFreeImageDialogs() {
        val settings = Robolectric.buildActivity(OrderSettingsActivity::class.java).setup().get()
        // The wait lasts until the shipping row is present in the layout.
        waitFor { settings.findViewById<View>(R.id.ll_shipping) != null }
        settings.findViewById<View>(R.id.ll_shipping)!!.performClick()
        val shipping = ShadowDialog.getLatestDialog()
        // Checking the per-product option is what switches the charge field's hint.
        shipping.findViewById<RadioButton>(R.id.chkByProduct)!!.isChecked = true
        assertEquals("Charges Per Product", shipping.findViewById<TextInputLayout>(R.id.til_order)!!.hint.toString())
        shipping.findViewById<EditText>(R.id.etCharges)!!.setText("40")
        shipping.findViewById<View>(R.id.dBtnSave)!!.performClick()
        // The toast repeats the chosen mode and the amount typed, 40.
        assertEquals("delivery charge (by product) is 40", ShadowToast.getTextOfLatestToast())
        assertFalse(shipping.isShowing)

        val categories = Robolectric.buildActivity(FreeImageActivity::class.java).setup().get()
        val tiles = categories.findViewById<RecyclerView>(R.id.commonList)!!
        waitFor { tiles.childCount > 0 }
        // The tile at index 1 must open the category whose name the toolbar of the next screen
        // shows.
        tiles.getChildAt(1).performClick()
        val images = Robolectric.buildActivity(ProductImageActivity::class.java, shadowOf(categories).nextStartedActivity).setup().get()
        assertEquals("Mobiles", images.findViewById<TextView>(R.id.toolbar_app_icon)!!.text.toString())
        val list = images.findViewById<RecyclerView>(R.id.commonList)!!
        waitFor { list.childCount > 0 }
        // The image at index 2 opens the picture dialog, which shows its product name.
        list.getChildAt(2).performClick()
        val picture = ShadowDialog.getLatestDialog()
        assertEquals("BOSE", picture.findViewById<TextView>(R.id.productName)!!.text.toString())
        picture.findViewById<View>(R.id.cancel_dialog)!!.performClick()
        assertFalse(picture.isShowing)
    }
}
