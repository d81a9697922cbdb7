// Backend stand-in: the organisation's catalogues (table "catalog", id catalog_id; catalog_status 1
// listed, 0 archived) with their category, the products put in each (table "catalog_product") and the
// notices sent of them (table "catalog_notification"). Each listed catalogue's pdf_web_link is its preview
// page here, made when asked for from its name and its products' names and prices.
// Products, variants and categories are ProductRoutes' and CatalogRoutes' tables "product",
// "product_meta" and "category". The app reads adds, updates and deletes only for their presence,
// so a refusal is an HTTP error status.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class CatalogueRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        val product = "ecommerce_product/EcommerceProduct"
        val admin = "ecommerce_product_admin/EcommerceProductAdmin"
        backend.route("GET", "$product/catalogList/{orgId}") { catalogues(it, 1) }
        backend.route("GET", "$product/catalogArchieveList/{orgId}") { catalogues(it, 0) }
        backend.route("POST", "$product/AddCatalogWithCategory") { addCatalogue(it) }
        // Renaming (catalog_name), resequencing (sequence) and archiving (catalog_status) all put here;
        // the app's EditCatalogResponse reads responseList as a string.
        backend.route("PUT", "$product/UpdateCatalog/{catalogId}") { call ->
            val body = call.bodyObject()
            synchronized(store) {
                val row = catalogue(call.path.getValue("catalogId"), null)
                body.string("catalog_name")?.let { if (it.isBlank()) throw HttpError(400, "catalog_name is required"); row.addProperty("catalog_name", it) }
                for (field in listOf("sequence", "catalog_status", "is_home_section")) body.get(field)?.takeIf { !it.isJsonNull }?.let { row.addProperty(field, it.asInt) }
                touch(row)
                reply(JsonPrimitive("Catalogue updated"), message = "Catalogue updated")
            }
        }
        backend.route("PUT", "retailer_dashboard/RetailerDashboard/RemoveCatalogByCatalogIdOrganizationId/{catalogId}/{orgId}") { call ->
            synchronized(store) {
                val row = catalogue(call.path.getValue("catalogId"), call.path.getValue("orgId"))
                store.rows("catalog").remove(row)
                store.rows("catalog_product").removeIf { it.string("catalog_id") == row.string("catalog_id") }
                reply(row.deepCopy(), message = "Catalogue deleted")
            }
        }
        // Sets the catalogue's category and home-page flag; the home-page switch sends no category.
        backend.route("POST", "$admin/AddCatalogCategory") { call ->
            val body = call.bodyObject()
            synchronized(store) {
                val row = catalogue(body.string("catalog_id") ?: "", body.string("organisation_id"))
                body.string("category_id")?.let { categoryOf(it, row.string("organisation_id")!!); row.addProperty("category_id", it.toInt()) }
                body.get("is_home_section")?.takeIf { !it.isJsonNull }?.let { row.addProperty("is_home_section", it.asInt) }
                touch(row)
                reply(JsonObject().apply {
                    for (field in listOf("catalog_id", "category_id", "organisation_id", "is_home_section")) addProperty(field, row.get(field)?.asInt ?: 0)
                    addProperty("catalog_category", categoryName(row))
                }, message = "Catalogue category set")
            }
        }
        backend.route("POST", "$admin/AddMultipleProductwithCatalog") { call ->
            val body = call.bodyObject()
            synchronized(store) {
                val row = catalogue(body.string("catalog_id") ?: "", body.string("organisation_id"))
                val ids = body.getAsJsonArray("product_id")?.map { it.asString }?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "product_id is required")
                ids.forEach { id ->
                    store.find("product", "product_id", id).firstOrNull { it.string("organisation_id") == row.string("organisation_id") }
                        ?: throw HttpError(404, "No such product")
                }
                ids.filter { id -> inCatalogue(row).none { it.string("product_id") == id } }.forEach { id ->
                    store.rows("catalog_product").add(JsonObject().apply { add("catalog_id", row.get("catalog_id")); addProperty("product_id", id.toInt()) })
                }
                touch(row)
                reply(JsonArray().apply { inCatalogue(row).forEach { add(it.deepCopy()) } }, message = "Products added")
            }
        }
        backend.route("DELETE", "$admin/deleteProductFromCatalouge/{catalogId}/{productId}/{orgId}") { call ->
            synchronized(store) {
                val row = catalogue(call.path.getValue("catalogId"), call.path.getValue("orgId"))
                val entry = inCatalogue(row).firstOrNull { it.string("product_id") == call.path.getValue("productId") }
                    ?: throw HttpError(404, "No such product in the catalogue")
                store.rows("catalog_product").remove(entry)
                reply(entry.deepCopy(), message = "Product removed")
            }
        }
        // A catalogue's notice to the organisation's customers (the push itself can't be had): recorded.
        backend.route("POST", "$product/sendcatalogueNotification") { call ->
            val body = call.bodyObject()
            val row = catalogue(body.string("catalog_id") ?: "", body.string("organisation_id") ?: "")
            val sent = store.insert("catalog_notification", "notification_id", JsonObject().apply {
                add("catalog_id", row.get("catalog_id"))
                add("organisation_id", row.get("organisation_id"))
                addProperty("message", row.string("catalog_name"))
            })
            reply(sent.deepCopy(), message = "Notification sent")
        }
        // The app names the catalogue id's place {categoryId}.
        backend.route("GET", "$product/productListByCatalogId/{orgId}/{catalogId}") { call ->
            val row = catalogue(call.path.getValue("catalogId"), call.path.getValue("orgId"))
            reply(JsonArray().apply { variants(row).forEach { add(it) } })
        }
        backend.route("GET", "catalogue_preview/{catalogId}") { call ->
            val row = catalogue(call.path.getValue("catalogId"), null)
            val name = html(row.string("catalog_name"))
            val items = variants(row).joinToString("") {
                "<tr><td>${html(it.string("product_name"))}</td><td>${html(it.string("product_meta_code"))}</td><td>${"%.2f".format(Locale.ROOT, it.get("after_discounted_price").asDouble)}</td></tr>"
            }
            RawReply("text/html; charset=utf-8",
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$name</title></head><body><h1>$name</h1><table>$items</table></body></html>".toByteArray())
        }
    }

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    private fun touch(row: JsonObject) = row.addProperty("last_update_ts", now())

    /** The catalogue [id], of organisation [org] when given; a 404 otherwise. */
    private fun catalogue(id: String, org: String?) = store.find("catalog", "catalog_id", id)
        .firstOrNull { org == null || it.string("organisation_id") == org } ?: throw HttpError(404, "No such catalogue")

    private fun categoryOf(id: String, org: String) = store.find("category", "category_id", id)
        .firstOrNull { it.string("organisation_id") == org } ?: throw HttpError(404, "No such category")

    private fun categoryName(row: JsonObject) = row.string("category_id")
        ?.let { id -> store.find("category", "category_id", id).firstOrNull()?.string("category_name") } ?: ""

    private fun inCatalogue(row: JsonObject) = store.find("catalog_product", "catalog_id", row.string("catalog_id")!!)

    /** The catalogue's products as the product screen lists them, one row per variant. */
    private fun variants(row: JsonObject) = inCatalogue(row).flatMap { entry ->
        val item = store.find("product", "product_id", entry.string("product_id")!!).firstOrNull() ?: return@flatMap emptyList()
        store.find("product_meta", "product_id", item.string("product_id")!!).map { listed(item, it) }
    }

    private fun html(text: String?) = text.orEmpty().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun catalogues(call: Call, status: Int) = reply(JsonArray().apply {
        store.find("catalog", "organisation_id", call.path.getValue("orgId")).filter { it.get("catalog_status").asInt == status }
            .sortedBy { it.get("sequence").asInt }.forEach { row ->
                add(row.deepCopy().apply {
                    addProperty("product_count", inCatalogue(row).size)
                    addProperty("catalog_category", categoryName(row))
                    addProperty("pdf_web_link", "${call.origin}/catalogue_preview/${row.string("catalog_id")}")
                })
            }
    })

    private fun addCatalogue(call: Call): JsonObject {
        val body = call.bodyObject()
        val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
        val name = body.string("catalog_name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "catalog_name is required")
        val category = body.getAsJsonArray("category_id")?.firstOrNull()?.asString
        synchronized(store) {
            category?.let { categoryOf(it, org) }
            if (store.find("catalog", "organisation_id", org).any { it.string("catalog_name").equals(name, ignoreCase = true) }) {
                throw HttpError(400, "Catalogue already exists")
            }
            val row = store.insert("catalog", "catalog_id", JsonObject().apply {
                addProperty("organisation_id", org.toInt())
                addProperty("catalog_name", name)
                category?.let { addProperty("category_id", it.toInt()) }
                addProperty("sequence", body.get("sequence")?.asInt ?: 0)
                addProperty("is_home_section", body.get("is_home_section")?.asInt ?: 0)
                addProperty("status", 1)
                addProperty("catalog_status", 1)
                addProperty("last_update_id", org.toInt())
                addProperty("last_update_ts", now())
            })
            return reply(JsonObject().apply {
                for (field in listOf("catalog_id", "catalog_name", "organisation_id")) add(field, row.get(field))
            }, message = "Catalogue added")
        }
    }

    /** A catalogue's product as the product screen lists it: one row per variant with its tags, priced by it less its discount (a percentage). */
    private fun listed(item: JsonObject, meta: JsonObject) = JsonObject().apply {
        for (field in listOf("product_id", "product_name", "product_status", "category_id", "product_short_description", "product_long_description",
                "product_type", "best_selling", "top_selling", "latest_product")) item.get(field)?.let { add(field, it) }
        add("brand_id", item.get("product_brand_id"))
        addProperty("brand", store.brandName(item))
        for (field in listOf("product_meta_id", "product_meta_code", "out_price")) add(field, meta.get(field))
        add("images", meta.getAsJsonArray("images") ?: JsonArray())
        add("met_key_value", store.tagRows(meta))
        addDiscount(meta)
    }
}
