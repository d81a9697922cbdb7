/*
 * Helpers for files on Android: app-specific external directories, temp and fixed media file
 * paths, FileProvider URIs and a MediaStore path lookup. compressImage decodes an image twice,
 * once for bounds and once scaled down with a sample size from calculateInSampleSize. It then
 * redraws the image at a target size and rotates it by its EXIF orientation. Other helpers delete
 * files recursively, read a remote file's size from its headers, and split a byte count into a
 * number (getActualSize) and a unit (getUnit) that share the same SPACE_* thresholds.
 */
package com.app.retail360retailer.utils

import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.net.URL

object FileManager {

    const val DOWNLOAD_FOLDER_NAME="downloads"

    /**
     * Above KITKAT the Documents folder is used, otherwise Downloads; getExternalFilesDir returns
     * null when external storage is not available.
     */
    fun getDocumentDirectory(context: Context): File? {
        return if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        } else {
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        }
    }
    fun getVideoDirectory(context: Context): File? {
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    }

    fun getImageDirectory(context: Context): File? {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    }
    /**
     * Gives a unique name starting with JPEG and ending in .jpg; if the pictures directory is
     * null, createTempFile falls back to the system temp directory.
     */
    @Throws(IOException::class)
    fun createImageFile(context: Context) : File {
        val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            "JPEG",/* prefix */
            ".jpg",/* suffix */
            directory
        )
    }

    /**
     * Only builds a path: neither the videos folder nor the file is created, and every call gives
     * the same fixed name, so a new recording replaces the last.
     */
    fun createVideoFile(context: Context): File{
        return File(File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "videos"), "VID_assignment.mp4")
    }
    /**
     * Same rule as createVideoFile, but under the app cache, which the system may clear.
     */
    fun createAudioFile(context: Context): File{
        return File(File(context.cacheDir, "audios"), "AUD_assignment.3gp")
    }


    /**
     * AUTHORITY must match a provider declared in the manifest, and the file must lie under one of
     * its configured paths, or getUriForFile throws IllegalArgumentException.
     */
    fun getUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(context, AUTHORITY, file)
    }

    /**
     * Reads the DATA column of the first row; returns null when the query gives no cursor or no
     * rows.
     */
    fun getActualAudioPath(context: Context, uri: Uri): String? {
        var result: String? = null
        val proj = arrayOf(MediaStore.Audio.Media.DATA)
        val cursor: Cursor? = context.contentResolver.query(uri, proj, null, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val column_index: Int = cursor.getColumnIndexOrThrow(proj[0])
                result = cursor.getString(column_index)
            }
            cursor.close()
        }
        return result
    }

    /**
     * Returns null if the image cannot be decoded. The result fits within maxWidth by maxHeight,
     * keeping the aspect ratio, and images already inside the box keep their own size.
     */
    fun compressImage(filePath: String, maxWidth: Int, maxHeight: Int): Bitmap? {

        var scaledBitmap: Bitmap? = null

        val options = BitmapFactory.Options()

//      by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
//      you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true

        // With inJustDecodeBounds this returns null and only fills outWidth and outHeight, which
        // the size maths below needs.
        var bmp = BitmapFactory.decodeFile(filePath, options)


        val actualHeight = options.outHeight
        val actualWidth = options.outWidth

        val imgRatio = actualWidth.toFloat() / actualHeight
        val maxRatio = maxWidth.toFloat() / maxHeight


        //      width and height values are set maintaining the aspect ratio of the image

        var finalHeight = maxHeight
        var finalWidth = maxWidth
        // For a 4000x3000 image in a 1000x1000 box, imgRatio 1.33 exceeds maxRatio 1, so
        // finalWidth stays 1000 and finalHeight becomes 1000/4000*3000 = 750; equal ratios keep
        // both maxima.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            if (imgRatio < maxRatio) {
                finalWidth = (maxHeight.toFloat() / actualHeight * actualWidth).toInt()
            } else if (imgRatio > maxRatio) {
                finalHeight = (maxWidth.toFloat() / actualWidth * actualHeight).toInt()
            }
        }
        else{
            finalHeight=actualHeight
            finalWidth=actualWidth
        }

        // setting inSampleSize value allows to load a scaled down version of the original image

        options.inSampleSize = calculateInSampleSize(options, finalWidth, finalHeight)

        // inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false

        // this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true
        options.inInputShareable = true
        options.inTempStorage = ByteArray(16 * 1024)

        try {
            //  load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }
        if (bmp == null) return null

        try {
            scaledBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
        } catch (exception: OutOfMemoryError) {
            exception.printStackTrace()
        }


        // outWidth and outHeight now hold the sampled size, for example 1000 for a 4000-wide image
        // at sample 4, so these ratios only cover what sampling left over.
        val ratioX = finalWidth / options.outWidth.toFloat()
        val ratioY = finalHeight / options.outHeight.toFloat()
        val middleX = finalWidth / 2.0f
        val middleY = finalHeight / 2.0f

        val scaleMatrix = Matrix()
        // Scaling about the target's centre, with the bitmap drawn centred at that point, makes
        // the decoded image fill the target exactly.
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)

        val canvas = Canvas(scaledBitmap!!)
        canvas.setMatrix(scaleMatrix)
        canvas.drawBitmap(bmp, middleX - bmp.width / 2, middleY - bmp.height / 2, Paint(Paint.FILTER_BITMAP_FLAG))

        // check the rotation of the image and display it properly
        val exif: ExifInterface
        try {
            exif = ExifInterface(filePath)

            // EXIF values 6, 3 and 8 map to 90, 180 and 270 degrees; any other value leaves an
            // identity matrix. For 90 and 270 the rotated copy has width and height swapped. If
            // the EXIF read throws IOException, the unrotated bitmap is returned.
            val orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 0)
            val matrix = Matrix()
            if (orientation == 6) {
                matrix.postRotate(90f)
            } else if (orientation == 3) {
                matrix.postRotate(180f)
            } else if (orientation == 8) {
                matrix.postRotate(270f)
            }
            scaledBitmap = Bitmap.createBitmap(scaledBitmap!!, 0, 0,
                    scaledBitmap.width, scaledBitmap.height, matrix,
                    true)
        } catch (e: IOException) {
            e.printStackTrace()
        }


        return scaledBitmap
    }

    /**
     * Starts from the smaller rounded ratio of raw to required size, then raises the sample until
     * the pixel count is at most twice the required count. For 4000x3000 and 1000x750 both ratios
     * are 4, and 12,000,000/16 = 750,000 is within the 1,500,000 cap, so 4 is returned.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
        }
        val totalPixels = (width * height).toFloat()
        val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++
        }
        return inSampleSize
    }

    /**
     * Children go first because a directory that is not empty cannot be deleted. Any exception,
     * such as listFiles returning null, is swallowed and leaves the directory in place.
     */
    fun deleteFiles(directory: File) {
        try {
            if (directory.isDirectory)
            {
                val children = directory.listFiles()
                for (child in children)
                {
                    deleteFiles(child)
                }
            }

            directory.delete()
        }
        catch (e:java.lang.Exception){

        }
    }
    /**
     * Creates the folder under the app's music directory if missing; the result of mkdirs is not
     * checked.
     */
    fun createExternalMusicDirectory(
        context: Context,
        directoryName: String
    ): File {
        // Get the directory for the app's private music directory.
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
            directoryName
        )
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    // Checks if a volume containing external storage is available
    // for read and write.
    fun isExternalStorageWritable(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    // Checks if a volume containing external storage is available to at least read.
    fun isExternalStorageReadable(): Boolean {
        return Environment.getExternalStorageState() in setOf(Environment.MEDIA_MOUNTED, Environment.MEDIA_MOUNTED_READ_ONLY)
    }



    /**
     * Reads the Content-Length header, which is -1 when the server sends none; any exception gives
     * 0. The input stream is opened only to be closed.
     */
    fun getFileSize(filePathURL: String): Int {
        var totalFileSize = 0
        try {
            val url =  URL(filePathURL)
            val conn = url.openConnection()
            totalFileSize = conn.contentLength
            conn.getInputStream().close()
        } catch (e: Exception) {
            totalFileSize = 0
        }
        return totalFileSize
    }

    /**
     * The value is truncated, not rounded: 1536 gives 1536/1024 = 1.5, shown as "1", with unit
     * "KB" from getUnit. Values below SPACE_KB, including -1 from getFileSize, come back
     * unchanged.
     */
    fun getActualSize(totalFileSize: Int) :String{
        if(totalFileSize < SPACE_KB){
            try {
                return totalFileSize.toString()
            }catch (e:Exception){
            }
        }
        else if(totalFileSize < SPACE_MB){
            val kb = (totalFileSize.toDouble()/ SPACE_KB).toInt()
            try {
                return kb.toString()
            }catch (e:Exception){
            }
        }
        else if(totalFileSize < SPACE_GB){
            val mb = (totalFileSize.toDouble()/ SPACE_MB).toInt()
            try {
                return mb.toString()
            }catch (e:Exception){
            }
        }
        else if(totalFileSize < SPACE_TB){
            val gb = (totalFileSize.toDouble()/ SPACE_GB).toInt()
            try {
                return gb.toString()
            }catch (e:Exception){
            }
        }
        else{
            val tb = (totalFileSize.toDouble()/ SPACE_TB).toInt()
            try {
                return tb.toString()
            }catch (e:Exception){
            }
        }


        return totalFileSize.toString()
    }
    /**
     * Uses the same thresholds as getActualSize, so the two results always belong together.
     */
    fun getUnit(totalFileSize: Int) :String{
        if(totalFileSize < SPACE_KB){
            try {
                return "Byte(s)"
            }catch (e:Exception){
            }
        }
        else if(totalFileSize < SPACE_MB){
            try {
               return "KB"
            }catch (e:Exception){
            }
        }
        else if(totalFileSize < SPACE_GB){
            try {
                return "MB"
            }catch (e:Exception){
            }
        }
        else if(totalFileSize < SPACE_TB){
            try {
                return "GB"
            }catch (e:Exception){
            }
        }
        else{
            try {
                return "TB"
            }catch (e:Exception){
            }
        }
        return "Byte(s)"
    }
    /**
     * Binary multiples held as Double, so the Int sizes above are compared and divided in floating
     * point.
     */
    const val SPACE_KB = 1024.toDouble()
    const val SPACE_MB = 1024 * SPACE_KB
    const val SPACE_GB = 1024 * SPACE_MB
    const val SPACE_TB = 1024 * SPACE_GB
    private const val AUTHORITY = "com.app.retail360retailer.fileProvider"

}
