// Backend stand-in: the organisation's business profile (table "organisation", with its stores from
// table "store"), its updates, the shop settings switches, the stores and the currency list.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonObject
import java.util.Currency

class OrganisationRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("GET", "ecommerce_organisation/EcommerceOrganisation/organisationDetails/{orgId}") { call ->
            synchronized(store) {
                val org = organisation(call.path.getValue("orgId")) ?: return@route error("No such organisation")
                reply(org.deepCopy().apply { add("retail_store", list(store.find("store", "organisation_id", org.string("organisation_id")!!))) })
            }
        }
        backend.route("PUT", "ecommerce_organisation/EcommerceOrganisation/updateOrganisationInformation/{orgId}") { update(it.path.getValue("orgId"), it) }
        backend.route("PUT", "ecommerce-app/test.php") { update(it.query["organisation_id"] ?: "", it) }
        backend.route("PUT", "ecommerce_product_admin/EcommerceProductAdmin/UpdateOtpSettings/{orgId}") { setting(it, "otp_setting_value", "otp_sent") }
        backend.route("PUT", "ecommerce_organisation/EcommerceOrganisation/UpdateSignUpSettings/{orgId}") { setting(it, "is_mandatory", "is_mandatory") }
        backend.route("GET", "ecommerce_organisation/EcommerceOrganisation/currencyList") {
            reply(list(Currency.getAvailableCurrencies().map { it.currencyCode }.sorted().mapIndexed { i, code ->
                JsonObject().apply { addProperty("currency_id", i + 1); addProperty("currency_value", code) }
            }))
        }
        backend.route("POST", "ecommerce_retail_store/EcommerceRetailStore/addRetailStore") { call ->
            val body = call.bodyObject()
            if (body.string("store_name").isNullOrBlank()) return@route error("store_name is required")
            synchronized(store) {
                val city = store.find("city", "retailer_store_id", body.string("city_id") ?: "")
                    .firstOrNull { it.string("organisation_id") == body.string("organisation_id") } ?: return@route error("No such city")
                reply(store.insert("store", "retailer_store_store_id", body.deepCopy().apply { addProperty("city", city.string("city")) }).deepCopy(), message = "Store added")
            }
        }
        backend.route("PUT", "ecommerce_retail_store/EcommerceRetailStore/updateRetailStore/{storeId}") { call ->
            synchronized(store) {
                val row = store.find("store", "retailer_store_store_id", call.path.getValue("storeId")).firstOrNull()
                    ?: return@route error("No such store")
                call.bodyObject().entrySet().filter { !it.value.isJsonNull }.forEach { row.add(it.key, it.value) }
                reply(row.deepCopy(), message = "Store updated")
            }
        }
    }

    private fun organisation(id: String): JsonObject? = store.find("organisation", "organisation_id", id).firstOrNull()

    /** Takes every field that the request sends (unsent fields are kept; the phone as the profile's `phoneno`) and answers with the whole profile. */
    private fun update(orgId: String, call: Call): JsonObject = synchronized(store) {
        val org = organisation(orgId) ?: return error("No such organisation")
        call.bodyObject().entrySet().filter { !it.value.isJsonNull }.forEach { org.add(if (it.key == "phone") "phoneno" else it.key, it.value) }
        reply(org.deepCopy(), message = "Profile updated")
    }

    /** A switch of the shop's settings: the request's [sent] value becomes the profile's [field]. */
    private fun setting(call: Call, sent: String, field: String): JsonObject = synchronized(store) {
        val org = organisation(call.path.getValue("orgId")) ?: return error("No such organisation")
        val value = call.bodyObject().get(sent) ?: return error("$sent is required")
        org.add(field, value)
        reply(org.deepCopy())
    }
}
