/*
 * Downloads the resource at the given address, decodes its body into a Bitmap and returns it, or
 * returns null when any step throws.
 */
package com.app.retail360retailer.ui.ecommerce.services.offers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

internal fun getBitmapFromURL(src: String): Bitmap? {
    return try {
        val url = URL(src)
        val connection = url.openConnection() as HttpURLConnection
        connection.doInput = true
        connection.connect()
        val input = connection.inputStream
        val myBitmap = BitmapFactory.decodeStream(input)
        myBitmap

    } catch (e: Exception) {
        // A malformed address, a scheme that fails the HttpURLConnection cast, or a network error
        // all end here and yield null.
        e.printStackTrace()
        null
    }
}
