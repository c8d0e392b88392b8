package com.zomato.zdatakit.upload

/** Hears the uploads (photos, reviews) that the app sends start and finish. */
interface UploadListener {
    fun uploadStarted(requestType: Int, uploadId: Int, data: Any?)

    fun uploadFinished(
        type: Int,
        successCount: Int,
        uploadAttempts: Int,
        data: Any?,
        fetchType: Int,
        wentThroughUploader: Boolean,
        errorMessage: String?
    )
}
