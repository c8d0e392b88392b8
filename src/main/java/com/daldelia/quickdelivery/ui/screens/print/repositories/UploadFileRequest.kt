package com.daldelia.quickdelivery.ui.screens.print.repositories

import android.content.ContentResolver
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * A document picked (or shared) for printing: the file at [uri], read through [contentResolver].
 */
class UploadFileRequest(val contentResolver: ContentResolver, val uri: Uri) {

    /**
     * The file as the "file" part of a multipart upload, named after its extension [fileType]
     * and typed with the resolver's MIME type. Null when the file cannot be read.
     */
    fun toMultipartPart(fileType: String?): MultipartBody.Part? {
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        val mediaType = contentResolver.getType(uri)?.toMediaTypeOrNull()
        val fileName = if (fileType.isNullOrEmpty()) FILE_NAME else "$FILE_NAME.$fileType"
        return MultipartBody.Part.createFormData(PART_NAME, fileName, bytes.toRequestBody(mediaType))
    }

    companion object {
        private const val PART_NAME = "file"
        private const val FILE_NAME = "document"
    }
}
