/*
 * Gives each image a file named by the caller in FileManager's image directory, or in the app's
 * files directory when that is null. Gallery content is copied there byte for byte, while camera
 * files are used where they already are.
 */
package com.app.retail360retailer.utils

import android.content.Context
import android.net.Uri
import java.io.File

/** Keeps picked and captured images as files of the app's own, named by the caller. */
object ImageManager {

    fun createImageFile(context: Context, name: String): File =
        File(FileManager.getImageDirectory(context) ?: context.filesDir, "$name.jpg")

    /** The camera has written into [file] already; its path is the image. */
    fun saveImageFromCamera(file: File): String = file.absolutePath

    /** Copies the picked image into the app's pictures as `<name>.jpg`; returns that copy's path. */
    fun saveImageFromGallery(context: Context, uri: Uri, name: String): String {
        // Reusing a name points at the same file, which the copy then overwrites.
        val target = createImageFile(context, name)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            target.outputStream().use { input.copyTo(it) }
        }
        return target.absolutePath
    }
}
