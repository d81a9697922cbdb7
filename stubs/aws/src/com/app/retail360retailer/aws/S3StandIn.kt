// Stand-in for Amazon S3, which can't be had here: a small working object store over HTTPS. A PUT
// stores the body under its bucket and key (path-style addressing, as the SDK uses for an IP
// endpoint; the SDK's aws-chunked body is decoded), a GET serves it back. Only the buckets it is
// made with exist: a PUT to any other is refused with NoSuchBucket, as S3 does.
package com.app.retail360retailer.aws

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsServer
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class S3StandIn(vararg buckets: String) {
    class StoredObject(val bytes: ByteArray, val contentType: String)

    private val buckets = buckets.associateWith { ConcurrentHashMap<String, StoredObject>() }
    private var server: HttpsServer? = null
    /** PUTs refused so far. */
    val refused = AtomicInteger()

    fun objects(bucket: String): Map<String, StoredObject> = buckets[bucket].orEmpty()

    fun start(port: Int = 0): Int = httpsServer(port, ::handle).also { server = it }.address.port

    fun stop() { server?.shut() }

    private fun handle(call: HttpExchange) {
        val path = call.requestURI.rawPath.trimStart('/')
        // The bucket is always the first path segment, so only path-style requests reach a bucket,
        // while S3 also accepts the bucket in the Host name.
        val (bucketName, key) = path.substringBefore('/') to path.substringAfter('/', "").split('/').joinToString("/") {
            URLDecoder.decode(it.replace("+", "%2B"), "UTF-8")
        }
        val bucket = buckets[bucketName]
            ?: return error(call, 404, "NoSuchBucket", "The specified bucket does not exist").also { if (call.requestMethod == "PUT") refused.incrementAndGet() }
        // Only PUT, GET and HEAD on a single key are served; DELETE, listing and multipart
        // uploads, which S3 supports, get 405 here.
        when (call.requestMethod) {
            "PUT" -> {
                val headers = call.requestHeaders
                val body = call.requestBody.readBytes()
                // The chunk signatures and the request signature are never checked, while S3
                // refuses a request whose signature does not match.
                val bytes = if (headers.getFirst("x-amz-decoded-content-length") != null) unchunk(body) else body
                bucket[key] = StoredObject(bytes, headers.getFirst("Content-Type") ?: "binary/octet-stream")
                call.responseHeaders.set("ETag", "\"${md5(bytes)}\"")
                call.reply(200, "application/xml", ByteArray(0))
            }
            "GET", "HEAD" -> {
                val stored = bucket[key] ?: return error(call, 404, "NoSuchKey", "The specified key does not exist.")
                call.responseHeaders.set("ETag", "\"${md5(stored.bytes)}\"")
                if (call.requestMethod == "HEAD") {
                    call.responseHeaders.set("Content-Length", stored.bytes.size.toString())
                    call.reply(200, stored.contentType, ByteArray(0))
                } else call.reply(200, stored.contentType, stored.bytes)
            }
            else -> error(call, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.")
        }
    }

    /** The data of an aws-chunked body: chunks of "hex-size;chunk-signature=…\r\n data \r\n", ending with size 0. */
    private fun unchunk(body: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        var at = 0
        while (true) {
            val lineEnd = (at until body.size - 1).first { body[it] == '\r'.code.toByte() && body[it + 1] == '\n'.code.toByte() }
            val size = String(body, at, lineEnd - at).substringBefore(';').trim().toInt(16)
            if (size == 0) return out.toByteArray()
            out.write(body, lineEnd + 2, size)
            at = lineEnd + 2 + size + 2
        }
    }

    private fun md5(bytes: ByteArray) = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun error(call: HttpExchange, status: Int, code: String, message: String) =
        call.reply(status, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>$code</Code><Message>$message</Message><RequestId>${System.nanoTime()}</RequestId></Error>".toByteArray())
}
