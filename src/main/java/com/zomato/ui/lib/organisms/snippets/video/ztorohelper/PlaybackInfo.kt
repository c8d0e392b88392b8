package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

import android.net.Uri
import com.zomato.ui.lib.organisms.snippets.video.data.SnippetVideoConfig

/**
 * What a video view model plays: the video's [uri] with its [config], under the [tag] that tells
 * the playing views apart. Built with [Builder], which gives none without a uri.
 */
class PlaybackInfo private constructor(
    val tag: String?,
    val uri: Uri,
    val config: SnippetVideoConfig?
) {
    class Builder {
        var tag: String? = null
        var uri: Uri? = null
        var config: SnippetVideoConfig? = null

        fun build(): PlaybackInfo? = uri?.let { PlaybackInfo(tag, it, config) }
    }
}
