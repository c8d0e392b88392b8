package com.zomato.ui.lib.utils

import android.net.Uri
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.zomato.commons.helpers.ResourceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.File

/**
 * Pre-downloads videos into a shared on-disk ExoPlayer cache so that players built with [cache]
 * start from local data.
 *
 * Caching runs only while [isCachingEnabled] is true (set from the app start config). One video is
 * cached at a time: [startCaching] cancels the previous run. Progress goes to [progressListener];
 * [cacheListener] runs once a video has been cached completely.
 */
object ExoPlayerVideoCaching {

    private const val CACHE_DIR_NAME = "exo_video_cache"
    private const val MAX_CACHE_BYTES = 100L * 1024 * 1024

    var isCachingEnabled: Boolean = false

    var progressListener: CacheWriter.ProgressListener? = null

    var cacheListener: Runnable? = null

    /** The writer of the video being cached now, or null. Cancel it to stop the download. */
    var cacheWriter: CacheWriter? = null

    /** The coroutine running the current download, or null. */
    var cachingJob: Job? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var simpleCache: SimpleCache? = null

    /** The shared video cache, created on first use; null when caching is disabled or it cannot be created. */
    val cache: Cache?
        get() {
            if (!isCachingEnabled) return null
            simpleCache?.let { return it }
            return synchronized(this) {
                simpleCache ?: try {
                    val context = ResourceHelper.context
                    SimpleCache(
                        File(context.cacheDir, CACHE_DIR_NAME),
                        LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
                        StandaloneDatabaseProvider(context)
                    ).also { simpleCache = it }
                } catch (e: Exception) {
                    null
                }
            }
        }

    /**
     * Starts downloading [url] into [cache] in the background, replacing any download in progress.
     * Does nothing when caching is disabled.
     */
    fun startCaching(url: String) {
        val targetCache = cache ?: return
        cacheWriter?.cancel()
        cachingJob?.cancel()
        cachingJob = scope.launch {
            val dataSource = CacheDataSource.Factory()
                .setCache(targetCache)
                .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
                .createDataSource()
            val writer = CacheWriter(dataSource, DataSpec(Uri.parse(url)), null, progressListener)
            cacheWriter = writer
            try {
                writer.cache()
                cacheListener?.run()
            } catch (e: Exception) {
                // Cancelled or failed downloads leave whatever was cached so far.
            } finally {
                if (cacheWriter === writer) cacheWriter = null
            }
        }
    }
}
