// Backend stand-in: the dashboard's overview and the order lists, computed from the stored orders
// (table "order": organisation_id, retailer_store_id, order_status, order_date yyyy-MM-dd, total_amount;
// placed by OrderRoutes), and the count of orders in each of the statuses of OrderRoutes' master list;
// the overview's store and product views, counted and listed from the view tables (see views()).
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
            overview(orders(it.path.getValue("orgId"), null, it), it)
        }
        backend.route("GET", "ecommerce_retail_store/DashboardWithRetailer/RetailerDashboardDtlsByFilerKeyOrganizationwithdaterange/{filterkey}/{storeId}/{orgId}/{startDate}/{endDate}") {
            overview(orders(it.path.getValue("orgId"), it.path.getValue("storeId"), it), it)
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
        backend.route("GET", "ret_customerdtls/RetailerDashboard/ProductViewDtlsByDateOrganizationId/{filterkey}/{orgId}") { call ->
            viewList("product_view", call) { row ->
                addProperty("product_name", backend.store.find("product", "product_id", row.string("product_id") ?: "").firstOrNull()?.string("product_name") ?: "")
            }
        }
        backend.route("GET", "ret_customerdtls/RetailerDashboard/StoreViewDtlsByDateOrganizationId/{filterkey}/{orgId}") { call ->
            viewList("store_view", call) {}
        }
    }

    /**
     * The organisation's product or store views (table "product_view" or "store_view": analytics_id, organisation_id,
     * customer_id, product_id, from_web_or_phone 2 app / 1 website, last_update_ts yyyy-MM-ddTHH:mm:ss), recorded by the
     * shoppers' app, which isn't part of this project: whoever runs the stand-in fills them. Within the call's dates, or
     * when they are "NA" or absent (the view lists) the filter's period.
     */
    private fun views(table: String, call: Call): List<JsonObject> {
        val from = call.path["startDate"]?.takeIf { it != "NA" }
        val (first, last) = if (from != null) day(from) to day(call.path.getValue("endDate")) else StatsRoutes.range(call.path.getValue("filterkey"))
        return backend.store.find(table, "organisation_id", call.path.getValue("orgId")).filter { StatsRoutes.within(it.string("last_update_ts")?.take(10), first, last) }
    }

    /** The views newest first, each with the viewer's name and phone (table "customer"; empty when unknown) and what [fill] adds. */
    private fun viewList(table: String, call: Call, fill: JsonObject.(JsonObject) -> Unit) = reply(JsonArray().apply {
        views(table, call).sortedByDescending { it.string("last_update_ts") }.forEach { row ->
            val customer = backend.store.find("customer", "user_id", row.string("customer_id") ?: "").firstOrNull()
            add(row.deepCopy().apply {
                addProperty("name", customer?.string("name") ?: "")
                addProperty("phoneno", customer?.string("phoneno") ?: "")
                fill(row)
            })
        }
    })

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

    private fun overview(orders: List<JsonObject>, call: Call) = reply(JsonObject().apply {
        addProperty("orders", orders.size)
        addProperty("sales", orders.sumOf { it.get("total_amount")?.asDouble ?: 0.0 })
        addProperty("storeview", views("store_view", call).size)
        addProperty("productview", views("product_view", call).size)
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
