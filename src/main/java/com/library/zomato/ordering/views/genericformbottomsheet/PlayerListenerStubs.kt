/*
 * Holds empty bodies for player listener callbacks. Each takes a GenericFormBottomSheetVM first,
 * then the event's own arguments, and does nothing with any of them. The object keeps no state, so
 * these functions can be called in any order and any number of times with no effect. @JvmStatic
 * exposes every function as a static method on PlayerListenerStubs, so Java callers need no
 * INSTANCE reference.
 */
package com.library.zomato.ordering.views.genericformbottomsheet

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player

/**
 * Empty default bodies of the player listener callbacks used by [GenericFormBottomSheetVM].
 */
object PlayerListenerStubs {
    /**
     * Both seek-increment callbacks take the new increment in milliseconds and discard it, so a
     * changed increment has no effect through this path.
     */
    @JvmStatic fun onSeekForwardIncrementChanged(vm: GenericFormBottomSheetVM, seekForwardIncrementMs: Long) {}
    @JvmStatic fun onSeekBackIncrementChanged(vm: GenericFormBottomSheetVM, seekBackIncrementMs: Long) {}
    /**
     * The deprecation message carries over to Kotlin callers, which get a compile warning at the
     * call site even though the body is empty.
     */
    @Deprecated("Deprecated in Java")
    @JvmStatic fun onLegacySeekEvent(vm: GenericFormBottomSheetVM) {}

    @JvmStatic fun onLoadingChanged(vm: GenericFormBottomSheetVM, isLoading: Boolean) {}
    @JvmStatic fun onSkipSilenceChanged(vm: GenericFormBottomSheetVM, skipSilenceEnabled: Boolean) {}
    @JvmStatic fun onDeviceVolumeInfoChanged(vm: GenericFormBottomSheetVM, deviceInfo: Int, volumeInfo: Int) {}
    /**
     * The new timeline and its cause code are never read, so an empty timeline needs no special
     * case.
     */
    @JvmStatic fun onTimelineChanged(vm: GenericFormBottomSheetVM, newTimeline: Timeline, cause: Int) {}
    @JvmStatic fun onTrackSelectionChanged(vm: GenericFormBottomSheetVM, trackParameters: TrackSelectionParameters) {}
    @Deprecated("Deprecated in Java")
    @JvmStatic fun onTracksChangedLegacy(vm: GenericFormBottomSheetVM, trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}
    @JvmStatic fun onTracksChanged(vm: GenericFormBottomSheetVM, trackInfo: Tracks) {}
    @JvmStatic fun onVideoSizeChanged(vm: GenericFormBottomSheetVM, videoSize: VideoSize) {}
    @JvmStatic fun onPlaybackSpeedChanged(vm: GenericFormBottomSheetVM, playbackParameters: Float) {}
    @JvmStatic fun onAudioAttributesChanged(vm: GenericFormBottomSheetVM, audioAttributes: AudioAttributes) {}
    @JvmStatic fun onAudioSessionIdChanged(vm: GenericFormBottomSheetVM, audioSessionId: Int) {}
    @JvmStatic fun onAvailableCommandsChanged(vm: GenericFormBottomSheetVM, availableCommands: Player.Commands) {}
    /**
     * The star-projected list accepts cues of any element type; nothing is read from it, so an
     * empty list and a full one behave the same.
     */
    @JvmStatic fun onCuesChanged(vm: GenericFormBottomSheetVM, cues: List<*>) {}
    @JvmStatic fun onDeviceInfoChanged(vm: GenericFormBottomSheetVM, deviceInfo: DeviceInfo) {}
    @JvmStatic fun onDeviceVolumeChanged(vm: GenericFormBottomSheetVM, volume: Int, muted: Boolean) {}
    /**
     * Receives the player and the batched events together; neither is queried, so no player state
     * is read through this call.
     */
    @JvmStatic fun onPlayerStateEvents(vm: GenericFormBottomSheetVM, player: Player, events: Player.Events) {}
    @JvmStatic fun onIsLoadingStateChanged(vm: GenericFormBottomSheetVM, isLoading: Boolean) {}
    @JvmStatic fun onIsPlayingChanged(vm: GenericFormBottomSheetVM, isPlaying: Boolean) {}
    @Deprecated("Deprecated in Java")
    @JvmStatic fun onIsPlayingLegacy(vm: GenericFormBottomSheetVM, isPlaying: Boolean) {}
    @JvmStatic fun onMaxSeekToPreviousChanged(vm: GenericFormBottomSheetVM, maxSeekToPreviousPositionMs: Long) {}
    /**
     * mediaItem is nullable and reason is a raw Int code; both go unused, so a null item needs no
     * guard.
     */
    @JvmStatic fun onMediaItemTransition(vm: GenericFormBottomSheetVM, mediaItem: MediaItem?, reason: Int) {}
    @JvmStatic fun onPlaybackParametersChanged(vm: GenericFormBottomSheetVM, playbackParameters: PlaybackParameters) {}
    @JvmStatic fun onMetadataChanged(vm: GenericFormBottomSheetVM, metadata: Metadata) {}
    @JvmStatic fun onPlayWhenReadyChanged(vm: GenericFormBottomSheetVM, playWhenReady: Boolean, cause: Int) {}
    @JvmStatic fun onPlaybackPropertiesChanged(vm: GenericFormBottomSheetVM, mediaMetadata: MediaMetadata) {}
    @JvmStatic fun onRepeatModeChanged(vm: GenericFormBottomSheetVM, repeatMode: Int) {}
    @JvmStatic fun onShuffleModeChanged(vm: GenericFormBottomSheetVM, shuffleModeEnabled: Int) {}
    /**
     * Unlike onPlayerError below, this error is nullable; both bodies are empty, so a null and a
     * real exception are dropped alike.
     */
    @JvmStatic fun onPlayerErrorChanged(vm: GenericFormBottomSheetVM, error: PlaybackException?) {}
    @JvmStatic fun onPlayerError(vm: GenericFormBottomSheetVM, error: PlaybackException) {}
    @Deprecated("Deprecated in Java")
    @JvmStatic fun onPlayerStateLegacy(vm: GenericFormBottomSheetVM, playWhenReady: Boolean, playbackState: Int) {}
    @JvmStatic fun onPlaybackParametersChangedAlt(vm: GenericFormBottomSheetVM, playbackParameters: PlaybackParameters) {}
    @Deprecated("Deprecated in Java")
    @JvmStatic fun onLegacyIntEvent(vm: GenericFormBottomSheetVM, value: Int) {}
    /**
     * Takes the old and new positions plus a reason code, but does no position arithmetic, so a
     * discontinuity leaves nothing to reconcile.
     */
    @JvmStatic fun onPositionDiscontinuity(vm: GenericFormBottomSheetVM, oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}
    /**
     * Only the view model is passed; like every other function here it returns Unit without
     * touching vm.
     */
    @JvmStatic fun onEventsChanged(vm: GenericFormBottomSheetVM) {}
    @JvmStatic fun onPlaybackSuppressionReasonChanged(vm: GenericFormBottomSheetVM, playbackSuppressionReason: Int) {}
}
