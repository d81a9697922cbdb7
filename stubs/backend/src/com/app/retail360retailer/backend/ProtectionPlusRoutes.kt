// Backend stand-in: Mobile Protection Plus (mobile_protection/MobileProtectionAPI and the e-mail
// look-up of deltacore_services). A retailer (by its code, ret_code) sells protection plans
// ("protection_plan", id plan_id) to customers ("protection_customer", id u_id, with ret_code);
// a customer's claim ("protection_claim", id reqdtls_id, the request id) is raised at status 1
// (accepted by the retailer), then moves to 2 (ready to pick up) and 3 (completed).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonObject
import java.time.LocalDateTime

class ProtectionPlusRoutes(private val backend: Backend) {
    private val store get() = backend.store
    private val statuses = mapOf(1 to "Accepted", 2 to "Pickup for delivery", 3 to "Completed")
    private val stamps = mapOf(1 to "claimrequest_ts", 2 to "pickup_ts", 3 to "completed_ts")

    init {
        val api = "mobile_protection/MobileProtectionAPI"
        backend.route("GET", "$api/ProtectionPlanDetailsByRetailerCode/{retailercode}") { call ->
            synchronized(store) { reply(list(store.find("protection_plan", "ret_code", call.path.getValue("retailercode")))) }
        }
        backend.route("GET", "deltacore_services/DeltaCoreAPI/ProtectionDetailsByEmailId/{email}") { call ->
            synchronized(store) {
                val customer = store.rows("protection_customer").firstOrNull { it.string("u_email_id").equals(call.path.getValue("email"), ignoreCase = true) }
                    ?: return@route error("No customer with this e-mail")
                reply(customer.deepCopy())
            }
        }
        backend.route("GET", "$api/MobileProtectionClaimCountDetailsByRetailerCode/{retId}") { call ->
            synchronized(store) {
                val claims = store.find("protection_claim", "ret_code", call.path.getValue("retId"))
                reply(JsonObject().apply {
                    for ((field, status) in listOf("accepted_by_retailer" to 1, "ready_to_pickup" to 2, "completed" to 3)) {
                        addProperty(field, claims.count { it.get("status_id").asInt == status })
                    }
                })
            }
        }
        backend.route("GET", "$api/UserProtectionClaimDetailsByRetailerCodeStatusId/{retcode}/{statusId}") { call ->
            claims { it.string("ret_code") == call.path.getValue("retcode") && it.string("status_id") == call.path.getValue("statusId") }
        }
        backend.route("GET", "$api/MobileProtectionClaimDetailsByRetailerCodeRequestId/{retcode}/{reqId}") { call ->
            claims { it.string("ret_code") == call.path.getValue("retcode") && it.string("reqdtls_id") == call.path.getValue("reqId") }
        }
        backend.route("GET", "$api/MobileProtectionClaimDetailsByUserId/{userId}") { call -> claims { it.string("userid") == call.path.getValue("userId") } }
        backend.route("POST", "$api/ProtectionClaimRequest") { claim(it.bodyObject()) }
    }

    /** The claims [accept] takes, each with its customer's name, mobile and e-mail and its status's name. */
    private fun claims(accept: (JsonObject) -> Boolean): JsonObject = synchronized(store) {
        reply(list(store.rows("protection_claim").filter(accept).map { claim ->
            val customer = store.find("protection_customer", "u_id", claim.string("userid")!!).firstOrNull()
            claim.deepCopy().apply {
                addProperty("username", customer?.string("u_name"))
                addProperty("u_mobile", customer?.string("u_mobile"))
                addProperty("u_email_id", customer?.string("u_email_id"))
                addProperty("status_desc", statuses[claim.get("status_id").asInt])
            }
        }))
    }

    /**
     * Status 1 raises a new claim for the retailer's customer; 2 and 3 move the customer's claim that
     * stands one step before on, with the new remarks (and picture, when one is sent).
     */
    private fun claim(body: JsonObject): JsonObject = synchronized(store) {
        val status = body.get("status_id")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        val customer = store.find("protection_customer", "u_id", body.string("userid") ?: "").firstOrNull()
        if (customer == null || customer.string("ret_code") != body.string("ret_code")) return error("No such customer of this retailer")
        if (body.string("remarks").isNullOrBlank()) return error("remarks are required")
        val now = LocalDateTime.now().toString()
        val claim = when (status) {
            1 -> store.insert("protection_claim", "reqdtls_id", JsonObject().apply {
                add("userid", customer.get("u_id")); add("ret_code", body.get("ret_code"))
                addProperty("claim_requestid", store.find("protection_claim", "userid", customer.string("u_id")!!).size + 1)
            })
            2, 3 -> store.find("protection_claim", "userid", customer.string("u_id")!!).lastOrNull { it.get("status_id").asInt == status - 1 }
                ?: return error("No claim of this customer is ${statuses[status - 1]}")
            else -> return error("Unknown status")
        }
        claim.addProperty("status_id", status)
        claim.addProperty("remarks", body.string("remarks"))
        body.string("imageurl")?.takeIf { it.isNotBlank() || status == 1 }?.let { claim.addProperty("imageurl", it) }
        claim.addProperty(stamps.getValue(status), now)
        claim.addProperty("last_update_ts", now)
        reply(claim.deepCopy(), message = "Claim ${statuses[status]}")
    }
}
