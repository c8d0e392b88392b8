package com.zomato.android.zmediakit.photos.photos.model

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * duration defaults to 0L when none is given.
 */
data class CameraPreviewItemData(
        val uri: String,
        val previewItemDataType: PreviewItemDataType,
        val duration: Long = 0L
) : UniversalRvData
