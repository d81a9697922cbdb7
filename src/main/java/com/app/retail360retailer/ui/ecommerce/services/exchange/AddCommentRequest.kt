/*
 * Gson request body that adds a comment, made of text and an image string, to one exchange of an
 * organisation.
 */
package com.app.retail360retailer.ui.ecommerce.services.exchange

import com.google.gson.annotations.SerializedName

data class AddCommentRequest(
    @SerializedName("text")
    val text: String,

    @SerializedName("image")
    val image: String,

    @SerializedName("exchange_id")
    val exchange_id:Int,

    @SerializedName("organisation_id")
    val organisation_id:Int
)
