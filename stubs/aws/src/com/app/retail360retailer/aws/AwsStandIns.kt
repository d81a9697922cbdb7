// The TLS listener shared by the AWS stand-ins (S3StandIn, CognitoStandIn) and the command that
// starts both alone. The AWS SDK speaks HTTPS by default; the certificate is made on this machine
// at build time (pom.xml, into target/aws/stand-ins.p12) and the JVM trusts it through
// javax.net.ssl.trustStore. The SDK finds the stand-ins through the regions file named by
// com.amazonaws.regions.RegionUtils.fileOverride (target/aws/regions.xml, made from
// stubs/aws/regions.xml with the ports in aws.s3.port and aws.cognito.port).
package com.app.retail360retailer.aws

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

const val KEYSTORE_PROPERTY = "aws.standins.keystore"

/** An HTTPS server on 127.0.0.1:[port] (0: a free one) whose every request goes to [handle]. */
fun httpsServer(port: Int, handle: (HttpExchange) -> Unit): HttpsServer {
    val password = "stand-ins".toCharArray()
    val keys = KeyStore.getInstance("PKCS12").apply {
        File(System.getProperty(KEYSTORE_PROPERTY, "target/aws/stand-ins.p12")).inputStream().use { load(it, password) }
    }
    val tls = SSLContext.getInstance("TLS").apply {
        init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }.keyManagers, null, null)
    }
    return HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
        httpsConfigurator = HttpsConfigurator(tls)
        createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        executor = Executors.newFixedThreadPool(4)
        start()
    }
}

fun HttpsServer.shut() {
    stop(0)
    (executor as ExecutorService).shutdownNow()
}

fun HttpExchange.reply(status: Int, contentType: String, body: ByteArray) {
    responseHeaders.set("Content-Type", contentType)
    sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
    if (body.isNotEmpty()) responseBody.write(body)
}

/** Starts both stand-ins alone, on the ports in aws.s3.port and aws.cognito.port (unset: free ones). */
fun main() {
    val s3 = S3StandIn("uploads").start(Integer.getInteger("aws.s3.port", 0))
    val cognito = CognitoStandIn().start(Integer.getInteger("aws.cognito.port", 0))
    println("S3 stand-in on https://127.0.0.1:$s3/, Cognito stand-in on https://127.0.0.1:$cognito/")
}
