/*
 * Routes clicks from many unrelated screens and views through one View.OnClickListener. Each
 * instance holds a target object and an integer click type, and onClick switches on the type,
 * casts the target to the class that type expects and calls into it. The pairing of type and
 * target is the only contract: a mismatched pair throws a ClassCastException at click time, not at
 * construction. Most branches read state from the target and forward it to an interaction
 * listener, view model or action handler, checking for nulls and the lifecycle first. Any type
 * outside the listed constants falls through to collapsing a CrystalSnippetType5View.
 */
package com.zomato.chatsdk.activities

import android.view.View
import com.google.android.play.core.assetpacks.h1
import com.library.zomato.ordering.feed.model.action.FeedActionHelper
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.chatsdk.activities.fragments.base.ChatSDKDialogFragment
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.snippets.CallbackView
import com.zomato.chatsdk.chatuikit.snippets.ExpandableBanner
import com.zomato.chatsdk.viewmodels.CallbackActivityVM
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.edition.confirmaddress.EditionConfirmAddressActivity
import com.zomato.edition.form.additional.views.EditionFormAdditionalFragment
import com.zomato.edition.form.helpers.EditionLocationSource
import com.zomato.edition.location.BottomSheetKYCLocation
import com.zomato.edition.poller.legacy.EditionLegacyPollerActivity
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.library.editiontsp.cardtracking.EditionCardTrackingFragment
import com.zomato.library.editiontsp.dashboard.viewholders.EditionDashboardCardInfoBox
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.library.editiontsp.misc.models.EditionFormPostRequestModel
import com.zomato.library.editiontsp.misc.views.EditionBannerView
import com.zomato.library.editiontsp.misc.views.EditionDialogView
import com.zomato.library.editiontsp.reward.EditionRewardActivity
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.restaurantkit.newRestaurant.view.RestaurantTabsFragment
import com.zomato.restaurantkit.newRestaurant.viewmodel.NitroToolbarViewModel
import com.zomato.ui.android.buttons.viewHolder.ZButtonVR
import com.zomato.ui.android.fab.FloatingMenuView
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet
import com.zomato.ui.atomiclib.molecules.CheckableItemView
import com.zomato.ui.atomiclib.molecules.ZCheckableStripV2
import com.zomato.ui.atomiclib.molecules.ZStepperV2
import com.zomato.ui.lib.atom.ZTvSwitch
import com.zomato.ui.lib.molecules.AudioFab
import com.zomato.ui.lib.organisms.snippets.accordion.type2.AccordionType2ViewHolder
import com.zomato.ui.lib.organisms.snippets.calculation.CalculationItemView
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5View
import kotlin.jvm.internal.t
import payments.zomato.upibind.sushi.data.ChatEventTracker

/**
 * target is stored as Any and only cast inside onClick, so one listener class can serve every
 * screen below; clickType must be one of the companion constants.
 */
class ViewClickDispatcher(val target: Any, val clickType: Int) : View.OnClickListener {

    /**
     * Each constant selects one branch of onClick. The values run from 0 to 28 with no gaps, and
     * any other value reaches the else branch.
     */
    companion object {
        const val FOOTER_BUTTON = 0
        const val MY_LOCATION_BUTTON = 1

        const val AGENT_DETAIL_VIEW = 2
        const val CALLBACK_VIEW = 3
        const val EXPANDABLE_VIEW = 4

        const val CRYSTAL_FRAGMENT_TOOLBAR_ICON = 5
        const val EDITION_CONFIRM_ADDRESS = 6
        const val EDITION_ADDITIONAL = 7
        const val EDITION_BOTTOM_SHEET_KYC = 8
        const val EDITION_LEGACY_POLLER = 9

        const val TRIVIA_TOOLBAR_ICON = 10
        const val EDITION_CARD_TRACKING_FRAGMENT = 11
        const val EDITION_DASHBOARD_CARD_INFO_BOX = 12
        const val EDITION_DIALOG_VIEW = 13
        const val EDITION_BANNER_VIEW = 14

        const val EDITION_REWARD_ACTIVITY = 15
        const val Z_PHOTO_ROW = 16
        const val RESTAURANT_FRAGMENT = 17
        const val NITRO_TOOLBAR_VM = 18
        const val ZBUTTON_VIEW_HOLDER = 19

        const val FAB = 20
        const val NITRO_RESTAURANT_SNIPPET = 21
        const val CHECKABLE_ITEM_VIEW = 22
        const val Z_CHECKABLE_STRIP_V2 = 23
        const val Z_STEPPER_V2 = 24

        const val ZTV_SWITCH_VIEW = 25
        const val AUDIO_FAB_PLAY_PAUSE_BUTTON = 26
        const val ACCORDION_TYPE2_VIEW = 27
        const val CALCULATION = 28
    }

    override fun onClick(v: View?) {
        when (clickType) {
            FOOTER_BUTTON -> {
                val activity = target as CallbackActivity
                // The event is tracked before the null check, so a click is logged even when the
                // footer button has no action type; in that case the next line returns and nothing
                // else happens.
                ChatEventTracker.trackEvent("CALLBACK_FOOTER_BUTTON_CLICKED", activity.footerActionButton?.buttonAction?.type)
                val type = activity.footerActionButton?.buttonAction?.type ?: return
                // Example: "retry_callback" restarts with RETRY, "cancel_callback" asks for
                // confirmation first, and any other string is only logged as unsupported.
                when (type) {
                    "retry_callback" -> activity.viewModel?.restartCallback(CallbackActivityVM.RestartCallbackType.RETRY)
                    "cancel_callback" -> {
                        val builder = ChatSDKDialogFragment.Builder(activity)
                        val alertData = activity.dialogAlertData
                        // Image, title, both actions and the blocking flag come from the
                        // activity's alert data. The third field is left null, and a missing flag
                        // counts as non-blocking.
                        builder.dialogData = ChatSDKDialogViewData(
                            alertData?.image,
                            alertData?.title,
                            null,
                            alertData?.positiveAction,
                            alertData?.neutralAction,
                            alertData?.isBlocking ?: false
                        )
                        // The callback is cancelled only after the user confirms in this dialog,
                        // never on the footer click itself.
                        builder.listener = DialogCallbackListener(activity)
                        ChatSDKDialogFragment.Builder.show(builder)
                    }
                    else -> ChatEventTracker.trackEvent("UNSUPPORTED_CALLBACK_ACTION", type)
                }
            }
            MY_LOCATION_BUTTON -> {
                val activity = target as ChatSdkShareLocationActivity
                ChatEventTracker.trackEvent("LOCATION_MY_LOCATION_CLICKED")
                activity.startLocationUpdates(true)
            }
            AGENT_DETAIL_VIEW -> (target as AgentDetailsView).interaction?.onAgentDetailsClicked()
            CALLBACK_VIEW -> {
                val callbackView = target as CallbackView
                callbackView.bubbleData?.let {
                    callbackView.interaction?.onRetryCallbackButtonClick(it)
                }
            }
            EXPANDABLE_VIEW -> ExpandableBanner.toggleExpansion(target as ExpandableBanner)
            CRYSTAL_FRAGMENT_TOOLBAR_ICON -> {
                val activity = (target as CrystalFragmentV2).activity
                // A detached fragment yields a null activity. In that case, or while the activity
                // is finishing, the click does nothing.
                if (activity != null && !activity.isFinishing)
                    activity.onBackPressed()
            }
            EDITION_CONFIRM_ADDRESS -> {
                val activity = target as EditionConfirmAddressActivity
                val editionActionItemData = activity.viewModel.mNegativeButtonData?.editionActionItemData
                // editionActionItemData takes precedence over clickAction: when it is present it
                // is handled, and the return stops the click action from also running.
                if (editionActionItemData != null) {
                    EditionTSPUtils.handleEditionAction(activity, editionActionItemData)
                    return
                }
                activity.viewModel.mNegativeButtonData?.clickAction?.let {
                    FeedActionHelper.editionActionHandler?.handleClickAction(activity, it, true)
                }
            }
            EDITION_ADDITIONAL -> {
                val fragment = target as EditionFormAdditionalFragment
                val viewModel = fragment.getViewModel()
                val list = fragment.getAdapter().items
                val model = EditionFormPostRequestModel()
                // The result may carry post data, an invalid position, or neither, and the three
                // cases below handle each.
                val result = viewModel.formHelper.preparePostData(list)
                val postData = result.postData
                // With no data but an invalid position, the result is posted to submitResult and
                // nothing is submitted.
                if (postData == null && result.invalidPosition != null) {
                    viewModel.submitResult.postValue(result)
                } else if (postData != null) {
                    model.mapPostData = postData
                } else {
                    // With neither data nor an invalid position, a message including the null
                    // position is passed to h1.b0, and the model stays empty.
                    h1.b0("Validation Illegal State: Additional -> Position: " + result.invalidPosition)
                }
                // Submission needs a non-empty map, so an empty postData map is not sent either.
                if (!model.mapPostData.isNullOrEmpty())
                    viewModel.baseViewModel.repository.submitPost(model)
            }
            EDITION_BOTTOM_SHEET_KYC -> {
                val sheet = target as BottomSheetKYCLocation
                // The sheet must still be attached to an activity before a location request goes
                // out.
                if (sheet.activity != null)
                    sheet.locationInteraction?.onLocationRequested(EditionLocationSource.SHEET)
            }
            EDITION_LEGACY_POLLER -> {
                val activity = target as EditionLegacyPollerActivity
                activity.viewModel.buttonClickAction?.let {
                    FeedActionHelper.editionActionHandler?.handleClickAction(activity, it, true)
                }
            }
            TRIVIA_TOOLBAR_ICON -> {
                val toolbar = target as TriviaToolbar
                // v!! makes a null clicked view throw here. The icon passed is the item at index 2
                // of rightIconArray, or null when the array is missing or too short.
                toolbar.interaction?.onRightIconClicked(
                    v!!,
                    toolbar.toolbarData?.rightIconArray?.let { ListUtils.itemAtOrNull(2, it) }
                )
            }
            EDITION_CARD_TRACKING_FRAGMENT -> {
                val fragment = target as EditionCardTrackingFragment
                val clickAction = fragment.viewModel.submitButtonData?.clickAction
                // A submit click action takes priority. It is dispatched only while the fragment
                // is added and its activity is neither finishing nor destroyed; when that check
                // fails, the OTP branch is not tried either.
                if (clickAction != null) {
                    val activity = fragment.takeIf { it.isAdded }?.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed)
                        FeedActionHelper.editionActionHandler?.handleClickAction(activity, clickAction, true)
                } else if (fragment.viewModel.isCardActivationFlow) {
                    fragment.viewModel.triggerOTPAPI()
                }
            }
            EDITION_DASHBOARD_CARD_INFO_BOX -> {
                val box = target as EditionDashboardCardInfoBox
                box.interaction?.onButtonClicked(box.boxModel?.buttonData)
            }
            EDITION_DIALOG_VIEW -> {
                val dialogView = target as EditionDialogView
                dialogView.interaction?.onDialogButtonClicked(dialogView, dialogView.clickData, true)
            }
            EDITION_BANNER_VIEW -> {
                val bannerView = target as EditionBannerView
                // The click is tracked with the banner's icon data before the interaction is
                // notified, and both calls tolerate missing banner data.
                t.h?.getTracker()?.trackClick(bannerView.bannerData?.iconData)
                bannerView.interaction?.onBannerIconClicked(
                    bannerView,
                    bannerView.bannerData?.iconData?.clickAction,
                    bannerView.position
                )
            }
            EDITION_REWARD_ACTIVITY -> (target as EditionRewardActivity).finish()
            Z_PHOTO_ROW -> (target as ZGalleryPhotoRow).interaction?.onCTAClicked()
            RESTAURANT_FRAGMENT -> {
                val fragment = target as RestaurantTabsFragment
                fragment.switchToPhotos(fragment.photosTabData)
            }
            NITRO_TOOLBAR_VM -> {
                val vm = target as NitroToolbarViewModel
                // The flag is set before notifyChange, so observers of the view model see it
                // expanded; this branch never collapses it.
                vm.toolbarData.isExpanded = true
                vm.notifyChange()
            }
            ZBUTTON_VIEW_HOLDER -> {
                val holder = target as ZButtonVR
                val button = holder.button
                // The click is forwarded only for a button whose zButtonState is 0; a missing
                // button or any other state drops it.
                if (button != null && button.zButtonState == 0)
                    holder.buttonClickListener?.buttonClicked(button)
            }
            FAB -> {
                val menu = target as FloatingMenuView
                // This click only closes the menu; it never opens it.
                menu.setMenuOpen(false)
            }
            NITRO_RESTAURANT_SNIPPET -> target as NitroRestaurantSnippet
            CHECKABLE_ITEM_VIEW -> (target as CheckableItemView).checkBox.toggle()
            // Delegating to the check box's performClick runs the box's own click handling and
            // listeners, as for a direct tap on it.
            Z_CHECKABLE_STRIP_V2 -> (target as ZCheckableStripV2).mCheckBox?.performClick()
            Z_STEPPER_V2 -> (target as ZStepperV2).incrementClickListener?.onIncrementClicked()
            ZTV_SWITCH_VIEW -> {
                val switchView = target as ZTvSwitch
                // A click while the right option is already selected does nothing, so the listener
                // fires only on a change from left to right. This branch never selects left.
                if (!switchView.switchRight.isSelected) {
                    switchView.switchLeft.isSelected = false
                    switchView.switchRight.isSelected = true
                    // Position 1 is the right-hand option
                    switchView.interaction?.onSwitchSelected(1)
                }
            }
            AUDIO_FAB_PLAY_PAUSE_BUTTON -> {
                val audioFab = target as AudioFab
                // Modes -1 and 0 start playback and mode 1 pauses it. The shown state is updated
                // before the remote call, and any other mode ignores the click.
                when (audioFab.mode) {
                    -1, 0 -> {
                        audioFab.updatePlayState("play")
                        audioFab.fabRemote?.play()
                    }
                    1 -> {
                        audioFab.updatePlayState("pause")
                        audioFab.fabRemote?.pause()
                    }
                }
            }
            ACCORDION_TYPE2_VIEW -> {
                val holder = target as AccordionType2ViewHolder
                holder.getCurrentData()?.let {
                    // A non-collapsible item ignores the click, as does a holder with no current
                    // data. The adapter position is passed as it stands at click time.
                    if (it.isCollapsible)
                        holder.interaction?.onAccordionClicked(holder.adapterPosition, it)
                }
            }
            CALCULATION -> {
                val holder = target as CalculationItemView
                holder.interaction?.onCalculationItemClick(holder.currentData)
            }
            else -> {
                (target as CrystalSnippetType5View).apply {
                    // This catch-all treats the target as a CrystalSnippetType5View: it marks the
                    // data collapsed, refreshes the caret, then tells the interaction with false.
                    expandableData?.isExpanded = false
                    changeVisibilityOfCaret()
                    interaction?.onSnippetExpanded(expandableData, false)
                }
            }
        }
    }
}
