// Backend stand-in: adding a variant to one of the organisation's products, from the products
// screens (AddProductMetaWithImages) and from the older catalogue screen (AddCatalogProductMeta).
// Variants are ProductRoutes' table "product_meta"; meta_key_text holds the ids of their tags.
// A refusal is an HTTP error status.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class VariantRoutes(private val backend: Backend) {
    init {
        backend.route("POST", "ecommerce_product_admin/EcommerceProductAdmin/AddProductMetaWithImages") { call ->
            reply(addVariant(backend.store, call.bodyObject()), message = "Product variant added")
        }
        backend.route("POST", "ecommerce_product/EcommerceProduct/AddCatalogProductMeta") { call ->
            reply(addVariant(backend.store, call.bodyObject()).apply { add("image", remove("images")) }, message = "Product variant added")
        }
    }
}

/**
 * Adds a variant (product_meta row) to product product_id of organisation organisation_id: its code,
 * tag ids, prices (a selling price above the base price is refused), images and discount (a percentage).
 */
fun addVariant(store: Store, body: JsonObject): JsonObject {
    val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
    val inPrice = body.get("in_price")?.asLong ?: 0
    val outPrice = body.get("out_price")?.asLong ?: inPrice
    if (inPrice <= 0) throw HttpError(400, "in_price is required")
    if (outPrice > inPrice) throw HttpError(400, "Selling price can't be greater than base price")
    synchronized(store) {
        val product = store.find("product", "product_id", body.string("product_id") ?: "")
            .firstOrNull { it.string("organisation_id") == org } ?: throw HttpError(404, "No such product")
        return store.insert("product_meta", "product_meta_id", JsonObject().apply {
            add("product_id", product.get("product_id"))
            addProperty("organisation_id", org)
            addProperty("product_meta_code", body.string("product_meta_code") ?: "")
            addProperty("meta_key_text", body.string("meta_key_text") ?: "")
            addProperty("in_price", inPrice)
            addProperty("out_price", outPrice)
            addProperty("discount", body.get("discount")?.asInt ?: 0)
            addProperty("product_meta_out_price_status", 0)
            add("images", body.getAsJsonArray("image")?.deepCopy() ?: JsonArray())
        }).deepCopy()
    }
}
