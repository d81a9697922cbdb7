/*
 * Opens the product variant picker for the product id kept in a button's tag. The call runs on the
 * main thread in the activity's lifecycle scope.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SelectProductClickListener(
    private val activity: OfferListActivity,
    private val selectProductBtn: TextView?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The tag's text must parse as an Int. A null button or null tag becomes "null", and
            // toInt throws on it.
            activity.showProductVarient(selectProductBtn?.tag.toString().toInt())
        }
    }
}
