/*
 * Holds a notification aimed at chosen users. Gson maps userIds to the appmsg_model key, and each
 * entry wraps one user_id, so the list becomes an array of objects.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import com.google.gson.annotations.SerializedName

data class NotificationRequestWithUserIds(
    @SerializedName("title") val title: String,
    @SerializedName("msg") val msg: String,
    @SerializedName("img") val img: String,
    @SerializedName("organisation_id")val organisationId: Int,
    @SerializedName("appmsg_model") val userIds: List<UserId>
) {
    data class UserId(
        @SerializedName("user_id") val user_id: Int
    )
}
