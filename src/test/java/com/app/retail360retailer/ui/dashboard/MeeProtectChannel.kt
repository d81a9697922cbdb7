/*
 * Builds a two-level retail channel in the Backend store for the dashboard tests. It holds a
 * parent retailer and one child under it, a product priced 100 that belongs to the child, and a
 * wallet of 1000 for the parent only. Properties initialise in declaration order, so parent exists
 * before child reads its au_id, and the init block runs after product. dashboard logs any fixture
 * user in and returns their dashboard once its data is shown.
 */
package com.app.retail360retailer.ui.dashboard

import com.app.retail360retailer.backend.Backend
import com.app.retail360retailer.backend.string
import com.app.retail360retailer.testing.waitFor
import com.app.retail360retailer.utils.SessionManager
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The MeeProtect tests' channel: retailer Asha Mobiles (wallet 1000) with one child, Ravi Telecom, who sells a screen-guard plan at 100. */
internal class MeeProtectChannel(private val backend: Backend) {
    /**
     * Numbers are stored as JSON numbers, and anything else, LocalDate included, is stored through
     * toString(). The returned row carries its id column, since the child and product read au_id
     * from it.
     */
    fun row(table: String, id: String, vararg fields: Pair<String, Any>): JsonObject = backend.store.insert(table, id, JsonObject().apply {
        fields.forEach { (key, value) -> if (value is Number) addProperty(key, value) else addProperty(key, value.toString()) }
    })

    /**
     * The retailer's username is built from its code, so each code gives one unique username.
     */
    private fun retailer(name: String, code: String, phone: String, parent: Int) = row("channel_user", "au_id", "au_name" to name,
        "au_username" to "$code@mail.example", "au_code" to code, "au_phone" to phone, "au_parent" to parent, "end_date" to "2027-03-31")

    val parent = retailer("Asha Mobiles", "RET100", "9000000010", 0)
    /**
     * The child points to the parent through au_parent, the link the distribution hierarchy
     * follows.
     */
    val child = retailer("Ravi Telecom", "RET101", "9000000011", parent.get("au_id").asInt)
    val product = row("meeprotect_product", "pack_id", "au_id" to child.get("au_id").asInt, "pack_name" to "Screen Guard",
        "pack_code" to "SG12", "pack_codename" to "Screen Guard 12M", "pack_price" to 100, "pack_type" to 1)

    init {
        row("wallet", "wallet_id", "channel_user_id" to parent.get("au_id").asInt, "wallet_balance" to 1000, "UsedWalletBalance" to 0)
    }

    /** Logs [user] in as ChooseStoreActivity stores its MeeProtect profile, and opens the dashboard once it has loaded. */
    fun dashboard(user: JsonObject): DashBoardActivity {
        SessionManager.createProfile(RuntimeEnvironment.getApplication(), user.string("au_name")!!, user.string("au_phone")!!,
            user.string("au_username")!!, user.string("au_code")!!, user.string("au_id")!!)
        val dashboard = Robolectric.buildActivity(DashBoardActivity::class.java).setup().get()
        // The wait returns only after expirarydt is filled, so callers get a dashboard whose data
        // has arrived.
        waitFor { dashboard.expirarydt.isNotEmpty() }
        return dashboard
    }
}
