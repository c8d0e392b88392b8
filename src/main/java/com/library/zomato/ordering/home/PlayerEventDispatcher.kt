/*
 * Gives ExoPlayer Player event callbacks a fixed set of handlers that do nothing. Each function
 * takes a nullable BaseSnippetInteractionProvider plus the event's own values, and every body is
 * empty, so calling any of them has no effect and reads none of its arguments. @JvmStatic makes
 * each one a static method for Java callers, so no INSTANCE lookup is needed, and the nullable
 * parameters let those callers pass null freely.
 */
package com.library.zomato.ordering.home

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player

object PlayerEventDispatcher {

    /**
     * Increments are in milliseconds, as in the player's listener; both seek increment handlers
     * drop them.
     */
    @JvmStatic
    fun onSeekBackIncrementChanged(callbacks: BaseSnippetInteractionProvider?, seekBackIncrementMs: Long) {}
    @JvmStatic
    fun onSeekForwardIncrementChanged(callbacks: BaseSnippetInteractionProvider?, seekForwardIncrementMs: Long) {}
    /**
     * Deprecated functions still compile, but each call site gets a deprecation warning.
     */
    @Deprecated("Deprecated callback")
    @JvmStatic
    fun onLegacyVoid(callbacks: BaseSnippetInteractionProvider?) {
    }
    @JvmStatic
    fun onIsLoadingChanged(callbacks: BaseSnippetInteractionProvider?, isLoading: Boolean) {}
    @JvmStatic
    fun onIsPlayingChanged(callbacks: BaseSnippetInteractionProvider?, isPlaying: Boolean) {}
    @JvmStatic
    fun onSurfaceSizeChanged(callbacks: BaseSnippetInteractionProvider?, width: Int, height: Int) {}
    /**
     * reason is the player's integer change-reason constant, taken as a plain Int and not checked.
     */
    @JvmStatic
    fun onTimelineChanged(callbacks: BaseSnippetInteractionProvider?, timeline: Timeline?, reason: Int) {}
    @JvmStatic
    fun onTrackSelectionParametersChanged(
        callbacks: BaseSnippetInteractionProvider?,
        parameters: com.google.android.exoplayer2.trackselection.TrackSelectionParameters?
    ) {}
    @Deprecated("Deprecated callback")
    @JvmStatic
    fun onTracksChangedLegacy(
        callbacks: BaseSnippetInteractionProvider?,
        trackGroups: com.google.android.exoplayer2.source.TrackGroupArray?,
        trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray?
    ) {}
    /**
     * Tracks is the newer track description; onTracksChangedLegacy above takes the older group and
     * selection arrays.
     */
    @JvmStatic
    fun onTracksInfoChanged(callbacks: BaseSnippetInteractionProvider?, tracksInfo: Tracks?) {}
    @JvmStatic
    fun onVideoSizeChanged(callbacks: BaseSnippetInteractionProvider?, videoSize: com.google.android.exoplayer2.video.VideoSize?) {}
    @JvmStatic
    fun onVolumeChanged(callbacks: BaseSnippetInteractionProvider?, volume: Float) {}
    @JvmStatic
    fun onAudioAttributesChanged(callbacks: BaseSnippetInteractionProvider?, audioAttributes: com.google.android.exoplayer2.audio.AudioAttributes?) {}
    @JvmStatic
    fun onAudioSessionIdChanged(callbacks: BaseSnippetInteractionProvider?, audioSessionId: Int) {}
    @JvmStatic
    fun onAvailableCommandsChanged(callbacks: BaseSnippetInteractionProvider?, availableCommands: Player.Commands?) {}
    /**
     * The star-projected list accepts cues of any element type, since nothing here reads them.
     */
    @JvmStatic
    fun onCues(callbacks: BaseSnippetInteractionProvider?, cues: List<*>?) {}
    @JvmStatic
    fun onDeviceInfoChanged(callbacks: BaseSnippetInteractionProvider?, deviceInfo: com.google.android.exoplayer2.DeviceInfo?) {}
    @JvmStatic
    fun onDeviceVolumeChanged(callbacks: BaseSnippetInteractionProvider?, volume: Int, isMuted: Boolean) {}
    /**
     * events reports which changes happened together in one player iteration; it is ignored along
     * with player.
     */
    @JvmStatic
    fun onEventsChanged(callbacks: BaseSnippetInteractionProvider?, player: Player?, events: Player.Events?) {}
    @JvmStatic
    fun onShuffleModeChanged(callbacks: BaseSnippetInteractionProvider?, shuffleModeEnabled: Boolean) {}
    @JvmStatic
    fun onSkipSilenceChanged(callbacks: BaseSnippetInteractionProvider?, skipSilenceEnabled: Boolean) {}
    /**
     * Deprecated like the other legacy handlers; onIsLoadingChanged takes the same isLoading
     * value.
     */
    @Deprecated("Deprecated callback")
    @JvmStatic
    fun onLoadingChanged(callbacks: BaseSnippetInteractionProvider?, isLoading: Boolean) {}
    @JvmStatic
    fun onMaxSeekToPreviousPositionChanged(callbacks: BaseSnippetInteractionProvider?, maxSeekToPreviousPositionMs: Long) {}
    @JvmStatic
    fun onMediaItemTransition(callbacks: BaseSnippetInteractionProvider?, mediaItem: com.google.android.exoplayer2.MediaItem?, reason: Int) {}
    @JvmStatic
    fun onMediaMetadataChanged(callbacks: BaseSnippetInteractionProvider?, mediaMetadata: com.google.android.exoplayer2.MediaMetadata?) {}
    @JvmStatic
    fun onMetadata(callbacks: BaseSnippetInteractionProvider?, metadata: Metadata?) {}
    @JvmStatic
    fun onPlayWhenReadyChanged(callbacks: BaseSnippetInteractionProvider?, playWhenReady: Boolean, reason: Int) {}
    @JvmStatic
    fun onPlaybackParametersChanged(callbacks: BaseSnippetInteractionProvider?, playbackParameters: PlaybackParameters?) {}
    /**
     * playbackState is the player's integer state constant; no state change reaches callbacks
     * through this handler.
     */
    @JvmStatic
    fun onPlaybackStateChanged(callbacks: BaseSnippetInteractionProvider?, playbackState: Int) {}
    @JvmStatic
    fun onPlaybackSuppressionReasonChanged(callbacks: BaseSnippetInteractionProvider?, playbackSuppressionReason: Int) {}
    /**
     * onPlayerError receives the failure, while onPlayerErrorChanged may receive null when the
     * error is cleared; both drop it.
     */
    @JvmStatic
    fun onPlayerError(callbacks: BaseSnippetInteractionProvider?, error: PlaybackException?) {}
    @JvmStatic
    fun onPlayerErrorChanged(callbacks: BaseSnippetInteractionProvider?, error: PlaybackException?) {}
    @Deprecated("Deprecated callback")
    @JvmStatic
    fun onPlayerStateChanged(callbacks: BaseSnippetInteractionProvider?, playWhenReady: Boolean, playbackState: Int) {}
    @JvmStatic
    fun onPlaylistMetadataChanged(callbacks: BaseSnippetInteractionProvider?, playlistMetadata: com.google.android.exoplayer2.MediaMetadata?) {}
    @Deprecated("Deprecated callback")
    @JvmStatic
    fun onPositionDiscontinuityLegacy(callbacks: BaseSnippetInteractionProvider?, reason: Int) {}
    /**
     * Old and new PositionInfo are nullable here, so callers may pass null for either.
     */
    @JvmStatic
    fun onPositionDiscontinuity(
        callbacks: BaseSnippetInteractionProvider?,
        oldPosition: Player.PositionInfo?,
        newPosition: Player.PositionInfo?,
        reason: Int
    ) {}
    /**
     * Takes no event value, only callbacks, which is not read either.
     */
    @JvmStatic
    fun onRenderedFirstFrame(callbacks: BaseSnippetInteractionProvider?) {}
    /**
     * repeatMode is the player's integer repeat constant, passed through unchecked.
     */
    @JvmStatic
    fun onRepeatModeChanged(callbacks: BaseSnippetInteractionProvider?, repeatMode: Int) {}

}
