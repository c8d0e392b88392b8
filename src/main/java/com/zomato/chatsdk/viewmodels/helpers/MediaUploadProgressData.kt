package com.zomato.chatsdk.viewmodels.helpers

/**
 * Progress of the attachment upload of the new-ticket form: how many of the files are uploaded,
 * and whether the upload failed.
 */
data class MediaUploadProgressData(
    val uploadedCount: Int,
    val totalCount: Int,
    val isFailed: Boolean
)
