/*
 * Declares, as one type, every callback a page's snippet list can raise. It extends ExoPlayer's
 * Player.Listener and nine other listener interfaces, and adds its own methods grouped by snippet.
 * Of the members declared here, only onTransactionTabSelected has a body, so an implementer must
 * supply all the others, plus whatever the super-interfaces leave abstract. Most snippet data
 * parameters are nullable, so implementations have to cope with null data.
 */
package com.library.zomato.ordering.home

import android.view.View
import com.google.android.exoplayer2.Player
import com.library.zomato.ordering.location.search.LocationSearchSource
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionSource
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.snippets.radiobutton.type3.ZRadioButtonSnippetType3
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetType8View
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type24.ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.ImageTextClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type29.ZV2ImageTextSnippetType29
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.ZV2ImageTextSnippetType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type62.ImageTextV2Type62
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.ZV2ImageTextSnippetType79
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.LocationAudioData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.ticket.type3.TicketSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TabsEmptyStateData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionCategoryData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionItemData

/**
 * What a page hands to the snippet renderers of its list (see ZomatoHomeSnippetHelper
 * .createHomeSnippets): one object that hears the taps of every snippet type the list can show,
 * and the events of the videos those snippets play. [com.library.zomato.ordering.home.repo
 * .SnippetInteractionProvider] is the usual implementation; page view models that take the taps
 * themselves implement it too.
 */
interface BaseSnippetInteractionProvider :
    Player.Listener,
    SnippetInteraction,
    ImageTextV2Type62.Interaction,
    AccordionSnippetType8View.InteractionListener,
    ImageTextClickListener,
    TextSnippetType15View.Interaction,
    ZV2ImageTextSnippetType29.Interaction,
    ZV2ImageTextSnippetType37.Interaction,
    ZV2ImageTextSnippetType79.SnippetInteraction,
    ZRadioButtonSnippetType3.Interaction {

    /** The click action of a snippet or its button; [isLongPress] when it was a long press. */
    fun onActionItemClicked(actionItemData: ActionItemData, isLongPress: Boolean)

    /** Where a location search opened from this page says it came from; null when unknown. */
    fun getLocationSearchSource(): LocationSearchSource?

    // Interactive snippet type 1 (a question card with two answers and a submit button).
    fun interactiveSnippetType1HeadRadioButtonClick()
    /**
     * The card's two answers have separate calls with no parameters, so an implementer tells which
     * one was chosen only by which method runs.
     */
    fun interactiveSnippetType1TailRadioButtonClick()
    /**
     * The button state comes as a plain string; it is non-null here but nullable in
     * interactiveSnippetType1ButtonClick.
     */
    fun interactiveSnippetType1UpdateButtonState(state: String)
    fun interactiveSnippetType1UpdatePauseState(isPaused: Boolean)
    fun interactiveSnippetType1AnimationEnd(data: ActionItemData?)
    fun interactiveSnippetType1UpdateAnimationPlayedFlag(animationPlayed: Boolean)
    /**
     * Carries the card, its button state and whether the tap should be tracked, so the implementer
     * decides on tracking for each call.
     */
    fun interactiveSnippetType1ButtonClick(data: InteractiveSnippetDataType1?, buttonState: String?, shouldTrack: Boolean)
    fun interactiveSnippetType1UpdateFallback(fallbackNeeded: Boolean)

    /**
     * Unlike most members, this one takes a non-null anchor view, so an implementer can place a
     * view against it; the icon data may still be null.
     */
    fun onTopRightCircularIconClicked(anchorView: View, data: IconData?)
    fun onSnippetDismissed(data: ImageTextSnippetDataType24?)
    /**
     * The rail data is non-null, but the view may be null, so impression handling cannot rely on
     * having it.
     */
    fun onHorizontalRailImpression(horizontalRvData: HorizontalRvData, view: View?)
    fun onCollapsibleItemClicked(data: ZCollapsibleButtonRendererData?)
    fun onV2ImageTextSnippetType17ItemClicked(data: V2ImageTextSnippetDataType17?)
    fun onVideoSnippetType4Clicked(data: ActionItemData?)
    fun onGiftCardsTransactionClicked(data: TransactionItemData?)

    /**
     * A tab of a transactions list was picked; [tabsEmptyStateData] is what the list shows when
     * that tab has no rows. Pages without such a list ignore it.
     */
    fun onTransactionTabSelected(tabData: TransactionCategoryData, tabsEmptyStateData: TabsEmptyStateData?) {
    }
    fun onOrderHistoryType1SnippetStatusClicked(itemData: ZOrderHistorySnippetType1Data?)
    /**
     * Besides the button data, the snippet hands over an ActionItemCallback for the implementer to
     * call or pass on.
     */
    fun onV2ImageTextSnippetType60RightButtonClicked(data: ButtonData?, callback: ActionItemCallback?)
    fun onTicketSnippetType3Click(ticket: TicketSnippetType3Data?)
    fun v2ImageTextSnippetType53SnippetClick(data: V2ImageTextSnippetDataType53?)
    fun v2ImageTextSnippetType44SnippetClick(data: V2ImageTextSnippetDataType44?)
    fun onMenuItemDescriptionExpanded(data: ImageTextSnippetDataType36?)

    // Cart snippets.
    fun handleV2ImageTextSnippetType69Interaction(type: V2ImageTextSnippetDataType69?)
    /**
     * The type 69 methods, onMaxQuantityAdded included, all take the same nullable snippet data,
     * so an implementation can tell items apart only by that data.
     */
    fun onV2ImageTextSnippetType69ItemViewed(data: V2ImageTextSnippetDataType69?)
    fun onV2ImageTextSnippetType69StepperIncrease(data: V2ImageTextSnippetDataType69?)
    fun onV2ImageTextSnippetType69StepperDecrease(data: V2ImageTextSnippetDataType69?)
    fun onMaxQuantityAdded(data: V2ImageTextSnippetDataType69?)
    fun onAudioPillCancelled(data: ActionItemData?)
    fun onAudioPillClick(data: LocationAudioData?)
    /**
     * Any of the four arguments may be null, including the action source.
     */
    fun onCheckboxInstructionPillClicked(
        data: DeliveryInstructionsV2Data?,
        postBodyData: ImageTextCheckBox3Data?,
        instructionParams: String?,
        sourceType: ActionSource?
    )
    /**
     * The instruction params come as one nullable string.
     */
    fun onInstructionParamsUpdated(data: String?)
    fun onRightIconClicked(data: DeliveryInstructionsV2Data?)
    /**
     * The voice note length is a nullable Double, and this interface does not fix its unit.
     */
    fun trackAudioSaved(trackingData: TrackingData?, voiceNoteLength: Double?)
    fun trackAudioDeleted(trackingData: TrackingData?)
    fun onCheckboxStateChanged(data: ActionItemData?)
    fun onFooterType3Clicked(data: ActionItemData?)
    fun onSnippetHeaderClicked(data: ActionItemData?)
    fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data?)
    fun onV2ImageTextSnippetType14Clicked(data: V2ImageTextSnippetDataType14?)
    /**
     * Type 72 has two entry points, this one and onV2Type72CheckBoxOrSnippetClicked, both taking
     * the same nullable data.
     */
    fun onV2Type72BottomButtonClicked(data: V2ImageTextSnippetDataType72?)
    fun onV2Type72CheckBoxOrSnippetClicked(data: V2ImageTextSnippetDataType72?)
}
