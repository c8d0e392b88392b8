/*
 * Turns taps on feed snippets into navigation, API calls and tracking, using the activity
 * reference kept by the superclass and a FeedInteractionCommunicator passed in by the owner.
 * Layout clicks on several snippet types go through the overridable openPostDetails hook. Most
 * other clicks hand their ActionItemData to the shared action resolver together with the current
 * activity. Like, follow and comment toggles all go through handleAction, which switches on the
 * click action type, tells the communicator and records tracking. A tooltip action builds and
 * shows a NitroTooltip anchored to the tapped view. Media player and type-36 callbacks are
 * accepted with empty bodies.
 */
package com.library.zomato.ordering.feed.ui.interactions.base

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.application.zomato.app.ReviewTagSearchIntentProvider
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.library.zomato.ordering.api.ApiListenerRegistry
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItem
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.library.zomato.ordering.feed.snippet.model.SingleTagSnippetDataContainer
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType12ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType13ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.FeedSnippetType3ViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.HorizontalTagsViewHolder
import com.library.zomato.ordering.feed.snippet.viewholder.TruncatedTextViewHolder
import com.library.zomato.ordering.feed.ui.fragment.FeedPostFragment
import com.library.zomato.ordering.feed.ui.interactions.communicator.FeedInteractionCommunicator
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.android.zmediakit.utils.NetworkSessionHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.library.mediakit.initialise.MediaKitInitialiser
import com.zomato.library.mediakit.reviews.display.common.ReviewTranslationHelper
import com.zomato.ui.android.snippets.ActionCompletionListener
import com.zomato.ui.android.utils.DeviceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.applyIconFontData
import com.zomato.ui.atomiclib.utils.applyMarkdownTextDefaults
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractions
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.zdatakit.restaurantModals.ReviewTag
import java.lang.ref.WeakReference
import kotlin.jvm.internal.t

/**
 * Implements several view-holder interaction interfaces at once, so one instance can serve every
 * snippet type in a feed adapter. It passes the fixed source key "key_interaction_source_feed" to
 * the superclass, and the tag-search intent below reads that value back as interactionSource.
 */
open class BaseFeedInteractions(activity: FragmentActivity,
                                private val communicator: FeedInteractionCommunicator) : SnippetInteractionProvider(activity,
    "key_interaction_source_feed"),
    FeedSnippetType3ViewHolder.Interaction,
    TruncatedTextViewHolder.Interaction,
    SnippetInteractions,
    FeedSnippetType12ViewHolder.Interaction,
    FeedSnippetType13ViewHolder.Interaction,
    HorizontalTagsViewHolder.Interaction{

    /**
     * Reads activityWeakReference, which is inherited, on every access rather than caching it, so
     * callers get null once the activity is gone and must handle that. The JvmName annotation
     * renames the generated getter, so the compiled class has no method called getCurrentActivity
     * from this property.
     */
    @get:JvmName("getCurrentActivityProperty") val currentActivity: FragmentActivity? get() = activityWeakReference.get()


    /**
     * This base version does nothing. Type-12, type-13 and horizontal-tag layout clicks, plus the
     * "open_post_detail" tag action, all route here, so a subclass gives all four paths their
     * behaviour by overriding only this method.
     */
    open fun openPostDetails(postItem: FeedPostIdentity, trackingDataList: List<TrackingData?>?) {
        // Do Nothing
    }

    /**
     * Deliberately empty; unlike the layout clicks it does not go through openPostDetails, so
     * overriding that hook does not affect "view more".
     */
    override fun onTruncatedTextSnippetViewMoreClicked(
        postItem: FeedPostIdentity, trackingDataList: List<TrackingData?>?
    ) {
    }

    override fun onFeedSnippetType12LayoutClicked(
        postItem: FeedPostIdentity, trackingDataList: List<TrackingData?>?
    ) {
        openPostDetails(postItem, trackingDataList)
    }

    override fun onFeedSnippetType13LayoutClicked(
        postItem: FeedPostIdentity, trackingDataList: List<TrackingData?>?
    ) {
        openPostDetails(postItem, trackingDataList)
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        resolveActionItem(data?.clickAction)
    }

    override fun onTicketSnippetType3Click(ticket: TicketSnippetType3Data?) {
        resolveActionItem(ticket?.clickAction)
    }

    /**
     * Adds the current activity, which may be null, to the shared resolver. Many handlers here
     * pass a nullable clickAction straight through, so a missing snippet or action still reaches
     * the resolver as null.
     */
    fun resolveActionItem(actionItem: ActionItemData?) {
        resolveActionItem(actionItem, currentActivity)
    }

    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) {
        resolveActionItem(data?.clickAction)
    }

    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) {
        resolveActionItem(data?.clickAction)
    }

    override fun onSingleTagItemClicked(data: ActionItemData) {
        resolveActionItem(data)
    }

    override fun onHorizontalTagsSnippetLayoutClicked(
        postItem: FeedPostIdentity, trackingDataList: List<TrackingData?>?
    ) {
        openPostDetails(postItem, trackingDataList)
    }

    /**
     * Returns before anything else when the activity is gone. Only two action types are handled
     * and any other type is ignored. For "review_tag_search", the action data must be a
     * SingleTagSnippetDataContainer.Data, or nothing happens.
     */
    override fun onHorizontalTagItemClicked(
        postItem: FeedPostIdentity, actionItemData: ActionItemData, trackingDataList: List<TrackingData?>?
    ) {
        val activity = currentActivity ?: return
        if (actionItemData.actionType == "review_tag_search") {
            val tagData = actionItemData.actionData as? SingleTagSnippetDataContainer.Data
            // The restaurant id is parsed leniently: a resId of "123" becomes 123, while null or a
            // non-numeric value such as "abc" becomes -1. The ReviewTag gets the tag id as a
            // string along with the text and post key, and the intent comes from the media-kit
            // communicator cast to ReviewTagSearchIntentProvider.
            tagData?.let { data ->
                activity.startActivity(
                    (MediaKitInitialiser.communicator as ReviewTagSearchIntentProvider).getReviewTagSearchIntent(
                        activity,
                        postItem.resId?.toIntOrNull() ?: -1,
                        interactionSource,
                        ReviewTag().apply {
                            tagId = data.id?.toString()
                            text = data.text
                            postKey = data.postKey
                        }
                    )
                )
            }
        } else if (actionItemData.actionType == "open_post_detail") {
            openPostDetails(postItem, trackingDataList)
        }
    }

    /**
     * Item clicks on type-3 snippets are accepted and ignored here.
     */
    override fun onFeedSnippetType3ItemClicked(
        postId: String, trackingDataList: List<TrackingData?>?
    ) {

    }

    /**
     * When the action data is a NextPageActionSheetData, the caller's extraData is written onto
     * that object before the communicator opens the sheet, so the sheet receives both. This
     * changes the action data in place. Any other kind of action data falls back to the generic
     * resolver.
     */
    override fun onFeedSnippetType3PersonDetailsClicked(actionData: ActionItemData?, extraData: Any?) {
        var nextPageData = (actionData?.actionData as? NextPageActionSheetData)

        if (nextPageData != null) {
            nextPageData.extraData = extraData
            communicator.openNextPageActionSheet(nextPageData)
        } else {
            // handle the generic case
            resolveActionItem(actionData)
        }
    }

    /**
     * Open so that subclasses can intercept follow clicks. The base version applies
     * handleFollowClick's checks on the id.
     */
    open fun onFeedSnippetType3FollowClicked(
        resId: String?, toggleButtonData: ToggleButtonData
    ) {
        handleFollowClick(resId, toggleButtonData)
    }

    /**
     * A null action is ignored. Only the "tooltip" type builds a popup, and every other type goes
     * to resolveActionItemIfPresent with the current activity.
     */
    override fun onFeedSnippetType3RightButtonClicked(rightIconActionData: ActionItemData?, anchorView: View){
        if (rightIconActionData  == null)
            return
        if(rightIconActionData.actionType == "tooltip"){
            val actionData = rightIconActionData.actionData
            // takeIf makes tooltipActionData null when the anchor has no context. The later
            // non-null assertion on anchorView.context depends on this check.
            val tooltipActionData = (actionData as? TooltipActionData)?.takeIf { anchorView.context != null }
            if(tooltipActionData != null){
                // The variable is declared before build() so that the dismiss lambdas can capture
                // it. Those lambdas only run after a user tap, by which time the assignment is
                // complete.
                var tooltip: NitroTooltip? = null
                tooltip = NitroTooltip.Builder(anchorView.context!!).apply {
                    setAnchor(anchorView)
                    setVAlign(Gravity.BOTTOM)
                    setExpandable(false)
                    setShowPopupArrow(true)
                    setDismissible(true)
                    setMDeeplinkClickCallback { tooltip?.dismiss() }
                    setShowBackground(false)
                    setDismissPaddingEnd(0f)
                    setAnimated(false)
                    setStandoutMargin(ResourceHelper.getDimension(R.dimen.sushi_spacing_nano_negative))
                    setLayoutId(R.layout.layout_feed_tooltip)
                    setOnDismissClicked { tooltip?.dismiss() }
                }.build()
                // Each view is looked up by id inside R.layout.layout_feed_tooltip and typed as
                // nullable. The nullable calls below then skip any piece that the layout does not
                // contain.
                val container: LinearLayout? = tooltip.findViewById(R.id.container)
                val titleView: ZTextView? = tooltip.findViewById(R.id.title)
                val bottomTriangle: ZTriangle? = tooltip.findViewById(R.id.triangle_view_bottom)
                val dismissView: View? = tooltip.findViewById<ZIconFontTextView>(R.id.right_icon)
                val iconFontView: ZIconFontTextView? = tooltip.findViewById(R.id.left_icon)
                // The background colour falls back to sushi_black when bgColor is missing or
                // unresolvable. The container, the rounded-corner border and the bottom triangle
                // all use the same colour, so the arrow matches the bubble.
                val bgColor = anchorView.context.getColorFromData(tooltipActionData.bgColor) ?: ResourceHelper.getColor(R.color.sushi_black)
                ViewUtils.setRoundedCornerBackground(ResourceHelper.getDimen(R.dimen.dimen_12),
                    bgColor,
                    anchorView.context.getColorFromData(tooltipActionData.bgColor) ?: ResourceHelper.getColor(R.color.sushi_black),
                    container)
                bottomTriangle?.setColor(anchorView.context.getColorFromData(tooltipActionData.bgColor) ?: ResourceHelper.getColor(R.color.sushi_black))
                // The title is rendered as markdown, with both plain and markdown text in
                // sushi_white so it stands out against the tooltip background.
                titleView?.applyMarkdownTextDefaults(
                    ZTextData.Companion.create(
                        15,
                        text = tooltipActionData.title,
                        textColorResId = R.color.sushi_white,
                        markdownColorResId = R.color.sushi_white
                    )
                )
                iconFontView.applyIconFontData(tooltipActionData.iconData)
                // The right icon, the deeplink callback and the dismiss click all close this same
                // popup instance.
                dismissView?.setOnClickListener { tooltip?.dismiss() }
                tooltip.show()
            }

        }
        else {
            resolveActionItemIfPresent(rightIconActionData, currentActivity, null, null)
        }
    }

    override fun onTranslationFeedbackButtonClick(
        providerReviewId: String,
        overallRating: Int,
        languageShown: String,
        languageToShow: String,
        selectedFeedback: String,
        actionCompletionListener: ActionCompletionListener
    ) {
        // Forwards every argument unchanged. The listener is handed to ReviewTranslationHelper,
        // and nothing else here acts on the outcome.
        ReviewTranslationHelper.sendTranslationFeedback(providerReviewId, overallRating, languageShown, languageToShow, selectedFeedback, actionCompletionListener)
    }


    override fun translateReview(
        providerReviewId: String, actionCompletionListener: ActionCompletionListener
    ) {
        ReviewTranslationHelper.translateReview(providerReviewId, actionCompletionListener)
    }

    /**
     * Shows a short toast only while the activity is still available; otherwise the message is
     * dropped without any error.
     */
    override fun showMessage(msgResId: Int) {
        currentActivity?.let { context -> Toast.makeText(context, msgResId, Toast.LENGTH_SHORT).show() }
    }


    /**
     * When DeviceUtils.isFeatureEnabled() is false, the login page opens instead, with an empty
     * string argument, and the toggle is not recorded. Otherwise, non-null data is sent to
     * ApiListenerRegistry: a null data.source becomes "", a null id becomes 0, and isSelected is
     * passed unchanged.
     */
    override fun onToggleInteracted(data: ToggleButtonData?, source: String) {
        if (DeviceUtils.isFeatureEnabled().not()) {
            currentActivity?.let { context ->
                OrderSDK.getInstance().openLoginPage(context, "")
            }
        } else {
            data?.let {
                ApiListenerRegistry.toggleInteraction(
                    data.source ?: "",
                    source,
                    data.id?.toInt() ?: 0,
                    data.isSelected
                )
            }
        }
    }

    override fun v2ImageTextSnippetType62ButtonClick(type: V2ImageTextSnippetDataType62?) {
        resolveActionItem(type?.buttonData?.clickAction)
    }

    /**
     * The type-36 increment, decrement, failure, click and description callbacks below do nothing
     * in this class.
     */
    override fun onType36ItemIncremented(snippetDataType36: ImageTextSnippetDataType36?) {
        // stub
    }

    override fun onType36ItemDecremented(snippetDataType36: ImageTextSnippetDataType36?) {
        //stub
    }

    override fun onType36ItemIncrementFailed(type36SnippetData: ImageTextSnippetDataType36?) {
        // stub
    }

    override fun onType36ItemClicked(
        clickAction: ActionItemData?, type36SnippetDataType36: ImageTextSnippetDataType36?, b: Boolean
    ) {
        //stub
    }

    override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36?) {
       // stub
    }

    /**
     * Returns without acting when the id is null, empty or only whitespace, such as "  ". Only a
     * usable id reaches handleAction.
     */
    fun handleFollowClick(resId: String?, toggleButtonData: ToggleButtonData) {
        resId ?: return
        if (resId.isBlank()) return
        handleAction(resId, toggleButtonData)
    }

    /**
     * Unlike handleFollowClick, this does not check the id, and the toggle data may be null. With
     * null data, handleAction falls through to its generic branch.
     */
    fun handleLikeClick(postId: String, toggleButtonData: ToggleButtonData?) {
        handleAction(postId, toggleButtonData)
    }

    /**
     * Matching a string literal in the when means toggleButtonData and its clickAction are
     * non-null in the first three branches, which is why isSelected can be read without a safe
     * call there. A null toggle or action type takes the else branch.
     */
    fun handleAction(id: String, toggleButtonData: ToggleButtonData?) {
        when (toggleButtonData?.clickAction?.actionType) {
            "like", "unlike" -> {
                // The communicator receives isSelected exactly as stored. Tracking sets var1 to
                // "unlike" when isSelected is true, and to "like" when it is false or null. For
                // example, isSelected = true sends onLikeToggled(true, id) and var1 = "unlike".
                communicator.onLikeToggled(toggleButtonData.isSelected, id)
                NetworkSessionHelper.trackWithVars(
                    hashMapOf(
                        "var1" to (if (toggleButtonData.isSelected == true) "unlike" else "like")
                    ), toggleButtonData?.trackingDataList
                )
            }

            "follow_user", "unfollow_user" -> {
                // Same pattern as the like branch: isSelected = true records "unfollow", and false
                // or null records "follow".
                communicator.onFollowToggled(toggleButtonData.isSelected, id)
                NetworkSessionHelper.trackWithVars(
                    hashMapOf(
                        "var1" to (if (toggleButtonData.isSelected == true) "unfollow" else "follow")
                    ), toggleButtonData?.trackingDataList
                )
            }

            "post_comment" -> {
                (currentActivity as? FeedPostFragment.CommentClickListener)?.onCommentClicked()
            }

            else -> {
                // Any other action type is resolved generically. The toggle's tracking list is
                // then converted with BaseTrackingData.fromTrackingDataList and passed to
                // trackClick. The safe calls mean no click is sent when the lookup chain yields
                // null.
                resolveActionItem(toggleButtonData?.clickAction)
                val trackingDataList = toggleButtonData?.trackingDataList
                t.h?.getTracker()?.trackClick(BaseTrackingData.Companion.fromTrackingDataList(trackingDataList), null)
            }
        }
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        //stub
    }
    /**
     * The player callbacks from here down have empty bodies, so playback events are accepted and
     * ignored. Because these are overrides in an open class, a subclass can still override any of
     * them.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        // stub
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // stub
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // stub
    }

    override fun onCues(cues: List<Cue>) {
        // stub
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // stub
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // stub
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // stub
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // stub
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // stub
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        // stub
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        // stub
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // stub
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // stub
    }

    override fun onMetadata(metadata: Metadata) {
        // stub
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // stub
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // stub
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // stub
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // stub
    }

    override fun onPlayerError(error: PlaybackException) {
        // stub
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // stub
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // stub
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        // stub
    }

    override fun onPositionDiscontinuity(reason: Int) {
        // stub
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // stub
    }

    override fun onRenderedFirstFrame() {
        // stub
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // stub
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        // stub
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        // stub
    }

    /**
     * Unlike its neighbours, this is not an override, so it is final and a subclass cannot replace
     * it.
     */
    fun onSeekProcessed() {
        // stub
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // stub
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // stub
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // stub
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // stub
    }

    /**
     * This two-array overload is also not an override and is final. The Tracks overload below is
     * the overridable one.
     */
    fun onTracksChanged(
        trackGroups: TrackGroupArray?,
        trackSelections: TrackSelectionArray?
    ) {
        // stub
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // stub
    }

    override fun onTracksChanged(tracksInfo: Tracks) {
        // stub
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // stub
    }

    override fun onVolumeChanged(volume: Float) {
        // stub
    }
}
