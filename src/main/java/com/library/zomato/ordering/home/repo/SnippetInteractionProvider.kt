package com.library.zomato.ordering.home.repo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.crystalrevolution.data.interactions.ScrollToItemActionData
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.ScrollToItemListener
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ActionExecutor
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionSource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.headers.GenericHeaderInteraction
import com.zomato.ui.lib.organisms.snippets.inforail.type9.InfoRailType9Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetRowClickListener
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.V2ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.V2ImageTextSnippetDataType62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15Data
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData
import com.zomato.zdatakit.utils.ActivityRouter
import java.lang.ref.WeakReference

/**
 * Takes the snippet taps of one page and runs the click action each snippet carries. Pages
 * extend it (often as an anonymous object) and override the taps they treat differently.
 *
 * [interactionSource] names the page (e.g. "key_interaction_source_home") and [trackingId] the
 * list the snippets came from. The activity is held weakly: once it is gone or finishing,
 * taps do nothing. A scroll-to-item action goes to [scrollToItemListener].
 */
open class SnippetInteractionProvider @JvmOverloads constructor(
    activity: FragmentActivity,
    val interactionSource: String,
    val trackingId: String? = null,
    val scrollToItemListener: ScrollToItemListener? = null
) : BaseSnippetInteractionProvider, GenericHeaderInteraction, SnippetRowClickListener {

    /** The page's activity, held weakly (read as is by the click-action handling). */
    val activityWeakReference = WeakReference(activity)

    /** The page's activity, or null once it is gone or finishing. */
    val activity: FragmentActivity?
        get() = activityWeakReference.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    /**
     * Opens [url] in the app. The snippet's [title], [imageUrl] and [snippetId] and the action's
     * [postbackParams] / [postBodyParams] travel in the bundle of the opened screen.
     */
    open fun openDeeplink(
        url: String,
        title: String?,
        imageUrl: String?,
        postbackParams: String?,
        postBodyParams: String?,
        snippetId: String?
    ) {
        val bundle = Bundle().apply {
            title?.let { putString("title", it) }
            imageUrl?.let { putString("image_url", it) }
            postbackParams?.let { putString("postback_params", it) }
            postBodyParams?.let { putString("post_body_params", it) }
            snippetId?.let { putString("snippet_id", it) }
        }
        ActivityRouter.openDeeplink(activity, url, bundle)
    }

    /**
     * Runs [actionItemData]: a deeplink opens in the app, an api call action is posted,
     * and a scroll-to-item action goes to [scrollToItemListener]. Other types go to
     * [HandleClickActionEventLambda] (a type without data too); a null action or a gone activity do nothing.
     */
    open fun handle(actionItemData: ActionItemData?) {
        val actionData = (actionItemData ?: return).actionData
        if (actionData is ScrollToItemActionData) {
            scrollToItemListener?.onScrollToItem(actionData)
            return
        }
        val currentActivity: Activity = activity ?: return
        when (actionData) {
            is DeeplinkActionData -> actionData.url?.let {
                openDeeplink(it, null, null, actionData.postbackParams, actionData.postBodyParams, null)
            }
            is ApiCallActionData -> ActionExecutor.executeApiCallAction(
                actionData,
                activityReference = WeakReference(currentActivity)
            )
            else -> HandleClickActionEventLambda(actionItemData, actionData, this, null, null, null, null)
                .invoke(currentActivity as FragmentActivity)
        }
    }

    /** A tapped row's (or its button's) click action runs. */
    override fun onSnippetClicked(clickAction: ActionItemData?, data: UniversalRvData?, rvType: String?) = handle(clickAction)

    /** The page's activity while it is alive (null once gone or finishing). */
    fun getCurrentActivity(): FragmentActivity? = activity

    /**
     * Lets the user pick pictures from the gallery (several when [data] allows more than one); the
     * picked pictures come back to the page's activity as the result of [REQUEST_CODE_GALLERY].
     */
    open fun handleGalleryActionData(data: OpenGalleryActionData) {
        val currentActivity = activity ?: return
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, (data.maxCount ?: 1) > 1)
        currentActivity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_GALLERY)
    }

    /** Runs a tapped click action; the same as [handle]. */
    open fun handleClickAction(actionItemData: ActionItemData?) {
        handle(actionItemData)
    }

    /** A long press runs the action like a tap. */
    override fun onActionItemClicked(actionItemData: ActionItemData, isLongPress: Boolean) {
        handle(actionItemData)
    }

    override fun getLocationSearchSource(): LocationSearchSource? = null

    // The interactive snippet keeps its state in its data; pages that show it update that data.
    override fun interactiveSnippetType1HeadRadioButtonClick() {}

    override fun interactiveSnippetType1TailRadioButtonClick() {}

    override fun interactiveSnippetType1UpdateButtonState(state: String) {}

    override fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean) {}

    /** Once the answer animation ends its follow-up action runs. */
    override fun interactiveSnippetType1AnimationEnd(data: ActionItemData?) {
        handle(data)
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(animationPlayed: Boolean) {}

    override fun interactiveSnippetType1ButtonClick(data: InteractiveSnippetDataType1?, buttonState: String?, shouldTrack: Boolean) {
        if (shouldTrack) UiKitTracker.trackButtonClick(data?.defaultButton, "tap", null)
    }

    override fun interactiveSnippetType1UpdateFallback(fallbackNeeded: Boolean) {}

    override fun onTopRightCircularIconClicked(anchorView: View, data: IconData?) {
        UiKitTracker.trackIconEvent(data, "tap", null, null, null)
        handle(data?.clickAction)
    }

    /** The dismissal is tracked; the page removes the card. */
    override fun onSnippetDismissed(data: ImageTextSnippetDataType24?) {
        UiKitTracker.trackInteraction(data, "dismiss", null, null, null)
    }

    override fun onHorizontalRailImpression(horizontalRvData: HorizontalRvData, view: View?) {
        UiKitTracker.trackImpression(horizontalRvData)
    }

    override fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?) {
        data ?: return
        data.isExpanded = !data.isExpanded
    }

    override fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?) {
        UiKitTracker.trackClick(data)
        handle(data?.clickAction)
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        UiKitTracker.trackClick(data)
    }

    override fun onVideoSnippetType4Clicked(data: ActionItemData?) {
        handle(data)
    }

    override fun onGiftCardsTransactionClicked(data: TransactionItemData?) {
        UiKitTracker.trackInteraction(data, "tap", null, null, null)
        handle(data?.clickAction)
    }

    /** The status of an order opens its status page (falling back to the card's action). */
    override fun onOrderHistoryType1SnippetStatusClicked(itemData: ZOrderHistorySnippetType1Data?) {
        handle(itemData?.statusClickAction ?: itemData?.clickAction)
    }

    override fun onV2ImageTextSnippetType60RightButtonClicked(data: ButtonData?, callback: ActionItemCallback?) {
        handle(data?.clickAction)
    }

    override fun onTicketSnippetType3Click(ticket: TicketSnippetType3Data?) {
        handle(ticket?.clickAction)
    }

    override fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?) {
        handle(data?.clickAction)
    }

    override fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?) {
        handle(data?.clickAction)
    }

    override fun v2ImageTextSnippetType62ButtonClick(data: V2ImageTextSnippetDataType62?) {
        UiKitTracker.trackInteraction(data, "tap", null, null, null)
        handle(data?.buttonData?.clickAction ?: data?.clickAction)
    }

    override fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36?) {}

    override fun onAccordion8TitleButtonClicked(actionItemData: ActionItemData?) {
        handle(actionItemData)
    }

    override fun onAccordion8BottomButtonClicked(actionItemData: ActionItemData?) {
        handle(actionItemData)
    }

    override fun onAccordion8RightButtonClicked(actionItemData: ActionItemData?) {
        handle(actionItemData)
    }

    override fun onAccordion8ExpandCollapseButtonClicked(isExpanded: Boolean?) {}

    override fun onImageTextType15V2ActionClick(item: V2ImageTextSnippetDataType15?) {
        handle(item?.button?.clickAction ?: item?.clickAction)
    }

    override fun onImageTextType15V2BottomActionClick(item: V2ImageTextSnippetDataType15?) {
        handle(item?.bottomButton?.clickAction)
    }

    override fun onImageTextType15V2RightActionClick(item: V2ImageTextSnippetDataType15?) {
        handle(item?.button?.clickAction)
    }

    override fun onTextSnippetType15Clicked(data: TextSnippetType15Data?) {
        handle(data?.clickAction)
    }

    override fun onTextSnippetType15RightButtonClicked(data: TextSnippetType15Data?) {
        handle(data?.rightButtonData?.clickAction)
    }

    override fun onTextSnippetType15TitleButtonClicked(data: ActionItemData?) {
        handle(data)
    }

    override fun onV2Type29ItemClicked(data: V2ImageTextSnippetDataType29?) {
        handle(data?.clickAction)
    }

    override fun onV2ImageTextSnippetType37RightButtonClicked(clickAction: ActionItemData?) {
        handle(clickAction)
    }

    override fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data?) {
        handle(data?.button?.clickAction)
    }

    override fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?) {
        UiKitTracker.trackClick(data)
    }

    // Cart snippets: the cart page runs these against its cart; elsewhere the action just runs.
    override fun handleV2ImageTextSnippetType69Interaction(type: V2ImageTextSnippetDataType69?) {
        handle(type?.clickAction)
    }

    override fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?) {
        UiKitTracker.trackImpression(data)
    }

    override fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?) {}

    override fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?) {}

    override fun onMaxQuantityAdded(data: V2ImageTextSnippetDataType69?) {}

    override fun onAudioPillCancelled(data: ActionItemData?) {
        handle(data)
    }

    override fun onAudioPillClick(data: LocationAudioData?) {
        handle(data?.clickAction)
    }

    override fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        postBodyData: ImageTextCheckBox3Data?,
        instructionParams: String?,
        sourceType: ActionSource?
    ) {}

    override fun onInstructionParamsUpdated(data: String?) {}

    override fun onRightIconClicked(data: DeliveryInstructionsV2Data?) {
        handle(data?.rightIcon?.clickAction)
    }

    override fun trackAudioSaved(trackingData: TrackingData?, voiceNoteLength: Double?) {
        UiKitTracker.trackEvent(trackingData, "audio_saved")
    }

    override fun trackAudioDeleted(trackingData: TrackingData?) {
        UiKitTracker.trackEvent(trackingData, "audio_deleted")
    }

    override fun onCheckboxStateChanged(data: ActionItemData?) {
        handle(data)
    }

    override fun onFooterType3Clicked(data: ActionItemData?) {
        handle(data)
    }

    override fun onSnippetHeaderClicked(data: ActionItemData?) {
        handle(data)
    }

    override fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?) {
        handle(data?.clickAction)
    }

    override fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?) {
        handle(data?.bottomButton?.clickAction)
    }

    override fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?) {
        handle(data?.clickAction)
    }

    // The page header's taps (GenericHeaderInteraction) run their click actions.
    override fun onHeaderSnippetType6BottomContainerButtonClicked(buttonData: ButtonData?) {
        handle(buttonData?.clickAction)
    }

    override fun onHeaderType3Clicked(data: SnippetHeaderType3Data?) {
        handle(data?.clickAction)
    }

    override fun onInfoRailType9Clicked(data: InfoRailType9Data?) {
        handle(data?.clickAction)
    }

    override fun onHeaderType2Clicked(action: ActionItemData?) {
        handle(action)
    }

    override fun onHeaderType2RightButtonClicked(action: ActionItemData?) {
        handle(action)
    }

    override fun onHeaderType9Clicked(action: ActionItemData?) {
        handle(action)
    }
}

/** The request code the gallery pick of [SnippetInteractionProvider.handleGalleryActionData] comes back with. */
const val REQUEST_CODE_GALLERY = 1402
