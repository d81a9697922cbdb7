// Backend stand-in: the dashboard's overview and the order lists, computed from the stored orders
// (table "order": organisation_id, retailer_store_id, order_status, order_date yyyy-MM-dd, total_amount;
// placed by OrderRoutes), and the count of orders in each of the statuses of OrderRoutes' master list.
// Dates may come unpadded (2024-3-5), or "NA" for the filter's period; store "0" is none chosen: all of the organisation's stores.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class DashboardRoutes(private val backend: Backend) {
    init {
        backend.route("GET", "retailer_dashboard/RetailerDashboard/RetailerDashboardDtlsByFilerKeyOrganizationwithdaterange/{filterkey}/{orgId}/{startDate}/{endDate}") {
            overview(orders(it.path.getValue("orgId"), null, it))
        }
        backend.route("GET", "ecommerce_retail_store/DashboardWithRetailer/RetailerDashboardDtlsByFilerKeyOrganizationwithdaterange/{filterkey}/{storeId}/{orgId}/{startDate}/{endDate}") {
            overview(orders(it.path.getValue("orgId"), it.path.getValue("storeId"), it))
        }
        backend.route("GET", "ret_customerdtls/RetailerDashboard/OrderStatusDtlsByOrganisationId/{orgId}") { call ->
            val byStatus = orders(call.path.getValue("orgId"), null, null, null).groupBy { it.string("order_status") ?: "" }
            val statuses = (backend.store.rows("order_status").map { it.string("order_status")!! } + byStatus.keys.sorted()).distinct()
            reply(JsonArray().apply {
                statuses.forEachIndexed { i, status ->
                    add(JsonObject().apply {
                        addProperty("orderstatus_id", i + 1)
                        addProperty("order_status", status)
                        addProperty("count", byStatus[status]?.size ?: 0)
                    })
                }
            })
        }
        backend.route("GET", "ecommerce_product/EcommerceProduct/orderHistory/{brandId}/{status}/{startdt}/{enddt}/{orgId}") {
            orderList(it, null)
        }
        backend.route("GET", "ecommerce_product/EcommerceProduct/orderHistoryWithRetailStore/{brandId}/{status}/{startdt}/{enddt}/{orgId}/{store}") {
            orderList(it, it.path.getValue("store"))
        }
    }

    /** The organisation's orders, of one store when [store] is given, dated within [from]..[to] when given. */
    private fun orders(org: String, store: String?, from: String?, to: String?): List<JsonObject> {
        val (first, last) = day(from) to day(to)
        return backend.store.find("order", "organisation_id", org).filter { order ->
            val date = order.string("order_date") ?: ""
            (store == null || store == "0" || order.string("retailer_store_id") == store) &&
                (first == null || date >= first) && (last == null || date <= last)
        }
    }

    /** Orders in the overview call's dates, or when they are "NA" (the Stats screen) in its filter's period. */
    private fun orders(org: String, store: String?, call: Call): List<JsonObject> {
        val (from, to) = call.path.getValue("startDate") to call.path.getValue("endDate")
        if (from != "NA") return orders(org, store, from, to)
        val (first, last) = StatsRoutes.range(call.path.getValue("filterkey"))
        return orders(org, store, null, null).filter { StatsRoutes.within(it.string("order_date"), first, last) }
    }

    private fun day(date: String?) = date?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("u-M-d")).toString() }

    private fun overview(orders: List<JsonObject>) = reply(JsonObject().apply {
        addProperty("orders", orders.size)
        addProperty("sales", orders.sumOf { it.get("total_amount")?.asDouble ?: 0.0 })
        addProperty("storeview", 0)
        addProperty("productview", 0)
    })

    /** Orders in a status ("NA": any) and date range, 20 a page (`page` query, from 1). */
    private fun orderList(call: Call, store: String?): JsonObject {
        val status = call.path.getValue("status")
        val rows = orders(call.path.getValue("orgId"), store, call.path.getValue("startdt"), call.path.getValue("enddt"))
            .filter { status == "NA" || it.string("order_status") == status }
        val page = call.query["page"]?.toIntOrNull() ?: 1
        return reply(JsonArray().apply { rows.drop((page - 1) * 20).take(20).forEach { add(OrderRoutes.orderView(it)) } }).apply {
            getAsJsonObject("attributes").addProperty("page", page)
            getAsJsonObject("attributes").addProperty("page_count", (rows.size + 19) / 20)
        }
    }
}
