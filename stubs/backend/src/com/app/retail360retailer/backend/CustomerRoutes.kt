// Backend stand-in: the organisation's customers (table "customer", id user_id, also sent as admin_id),
// added by a head office (to a store picked by its address) or by a store, edited, given a type from
// the master list (table "customer_type"), counted per store for the customer dashboard (and listed per
// figure and store) and listed by date, filter and search; the product demos given to a customer, with
// remarks, are table "customer_demo". Purchases are the customer's orders (table "order", field user_id); the
// products the customer keeps in the consumer app's wish list and cart are tables "wish_list" and "cart"
// (rows with user_id, organisation_id and the product's fields).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale

class CustomerRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("POST", "ecommerce_customer_admin/EcommerceCustomerAdmin/AddCustomer") { add(it.bodyObject(), byStoreId = false) }
        backend.route("POST", "ecommerce_customer_admin/EcommerceCustomerAdmin/AddCustomerWithRetailStoreId") { add(it.bodyObject(), byStoreId = true) }
        backend.route("PUT", "ecommerce_customer_admin/EcommerceCustomerAdmin/updateCustomerInfo/{userId}/{orgId}") { update(it) }
        backend.route("GET", "ecommerce_customer_admin/EcommerceCustomerAdmin/customerTypeListFromMaster") {
            reply(list(store.rows("customer_type")))
        }
        backend.route("PUT", "ecommerce_customer_admin/EcommerceCustomerAdmin/UpdateCustomerType/{orgId}/{userId}") { call ->
            synchronized(store) {
                val row = customer(call.path.getValue("orgId"), call.path.getValue("userId"))
                    ?: throw HttpError(404, "No such customer")
                val type = call.bodyObject().string("customer_type")
                if (store.rows("customer_type").none { it.string("customer_type") == type }) throw HttpError(400, "No such customer type")
                row.addProperty("customertype", type)
                reply(view(row), message = "Customer type updated")
            }
        }
        // A demo of a product given to a customer, with the shop's remarks (table "customer_demo").
        backend.route("POST", "ecommerce_customer_admin/EcommerceCustomerAdmin/AddCustomerRemarks") { call ->
            val body = call.bodyObject()
            val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
            synchronized(store) {
                val c = customer(org, body.string("user_id") ?: "") ?: throw HttpError(404, "No such customer")
                val product = store.ofOrganisation("product", org) { it.string("product_id") == body.string("product_id") }.firstOrNull()
                    ?: throw HttpError(404, "No such product")
                reply(store.insert("customer_demo", "customer_demo_id", JsonObject().apply {
                    addProperty("organisation_id", org)
                    addProperty("user_id", c.get("user_id").asInt)
                    addProperty("product_id", product.get("product_id").asInt)
                    addProperty("product_name", product.string("product_name"))
                    addProperty("remarks", body.string("remarks") ?: "")
                    addProperty("last_update_ts", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                }).deepCopy(), message = "Remarks added")
            }
        }
        backend.route("GET", "ecommerce_customer_admin/EcommerceCustomerAdmin/customerRemarksList/{orgId}/{userId}") { call ->
            reply(list(store.ofOrganisation("customer_demo", call.path.getValue("orgId")) { it.string("user_id") == call.path.getValue("userId") }))
        }
        backend.route("GET", "ecommerce_customer_new/EcommerceCustomerNew/getProductCustomerListD/{key}/{userId}/{orgId}") { call ->
            val table = when (call.path.getValue("key")) { "w" -> "wish_list"; "c" -> "cart"; else -> throw HttpError(400, "key is w or c") }
            val c = customer(call.path.getValue("orgId"), call.path.getValue("userId")) ?: throw HttpError(404, "No such customer")
            reply(list(store.find(table, "user_id", c.string("user_id")!!).filter { it.string("organisation_id") == c.string("organisation_id") }))
        }
        backend.route("GET", "ecommerce_customer_new/EcommerceCustomerNew/orderHistoryWithPaginationWithOrganisation/{userId}/{page}/{orgId}") { orderHistory(it) }
        backend.route("GET", "ret_customerdtls/RetailerDashboard/CustomerCountWithOrganisationAndRetailStoreWithDateRange/{filterkey}/{orgId}/{startdt}/{enddt}") {
            metrics(it, null)
        }
        backend.route("GET", "ecommerce_retail_store/CustomerListWithRetailer/CustomerCountWithOrganisationAndRetailStoreWithDateRange/{filterkey}/{orgId}/{storeId}/{startdt}/{enddt}") {
            metrics(it, it.path.getValue("storeId"))
        }
        // The customers behind one figure of a store's block ({type}: a key of metrics' reply).
        backend.route("GET", "ecommerce_product_admin/EcommerceProductAdmin/CustomerListWithOrganisationAndRetailStoreWithDateRange/{filterkey}/{type}/{storeId}/{orgId}/{startdt}/{enddt}") { call ->
            synchronized(store) {
                val groups = groups(call.path.getValue("orgId"), call.path.getValue("storeId"), range(call.path.getValue("filterkey"), call.path.getValue("startdt"), call.path.getValue("enddt")))
                reply(list((groups[call.path.getValue("type")] ?: throw HttpError(400, "Unknown type ${call.path.getValue("type")}")).map(::view)))
            }
        }
        backend.route("GET", "ret_customerdtls/RetailerDashboard/CustomerDetailsByDateOrganizationId/{filterkey}/{orgId}") { call ->
            val range = range(call.path.getValue("filterkey"), "NA", "NA")
            reply(list(customers(call.path.getValue("orgId"), null).filter { registeredIn(it, range) }.map(::view)))
        }
        backend.route("GET", "ecommerce_retail_store/CustomerListWithRetailer/CustomerDetailsByDateOrganizationId/{filterkey}/{orgId}/{storeId}") { call ->
            val range = range(call.path.getValue("filterkey"), "NA", "NA")
            reply(list(customers(call.path.getValue("orgId"), call.path.getValue("storeId")).filter { registeredIn(it, range) }.map(::view)))
        }
        backend.route("GET", "retcustomer_notify/EcommerceNotification/getCustomerListByFilter/{sdate}/{pincode}/{model}/{brand}/{pcost}/{orgId}") { filtered(it) }
        backend.route("GET", "retcustomer_notify/EcommerceNotification/CustomerSearchingByPhoneNoOrName/{searchkey}/{orgId}") { call ->
            val key = call.path.getValue("searchkey").lowercase()
            val found = customers(call.path.getValue("orgId"), null).filter {
                key.isNotBlank() && ((it.string("name") ?: "").lowercase().contains(key) || (it.string("phoneno") ?: "").contains(key))
            }
            reply(list(found.map(::view))).apply { getAsJsonObject("attributes").addProperty("total", found.size) }
        }
        // A store's customers registered since the date, a page at a time; "next" holds the next page's query, empty after the last.
        backend.route("GET", "filtercustomer_notify/EcommerceNotification/getCustomerListByStoreOrganizationId/{since}/{storeId}/{orgId}") { call ->
            val since = LocalDate.parse(call.path.getValue("since"))
            val found = customers(call.path.getValue("orgId"), call.path.getValue("storeId"))
                .filter { LocalDate.parse(it.string("date_of_creation")!!.substring(0, 10)) >= since }
            val start = call.query["start"]?.toIntOrNull() ?: 0
            val limit = call.query["limit"]?.toIntOrNull() ?: 10
            val page = call.query["page"]?.toIntOrNull() ?: 1
            reply(list(found.drop(start).take(limit).map(::view))).apply {
                getAsJsonObject("attributes").addProperty("total", found.size)
                getAsJsonObject("attributes").addProperty("next", if (start + limit < found.size) "?start=${start + limit}&limit=$limit&page=${page + 1}" else "")
            }
        }
    }

    /** A customer's orders, newest first, 10 a page, with the customer's address. */
    private fun orderHistory(call: Call): JsonObject = synchronized(store) {
        val c = customer(call.path.getValue("orgId"), call.path.getValue("userId")) ?: throw HttpError(404, "No such customer")
        val rows = orders(c).filter { it.string("organisation_id") == c.string("organisation_id") }.sortedByDescending { it.string("order_date") }
        val page = call.path.getValue("page").toInt()
        reply(JsonArray().apply {
            rows.drop((page - 1) * 10).take(10).forEach { o ->
                add(JsonObject().apply {
                    for (field in listOf("address_line_1", "address_line_2", "city", "country", "state", "pincode")) add(field, c.get(field))
                    addProperty("amount", o.get("total_amount")?.asDouble ?: 0.0)
                    addProperty("status", o.string("order_status") ?: "")
                    addProperty("transaction_id", o.get("order_id").asInt)
                    addProperty("invoice_url", o.string("invoice_url") ?: "")
                    add("customer_product", orderLines(o))
                })
            }
        }).apply {
            getAsJsonObject("attributes").addProperty("page", page)
            getAsJsonObject("attributes").addProperty("page_count", (rows.size + 9) / 10)
        }
    }

    private fun customers(org: String, storeId: String?): List<JsonObject> = store.find("customer", "organisation_id", org)
        .filter { storeId == null || it.string("retailer_store_store_id") == storeId }

    private fun customer(org: String, userId: String): JsonObject? = customers(org, null).firstOrNull { it.string("user_id") == userId }

    private fun orders(c: JsonObject) = store.find("order", "user_id", c.string("user_id")!!)

    /** The row as the app reads a customer, with what it bought so far and its loyalty points (wallet). */
    private fun view(c: JsonObject): JsonObject = c.deepCopy().apply {
        addProperty("wallet", LoyaltyPoints(store).balance(c))
        val bought = orders(c)
        if (bought.isNotEmpty()) addProperty("purchase_cost", bought.sumOf { it.get("total_amount")?.asDouble ?: 0.0 })
    }

    /** A new customer of the organisation; a mobile number is the organisation's only once. */
    private fun add(body: JsonObject, byStoreId: Boolean): JsonObject {
        val org = body.string("organisation_id") ?: return error("organisation_id is required")
        val name = body.string("first_name")?.takeIf { it.isNotBlank() } ?: return error("first_name is required")
        val phone = body.getAsJsonArray("phoneno")?.firstOrNull()?.asString?.takeIf { it.length == 10 }
            ?: return error("A 10 digit mobile number is required")
        synchronized(store) {
            if (customers(org, null).any { it.string("phoneno") == phone }) return error("Mobile number already exists")
            val shop = shop(org, body, byStoreId) ?: return error("No such store")
            val row = store.insert("customer", "user_id", JsonObject().apply {
                addProperty("organisation_id", org)
                addProperty("phoneno", phone)
                addProperty("date_of_creation", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")))
                addProperty("loggedin_status", 0)
                addProperty("customertype", "")
                addProperty("exchange_count", 0)
                addProperty("enquiery_count", 0)
                addProperty("wallet", 0)
                addProperty("profile_image", "")
            })
            row.addProperty("admin_id", row.get("user_id").asInt)
            placeAt(row, shop)
            details(row, body.apply { addProperty("first_name", name) })
            return reply(view(row), message = "Customer added")
        }
    }

    /** The organisation's store that a request names: by its id, or (a head office) by its address in the city named. */
    private fun shop(org: String, body: JsonObject, byStoreId: Boolean): JsonObject? = store.find("store", "organisation_id", org).firstOrNull {
        if (byStoreId) it.string("retailer_store_store_id") == body.string("retailer_store_store_id")
        else it.string("address") == body.string("retailer_store") && (body.string("city") == null || it.string("city") == body.string("city"))
    }

    private fun placeAt(row: JsonObject, shop: JsonObject) {
        row.addProperty("retailer_store_store_id", shop.string("retailer_store_store_id"))
        row.addProperty("retailer_city", shop.string("city") ?: "")
        row.addProperty("retailer_address", shop.string("address") ?: "")
    }

    /** The customer's own details from an AddCustomerRequest; the mobile number stays. */
    private fun details(row: JsonObject, body: JsonObject) {
        row.addProperty("name", body.string("first_name") ?: row.string("name") ?: "")
        for ((sent, field) in listOf("email" to "email", "address_line_1" to "address", "address_line_1" to "address_line_1",
                "address_line_2" to "address_line_2", "state" to "state", "county" to "country", "dob" to "dob", "anniversary" to "anniversary")) {
            row.addProperty(field, body.string(sent) ?: row.string(field) ?: "")
        }
        row.addProperty("city", row.string("retailer_city"))
        row.addProperty("pincode", body.get("pincode")?.takeIf { !it.isJsonNull }?.asLong ?: row.get("pincode")?.asLong ?: 0)
    }

    private fun update(call: Call): JsonObject = synchronized(store) {
        val row = customer(call.path.getValue("orgId"), call.path.getValue("userId")) ?: throw HttpError(404, "No such customer")
        val body = call.bodyObject()
        if (body.string("first_name").isNullOrBlank()) return error("first_name is required")
        if (body.string("retailer_store") != null) placeAt(row, shop(call.path.getValue("orgId"), body, false) ?: return error("No such store"))
        details(row, body)
        reply(view(row), message = "Customer updated")
    }

    /** The dates a dashboard filter key stands for (a custom range's ends as yyyy-M-d, or its label "dd MMM yyyy to dd MMM yyyy"). */
    private fun range(key: String, start: String, end: String): ClosedRange<LocalDate> =
        if (key.lowercase() == "custom date" || start != "NA") LocalDate.parse(start, unpadded)..LocalDate.parse(end, unpadded)
        else period(key) ?: key.split(" to ").takeIf { it.size == 2 }?.map { LocalDate.parse(it.trim(), label) }?.let { it[0]..it[1] }
            ?: throw HttpError(400, "Unknown filter $key")

    private val label = DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("dd MMM yyyy").toFormatter(Locale.ENGLISH)

    private fun registeredIn(c: JsonObject, range: ClosedRange<LocalDate>) =
        LocalDate.parse(c.string("date_of_creation")!!.substring(0, 10)) in range

    /** Registered, notified, logged-in and demo-given customers of the period, by the keys of metrics' reply. */
    private fun groups(org: String, storeId: String?, range: ClosedRange<LocalDate>): Map<String, List<JsonObject>> {
        val registered = customers(org, storeId).filter { registeredIn(it, range) }
        val notified = store.rows("notification").mapNotNull { it.string("user_id") }.toSet()
        val demos = store.rows("customer_demo").mapNotNull { it.string("user_id") }.toSet()
        val loggedIn = registered.filter { it.get("loggedin_status")?.asInt == 1 }
        return linkedMapOf("registation_data" to registered, "notification_data" to registered.filter { it.string("user_id") in notified },
            "loggedin_data" to loggedIn, "demo_data" to registered.filter { it.string("user_id") in demos },
            "total_login_user_from_registration_data" to loggedIn, "total_never_login_user_from_registration_data" to registered - loggedIn.toSet())
    }

    /** Registered, notified, logged-in and demo-given customers, in all and per store. */
    private fun metrics(call: Call, storeId: String?): JsonObject = synchronized(store) {
        val org = call.path.getValue("orgId")
        val range = range(call.path.getValue("filterkey"), call.path.getValue("startdt"), call.path.getValue("enddt"))
        val shops = store.find("store", "organisation_id", org).filter { storeId == null || it.string("retailer_store_store_id") == storeId }
        fun block(of: List<JsonObject>) = JsonObject().apply {
            addProperty("total_customer_count", of.size)
            add("store_data", JsonArray().apply {
                shops.forEach { shop ->
                    add(JsonObject().apply {
                        addProperty("retailer_store_id", store.find("city", "organisation_id", org)
                            .firstOrNull { it.string("city") == shop.string("city") }?.get("retailer_store_id")?.asInt ?: 0)
                        addProperty("retailer_store_store_id", shop.get("retailer_store_store_id").asInt)
                        addProperty("city", shop.string("city") ?: "")
                        addProperty("address", shop.string("address") ?: "")
                        addProperty("customer_count", of.count { it.string("retailer_store_store_id") == shop.string("retailer_store_store_id") })
                    })
                }
            })
        }
        reply(JsonObject().apply { groups(org, storeId, range).forEach { (key, customers) -> add(key, block(customers)) } })
    }

    /** The customers of the path's filter fields (see customersMatching); `limit` a page. */
    private fun filtered(call: Call): JsonObject = synchronized(store) {
        val rows = customersMatching(store, call.path.getValue("orgId"), call.path.getValue("sdate"), call.path.getValue("pincode"),
            call.path.getValue("model"), call.path.getValue("brand"), call.path.getValue("pcost"))
        val limit = call.query["limit"]?.toIntOrNull() ?: 10
        val page = call.query["page"]?.toIntOrNull() ?: 1
        reply(list(rows.drop((page - 1) * limit).take(limit).map(::view))).apply {
            getAsJsonObject("attributes").addProperty("total", rows.size)
            getAsJsonObject("attributes").addProperty("next", if (page * limit < rows.size) "?start=${page * limit}&limit=$limit&page=${page + 1}" else "")
        }
    }
}

/**
 * The organisation's customers registered since sdate (yyyy-M-d, as the filter's calendar writes it, or padded), of a
 * pincode, whose order lines hold a product, or a product of a brand (ids comma separated), for a total within pcost
 * ("a-b"); blank, "n" and "0" filter nothing. The customer list's filter and a notification to its customers both take these.
 */
fun customersMatching(store: Store, org: String, sdate: String?, pincode: String?, model: String?, brand: String?, pcost: String?): List<JsonObject> {
    fun given(v: String?) = v?.trim()?.takeIf { it.isNotEmpty() && it != "n" && it != "0" }
    fun ids(v: String?) = given(v)?.split(',')?.map { it.trim() }?.toSet()
    val since = given(sdate)?.let { LocalDate.parse(it, unpadded) }
    val pin = given(pincode)
    val products = ids(model)
    val brands = ids(brand)
    val cost = given(pcost)?.split('-')?.map { it.trim().toDouble() }
    return store.find("customer", "organisation_id", org).filter { c ->
        val bought = store.find("order", "user_id", c.string("user_id")!!)
        val lines = bought.flatMap { o -> o.getAsJsonArray("customer_product")?.map { it.asJsonObject }.orEmpty() }
        (since == null || LocalDate.parse(c.string("date_of_creation")!!.substring(0, 10)) >= since) &&
            (pin == null || c.string("pincode") == pin) &&
            (products == null || lines.any { it.string("product_id") in products }) &&
            (brands == null || lines.any { l -> store.find("product", "product_id", l.string("product_id") ?: "").firstOrNull()?.string("product_brand_id") in brands }) &&
            (cost == null || bought.sumOf { it.get("total_amount")?.asDouble ?: 0.0 } in cost[0]..cost[1])
    }
}

/** A date as yyyy-M-d, which also reads a padded yyyy-MM-dd. */
private val unpadded = DateTimeFormatter.ofPattern("yyyy-M-d")

/** An order's lines as the customer screens read them: a line's tags (met_key_value) a list of one-tag objects. */
fun orderLines(order: JsonObject): JsonArray = JsonArray().apply {
    order.getAsJsonArray("customer_product")?.forEach { line ->
        add(line.asJsonObject.deepCopy().apply {
            get("met_key_value")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.let { tags ->
                add("met_key_value", JsonArray().apply { tags.forEach { (key, value) -> add(JsonObject().apply { add(key, value) }) } })
            }
        })
    }
}
