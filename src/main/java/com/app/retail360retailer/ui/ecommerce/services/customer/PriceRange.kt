/*
 * Integer price range with a checked flag, parcelable for passing between Android components.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PriceRange(
    var start: Int = 0,
    var end: Int = 0,
    var isChecked: Boolean = false
) : Parcelable
