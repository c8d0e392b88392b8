package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource

/**
 * Builds the players and media sources a creator hands out: players measure bandwidth as
 * [mediaSourceProvider] says, and media sources come from it.
 */
class ExoCreatorFactory(private val mediaSourceProvider: ExoMediaSourceProvider) {

    fun createPlayer(context: Context): ExoPlayer =
        ExoPlayer.Builder(context.applicationContext)
            .setBandwidthMeter(mediaSourceProvider.createBandwidthMeter(context))
            .build()

    fun createMediaSource(context: Context, uri: Uri): MediaSource =
        mediaSourceProvider.createMediaSource(context, uri)
}
