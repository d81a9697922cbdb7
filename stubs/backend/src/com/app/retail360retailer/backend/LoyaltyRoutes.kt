// Backend stand-in: the organisation's loyalty programme: its general points (signup_point, and
// per_transaction_percentage of an order's amount earned as points) and its redeem settings (what a
// point is worth, the limits), one row per organisation in table "loyalty_setting" (id
// loyalty_setting_id); on/off is the referral setting (ReferralRoutes, table "referral_setting").
// A customer's points are computed from these and the stored rows: the signup points on joining
// (table "customer"), the points earned on each order that is not cancelled and the points redeemed on
// it (table "order", redeem_point; a redemption from a customer's profile adds to it, with its
// redeem_remarks). The dashboard counts per store the customers credited / redeeming in the period and
// lists them with the points; an order's details show what was redeemed on it.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime

class LoyaltyRoutes(private val backend: Backend) : LoyaltyPoints(backend.store) {
    private val store get() = backend.store
    private val fields = mapOf(
        "AddGeneralLoyalityPoint" to listOf("signup_point", "per_transaction_percentage"),
        "AddRedeemSettings" to listOf("point", "point_value_in_rs", "maximum_amount_percentage", "maximum_amount_absolute_value", "is_apply_for_online_user"))

    init {
        for ((action, names) in fields) backend.route("POST", "ecommerce_retailer_loyality/EcommerceRetailerLoyality/$action") { call ->
            val body = call.bodyObject()
            val org = body.string("organisation_id") ?: return@route error("organisation_id is required")
            if (names.any { n -> body.string(n)?.let { it.isNotEmpty() && (it.toDoubleOrNull() ?: -1.0) < 0 } == true })
                throw HttpError(400, "${names.joinToString()} must be numbers, not negative")
            reply(synchronized(store) {
                val row = setting(org) ?: store.insert("loyalty_setting", "loyalty_setting_id", JsonObject().apply { addProperty("organisation_id", org.toInt()) })
                names.forEach { row.addProperty(it, body.string(it) ?: "") }
                row.addProperty("last_update_id", body.string("last_update_id"))
                row.addProperty("last_update_ts", LocalDateTime.now().toString())
                row.deepCopy()
            }, message = "Loyalty settings saved")
        }
        backend.route("GET", "ecommerce_retailer_loyality/EcommerceRetailerLoyality/loyalityDashboard/{key}/{orgId}") { dashboard(it.path, null) }
        backend.route("GET", "ecommerce_retail_store/LoyalityDashboardWithRetailer/loyalityDashboard/{key}/{orgId}/{storeId}") { dashboard(it.path, it.path.getValue("storeId")) }
        backend.route("GET", "ecommerce_customer_loyality/EcommerceCustomerLoyality/walletHistoryByCustomerId/{userId}/{orgId}") { call ->
            val customer = store.find("customer", "user_id", call.path.getValue("userId")).firstOrNull { it.string("organisation_id") == call.path.getValue("orgId") }
                ?: throw HttpError(404, "No customer ${call.path.getValue("userId")}")
            reply(JsonObject().apply { add("wallet_data", JsonArray().apply { wallet(customer).forEach { add(it) } }) })
        }
        backend.route("GET", "ecommerce_retailer_loyality/EcommerceRetailerLoyality/CustomerListWithOrganisationAndRetailStoreFromLoyalityDashboard/{key}/{listType}/{storeId}/{orgId}") { call ->
            val org = call.path.getValue("orgId")
            val days = range(call.path.getValue("key"))
            val points: (JsonObject) -> Int = when (call.path.getValue("listType")) {
                "credit_data" -> { c -> credited(c, days) }
                "redeem_data" -> { c -> redeemed(c, days) }
                else -> throw HttpError(400, "listType is credit_data or redeem_data")
            }
            reply(Backend.list(store.find("customer", "organisation_id", org).filter { it.string("retailer_store_store_id") == call.path.getValue("storeId") }
                .mapNotNull { c -> points(c).takeIf { it > 0 }?.let { p -> c.deepCopy().apply {
                    addProperty("redeem_reason", p.toString())
                    addProperty("wallet", balance(c))
                    addProperty("purchase_cost", store.find("order", "user_id", c.string("user_id")!!).sumOf { it.get("total_amount")?.asDouble ?: 0.0 })
                } } }))
        }
        backend.route("POST", "ecommerce_retailer_loyality/EcommerceRetailerLoyality/redeemCustomerWallet") { call -> redeem(call.bodyObject()) }
        backend.route("GET", "ecommerce_customer_new/EcommerceCustomerNew/orderDetails/{userId}/{orderId}") { call ->
            val order = store.find("order", "order_id", call.path.getValue("orderId")).firstOrNull { it.string("user_id") == call.path.getValue("userId") }
                ?: return@route error("No such order")
            reply(JsonObject().apply {
                addProperty("status", order.string("order_status"))
                addProperty("redeem_point", order.get("redeem_point")?.asInt ?: 0)
                addProperty("remarks", order.string("redeem_remarks") ?: "")
                addProperty("transaction_id", order.get("order_id").asInt)
                add("customer_product", orderLines(order))
            })
        }
    }

    /** Takes redeem_amount points off the customer's wallet as redeemed on one of the customer's orders (its transaction_id, the order id). */
    private fun redeem(body: JsonObject): JsonObject = synchronized(store) {
        val customer = store.find("customer", "user_id", body.string("customer_id") ?: "").firstOrNull { it.string("organisation_id") == body.string("organisation_id") }
            ?: return error("No such customer")
        val amount = body.get("redeem_amount")?.asInt ?: 0
        if (amount <= 0 || amount > balance(customer)) return error("Redeem amount must be between 1 and the wallet's ${balance(customer)} points")
        val id = body.string("transaction_id")
        val order = orders(customer).firstOrNull { it.string("order_id") == id }
            ?: return error("No such order of the customer")
        order.addProperty("redeem_point", (order.get("redeem_point")?.asInt ?: 0) + amount)
        order.addProperty("redeem_remarks", body.string("remarks") ?: "")
        reply(JsonObject().apply {
            for (field in listOf("customer_id", "last_update_id", "organisation_id", "redeem_amount", "remarks")) add(field, body.get(field))
            addProperty("transaction_id", order.get("order_id").asInt)
        }, message = "Redeemed")
    }

    private fun dashboard(path: Map<String, String>, storeId: String?): JsonObject {
        val org = path.getValue("orgId")
        val days = range(URLDecoder.decode(path.getValue("key"), "UTF-8"))
        val customers = store.find("customer", "organisation_id", org).filter { storeId == null || it.string("retailer_store_store_id") == storeId }
        val credited = customers.filter { credited(it, days) > 0 }
        val redeeming = customers.filter { redeemed(it, days) > 0 }
        val result = setting(org)?.deepCopy() ?: JsonObject()
        result.addProperty("setting_value", store.find("referral_setting", "organisation_id", org).firstOrNull()?.get("setting_value")?.asInt ?: 0)
        result.add("credit_data", perStore(credited))
        result.add("redeem_data", perStore(redeeming))
        return reply(result)
    }

    private fun perStore(customers: List<JsonObject>) = JsonObject().apply {
        addProperty("total_customer_count", customers.size)
        add("store_data", JsonArray().apply {
            customers.groupBy { it.string("retailer_store_store_id") ?: "0" }.forEach { (id, list) ->
                val shop = store.find("store", "retailer_store_store_id", id).firstOrNull()
                add(JsonObject().apply {
                    addProperty("retailer_store_id", shop?.get("retailer_store_id")?.asInt ?: 0)
                    addProperty("retailer_store_store_id", id.toIntOrNull() ?: 0)
                    addProperty("city", shop?.string("city") ?: list.first().string("retailer_city") ?: "")
                    addProperty("address", shop?.string("address") ?: list.first().string("retailer_address") ?: "")
                    addProperty("customer_count", list.size)
                })
            }
        })
    }

    private fun range(key: String): ClosedRange<LocalDate> = period(key) ?: throw HttpError(400, "Unknown filter $key")
}

/** A customer's loyalty points, computed from the organisation's settings and the stored rows. */
open class LoyaltyPoints(private val store: Store) {
    fun setting(org: String): JsonObject? = store.find("loyalty_setting", "organisation_id", org).firstOrNull()

    fun number(org: String, field: String) = setting(org)?.string(field)?.toDoubleOrNull() ?: 0.0

    fun orders(customer: JsonObject) = store.find("order", "user_id", customer.string("user_id")!!)
        .filter { it.string("order_status") != "Cancelled" }.sortedBy { it.get("order_id").asInt }

    fun earned(order: JsonObject) =
        (order.get("total_amount").asDouble * number(order.string("organisation_id")!!, "per_transaction_percentage") / 100).toInt()

    /** The customer's point movements in order, each with the balance before and after it. */
    fun wallet(customer: JsonObject): List<JsonObject> {
        val org = customer.string("organisation_id")!!
        val moves = mutableListOf<Triple<String, Int, JsonObject?>>()
        number(org, "signup_point").toInt().takeIf { it > 0 }?.let { moves += Triple("signup", it, null) }
        for (order in orders(customer)) {
            earned(order).takeIf { it > 0 }?.let { moves += Triple("order", it, order) }
            (order.get("redeem_point")?.asInt ?: 0).takeIf { it > 0 }?.let { moves += Triple("redeem", -it, order) }
        }
        var balance = 0
        return moves.mapIndexed { i, (source, points, order) ->
            JsonObject().apply {
                addProperty("wallet_transaction_id", i + 1)
                addProperty("customer_id", customer.get("user_id").asInt)
                addProperty("transaction_value", Math.abs(points))
                addProperty("transaction_source", source)
                addProperty("previous_value", balance)
                balance += points
                addProperty("updated_value", balance)
                addProperty("transaction_id", order?.get("order_id")?.asInt)
                addProperty("organisation_id", org.toInt())
                addProperty("status", 1)
                addProperty("last_update_ts", order?.string("last_update_ts") ?: customer.string("date_of_creation"))
                addProperty("remarks", if (points > 0) "$points points credited" else "${-points} points redeemed")
            }
        }
    }

    fun balance(customer: JsonObject): Int = wallet(customer).lastOrNull()?.get("updated_value")?.asInt ?: 0

    private fun inDays(s: String?, days: ClosedRange<LocalDate>) = s?.take(10)?.let { LocalDate.parse(it) in days } == true

    /** The points credited to the customer in [days]: on joining, and earned on orders. */
    fun credited(customer: JsonObject, days: ClosedRange<LocalDate>): Int =
        (if (inDays(customer.string("date_of_creation"), days)) number(customer.string("organisation_id")!!, "signup_point").toInt() else 0) +
            orders(customer).filter { inDays(it.string("order_date"), days) }.sumOf { earned(it) }

    /** The points the customer redeemed on orders of [days]. */
    fun redeemed(customer: JsonObject, days: ClosedRange<LocalDate>): Int =
        orders(customer).filter { inDays(it.string("order_date"), days) }.sumOf { it.get("redeem_point")?.asInt ?: 0 }
}
