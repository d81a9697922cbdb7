// Backend stand-in: the file upload that stands for the app's S3 bucket (uploadToS3Bucket). Each
// uploaded part is kept in memory and served back under the URL that the reply gives.
package com.app.retail360retailer.backend

import com.app.retail360retailer.backend.Backend.Companion.error
import com.app.retail360retailer.backend.Backend.Companion.reply
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap

class UploadRoutes(private val backend: Backend) {
    private class StoredFile(val name: String, val contentType: String, val bytes: ByteArray)

    private val files = ConcurrentHashMap<String, StoredFile>()

    init {
        backend.route("POST", "aws_portal_upload/awsResourceUploadController/uploadToS3Bucket/{userId}") { upload(it) }
        backend.route("GET", "files/{id}/{name}") { call ->
            val file = files[call.path.getValue("id")] ?: throw HttpError(404, "no file ${call.path["id"]}")
            RawReply(file.contentType, file.bytes)
        }
    }

    private fun upload(call: Call): JsonObject {
        val boundary = call.contentType?.substringAfter("boundary=", "")?.trim('"')
        if (boundary.isNullOrEmpty()) return error("a multipart upload is required")
        val saved = JsonArray()
        for (part in parts(call.raw, boundary)) {
            val id = backend.store.nextId("file").toString()
            files[id] = part
            saved.add(JsonObject().apply {
                addProperty("FileName", part.name)
                addProperty("FileSize", part.bytes.size)
                addProperty("FilePath", "${call.origin}/files/$id/${URLEncoder.encode(part.name, "UTF-8").replace("+", "%20")}")
            })
        }
        return if (saved.size() == 0) error("no file in the upload") else reply(saved, message = "Uploaded")
    }

    /** The file parts of a multipart body: each part's headers end at a blank line, its content at the next boundary. */
    private fun parts(raw: ByteArray, boundary: String): List<StoredFile> {
        val text = String(raw, Charsets.ISO_8859_1) // one char per byte, so offsets are byte offsets
        val delimiter = "--$boundary"
        return text.split(delimiter).drop(1).mapNotNull { section ->
            val headerEnd = section.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val headers = section.substring(0, headerEnd)
            val name = Regex("filename=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
            val type = Regex("(?i)content-type:\\s*(\\S+)").find(headers)?.groupValues?.get(1) ?: "application/octet-stream"
            val content = section.substring(headerEnd + 4).removeSuffix("\r\n")
            StoredFile(name.ifEmpty { "file" }, type, content.toByteArray(Charsets.ISO_8859_1))
        }
    }
}
