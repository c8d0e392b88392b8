/*
 * Routes one View.OnClickListener implementation to one of twelve click behaviours chosen by
 * caseIndex, and each branch casts owner, primaryData and secondaryData to its own types. No cast
 * is checked against caseIndex, so a caller that pairs an index with objects of other types gets a
 * ClassCastException only when the view is clicked. Most branches first pass a click action or
 * snippet data to the owner's listener or handler and then record analytics. The snippet branches
 * skip tracking when the data opts out of click tracking.
 */
package com.application.zomato.activities

import android.app.Dialog
import android.view.View
import com.calvizo.calvizoCommonsKit.base.interaction.ClickActionEventHandler
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoDialogFragment
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitializer
import com.daldelia.blinkitanalytics.events.core.AnalyticsCoreEvent
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationFragment
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.webview.WebViewActivity
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.utils.ActionHandler
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetType6
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetView
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionSnippet
import kotlin.jvm.internal.t

/** Shared click listener; [caseIndex] selects the handler and what the other arguments hold. */
class DispatchingClickListener(val owner: Any?, val caseIndex: Int, val primaryData: Any?, val secondaryData: Any?) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (caseIndex) {
      // secondaryData must be a non-null String, while primaryData may be null. They go to
      // WebViewActivity.newIntent in that order, which is the reverse of the constructor's
      // argument order.
      0 -> (owner as AboutUsActivity).startActivity(
          WebViewActivity.newIntent(owner, secondaryData as String, primaryData as String?))

      // Only the item type identifier and the button's click action reach onItemClicked, and the
      // other four arguments are always null.
      1 -> (owner as com.application.zomato.newRestaurant.viewholders.ActionCardViewHolder).interaction.onItemClicked(
          null,
          null,
          null,
          (primaryData as com.application.zomato.newRestaurant.models.models_v14.actionCardsData.ActionCardItemRendererData).itemTypeIdentifier,
          (secondaryData as ButtonData).clickAction,
          null)

      2 -> with((owner as CalvizoDialogFragment)) {
        val clickActionHandler = primaryData as ClickActionProvider
        val itemInteractionHandler = secondaryData as ClickActionEventHandler?
        dialog?.dismiss()
        clickActionHandler.clickAction?.let { action ->
          if (itemInteractionHandler != null) {
            itemInteractionHandler.handleClickActionEvent(action)
          } else {
            clickActionListener?.let { safeClickLambda ->
              context?.let { context ->
                safeClickLambda(context, action)
              }
            }
          }
        }
        val eventKey = "event_name"
        val eventName = "Generic Dialog Clicked"
        val trackingKey = "click_source"
        // Falls back to the literal placeholder when the clicked view is not a ZButton or its data
        // or text is null.
        val trackingVal = (v as? ZButton)?.currentData?.text ?: "#-NA"
        val dataMap = hashMapOf(
            Pair(eventKey, eventName), Pair(trackingKey, trackingVal)
        )
        // Tracking failures are caught and logged, so they cannot escape onClick after the action
        // has already run.
        try {
          dataMap[eventKey]?.let { name ->
            AnalyticsManager.track(AnalyticsCoreEvent(name as String, dataMap))
          }
        } catch (e: Exception) {
          AnalyticsInitializer.logger?.logAndPrintException(e)
        }
      }

      3 -> {
        val iconData = primaryData as IconData
        val actionItemData = secondaryData as ActionItemData
        // The tap is tracked before the fragment handles the action item.
        UiKitTracker.trackIconEvent(iconData, "tap", null, null, null)
        (owner as LocationFragment).handleActionItemClick(actionItemData)
      }

      4 -> with((owner as GetPageDataResponse.Success.MapData)) {
        val fragment = primaryData as NewUserLocationFragment
        val handler = secondaryData as ActionHandler
        // Nothing is dispatched when endButton or its clickAction is null.
        endButton?.let { button ->
          button.clickAction?.let { action ->
            handler.handleClickAction(action)
          }
        }

        // Tracking runs in every case and passes endButton even when it is null, along with the
        // fragment's init config and the current page source.
        fragment.tracker.trackForEndButtonClick(this.endButton,
            fragment.initConfig,
            fragment.viewModel.getPageState().source)
      }

      5 -> {
        val data = owner as ButtonData
        val bottomSheet = primaryData as GenericBottomSheet
        val clickAction = secondaryData as ActionItemData
        // The button click is tracked first, and then its main action goes to the bottom sheet.
        t.h?.getAnalyticsTracker()?.trackClick(data)
        bottomSheet.handleAction(clickAction)
        val secondaryClickActions = data.secondaryClickActions
        // Secondary actions run after the main one, in list order, and an empty or null list adds
        // none.
        if (!ListUtils.isEmpty(secondaryClickActions) && secondaryClickActions != null) {
          for (obj in secondaryClickActions) {
            bottomSheet.handleAction(obj)
          }
        }
      }

      6 -> with((owner as Dialog)) {
        // Only a showing dialog is dismissed, and the failed message is resent whether or not the
        // dialog was showing.
        if (isShowing) {
          dismiss()
        }
        (primaryData as ChatMainWindowFragment).resendFailedMessage(secondaryData as BaseBubbleData)
      }

      7 -> {
        val buttonData: ButtonData = secondaryData as ButtonData
        val snippetData: CrystalSnippetDataType1? = primaryData as CrystalSnippetDataType1?
        (owner as CrystalSnippetType1).listener?.onBottomButtonClicked(snippetData)
        // Tracking is skipped only when the button data opts out.
        if (!buttonData.disableClickTracking()) {
          t.h?.getAnalyticsTracker()?.trackClick(buttonData)
        }
      }

      8 -> {
        val iconData: IconData = primaryData as IconData
        val snippetData: CrystalSnippetDataType6? = secondaryData as CrystalSnippetDataType6?
        (owner as CrystalSnippetType6).interaction?.onActionClicked(
            iconData.clickAction, snippetData)
        // Only the icon's click action and the snippet data are forwarded, and the icon itself is
        // tracked unless it opts out.
        if (!iconData.disableClickTracking()) {
          t.h?.getAnalyticsTracker()?.trackClick(iconData)
        }
      }

      9 -> {
        // Here primaryData holds the button and secondaryData the snippet, the reverse of case 7.
        val buttonData: ButtonData = primaryData as ButtonData
        val snippetData: CrystalSnippetDataType1? = secondaryData as CrystalSnippetDataType1?
        (owner as CrystalSnippetV2Type1).listener?.handleButtonClick(
            buttonData.clickAction, snippetData)
        if (!buttonData.disableClickTracking()) {
          t.h?.getAnalyticsTracker()?.trackClick(buttonData)
        }
      }

      10 -> {
        // As in case 7, the button comes from secondaryData, and only the snippet data reaches the
        // callback.
        val buttonData: ButtonData = secondaryData as ButtonData
        val snippetData: CrystalSnippetDataType2? = primaryData as CrystalSnippetDataType2?
        (owner as CrystalSnippetView).interaction?.onButtonClicked(snippetData)
        if (!buttonData.disableClickTracking()) {
          t.h?.getAnalyticsTracker()?.trackClick(buttonData)
        }
      }

      else -> {
        // Any caseIndex outside 0 to 10, negative ones included, lands in this branch.
        val buttonData: ButtonData = secondaryData as ButtonData
        val instructionData: CartDeliveryInstructionData? = primaryData as CartDeliveryInstructionData?
        (owner as CartDeliveryInstructionSnippet).interaction?.onInstructionButtonClicked(
            instructionData, buttonData.clickAction)
        // owner is already smart-cast by the cast above, and the snippet state is reset after the
        // interaction call even when interaction is null.
        owner.resetState()
        if (!buttonData.disableClickTracking()) {
          t.h?.getAnalyticsTracker()?.trackClick(buttonData)
        }
      }
    }
  }
}
