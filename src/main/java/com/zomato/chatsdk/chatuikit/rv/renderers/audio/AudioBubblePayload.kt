package com.zomato.chatsdk.chatuikit.rv.renderers.audio

import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface

/** Partial rebinds of an audio bubble (see AudioBubbleRenderer) after its file download ends. */
sealed class AudioBubblePayload {
    /** The download failed: the bubble leaves its downloading state and can be tapped again. */
    object DownloadFailed : AudioBubblePayload()

    /** The file is on the device; [playWhenReady] is the flag the download was started with. */
    data class DownloadFinished(val data: AudioBubbleDataInterface, val playWhenReady: Boolean) : AudioBubblePayload()
}
