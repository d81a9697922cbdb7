// Backend stand-in: the organisation's product categories (table "category", id category_id) and
// the brands of each category (table "brand", id brand_id, name in meta_key_value); their product
// counts are counted from ProductRoutes' tables "product" and "product_meta". Both are edited (name,
// image) and deleted from the custom category and brand dialogs. The app reads the
// replies of adds and updates only for their presence, so a refusal is an HTTP error status.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class CatalogRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        backend.route("GET", "retailer_dashboard/RetailerDashboard/CategoryDtlsByOrganisationId/{orgId}") { call ->
            val org = call.path.getValue("orgId")
            replyEach(store.ofOrganisation("category", org) { true }) { category ->
                val products = products(org) { it.string("category_id") == category.string("category_id") }
                category.addProperty("no_of_product", products.size)
                category.addProperty("no_of_productvariant", products.sumOf { variants(it).size })
            }
        }
        backend.route("POST", "ecommerce_product/EcommerceProduct/AddCategory") { addCategory(it) }
        backend.route("PUT", "ecommerce_product_admin/EcommerceProductAdmin/UpdateCategory/{categoryId}/{orgId}") { call ->
            val status = call.bodyObject().get("status")?.asInt ?: throw HttpError(400, "status is required")
            synchronized(store) {
                val row = store.ofOrganisation("category", call.path.getValue("orgId")) { it.string("category_id") == call.path.getValue("categoryId") }
                    .firstOrNull() ?: throw HttpError(404, "No such category")
                row.addProperty("status", status)
                reply(row.deepCopy(), message = "Category updated")
            }
        }
        backend.route("GET", "ecommerce_product_admin/EcommerceProductAdmin/getBrandListByCategoryId/{orgId}/{categoryId}") { call ->
            val org = call.path.getValue("orgId")
            val category = call.path.getValue("categoryId")
            replyEach(store.ofOrganisation("brand", org) { it.string("category_id") == category }) { brand ->
                brand.addProperty("product_count", products(org) {
                    it.string("category_id") == category && it.string("product_brand_id") == brand.string("brand_id")
                }.size)
            }
        }
        // The app's addBrand posts to this path (an addCity path under ecommerce_product).
        backend.route("POST", "ecommerce_product/EcommerceRetailStore/addCity") { addBrand(it) }
        // The custom category and brand dialogs' edits and deletes (their replies are read only for their presence).
        backend.route("PUT", "ecommerce_product/EcommerceProduct/updateCategory/{categoryId}/{orgId}") { call ->
            val body = call.bodyObject()
            synchronized(store) {
                val row = category(call)
                body.string("category_name")?.takeIf { it.isNotBlank() }?.let { row.addProperty("category_name", it) }
                body.string("category_image")?.let { row.addProperty("category_image", it) }
                row.addProperty("last_update_ts", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
                reply(row.deepCopy(), message = "Category updated")
            }
        }
        backend.route("DELETE", "ecommerce_product/EcommerceProduct/deleteCategory/{categoryId}/{orgId}") { call ->
            synchronized(store) { store.rows("category").remove(category(call)) }
            reply(null, message = "Category deleted")
        }
        backend.route("PUT", "ecommerce_retail_store/EcommerceProduct/updateBrand/{brandId}/{orgId}") { call ->
            val body = call.bodyObject()
            synchronized(store) {
                val row = brands(call).firstOrNull { body.string("category_id") == null || it.string("category_id") == body.string("category_id") }
                    ?: throw HttpError(404, "No such brand")
                body.string("brand_name")?.takeIf { it.isNotBlank() }?.let { row.addProperty("meta_key_value", it) }
                body.string("brand_image")?.let { row.addProperty("image", it) }
                reply(row.deepCopy(), message = "Brand updated")
            }
        }
        backend.route("DELETE", "ecommerce_product/EcommerceProduct/deleteBrandFromBrandCategoryMapping/{brandId}/{orgId}") { call ->
            synchronized(store) { store.rows("brand").removeAll(brands(call).ifEmpty { throw HttpError(404, "No such brand") }) }
            reply(null, message = "Brand deleted")
        }
    }

    private fun category(call: Call) = store.ofOrganisation("category", call.path.getValue("orgId")) {
        it.string("category_id") == call.path.getValue("categoryId")
    }.firstOrNull() ?: throw HttpError(404, "No such category")

    /** The organisation's rows of brand `brandId` (one per category it is mapped to). */
    private fun brands(call: Call) = store.ofOrganisation("brand", call.path.getValue("orgId")) { it.string("brand_id") == call.path.getValue("brandId") }

    private fun products(org: String, keep: (JsonObject) -> Boolean) = store.ofOrganisation("product", org, keep)

    private fun variants(product: JsonObject) = store.find("product_meta", "product_id", product.string("product_id")!!)

    /** A reply listing copies of [rows], each completed by [fill]. */
    private fun replyEach(rows: List<JsonObject>, fill: (JsonObject) -> Unit) =
        reply(JsonArray().apply { rows.forEach { add(it.deepCopy().also(fill)) } })

    private fun addCategory(call: Call): JsonObject {
        val body = call.bodyObject()
        val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
        val name = body.string("category_name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "category_name is required")
        synchronized(store) {
            if (store.ofOrganisation("category", org) { it.string("category_name").equals(name, ignoreCase = true) }.isNotEmpty()) {
                throw HttpError(400, "Category already exists")
            }
            return reply(store.insert("category", "category_id", JsonObject().apply {
                addProperty("organisation_id", org)
                addProperty("category_name", name)
                addProperty("category_image", body.string("category_image") ?: "")
                addProperty("status", 1)
                addProperty("last_update_ts", LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
            }).deepCopy(), message = "Category added")
        }
    }

    private fun addBrand(call: Call): JsonObject {
        val body = call.bodyObject()
        val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
        val category = body.string("category_id") ?: throw HttpError(400, "category_id is required")
        val name = body.string("brand_name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "brand_name is required")
        synchronized(store) {
            if (store.ofOrganisation("category", org) { it.string("category_id") == category }.isEmpty()) throw HttpError(404, "No such category")
            if (store.ofOrganisation("brand", org) { it.string("category_id") == category && it.string("meta_key_value").equals(name, true) }.isNotEmpty()) {
                throw HttpError(400, "Brand already exists")
            }
            return reply(store.insert("brand", "brand_id", JsonObject().apply {
                addProperty("organisation_id", org)
                addProperty("category_id", category)
                addProperty("meta_key_value", name)
                addProperty("image", body.string("brand_image") ?: "")
            }).deepCopy(), message = "Brand added")
        }
    }
}
