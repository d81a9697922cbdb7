// Backend stand-in: log in by OTP (sendOtp, CheckOtp) and register the device (GeneralLogin).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonObject
import java.security.SecureRandom

class LoginRoutes(private val backend: Backend) {
    private val random = SecureRandom()
    private val store get() = backend.store

    init {
        backend.route("POST", "ecommerce_retail_store/EcommerceRetailStore/sendOtp") { sendOtp(it) }
        backend.route("POST", "ecommerce_retail_store/EcommerceRetailStore/CheckOtp") { checkOtp(it) }
        backend.route("POST", "ecommerce_retail_store/EcommerceRetailStore/GeneralLogin") { login(it) }
    }

    /** Makes a 4-digit OTP for the phone (replacing an earlier one) and "texts" it: the console shows it. */
    private fun sendOtp(call: Call): JsonObject {
        val phone = call.bodyObject().string("phoneno") ?: return error("phoneno is required")
        val otp = (1000 + random.nextInt(9000)).toString()
        synchronized(store) {
            store.rows("otp").removeAll { it.string("phoneno") == phone }
            store.rows("otp").add(JsonObject().apply { addProperty("phoneno", phone); addProperty("otp", otp) })
        }
        backend.tell("OTP for $phone: $otp")
        return reply(JsonObject().apply { addProperty("phoneno", phone) }, message = "OTP sent")
    }

    /** A right OTP is used up and marks the phone verified; a wrong or missing one is refused. */
    private fun checkOtp(call: Call): JsonObject {
        val body = call.bodyObject()
        val phone = body.string("phoneno")
        val otp = body.string("otp")
        val sent = synchronized(store) { store.rows("otp").firstOrNull { it.string("phoneno") == phone } }
        if (phone == null || otp == null || sent?.string("otp") != otp) return error("Invalid OTP")
        synchronized(store) {
            store.rows("otp").remove(sent)
            store.rows("verified").add(JsonObject().apply { addProperty("phoneno", phone) })
        }
        return reply(JsonObject().apply { addProperty("phoneno", phone); addProperty("otp", otp.toInt()) })
    }

    /**
     * Logs a verified phone in: its organisation, made on its first login (a head-office login owns
     * a new organisation with no store yet), with the device token kept.
     */
    private fun login(call: Call): JsonObject {
        val body = call.bodyObject()
        val phone = body.string("phoneno") ?: return error("Invalid User.")
        synchronized(store) {
            if (store.find("verified", "phoneno", phone).isEmpty()) return error("Invalid User.")
            val user = store.find("organisation", "phoneno", phone).firstOrNull()
                ?: store.insert("organisation", "organisation_id", JsonObject().apply {
                    addProperty("phoneno", phone)
                    addProperty("email", body.string("email") ?: "")
                    addProperty("organization_name", "")
                    addProperty("logo", "")
                    addProperty("area", "")
                    addProperty("city", "")
                    addProperty("pincode", 0)
                    addProperty("app_link", "")
                    addProperty("is_head_office_login", body.get("is_head_office_login")?.asInt ?: 1)
                    addProperty("is_retail_store", 0)
                    for (setting in listOf("ask_for_phone_no", "allow_order_in_whats_app", "otp_sent", "is_mandatory")) addProperty(setting, 0)
                })
            user.addProperty("device_token", body.string("device_token") ?: "")
            return reply(user.deepCopy())
        }
    }
}

/** The string value of [field], or null when it is absent or JSON null. */
fun JsonObject.string(field: String): String? = get(field)?.takeIf { !it.isJsonNull }?.asString
