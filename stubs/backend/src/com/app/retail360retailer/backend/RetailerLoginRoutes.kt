// Backend stand-in: the older retailer login by e-mail and password (register.php?action=retloginAPP).
// Retailers are rows of table "retailer": name, mobile, email, password, u_ret_code, and the
// channel_users_id that the table assigns.
package com.app.retail360retailer.backend

import com.google.gson.JsonObject

class RetailerLoginRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("GET", "register.php?action=retloginAPP") { call -> login(call.query["username"].orEmpty(), call.query["password"].orEmpty()) }
    }

    /** A retailer's e-mail with its password gives its profile (status 1); anything else status 0 and why. */
    private fun login(email: String, password: String): JsonObject = JsonObject().apply {
        val retailer = synchronized(store) { store.rows("retailer").firstOrNull { it.string("email").equals(email, ignoreCase = true) } }
        when {
            retailer == null -> { addProperty("status", 0); addProperty("msg", "No retailer with this email") }
            retailer.string("password") != password -> { addProperty("status", 0); addProperty("msg", "Wrong password") }
            else -> {
                addProperty("status", 1)
                addProperty("msg", "Login successful")
                for (field in listOf("name", "mobile", "u_ret_code", "channel_users_id")) addProperty(field, retailer.string(field))
            }
        }
    }
}
