// Backend stand-in: the shares the app reports (ecommerceShare, from the share buttons of the dashboard,
// a catalogue and an offer), recorded in table "share" (id share_id; source_type 1 offer, 2 catalogue,
// 3 app, 4 website; source_id, organisation_id as sent; shared_at).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ShareRoutes(private val backend: Backend) {
    init {
        backend.route("POST", "ecommerce_product_admin/EcommerceProductAdmin/ecommerceShare") { call ->
            val body = call.bodyObject()
            val type = body.get("source_type")?.takeIf { !it.isJsonNull }?.asInt ?: throw HttpError(400, "source_type is required")
            val share = backend.store.insert("share", "share_id", JsonObject().apply {
                addProperty("source_type", type)
                addProperty("source_id", body.get("source_id")?.takeIf { !it.isJsonNull }?.asInt ?: 0)
                addProperty("organisation_id", body.get("organisation_id")?.takeIf { !it.isJsonNull }?.asInt ?: 0)
                addProperty("shared_at", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
            })
            reply(share.deepCopy(), message = "Share recorded")
        }
    }
}
