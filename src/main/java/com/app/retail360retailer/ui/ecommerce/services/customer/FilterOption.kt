/*
 * Parcelable set of filter choices. Every field has a default, so FilterOption() needs no
 * arguments and can travel in a Bundle through @Parcelize.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer

import android.os.Parcelable

import java.util.ArrayList

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FilterOption(
    val date: String = "",
    val price: PriceRange = PriceRange(),
    val brands: List<Int> = ArrayList(),
    val products: List<Int> = ArrayList(),
    val pinCode: Int = 0,
    val store: StoreDetails = StoreDetails()
) : Parcelable
