// Backend stand-in: the MeeProtect channel (meprotect_mail/CommunicationAPI and register.php's device
// registration). Retailers are channel users (table "channel_user", id au_id; au_parent names the
// parent, 0 for none) with one wallet each ("wallet", by channel_user_id); wallet transfers go from a
// parent to its children ("wallet_transfer"). Products ("meeprotect_product", id pack_id, offered to
// the channel user au_id) have plans ("meeprotect_plan", by prod_id); generated activation codes
// ("activation_code") are paid from the wallet at the product's price. End users' activations
// ("activation", id u_id, u_ret_code = the retailer's au_code, u_date the activation day, with their
// birthdays and anniversaries) feed the reports; notices to them are kept in "app_notification"
// (the push itself can't be had).
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.list
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.security.SecureRandom
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class MeeProtectRoutes(private val backend: Backend) {
    private val store get() = backend.store
    private val random = SecureRandom()

    init {
        val api = "meprotect_mail/CommunicationAPI"
        backend.route("GET", "$api/SigninByContactNumber/{mobileNo}") { call ->
            val user = synchronized(store) { store.find("channel_user", "au_phone", call.path.getValue("mobileNo")).firstOrNull() }
                ?: return@route error("No MeeProtect account for this mobile number")
            reply(pick(user, "au_id", "au_username", "au_code", "au_pass", "au_name", "au_phone"))
        }
        backend.route("GET", "$api/RetailerDashboardDtls/{userId}") { dashboard(it.path.getValue("userId")) }
        backend.route("GET", "$api/ChannelWalletAmountByChnlId/{userId}") { wallet(it.path.getValue("userId")) }
        backend.route("GET", "$api/WalletBalance/{userId}") { wallet(it.path.getValue("userId")) }
        backend.route("GET", "$api/ParentWalletTransferChildListByChnnlId/{channelUserID}") { call ->
            synchronized(store) { reply(list(children(call.path.getValue("channelUserID")).map { pick(it, "au_name", "au_id", "au_username", "au_email") })) }
        }
        backend.route("GET", "$api/MeeprotectChannelDtlsByChnnlId/{channelUserID}") { call ->
            synchronized(store) {
                val user = user(call.path.getValue("channelUserID")) ?: return@route error("No such channel user")
                reply(user.deepCopy().apply {
                    add("ChildDtls", list(children(user.string("au_id")!!).map { child ->
                        child.deepCopy().apply { add("Childitem", list(children(child.string("au_id")!!))) }
                    }))
                })
            }
        }
        backend.route("POST", "$api/WalletTransferToChild") { transfer(it.bodyObject()) }
        backend.route("GET", "$api/WalletTransferHistoryByParentId/{channelUserID}") { call ->
            synchronized(store) {
                reply(list(store.find("wallet_transfer", "form_au_id", call.path.getValue("channelUserID")).reversed().map {
                    it.deepCopy().apply { addProperty("au_name", user(it.string("to_au_id"))?.string("au_name")) }
                }))
            }
        }
        backend.route("GET", "$api/MeeprotectProductsByChnnlId/{channelUserID}") { call ->
            synchronized(store) { reply(list(store.find("meeprotect_product", "au_id", call.path.getValue("channelUserID")))) }
        }
        backend.route("GET", "$api/RetailerProductsPlan/{prod_id}") { call ->
            synchronized(store) { reply(list(store.find("meeprotect_plan", "prod_id", call.path.getValue("prod_id")).map { pick(it, "plan_id", "plan") })) }
        }
        backend.route("GET", "$api/MeeprotectRetailerProductPlans") {
            synchronized(store) {
                reply(list(store.rows("meeprotect_plan").map { plan ->
                    plan.deepCopy().apply { addProperty("prod_name", store.find("meeprotect_product", "pack_id", plan.string("prod_id")!!).firstOrNull()?.string("pack_name")) }
                }))
            }
        }
        backend.route("POST", "$api/GenerateActivationCode") { generate(it.bodyObject()) }
        backend.route("GET", "$api/TodayActivationDtls/{channel_userId}") { call ->
            activations(call.path.getValue("channel_userId")) { it.day("u_date") == LocalDate.now() }
        }
        backend.route("GET", "$api/TotalActivationDtls/{channel_userId}") { call -> activations(call.path.getValue("channel_userId")) { true } }
        backend.route("GET", "$api/TotalActivationDtlsByChnIdDate/{channelUserId}/{startDt}/{endDt}") { call ->
            val from = date(call.path.getValue("startDt")) ?: return@route error("Invalid start date")
            val to = date(call.path.getValue("endDt")) ?: return@route error("Invalid end date")
            activations(call.path.getValue("channelUserId")) { it.day("u_date")?.let { d -> d in from..to } == true }
        }
        backend.route("GET", "$api/UserBirthdayDtls/{channel_userId}") { call -> activations(call.path.getValue("channel_userId")) { it.isToday("u_date_of_birth") } }
        backend.route("GET", "$api/UserAniversaryDtls/{channel_userId}") { call -> activations(call.path.getValue("channel_userId")) { it.isToday("u_aniversary") } }
        backend.route("POST", "$api/sendAppPushNotifications") { notify(it.bodyObject()) }
        backend.route("POST", "register.php?action=addRetDevicedetails") { call -> registerDevice(call.bodyObject()) }
    }

    private fun pick(row: JsonObject, vararg fields: String) = JsonObject().apply { fields.forEach { add(it, row.get(it)) } }

    private fun user(id: String?): JsonObject? = store.find("channel_user", "au_id", id ?: "").firstOrNull()

    private fun children(id: String): List<JsonObject> = store.find("channel_user", "au_parent", id)

    /** The wallet of channel user [id], made empty on first use. */
    private fun walletOf(id: String): JsonObject = store.find("wallet", "channel_user_id", id).firstOrNull()
        ?: store.insert("wallet", "wallet_id", JsonObject().apply {
            addProperty("channel_user_id", id.toInt()); addProperty("wallet_balance", 0); addProperty("UsedWalletBalance", 0)
        })

    private fun wallet(id: String): JsonObject = synchronized(store) {
        if (user(id) == null) return error("No such channel user")
        reply(walletOf(id).deepCopy())
    }

    /** The activations of channel user [id]'s retailer code that [accept] takes. */
    private fun activations(id: String, accept: (JsonObject) -> Boolean): JsonObject = synchronized(store) {
        val user = user(id) ?: return error("No such channel user")
        reply(list(store.find("activation", "u_ret_code", user.string("au_code") ?: "").filter(accept)))
    }

    private fun dashboard(id: String): JsonObject = synchronized(store) {
        val user = user(id) ?: return error("No such channel user")
        val all = store.find("activation", "u_ret_code", user.string("au_code") ?: "")
        reply(JsonObject().apply {
            addProperty("todayActNo", all.count { it.day("u_date") == LocalDate.now() })
            addProperty("totalActNo", all.size)
            addProperty("totalbdayUserNo", all.count { it.isToday("u_date_of_birth") })
            addProperty("totalanvUserNo", all.count { it.isToday("u_aniversary") })
            addProperty("totalsmsNo", store.find("app_notification", "au_id", id).size.toString())
            addProperty("WalletBalance", walletOf(id).get("wallet_balance").asInt)
            addProperty("end_date", user.string("end_date") ?: "")
        })
    }

    /** Moves an amount from a parent's wallet to one of its children's; refused above the parent's balance. */
    private fun transfer(body: JsonObject): JsonObject = synchronized(store) {
        val from = body.string("form_au_id")
        val to = user(body.string("to_au_id"))
        val amount = body.get("transfer_balance")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        if (user(from) == null || to == null || to.string("au_parent") != from) return error("Choose a child channel of yours")
        if (amount <= 0) return error("Enter an amount above 0")
        val source = walletOf(from!!)
        val before = source.get("wallet_balance").asInt
        if (amount > before) return error("Your transfer amount exceeds your wallet balance of $before")
        source.addProperty("wallet_balance", before - amount)
        val target = walletOf(to.string("au_id")!!)
        target.addProperty("wallet_balance", target.get("wallet_balance").asInt + amount)
        store.insert("wallet_transfer", "transaction_id", pick(body, "form_au_id", "to_au_id", "transfer_balance").apply {
            addProperty("previous_balance", before); addProperty("updated_balance", before - amount)
            addProperty("transfer_ts", LocalDateTime.now().toString())
        })
        reply(pick(body, "transfer_balance", "to_au_id", "form_au_id"), message = "Transferred")
    }

    /** Makes [generate_no] unused codes of one of the channel user's products, paid from the wallet. */
    private fun generate(body: JsonObject): JsonObject = synchronized(store) {
        val id = body.string("channel_users_id")
        val count = body.get("generate_no")?.takeIf { !it.isJsonNull }?.asInt ?: 0
        if (user(id) == null) return error("No such channel user")
        val product = store.find("meeprotect_product", "pack_id", body.string("prod_id") ?: "").firstOrNull { it.string("au_id") == id }
            ?: return error("No such product")
        if (count <= 0) return error("Enter how many codes to generate")
        val wallet = walletOf(id!!)
        val cost = product.get("pack_price").asDouble * count
        if (cost > wallet.get("wallet_balance").asDouble) return error("Your wallet balance is too low for $count codes")
        wallet.addProperty("wallet_balance", (wallet.get("wallet_balance").asDouble - cost).toInt())
        wallet.addProperty("UsedWalletBalance", (wallet.get("UsedWalletBalance").asDouble + cost).toInt())
        val codes = JsonArray()
        repeat(count) {
            var code: String
            do { code = (1..12).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[random.nextInt(32)] }.joinToString("") }
            while (store.find("activation_code", "act_code", code).isNotEmpty())
            codes.add(store.insert("activation_code", "act_id", JsonObject().apply {
                addProperty("act_code", code); addProperty("act_pack_id", product.get("pack_id").asInt)
                addProperty("act_pack_code", body.string("plan") ?: product.string("pack_code")); addProperty("is_used", 0)
                addProperty("au_id", id.toInt())
            }).deepCopy())
        }
        reply(codes, message = "Activation codes generated")
    }

    /** Keeps one notice per listed end user (the push can't be had); refuses users that are not activations. */
    private fun notify(body: JsonObject): JsonObject = synchronized(store) {
        val messages = body.get("appmsgmodel")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        if (messages.isEmpty()) return error("No users chosen")
        val sent = messages.map { msg ->
            val user = store.find("activation", "u_id", msg.string("user_id") ?: "").firstOrNull() ?: return error("No such user ${msg.string("user_id")}")
            val retailer = store.find("channel_user", "au_code", user.string("u_ret_code") ?: "").firstOrNull()
            pick(msg, "user_id", "title", "msg").apply { addProperty("au_id", retailer?.string("au_id")); addProperty("sent_ts", LocalDateTime.now().toString()) }
        }
        sent.forEach { store.insert("app_notification", "notification_id", it) }
        reply(list(sent), message = "Notification sent")
    }

    /** Keeps the retailer's latest device token. */
    private fun registerDevice(body: JsonObject): JsonObject = synchronized(store) {
        val id = body.string("ret_id")
        if (id.isNullOrBlank() || user(id) == null) return error("No such retailer")
        store.rows("device").removeAll { it.string("ret_id") == id }
        store.rows("device").add(pick(body, "ret_id", "device_token", "device_type"))
        reply(null, message = "Device registered")
    }

    private fun date(text: String): LocalDate? = runCatching { LocalDate.parse(text.substringBefore('T').substringBefore(' ').trim(), DateTimeFormatter.ofPattern("y-M-d")) }.getOrNull()

    private fun JsonObject.day(field: String): LocalDate? = string(field)?.let(::date)

    private fun JsonObject.isToday(field: String): Boolean =
        day(field)?.let { it.monthValue == LocalDate.now().monthValue && it.dayOfMonth == LocalDate.now().dayOfMonth } == true
}
