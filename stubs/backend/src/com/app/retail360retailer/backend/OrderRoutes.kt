// Backend stand-in: orders placed by the retailer for a customer (cash on delivery), their status and
// payment changes with the history of both, and the search in orders. An order is a row of table
// "order" (id order_id; organisation_id, retailer_store_id: the customer's store, order_status,
// order_date yyyy-MM-dd, total_amount, as DashboardRoutes lists them; and the fields of the app's
// OrderList.Order, its lines in customer_product); its history is table "order_history". The lines
// are read from the catalogue's tables "product_meta" and "product" (ProductRoutes). Order statuses
// are a master list, table "order_status", that starts with the statuses the app once had as an enum.
// The app reads the replies of changes only for their presence, so a refusal is an HTTP error status.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class OrderRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        for (status in listOf("Ordered", "Accepted", "In Progress", "Shipped", "Delivered", "Complete", "Cancelled", "Returned")) {
            store.insert("order_status", "orderstatus_id", JsonObject().apply { addProperty("order_status", status) })
        }
        backend.route("POST", "ecommerce_customer_new/EcommerceCustomerNew/buywithcashonDelivery") { addOrder(it) }
        backend.route("PUT", "ecommerce_product/EcommerceProduct/changeOrderStatus/{transactionId}") { call ->
            val status = call.bodyObject().string("order_status")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "order_status is required")
            change(call.path.getValue("transactionId"), status, null, call.bodyObject())
        }
        backend.route("PUT", "ecommerce_product_admin/EcommerceProductAdmin/UpdateOrderPaymentStatus/{transactionId}") { call ->
            val payment = call.bodyObject().get("order_payment_status")?.asInt?.takeIf { it in 1..PAYMENTS.size }
                ?: throw HttpError(400, "order_payment_status must be 1 to ${PAYMENTS.size}")
            change(call.path.getValue("transactionId"), null, payment, JsonObject())
        }
        backend.route("GET", "order_historydtls/EcommerceOrderHistory/OrderHistoryDtlsByOrderId/{transactionId}") { call ->
            reply(Backend.list(store.find("order_history", "transaction_id", call.path.getValue("transactionId"))))
        }
        backend.route("GET", "ecommerce_product_admin/EcommerceProductAdmin/searchorderHistory/{key}/{orgId}/{page}") { search(it, null) }
        backend.route("GET", "ecommerce_retail_store/OrderHistoryWithRetailer/searchorderHistory/{key}/{orgId}/{storeId}/{page}") {
            search(it, it.path.getValue("storeId"))
        }
    }

    /** One order of the customer's for the variants listed (a variant listed twice is bought twice), status "Ordered". */
    private fun addOrder(call: Call): JsonObject {
        val body = call.bodyObject()
        val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
        val metaIds = body.getAsJsonArray("product_meta_id")?.map { it.asString }.orEmpty()
        if (metaIds.isEmpty()) throw HttpError(400, "product_meta_id is required")
        val payment = body.get("order_payment_status")?.asInt ?: 0
        synchronized(store) {
            val customer = store.find("customer", "admin_id", body.string("user_id") ?: "")
                .firstOrNull { it.string("organisation_id") == org } ?: throw HttpError(404, "No such customer")
            val lines = metaIds.groupingBy { it }.eachCount().map { (id, qty) -> line(org, id, qty) }
            val total = lines.sumOf { it.get("after_discounted_price").asDouble * it.get("qty").asInt }
            val order = store.insert("order", "order_id", JsonObject().apply {
                addProperty("organisation_id", org)
                addProperty("retailer_store_id", customer.string("retailer_store_store_id") ?: "0")
                addProperty("user_id", customer.string("admin_id"))
                addProperty("order_status", "Ordered")
                addProperty("order_date", LocalDate.now().toString())
                addProperty("total_amount", total)
                addProperty("amount", total.toInt())
                addProperty("first_name", customer.string("name") ?: "")
                addProperty("last_name", "")
                addProperty("phoneno", customer.string("phoneno") ?: "")
                for (field in listOf("address_line_1", "address_line_2", "city", "state", "country")) {
                    addProperty(field, customer.string(field) ?: "")
                }
                addProperty("pincode", customer.get("pincode")?.asInt ?: 0)
                addProperty("coupon_code", "")
                addProperty("invoice_url", "")
                addProperty("remarks", "")
                addProperty("redeem_point", 0)
                addProperty("order_payment_status", payment)
                addProperty("delivery_option", body.get("delivery_option")?.asInt ?: 0)
                addProperty("last_update_ts", now("yyyy-MM-dd HH:mm:ss"))
                add("customer_product", JsonArray().apply { lines.forEach { add(it) } })
            })
            order.add("transaction_id", order.get("order_id")) // the app's readers take the order id as a number
            history(order, JsonObject())
            return reply(orderView(order), message = "Order placed")
        }
    }

    /** A line of an order: the variant of the organisation's with its product's name and image, its tags and prices. */
    private fun line(org: String, metaId: String, qty: Int): JsonObject {
        val meta = store.find("product_meta", "product_meta_id", metaId).firstOrNull { it.string("organisation_id") == org }
            ?: throw HttpError(404, "No such product variant: $metaId")
        val product = store.find("product", "product_id", meta.string("product_id")!!).first()
        return JsonObject().apply {
            for (field in listOf("product_meta_id", "product_id", "product_meta_code", "meta_key_text")) add(field, meta.get(field))
            addProperty("mapping_id", meta.get("product_meta_id").asInt)
            addProperty("product_name", product.string("product_name"))
            addProperty("product_image", product.getAsJsonArray("images")?.firstOrNull()?.asString ?: "")
            addProperty("actual_price", meta.get("in_price").asInt)
            addProperty("out_price", meta.get("out_price").asInt)
            addProperty("after_discounted_price", meta.get("out_price").asDouble)
            addProperty("discount", 0)
            addProperty("qty", qty)
            add("met_key_value", store.tagsOf(meta))
        }
    }

    /** Sets an order's status (with the remarks and image sent) or its payment status, and records it in its history. */
    private fun change(transactionId: String, status: String?, payment: Int?, body: JsonObject): JsonObject {
        synchronized(store) {
            val order = store.find("order", "transaction_id", transactionId).firstOrNull() ?: throw HttpError(404, "No such order")
            status?.let { order.addProperty("order_status", it) }
            payment?.let { order.addProperty("order_payment_status", it) }
            body.string("retailer_remarks")?.takeIf { it.isNotBlank() }?.let { order.addProperty("remarks", it) }
            order.addProperty("last_update_ts", now("yyyy-MM-dd HH:mm:ss"))
            history(order, body)
            return reply(orderView(order), message = "Order updated")
        }
    }

    private fun history(order: JsonObject, body: JsonObject) {
        store.insert("order_history", "orderhistory_id", JsonObject().apply {
            add("transaction_id", order.get("transaction_id"))
            add("organisation_id", order.get("organisation_id"))
            addProperty("order_product_id", order.get("order_id").asInt)
            addProperty("updatedorder_status", order.string("order_status"))
            addProperty("updatedpayment_status", PAYMENTS.getOrNull(order.get("order_payment_status").asInt - 1) ?: "")
            addProperty("retailer_remarks", body.string("retailer_remarks") ?: "")
            addProperty("imageurl", body.string("imageurl") ?: "")
            addProperty("last_update_id", 0)
            addProperty("last_update_ts", now("yyyy-MM-dd'T'HH:mm:ss"))
        })
    }

    /** The organisation's orders (of one store when given) whose id, customer name or phone holds the key, 20 a page. */
    private fun search(call: Call, storeId: String?): JsonObject {
        val key = call.path.getValue("key")
        val rows = store.find("order", "organisation_id", call.path.getValue("orgId")).filter { order ->
            (storeId == null || order.string("retailer_store_id") == storeId) &&
                listOf("transaction_id", "first_name", "last_name", "phoneno").any { order.string(it).orEmpty().contains(key, ignoreCase = true) }
        }
        val page = call.path.getValue("page").toIntOrNull() ?: 1
        return reply(JsonArray().apply { rows.drop((page - 1) * 20).take(20).forEach { add(orderView(it)) } }).apply {
            getAsJsonObject("attributes").addProperty("page", page)
            getAsJsonObject("attributes").addProperty("page_count", (rows.size + 19) / 20)
        }
    }

    companion object {
        /** What order_payment_status 1..4 stand for, as the app shows them. */
        val PAYMENTS = listOf("Partial Payment", "Full Payment", "COD", "Booked")

        private fun now(pattern: String) = LocalDateTime.now().format(DateTimeFormatter.ofPattern(pattern))

        /** An order as the app reads it: its order_status also under "status". */
        fun orderView(order: JsonObject): JsonObject = order.deepCopy().apply { addProperty("status", order.string("order_status")) }
    }
}

/** A variant's tags by name ({"Storage": "128GB", …}), from the ids in its meta_key_text (table "meta_value"). */
fun Store.tagsOf(meta: JsonObject): JsonObject = JsonObject().apply {
    meta.string("meta_key_text").orEmpty().split(',').forEach { id ->
        find("meta_value", "meta_key_value_id", id.trim()).firstOrNull()?.let { addProperty(it.string("meta_key")!!, it.string("meta_key_value")) }
    }
}
