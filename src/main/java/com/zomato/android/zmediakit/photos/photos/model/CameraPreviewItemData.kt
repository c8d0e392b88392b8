package com.zomato.android.zmediakit.photos.photos.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * duration defaults to 0L when none is given; without a type, a uri of a video file (.mp4, .3gp, .webm, .mkv,
 * .mov) is a VIDEO and anything else an IMAGE.
 */
data class CameraPreviewItemData(
        val uri: String,
        val previewItemDataType: PreviewItemDataType = typeOf(uri),
        val duration: Long = 0L
) : UniversalRvData {
    private companion object {
        val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "webm", "mkv", "mov")

        fun typeOf(uri: String): PreviewItemDataType =
            if (uri.substringAfterLast('.', "").lowercase() in VIDEO_EXTENSIONS) PreviewItemDataType.VIDEO
            else PreviewItemDataType.IMAGE
    }
}
