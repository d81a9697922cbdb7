// Backend stand-in: a store's missed opportunities (table "missed_opportunity", id missopprtunity_id): a
// product a customer (CustomerRoutes' table "customer", by admin_id) asked for and the store lacked,
// recorded by name, later mapped to one of the organisation's product variants (ProductRoutes' "product"
// and "product_meta"; 0 until mapped), and listed newest first, ten a page, with the customer and the
// product. The app reads adds and mappings only for their presence, so a refusal is an HTTP error status.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class MissedOpportunityRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        val admin = "ecommerce_product_admin/EcommerceProductAdmin"
        backend.route("POST", "$admin/ecommerceMissOpportunity") { call ->
            val body = call.bodyObject()
            val name = body.string("missopprtunity_product_name")?.takeIf { it.isNotBlank() }
                ?: throw HttpError(400, "missopprtunity_product_name is required")
            synchronized(store) {
                val (org, shop, customer) = owners(body)
                reply(store.insert("missed_opportunity", "missopprtunity_id", JsonObject().apply {
                    addProperty("organisation_id", org); addProperty("retailer_store_store_id", shop)
                    add("customer_id", customer.get("admin_id")); addProperty("missopprtunity_product_name", name)
                    addProperty("product_id", 0); addProperty("product_meta_id", 0)
                }).deepCopy(), message = "Missed opportunity added")
            }
        }
        // The app names the entry by its customer and product name.
        backend.route("POST", "$admin/ecommerceMissOpportunityMapping") { call ->
            val body = call.bodyObject()
            synchronized(store) {
                val (org, shop, customer) = owners(body)
                val entry = store.find("missed_opportunity", "retailer_store_store_id", shop).firstOrNull {
                    it.string("organisation_id") == org && it.string("customer_id") == customer.string("admin_id") &&
                        it.string("missopprtunity_product_name") == body.string("missopprtunity_product_name")
                } ?: throw HttpError(404, "No such missed opportunity")
                val meta = store.find("product_meta", "product_meta_id", body.string("product_meta_id") ?: "").firstOrNull {
                    it.string("product_id") == body.string("product_id") && it.string("organisation_id") == org
                } ?: throw HttpError(404, "No such product variant")
                entry.add("product_id", meta.get("product_id"))
                entry.add("product_meta_id", meta.get("product_meta_id"))
                reply(entry.deepCopy(), message = "Missed opportunity mapped")
            }
        }
        backend.route("GET", "$admin/missOpportunityList/{orgId}/{storeId}/{page}") { call ->
            val page = call.path.getValue("page").toInt()
            val rows = store.find("missed_opportunity", "retailer_store_store_id", call.path.getValue("storeId"))
                .filter { it.string("organisation_id") == call.path.getValue("orgId") }.sortedByDescending { it.get("missopprtunity_id").asInt }
            reply(JsonArray().apply { rows.drop((page - 1) * 10).take(10).forEach { add(listed(it)) } })
        }
    }

    /** The organisation, store and customer a request names; a 404 when the store or customer isn't the organisation's. */
    private fun owners(body: JsonObject): Triple<String, String, JsonObject> {
        val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
        val shop = store.find("store", "retailer_store_store_id", body.string("retailer_store_store_id") ?: "")
            .firstOrNull { it.string("organisation_id") == org } ?: throw HttpError(404, "No such store")
        val customer = store.find("customer", "admin_id", body.string("customer_id") ?: "")
            .firstOrNull { it.string("organisation_id") == org } ?: throw HttpError(404, "No such customer")
        return Triple(org, shop.string("retailer_store_store_id")!!, customer)
    }

    /** An entry with its customer's name and phone and, once mapped, its product's name and variant tags. */
    private fun listed(entry: JsonObject) = entry.deepCopy().apply {
        store.find("customer", "admin_id", entry.string("customer_id")!!).firstOrNull()?.let {
            addProperty("first_name", it.string("name")); addProperty("phoneno", it.string("phoneno"))
        }
        store.find("product", "product_id", entry.string("product_id")!!).firstOrNull()?.let { add("product_name", it.get("product_name")) }
        store.find("product_meta", "product_meta_id", entry.string("product_meta_id")!!).firstOrNull()?.let { meta ->
            add("met_key_value", JsonObject().apply {
                meta.string("meta_key_text").orEmpty().split(',').forEach { id ->
                    store.find("meta_value", "meta_key_value_id", id.trim()).firstOrNull()?.let { addProperty(it.string("meta_key")!!, it.string("meta_key_value")) }
                }
            })
        }
    }
}
