// Backend stand-in: the ready-made catalogue that an organisation imports products from, kept apart
// from the organisations' own products: tables "readymade_category" (category_id, category_name,
// category_image), "readymade_brand" (brand_id, category_id, brand_name, image) and
// "readymade_product" (product_id, category_id, brand_id, product_name, descriptions, image,
// in_price, out_price). productSynchronization copies the chosen products into the organisation's
// categories, brands (found by name, or made) and products (CatalogRoutes' and ProductRoutes'
// tables) and records each copy in "readymade_sync" (organisation_id, product_id, own_product_id),
// from which the synced and unsynced counts are counted. A refusal is an HTTP error status.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ReadyMadeRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        val sync = "ecommerce_product_sync/EcommerceProductSync"
        backend.route("GET", "$sync/getCategoryListwithSyncAndUnsyncproductCount/{orgId}") { call ->
            val org = call.path.getValue("orgId")
            reply(JsonArray().apply {
                store.rows("readymade_category").forEach { category ->
                    val id = category.string("category_id")!!
                    add(counted(category, org, products { it.string("category_id") == id }).apply {
                        addProperty("brand_count", store.find("readymade_brand", "category_id", id).size)
                        addProperty("status", 1)
                        addProperty("last_update_ts", category.string("last_update_ts") ?: now())
                    })
                }
            })
        }
        backend.route("GET", "$sync/getBrandListByCategoryIdWithSyncAndUnsyncProductCount/{catId}/{orgId}") { call ->
            val category = call.path.getValue("catId")
            reply(JsonArray().apply {
                store.find("readymade_brand", "category_id", category).forEach { brand ->
                    add(counted(brand, call.path.getValue("orgId"), products {
                        it.string("category_id") == category && it.string("brand_id") == brand.string("brand_id")
                    }))
                }
            })
        }
        backend.route("GET", "$sync/unsyncproductListByBrandIdAndCategoryId/{catId}/{brandId}/{orgId}") { call ->
            reply(JsonArray().apply {
                products {
                    it.string("category_id") == call.path.getValue("catId") && it.string("brand_id") == call.path.getValue("brandId") &&
                        !synced(it, call.path.getValue("orgId"))
                }.forEach { item -> add(JsonObject().apply { for (f in listOf("product_id", "product_name", "image")) add(f, item.get(f)) }) }
            })
        }
        backend.route("POST", "$sync/productSynchronization") { call -> synchronise(call.bodyObject()) }
    }

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    private fun products(keep: (JsonObject) -> Boolean) = store.rows("readymade_product").filter(keep)

    private fun synced(item: JsonObject, org: String) = store.find("readymade_sync", "product_id", item.string("product_id")!!)
        .any { it.string("organisation_id") == org }

    /** A copy of [row] with the counts of [items]: all, synced by [org] and not. */
    private fun counted(row: JsonObject, org: String, items: List<JsonObject>) = row.deepCopy().apply {
        val done = items.count { synced(it, org) }
        addProperty("product_count", items.size)
        addProperty("sync_product_count", done)
        addProperty("unsync_product_count", items.size - done)
    }

    private fun synchronise(body: JsonObject): JsonObject {
        val org = body.string("to_organisation_id") ?: throw HttpError(400, "to_organisation_id is required")
        val ids = body.getAsJsonArray("product_id")?.map { it.asString }?.distinct()?.takeIf { it.isNotEmpty() }
            ?: throw HttpError(400, "product_id is required")
        synchronized(store) {
            val items = ids.map { id ->
                products { it.string("product_id") == id && it.string("category_id") == body.string("category_id") && it.string("brand_id") == body.string("brand_id") }
                    .firstOrNull() ?: throw HttpError(404, "No such ready-made product in this category and brand")
            }.filter { !synced(it, org) }
            val copies = JsonArray()
            items.forEach { item ->
                val category = ownCategory(item, org)
                val brand = ownBrand(item, org, category)
                val own = store.insert("product", "product_id", JsonObject().apply {
                    addProperty("organisation_id", org)
                    add("category_id", category.get("category_id"))
                    add("product_brand_id", brand.get("brand_id"))
                    addProperty("product_name", item.string("product_name"))
                    addProperty("product_short_description", item.string("product_short_description") ?: "")
                    addProperty("product_long_description", item.string("product_long_description") ?: "")
                    addProperty("product_status", 1)
                    add("images", JsonArray().apply { item.string("image")?.let { add(it) } })
                })
                addVariant(store, JsonObject().apply {
                    addProperty("organisation_id", org)
                    add("product_id", own.get("product_id"))
                    add("in_price", item.get("in_price"))
                    add("out_price", item.get("out_price") ?: item.get("in_price"))
                    add("image", own.get("images"))
                })
                store.rows("readymade_sync").add(JsonObject().apply {
                    addProperty("organisation_id", org)
                    add("product_id", item.get("product_id"))
                    add("own_product_id", own.get("product_id"))
                })
                copies.add(own.get("product_id"))
            }
            return reply(JsonObject().apply { add("product_id", copies) }, message = "Products synchronised")
        }
    }

    /** The organisation's category of the ready-made product's category name, made if it has none. */
    private fun ownCategory(item: JsonObject, org: String): JsonObject {
        val source = store.find("readymade_category", "category_id", item.string("category_id")!!).single()
        return store.find("category", "organisation_id", org).firstOrNull { it.string("category_name").equals(source.string("category_name"), true) }
            ?: store.insert("category", "category_id", JsonObject().apply {
                addProperty("organisation_id", org)
                addProperty("category_name", source.string("category_name"))
                addProperty("category_image", source.string("category_image") ?: "")
                addProperty("status", 1)
                addProperty("last_update_ts", now())
            })
    }

    /** The organisation's brand of the ready-made product's brand name in [category], made if it has none. */
    private fun ownBrand(item: JsonObject, org: String, category: JsonObject): JsonObject {
        val source = store.find("readymade_brand", "brand_id", item.string("brand_id")!!).single()
        return store.find("brand", "organisation_id", org).firstOrNull {
            it.string("category_id") == category.string("category_id") && it.string("meta_key_value").equals(source.string("brand_name"), true)
        } ?: store.insert("brand", "brand_id", JsonObject().apply {
            addProperty("organisation_id", org)
            add("category_id", category.get("category_id"))
            addProperty("meta_key_value", source.string("brand_name"))
            addProperty("image", source.string("image") ?: "")
        })
    }
}
