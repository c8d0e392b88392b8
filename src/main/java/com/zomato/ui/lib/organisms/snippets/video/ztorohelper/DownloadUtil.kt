/*
 * One process-wide instance holds a context. getDefaultOptions gives options with no buffer
 * profile and no cache. getMediaSourceBuilder pairs a set of options with that context. The
 * MediaSourceBuilder it returns then makes each player and media source. Options are read-only, so
 * a change is made through newBuilder and build.
 */
package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.BufferProfiles

/**
 * Builds the players of list videos and their media sources: [Options] say how much to buffer and
 * which on-disk cache, if any, the video is read through.
 */
class DownloadUtil private constructor(private val context: Context) {

    class Options(val bufferProfile: BufferProfiles.BufferProfile?, val cache: Cache?) {
        /**
         * Copies both fields into a fresh builder, so a caller can change one and build new
         * Options while this one stays as it is.
         */
        fun newBuilder(): Builder = Builder().also {
            it.setBufferProfile(bufferProfile)
            it.cache = cache
        }

        class Builder {
            private var bufferProfile: BufferProfiles.BufferProfile? = null
            var cache: Cache? = null

            fun setBufferProfile(profile: BufferProfiles.BufferProfile?): Builder = apply { bufferProfile = profile }

            fun build(): Options = Options(bufferProfile, cache)
        }
    }

    /** Hands out players and media sources made as its [options] say. */
    class MediaSourceBuilder(private val context: Context, val options: Options) {
        fun createPlayer(): ExoPlayer {
            val builder = ExoPlayer.Builder(context)
            // With no profile the player keeps ExoPlayer's default load control. Otherwise the
            // four millisecond values set the minimum and maximum buffer, and the amount buffered
            // before playback starts and before it restarts after a rebuffer.
            options.bufferProfile?.let {
                builder.setLoadControl(
                    DefaultLoadControl.Builder().setBufferDurationsMs(
                        it.minBufferMs, it.maxBufferMs, it.bufferForPlaybackMs, it.bufferForPlaybackAfterRebufferMs
                    ).build()
                )
            }
            // Each call builds a new player, which the caller owns and must release.
            return builder.build()
        }

        fun createMediaSource(uri: Uri): MediaSource {
            val upstream = DefaultDataSource.Factory(context)
            val cache = options.cache
            // With a cache, reads go through CacheDataSource, which serves the cached bytes and
            // fetches the rest from upstream. Without a cache, every read goes straight upstream.
            val factory = if (cache != null) {
                DefaultMediaSourceFactory(CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream))
            } else {
                DefaultMediaSourceFactory(upstream)
            }
            return factory.createMediaSource(MediaItem.fromUri(uri))
        }
    }

    fun getDefaultOptions(): Options = Options(null, null)

    fun getMediaSourceBuilder(options: Options): MediaSourceBuilder = MediaSourceBuilder(context, options)

    companion object {
        @Volatile
        private var instance: DownloadUtil? = null

        @JvmStatic
        fun getInstance(context: Context): DownloadUtil =
            instance ?: synchronized(this) {
                // The application context keeps the singleton from holding an Activity. The given
                // context is used only if it has none. Only the first caller's context is kept.
                instance ?: DownloadUtil(context.applicationContext ?: context).also { instance = it }
            }
    }
}
