/*
 * Connects rail impressions on the customisation page to the fragment's customizationTracker, and
 * reuses SnippetInteractionProvider under a fixed interaction-source key. The only callback with
 * behaviour is onHorizontalRailImpression. It runs the base handling, inspects the rail's first
 * item and, for three customisation group data types, records a group impression. Every player
 * callback below returns Unit without doing any work, so media events that reach this provider
 * change nothing.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithImageV2Data
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.BaseHorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The fragment is kept so its tracker can be reached; the activity is only passed on to the
 * superclass.
 */
class MenuCustomizationInteractionProvider(private val fragment: MenuCustomizationFragment, activity: FragmentActivity) :
    SnippetInteractionProvider(activity, "key_interaction_source_menu_customisation_page") {

    /**
     * Calls super first so the base rail impression handling still runs, then adds group tracking
     * for customisation rails only.
     */
    @Override
    override fun onHorizontalRailImpression(horizontalRvData: HorizontalRvData, view: View?) {
        super.onHorizontalRailImpression(horizontalRvData, view)
        // Only the item at index 0 decides; if it is none of the three types, nothing is tracked.
        // For example, a rail that starts with a MenuCustomisationGroupTemplate1Data reports that
        // first item's group and groupIndex once per impression call, whatever items follow it.
        if ((horizontalRvData is HorizontalRvData && (ListUtils.getOrNull(0, horizontalRvData.horizontalListItems) is MenuCustomisationGroupTemplateWithImage1Data ||
                (ListUtils.getOrNull(0, horizontalRvData.horizontalListItems) is MenuCustomisationGroupTemplate1Data))) || ListUtils.getOrNull(0, horizontalRvData.horizontalListItems) is MenuCustomizationGroupTemplateWithImageV2Data

        ) {
            // This cast cannot fail, because the condition has already matched one of three types;
            // the null check only satisfies the nullable type.
            val list = ListUtils.getOrNull(0, horizontalRvData.horizontalListItems) as UniversalRvData?
            if (list != null) {
                // Each branch smart-casts to its own type to read resId, parentMenuItem, group and
                // groupIndex, then passes the same four values to trackGroupImpression. A new
                // customisation template type must be added both here and in the condition above.
                when (list) {
                    is MenuCustomisationGroupTemplateWithImage1Data ->     fragment.customizationTracker.trackGroupImpression(list.resId, list?.parentMenuItem, list.group,list.groupIndex)
                    is MenuCustomisationGroupTemplate1Data ->     fragment.customizationTracker.trackGroupImpression(list.resId, list?.parentMenuItem, list.group,list.groupIndex)
                    is MenuCustomizationGroupTemplateWithImageV2Data ->     fragment.customizationTracker.trackGroupImpression(list.resId, list?.parentMenuItem, list.group,list.groupIndex)

                }
            }

        }
    }

    /**
     * Every player callback from here on returns Unit and does nothing.
     */
    override fun onVolumeChanged(volume: Float) = Unit

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = Unit

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = Unit

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = Unit

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = Unit

    override fun onPlaybackSuppressionReasonChanged(reason: Int) = Unit

    /**
     * Declared without override, so it overrides nothing and only runs when called directly; the
     * same holds for onTracksChanged and onTracksInfoChanged.
     */
    fun onSeekProcessed() = Unit

    override fun onIsPlayingChanged(isPlaying: Boolean) = Unit

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) = Unit

    override fun onAudioSessionIdChanged(audioSessionId: Int) = Unit

    override fun onVideoSizeChanged(videoSize: VideoSize) = Unit

    override fun onLoadingChanged(isLoading: Boolean) = Unit

    override fun onMetadata(metadata: Metadata) = Unit

    override fun onCues(cues: List<Cue>) = Unit

    override fun onIsLoadingChanged(isLoading: Boolean) = Unit

    override fun onPlayerErrorChanged(error: PlaybackException?) = Unit

    fun onTracksChanged(trackGroups: TrackGroupArray?, trackSelections: TrackSelectionArray?) = Unit

    override fun onPositionDiscontinuity(reason: Int) = Unit

    override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit

    fun onTracksInfoChanged(tracksInfo: TracksInfo?) = Unit

    override fun onEvents(player: Player, events: Player.Events) = Unit

    override fun onPlayerError(error: PlaybackException) = Unit

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) = Unit

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = Unit

    override fun onPlaylistMetadataChanged(playlistMetadata: MediaMetadata) = Unit

    override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit

    override fun onPlaybackStateChanged(playbackState: Int) = Unit

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit

    /**
     * This and onLoadingChanged are ignored together with onPlaybackStateChanged and
     * onIsLoadingChanged, so no loading or state change is acted on through any of them.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit

    override fun onRepeatModeChanged(repeatMode: Int) =Unit

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = Unit

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) = Unit

    /**
     * Both onPositionDiscontinuity overloads are no-ops, so neither form of position jump is
     * handled.
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) = Unit

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Unit

    /**
     * Also ignored, so the first rendered video frame triggers nothing on this page.
     */
    override fun onRenderedFirstFrame() = Unit
}
