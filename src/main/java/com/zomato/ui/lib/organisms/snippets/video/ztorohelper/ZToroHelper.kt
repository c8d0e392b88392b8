package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoCreatorFactory
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.ExoMediaSourceProvider

/**
 * The app-wide place players come from. A caller sets a factory on the shared
 * [CreatorManager.creatorBuilder], builds a [Config] from it and asks [getCreator] for the
 * [Creator] of that config; creators are kept per config, so equal configs share one.
 */
class ZToroHelper private constructor(private val context: Context) {

    val creatorManager = CreatorManager()

    private val creators = HashMap<Config, Creator>()

    @Synchronized
    fun getCreator(config: Config): Creator = creators.getOrPut(config) { Creator(context, config) }

    class CreatorManager {
        val creatorBuilder = Config.Builder()
    }

    /** What a creator builds its players with. Without a factory the defaults are used. */
    data class Config(val factory: ExoCreatorFactory) {
        class Builder {
            var factory: ExoCreatorFactory? = null

            fun build(): Config = Config(factory ?: ExoCreatorFactory(ExoMediaSourceProvider(null, DEFAULT_INITIAL_BITRATE)))
        }
    }

    /** Hands out players and media sources for one [Config]. */
    class Creator(private val context: Context, val config: Config) {
        fun createPlayer(): ExoPlayer = config.factory.createPlayer(context)

        fun createMediaSource(uri: Uri): MediaSource = config.factory.createMediaSource(context, uri)
    }

    companion object {
        private const val DEFAULT_INITIAL_BITRATE = 1_000_000L

        @Volatile
        private var instance: ZToroHelper? = null

        /** A null context is allowed only once the helper exists. */
        @JvmStatic
        fun getInstance(context: Context?): ZToroHelper =
            instance ?: synchronized(this) {
                instance ?: ZToroHelper(requireNotNull(context).applicationContext ?: context).also { instance = it }
            }
    }
}
