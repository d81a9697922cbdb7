/*
 * Stores price range bounds and a checked flag, defaulting to zero and false; @Parcelize makes it
 * parcelable.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PriceRange ( var start: Int = 0,var end: Int = 0,var isChecked:Boolean = false) : Parcelable
