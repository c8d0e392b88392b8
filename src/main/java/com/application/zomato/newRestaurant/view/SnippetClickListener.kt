/*
 * Dispatches a click to one of eleven behaviours chosen by the integer kind, with first, second
 * and third holding the objects each behaviour needs. Each branch casts the three values back to
 * the types it expects, so whoever builds the listener must pass them in the order and types that
 * branch reads, or a ClassCastException is thrown when the click happens. Most branches forward
 * the click to an interaction callback on the captured view, holder or fragment and report it to
 * the analytics tracker, some of them only when disableClickTracking() is false. The last branch
 * keeps its toggle state on the captured data object, so it persists between clicks.
 */
package com.application.zomato.newRestaurant.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData
import com.application.zomato.newRestaurant.models.models_v14.actionCardsData.BaseAdditionalActionCardData
import com.application.zomato.newRestaurant.viewholders.ActionCardViewHolder
import com.application.zomato.newRestaurant.viewholders.ResDiningDetailsViewHolder
import com.application.zomato.red.screens.cancelmembership.snippets.CancelMembershipSnippet
import com.application.zomato.red.screens.cancelmembership.snippets.RefundBodySnippetData
import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.CartDeliveryInstructionView
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2View
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItemIfPresent
import com.library.zomato.ordering.data.ResDiningDetailRendererData
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationFragment
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.NewUserLocationState
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationHeaderViewHolder
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.views.FormErrorListener
import com.zomato.sushilib.utils.view.ViewRectUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import com.zomato.ui.atomiclib.utils.ActionClickHandler
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.MultilineTextSnippetType4
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.RightContainerData

/**
 * Click listener shared by several screens; [kind] selects the behaviour and
 * [first], [second] and [third] hold the values captured for it.
 */
class SnippetClickListener(val first: Any?, val kind: Int, val second: Any?, val third: Any?) :
    View.OnClickListener {

    /**
     * Convenience constructor for the crystal type-2 first button: it reorders its arguments to
     * (view, 5, data, buttonData) so that branch 5 finds the view in first, the snippet data in
     * second and the button in third.
     */
    constructor(buttonData: ButtonData, view: CrystalSnippetType2View, data: CrystalSnippetDataType2) :
        this(view, 5, data, buttonData)

    /**
     * Reads kind on every click, so one instance always runs the same branch; any kind outside 0
     * to 9 falls to the else branch.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val arg0 = first as String
                val arg1 = second as ResMenuCartActivity
                val arg2 = third as ButtonData
                // Only the exact string "review" takes the write-a-review route through the
                // adapter interaction, which does nothing when that interaction is null; every
                // other value resolves the button's click action directly against the activity.
                if (arg0 == "review") {
                    val adapterInteraction = arg1.adapterInteraction
                    adapterInteraction?.handleActionWithSource("res_page_write_a_review", -2.147483648E9, arg2.clickAction)
                } else {
                    resolveActionItemIfPresent(arg2.clickAction, arg1, null, null)
                }
            }
            1 -> {
                val arg0 = first as ResDiningDetailsViewHolder
                val arg1 = second as ActionItemData
                val arg2 = third as ResDiningDetailRendererData
                val actionItem: ActionItemData = arg1
                val clickListener: ResDiningDetailsViewHolder = arg0
                // The action goes to the holder's interaction first, and the button tap below is
                // tracked even when that interaction is null.
                clickListener.interaction?.onActionItemClicked(actionItem, false)
                UiKitTracker.trackButtonEvent(arg2.restaurantDiningDetailsData.button, "tap", null, null, null)
            }
            2 -> {
                // first may be null; then shouldOpenBottomSheet() yields null, the check below
                // fails and the click does nothing.
                val arg0 = first as BaseAdditionalActionCardData?
                val arg1 = second as ActionCardViewHolder
                val arg2 = third as ActionCardItemRendererData
                if (arg0?.shouldOpenBottomSheet() == true) {
                    val bundle = Bundle()
                    bundle.putBoolean("IS_BOTTOM_SHEET_MODE", true)
                    bundle.putBoolean("enable_pull_collapse", false)
                    // Stores the clicked view's on-screen rectangle under expand_from_rect, next
                    // to bottom-sheet mode on and pull collapse off, in the bundle passed to the
                    // card opened below.
                    bundle.putParcelable("expand_from_rect", ViewRectUtils.getViewRect(v))
                    arg1.interaction.openAdditionalActionCard(
                        arg0?.cardIdentifier(),
                        bundle,
                        arg0,
                        arg2.itemTypeIdentifier,
                        arg2.actionCardData.clickAction,
                        arg2.actionCardData
                    )
                }
            }
            3 -> {
                val arg0 = first as RefundBodySnippetData
                val arg1 = second as CancelMembershipSnippet
                val arg2 = third as ActionItemData
                // The safe cast leaves trackingData null when the button data is not a
                // TrackingDataProvider; that null is handed to the tracker as is, and the snippet
                // action is handled regardless.
                val trackingData = arg0.buttonData as? TrackingDataProvider
                kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackClick(trackingData)

                arg1.interaction?.handleSnippetClickAction(arg2)
            }
            4 -> {
                val arg0 = first as CartDeliveryInstructionView
                val arg1 = second as CartDeliveryInstructionData
                val arg2 = third as ButtonData
                arg0.interaction?.onCartDeliveryInstructionButtonClicked(arg1, arg2.clickAction)
                // Runs after the interaction callback, so the bottom container is checked against
                // whatever that callback changed; tracking is skipped when the button disables it.
                arg0.checkBottomContainer()
                if (!arg2.disableClickTracking()) {
                    kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackClick(arg2)
                }
            }
            5 -> {
                val arg0 = first as CrystalSnippetType2View
                val arg1 = second as CrystalSnippetDataType2
                val arg2 = third as ButtonData
                // Unlike branch 9, tracking here happens before the interaction callback.
                if (!arg2.disableClickTracking()) {
                    kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackClick(arg2)
                }
                arg0.interaction?.onCrystalSnippetType2FirstButtonClicked(arg1)
            }
            6 -> {
                val arg0 = first as NewUserLocationState
                val arg1 = second as NewUserLocationFragment
                val arg2 = third as ActionClickHandler
                // The click action runs only when both the action button and its click action are
                // present, but the loader click is tracked either way, using the tracking info of
                // the view model's current state.
                arg0.actionButton?.clickAction?.let { arg2.handleClickAction(it) }
                arg1.tracker.trackLoaderButtonClick(arg0.actionButton, arg1.initConfig, arg1.viewModel.currentState().trackingInfo)
            }
            7 -> {
                val arg0 = first as MenuCustomisationHeaderData
                val arg1 = second as CustomisationHeaderViewHolder
                val arg2 = third as ZButton
                // Flips the flag first so the button update, the visibility update and the
                // callback all see the new value; for example false becomes true and the callback
                // receives true.
                arg0.isAdditionalDataExpanded = !arg0.isAdditionalDataExpanded
                arg1.updateExpandButton(arg0, arg2)
                arg1.updateAdditionalDataVisibility(arg0, true)
                arg1.interaction.onAdditionalDataToggled(arg0.isAdditionalDataExpanded)
            }
            8 -> {
                val arg0 = first as FormErrorListener?
                val arg1 = second as ActionItemData
                val arg2 = third as ButtonData
                // A null form listener skips the action, but the button is still tracked, with no
                // disableClickTracking check in this branch.
                arg0?.onActionClicked(arg1)
                kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackClick(arg2)
            }
            9 -> {
                val arg0 = first as CrystalSnippetV2Type1
                val arg1 = second as CrystalSnippetDataType1
                val arg2 = third as ButtonData
                // Callback first, then tracking unless the button disables it.
                arg0.interaction?.onBottomButtonClicked(arg1)
                if (!arg2.disableClickTracking()) {
                    kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackClick(arg2)
                }
            }
            else -> {
                val arg0 = first as RightContainerData
                val arg1 = second as MultilineTextSnippetType4
                val arg2 = third as LinearLayout
                // Toggles between the masked and the unmasked state of the right container
                if (arg0.currentState.equals(arg1.maskedStateId)) {
                    // Tracks the button of the state being left, here the masked one, before the
                    // content is swapped.
                    kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackClick(
                        arg0.maskedState?.buttonData
                    )
                    // Only the container's first child is updated, and only when it is a
                    // ZTextView; otherwise the title stays as it was while the button and the
                    // state still change.
                    arg2.getChildAt(0).also { view ->
                        if (view is ZTextView) {
                            view.applyTextData(
                                ZTextData.Companion.create(
                                    22,
                                    arg0.unMaskedState?.titleData
                                )
                            )
                        }
                    }
                    (v as? ZButton).also { view2 ->
                        if (view2 != null) {
                            // The clicked view itself is rebound, and only when it is a ZButton.
                            view2.bindButtonData(
                                arg0.unMaskedState?.buttonData,
                                R.dimen.dimen_0
                            )
                        }
                    }
                    // Storing the new state makes the next click take the opposite branch, so
                    // clicks alternate masked, unmasked, masked.
                    arg0.currentState = arg1.unMaskedStateId
                } else {
                    // Mirror of the branch above: tracks the unmasked button, then restores the
                    // masked title and button.
                    kotlin.jvm.internal.t.h?.getAnalyticsTracker()?.trackClick(
                        arg0.unMaskedState?.buttonData
                    )
                    arg2.getChildAt(0).also { view ->
                        if (view is ZTextView) {
                            view.applyTextData(
                                ZTextData.Companion.create(
                                    22,
                                    arg0.maskedState?.titleData
                                )
                            )
                        }
                    }
                    (v as? ZButton).also { view2 ->
                        if (view2 != null) {
                            view2.bindButtonData(
                                arg0.maskedState?.buttonData,
                                R.dimen.dimen_0
                            )
                        }
                    }
                    arg0.currentState = arg1.maskedStateId
                }
            }
        }
    }
}
