// Backend stand-in: the Stats screens (all / order / customer / offer tabs) and the overview lists
// of orders and sales behind the "all" tab's tiles, computed from the stored orders (table "order",
// placed by OrderRoutes), customers (table "customer", CustomerRoutes) and offers (table "offer",
// OfferRoutes) of the organisation, of one store in the ByStore forms (store "0": all of them).
// The filter is a period name as the app sends it ("today", "Last 7 day", "last%20 7%20days", …).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate

class StatsRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("GET", "ret_customerdtls/RetailerDashboard/OrderDtlsByDateOrganizationId/{filter}/{orgId}") {
            reply(list(orders(it, null)))
        }
        backend.route("GET", "ecommerce_retail_store/OrderHistoryWithRetailer/OrderDtlsByDateOrganizationId/{filter}/{orgId}/{storeId}") {
            reply(list(orders(it, it.path.getValue("storeId"))))
        }
        backend.route("GET", "ret_customerdtls/RetailerDashboard/SalesDtlsByDateOrganizationId/{filter}/{orgId}") { call ->
            reply(Backend.list(orders(call, null).map { order -> overviewRow(order).apply {
                addProperty("paid_amount", order.get("total_amount")?.asDouble ?: 0.0)
                addProperty("from_web_or_phone", 0)
            } }))
        }
        backend.route("GET", "ret_customerdtls/RetailerDashboard/OrderStatusDtlsByDateOrganisationId/{filter}/{orgId}") {
            statusCounts(orders(it, null))
        }
        backend.route("GET", "ecommerce_retail_store/OrderHistoryWithRetailer/OrderStatusDtlsByDateOrganisationId/{filter}/{orgId}/{storeId}") {
            statusCounts(orders(it, it.path.getValue("storeId")))
        }
        backend.route("GET", "ret_customerdtls/RetailerDashboard/OfferCountDetailsByDateOrganizationId/{filter}/{orgId}") {
            offerStats(it, null)
        }
        backend.route("GET", "ecommerce_retail_store/OfferWithRetailer/OfferCountDetailsByDateOrganizationId/{filter}/{orgId}/{storeId}") {
            offerStats(it, it.path.getValue("storeId"))
        }
        backend.route("GET", "ret_customerdtls/RetailerDashboard/RegisteredRetailerCustomerDtlsByFilerKeyOrganization/{filter}/{orgId}") { call ->
            val (from, to) = range(call.path.getValue("filter"))
            val customers = store.find("customer", "organisation_id", call.path.getValue("orgId"))
            val buyers = orders(call, null).groupingBy { it.string("user_id") }.eachCount()
            reply(JsonObject().apply {
                addProperty("registration", customers.count { within(it.string("date_of_creation")?.take(10), from, to) })
                addProperty("sendnotification", 0)
                addProperty("uniquevisitor", buyers.size)
                addProperty("repeatedvisitor", buyers.count { it.value > 1 })
                addProperty("unregisteredvisitor", 0)
            })
        }
    }

    /** The organisation's orders in the call's period, of one store when [storeId] is given and not "0". */
    private fun orders(call: Call, storeId: String?): List<JsonObject> {
        val (from, to) = range(call.path.getValue("filter"))
        return store.find("order", "organisation_id", call.path.getValue("orgId")).filter {
            (storeId == null || storeId == "0" || it.string("retailer_store_id") == storeId) &&
                within(it.string("order_date"), from, to)
        }
    }

    private fun list(rows: List<JsonObject>) = JsonArray().apply { rows.forEach { add(overviewRow(it)) } }

    /** An order as the overview lists read it: one row, its first line's product, texts for payment and delivery. */
    private fun overviewRow(order: JsonObject) = JsonObject().apply {
        val id = order.get("order_id").asInt
        addProperty("order_product_id", id)
        addProperty("transaction_id", id)
        addProperty("customer_id", order.string("user_id")?.toIntOrNull() ?: 0)
        addProperty("name", listOfNotNull(order.string("first_name"), order.string("last_name")).joinToString(" ").trim())
        addProperty("phoneno", order.string("phoneno") ?: "")
        addProperty("product_name", order.getAsJsonArray("customer_product")?.firstOrNull()?.asJsonObject?.string("product_name") ?: "")
        addProperty("out_price", order.get("total_amount")?.asDouble ?: 0.0)
        addProperty("status", order.string("order_status") ?: "")
        addProperty("order_payment_status", OrderRoutes.PAYMENTS.getOrNull((order.get("order_payment_status")?.asInt ?: 0) - 1) ?: "")
        addProperty("delivery_option", when (order.get("delivery_option")?.asInt) { 1 -> "Pickup"; 2 -> "Delivery"; else -> "" })
        addProperty("organisation_id", order.string("organisation_id")?.toIntOrNull() ?: 0)
        addProperty("last_update_ts", order.string("last_update_ts")?.replace(' ', 'T') ?: "") // the sales list reads yyyy-MM-ddTHH:mm:ss
    }

    /** How many of [orders] are in each status of the master list (and any other status they have). */
    private fun statusCounts(orders: List<JsonObject>): JsonObject {
        val byStatus = orders.groupBy { it.string("order_status") ?: "" }
        val statuses = (store.rows("order_status").map { it.string("order_status")!! } + byStatus.keys.sorted()).distinct()
        return reply(JsonArray().apply {
            statuses.forEachIndexed { i, status ->
                add(JsonObject().apply {
                    addProperty("orderstatus_id", i + 1)
                    addProperty("order_status", status)
                    addProperty("count", byStatus[status]?.size ?: 0)
                })
            }
        })
    }

    /** The organisation's offers, and of the period's orders those with a coupon and the discount they got. */
    private fun offerStats(call: Call, storeId: String?): JsonObject {
        val applied = orders(call, storeId).filter { !it.string("coupon_code").isNullOrBlank() }
        return reply(JsonObject().apply {
            addProperty("offer", store.find("offer", "organisation_id", call.path.getValue("orgId")).size)
            addProperty("offerapplied", applied.size)
            addProperty("discountgiven", applied.sumOf { o ->
                o.getAsJsonArray("customer_product")?.sumOf { it.asJsonObject.get("discount")?.asInt ?: 0 } ?: 0
            })
            addProperty("offerview", 0)
        })
    }

    companion object {
        /** The first and last day (yyyy-MM-dd) of a period named as the app does; null, null for lifetime or an unknown name. */
        fun range(filter: String): Pair<String?, String?> =
            period(filter)?.takeIf { it.start != LocalDate.MIN }?.let { it.start.toString() to it.endInclusive.toString() } ?: (null to null)

        fun within(date: String?, from: String?, to: String?) =
            (from == null || (date ?: "") >= from) && (to == null || (date ?: "") <= to)
    }
}
