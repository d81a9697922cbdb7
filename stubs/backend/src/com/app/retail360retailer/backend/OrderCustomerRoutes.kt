// Backend stand-in: the customers a manual order is placed for — the organisation's customers (table
// "customer", id admin_id, kept in the shape of the app's CustomerList.Customer, with the store they
// registered at in retailer_store_store_id), listed with filters, searched, added, and given a type
// from the master list (table "customer_type", id customer_type_master_id); and, for the new
// customer's store, the organisation's cities (StoreRoutes' table "city") and the stores of a city
// (table "store", id retailer_store_store_id; retailer_store_id: its city, address, phoneno).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class OrderCustomerRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("GET", "retcustomer_notify/EcommerceNotification/getCustomerListByFilter/{sdate}/{pincode}/{model}/{brand}/{pcost}/{orgId}") { filtered(it) }
        backend.route("GET", "retcustomer_notify/EcommerceNotification/CustomerSearchingByPhoneNoOrName/{key}/{orgId}") { call ->
            val key = call.path.getValue("key")
            customers(call.path.getValue("orgId")) { c ->
                listOf("name", "phoneno").any { c.string(it).orEmpty().contains(key, ignoreCase = true) }
            }.let { found -> reply(JsonArray().apply { found.forEach { add(view(it)) } }) }
        }
        backend.route("POST", "ecommerce_customer_admin/EcommerceCustomerAdmin/AddCustomer") { addCustomer(it) }
        backend.route("GET", "ecommerce_customer_admin/EcommerceCustomerAdmin/customerTypeListFromMaster") {
            reply(list(store.rows("customer_type").filter { it.get("status")?.asInt == 1 }))
        }
        backend.route("PUT", "ecommerce_customer_admin/EcommerceCustomerAdmin/UpdateCustomerType/{orgId}/{userId}") { call ->
            val type = call.bodyObject().string("customer_type")
            if (store.rows("customer_type").none { it.string("customer_type") == type }) throw HttpError(400, "No such customer type")
            synchronized(store) {
                val customer = customers(call.path.getValue("orgId")) { it.string("admin_id") == call.path.getValue("userId") }
                    .firstOrNull() ?: throw HttpError(404, "No such customer")
                customer.addProperty("customertype", type)
                reply(view(customer), message = "Customer type updated")
            }
        }
        backend.route("GET", "ecommerce_customer_new/EcommerceCustomerNew/getLocation/{orgId}") { call ->
            reply(JsonArray().apply {
                store.find("city", "organisation_id", call.path.getValue("orgId")).forEach {
                    add(it.deepCopy().apply { if (string("retailer_name") == null) addProperty("retailer_name", "") })
                }
            })
        }
        backend.route("GET", "ecommerce_customer_new/EcommerceCustomerNew/getRetailerByLocationId/{locationId}/{orgId}") { call ->
            reply(list(store.find("store", "organisation_id", call.path.getValue("orgId"))
                .filter { it.string("retailer_store_id") == call.path.getValue("locationId") }))
        }
    }

    private fun customers(org: String, keep: (JsonObject) -> Boolean) = store.find("customer", "organisation_id", org).filter(keep)

    /** A customer with what they have bought so far (null: nothing yet). */
    private fun view(customer: JsonObject) = customer.deepCopy().apply {
        val orders = store.find("order", "user_id", customer.string("admin_id")!!)
        if (orders.isNotEmpty()) addProperty("purchase_cost", orders.sumOf { it.get("total_amount").asDouble })
    }

    /**
     * Customers registered on or after sdate, of one pincode (0: any), a page of `limit` from `start`,
     * with the link to the next page. The model, brand and purchase-cost filters ("n", "n", "0": none)
     * are not kept by the stand-in, and are refused.
     */
    private fun filtered(call: Call): JsonObject {
        val p = call.path
        if (p["model"] != "n" || p["brand"] != "n" || p["pcost"] != "0") throw HttpError(400, "model, brand and purchase-cost filters are not supported")
        val pincode = p.getValue("pincode")
        val rows = customers(p.getValue("orgId")) {
            it.string("date_of_creation").orEmpty() >= p.getValue("sdate") && (pincode == "0" || it.string("pincode") == pincode)
        }
        val start = call.query["start"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: 10
        val page = call.query["page"]?.toIntOrNull() ?: 1
        return reply(JsonArray().apply { rows.drop(start).take(limit).forEach { add(view(it)) } }).apply {
            getAsJsonObject("attributes").addProperty("total", rows.size)
            getAsJsonObject("attributes").addProperty("next", if (start + limit < rows.size) "?start=${start + limit}&limit=$limit&page=${page + 1}" else "")
        }
    }

    /** A new customer of the organisation's, at the store named by its address (or id); a phone number is registered once. */
    private fun addCustomer(call: Call): JsonObject {
        val body = call.bodyObject()
        val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
        val name = body.string("first_name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "first_name is required")
        val phone = body.getAsJsonArray("phoneno")?.firstOrNull()?.asString?.takeIf { it.matches(Regex("\\d{10}")) }
            ?: throw HttpError(400, "a 10-digit phoneno is required")
        synchronized(store) {
            if (customers(org) { it.string("phoneno") == phone }.isNotEmpty()) throw HttpError(409, "Customer already exists")
            val shop = store.find("store", "organisation_id", org).firstOrNull {
                it.string("retailer_store_store_id") == body.string("retailer_store_store_id") || it.string("address") == body.string("retailer_store")
            }
            val customer = store.insert("customer", "admin_id", JsonObject().apply {
                addProperty("organisation_id", org)
                addProperty("name", name)
                addProperty("phoneno", phone)
                for (field in listOf("email", "dob", "anniversary", "address_line_1", "address_line_2", "city", "state")) {
                    addProperty(field, body.string(field) ?: "")
                }
                addProperty("country", body.string("county") ?: "")
                addProperty("pincode", body.get("pincode")?.asInt ?: 0)
                addProperty("address", listOf("address_line_1", "address_line_2").mapNotNull { body.string(it) }.joinToString(" ").trim())
                addProperty("date_of_creation", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")))
                addProperty("profile_image", "")
                addProperty("customertype", "")
                addProperty("retailer_store_store_id", shop?.string("retailer_store_store_id") ?: "0")
                addProperty("retailer_city", shop?.let { store.find("city", "retailer_store_id", it.string("retailer_store_id")!!).firstOrNull()?.string("city") } ?: "")
                addProperty("retailer_address", shop?.string("address") ?: "")
            })
            return reply(view(customer).apply { add("user_id", customer.get("admin_id")) }, message = "Customer added")
        }
    }
}
