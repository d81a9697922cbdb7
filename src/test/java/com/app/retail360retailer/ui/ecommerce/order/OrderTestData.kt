/*
 * Seeds the order tests' catalogue into the backend and gives the tests helpers to drive dialogs.
 * Shop inserts its rows in declaration order, each later row taking the generated id of an earlier
 * one, and then empties the default Realm so that no cached data from another test shows.
 * customer, customerType, session and order add per-test data on top. The top-level helpers poll
 * with waitFor until a dialog or dialog fragment shows the wanted row before clicking it, because
 * the screens fill their lists asynchronously.
 */
package com.app.retail360retailer.ui.ecommerce.order

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.list.getRecyclerView
import com.app.retail360retailer.api.ecommerce.AWSEcommerceAPI
import com.app.retail360retailer.backend.Backend
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.logIn
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.ui.ecommerce.order.data.AddMultipleCODOrder
import com.google.gson.JsonObject
import io.realm.Realm
import org.robolectric.shadows.ShadowDialog

/** The order tests' data: organisation 1 sells one phone (Acme One, 128GB) in two stores of Pune. */
internal class Shop(private val backend: Backend) {
    /**
     * Every row belongs to organisation 1; numbers stay JSON numbers and any other value is stored
     * as its string form.
     */
    private fun row(table: String, id: String, vararg fields: Pair<String, Any>) = backend.store.insert(table, id, JsonObject().apply {
        addProperty("organisation_id", "1")
        fields.forEach { (key, value) -> if (value is Number) addProperty(key, value) else addProperty(key, value.toString()) }
    })

    /**
     * The city's generated retailer_store_id becomes both retailer_store_id and city_id of each
     * store.
     */
    val city = row("city", "retailer_store_id", "city" to "Pune", "image" to "", "is_retailer_store" to 1)
    /**
     * Index 0 and 1 follow this list order, and the tests rely on it; each store's name also
     * serves as its address.
     */
    val stores = listOf("MG Road 1", "FC Road 9").map {
        row("store", "retailer_store_store_id", "retailer_store_id" to city.string("retailer_store_id")!!, "city_id" to city.string("retailer_store_id")!!,
            "city" to "Pune", "store_name" to it, "address" to it,
            "phoneno" to "0205550100", "latitude" to "", "longitude" to "")
    }
    private val category = row("category", "category_id", "category_name" to "Phones", "category_image" to "", "last_update_ts" to "", "status" to 1)
    private val brand = row("brand", "brand_id", "category_id" to category.string("category_id")!!, "meta_key_value" to "Acme", "image" to "")
    private val product = row("product", "product_id", "category_id" to category.string("category_id")!!,
        "product_brand_id" to brand.string("brand_id")!!, "product_name" to "Acme One", "product_status" to 1)
    private val storage = row("meta_value", "meta_key_value_id", "meta_key" to "Storage", "meta_key_value" to "128GB")
    /**
     * The variant points at the product and the storage value by their generated ids; an order of
     * it totals the 18000 out_price.
     */
    val phone = row("product_meta", "product_meta_id", "product_id" to product.string("product_id")!!, "product_meta_code" to "A1-128",
        "meta_key_text" to storage.string("meta_key_value_id")!!, "in_price" to 20000, "out_price" to 18000)

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so the wipe
        // happens after every row above is inserted.
        Realm.getDefaultInstance().apply { executeTransaction { it.deleteAll() } }.close() // the app's cache starts empty, as after a logout
    }

    /**
     * admin_id is copied from the generated user_id as a number, and order sends it as the
     * customer's id.
     */
    fun customer(name: String, phone: String, store: JsonObject) = row("customer", "user_id", "name" to name, "phoneno" to phone,
        "retailer_store_store_id" to store.string("retailer_store_store_id")!!, "date_of_creation" to "2024-01-05T10:00:00",
        "pincode" to 411001, "city" to "Pune", "country" to "India", "customertype" to "", "profile_image" to "",
        *listOf("dob", "anniversary", "address", "address_line_1", "address_line_2", "state").map { it to "" }.toTypedArray()).apply { addProperty("admin_id", get("user_id").asInt) }

    fun customerType(name: String) = backend.store.insert("customer_type", "customer_type_master_id", JsonObject().apply {
        addProperty("customer_type", name); addProperty("status", 1)
    })

    /**
     * A store session passes the store's numeric id; without a store the id is 0.
     */
    fun session(headOffice: Boolean, store: JsonObject? = null) = logIn("1", headOffice, store?.get("retailer_store_store_id")?.asInt ?: 0)

    /** Places a COD order of the phone for [customer], through the request the order screen sends. */
    fun order(customer: JsonObject) {
        // blockingFirst waits for the response, so the order exists before the test opens any
        // screen.
        AWSEcommerceAPI.getInstance().addManuallyMultipleCODOrder(AddMultipleCODOrder(listOf(phone.get("product_meta_id").asInt),
            customer.get("admin_id").asInt, 1, 3, 1)).blockingFirst()
    }
}

/**
 * Collects every TextView's text in the tree, depth first in child order; other views add nothing,
 * so an empty group gives an empty list.
 */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> children.flatMap { it.texts().asSequence() }.toList()
    else -> emptyList()
}

/** Taps the row showing [text] in the list of the latest MaterialDialog (and then its positive button). */
fun choose(text: String, confirm: Boolean = false) {
    lateinit var dialog: MaterialDialog
    lateinit var row: View
    // getRecyclerView fails on a dialog without a list, so runCatching turns that into null and
    // polling goes on; only rows currently laid out are searched.
    waitFor { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.also { dialog = it }?.let { runCatching { it.getRecyclerView() }.getOrNull() }
        ?.children?.firstOrNull { text in it.texts() }?.also { row = it } != null }
    // dialog and row are assigned inside the predicate and are set by the time waitFor returns.
    row.performClick()
    if (confirm) confirm(dialog)
}

/** Taps the positive button of [dialog], the latest MaterialDialog by default. */
fun confirm(dialog: MaterialDialog = ShadowDialog.getLatestDialog() as MaterialDialog) =
    dialog.getActionButton(WhichButton.POSITIVE).performClick()

/** Taps row [position] of the list [listId] in the dialog fragment tagged [tag], once it shows. */
fun FragmentActivity.pick(tag: String, listId: Int, position: Int = 0) {
    lateinit var row: View
    // findViewHolderForAdapterPosition finds only bound rows, so the wait also covers the list
    // loading.
    waitFor { supportFragmentManager.findFragmentByTag(tag)?.view?.findViewById<RecyclerView>(listId)
        ?.findViewHolderForAdapterPosition(position)?.itemView?.also { row = it } != null }
    row.performClick()
}

/** The view of the dialog fragment tagged [tag], once it shows. */
fun FragmentActivity.dialogView(tag: String): View {
    lateinit var view: View
    // The fragment's view is null until it is created, which is what the wait polls on.
    waitFor { supportFragmentManager.findFragmentByTag(tag)?.view?.also { view = it } != null }
    return view
}
