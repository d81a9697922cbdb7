/*
 * Parcelable set of chosen price, brand, color, storage and RAM filters, so it can travel in a
 * Bundle; every field defaults to empty and is mutable for in-place selection.
 */
package com.app.retail360retailer.ui.ecommerce.products

import android.os.Parcelable

import com.app.retail360retailer.ui.ecommerce.products.data.BrandId

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FilterOption(
    val price: MutableList<PriceRange> = mutableListOf(),
    val brands: BrandId = BrandId(mutableListOf()),
    val color: MutableList<String> = mutableListOf(),
    val storage: MutableList<String> = mutableListOf(),
    val ram: MutableList<String> = mutableListOf()
) : Parcelable
