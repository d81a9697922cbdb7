package com.app.retail360retailer.utils

import android.os.Handler
import android.os.Looper
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds one Retrofit service per API interface, from that interface's own base URL.
 * The system property `retail360.backend` (scheme://host:port) points every API at another server,
 * keeping each base URL's path.
 */
open class NetworkService<T>(private val baseUrl: String, private val apiClass: Class<T>) {

    private var service: T? = null
    private var builtFor: String? = null

    @Synchronized
    fun getInstance(): T {
        val url = effectiveUrl(baseUrl)
        if (service == null || builtFor != url) {
            service = Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Call callbacks on the main thread, as Retrofit does on Android (it can't tell Android under Robolectric)
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .create(apiClass)
            builtFor = url
        }
        return service!!
    }

    companion object {
        const val BACKEND_PROPERTY = "retail360.backend"

        fun effectiveUrl(baseUrl: String): String {
            val backend = System.getProperty(BACKEND_PROPERTY)?.takeIf { it.isNotBlank() } ?: return baseUrl
            val target = backend.toHttpUrl()
            return baseUrl.trim().toHttpUrl().newBuilder()
                .scheme(target.scheme).host(target.host).port(target.port)
                .build().toString()
        }
    }
}
