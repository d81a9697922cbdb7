/*
 * Builds the image-source chooser and the multipart upload part. The camera target is recorded in
 * the shared imageUri and mImagePath, so a later chooser replaces the earlier target.
 */
package com.app.retail360retailer.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Picks an image from the gallery or the camera, and wraps a file for an upload. After a camera
 * capture the photo is at [mImagePath] / [imageUri]; after a gallery pick the screen puts the
 * returned uri in [imageUri].
 */
object IntentUtil {
    var imageUri: Uri? = null
    var mImagePath: String? = null

    /** A chooser of the gallery and the camera; the camera writes to a new file in the app's pictures. */
    fun getPickImageIntent(context: Context): Intent {
        // Each call creates a new file, even if the user then picks from the gallery instead.
        val photo = FileManager.createImageFile(context)
        mImagePath = photo.absolutePath
        imageUri = FileManager.getUri(context, photo)
        // The write grant lets the camera app write into the app's file behind imageUri.
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        val gallery = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The gallery is the chooser's main target, and the camera is offered beside it through
        // EXTRA_INITIAL_INTENTS.
        return Intent.createChooser(gallery, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
    }

    /** The file as the multipart part "file" that the upload endpoints take. */
    fun createFormData(file: File): MultipartBody.Part =
        MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
}
