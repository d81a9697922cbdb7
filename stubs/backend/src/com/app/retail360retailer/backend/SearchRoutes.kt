// Backend stand-in: the product search and filter of the products screen, over ProductRoutes'
// tables ("product", "product_meta", the tags in "meta_value"). Both list one row per variant, ten
// a page. The search matches the product name or the variant code; one that matches nothing is
// refused with an HTTP error status (the screen shows its empty state only then). The filter keeps
// the variants of the brands sent (none: any brand), selling for from_price to to_price (0: no top)
// and tagged with the RAM, storage and colour sent ("0": any).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class SearchRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        val admin = "ecommerce_product_admin/EcommerceProductAdmin"
        backend.route("GET", "$admin/SearchWithLanguageAndPaginationFromProductOrganisationMapping/{text}/{userId}/{orgId}/{lang}/{page}") { call ->
            val text = call.path.getValue("text").lowercase()
            val found = variants(call.path.getValue("orgId")) { product, row ->
                text in product.string("product_name").orEmpty().lowercase() || text == row.string("product_meta_code")?.lowercase()
            }
            if (found.isEmpty()) throw HttpError(404, "No product found")
            page(found, call.path.getValue("page"))
        }
        backend.route("POST", "$admin/FilterhWithLanguageAndPaginationFromProductOrganisationMapping/{orgId}/{ram}/{storage}/{color}/{lang}/{page}/{from}/{to}") { call ->
            val brands = call.bodyObject().getAsJsonArray("brand_id")?.map { it.asString }.orEmpty()
            val from = call.path.getValue("from").toLong()
            val to = call.path.getValue("to").toLong().takeIf { it > 0 } ?: Long.MAX_VALUE
            val wanted = listOf("Ram", "Storage", "Color").associateWith { call.path.getValue(it.lowercase()) }.filterValues { it != "0" }
            page(variants(call.path.getValue("orgId")) { product, row ->
                val tags = row.getAsJsonObject("met_key_value")
                (brands.isEmpty() || product.string("product_brand_id") in brands) && row.get("out_price").asLong in from..to &&
                    wanted.all { (key, value) -> tags.keySet().any { it.equals(key, true) && tags.string(it).equals(value, true) } }
            }, call.path.getValue("page"))
        }
    }

    /** The organisation's variants, as the result rows show them, that [keep] accepts with their product. */
    private fun variants(org: String, keep: (JsonObject, JsonObject) -> Boolean): List<JsonObject> = synchronized(store) {
        store.find("product", "organisation_id", org).flatMap { product ->
            store.find("product_meta", "product_id", product.string("product_id")!!).map { meta ->
                JsonObject().apply {
                    for (field in listOf("product_id", "product_name")) add(field, product.get(field))
                    for (field in listOf("product_meta_id", "product_meta_code", "meta_key_text", "in_price", "out_price")) add(field, meta.get(field))
                    add("met_key_value", JsonObject().apply {
                        meta.string("meta_key_text").orEmpty().split(',').forEach { id ->
                            store.find("meta_value", "meta_key_value_id", id.trim()).firstOrNull()?.let {
                                addProperty(it.string("meta_key")!!, it.string("meta_key_value"))
                            }
                        }
                    })
                    addProperty("image", (meta.getAsJsonArray("images") ?: product.getAsJsonArray("images"))?.firstOrNull()?.asString ?: "")
                }.takeIf { keep(product, it) }
            }.filterNotNull()
        }
    }

    private fun page(rows: List<JsonObject>, page: String) = reply(JsonArray().apply {
        rows.drop((page.toInt() - 1) * 10).take(10).forEach { add(it) }
    }).apply {
        getAsJsonObject("attributes").addProperty("page_count", (rows.size + 9) / 10)
        getAsJsonObject("attributes").addProperty("page", page.toInt())
    }
}
