/*
 * Gson model of a notification history response: the attributes block plus a responseList array
 * whose entries become NotificationHistory objects.
 */
package com.app.retail360retailer.ui.ecommerce.services.customer.data

import com.app.retail360retailer.api.data.Attributes
import com.google.gson.annotations.SerializedName

data class NotificationHistoryResponse(
    @SerializedName("attributes")
    val attributes: Attributes,

    @SerializedName("responseList")
    val responseList: List<NotificationHistory>

)
{
    /**
     * Gson matches keys case-sensitively, so App_Notification_ID, U_id, Sent and Last_Update_TS
     * must match the payload exactly. Last_Update_TS surfaces as sentDate and Sent as the String
     * sentStatus.
     */
    data class NotificationHistory(

        @SerializedName("App_Notification_ID")
        val notificationId: Int,

        @SerializedName("title")
        val title: String,

        @SerializedName("body")
        val body: String,

        @SerializedName("U_id")
        val userId: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("phoneno")
        val phoneno: String,

        @SerializedName("Sent")
        val sentStatus: String,

        @SerializedName("image")
        val image: String,

        @SerializedName("Last_Update_TS")
        val sentDate: String

    )
}
