// Backend stand-in for the push notifications a retailer sends to its customers' phones (FCM can't be
// had here): each notification sent is recorded once per recipient in table "notification" (id
// App_Notification_ID, user_id of the customer in table "customer", title, body, image, Sent,
// Last_Update_TS) and listed back as the organisation's notification history.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class NotificationRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        // Either to the customers listed in appmsg_model, or to those matching the filter fields.
        backend.route("POST", "retcustomer_notify/EcommerceNotification/sendAppPushNotifications") { call ->
            val body = call.bodyObject()
            val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id missing")
            val to = body.getAsJsonArray("appmsg_model")?.map { it.asJsonObject.string("user_id")!! }?.let { ids -> ids.map { customer(org, it) } }
                ?: matching(org, body)
            send(org, to, body.string("title"), body.string("msg"), body.string("img"))
        }
        // An offer's or a catalogue's notification to the customers listed in user_id.
        backend.route("POST", "ecommerce_customer_admin/EcommerceCustomerAdmin/sendNotifications") { call ->
            val body = call.bodyObject()
            val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id missing")
            val to = (body.getAsJsonArray("user_id") ?: JsonArray()).map { customer(org, it.asString) }
            send(org, to, body.string("title"), body.string("text"), body.string("image"))
        }
        backend.route("GET", "ret_customerdtls/RetailerDashboard/PushNotificatioDetailsByDateOrganizationId/{filter}/{orgId}") { call ->
            val range = period(call.path.getValue("filter")) ?: throw HttpError(400, "Unknown filter ${call.path.getValue("filter")}")
            reply(list(store.find("notification", "organisation_id", call.path.getValue("orgId"))
                .filter { LocalDate.parse(it.string("Last_Update_TS")!!.substring(0, 10)) in range }.reversed()))
        }
    }

    private fun customer(org: String, userId: String): JsonObject =
        store.find("customer", "organisation_id", org).firstOrNull { it.string("user_id") == userId }
            ?: throw HttpError(404, "No such customer $userId")

    /** The organisation's customers matching a key request's fields, as the customer list's filter finds them. */
    private fun matching(org: String, body: JsonObject): List<JsonObject> =
        customersMatching(store, org, body.string("sdate"), body.string("pincode"), body.string("model"), body.string("brand"), body.string("pcost"))

    private fun send(org: String, to: List<JsonObject>, title: String?, text: String?, image: String?): JsonObject = synchronized(store) {
        if (title.isNullOrBlank()) throw HttpError(400, "title missing")
        val now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))
        val sent = to.map { c ->
            store.insert("notification", "App_Notification_ID", JsonObject().apply {
                addProperty("organisation_id", org); addProperty("user_id", c.string("user_id"))
                addProperty("U_id", c.get("user_id").asInt); addProperty("name", c.string("name") ?: "")
                addProperty("phoneno", c.string("phoneno") ?: ""); addProperty("title", title)
                addProperty("body", text ?: ""); addProperty("image", image ?: "")
                addProperty("Sent", "Yes"); addProperty("Last_Update_TS", now)
            })
        }
        reply(list(sent), message = "Notification sent to ${sent.size} customers")
    }
}
