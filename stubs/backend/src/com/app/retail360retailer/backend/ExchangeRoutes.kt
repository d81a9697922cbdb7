// Backend stand-in: shoppers' exchange (trade-in) requests (table "exchange", id exchange_id: user_id,
// organisation_id, device_model, amount, front_image, back_image, final_submission_status 0/1, status
// 0 active / 1 closed, Is_clone, last_update_ts "yyyy-MM-dd HH:mm:ss"). Shoppers make them in the
// consumer app, so tests put them in as their data; the shopper's name, phone and store come from
// table "customer". The shopper's answers are kept with the request (questions: question_id, question,
// ans, ans_image). The shop's comments on an exchange: table "exchange_comment".
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ExchangeRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        val admin = "ecommerce_product_admin/EcommerceProductAdmin"
        val byStore = "ecommerce_retail_store/ExchangeWithRetailer"
        backend.route("GET", "$admin/ExhcnageCountDetailsByDateOrganizationId/{filter}/{orgId}") { counts(it, null) }
        backend.route("GET", "$byStore/ExhcnageCountDetailsByDateOrganizationId/{filter}/{orgId}/{storeId}") { counts(it, it.path["storeId"]) }
        backend.route("GET", "$admin/getCustomerExchangeWithPagination/{orgId}/{page}/{final}/{status}/{from}/{to}") { page(it, null) }
        backend.route("GET", "$byStore/getCustomerExchangeWithPagination/{orgId}/{page}/{final}/{status}/{from}/{to}/{storeId}") { page(it, it.path["storeId"]) }
        backend.route("GET", "$admin/getCustomerExchangeWithOutPagination/{orgId}") { call ->
            reply(list(exchanges(call.path.getValue("orgId"), null).sortedByDescending { it.string("last_update_ts") }.take(10)))
        }
        backend.route("GET", "$admin/CustomerExchangeSearch/{key}/{orgId}/{page}") { search(it, null) }
        backend.route("GET", "$byStore/CustomerExchangeSearch/{key}/{orgId}/{page}/{storeId}") { search(it, it.path["storeId"]) }
        backend.route("PUT", "$admin/UpdateCustomerExchangeStatus/{exchangeId}") { update(it) }
        backend.route("GET", "ecommerce_customer_new/EcommerceCustomerNew/getExchangeCommunicationByExchangeId/{exchangeId}") { call ->
            reply(list(store.find("exchange_comment", "exchange_id", call.path.getValue("exchangeId"))))
        }
        backend.route("POST", "$admin/AddExchangeDeviveCommetns") { comment(it.bodyObject()) }
        backend.route("GET", "ecommerce_customer_new/EcommerceCustomerNew/getCustomerExchangeAns/{orgId}/{userId}/{exchangeId}") { call ->
            val row = exchanges(call.path.getValue("orgId"), null).firstOrNull {
                it.string("exchange_id") == call.path.getValue("exchangeId") && it.string("user_id") == call.path.getValue("userId")
            } ?: return@route error("No such exchange")
            reply(row.apply { if (!has("questions")) add("questions", JsonArray()) })
        }
    }

    /** The organisation's exchanges as the app lists them (names and phone from the customer), of one store when given ("0": all). */
    private fun exchanges(org: String, shop: String?): List<JsonObject> = synchronized(store) {
        store.find("exchange", "organisation_id", org).map { row ->
            val customer = store.find("customer", "user_id", row.string("user_id") ?: "").firstOrNull() ?: JsonObject()
            val name = (customer.string("name") ?: "").trim().split(" ", limit = 2)
            row.deepCopy().apply {
                addProperty("first_name", name[0]); addProperty("last_name", name.getOrElse(1) { "" })
                addProperty("phoneno", customer.string("phoneno") ?: "")
                addProperty("retailer_store_store_id", customer.string("retailer_store_store_id") ?: "")
            }
        }.filter { shop == null || shop == "0" || it.string("retailer_store_store_id") == shop }
    }

    private fun day(row: JsonObject) = LocalDate.parse(row.string("last_update_ts")!!.take(10))

    /** Closed, active and incomplete exchanges updated within the filter's days. */
    private fun counts(call: Call, shop: String?): JsonObject {
        val days = period(call.path.getValue("filter")) ?: return error("Unknown filter")
        val rows = exchanges(call.path.getValue("orgId"), shop).filter { day(it) in days }
        fun count(final: Int, status: Int) = rows.count { it.get("final_submission_status").asInt == final && (final == 0 || it.get("status").asInt == status) }
        return reply(JsonObject().apply {
            addProperty("complete_exchange", count(1, 1)); addProperty("active_exchange", count(1, 0)); addProperty("imcomplete_exchange", count(0, 0))
        })
    }

    /** 10 a page, with the page count in the attributes. */
    private fun paged(rows: List<JsonObject>, page: Int): JsonObject =
        reply(list(rows.drop((page - 1) * 10).take(10))).apply {
            getAsJsonObject("attributes").addProperty("page", page)
            getAsJsonObject("attributes").addProperty("page_count", (rows.size + 9) / 10)
        }

    /** Exchanges in a submission state and status, updated within from..to (dates may come unpadded). */
    private fun page(call: Call, shop: String?): JsonObject {
        val dates = DateTimeFormatter.ofPattern("u-M-d")
        val from = LocalDate.parse(call.path.getValue("from"), dates)
        val to = LocalDate.parse(call.path.getValue("to"), dates)
        val final = call.path.getValue("final").toInt()
        val status = call.path.getValue("status").toInt()
        return paged(exchanges(call.path.getValue("orgId"), shop).filter {
            it.get("final_submission_status").asInt == final && it.get("status").asInt == status && day(it) in from..to
        }.sortedByDescending { it.string("last_update_ts") }, call.path.getValue("page").toInt())
    }

    /** Exchanges whose id, customer name, phone or device holds the key. */
    private fun search(call: Call, shop: String?): JsonObject {
        val key = call.path.getValue("key").lowercase()
        return paged(exchanges(call.path.getValue("orgId"), shop).filter { row ->
            listOf("exchange_id", "first_name", "last_name", "phoneno", "device_model").any { row.string(it).orEmpty().lowercase().contains(key) }
        }, call.path.getValue("page").toInt())
    }

    /** Closes/reopens (body "status") or allows/revokes the shopper's edit (body "Is_clone"); an incomplete exchange can't be closed. */
    private fun update(call: Call): JsonObject = synchronized(store) {
        val row = store.find("exchange", "exchange_id", call.path.getValue("exchangeId")).firstOrNull() ?: return error("No such exchange")
        val body = call.bodyObject()
        val status = body.get("status")?.takeIf { !it.isJsonNull }?.asInt
        val clone = body.get("Is_clone")?.takeIf { !it.isJsonNull }?.asInt
        if (status == null && clone == null) return error("status or Is_clone is required")
        if (status == 1 && row.get("final_submission_status").asInt == 0) return error("An incomplete exchange can't be closed")
        status?.let { row.addProperty("status", it) }
        clone?.let { row.addProperty("Is_clone", it) }
        row.addProperty("last_update_ts", now())
        reply(row.deepCopy(), message = "Exchange updated")
    }

    /** The shop's comment (text and/or an uploaded image's URL); refused on a closed or incomplete exchange. */
    private fun comment(body: JsonObject): JsonObject = synchronized(store) {
        val text = body.string("text").orEmpty()
        val image = body.string("image").orEmpty()
        if (text.isBlank() && image.isBlank()) return error("text or image is required")
        val exchange = store.find("exchange", "exchange_id", body.string("exchange_id") ?: "").firstOrNull()
            ?.takeIf { it.string("organisation_id") == body.string("organisation_id") } ?: return error("No such exchange")
        if (exchange.get("final_submission_status").asInt != 1 || exchange.get("status").asInt != 0) return error("The exchange is not active")
        reply(store.insert("exchange_comment", "exchange_device_comments_id", JsonObject().apply {
            addProperty("exchange_id", exchange.get("exchange_id").asInt); addProperty("organisation_id", exchange.get("organisation_id").asInt)
            addProperty("text", text); addProperty("image", image); addProperty("last_update_ts", now())
        }).deepCopy(), message = "Comment added")
    }

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
}
