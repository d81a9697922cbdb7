// Stand-in for the app's REST backend, which can't be had here: one process, in-memory tables,
// JSON in the shapes of the app's request and response classes. Each area's routes are in a file
// of their own (LoginRoutes.kt, …); every reply is computed from the request and the stored rows.
package com.app.retail360retailer.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.concurrent.Executors

/**
 * What a handler sees of one request: [raw] is the request body as sent (a multipart upload's
 * parts), [origin] this stand-in's own scheme://host:port as the client reached it.
 */
class Call(val path: Map<String, String>, val query: Map<String, String>, val body: JsonElement?,
           val raw: ByteArray = ByteArray(0), val contentType: String? = null, val origin: String = "") {
    fun bodyObject(): JsonObject = body?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
}

/** A reply that is not JSON: a stored file served back. */
class RawReply(val contentType: String, val bytes: ByteArray)

/** A handler's failure that the client sees as an HTTP error status. */
class HttpError(val status: Int, message: String) : RuntimeException(message)

/** In-memory tables of JSON rows, with ids counted per table. */
class Store {
    private val tables = HashMap<String, MutableList<JsonObject>>()
    private val ids = HashMap<String, Int>()

    @Synchronized fun rows(table: String): MutableList<JsonObject> = tables.getOrPut(table) { ArrayList() }

    @Synchronized fun nextId(table: String): Int = (ids[table] ?: 0).plus(1).also { ids[table] = it }

    /** Adds [row], giving it `idField` = a new id; returns the row. */
    @Synchronized fun insert(table: String, idField: String, row: JsonObject): JsonObject {
        row.addProperty(idField, nextId(table))
        rows(table).add(row)
        return row
    }

    @Synchronized fun find(table: String, field: String, value: String): List<JsonObject> =
        rows(table).filter { it.get(field)?.takeIf { v -> !v.isJsonNull }?.asString == value }

    /** The rows of [table] that belong to organisation [org] and that [keep] accepts. */
    fun ofOrganisation(table: String, org: String, keep: (JsonObject) -> Boolean): List<JsonObject> =
        find(table, "organisation_id", org).filter(keep)
}

class Backend(private val console: (String) -> Unit = ::println) {
    val store = Store()
    private val routes = ArrayList<Route>()
    private var server: HttpServer? = null

    private class Route(val method: String, val template: List<String>, val where: Map<String, String>, val handler: (Call) -> Any?)

    init {
        LoginRoutes(this)
        CatalogRoutes(this)
        DashboardRoutes(this)
        StoreRoutes(this)
        OrganisationRoutes(this)
        UploadRoutes(this)
        ProductRoutes(this)
        StaffRoutes(this)
        EnquiryRoutes(this)
        ReferralRoutes(this)
        OfferRoutes(this)
        CustomerRoutes(this)
        OrderRoutes(this)
        CatalogueRoutes(this)
        StatsRoutes(this)
        ExchangeRoutes(this)
        NotificationRoutes(this)
        LoyaltyRoutes(this)
        PromoRoutes(this)
        MissedOpportunityRoutes(this)
        ConsumerAppRoutes(this)
        RetailerLoginRoutes(this)
        AddOrganisationRoutes(this)
        MeeProtectRoutes(this)
        ProtectionPlusRoutes(this)
        SyncRoutes(this)
        SearchRoutes(this)
        VariantRoutes(this)
        CatalogProductRoutes(this)
        ReadyMadeRoutes(this)
        ShareRoutes(this)
    }

    /**
     * Registers [handler] for [method] and a path template such as `a/b/{orgId}`; a template such as
     * `register.php?action=retloginAPP` also asks the query for those values (one path, many actions).
     */
    fun route(method: String, template: String, handler: (Call) -> Any?) {
        val path = template.substringBefore('?')
        routes.add(Route(method, path.trim('/').split('/'), query(template.substringAfter('?', "")), handler))
    }

    /** What the stand-in would print on its console (an OTP "sent by SMS", say). */
    fun tell(line: String) = console(line)

    fun start(port: Int = 0): Int {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> serve(exchange) }
        http.executor = Executors.newFixedThreadPool(4)
        http.start()
        server = http
        return http.address.port
    }

    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
    }

    private fun serve(exchange: HttpExchange) {
        val (status, reply) = try {
            val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }
                .map { URLDecoder.decode(it, "UTF-8").trim() }
            val query = query(exchange.requestURI.rawQuery)
            val match = routes.asSequence()
                .filter { r -> r.method == exchange.requestMethod && r.where.all { query[it.key] == it.value } }
                .mapNotNull { r -> match(r.template, segments)?.let { r to it } }
                .firstOrNull() ?: throw HttpError(404, "no route for ${exchange.requestMethod} ${exchange.requestURI.path}")
            val raw = exchange.requestBody.readBytes()
            val text = raw.toString(Charsets.UTF_8)
            val contentType = exchange.requestHeaders.getFirst("Content-Type")
            val body = if (text.isBlank() || contentType?.startsWith("multipart") == true) null
                else JsonParser.parseString(text)
            val origin = "http://" + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${exchange.localAddress.port}")
            200 to match.first.handler(Call(match.second, query, body, raw, contentType, origin))
        } catch (e: HttpError) {
            tell("${e.status}: ${e.message}")
            e.status to error(e.message ?: "")
        } catch (e: Exception) {
            500 to error(e.toString())
        }
        val bytes = when (reply) {
            is RawReply -> reply.bytes
            is JsonElement -> reply.toString().toByteArray()
            else -> gson.toJson(reply).toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", (reply as? RawReply)?.contentType ?: "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** The template matches when the request path ends with it (the base URL's path comes before). */
    private fun match(template: List<String>, segments: List<String>): Map<String, String>? {
        if (segments.size < template.size) return null
        val tail = segments.takeLast(template.size)
        val params = HashMap<String, String>()
        for ((t, s) in template.zip(tail)) {
            if (t.startsWith("{") && t.endsWith("}")) params[t.substring(1, t.length - 1)] = s
            else if (!t.equals(s, ignoreCase = false)) return null
        }
        return params
    }

    private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
        .associate { part ->
            val (k, v) = (part.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    companion object {
        val gson = Gson()

        fun attributes(status: String, message: String = ""): JsonObject = JsonObject().apply {
            addProperty("status", status)
            addProperty("status_desc", message)
            addProperty("message", message)
        }

        /** The common reply shape: `{"attributes": …, "responseList": …}`. */
        fun reply(responseList: JsonElement?, status: String = "success", message: String = ""): JsonObject =
            JsonObject().apply {
                add("attributes", attributes(status, message))
                add("responseList", responseList)
            }

        fun list(rows: Iterable<JsonObject>): JsonArray = JsonArray().apply { rows.forEach { add(it.deepCopy()) } }

        fun error(message: String): JsonObject = reply(null, "failure", message)
    }
}

/**
 * The days a period filter names, spelt as the app's screens send it ("Today", "last%207%20day",
 * "Last 7 days", "this month", "Lifetime", …); null for a name it doesn't know.
 */
fun period(name: String): ClosedRange<LocalDate>? {
    val key = name.replace("%20", " ").trim().lowercase()
    val today = LocalDate.now()
    return when {
        key == "today" -> today..today
        key == "yesterday" -> today.minusDays(1)..today.minusDays(1)
        key.startsWith("last 7") -> today.minusDays(6)..today
        key == "this month" -> today.withDayOfMonth(1)..today
        key == "lifetime" -> LocalDate.MIN..LocalDate.MAX
        else -> null
    }
}

/** Starts the stand-in alone: `main [port]` (default 8080). */
fun main(args: Array<String>) {
    val port = Backend().start(args.firstOrNull()?.toInt() ?: 8080)
    println("backend stand-in listening on http://127.0.0.1:$port/")
}
