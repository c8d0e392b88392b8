package com.zomato.ui.lib.organisms.snippets.video.utils

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Process-wide cache of the first frame of remote videos, keyed by video url. Frames are fetched
 * off the main thread so a video snippet can show a still before its player is ready.
 */
class VideoFrameCache private constructor() {

    val frameCache: MutableMap<String, Bitmap> = ConcurrentHashMap()

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Queues a first-frame fetch for every url that is not cached yet. A url that cannot be read
     * is skipped and left uncached.
     */
    fun cacheFrames(urls: List<String>?) {
        urls?.filter { it.isNotBlank() && !frameCache.containsKey(it) }?.distinct()?.forEach { url ->
            executor.execute {
                if (frameCache.containsKey(url)) return@execute
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(url, HashMap())
                    retriever.getFrameAtTime(0)?.let { frameCache[url] = it }
                } catch (e: Exception) {
                    // Unreadable source: nothing to cache.
                } finally {
                    try {
                        retriever.release()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    companion object {
        val instance: VideoFrameCache by lazy { VideoFrameCache() }
    }
}
