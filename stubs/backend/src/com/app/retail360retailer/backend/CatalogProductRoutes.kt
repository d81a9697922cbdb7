// Backend stand-in: the older add/edit product screen and the product details screen. A product
// added there goes into ProductRoutes' tables "product" (with its type and its best-selling,
// top-selling and latest flags) and "product_meta" (its first variant), and into the catalogue it was
// added from (CatalogueRoutes' "catalog_product"). Brands and categories are CatalogRoutes' tables.
// A refusal is an HTTP error status.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

class CatalogProductRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        val product = "ecommerce_product/EcommerceProduct"
        backend.route("POST", "$product/AddCatalogProductWithMeta") { addToCatalogue(it.bodyObject()) }
        backend.route("GET", "$product/productDetailsByProductIdWithOrganisationId/{productId}/{metaId}/{orgId}") { call ->
            val (item, meta) = productAndMeta(call.path.getValue("productId"), call.path.getValue("metaId"), call.path.getValue("orgId"))
            reply(details(item, meta))
        }
        backend.route("PUT", "$product/updateProductWithMetaImage/{productId}/{metaId}") { call -> edit(call) }
    }

    private fun productAndMeta(productId: String, metaId: String, org: String?): Pair<JsonObject, JsonObject> {
        val item = store.find("product", "product_id", productId).firstOrNull { org == null || it.string("organisation_id") == org }
            ?: throw HttpError(404, "No such product")
        val meta = store.find("product_meta", "product_meta_id", metaId).firstOrNull { it.string("product_id") == productId }
            ?: throw HttpError(404, "No such product variant")
        return item to meta
    }

    /** The brand [id] of [org]; the category it is in is the product's unless one is given. */
    private fun brandOf(id: String?, org: String) = store.find("brand", "brand_id", id ?: "")
        .firstOrNull { it.string("organisation_id") == org } ?: throw HttpError(404, "No such brand")

    private fun flags(body: JsonObject, row: JsonObject) {
        for (field in listOf("best_selling", "top_selling", "latest_product")) row.addProperty(field, body.get(field)?.asInt ?: 0)
    }

    private fun addToCatalogue(body: JsonObject): JsonObject {
        val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
        val name = body.string("product_name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "product_name is required")
        synchronized(store) {
            val catalogue = store.find("catalog", "catalog_id", body.string("catalog_id") ?: "")
                .firstOrNull { it.string("organisation_id") == org } ?: throw HttpError(404, "No such catalogue")
            val brand = brandOf(body.string("brand_id"), org)
            val category = body.string("category_id")?.takeIf { it != "0" } ?: brand.string("category_id")
            val item = store.insert("product", "product_id", JsonObject().apply {
                addProperty("organisation_id", org)
                addProperty("category_id", category?.toInt())
                add("product_brand_id", brand.get("brand_id"))
                addProperty("product_name", name)
                addProperty("product_short_description", body.string("product_short_description") ?: "")
                addProperty("product_long_description", body.string("product_long_description") ?: "")
                addProperty("product_type", body.string("product_type") ?: "")
                addProperty("product_type_id", body.get("product_type_id")?.asInt ?: 0)
                addProperty("product_status", 1)
                add("images", body.getAsJsonArray("image")?.deepCopy() ?: JsonArray())
                flags(body, this)
            })
            val meta = addVariant(store, body.deepCopy().apply { add("product_id", item.get("product_id")) })
            store.rows("catalog_product").add(JsonObject().apply { add("catalog_id", catalogue.get("catalog_id")); add("product_id", item.get("product_id")) })
            return reply(meta.apply {
                add("image", remove("images"))
                add("catalog_id", catalogue.get("catalog_id"))
                addProperty("product_name", name)
            }, message = "Product added")
        }
    }

    /** A variant with its product as the details screen reads it: its tags one a row, in the order of its tag ids. */
    private fun details(item: JsonObject, meta: JsonObject) = JsonObject().apply {
        addProperty("product_type", item.string("product_type") ?: "")
        for (field in listOf("product_id", "product_name", "product_short_description", "product_long_description", "category_id", "best_selling", "top_selling", "latest_product")) add(field, item.get(field) ?: JsonPrimitive(0))
        add("brand_id", item.get("product_brand_id"))
        addProperty("brand", store.brandName(item))
        for (field in listOf("product_meta_id", "product_meta_code", "in_price", "out_price")) add(field, meta.get(field))
        addDiscount(meta)
        add("images", (meta.getAsJsonArray("images")?.takeIf { it.size() > 0 } ?: item.getAsJsonArray("images") ?: JsonArray()).deepCopy())
        add("met_key_value", store.tagRows(meta))
    }

    /** Updates the product's names, brand, category and flags, and the variant's code, prices, discount and images. */
    private fun edit(call: Call): JsonObject {
        val body = call.bodyObject()
        val price = body.get("in_price")?.asLong ?: 0
        val outPrice = body.get("out_price")?.asLong ?: price
        if (price <= 0) throw HttpError(400, "in_price is required")
        if (outPrice > price) throw HttpError(400, "Selling price can't be greater than base price")
        synchronized(store) {
            val (item, meta) = productAndMeta(call.path.getValue("productId"), call.path.getValue("metaId"), body.string("organisation_id"))
            body.string("product_name")?.let { if (it.isBlank()) throw HttpError(400, "product_name is required"); item.addProperty("product_name", it) }
            for (field in listOf("product_short_description", "product_long_description")) body.string(field)?.let { item.addProperty(field, it) }
            body.string("brand_id")?.takeIf { it != "0" }?.let { item.add("product_brand_id", brandOf(it, item.string("organisation_id")!!).get("brand_id")) }
            body.get("category_id")?.takeIf { !it.isJsonNull && it.asInt != 0 }?.let { item.addProperty("category_id", it.asInt) }
            flags(body, item)
            body.string("product_meta_code")?.let { meta.addProperty("product_meta_code", it) }
            meta.addProperty("in_price", price)
            meta.addProperty("out_price", outPrice)
            meta.addProperty("discount", body.get("discount")?.asInt ?: 0)
            body.getAsJsonArray("image")?.let { meta.add("images", it.deepCopy()) }
            return reply(JsonPrimitive("Product updated"), message = "Product updated")
        }
    }
}

/** The variant's discount (a percentage) and its selling price less it. */
fun JsonObject.addDiscount(meta: JsonObject) {
    val discount = meta.get("discount")?.asInt ?: 0
    addProperty("discount", discount)
    addProperty("after_discounted_price", meta.get("out_price").asLong * (100 - discount) / 100.0)
}

/** The name of [item]'s brand; "" when it has none. */
fun Store.brandName(item: JsonObject) = find("brand", "brand_id", item.string("product_brand_id") ?: "").firstOrNull()?.string("meta_key_value") ?: ""

/** A variant's tags one a row (`{"Storage": "64 GB"}`), in the order of the tag ids in its meta_key_text. */
fun Store.tagRows(meta: JsonObject) = JsonArray().apply {
    meta.string("meta_key_text").orEmpty().split(',').forEach { id ->
        find("meta_value", "meta_key_value_id", id.trim()).firstOrNull()?.let {
            add(JsonObject().apply { addProperty(it.string("meta_key")!!, it.string("meta_key_value")) })
        }
    }
}

/**
 * The organisation's brands ("brand") or categories ("Category") as the tag rows that the older add
 * product screen picks them from (meta_key_value_id, meta_key_value); null for any other key.
 */
fun Store.brandsOrCategoriesAsTags(key: String, org: String): List<JsonObject>? = when (key) {
    "brand" -> find("brand", "organisation_id", org).map { tag(key, it.get("brand_id").asInt, it.string("meta_key_value")) }
    "Category" -> find("category", "organisation_id", org).map { tag(key, it.get("category_id").asInt, it.string("category_name")) }
    else -> null
}

private fun tag(key: String, id: Int, name: String?) = JsonObject().apply {
    addProperty("meta_key", key)
    addProperty("meta_key_value_id", id)
    addProperty("meta_key_value", name)
}
