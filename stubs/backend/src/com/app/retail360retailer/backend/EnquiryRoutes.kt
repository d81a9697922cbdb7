// Backend stand-in: customers' enquiries (table "enquiry", id enquiry_id; shoppers make them in the
// consumer app, so tests put them in as their data) and the messages of each enquiry's chat (table
// "enquiry_communication", id communication_id; role 1 = the shop, 2 = the customer).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime

class EnquiryRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("GET", "ecommerce_product/EcommerceProduct/getEnquiryList/{orgId}") { call ->
            reply(list(store.find("enquiry", "organisation_id", call.path.getValue("orgId"))))
        }
        backend.route("GET", "ecommerce_retail_store/EnquiryWithRetailer/getEnquiryList/{orgId}/{storeId}") { call ->
            reply(list(store.find("enquiry", "organisation_id", call.path.getValue("orgId"))
                .filter { it.string("retailer_store_store_id") == call.path.getValue("storeId") }))
        }
        backend.route("GET", "ecommerce_customer_new/EcommerceCustomerNew/getCommunicationList/{orgId}/{userId}/{enquiryId}") { call ->
            synchronized(store) {
                val enquiry = enquiry(call.path.getValue("enquiryId"))
                    ?.takeIf { it.string("organisation_id") == call.path.getValue("orgId") && it.string("user_id") == call.path.getValue("userId") }
                    ?: return@route error("No such enquiry")
                reply(list(store.find("enquiry_communication", "enquiry_id", enquiry.string("enquiry_id")!!)))
            }
        }
        backend.route("POST", "ecommerce_product/EcommerceProduct/createEnquiryCommunicationAdmin") { message(it.bodyObject()) }
        backend.route("PUT", "ecommerce_product/EcommerceProduct/updateEnquierystatus") { close(it.bodyObject()) }
    }

    private fun enquiry(id: String?): JsonObject? = store.find("enquiry", "enquiry_id", id ?: "").firstOrNull()

    /** The shop's answer in an enquiry's chat: text or an uploaded image's URL, refused once the enquiry is closed. */
    private fun message(body: JsonObject): JsonObject {
        val text = body.string("text").orEmpty()
        val image = body.string("image").orEmpty()
        if (text.isBlank() && image.isBlank()) return error("text or image is required")
        synchronized(store) {
            val enquiry = enquiry(body.string("enquiry_id"))
                ?.takeIf { it.string("user_id") == body.string("user_id") }
                ?.takeIf { body.string("organisation_id") == null || it.string("organisation_id") == body.string("organisation_id") }
                ?: return error("No such enquiry")
            if (enquiry.string("enquiery_status") == "1") return error("The enquiry is closed")
            val now = LocalDateTime.now().toString()
            enquiry.addProperty("last_update_ts", now)
            val row = store.insert("enquiry_communication", "communication_id", JsonObject().apply {
                addProperty("enquiry_id", enquiry.get("enquiry_id").asInt)
                addProperty("user_id", enquiry.get("user_id").asInt)
                addProperty("organisation_id", enquiry.get("organisation_id").asInt)
                addProperty("text", text)
                addProperty("image", image)
                addProperty("role", 1)
                addProperty("status", 1)
                addProperty("last_update_ts", now)
            })
            return reply(row.deepCopy().apply { addProperty("enquiry_communication", row.get("communication_id").asInt) }, message = "Message sent")
        }
    }

    private fun close(body: JsonObject): JsonObject {
        val status = body.get("enquiery_status")?.takeIf { !it.isJsonNull }?.asInt ?: return error("enquiery_status is required")
        synchronized(store) {
            val enquiry = enquiry(body.string("enquiry_id")) ?: return error("No such enquiry")
            enquiry.addProperty("enquiery_status", status)
            enquiry.addProperty("date_of_closer", if (status == 1) LocalDate.now().toString() else "")
            enquiry.addProperty("last_update_ts", LocalDateTime.now().toString())
            return reply(enquiry.deepCopy(), message = "Enquiry status updated")
        }
    }
}
