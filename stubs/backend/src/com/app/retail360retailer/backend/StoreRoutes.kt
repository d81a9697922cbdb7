// Backend stand-in: the organisation's cities (table "city", id retailer_store_id) and the first
// store that a head office creates (updateOrganisation).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonObject

class StoreRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("POST", "ecommerce_retail_store/EcommerceRetailStore/addCity") { addCity(it) }
        backend.route("PUT", "ecommerce_retail_store/EcommerceRetailStore/UpdateCity/{cityId}/{orgId}") { updateCity(it) }
        backend.route("GET", "ecommerce_retail_store/EcommerceRetailStore/cityList/{orgId}") { call ->
            reply(list(store.find("city", "organisation_id", call.path.getValue("orgId"))))
        }
        backend.route("PUT", "ecommerce_retail_store/EcommerceRetailStore/updateOrganisation/{orgId}") { createStore(it) }
    }

    private fun addCity(call: Call): JsonObject {
        val body = call.bodyObject()
        val org = body.string("organisation_id") ?: return error("organisation_id is required")
        val city = body.string("city")?.takeIf { it.isNotBlank() } ?: return error("city is required")
        synchronized(store) {
            if (store.find("city", "organisation_id", org).any { it.string("city").equals(city, ignoreCase = true) }) {
                return error("City already exists")
            }
            return reply(store.insert("city", "retailer_store_id", JsonObject().apply {
                addProperty("organisation_id", org)
                addProperty("city", city)
                addProperty("image", body.string("image") ?: "")
                addProperty("is_retailer_store", 1)
            }).deepCopy(), message = "City added")
        }
    }

    private fun updateCity(call: Call): JsonObject {
        val body = call.bodyObject()
        synchronized(store) {
            val row = store.find("city", "retailer_store_id", call.path.getValue("cityId"))
                .firstOrNull { it.string("organisation_id") == call.path.getValue("orgId") } ?: return error("No such city")
            body.string("city")?.takeIf { it.isNotBlank() }?.let { row.addProperty("city", it) }
            body.string("image")?.let { row.addProperty("image", it) }
            return reply(row.deepCopy(), message = "City updated")
        }
    }

    /** The head office's first store: names the organisation, keeps the store's address, marks it a retail store, and lists the store among the organisation's stores. */
    private fun createStore(call: Call): JsonObject {
        val body = call.bodyObject()
        val name = body.string("organization_name")?.takeIf { it.isNotBlank() } ?: return error("organization_name is required")
        synchronized(store) {
            val org = store.find("organisation", "organisation_id", call.path.getValue("orgId")).firstOrNull()
                ?: return error("No such organisation")
            org.addProperty("organization_name", name)
            for (field in listOf("city", "store_address", "latitude", "longitude")) {
                body.string(field)?.let { org.addProperty(field, it) }
            }
            org.addProperty("area", body.string("store_address") ?: "")
            org.addProperty("is_retail_store", 1)
            store.insert("store", "retailer_store_store_id", JsonObject().apply {
                addProperty("organisation_id", org.string("organisation_id"))
                addProperty("store_name", name)
                addProperty("phoneno", org.string("phoneno"))
                addProperty("city", body.string("city"))
                addProperty("address", body.string("store_address"))
                addProperty("latitude", body.string("latitude"))
                addProperty("longitude", body.string("longitude"))
            })
            return reply(org.deepCopy(), message = "Store created")
        }
    }
}
