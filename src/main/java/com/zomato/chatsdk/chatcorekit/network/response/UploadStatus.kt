package com.zomato.chatsdk.chatcorekit.network.response

/** Where a file attached to a form is: being prepared, being uploaded, uploaded, or failed. */
enum class UploadStatus {
    PROCESSING,
    UPLOADING,
    UPLOADED,
    FAILED
}
