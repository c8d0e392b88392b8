package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/** A file attached to a form: its id, upload state, local uri and, once uploaded, where it is. */
data class MediaFileUploadData(
    val fileId: String,
    var status: UploadStatus,
    var uriString: String?,
    var uploadedData: UploadedFileResponse? = null
) : Serializable
