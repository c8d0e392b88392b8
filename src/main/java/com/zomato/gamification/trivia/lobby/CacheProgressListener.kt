/*
 * Turns video caching progress into a percentage on the lobby view model. When caching completes,
 * it logs a tracking event with the URL and the elapsed seconds, and clears isVideoCaching so that
 * cacheVideo can start again.
 */
package com.zomato.gamification.trivia.lobby

import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.EventTable
import java.util.concurrent.TimeUnit

class CacheProgressListener(
    private val viewModel: TriviaLobbyViewModel,
    private val startTime: Long,
    private val videoUrl: String
) : CacheWriter.ProgressListener {

    override fun onProgress(
        totalLength: Long,
        cachedLength: Long,
        newlyCachedLength: Long
    ) {
        // Float division: 50 of 200 bytes gives 25.0. A zero totalLength gives NaN or infinity,
        // which never equals 100.
        val progress = (cachedLength.toFloat() / totalLength) * 100
        viewModel.cachingProgress.postValue(progress)
        if (progress == 100f) {
            val timeTaken = System.currentTimeMillis() - startTime
            viewModel.isVideoCaching = false
            val builder = EventTable.builder()
            builder.eventName = "trivia_video_caching"
            builder.action = "caching_completed"
            builder.source = "source_lobby"
            builder.value = videoUrl
            // Truncates to whole seconds: 4,900 ms is logged as 4.
            builder.duration = TimeUnit.MILLISECONDS.toSeconds(timeTaken).toString()
            JumboTracker.track(builder.build())
        }
    }
}
