package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.m

/**
 * Turns a video uri into a media source. [initialBitrateEstimate] (bits per second) is what the
 * bandwidth meter assumes before it has measured anything, so the first segments are picked for
 * that speed. [upstreamComponent] is the upstream part the caller hands in; it has nothing to add
 * to the default data sources.
 */
class ExoMediaSourceProvider(
    private val upstreamComponent: m?,
    private val initialBitrateEstimate: Long
) {

    fun createBandwidthMeter(context: Context): DefaultBandwidthMeter =
        DefaultBandwidthMeter.Builder(context.applicationContext)
            .setInitialBitrateEstimate(initialBitrateEstimate)
            .build()

    fun createMediaSource(context: Context, uri: Uri): MediaSource =
        DefaultMediaSourceFactory(context.applicationContext).createMediaSource(MediaItem.fromUri(uri))
}
