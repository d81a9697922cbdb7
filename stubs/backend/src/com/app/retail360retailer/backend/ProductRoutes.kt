// Backend stand-in: the organisation's products (table "product", id product_id) and their variants
// (table "product_meta", id product_meta_id), made by createNewProduct in a category and brand of
// CatalogRoutes; the variant tags (table "meta_value": organisation_id, meta_key such as "Storage" or
// "Color", meta_key_value, image (a colour's swatch, may be "") and last_update_ts; a tag reply gives
// "" for those two where a row lacks them, as the app's GetMetaTagValue and colour cache need them);
// and the stock of a variant in each of the organisation's stores (table "store", id
// retailer_store_store_id; table "stock": product_meta_id, retailer_store_store_id, stock), set for one
// variant or for all of them at once; a variant row carries OfferRoutes' offers on it.
// A reply the app reads only for its presence refuses with an HTTP error status.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.roundToInt

class ProductRoutes(private val backend: Backend) {
    private val store get() = backend.store

    init {
        val admin = "ecommerce_product_admin/EcommerceProductAdmin"
        backend.route("POST", "$admin/AddProductWithProductMeta") { createProduct(it) }
        backend.route("GET", "ecommerce_product/EcommerceProduct/getMetaKeyValueListLikeMeta/{metaKey}/{orgId}") { call ->
            reply(list((store.brandsOrCategoriesAsTags(call.path.getValue("metaKey"), call.path.getValue("orgId"))
                ?: store.find("meta_value", "organisation_id", call.path.getValue("orgId")).filter {
                call.path.getValue("metaKey").let { key -> it.string("meta_key") == key || it.string("meta_key_id") == key }
            }).map { tag -> tag.deepCopy().apply { for (field in listOf("image", "last_update_ts")) if (!has(field)) addProperty(field, "") } }))
        }
        backend.route("GET", "$admin/RectproductListFromProductOrganisationMapping/{orgId}") { call ->
            recent(products(call.path.getValue("orgId")) { true })
        }
        backend.route("GET", "$admin/RectproductListByCategoryIdFromProductOrganisationMapping/{orgId}/{catId}") { call ->
            recent(products(call.path.getValue("orgId")) { it.string("category_id") == call.path.getValue("catId") })
        }
        backend.route("GET", "$admin/productListByCategoryIdAndBrandId/{orgId}/{categoryId}/{brandId}") { call ->
            reply(JsonArray().apply {
                products(call.path.getValue("orgId")) {
                    it.string("category_id") == call.path.getValue("categoryId") && it.string("product_brand_id") == call.path.getValue("brandId")
                }.forEach { add(listed(it)) }
            })
        }
        backend.route("GET", "$admin/productMetaList/{productId}/{orgId}") { call ->
            val product = product(call.path.getValue("productId"), call.path.getValue("orgId"))
            reply(JsonArray().apply { variants(product).forEach { add(variant(product, it)) } })
        }
        backend.route("PUT", "ecommerce_product/EcommerceProduct/UpdateProductStatus/{productId}/{orgId}") { call ->
            val status = call.bodyObject().get("product_status")?.asInt ?: throw HttpError(400, "product_status is required")
            synchronized(store) {
                val product = product(call.path.getValue("productId"), call.path.getValue("orgId"))
                product.addProperty("product_status", status)
                reply(product.deepCopy(), message = "Product status updated")
            }
        }
        backend.route("PUT", "$admin/UpdateProductOutPrice/{metaId}/{orgId}") { call ->
            val body = call.bodyObject()
            synchronized(store) {
                val meta = meta(call.path.getValue("metaId"), call.path.getValue("orgId"))
                body.get("out_price")?.takeIf { !it.isJsonNull }?.let { price ->
                    if (price.asLong > meta.get("in_price").asLong) throw HttpError(400, "Selling price can't be greater than base price")
                    meta.addProperty("out_price", price.asLong)
                }
                body.get("out_price_status")?.takeIf { !it.isJsonNull }?.let { meta.addProperty("product_meta_out_price_status", it.asInt) }
                reply(meta.deepCopy(), message = "Price updated")
            }
        }
        backend.route("GET", "$admin/getRetailStoreListWithStock/{orgId}/{metaId}") { call ->
            stocks(call.path.getValue("orgId"), call.path.getValue("metaId"), null)
        }
        backend.route("GET", "$admin/getRetailStoreWithStock/{orgId}/{metaId}/{storeId}") { call ->
            stocks(call.path.getValue("orgId"), call.path.getValue("metaId"), call.path.getValue("storeId"))
        }
        backend.route("PUT", "$admin/updateStockStoreSpecific") { updateStock(it) }
        backend.route("PUT", "$admin/updateAllProductStockStoreSpecific") { updateStock(it, all = true) }
    }

    private fun products(org: String, keep: (JsonObject) -> Boolean) = store.ofOrganisation("product", org, keep)

    private fun product(id: String, org: String) =
        products(org) { it.string("product_id") == id }.firstOrNull() ?: throw HttpError(404, "No such product")

    private fun variants(product: JsonObject) = store.find("product_meta", "product_id", product.string("product_id")!!)

    private fun meta(id: String, org: String) = store.find("product_meta", "product_meta_id", id)
        .firstOrNull { it.string("organisation_id") == org } ?: throw HttpError(404, "No such product variant")

    /** A product and its first variant, one row per product: name, category, brand, status, prices. */
    private fun createProduct(call: Call): JsonObject {
        val body = call.bodyObject()
        val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
        val name = body.string("product_name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "product_name is required")
        val category = body.string("category_id")
        val brand = body.string("brand_id")
        val inPrice = body.get("in_price")?.asLong ?: 0
        val outPrice = body.get("out_price")?.asLong ?: inPrice
        if (inPrice <= 0 || outPrice > inPrice) throw HttpError(400, "Selling price can't be greater than base price")
        synchronized(store) {
            store.find("brand", "brand_id", brand ?: "").firstOrNull {
                it.string("organisation_id") == org && it.string("category_id") == category
            } ?: throw HttpError(404, "No such brand in this category")
            val images = body.getAsJsonArray("image") ?: JsonArray()
            val product = store.insert("product", "product_id", JsonObject().apply {
                addProperty("organisation_id", org)
                add("category_id", body.get("category_id"))
                add("product_brand_id", body.get("brand_id"))
                addProperty("product_name", name)
                addProperty("product_short_description", body.string("product_short_description") ?: "")
                addProperty("product_long_description", body.string("product_long_description") ?: "")
                addProperty("product_status", 1)
                add("images", images.deepCopy())
            })
            store.insert("product_meta", "product_meta_id", JsonObject().apply {
                add("product_id", product.get("product_id"))
                addProperty("organisation_id", org)
                addProperty("product_meta_code", body.string("product_meta_code") ?: "")
                addProperty("meta_key_text", body.string("meta_key_text") ?: "")
                addProperty("in_price", inPrice)
                addProperty("out_price", outPrice)
                addProperty("product_meta_out_price_status", 0)
                add("images", images.deepCopy())
            })
            return reply(product.deepCopy(), message = "Product added")
        }
    }

    private fun image(row: JsonObject) = row.getAsJsonArray("images")?.firstOrNull()?.asString ?: ""

    /** The newest ten products first, with their variant counts. */
    private fun recent(products: List<JsonObject>) = reply(JsonArray().apply {
        products.sortedByDescending { it.get("product_id").asInt }.take(10).forEach { product ->
            add(JsonObject().apply {
                for (field in listOf("product_id", "product_name", "product_status")) add(field, product.get(field))
                addProperty("product_meta_count", variants(product).size)
                addProperty("image", image(product))
            })
        }
    })

    /** A product as the brand's product list shows it, priced by its first variant. */
    private fun listed(product: JsonObject) = JsonObject().apply {
        val first = variants(product).firstOrNull()
        for (field in listOf("product_id", "product_name", "product_status", "product_brand_id", "category_id")) add(field, product.get(field))
        addProperty("product_description", product.string("product_long_description"))
        addProperty("image", image(product))
        addProperty("product_meta_id", first?.get("product_meta_id")?.asInt ?: 0)
        addProperty("is_product_meta", if (first == null) 0 else 1)
        addProperty("in_price", first?.get("in_price")?.asLong ?: 0)
        addProperty("out_price", first?.get("out_price")?.asLong ?: 0)
    }

    /** A variant with its product's names, its tags by name (from meta_key_text's ids), its stock in all stores and the offers on it (the first prices it). */
    private fun variant(product: JsonObject, meta: JsonObject) = meta.deepCopy().apply {
        for (field in listOf("product_name", "product_short_description", "product_long_description")) add(field, product.get(field))
        add("met_key_value", JsonObject().apply {
            meta.string("meta_key_text").orEmpty().split(',').forEach { id ->
                store.find("meta_value", "meta_key_value_id", id.trim()).firstOrNull()?.let {
                    addProperty(it.string("meta_key")!!, it.string("meta_key_value"))
                }
            }
        })
        val offers = store.find("offer", "organisation_id", product.string("organisation_id")!!)
            .filter { offer -> (offer.get("product_meta_id") as? JsonArray)?.any { it.asString == meta.string("product_meta_id") } == true }
        add("offer_product", list(offers))
        val price = meta.get("out_price").asDouble
        val after = offers.firstOrNull()?.let { offerPrice(it, price) } ?: price
        addProperty("discount", if (price > 0) ((price - after) * 100 / price).roundToInt() else 0)
        addProperty("after_discounted_price", after)
        addProperty("stock", store.find("stock", "product_meta_id", meta.string("product_meta_id")!!).sumOf { it.get("stock").asInt })
    }

    /** [price] after [offer]: a percentage off, an amount off or an absolute price, whichever the offer sets. */
    private fun offerPrice(offer: JsonObject, price: Double): Double {
        fun value(field: String) = offer.get(field)?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
        return when {
            value("discount_percentage") > 0 -> price * (100 - value("discount_percentage")) / 100
            value("discount_value") > 0 -> price - value("discount_value")
            value("absolute_price") > 0 -> value("absolute_price")
            else -> price
        }
    }

    private fun stockOf(meta: String, storeId: String?) = store.find("stock", "product_meta_id", meta)
        .firstOrNull { it.string("retailer_store_store_id") == storeId }

    /** The organisation's stores (or the one asked for) with the variant's stock in each (variant 0: all of them); 0 where none was set. */
    private fun stocks(org: String, meta: String, only: String?) = reply(JsonArray().apply {
        store.find("store", "organisation_id", org).filter { only == null || it.string("retailer_store_store_id") == only }.forEach {
            add(JsonObject().apply {
                addProperty("is_retailer_store", 1)
                for (field in listOf("retailer_store_id", "retailer_store_store_id", "city", "address")) add(field, it.get(field))
                addProperty("retailer_name", it.string("store_name"))
                addProperty("stock", if (meta == "0") store.find("stock", "retailer_store_store_id", it.string("retailer_store_store_id")!!).sumOf { s -> s.get("stock").asInt }
                    else stockOf(meta, it.string("retailer_store_store_id"))?.get("stock")?.asInt ?: 0)
            })
        }
    })

    /** Sets a variant's stock (with [all], every variant's of the organisation) in one of the organisation's stores. */
    private fun updateStock(call: Call, all: Boolean = false): JsonObject {
        val body = call.bodyObject()
        val org = body.string("organisation_id") ?: throw HttpError(400, "organisation_id is required")
        val storeId = body.string("retailer_store_store_id")
        val stock = body.get("stock")?.asInt ?: throw HttpError(400, "stock is required")
        synchronized(store) {
            val metas = if (all) store.find("product_meta", "organisation_id", org) else listOf(meta(body.string("product_meta_id") ?: "", org))
            store.find("store", "retailer_store_store_id", storeId ?: "").firstOrNull { it.string("organisation_id") == org }
                ?: throw HttpError(404, "No such store")
            val rows = metas.map { setStock(it.string("product_meta_id")!!, storeId, stock) }
            return reply(if (all) list(rows) else rows.single().deepCopy(), message = "Stock updated")
        }
    }

    /** The variant's stock row in the store, made when it has none, set to [stock]. */
    private fun setStock(meta: String, storeId: String?, stock: Int) = (stockOf(meta, storeId) ?: JsonObject().also {
        it.addProperty("product_meta_id", meta)
        it.addProperty("retailer_store_store_id", storeId)
        store.rows("stock").add(it)
    }).apply { addProperty("stock", stock) }
}
