// Backend stand-in: what the manual order's pickers read of the organisation's catalogue — a
// category's brands, a brand's products, a product's variants — from the tables that the catalogue's
// routes keep: "brand" (brand_id, organisation_id, category_id, its name in meta_key_value, image),
// "product" (product_id, organisation_id, category_id, product_brand_id, product_name, product_status,
// images) and "product_meta" (product_meta_id, product_id, organisation_id, product_meta_code,
// meta_key_text: ids of "meta_value" rows, in_price, out_price, images).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class OrderPickRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        val admin = "ecommerce_product_admin/EcommerceProductAdmin"
        backend.route("GET", "$admin/getBrandListByCategoryId/{orgId}/{categoryId}") { call ->
            val (org, category) = call.path.getValue("orgId") to call.path.getValue("categoryId")
            reply(JsonArray().apply {
                store.find("brand", "organisation_id", org).filter { it.string("category_id") == category }.forEach { brand ->
                    add(brand.deepCopy().apply {
                        addProperty("product_count", products(org) {
                            it.string("category_id") == category && it.string("product_brand_id") == brand.string("brand_id")
                        }.size)
                    })
                }
            })
        }
        backend.route("GET", "$admin/productListByCategoryIdAndBrandId/{orgId}/{categoryId}/{brandId}") { call ->
            reply(JsonArray().apply {
                products(call.path.getValue("orgId")) {
                    it.string("category_id") == call.path.getValue("categoryId") && it.string("product_brand_id") == call.path.getValue("brandId")
                }.forEach { add(listed(it)) }
            })
        }
        backend.route("GET", "$admin/productMetaList/{productId}/{orgId}") { call ->
            val product = products(call.path.getValue("orgId")) { it.string("product_id") == call.path.getValue("productId") }
                .firstOrNull() ?: throw HttpError(404, "No such product")
            reply(JsonArray().apply { variants(product).forEach { add(variant(product, it)) } })
        }
    }

    private fun products(org: String, keep: (JsonObject) -> Boolean) = store.find("product", "organisation_id", org).filter(keep)

    private fun variants(product: JsonObject) = store.find("product_meta", "product_id", product.string("product_id")!!)

    private fun image(row: JsonObject) = row.getAsJsonArray("images")?.firstOrNull()?.asString ?: ""

    /** A product as a brand's product list shows it, priced by its first variant. */
    private fun listed(product: JsonObject) = JsonObject().apply {
        val first = variants(product).firstOrNull()
        for (field in listOf("product_id", "product_name", "product_status", "product_brand_id", "category_id")) add(field, product.get(field))
        addProperty("image", image(product))
        addProperty("product_meta_id", first?.get("product_meta_id")?.asInt ?: 0)
        addProperty("is_product_meta", if (first == null) 0 else 1)
        addProperty("in_price", first?.get("in_price")?.asLong ?: 0)
        addProperty("out_price", first?.get("out_price")?.asLong ?: 0)
    }

    /** A variant with its product's name, its tags by name and its selling price (no offer: no discount). */
    private fun variant(product: JsonObject, meta: JsonObject) = meta.deepCopy().apply {
        add("product_name", product.get("product_name"))
        add("met_key_value", store.tagsOf(meta))
        addProperty("discount", 0)
        addProperty("after_discounted_price", meta.get("out_price").asLong)
    }
}
