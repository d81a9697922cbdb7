/*
 * Downscales and re-encodes a picked or captured image as a JPEG at quality 80 before it is used
 * further.
 */
package com.app.retail360retailer.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/**
 * Shrinks the image at [path] (read from [uri] when the path can't be read) to at most 1280 px on
 * its longer side as a JPEG: over [path] when [shouldOverride], else as a new file in the cache.
 * Returns the path of the compressed file.
 */
fun Context.compressImageFile(path: String, shouldOverride: Boolean = true, uri: Uri): String {
    val source = File(path)
    // If neither the path nor the uri decodes to a bitmap, the file is left as it is and the given
    // path is returned.
    val bitmap = (if (source.canRead()) BitmapFactory.decodeFile(path)
        else contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) })
        ?: return path
    // The code only ever shrinks. A 4000 by 3000 image gives scale 0.32 and becomes 1280 by 960,
    // while an 800 by 600 image keeps scale 1 and its size.
    val scale = minOf(1f, 1280f / maxOf(bitmap.width, bitmap.height))
    val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
    val target = if (shouldOverride && source.canWrite()) source else File(cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
    target.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    return target.absolutePath
}
