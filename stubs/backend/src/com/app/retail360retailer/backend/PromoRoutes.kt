// Backend stand-in: the organisation's promo (coupon) codes (table "coupon", id coupon_id), on all its
// products or on some (ProductRoutes' table "product", listed for the picker here); a code is the
// organisation's only once: CheckCouponCode says whether it is taken, addPromoOffer refuses a taken one
// with an HTTP error status (the app reads that reply only for its presence).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class PromoRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        val admin = "ecommerce_product_admin/EcommerceProductAdmin"
        backend.route("GET", "$admin/getPromoOfferList/{orgId}") { call ->
            reply(list(store.find("coupon", "organisation_id", call.path.getValue("orgId")).sortedByDescending { it.get("coupon_id").asInt }))
        }
        backend.route("POST", "$admin/CheckCouponCode/{orgId}") { call ->
            val code = call.bodyObject().string("coupon_code") ?: throw HttpError(400, "coupon_code is required")
            val taken = coupon(call.path.getValue("orgId"), code) != null
            reply(JsonObject().apply { addProperty("coupon_code", code) }, message = if (taken) "Coupon Exist" else "Coupon not Exist")
        }
        backend.route("POST", "$admin/addPromoOffer") { add(it.bodyObject()) }
        backend.route("GET", "$admin/productListFromProductOrganisationMapping/{orgId}") { call ->
            reply(JsonArray().apply {
                store.find("product", "organisation_id", call.path.getValue("orgId")).forEach { product ->
                    add(JsonObject().apply {
                        add("product_id", product.get("product_id"))
                        add("product_name", product.get("product_name"))
                        addProperty("image", product.getAsJsonArray("images")?.firstOrNull()?.asString ?: "")
                    })
                }
            })
        }
    }

    private fun coupon(org: String, code: String) =
        store.find("coupon", "organisation_id", org).firstOrNull { it.string("coupon_code").equals(code, ignoreCase = true) }

    private fun add(body: JsonObject): JsonObject {
        val org = body.string("organisation_id")?.takeIf { it != "0" } ?: throw HttpError(400, "organisation_id is required")
        val code = body.string("coupon_code")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "coupon_code is required")
        val type = body.get("coupon_type")?.asInt?.takeIf { it == 1 || it == 2 } ?: throw HttpError(400, "coupon_type is 1 or 2")
        val expiry = body.string("expiry_date")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "expiry_date is required")
        synchronized(store) {
            if (coupon(org, code) != null) throw HttpError(409, "$code already exists")
            val all = body.get("select_all_product")?.asInt ?: 1
            val products = if (all == 1) JsonArray() else body.getAsJsonArray("product_id") ?: JsonArray()
            products.forEach { id ->
                store.find("product", "product_id", id.asString).firstOrNull { it.string("organisation_id") == org }
                    ?: throw HttpError(404, "No such product ${id.asString}")
            }
            return reply(store.insert("coupon", "coupon_id", JsonObject().apply {
                addProperty("organisation_id", org.toInt())
                addProperty("coupon_code", code)
                addProperty("coupon_type", type)
                for (field in listOf("coupn_image_url", "coupon_amount", "minimum_purchase", "maximum_value", "unique_flag")) add(field, body.get(field))
                addProperty("validity_td", expiry)
                addProperty("select_all_product", all)
                add("product_id", products)
                addProperty("status", 1)
                addProperty("last_update_ts", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
            }).deepCopy(), message = "Promo offer added")
        }
    }
}
