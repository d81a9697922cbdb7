/*
 * Gson body holding one integer status for a category status update.
 */
package com.app.retail360retailer.ui.ecommerce.products.data

import com.google.gson.annotations.SerializedName

data class UpdateCategoryStatus(
    @SerializedName("status") val status: Int
)
