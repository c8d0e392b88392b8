package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

/**
 * How much video a player buffers. [rvBuffering] is for players inside a scrolling list: small
 * buffers, so many rows can hold a player at once and playback starts soon after a row settles.
 */
object BufferProfiles {

    /** Buffer sizes in ms, as ExoPlayer's load control takes them. */
    data class BufferProfile(
        val minBufferMs: Int,
        val maxBufferMs: Int,
        val bufferForPlaybackMs: Int,
        val bufferForPlaybackAfterRebufferMs: Int
    )

    @JvmField
    val rvBuffering = BufferProfile(2_000, 5_000, 1_000, 2_000)
}
