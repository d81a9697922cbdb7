// Backend stand-in: the pages of a store's consumer app (one per category, 0 the home page) and their
// sections (table "consumer_configuration", id consumer_configuration_id, in "sequence" order): an offer
// section (configuration_type 1, OfferRoutes' "offer_section" with its offers) or a catalogue (type 2,
// CatalogueRoutes' "catalog" with its products), shown as a list or a grid (display_type). The page
// also carries the organisation's categories, the brands (of its category) and its price budgets (table
// "budget"; none is made by the app). The app reads adds, reorders and deletes only for their presence,
// so a refusal is an HTTP error status.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ConsumerAppRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        val config = "ecommerce_consumer_configuration/EcommerceConsumerConfiguration"
        backend.route("GET", "ecommerce_consumer_configuration/Dashboard/dashboard/{orgId}/{storeId}/{categoryId}/en/{userId}/{wop}") { call ->
            val (org, shop, category) = listOf("orgId", "storeId", "categoryId").map { call.path.getValue(it) }
            page(org, shop, category)
        }
        backend.route("POST", "$config/addConsumerConfigurarion") { call ->
            val body = call.bodyObject()
            val (org, shop, category) = listOf("organisation_id", "retailer_store_store_id", "category_id").map { body.string(it) ?: throw HttpError(400, "$it is required") }
            val type = body.get("configuration_type")?.asInt ?: 0
            val (table, field) = when (type) { 1 -> "offer_section" to "section_id"; 2 -> "catalog" to "catalog_id"; else -> throw HttpError(400, "configuration_type is 1 or 2") }
            synchronized(store) {
                shop(org, shop)
                val id = body.string(field) ?: ""
                store.find(table, field, id).firstOrNull { it.string("organisation_id") == org } ?: throw HttpError(404, "No such $table")
                val sections = sections(org, shop, category)
                if (sections.any { it.get("configuration_type").asInt == type && it.string(field) == id }) throw HttpError(409, "Already on this page")
                reply(store.insert("consumer_configuration", "consumer_configuration_id", JsonObject().apply {
                    for (name in listOf("organisation_id", "retailer_store_store_id", "category_id", "section_id", "catalog_id", "display_type", "last_update_id")) {
                        addProperty(name, body.get(name)?.takeIf { !it.isJsonNull }?.asInt ?: 0)
                    }
                    addProperty("configuration_type", type)
                    addProperty("sequence", (sections.maxOfOrNull { it.get("sequence").asInt } ?: 0) + 1)
                    addProperty("last_update_ts", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
                }).deepCopy(), message = "Section added")
            }
        }
        // The body lists all of the page's sections in their new order.
        backend.route("PUT", "$config/UpdateConsumerConfiguration/{storeId}/{orgId}/{categoryId}") { call ->
            val order = call.bodyObject().getAsJsonArray("consumer_configuration_id")?.map { it.asString } ?: throw HttpError(400, "consumer_configuration_id is required")
            synchronized(store) {
                val sections = sections(call.path.getValue("orgId"), call.path.getValue("storeId"), call.path.getValue("categoryId"))
                if (order.sorted() != sections.map { it.string("consumer_configuration_id")!! }.sorted()) throw HttpError(400, "The order must name each section of the page once")
                sections.forEach { it.addProperty("sequence", order.indexOf(it.string("consumer_configuration_id")) + 1) }
                reply(null, message = "Sections reordered")
            }
        }
        backend.route("DELETE", "$config/deleteConsumerConfiguration/{id}/{storeId}/{orgId}/{categoryId}") { call ->
            synchronized(store) {
                val sections = sections(call.path.getValue("orgId"), call.path.getValue("storeId"), call.path.getValue("categoryId"))
                val gone = sections.firstOrNull { it.string("consumer_configuration_id") == call.path.getValue("id") } ?: throw HttpError(404, "No such section on this page")
                store.rows("consumer_configuration").remove(gone)
                (sections - gone).forEachIndexed { i, it -> it.addProperty("sequence", i + 1) }
                reply(null, message = "Section deleted")
            }
        }
    }

    private fun shop(org: String, id: String) = store.find("store", "retailer_store_store_id", id)
        .firstOrNull { it.string("organisation_id") == org } ?: throw HttpError(404, "No such store")

    private fun sections(org: String, shop: String, category: String) = store.find("consumer_configuration", "retailer_store_store_id", shop)
        .filter { it.string("organisation_id") == org && it.string("category_id") == category }.sortedBy { it.get("sequence").asInt }

    private fun page(org: String, shop: String, category: String): JsonObject = synchronized(store) {
        shop(org, shop)
        reply(JsonArray().apply { sections(org, shop, category).forEach { add(shown(it)) } }).apply {
            getAsJsonObject("attributes").apply {
                add("category", JsonArray().apply {
                    store.find("category", "organisation_id", org).forEach { c ->
                        add(JsonObject().apply { for (f in listOf("category_id", "category_name", "category_image")) add(f, c.get(f)) })
                    }
                })
                add("brand_data", JsonArray().apply {
                    store.find("brand", "organisation_id", org).filter { category == "0" || it.string("category_id") == category }.forEach { b ->
                        add(JsonObject().apply { for (f in listOf("brand_id", "meta_key_value", "image")) add(f, b.get(f)) })
                    }
                })
                add("budget_data", Backend.list(store.find("budget", "organisation_id", org).filter { it.string("category_id") == category }))
            }
        }
    }

    /** A section with its name and what it shows: the offer section's offers or the catalogue's products. */
    private fun shown(section: JsonObject) = section.deepCopy().apply {
        val products = JsonArray()
        if (section.get("configuration_type").asInt == 1) {
            store.find("offer_section", "section_id", section.string("section_id")!!).firstOrNull()?.let { addProperty("offer_section_name", it.string("offer_section_name")) }
            store.find("offer_section_offer", "section_id", section.string("section_id")!!).forEach { placed ->
                store.find("offer", "offer_id", placed.string("offer_id")!!).firstOrNull()?.let { offer ->
                    products.add(JsonObject().apply {
                        for (f in listOf("offer_id", "offer_image", "coupon_code", "discount_percentage", "absolute_price", "discount_value",
                                "product_offer_type", "is_landing_page", "offer_image_type")) add(f, offer.get(f))
                    })
                }
            }
        } else {
            store.find("catalog", "catalog_id", section.string("catalog_id")!!).firstOrNull()?.let { addProperty("catalouge_name", it.string("catalog_name")) }
            store.find("catalog_product", "catalog_id", section.string("catalog_id")!!).forEach { entry ->
                store.find("product", "product_id", entry.string("product_id")!!).firstOrNull()?.let { product ->
                    val meta = store.find("product_meta", "product_id", product.string("product_id")!!).firstOrNull()
                    products.add(JsonObject().apply {
                        for (f in listOf("product_id", "product_name", "product_short_description", "product_long_description")) add(f, product.get(f))
                        for (f in listOf("product_meta_id", "product_meta_code", "in_price", "out_price")) add(f, meta?.get(f))
                        add("images", JsonArray().apply { product.getAsJsonArray("images")?.forEach { url -> add(JsonObject().apply { add("image", url) }) } })
                    })
                }
            }
        }
        add("products", products)
    }
}
