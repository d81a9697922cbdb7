// Backend stand-in: the organisation's staff (table "employee", id employee_id), each working at
// one store (table "store") in one of the organisation's cities (table "city"), and the city and
// store lists that the staff screens pick from.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonObject
import java.time.LocalDateTime

class StaffRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("GET", "ecommerce_customer_new/EcommerceCustomerNew/getLocation/{orgId}") { call ->
            synchronized(store) {  // each city with the name of its retailer, the organisation
                val org = store.find("organisation", "organisation_id", call.path.getValue("orgId")).firstOrNull()
                reply(list(store.find("city", "organisation_id", call.path.getValue("orgId")))
                    .onEach { it.asJsonObject.addProperty("retailer_name", org?.string("organization_name") ?: "") })
            }
        }
        backend.route("GET", "ecommerce_customer_new/EcommerceCustomerNew/getRetailerByLocationId/{cityId}/{orgId}") { call ->
            synchronized(store) {
                val city = city(call.path.getValue("cityId"), call.path.getValue("orgId")) ?: return@route error("No such city")
                reply(list(store.find("store", "organisation_id", call.path.getValue("orgId")).filter { inCity(it, city) }))
            }
        }
        backend.route("GET", "ecommerce_employee/EcommerceEmployee/getEmployeeList/{orgId}") { call ->
            synchronized(store) { reply(list(store.find("employee", "organisation_id", call.path.getValue("orgId")).map(::withStore))) }
        }
        backend.route("POST", "ecommerce_employee/EcommerceEmployee/AddEmployee") { add(it.bodyObject()) }
        backend.route("PUT", "ecommerce_employee/EcommerceEmployee/updateEmployeeInformation/{employeeId}") { edit(it) }
    }

    private fun city(id: String?, org: String?): JsonObject? =
        store.find("city", "retailer_store_id", id ?: "").firstOrNull { it.string("organisation_id") == org }

    /** A store lies in a city when it names the city's id, or (a head office's first store) the city's name. */
    private fun inCity(shop: JsonObject, city: JsonObject): Boolean =
        shop.string("city_id") == city.string("retailer_store_id") ||
            (shop.string("city_id") == null && shop.string("city").equals(city.string("city"), ignoreCase = true))

    private fun shop(id: String?, org: String?): JsonObject? =
        store.find("store", "retailer_store_store_id", id ?: "").firstOrNull { it.string("organisation_id") == org }

    /** The employee's row with the city, address, phone and place of the store they work at. */
    private fun withStore(employee: JsonObject): JsonObject = employee.deepCopy().apply {
        val org = employee.string("organisation_id")
        val shop = shop(employee.string("retailer_store_store_id"), org)
        addProperty("reatiler_city", city(employee.string("retailer_store_id"), org)?.string("city") ?: shop?.string("city"))
        addProperty("reatiler_store_address", shop?.string("address"))
        addProperty("reatiler_store_phoneno", shop?.string("phoneno"))
        addProperty("reatiler_store_latitude", shop?.string("latitude"))
        addProperty("reatiler_store_longitude", shop?.string("longitude"))
    }

    /** Refuses a store that is not the organisation's or not in the given city, and a phone number another employee has. */
    private fun refusal(row: JsonObject, employeeId: String?): String? {
        val org = row.string("organisation_id")
        val shop = shop(row.string("retailer_store_store_id"), org) ?: return "No such store"
        val city = city(row.string("retailer_store_id"), org) ?: return "No such city"
        if (!inCity(shop, city)) return "The store is not in that city"
        if (store.find("employee", "organisation_id", org!!).any { it.string("phoneno") == row.string("phoneno") && it.string("employee_id") != employeeId }) {
            return "An employee with this phone number already exists"
        }
        return null
    }

    private fun add(body: JsonObject): JsonObject {
        for (field in listOf("name", "phoneno", "organisation_id")) {
            if (body.string(field).isNullOrBlank()) return error("$field is required")
        }
        synchronized(store) {
            refusal(body, null)?.let { return error(it) }
            val row = JsonObject()
            for (field in listOf("name", "phoneno", "organisation_id", "retailer_store_id", "retailer_store_store_id")) row.add(field, body.get(field))
            row.addProperty("status", 1)
            row.addProperty("role", 2)
            row.addProperty("last_update_ts", LocalDateTime.now().toString())
            return reply(store.insert("employee", "employee_id", row).deepCopy(), message = "Employee added")
        }
    }

    /** Takes the fields the request sends (a store change sends only the store) and keeps the rest. */
    private fun edit(call: Call): JsonObject {
        val id = call.path.getValue("employeeId")
        val body = call.bodyObject()
        synchronized(store) {
            val row = store.find("employee", "employee_id", id).firstOrNull() ?: return error("No such employee")
            if (body.string("organisation_id") != row.string("organisation_id")) return error("No such employee")
            val updated = row.deepCopy()
            for (field in listOf("name", "phoneno", "retailer_store_id", "retailer_store_store_id")) {
                body.get(field)?.takeIf { !it.isJsonNull && it.asString.isNotBlank() }?.let { updated.add(field, it) }
            }
            refusal(updated, id)?.let { return error(it) }
            updated.entrySet().forEach { row.add(it.key, it.value) }
            row.addProperty("last_update_ts", LocalDateTime.now().toString())
            return reply(row.deepCopy(), message = "Employee updated")
        }
    }
}
