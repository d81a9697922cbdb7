// Backend stand-in: the dashboard's data sync. getBrandList lists an organisation's brands (table
// "brand" of CatalogRoutes) as meta values of key 2, as do the brand filters; productReplication
// copies the products of the chosen brands, with their variants, from one organisation (the app sends
// 1, the master list) to another, into its category and brand of the same name (made where it has
// none) — a brand keeps its id, the one the app's cached brand list and the product filter name it by.
// What is copied shows in ProductRoutes' lists and stock; a product the organisation already has under
// that brand is not copied twice.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class SyncRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("GET", "ecommerce_product/EcommerceProduct/getMetaKeyValueListMetaIdWithParingOrganisation/{metaId}/{pairId}/{orgId}") { brands(it) }
        // The brand filters of the order, customer and loyalty screens.
        backend.route("GET", "ecommerce_product_admin/EcommerceProductAdmin/getMetaKeyValueListMetaId/{metaId}/{orgId}") { brands(it) }
        backend.route("POST", "ecommerce_customer_new/EcommerceCustomerNew/productReplication") { replicate(it.bodyObject()) }
    }

    private fun brands(call: Call): JsonObject {
        val org = call.path.getValue("orgId")
        synchronized(store) {
            return reply(JsonArray().apply {
                store.find("brand", "organisation_id", org).forEach { brand ->
                    add(JsonObject().apply {
                        add("meta_key_value_id", brand.get("brand_id"))
                        addProperty("meta_key_id", call.path.getValue("metaId"))
                        for (field in listOf("meta_key_value", "image", "organisation_id")) add(field, brand.get(field))
                        addProperty("status", 1)
                        addProperty("product_count", products(org, brand).size)
                    })
                }
            })
        }
    }

    private fun products(org: String, brand: JsonObject) = store.ofOrganisation("product", org) {
        it.string("product_brand_id") == brand.string("brand_id") && it.string("category_id") == brand.string("category_id")
    }

    private fun replicate(body: JsonObject): JsonObject {
        val from = body.string("from_organisation_id") ?: throw HttpError(400, "from_organisation_id is required")
        val to = body.string("to_organisation_id") ?: throw HttpError(400, "to_organisation_id is required")
        val chosen = body.getAsJsonArray("brand_id")?.map { it.asString }.orEmpty()
        val all = body.get("coppy_all_product")?.asInt == 1
        synchronized(store) {
            val brands = store.ofOrganisation("brand", from) { all || it.string("brand_id") in chosen }
            if (brands.isEmpty()) throw HttpError(400, "No brand to sync")
            val copied = JsonArray()
            for (brand in brands) {
                val target = brandIn(to, categoryIn(to, brand.string("category_id")!!, from), brand)
                val have = products(to, target).map { it.string("product_name") }
                products(from, brand).filter { it.string("product_name") !in have }.forEach { product ->
                    val copy = store.insert("product", "product_id", product.deepCopy().apply {
                        remove("product_id")
                        addProperty("organisation_id", to)
                        add("category_id", target.get("category_id"))
                        add("product_brand_id", target.get("brand_id"))
                    })
                    store.find("product_meta", "product_id", product.string("product_id")!!).forEach { meta ->
                        store.insert("product_meta", "product_meta_id", meta.deepCopy().apply {
                            remove("product_meta_id")
                            add("product_id", copy.get("product_id"))
                            addProperty("organisation_id", to)
                        })
                    }
                    copied.add(copy.deepCopy())
                }
            }
            return reply(copied, message = "${copied.size()} products synchronized")
        }
    }

    /** The organisation's category of the same name as [from]'s category [id], made when it has none. */
    private fun categoryIn(org: String, id: String, from: String): JsonObject {
        val source = store.ofOrganisation("category", from) { it.string("category_id") == id }.firstOrNull() ?: throw HttpError(404, "No such category")
        return store.ofOrganisation("category", org) { it.string("category_name").equals(source.string("category_name"), ignoreCase = true) }.firstOrNull()
            ?: store.insert("category", "category_id", source.deepCopy().apply { remove("category_id"); addProperty("organisation_id", org) })
    }

    /** The category's brand of [brand]'s name; else [brand] itself (its id kept) added to the organisation. */
    private fun brandIn(org: String, category: JsonObject, brand: JsonObject): JsonObject =
        store.ofOrganisation("brand", org) {
            it.string("category_id") == category.string("category_id") && it.string("meta_key_value").equals(brand.string("meta_key_value"), true)
        }.firstOrNull() ?: brand.deepCopy().apply {
            addProperty("organisation_id", org)
            add("category_id", category.get("category_id"))
            store.rows("brand").add(this)
        }
}
