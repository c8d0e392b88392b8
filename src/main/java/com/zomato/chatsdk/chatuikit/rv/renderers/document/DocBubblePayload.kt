package com.zomato.chatsdk.chatuikit.rv.renderers.document

import com.zomato.chatsdk.chatuikit.data.DocBubbleDataInterface

/** Partial rebinds of a document bubble (see FileBubbleRenderer) after its file download ends. */
sealed class DocBubblePayload {
    /** The download failed: the bubble leaves its downloading state and can be tapped again. */
    object DownloadFailed : DocBubblePayload()

    /** The file is on the device and can be opened. */
    data class DownloadFinished(val data: DocBubbleDataInterface) : DocBubblePayload()
}
