// Plain stand-in for Amazon Cognito, which can't be had here: the user-pool sign-in and the
// identity-pool calls that AWSMobileClient makes with the app's awsconfiguration.json, over HTTPS.
// Sign-in (InitiateAuth USER_SRP_AUTH, then RespondToAuthChallenge PASSWORD_VERIFIER) accepts any
// user name and password and gives signed JWTs; GetId gives one identity per signed-in user (a new
// one for each guest), GetCredentialsForIdentity gives fresh session keys for a known identity.
package com.app.retail360retailer.aws

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsServer
import java.math.BigInteger
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class CognitoStandIn {
    private class Refusal(val type: String, message: String) : RuntimeException(message)

    private val random = SecureRandom()
    private val signingKey = ByteArray(32).also { random.nextBytes(it) }
    private val subs = ConcurrentHashMap<String, String>()  // user name -> sub
    private val challenges = ConcurrentHashMap<String, String>()  // secret block -> user name
    private val identities = ConcurrentHashMap<String, String>()  // provider/sub -> identity id
    private val known = ConcurrentHashMap.newKeySet<String>()
    private var server: HttpsServer? = null

    fun start(port: Int = 0): Int = httpsServer(port, ::handle).also { server = it }.address.port

    fun stop() { server?.shut() }

    private fun handle(call: HttpExchange) {
        val target = call.requestHeaders.getFirst("X-Amz-Target").orEmpty().substringAfter('.')
        val body = JsonParser.parseString(String(call.requestBody.readBytes()).ifEmpty { "{}" }).asJsonObject
        val (status, reply) = try {
            200 to when (target) {
                "InitiateAuth" -> initiateAuth(body)
                "RespondToAuthChallenge" -> respondToAuthChallenge(body)
                "GetId" -> getId(body)
                "GetCredentialsForIdentity" -> credentials(body)
                else -> throw Refusal("UnknownOperationException", "Unknown operation $target")
            }
        } catch (e: Refusal) {
            400 to JsonObject().apply { addProperty("__type", e.type); addProperty("message", e.message) }
        }
        call.reply(status, "application/x-amz-json-1.1", reply.toString().toByteArray())
    }

    private fun initiateAuth(body: JsonObject): JsonObject {
        // Only USER_SRP_AUTH is accepted here, while Cognito also takes other flows such as
        // REFRESH_TOKEN_AUTH, so the RefreshToken handed out below can never be used.
        if (body.str("AuthFlow") != "USER_SRP_AUTH") throw Refusal("InvalidParameterException", "Unsupported auth flow")
        val user = body.getAsJsonObject("AuthParameters").str("USERNAME")
        val secretBlock = Base64.getEncoder().encodeToString(ByteArray(64).also { random.nextBytes(it) })
        challenges[secretBlock] = user
        return JsonObject().apply {
            addProperty("ChallengeName", "PASSWORD_VERIFIER")
            add("ChallengeParameters", JsonObject().apply {
                addProperty("USERNAME", user); addProperty("USER_ID_FOR_SRP", user); addProperty("SECRET_BLOCK", secretBlock)
                addProperty("SALT", BigInteger(128, random).toString(16)); addProperty("SRP_B", BigInteger(3000, random).setBit(2999).toString(16))
            })
        }
    }

    private fun respondToAuthChallenge(body: JsonObject): JsonObject {
        val responses = body.getAsJsonObject("ChallengeResponses")
        // The challenge passes on the secret block alone, and the password signature the client
        // sends is never read, so any password signs in; Cognito checks that signature against the
        // user's password.
        val user = challenges.remove(responses.str("PASSWORD_CLAIM_SECRET_BLOCK"))
            ?: throw Refusal("NotAuthorizedException", "Incorrect username or password.")
        val sub = subs.getOrPut(user) { UUID.randomUUID().toString() }
        val exp = System.currentTimeMillis() / 1000 + 3600
        fun token(use: String) = jwt(JsonObject().apply {
            addProperty("sub", sub); addProperty("token_use", use); addProperty("exp", exp); addProperty("iat", exp - 3600)
            addProperty(if (use == "id") "cognito:username" else "username", user); addProperty("aud", body.str("ClientId"))
        })
        return JsonObject().apply {
            add("ChallengeParameters", JsonObject())
            add("AuthenticationResult", JsonObject().apply {
                addProperty("IdToken", token("id")); addProperty("AccessToken", token("access")); addProperty("RefreshToken", UUID.randomUUID().toString())
                addProperty("ExpiresIn", 3600); addProperty("TokenType", "Bearer")
            })
        }
    }

    private fun getId(body: JsonObject): JsonObject {
        val region = body.str("IdentityPoolId").substringBefore(':')
        val login = body.getAsJsonObject("Logins")?.entrySet()?.firstOrNull()
        fun newId() = "$region:${UUID.randomUUID()}".also { known.add(it) }
        val id = if (login == null) newId() else identities.getOrPut("${login.key}/${subject(login.value.asString)}", ::newId)
        return JsonObject().apply { addProperty("IdentityId", id) }
    }

    private fun credentials(body: JsonObject): JsonObject {
        val id = body.str("IdentityId")
        if (id !in known) throw Refusal("ResourceNotFoundException", "Identity '$id' not found.")
        body.getAsJsonObject("Logins")?.entrySet()?.forEach { subject(it.value.asString) }
        return JsonObject().apply {
            addProperty("IdentityId", id)
            add("Credentials", JsonObject().apply {
                addProperty("AccessKeyId", "ASIA" + BigInteger(80, random).toString(36).uppercase())
                addProperty("SecretKey", BigInteger(200, random).toString(36)); addProperty("SessionToken", UUID.randomUUID().toString())
                addProperty("Expiration", System.currentTimeMillis() / 1000 + 3600)
            })
        }
    }

    private fun jwt(claims: JsonObject): String {
        // Tokens are HS256 with a key that is random for each instance, while Cognito signs its
        // tokens with RS256 keys that it publishes, so code that checks tokens against those keys
        // will refuse these.
        val unsigned = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(claims.toString().toByteArray())
        return unsigned + "." + b64(sign(unsigned))
    }

    /** The sub of a token this stand-in signed; any other token is refused. */
    private fun subject(token: String): String {
        val parts = token.split('.')
        if (parts.size != 3 || b64(sign(parts[0] + "." + parts[1])) != parts[2]) throw Refusal("NotAuthorizedException", "Invalid login token.")
        return JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject.str("sub")
    }

    private fun sign(text: String) = Mac.getInstance("HmacSHA256").run { init(SecretKeySpec(signingKey, "HmacSHA256")); doFinal(text.toByteArray()) }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    private fun JsonObject.str(name: String): String = get(name)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
}
