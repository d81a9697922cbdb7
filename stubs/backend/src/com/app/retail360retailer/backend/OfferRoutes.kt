// Backend stand-in: the organisation's offers (table "offer", id offer_id) on its products or on their
// variants (ProductRoutes' "product" and "product_meta"; a variant offer holds product_meta_id and
// is_product_meta_offer 1): list, add, update (also the list's show/hide toggle), delete; the
// "send to all customers" notice of an offer (table "offer_notification"); the counts of an offer's views
// and uses that customers' apps record (table "offer_activity": offer_id, kind "view"/"applied",
// retailer_store_store_id); the organisation's offer sections (table "offer_section", id section_id: made,
// edited, shown on the home page or removed) and the offers placed in a section (table
// "offer_section_offer": section_id, offer_id).
// A product (or variant) may be in one offer of the organisation only: an add or update naming one of
// another offer is refused with status "failure" and that product's name, as the app reads it.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date

class OfferRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        val base = "ecommerce_product/EcommerceProduct"
        backend.route("GET", "$base/getOfferList/{orgId}") { call ->
            reply(JsonArray().apply { offers(call.path.getValue("orgId")).forEach { add(listed(it)) } })
        }
        backend.route("POST", "$base/addOffer") { addOffer(it.bodyObject(), "product_id") }
        backend.route("POST", "$base/addOfferWithProductVariant") { addOffer(it.bodyObject(), "product_meta_id") }
        backend.route("PUT", "$base/updateOffer/{offerId}") { call -> updateOffer(call.path.getValue("offerId"), call.bodyObject(), "product_id") }
        backend.route("PUT", "$base/updateOfferWithProductVariant/{offerId}") { call ->
            updateOffer(call.path.getValue("offerId"), call.bodyObject(), "product_meta_id")
        }
        for (delete in listOf("deleteOffer", "deleteOfferVariant")) backend.route("DELETE", "$base/$delete/{offerId}") { call ->
            synchronized(store) {
                val offer = offer(call.path.getValue("offerId"))
                store.rows("offer").remove(offer)
                store.rows("offer_section_offer").removeIf { it.string("offer_id") == offer.string("offer_id") }
                reply(null, message = "Offer deleted")
            }
        }
        backend.route("POST", "$base/sendOfferNotification") { call ->
            val body = call.bodyObject()
            val offer = offer(body.string("offer_id") ?: "")
            if (offer.string("organisation_id") != body.string("organisation_id")) throw HttpError(404, "No such offer")
            val sent = store.insert("offer_notification", "notification_id", JsonObject().apply {
                add("offer_id", offer.get("offer_id"))
                add("organisation_id", offer.get("organisation_id"))
                addProperty("message", offer.string("coupon_code"))
            })
            reply(sent.deepCopy(), message = "Notification sent")
        }
        backend.route("GET", "$base/getSectionList/{orgId}") { call ->
            reply(Backend.list(store.find("offer_section", "organisation_id", call.path.getValue("orgId"))))
        }
        backend.route("POST", "$base/addSection") { call ->
            saveSection(null, call.bodyObject().string("organisation_id") ?: "", call.bodyObject())
        }
        backend.route("PUT", "$base/UpdateSection/{sectionId}/{orgId}") { call ->
            saveSection(call.path.getValue("sectionId"), call.path.getValue("orgId"), call.bodyObject())
        }
        backend.route("PUT", "$base/UpdatOffereHomeSection/{sectionId}") { call ->
            val home = call.bodyObject().get("home_section")?.asInt ?: throw HttpError(400, "home_section is required")
            synchronized(store) {
                val section = store.find("offer_section", "section_id", call.path.getValue("sectionId")).firstOrNull()
                    ?: throw HttpError(404, "No such offer section")
                section.addProperty("home_section", home)
                section.addProperty("last_update_ts", now())
                reply(section.deepCopy(), message = "Section updated")
            }
        }
        backend.route("PUT", "retailer_dashboard/RetailerDashboard/RemoveOfferSectionBySectionIdOrganizationId/{sectionId}/{orgId}") { call ->
            synchronized(store) {
                val section = section(call.path.getValue("sectionId"), call.path.getValue("orgId"))
                store.rows("offer_section").remove(section)
                store.rows("offer_section_offer").removeIf { it.string("section_id") == section.string("section_id") }
                reply(section.deepCopy(), message = "Section removed")
            }
        }
        backend.route("GET", "$base/getSectionOfferList/{orgId}/{sectionId}") { call ->
            val section = section(call.path.getValue("sectionId"), call.path.getValue("orgId"))
            reply(JsonArray().apply {
                store.find("offer_section_offer", "section_id", section.string("section_id")!!).forEach { placed ->
                    store.find("offer", "offer_id", placed.string("offer_id")!!).firstOrNull()?.let { add(listed(it)) }
                }
            })
        }
        backend.route("POST", "$base/addOfferSection") { call ->
            val body = call.bodyObject()
            synchronized(store) {
                val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
                val section = section(body.string("section_id") ?: "", org)
                val offer = offer(body.string("offer_id") ?: "").takeIf { it.string("organisation_id") == org }
                    ?: throw HttpError(404, "No such offer")
                val placed = store.find("offer_section_offer", "section_id", section.string("section_id")!!)
                if (placed.any { it.string("offer_id") == offer.string("offer_id") }) throw HttpError(409, "Offer already in this section")
                store.rows("offer_section_offer").add(JsonObject().apply {
                    add("section_id", section.get("section_id")); add("offer_id", offer.get("offer_id"))
                })
                reply(null, message = "Offer added in the section")
            }
        }
        backend.route("DELETE", "retailer_dashboard/RetailerDashboard/DeleteOfferSectionMapping/{sectionId}/{offerId}/{orgId}") { call ->
            synchronized(store) {
                val section = section(call.path.getValue("sectionId"), call.path.getValue("orgId"))
                val placed = store.find("offer_section_offer", "section_id", section.string("section_id")!!)
                    .firstOrNull { it.string("offer_id") == call.path.getValue("offerId") } ?: throw HttpError(404, "Offer not in this section")
                store.rows("offer_section_offer").remove(placed)
                reply(null, message = "Offer removed from the section")
            }
        }
        val counts = "ret_customerdtls/RetailerDashboard/OfferCountDetailsByOfferId"
        backend.route("GET", "$counts/{offerId}") { call -> counts(offer(call.path.getValue("offerId")), null) }
        backend.route("GET", "$counts/{offerId}/{orgId}/{storeId}") { call ->
            val offer = offer(call.path.getValue("offerId"))
            if (offer.string("organisation_id") != call.path.getValue("orgId")) throw HttpError(404, "No such offer")
            counts(offer, call.path.getValue("storeId"))
        }
    }

    private fun offers(org: String) = store.find("offer", "organisation_id", org)

    private fun section(id: String, org: String) = store.find("offer_section", "section_id", id)
        .firstOrNull { it.string("organisation_id") == org } ?: throw HttpError(404, "No such offer section")

    private fun offer(id: String) = store.find("offer", "offer_id", id).firstOrNull() ?: throw HttpError(404, "No such offer")

    private fun ids(value: JsonElement?) = (value as? JsonArray)?.map { it.asInt } ?: emptyList()

    /** The offer's products as the app shows them: names, first image and prices (of the variant for a variant offer). */
    private fun products(offer: JsonObject) = JsonArray().apply {
        val org = offer.string("organisation_id")
        val metas = ids(offer.get("product_meta_id")).mapNotNull { store.find("product_meta", "product_meta_id", "$it").firstOrNull() }
        val products = ids(offer.get("product_id")).mapNotNull { id ->
            store.find("product", "product_id", "$id").firstOrNull { it.string("organisation_id") == org }
        }
        fun row(product: JsonObject?, meta: JsonObject?) = JsonObject().apply {
            addProperty("product_id", product?.get("product_id")?.asInt ?: meta?.get("product_id")?.asInt ?: 0)
            addProperty("product_name", product?.string("product_name") ?: "")
            addProperty("image", (meta ?: product)?.getAsJsonArray("images")?.firstOrNull()?.asString ?: "")
            addProperty("out_price", meta?.get("out_price")?.asInt ?: 0)
            addProperty("in_price", meta?.get("in_price")?.asInt ?: 0)
            addProperty("product_meta_id", meta?.get("product_meta_id")?.asInt ?: 0)
        }
        products.forEach { add(row(it, store.find("product_meta", "product_id", it.string("product_id")!!).firstOrNull())) }
        metas.forEach { meta -> add(row(store.find("product", "product_id", meta.string("product_id")!!).firstOrNull(), meta)) }
    }

    private fun listed(offer: JsonObject) = offer.deepCopy().apply { add("product_data", products(offer)) }

    /** The product of the first of [wanted] (products or variants, as [field] names them) that another offer of [org] already holds, if any. */
    private fun clash(org: String, offerId: String?, field: String, wanted: List<Int>) = offers(org)
        .filter { it.string("offer_id") != offerId }
        .flatMap { ids(it.get(field)) }
        .firstOrNull { it in wanted }
        ?.let { id -> if (field == "product_id") "$id" else store.find("product_meta", "product_meta_id", "$id").firstOrNull()?.string("product_id") }
        ?.let { id -> store.find("product", "product_id", id).firstOrNull() }

    /** Adds a section of organisation [org] when [id] is null, else sets the section's name, type, category and sequence. */
    private fun saveSection(id: String?, org: String, body: JsonObject): JsonObject = synchronized(store) {
        val name = body.string("offer_section_name")?.trim()?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "offer_section_name is required")
        val section = if (id != null) section(id, org) else store.insert("offer_section", "section_id", JsonObject().apply {
            addProperty("organisation_id", org.toIntOrNull()?.takeIf { it != 0 } ?: throw HttpError(400, "organisation_id is required"))
            addProperty("home_section", 0)
            addProperty("language", "")
            addProperty("status", 1)
            addProperty("is_show", 1)
            addProperty("is_valid_offer", 1)
        })
        section.addProperty("offer_section_name", name)
        for (field in listOf("offer_section_type", "category_id", "sequence")) section.addProperty(field, body.get(field)?.asInt ?: 0)
        section.addProperty("last_update_ts", now())
        reply(section.deepCopy(), message = if (id == null) "Section added" else "Section updated")
    }

    private fun refused(product: JsonObject) = reply(JsonObject().apply { add("product_name", product.get("product_name")) },
        "failure", "Product already exists for another offer")

    /** An offer on the products (or variants) that [field] of [body] lists. */
    private fun addOffer(body: JsonObject, field: String): JsonObject {
        val org = body.string("organisation_id")?.takeIf { it != "0" } ?: throw HttpError(400, "organisation_id is required")
        val code = body.string("coupon_code")?.trim()?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "coupon_code is required")
        val productIds = ids(body.get(field))
        if (productIds.isEmpty()) throw HttpError(400, "$field is required")
        synchronized(store) {
            productIds.forEach { id ->
                store.find(if (field == "product_id") "product" else "product_meta", field, "$id").firstOrNull { it.string("organisation_id") == org }
                    ?: throw HttpError(404, "No such product: $id")
            }
            if (offers(org).any { it.string("coupon_code").equals(code, ignoreCase = true) }) throw HttpError(409, "Coupon code already used")
            clash(org, null, field, productIds)?.let { return refused(it) }
            val offer = store.insert("offer", "offer_id", JsonObject().apply {
                addProperty("organisation_id", org.toInt())
                addProperty("coupon_code", code)
                for (field in listOf("discount_percentage", "discount_value", "absolute_price", "product_offer_type",
                        "is_landing_page", "is_online", "last_update_id")) addProperty(field, body.get(field)?.asInt ?: 0)
                for (field in listOf("offer_image", "instruction", "validity_date")) addProperty(field, body.string(field) ?: "")
                add("images", body.getAsJsonArray("image") ?: JsonArray())
                for (held in listOf("product_id", "product_meta_id")) add(held, JsonArray().apply { if (held == field) productIds.forEach { add(it) } })
                addProperty("is_product_meta_offer", if (field == "product_id") 0 else 1)
                addProperty("is_show", 1)
                addProperty("status", 1)
                addProperty("is_offer", 1)
                addProperty("offer_type", 0)
                addProperty("offer_image_type", 0)
                addProperty("language", "")
                addProperty("offer_description", "")
                addProperty("last_update_ts", now())
            })
            return reply(offer.deepCopy(), message = "Offer added")
        }
    }

    /** Sets the fields the request carries (the list's toggle sends is_show alone); [field] names its products or variants. */
    private fun updateOffer(id: String, body: JsonObject, field: String): JsonObject = synchronized(store) {
        val offer = offer(id)
        val org = offer.string("organisation_id")!!
        if (body.string("organisation_id").let { it != null && it != org }) throw HttpError(404, "No such offer")
        body.get(field)?.let { ids(it) }?.takeIf { it.isNotEmpty() }?.let { productIds ->
            clash(org, id, field, productIds)?.let { return refused(it) }
            offer.add(field, JsonArray().apply { productIds.forEach { add(it) } })
        }
        for (field in listOf("discount_percentage", "discount_value", "absolute_price", "product_offer_type",
                "is_landing_page", "is_online", "is_show")) body.get(field)?.let { offer.addProperty(field, it.asInt) }
        body.get("offer_status")?.let { offer.addProperty("status", it.asInt) }
        for (field in listOf("coupon_code", "offer_image", "validity_date")) body.string(field)?.let { offer.addProperty(field, it) }
        body.getAsJsonArray("image")?.let { offer.add("images", it.deepCopy()) }
        offer.addProperty("last_update_ts", now())
        reply(offer.deepCopy(), message = "Offer updated")
    }

    private fun counts(offer: JsonObject, storeId: String?) = reply(JsonObject().apply {
        val activity = store.find("offer_activity", "offer_id", offer.string("offer_id")!!)
            .filter { storeId == null || it.string("retailer_store_store_id") == storeId }
        addProperty("offerview", activity.count { it.string("kind") == "view" })
        addProperty("offerapplied", activity.count { it.string("kind") == "applied" })
    })

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
}
