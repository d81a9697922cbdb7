// Backend stand-in: a distributor adds an organisation (AddOrganisationDetails, kept in table
// "added_organisation" with its enrolment attachment's URL from the upload) and checks that a retailer
// code is still free (register.php?action=retailerCode) among the retailers and the added organisations.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonObject

class AddOrganisationRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("GET", "register.php?action=retailerCode") { call ->
            JsonObject().apply { addProperty("status", "success"); addProperty("msg", if (taken(call.query["ret_id"].orEmpty())) "Exits" else "Available") }
        }
        backend.route("POST", "ecommerce_organisation/EcommerceOrganisation/AddOrganisationDetails") { call ->
            val body = call.bodyObject()
            val code = body.string("retailer_code")
            synchronized(store) {
                when {
                    body.string("organization_name").isNullOrBlank() -> error("organization_name is required")
                    code.isNullOrBlank() || taken(code) -> error("Retailer code already exists")
                    else -> reply(store.insert("added_organisation", "added_organisation_id", body.deepCopy()).deepCopy(), message = "Organisation added")
                }
            }
        }
    }

    private fun taken(code: String): Boolean = synchronized(store) {
        store.find("retailer", "u_ret_code", code).isNotEmpty() || store.find("added_organisation", "retailer_code", code).isNotEmpty()
    }
}
