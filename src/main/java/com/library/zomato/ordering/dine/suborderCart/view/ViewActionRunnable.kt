/*
 * Packs many unrelated one-shot UI and state updates into a single Runnable. The caller supplies a
 * target object and an integer. run() picks a branch by that integer, casts the target to the type
 * that branch expects, and acts on it. The object keeps no state beyond those two values, so each
 * run repeats the same action. Several branches read shared singletons, such as the location
 * facade's device state and the global pending activity result, rather than anything passed in.
 * Any integer not matched by a branch falls through to the input-text branch.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.graphics.Rect
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.camera.camera2.internal.DispatchingCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.location.LocationFacade
import com.library.zomato.ordering.location.LocationSnappingTracker
import com.library.zomato.ordering.location.gps.DeviceLocationFetcher
import com.library.zomato.ordering.location.model.ZomatoLocation
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.MenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.OfferItemSelectionSheetFragment
import com.library.zomato.ordering.menucart.views.PendingResultRunnable
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.order.address.v2.repo.SaveAddressRepo
import com.library.zomato.ordering.order.address.v2.rv.AddressFieldViewHolder
import com.library.zomato.ordering.order.address.v2.rv.LocationTagViewHolder
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.postordercart.view.POCFragment
import com.library.zomato.ordering.zStories.ZStoryFragmentType4
import com.library.zomato.ordering.zStories.StoryProgressListener
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.chatsdk.activities.fragments.ImagePreviewFragment
import com.zomato.chatsdk.chatuikit.helpers.ActivityHelper
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.LoadState
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.library.editiontsp.dashboard.viewholders.EditionDashboardCardInfoBox
import com.zomato.ui.android.utils.GlobalStateHandler
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ZImageTextSnippetType3
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionView
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetView
import com.library.zomato.ordering.menucart.gold.views.GoldCardView
import com.library.zomato.ordering.searchv14.goldtoggle.GoldToggleView

/**
 * Runs one of several deferred UI actions on [target], selected by [actionId].
 */
class ViewActionRunnable(val target: Any, val actionId: Int) : Runnable {
    /**
     * Every branch begins with an unchecked cast of target. Pairing an actionId with an object of
     * another type throws ClassCastException when run() executes, not when the runnable is built.
     */
    override fun run() {
        when (actionId) {
            0 -> {
                val target = target as View
                // Sets both the sheet's peek height and the view's own height to 80% of the
                // screen; for example, a 2000 px screen gives 1600. BottomSheetBehavior.from
                // requires the parent to be a CoordinatorLayout child that carries that behavior;
                // otherwise it throws.
                val sheetHeight = (ViewUtils.getScreenHeight() * 0.8).toInt()
                val parentView = (target.parent as View)
                val bottomSheetBehavior = BottomSheetBehavior.from(parentView)
                bottomSheetBehavior.setPeekHeight(sheetHeight)
                ViewUtils.setViewHeight(sheetHeight, target)
            }
            1 -> {
                val target = target as HomeListFragment
                target.contentContainer?.visibility = View.VISIBLE
                target.headerContainer?.visibility = View.VISIBLE
                target.nitroOverlay?.setOverlayType(0)
            }
            2 -> {
                val target = target as DeviceLocationFetcher
                // The fetching flag is set before a source is chosen, so it is set even when the
                // location turns out to be unavailable. Cached locations win over a fresh request.
                // Only with permission granted and GPS on does it ask the fused client for the
                // last known location, and the listener is attached only for success.
                target.setFetchingLocation(true)
                if (target.cachedLocations.isNotEmpty()) {
                    target.deliverCachedLocations()
                } else if (LocationFacade.isLocationPermissionGranted() && LocationFacade.isGpsEnabled()) {
                    target.fusedLocationClient?.lastLocation?.addOnSuccessListener(DispatchingCallback(target, 21))
                } else {
                    target.onLocationUnavailable()
                }
            }
            3 -> {
                val target = target as FrameLayout
                // Moves the frame one full width to the right and hides it. If it has not been
                // laid out yet, width is 0 and no shift happens.
                target.translationX = target.width.toFloat()
                target.visibility = View.INVISIBLE
                target.alpha = 0f
            }
            4 -> {
                val target = target as LocationSearchActivity
                val binding = target.binding
                // The binding is re-read before each check, and the three checks are independent.
                // If a back press leaves another container visible, one run can press back more
                // than once.
                if (binding.changeLocationContainer.visibility == View.VISIBLE) {
                    target.onBackPressed()
                }
                val binding2 = target.binding
                if (binding2.saveAddressContainer.visibility == View.VISIBLE) {
                    // Only the save-address and add-address cases set addressFlowPending before
                    // going back.
                    target.addressFlowPending = true
                    target.onBackPressed()
                }
                val binding3 = target.binding
                if (binding3.addAddressContainer.visibility == View.VISIBLE) {
                    target.addressFlowPending = true
                    target.onBackPressed()
                }
            }
            5 -> {
                val target = target as GoldCardView
                // Passes the card's click action, or null if any link in the state chain is
                // missing.
                target.handleClickAction(target.goldStateData?.stateData?.cardData?.clickAction)
            }
            6 -> {
                val target = target as MenuItemViewHolder
                // Shrink the title text when it wraps onto more than one line
                if (target.titleTextView.lineCount > 1) {
                    target.titleTextView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        ResourceHelper.getDimension(R.dimen.sushi_textsize_050)
                    )
                }
            }
            7 -> {
                val target = target as androidx.appcompat.app.AlertDialog
                target.dismiss()
            }
            8 -> {
                val target = target as NitroTooltip
                target.rootView.visibility = View.GONE
            }
            9 -> {
                val target = target as MenuCartActivity
                val pendingResult = GlobalStateHandler.pendingActivityResult
                // Acts only when a result is waiting: it hands the result to the view model, then
                // schedules PendingResultRunnable on the main handler with a delay. With no
                // result, nothing is scheduled.
                if (pendingResult != null) {
                    target.viewModel?.onActivityResult(pendingResult)
                    target.mainHandler.postDelayed(PendingResultRunnable(), 200)
                }
            }
            10 -> {
                val target = target as MenuCustomizationFragment
                val indexedItem = target.findScrollTarget()
                // Scrolls only when a target was found, passing the item's index as the scroll
                // position.
                if (indexedItem != null) {
                    val resId = indexedItem.index
                    target.getItemScroller().scrollToItem(resId)
                }
            }
            11 -> {
                val target = target as OfferItemSelectionSheetFragment
                // A missing RecyclerView or a layout manager that is not a LinearLayoutManager
                // leaves both positions at 0.
                val layoutManager = target.recyclerView?.layoutManager as? LinearLayoutManager
                var startDisplayedItem = layoutManager?.findFirstVisibleItemPosition() ?: 0
                val firstCompletelyVisibleItem = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
                val itemCount = target.adapter?.itemCount ?: 0

                // Padding is left untouched only when there are no items and the first visible
                // position is 0.
                if (itemCount != 0 || startDisplayedItem != 0) {
                    val view: View? = layoutManager?.findViewByPosition(firstCompletelyVisibleItem)
                    // When the first visible item is only partly shown, the first fully shown item
                    // counts as the start if its bottom lies above the footer's top on screen.
                    // Example: first visible 3 and first complete 4, with a bottom at 900 and a
                    // footer top at 1000, gives start 4.
                    if (startDisplayedItem != firstCompletelyVisibleItem) {
                        val viewRect = Rect()
                        view?.getGlobalVisibleRect(viewRect)
                        val footerRect = Rect()
                        target.footerView?.getGlobalVisibleRect(footerRect)
                        if (viewRect.bottom < footerRect.top) {
                            startDisplayedItem = firstCompletelyVisibleItem
                        }
                    }

                    // Example: 5 items with start 4 puts the last item in view, so bottom padding
                    // drops to 0. With start 2, the larger padding applies instead; a 100 px
                    // button, a 50 px footer and a 12 px spacing give (100 + 50 + 48) * 2 = 396
                    // px. Left, top and right padding are kept.
                    if (itemCount <= startDisplayedItem + 1) {
                        target.recyclerView?.setPadding(
                            target.recyclerView?.paddingLeft ?: 0,
                            target.recyclerView?.paddingTop ?: 0,
                            target.recyclerView?.paddingRight ?: 0,
                            0
                        )
                    } else {
                        // Leave room at the bottom so the last items can scroll above the bottom views
                        target.recyclerView?.setPadding(
                            target.recyclerView?.paddingLeft ?: 0,
                            target.recyclerView?.paddingTop ?: 0,
                            target.recyclerView?.paddingRight ?: 0,
                            ((target.bottomButtonView?.height ?: 0) +
                                    (target.footerView?.height ?: 0) +
                                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 4) * 2
                        )
                    }
                }
            }
            12 -> {
                val target = target as ConfirmLocationRepo
                // prepareLocationUpdate runs first and updateLocation runs last on every path,
                // whether or not a snapping config is set.
                target.prepareLocationUpdate()
                val currentGPSAccuracy = LocationFacade.getInstance().deviceLocationState.lastLocation?.accuracy?.toInt()
                var userAccuracy = LocationFacade.getInstance().getAccuracyThreshold().toInt()
                // Use the device accuracy unless it exceeds a non-zero threshold
                if (currentGPSAccuracy != null) {
                    // Examples: accuracy 30.7 with threshold 50 truncates to 30 and is used.
                    // Accuracy 80 with threshold 50 keeps 50. Threshold 0 takes the accuracy
                    // whatever it is. With no last location, the threshold stays unchanged.
                    userAccuracy = (if (userAccuracy == 0 || currentGPSAccuracy <= userAccuracy) currentGPSAccuracy else null)
                        ?: userAccuracy
                }
                val config = ZomatoLocation.GPSSnappingConfig.findSnappingConfig(
                    userAccuracy,
                    LocationFacade.getInstance().deviceLocationState.gpsSnappingConfig?.addAddressConfig
                )
                // A config is applied only when one was found, snapping is enabled, no snapped
                // location exists yet and the user has not confirmed the location. Every other
                // case, including no config found, is tracked as skipped.
                val appliedConfig = config?.takeIf {
                    target.isSnappingEnabled() && target.findSnappedLocation() == null && !target.location.isConfirmedByUser()
                }
                if (appliedConfig != null) {
                    target.snappingConfig.setValue(appliedConfig)
                } else {
                    LocationSnappingTracker.trackSnappingSkipped()
                }
                target.updateLocation()
            }
            13 -> {
                val target = target as SaveAddressRepo
                target.loadState.setValue(LoadState.LOADED)
            }
            14 -> {
                val target = target as LocationTagViewHolder
                // Focuses the tag field before asking for the keyboard. The keyboard call runs
                // even if the field resolved to null.
                target.binding?.textLayout?.editText?.requestFocus()
                KeyboardHelper.showKeyboard(target.binding?.textLayout?.editText)
            }
            15 -> {
                val target = target as AddressFieldViewHolder
                // Here the whole block is skipped when any link in the chain is null, unlike the
                // tag field case above.
                target.binding?.editTextOtherAddress?.editText?.run {
                    requestFocus()
                    KeyboardHelper.showKeyboard(this)
                }
            }
            16 -> {
                val target = target as LocationMapFragment
                target.refreshMap(true)
            }
            17 -> {
                val target = target as POCFragment
                // Bottom padding equals the footer's measured height, which is 0 if the footer has
                // not been measured when this runs.
                target.recyclerView.setPadding(
                    0,
                    ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                    0,
                    target.footerContainer.measuredHeight
                )
            }
            18 -> {
                val target = target as GoldToggleView
                target.refreshToggle()
            }
            19 -> {
                val target = target as ZStoryFragmentType4
                // The animator starts first. The binding must then be non-null, or the !! throws
                // after the animation has already begun.
                target.progressAnimator?.start()
                target.binding!!.vibesProgressBar.zProgressChangeListener = StoryProgressListener(target)
            }
            20 -> {
                val target = target as ImagePreviewFragment
                val ctx = target.context
                // Skipped when the fragment has no context. The pager spans the screen width and
                // the display height minus the close icon's measured height, for example 2400 -
                // 120 = 2280 px. requestLayout applies the changed params.
                if (ctx != null) {
                    target.viewPager.layoutParams?.width = ActivityHelper.getScreenWidth(ctx)
                    target.viewPager.layoutParams?.height =
                        ctx.resources.displayMetrics.heightPixels - target.closeIcon.measuredHeight
                    target.viewPager.requestLayout()
                }
            }
            21 -> {
                val target = target as MessageInputSnippet
                target.isInputLocked = false
            }
            22 -> {
                val target = target as CrystalTopFragmentV2
                // Does nothing without a pending id. Otherwise, the id becomes the selection even
                // if no view matches. The search compares ids case-sensitively, casts each view it
                // checks to CrystalOfferSnippetView, and highlights only the first match.
                target.pendingSnippetId?.let { snippetId ->
                    target.selectedSnippetId = snippetId
                    target.offerSnippetViews?.find {
                        return@find (it as CrystalOfferSnippetView).getSnippetId().equals(snippetId, false)
                    }?.let {
                        (it as CrystalOfferSnippetView).highlightSnippet(snippetId, true)
                    }
                }
            }
            23 -> {
                // The target is treated as a no-argument function whose return value is dropped. A
                // target that is not a Function0 fails at this cast.
                val target = target as () -> Any?
                target.invoke()
            }
            24 -> {
                val target = target as CrystalFragmentV2VMImpl
                target.showLoaderLiveData.value = false
            }
            25 -> {
                val target = target as EditionDashboardCardInfoBox
                // Both sizes subtract the combined margins. The layout width is the 0.4 value, and
                // the layout height is 1.581 times the 0.6 value. A 1000 px screen with margins 16
                // and 16 gives width 368 and height 568 * 1.581, which truncates to 898. The new
                // params replace any existing ones, so the margins are copied over.
                val width = ViewUtils.getScreenWidth() * 0.6 - (target.cardMarginEnd + target.cardMarginStart)
                val height = ViewUtils.getScreenWidth() * 0.4 - (target.cardMarginEnd + target.cardMarginStart)
                val layoutParams = FrameLayout.LayoutParams(height.toInt(), (width * 1.581f).toInt())
                layoutParams.marginEnd = target.cardMarginEnd
                layoutParams.marginStart = target.cardMarginStart
                target.layoutParams = layoutParams
            }
            26 -> {
                val target = target as StateListDrawable
                // An empty state set makes the drawable show the first item whose state spec
                // requires no active states.
                target.setState(IntArray(0))
            }
            27 -> {
                val target = target as ZImageTextSnippetType3
                ZImageTextSnippetType3.onPostedRun(target)
            }
            28 -> {
                val target = target as ZHorizontalListActionView
                // Forwards the current data to the listener; nothing happens when no interaction
                // is set.
                target.interaction?.onHorizontalListActionClicked(target.currentData)
            }
            else -> {
                // Reached by any actionId not listed above, including negative values, so such ids
                // must be paired with a ZInputTextType4.
                val target = target as ZInputTextType4
                ZInputTextType4.onPostedRun(target)
            }
        }
    }
}
