// Backend stand-in: the organisation's referral programme: the loyalty amount a current customer
// earns for referring (loyality_type 1) and the new customer gets (loyality_type 2), table
// "referral_loyalty" (id loyality_id), and the programme's on/off setting, table "referral_setting"
// (id setting_id).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonObject
import java.time.LocalDateTime

class ReferralRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("GET", "ecommerce_product/EcommerceProduct/getReferalLoyaltyList/{orgId}") { call ->
            reply(list(store.find("referral_loyalty", "organisation_id", call.path.getValue("orgId")).sortedBy { it.get("loyality_type").asInt }))
        }
        backend.route("POST", "ecommerce_product/EcommerceProduct/AddReferalProgram") { add(it.bodyObject()) }
        backend.route("GET", "ecommerce_product_admin/EcommerceProductAdmin/ReferalLoyalityDetails/{orgId}") { call ->
            val org = call.path.getValue("orgId")
            // An organisation that never started a programme has it off.
            reply(setting(org)?.deepCopy() ?: JsonObject().apply {
                addProperty("setting_id", 0); addProperty("setting_value", 0); addProperty("organisation_id", org.toIntOrNull() ?: 0)
            })
        }
        backend.route("PUT", "ecommerce_product_admin/EcommerceProductAdmin/UpdateReferalLoyalitySettings/{orgId}") { call ->
            val value = call.bodyObject().get("setting_value")?.takeIf { !it.isJsonNull }?.asInt ?: return@route error("setting_value is required")
            if (value != 0 && value != 1) return@route error("setting_value must be 0 or 1")
            reply(setSetting(call.path.getValue("orgId"), value).deepCopy(), message = "Setting updated")
        }
    }

    private fun setting(org: String): JsonObject? = store.find("referral_setting", "organisation_id", org).firstOrNull()

    private fun setSetting(org: String, value: Int): JsonObject = synchronized(store) {
        val row = setting(org) ?: store.insert("referral_setting", "setting_id", JsonObject().apply { addProperty("organisation_id", org.toInt()) })
        row.addProperty("setting_value", value)
        row.addProperty("last_update_id", org.toInt())
        row.addProperty("last_update_ts", LocalDateTime.now().toString())
        row
    }

    /** Sets both amounts (a second call changes them) and turns the programme on. */
    private fun add(body: JsonObject): JsonObject {
        val org = body.string("organisation_id") ?: return error("organisation_id is required")
        val users = listOf("referal_user", "reffered_user").map { body.get(it)?.takeIf { u -> u.isJsonObject }?.asJsonObject ?: return error("$it is required") }
        if (users.any { (it.get("loyality_amount")?.asDouble ?: -1.0) < 0 }) return error("loyality_amount must not be negative")
        synchronized(store) {
            for (user in users) {
                val type = user.get("loyality_type").asInt
                val row = store.find("referral_loyalty", "organisation_id", org).firstOrNull { it.get("loyality_type").asInt == type }
                    ?: store.insert("referral_loyalty", "loyality_id", JsonObject().apply {
                        addProperty("organisation_id", org.toInt()); addProperty("loyality_type", type); addProperty("status", 1)
                    })
                row.addProperty("loyality_amount", user.get("loyality_amount").asDouble)
                row.addProperty("last_update_id", org.toInt())
                row.addProperty("last_update_ts", LocalDateTime.now().toString())
            }
            setSetting(org, 1)
            return reply(list(store.find("referral_loyalty", "organisation_id", org)), message = "Referral programme saved")
        }
    }
}
