/*
 * Routes a single View click to one of many screens, sheets and chat or media widgets, chosen by
 * the integer kind fixed at construction. Each branch casts target to the class that kind expects,
 * then dismisses, navigates back, toggles playback, fires tracking or forwards to a listener or
 * view model. Kind 0 is the longest path, the menu proceed button: it tracks or updates the
 * overlay, then shows the choose-sides sheet, or hides it and opens the add-on recommendation
 * sheet or closes the menu. It then stops the glow animation and may auto-add a freebie. Any kind
 * outside 0 to 28 falls to the final else branch.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.crystalrevolution.util.resolveActionItem
import com.library.zomato.ordering.feed.model.action.ActionManager
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.offerwall.view.OfferWallCardView
import com.library.zomato.ordering.offerwall.view.promoview3.OfferWallPromoView3
import com.library.zomato.ordering.orderForSomeOne.view.OrderForSomeOneActivity
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.postordercart.view.POCFragment
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.referralScratchCard.view.DetailedScratchCardActivity
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.library.zomato.ordering.uikit.OrderingUiTracker
import com.library.zomato.ordering.utils.ActivityUtils
import com.library.zomato.ordering.utils.CommonUtils
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheet
import com.library.zomato.ordering.watch.VideoV14EventsTracker
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.TvShowDetailBottomSheetFragment
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.zomato.android.zcommons.view.nitro.nitroTooltip.ZomatoTooltip
import com.zomato.android.zmediakit.photos.photos.PhotoUtils
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.android.zmediakit.video.helper.viewhelper.VideoViewHelper
import com.zomato.chatsdk.activities.ActionInputBottomSheetFragmentType1
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitHelper
import com.zomato.chatsdk.chatuikit.molecules.AgentDetailsView
import com.zomato.chatsdk.chatuikit.snippets.BubbleContainerSnippet
import com.zomato.chatsdk.chatuikit.snippets.ChatTabSnippet
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.commons.helpers.ListUtils
import com.zomato.crystal.data.MediaKitCommunicatorHolder
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.crystal.view.snippets.viewholder.CrystalSnippetViewHolder
import com.zomato.edition.confirmaddress.EditionConfirmAddressActivity
import com.zomato.edition.location.BottomSheetKYCLocation
import com.zomato.edition.poller.legacy.EditionLegacyPollerActivity
import com.zomato.library.editiontsp.misc.EditionTSPUtils
import com.zomato.ui.android.animations.MenuCartAnimator
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import java.io.File
import unnamed.ToastUtils

/**
 * Both fields are exposed as JvmField so Java callers can read them. target must be an instance of
 * the class that actionKind expects, because the cast happens only at click time and a mismatched
 * pair throws ClassCastException there.
 */
class ActionClickListener(
    @JvmField val target: Any,
    @JvmField val actionKind: Int
) : View.OnClickListener {

    /**
     * Only kind 10 reads the clicked view, for its context; every other branch works from target
     * alone.
     */
    override fun onClick(view: View?) {
        when (actionKind) {
            0 -> {
                val menuFragment = target as MenuFragment
                // Comparing with true treats a null view model, repository or init model as not a
                // freebie, so that case takes the overlay branch.
                val isFreeBie = menuFragment.viewModel?.sessionRepository?.initModel?.isFreeBie() == true
                if (isFreeBie) {
                    run {
                        // return@run leaves only this block when the view model is null, so the
                        // timestamp and proceed steps below still run.
                        val vm = menuFragment.viewModel ?: return@run
                        vm.eventTracker?.let {
                            val resId = vm.sessionRepository?.restaurant?.id
                            // The subtotal is computed from the repository's own selectedItems,
                            // the same list that is passed to the tracker beside it.
                            val totalPrice = vm.sessionRepository?.run {
                                getLocalSubtotal(this.selectedItems)
                            }
                            val zomatoPro = vm.sessionRepository?.isProMember
                            val selectedItems = vm.sessionRepository?.selectedItems
                            it.trackProceedClicked(resId, totalPrice, zomatoPro, selectedItems)
                        }
                    }
                } else {
                    val vm = menuFragment.viewModel
                    if (vm != null) {
                        // The overlay flag depends on whether the activity's fragment manager
                        // holds a MenuSearchFragment under this tag; a missing fragment or one of
                        // another type passes false.
                        val fragment = menuFragment.requireActivity().supportFragmentManager.findFragmentByTag(
                            "MenuSearchFragment"
                        )
                        vm.setOverlayVisibility(fragment is MenuSearchFragment, menuFragment.menuButton.isOverlayVisible)
                    }
                }
                // The click timestamp is written on both the freebie and the overlay branch,
                // before any sheet is shown.
                menuFragment.viewModel?.sessionRepository?.viewCartClickTimestamp = System.currentTimeMillis()
                // skipEnabled is read once, so the show-sides check and the hide-sides check below
                // always agree within one click.
                val skipEnabled = menuFragment.communicator.isSkipEnabled()
                val vmCats = menuFragment.viewModel?.categoryNamesAndRv
                // Returning from this block skips the remaining proceed handling.
                run proceed@{
                    // The choose-sides sheet is shown only when skip is off, search is not active
                    // and the category names hold at least one non-null entry. Otherwise control
                    // falls through to the collapsed check.
                    if (!skipEnabled) {
                        val vm2 = menuFragment.viewModel
                        if (vm2 != null && !vm2.isSearchActive) {
                            val names = vmCats?.first
                            // The emptiness check runs on the list without nulls, but the tracked
                            // count uses the full list. For example, names of ["Sides", null] pass
                            // the check and report a size of 2.
                            if (names != null && !ListUtils.isEmpty(names.filterNotNull())) {
                                menuFragment.menuButton.updateState(0, 4)
                                menuFragment.viewModel?.sessionRepository?.setChooseSidesBottomSheetShown(
                                    true
                                )
                                // Recommended data is cleared before the sheet opens, and the
                                // repository is marked as having shown it.
                                menuFragment.viewModel?.sessionRepository?.recommendedData = null
                                menuFragment.communicator.showChooseSides(menuFragment.menuButton.menuDataContainerHeight)
                                run {
                                    val vm = menuFragment.viewModel ?: return@run
                                    vm.eventTracker?.trackChooseSidesShown(
                                        names.size,
                                        vm.sessionRepository?.resId.toString()
                                    )
                                }
                                // Leaving here skips hiding sides, the add-on sheet and closeMenu,
                                // but the glow and freebie steps after the block still run.
                                return@proceed
                            }
                        }
                    }
                    // The skip event is tracked only when a ChooseSidesFragment is attached and no
                    // selection was made. The sides view is hidden whether or not that event
                    // fires.
                    if (skipEnabled) {
                        val sidesFragment =
                            menuFragment.fragmentManager?.findFragmentByTag("ChooseSidesFragment")
                        if (sidesFragment != null && sidesFragment.isAdded && !(sidesFragment as ChooseSidesFragment).isSelectionMade()) {
                            run {
                                val vm = menuFragment.viewModel ?: return@run
                                vm.eventTracker?.trackChooseSidesSkipped(vm.sessionRepository?.resId.toString())
                            }
                        }
                        menuFragment.communicator.hideChooseSides()
                    }
                    val vm4 = menuFragment.viewModel
                    // A collapsed menu leads to the add-on recommendation sheet; any other state,
                    // including a null view model, closes the menu and hides the FAB.
                    if (vm4 != null && vm4.isCollapsed) {
                        val recFragment = menuFragment.fragmentManager?.findFragmentByTag(
                            "AddOnRecommendationFragment"
                        ) as? AddOnRecommendationFragment
                        // An already attached recommendation sheet is dismissed first, allowing
                        // state loss so dismissal does not throw after the host saved its state.
                        if (recFragment != null && recFragment.isAdded) {
                            recFragment.dismissAllowingStateLoss()
                        }
                        val addedFragment = if (menuFragment.isAdded) menuFragment else null
                        if (addedFragment != null) {
                            val context = addedFragment.activity
                            // The new sheet is shown only while the menu fragment is added and its
                            // activity is neither finishing nor destroyed.
                            if ((context != null && !context.isFinishing && !context.isDestroyed)) {
                                val addOn = menuFragment.viewModel?.addOnRecommendation
                                if (addOn != null) {
                                    val recommendationSheet =
                                        AddOnRecommendationFragment.newInstance(addOn)
                                    // When the sheet invokes this callback, the stored
                                    // recommendation is cleared so the same one is not offered
                                    // again.
                                    recommendationSheet.addItemToCart = {
                                        menuFragment.viewModel?.addOnRecommendation = null
                                    }
                                    // The new sheet goes into the child fragment manager, while
                                    // the lookup above searched fragmentManager.
                                    recommendationSheet.show(addedFragment.childFragmentManager, "AddOnRecommendationFragment")
                                }
                            }
                        }
                    } else {
                        menuFragment.viewModel?.closeMenu()
                        menuFragment.communicator.setFabVisibility(false)
                    }
                }
                val last = menuFragment.menuButton.glowAnimationTriggeredTimeStamp
                // A glow tap is tracked only inside the glow window and only for a non-zero
                // timestamp. Resetting it to 0 stops a second tap from tracking the same glow.
                if (MenuCartAnimator.isWithinGlowWindow(last) && last != 0L) {
                    menuFragment.menuButton.glowAnimationTriggeredTimeStamp = 0L
                    MenuCartAnimator.trackGlowEvent(
                        "GlowTap",
                        "menu_next",
                        null,
                        MenuCartAnimator.glowTapCount.toString(),
                        MenuCartAnimator.glowShownCount.toString()
                    )
                }
                // The animation is stopped on every proceed click, tracked or not.
                MenuCartAnimator.stopGlowAnimation(menuFragment.menuButton.animator, "menu_next")
                // An auto-add is attempted only when the user has not yet availed a freebie. Data
                // is reloaded only when the popup flag is exactly false, so a null flag skips the
                // reload.
                if (menuFragment.viewModel?.sessionRepository?.freebieAvailedByUser == null) {
                    menuFragment.viewModel?.sessionRepository?.autoAddFreebie()
                    val vm = menuFragment.viewModel
                    if (vm?.sessionRepository?.autoAddFreebiePopupShown == false) {
                        menuFragment.viewModel?.loadTransformedData()
                    }
                }
            }

            1 -> (target as OfferItemSelectionSheetFragment).dismiss()
            // The sheet is passed to the static handler rather than calling a method on it.
            2 -> SpecialInstructionsBottomSheet.handleClick(target as SpecialInstructionsBottomSheet)
            // The offer is handled before the tap is tracked with the card's own tracking data.
            3 -> (target as OfferWallCardView).run {
                handleOfferClick()
                OrderingUiTracker.sendTracking(trackingData, "tap", null, null, null)
            }

            4 -> (target as OfferWallPromoView3).run {
                handlePromoClick()
                OrderingUiTracker.sendTracking(trackingData, "tap", null, null, null)
            }
            5 -> (target as OrderForSomeOneActivity).run {
                onBackPressed()
            }
            // The sheet is dismissed first. A page_dismiss event is sent only when the scheduling
            // response implements TrackingDataProvider.
            6 -> (target as OrderScheduleSelectorFragment).run {
                dismiss()
                val trackingData = viewModel?.getSchedulingTimeResponseData() as? TrackingDataProvider
                if (trackingData != null) {
                    OrderingUiTracker.trackingProvider.trackEvent(trackingData, "page_dismiss")
                }
            }
            // Back is pressed on the host activity, so nothing happens when the fragment is
            // detached and activity is null.
            7 -> (target as POCFragment).run {
                activity?.onBackPressed()
            }
            8 -> (target as UserPreferenceBottomSheetFragment).run {
                // Taps are ignored while the progress bar is visible.
                if (progressBar.visibility != View.VISIBLE) {
                    val clickAction = bottomButton.currentData?.clickAction
                    // Only api_call_on_tap with ApiCallActionData saves preferences, together with
                    // the adapter's items. That type with other data does nothing. Every other
                    // type, including a null click action, goes to resolveActionItem.
                    if (clickAction?.actionType == "api_call_on_tap") {
                        val actionData = clickAction?.actionData as? ApiCallActionData
                        if (actionData != null) {
                            viewModel?.savePreference(
                                actionData,
                                adapter?.items
                            )
                        }
                    } else {
                        resolveActionItem(clickAction, activity)
                    }
                }
            }
            // The transition is overridden right after closing so the fade animations replace the
            // default exit.
            9 -> (target as DetailedScratchCardActivity).run{
                ActivityUtils.closeActivity(this)
                overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_fast)
            }
            10 -> (target as SearchV14Fragment).run {
                // view here is the clicked view passed to onClick, and its context is the one used
                // to start the suggestion screen.
                if (view != null) {
                    val context = view.context
                    if(context != null)
                    {
                        val autoSuggestionStateProviderData =
                            searchViewModel.headerDataLD.value
                        val clickAction =
                            (autoSuggestionStateProviderData?.rightIcons?.let {
                                ListUtils.getItemAt(0, it)
                            })?.clickAction
                        // A click action on the header's right icon at index 0 takes priority. It
                        // is run only while the fragment is added and its activity is alive.
                        if (clickAction != null) {
                            val fragment = if (isAdded) this else null
                            fragment?.activity?.takeIf { it.isFinishing.not() && it.isDestroyed.not() }
                                ?.let { activity ->
                                    com.library.zomato.ordering.init.OrderActionHandler.instance?.handleActionItem(
                                        activity, clickAction, null
                                    )
                                }
                        } else {
                            // Without that action, the auto-suggestion screen opens with tracking
                            // built from the search id, page_type from the extra query params, and
                            // the source search_icon. The stripped filter and piggyback data
                            // travel along with it.
                            val searchData = this.searchViewModel
                            val additionalParamsMap = searchData.extraQueryParamsMap
                            val config = AutoSuggestionV14Activity.Companion.TrackingInitModel(
                                searchId = searchData.searchID,
                                pageType = additionalParamsMap?.get("page_type"),
                                sourceOfSearch = "search_icon"
                            )
                            val strippedFilter = searchData.createStrippedFilter()
                            val piggyBackData = searchData.searchPiggybackData
                            AutoSuggestionV14Activity.start(
                                context,
                                null,
                                config,
                                strippedFilter,
                                piggyBackData,
                                onGAEvent = autoSuggestionCallback,
                                pageSource = pageSource
                            )
                        }
                    }
                }
            }

            // The sheet is closed before page_dismiss is tracked, and tracking is skipped when
            // there is no sheet data.
            11 -> (target as GenericBottomSheet).run {
                closeSheet(true)
                val bottomSheetData = viewModel?.sheetData
                if (bottomSheetData != null) {
                    OrderingUiTracker.trackingProvider.trackEvent(bottomSheetData, "page_dismiss")
                }
            }
            12 -> (target as FullScreenVideoPlayer1Activity).run {
                // Close is tracked with seekbar and tracking lists read from the page view model
                // before closePlayer runs.
                VideoV14EventsTracker.trackCloseTapped(
                    pageViewModel?.controlsVM?.seekbarData,
                    pageViewModel?.getTrackingData()?.trackingDataList,
                    pageViewModel?.getTrackingData()?.cleverTapTrackingDataList
                )
                closePlayer()
            }
            13 -> (target as TvShowDetailBottomSheetFragment).run {
                // Dismissal is tried only while the dialog is showing, and any exception it throws
                // is swallowed.
                try {
                    if (dialog != null && dialog?.isShowing == true) {
                        dismiss()
                    }
                } catch (ignore: java.lang.Exception) {
                    // The sheet is removed in finally either way.
                } finally {
                    try {
                        // The return exits onClick when no fragment carries the tag. Nothing
                        // follows this branch, so it only skips the remove.
                        val frag =
                            fragmentManager?.findFragmentByTag("bottomSheetFragmentTag")
                                ?: return
                        fragmentManager?.beginTransaction()?.remove(frag)?.commit()
                    } catch (ignore: Exception) {
                    }
                }
            }
            14 -> (target as GiftCardLandingPageFragment).run {
                activity?.onBackPressed()
            }
            // Only the tooltip's visibility view is hidden; the tooltip object itself stays.
            15 -> (target as ZomatoTooltip).run {
                tooltipVisibility.visibility = View.GONE
            }

            16 -> (target as CameraActivity).run {
                when {
                    (viewModel?.selectedMedia?.size ?: 0) >= (viewModel?.maxSelectLimit ?: 10) -> {
                        ToastUtils.showToast(
                            this,
                            CommonUtils.getFormattedString(
                                R.string.limit_exceeded,
                                viewModel?.maxSelectLimit ?: 10
                            )
                        )
                    }
                    else -> {
                        // The camera button is disabled before capture, and this branch never
                        // re-enables it.
                        cameraButton?.isEnabled = false
                        MediaKitCommunicatorHolder.communicator.onCameraCapture()
                        // Any exception while creating the file or starting capture is logged
                        // wrapped in CameraTakePictureException and not rethrown.
                        try {
                            val savedFile = File(
                                applicationContext.filesDir,
                                PhotoUtils.createFileName("Camera")
                            )
                            // A picture is taken only when the mode LiveData exists; it is passed
                            // to the preview manager along with the file.
                            viewModel?.modeLiveData?.let {
                                cameraPreviewManager?.takePicture(savedFile, it)
                            }
                        } catch (exc: Exception) {
                            CommonUtils.logException(CameraTakePictureException(exc.message, exc.cause))
                        }
                    }
                }
            }
            17 -> (target as VideoViewHelper).run {
                // Pausing sets playWhenReady to false and clears shouldPlay. Resuming prepares
                // playback before calling play.
                if (playerVM.isPlaying()) {
                    playerVM.player?.setPlayWhenReady(false)
                    playerVM.shouldPlay = false
                } else {
                    prepareForPlayback()
                    playerVM.play()
                }
            }
            18 -> (target as ActionInputBottomSheetFragmentType1).run {
                // A null result is reported to the listener before the sheet is dismissed.
                actionInputListener?.onInputResult(null)
                dismiss()
            }
            19 -> (target as AudioInputBottomSheetChatSDKFragment).run {
                // A null audio result is reported with the current input type. The keyboard is
                // hidden only while the activity is alive, and then the sheet is dismissed.
                audioInputListener?.onAudioInputResult(null, audioInputType, null, null)
                activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { act ->
                    ChatUiKitHelper.hideKeyboard(act, requireView())
                }
                dismiss()
            }
            20 -> (target as AgentDetailsView).run {
                interactionListener?.onAgentDetailsClicked()
            }
            21 -> (target as BubbleContainerSnippet).run {
                // The listener is called only when bubble data is present.
                bubbleData?.let { interactionListener?.onBubbleClicked(it) }
            }
            22 -> (target as DocBubbleSnippet).run {
                // Taps during a download are ignored, and both a key and an asset manager are
                // needed before anything happens.
                if(docBubbleData?.isDownloading != true) {
                    val key = docBubbleData?.key
                    val manager = assetManager
                    if (key != null && manager != null) {
                        // A file not yet cached is downloaded and marked downloading on both the
                        // view and the data, so the next tap is skipped by the check above. A
                        // cached file is opened by key.
                        if (manager.getCachedFile(key) == null) {
                            docBubbleData?.let {
                                manager.downloadFile(it)
                            }
                            setDownloading(true)
                            docBubbleData?.isDownloading = true
                        } else {
                            manager.openFile(key)
                        }
                    }
                }
            }
            23 -> (target as MessageInputSnippet).run {
                // Passing null clears the reply container.
                setReplyContainer(null)
            }
            24 -> (target as ChatTabSnippet).run {
                // The tab click is forwarded with null as the first argument and this snippet's
                // messageTabType.
                interactionListener?.onTabClicked(null, messageTabType)
            }
            25 -> (target as CrystalFragmentV2).run {
                viewModel?.fetchOrderStatus()
            }
            26 -> (target as CrystalSnippetViewHolder).run {
                // The click is forwarded to the status view model with this holder's zomatoGold
                // value.
                statusViewModel.onSnippetClicked(zomatoGold)
            }
            27 -> (target as EditionConfirmAddressActivity).run {
                // Edition action item data takes precedence. The return ends onClick, so the click
                // action fallback below runs only when that data is absent.
                val editionActionItemData = getViewModel().mPositiveButtonData?.editionActionItemData
                if (editionActionItemData != null) {
                    EditionTSPUtils.handleEditionAction(this, editionActionItemData)
                    return
                }
                getViewModel().mPositiveButtonData?.clickAction?.let {
                    ActionManager.editionActionHandler?.handleClickAction(this, it, true)
                }
            }
            28 -> (target as BottomSheetKYCLocation).run {
                dismiss()
            }
            else -> (target as EditionLegacyPollerActivity).run {
                // Nothing happens when the view model has no button click action or no edition
                // action handler is set.
                viewModel.buttonClickAction?.let {
                    ActionManager.editionActionHandler?.handleClickAction(this, it, true)
                }
            }
        }
    }
}
