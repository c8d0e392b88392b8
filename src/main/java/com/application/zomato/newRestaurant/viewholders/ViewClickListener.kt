/*
 * Routes clicks from many unrelated views through one View.OnClickListener. clickType picks a
 * branch, and owner, item1 and item2 are cast to the three objects that branch needs. Whoever
 * creates the listener must pair each clickType with matching argument types. A wrong type throws
 * ClassCastException, and a null passed where a branch casts to a non-null type also throws.
 * Branches 0 to 7 each serve one kind of view, and every other clickType falls through to
 * payment-option validation. State is read from the passed objects at click time, so the listener
 * keeps none of its own.
 */
package com.application.zomato.newRestaurant.viewholders

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseAdditionalActionCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetDataType6
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.CrystalSnippetType6View
import com.calvizo.calvizoCommonsKit.ui.snippets.type6.IconDataWithHighlight
import com.google.android.exoplayer2.source.TrackGroup
import com.google.common.collect.ImmutableList
import com.library.zomato.ordering.data.CustomAlertPopupData
import com.library.zomato.ordering.menucart.views.CustomAlertPopup
import com.library.zomato.ordering.orderForSomeOne.data.ContactSectionItem
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.library.zomato.ordering.orderForSomeOne.view.viewrenderer.ContactSectionView
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.PopupSnackbarHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.view.ViewUtils
import com.zomato.ui.android.aerobar.AeroBarAnalytics
import com.zomato.ui.android.aerobar.AeroBarClickListener
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AeroBarView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionView
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.regex.Pattern
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.expandablepayments.ExpandablePaymentOptionViewHolder

class ViewClickListener(
    val owner: Any?,
    val clickType: Int,
    val item1: Any?,
    val item2: Any?
) : View.OnClickListener {
    // Shared click listener; clickType selects which view's click handling runs.
    override fun onClick(v: View) {
        when (clickType) {
            // Action-card tap. Only cards whose additional data asks for a bottom sheet react; a
            // null owner, or an openBottomSheet that is false or null, does nothing.
            0 -> {
                val additionalData = owner as BaseAdditionalActionCardData?
                val holder = item1 as CardStackViewHolder
                val renderData = item2 as ActionCardItemRendererData
                if (additionalData?.openBottomSheet == true) {
                    val extras = Bundle()
                    // The three extras describe how the sheet is shown; expand_from_rect carries
                    // the tapped view's rectangle from ViewUtils.getViewRect.
                    extras.putBoolean("IS_BOTTOM_SHEET_MODE", true)
                    extras.putBoolean("enable_pull_collapse", false)
                    extras.putParcelable("expand_from_rect", ViewUtils.getViewRect(v))
                    // Set before the action is forwarded, so clickedView already holds the tapped
                    // view when onActionCardAction runs.
                    holder.cardStackView.clickedView = v
                    holder.interactionListener.onActionCardAction(additionalData?.title,
                        extras,
                        additionalData,
                        renderData.itemTypeIdentifier,
                        renderData.actionCardData.clickAction,
                        renderData.actionCardData)
                }
            }
            // Bottom-sheet button. The action goes to actionListener with false as its second
            // argument, and is skipped if actionListener is null. The tap is tracked either way.
            1 -> {
                val bottomSheetSizer = owner as BottomSheetSizer
                val actionItemData = item1 as ActionItemData
                val buttonData = item2 as ButtonData
                bottomSheetSizer.actionListener?.onActionItemClicked(actionItemData,false)
                UiKitTracker.trackEvent(buttonData, "tap", null, null, null)
            }
            // Right item of a crystal snippet. The click action, which may be null, goes to the
            // view's interaction first. Tracking runs unless disableClickTracking() returns true,
            // so a null iconData is still tracked, with null.
            2 -> {
                val type6View = owner as CrystalSnippetType6View
                val itemData = item1 as IconDataWithHighlight
                val crystalData = item2 as CrystalSnippetDataType6
                type6View.interaction?.onCrystalSnippetType6RightItemClicked(itemData.iconData?.clickAction, crystalData)

                if (itemData.iconData?.disableClickTracking() != true) {
                    kotlin.jvm.internal.t.h?.getTrackingProvider()?.trackClick(itemData.iconData)
                }
            }
            // Track choice in a player's track selection dialog. New parameters are built in which
            // the tapped track is the only override for its track type, and they are applied to
            // the player. Nothing happens when the player is null.
            3 -> {
                val view = owner as com.google.android.exoplayer2.ui.i.k
                val trackGroup = item1 as TrackGroup
                val trackInfo = item2 as com.google.android.exoplayer2.ui.i.j
                val outerSelectionDialog = view.`this$0`
                val player = outerSelectionDialog.O
                if (player != null) {
                    val parameters = player.trackSelectionParameters
                    // Copying parameters.overrides into a new HashMap means the removals below never
                    // touch the player's current parameters.
                    val selectionOverrides: HashMap<TrackGroup, com.google.android.exoplayer2.trackselection.TrackSelectionOverride> =
                        HashMap(parameters.overrides)
                    // The new override holds trackGroup with a one-element track list.
                    val newOverride = com.google.android.exoplayer2.trackselection.TrackSelectionOverride(trackGroup, ImmutableList.of(trackInfo.b))
                    // Reads format 0 of the group, so the override's group must hold at least one
                    // entry.
                    val selectedTrackType: Int = com.google.android.exoplayer2.util.MimeTypes.getTrackType(newOverride.mediaTrackGroup.getFormat(0).sampleMimeType)
                    val iterator = selectionOverrides.values.iterator()
                    // Drops every existing override whose track type matches the new one's. At most
                    // one override per such value survives.
                    while (iterator.hasNext()) {
                        val override: com.google.android.exoplayer2.trackselection.TrackSelectionOverride = iterator.next()
                        // Example: suppose overrides exist for an audio group and a video group,
                        // and an audio track is tapped. Only the video override stays before the
                        // new one is added.
                        if (com.google.android.exoplayer2.util.MimeTypes.getTrackType(override.mediaTrackGroup.getFormat(0).sampleMimeType) == selectedTrackType) {
                            iterator.remove()
                        }
                    }
                    // The map is keyed by group, so this also replaces any entry left for the same
                    // group.
                    selectionOverrides.put(newOverride.mediaTrackGroup, newOverride)
                    val trackSelectionOverrides = selectionOverrides.values
                    val rendererDisabledFlagsArray: HashSet<Int> =
                        HashSet(parameters.disabledTrackTypes)
                    val playerTrackSelectionParameters = parameters
                    // Works on a copy of parameters.disabledTrackTypes. The new parameters are built from the copy
                    // instead of editing the originals.
                    rendererDisabledFlagsArray.remove(trackInfo.a.type)
                    val selectionParameters =
                        playerTrackSelectionParameters.buildUpon().clearOverrides().apply { trackSelectionOverrides.forEach { addOverride(it) } }.setDisabledTrackTypes(
                            rendererDisabledFlagsArray).build()
                    outerSelectionDialog.O.trackSelectionParameters = selectionParameters
                    view.A(trackInfo.c)
                    outerSelectionDialog.N0.dismiss()
                }
            }
            // Custom alert popup button. A click action of type custom_alert shows its AlertData
            // through PopupSnackbarHelper, and nothing is shown if actionData is not AlertData.
            // Any other type goes to OrderActionHandler, which is given the activity if it is
            // still referenced and the app context otherwise.
            4 -> {
                val data = owner as CustomAlertPopupData
                val view = item1 as CustomAlertPopup
                val weakReference = item2 as WeakReference<Activity>

                data.actionButton?.let{
                    it.clickAction?.let{clickAction->
                        if(clickAction.actionType.equals("custom_alert")){
                            val alertData = clickAction.actionData as? AlertData
                            alertData?.let {
                                PopupSnackbarHelper.showAlert(ResourceUtils.getContext(), weakReference.get(),alertData,null)
                            }
                        }else{
                            com.library.zomato.ordering.init.OrderActionHandler.instance?.handleActionItem(weakReference.get()?:ResourceUtils.getContext(),clickAction,null)
                        }
                    }
                }

                // Tracking and the popup listener run on every click, even when actionButton or
                // its clickAction is null.
                UiKitTracker.trackEvent(data.actionButton, "tap", null, null, null)
                val listener = view.listener
                listener?.onActionClicked()
            }
            5 -> {
                // Contact section button. The right button click is tracked before any action
                // runs.
                val data = owner as ContactSectionItem
                val item = item1 as ActionItemData
                val listener = item2 as ContactSectionView

                kotlin.jvm.internal.t.h?.getTrackingProvider()?.trackClick(data.rightButton)
                val verifyActionData = item.actionData as? VerifyPrimaryNumberActionData
                // A verify-number action with an interaction present is handed over and ends the
                // click. Without an interaction, it falls through to the delete check below.
                if(verifyActionData != null){
                    val interaction = listener.interaction
                    if (interaction != null) {
                        interaction.onPrimaryNumberVerify(verifyActionData)
                        return
                    }
                }
                // Only the delete_secondary_contact action type reaches onContactDeleted; other
                // types do nothing beyond tracking.
                if(item.actionType == "delete_secondary_contact"){
                    listener.interaction?.onContactDeleted(data)
                }
            }
            // Aerobar CTA. Selection and both analytics events need a non-null listener, so a null
            // one makes the click do nothing.
            6 -> {
                val view = owner as AeroBarView
                val interaction = item1 as AeroBarClickListener?
                val data = item2 as AeroBarData
                interaction?.onAerobarSelected(data)
                if (interaction != null) {
                    AeroBarAnalytics.trackCtaClick(
                        data,
                        "cta1"
                    )
                }
                if (interaction != null) {
                    AeroBarAnalytics.trackClick(data)
                }
            }
            7 -> {
                // Delivery instruction button. The listener receives the clickAction of
                // data.topRightButton, while item2 is used only for the tracking check.
                // refreshView runs even without a listener.
                val view = owner as CartDeliveryInstructionView
                val data = item1 as CartDeliveryInstructionData
                val button = item2 as ButtonData
                val listener = view.listener
                if (listener != null) {
                    listener.onInstructionActionClicked(data, data.topRightButton?.clickAction)
                }
                view.refreshView()
                if (!button.disableClickTracking()) {
                    kotlin.jvm.internal.t.h?.getTrackingProvider()?.trackClick(button)
                }
            }
            else -> {
                // Every clickType outside 0 to 7 validates the payment option's input field
                // against option.regex.
                val holder = owner as ExpandablePaymentOptionViewHolder
                val option = item1 as ExpandablePaymentOption
                val callbacks = item2 as ExpandablePaymentOptionViewHolder.ExpandableOptionCallbacks?
                var handled = false
                var errorv: Editable? = holder.inputField.text
                // Empty text counts as no input, so errorv becomes null and the error is shown
                // further down.
                if (TextUtils.isEmpty(holder.inputField.text)) {
                    errorv = null
                }
                if (errorv != null) {
                    val regex = option.regex
                    // find() accepts a match anywhere in the text. With regex [0-9]{4}, the input
                    // ab1234 passes while abc fails. A null regex always fails.
                    val foundMatch = regex != null && Pattern.compile(regex).matcher(errorv.toString()).find()
                    if (foundMatch) {
                        option.showErrorMessage = false
                        holder.errorView.value.visibility = View.GONE
                        // If the input matches but callbacks is null, handled stays false, and the
                        // block after this one shows the error view.
                        if (callbacks != null) {
                            callbacks.onOptionSelected(option)
                            handled = true
                        }
                    } else {
                        option.showErrorMessage = true
                        holder.errorView.value.visibility = View.VISIBLE
                        handled = true
                    }
                }

                // Reached for empty input and for a match without callbacks. Both end with
                // showErrorMessage set and the error view visible.
                if (!handled) {
                    option.showErrorMessage = true
                    holder.errorView.value.visibility = View.VISIBLE
                }
            }
        }
    }
}
