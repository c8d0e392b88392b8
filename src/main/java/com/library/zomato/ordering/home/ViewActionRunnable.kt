/*
 * Runs one of many unrelated deferred actions, chosen by the integer kind, on a target object
 * given at construction. run() switches on kind, casts target to the type that branch expects and
 * calls into it. If a kind is paired with a target of a different type, the cast throws a
 * ClassCastException when the Runnable runs. Branches share no state; everything read or changed
 * lives on the target. Any kind outside 0 to 28 falls to the last branch, which treats the target
 * as a video view model.
 */
package com.library.zomato.ordering.home

import android.net.Uri
import android.util.TypedValue
import android.view.ScaleGestureDetector
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.messaging.f0
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.dine.suborderCart.view.SubOrderViewActionRunnable
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.views.GoldElementHandler
import com.library.zomato.ordering.menucart.gold.views.GoldFabActionHandler
import com.library.zomato.ordering.menucart.rv.viewholders.PromoImageViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModelImpl
import com.library.zomato.ordering.menucart.views.AddOnRecommendationFragment
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.CartFullPageFragment
import com.library.zomato.ordering.menucart.views.DeferredViewAction
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.searchv14.viewholders.HorizontalItemsViewHolder
import com.library.zomato.ordering.utils.ListUtils
import com.library.zomato.ordering.utils.ViewHeightUtils
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewHolder
import com.zomato.android.zmediakit.photos.photos.view.ZoomLayoutListener
import com.zomato.android.zmediakit.photos.photos.view.ZoomScaleListener
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.helpers.ScrollType
import com.zomato.commons.helpers.JsonHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.crystal.viewmodel.AudioPlayerViewModel
import com.zomato.gamification.trivia.quiz.TriviaQuizVideoState
import com.zomato.ui.android.animations.AnimationHelper
import com.zomato.ui.android.snippets.IconFontTextViewWithCountBadgeViewHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.overflowindicator.DashLongIndicatorProvider
import com.zomato.ui.lib.organisms.snippets.floatingwidget.FloatingPillView
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardIntroAnimView
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.BaseVideoVM
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.PlaybackInfo
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions on [target], selected by [kind].
 */
class ViewActionRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    /**
     * Several branches read heights, measured sizes or line counts. These are only meaningful
     * after a layout pass, so running before layout gives zeros or stale values.
     */
    override fun run() {
        // Exactly one branch runs per call, and running the same instance again repeats the same
        // action.
        when (kind) {
            0 -> {
                val homeListFragment = target as HomeListFragment
                // The whole branch is skipped when the fragment is detached or its activity is
                // finishing or destroyed. The configs are then not cleared and stay queued for a
                // later run.
                val fragment: Fragment? = if (homeListFragment.isAdded) homeListFragment else null
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        val configs = homeListFragment.dynamicSnippetAnimationConfigs
                        // With zero or one config there is nothing to order. Otherwise the list is
                        // sorted in place, so the updates below follow AnimationConfigComparator's
                        // order.
                        if (configs.size > 1) {
                            configs.sortWith(AnimationConfigComparator())
                        }
                        for (config in homeListFragment.dynamicSnippetAnimationConfigs) {
                            // Both indices set means one cell inside a horizontal row: vIndex
                            // picks the row and hIndex the item. Only vIndex set replaces the
                            // whole row. Configs whose vIndex is -1 are skipped but still dropped
                            // by the clear below.
                            if (config.hIndex != -1 && config.vIndex != -1) {
                                // Update a single child inside a horizontal list, then animate it
                                val adapter = homeListFragment.adapter
                                val vIndex = config.vIndex
                                val hIndex = config.hIndex
                                val universalRvData = config.universalRvData
                                // Sending a payload lets the row's view holder change just the one
                                // item instead of rebinding the whole row.
                                adapter.notifyItemChanged(
                                    vIndex,
                                    HorizontalItemsViewHolder.Payload.ItemChanged(hIndex, universalRvData)
                                )
                                val view = homeListFragment.horizontalPillView
                                if (view != null) {
                                    view.currentIndex = 0
                                }
                                // The per-cell animation starts 250 ms later. If animationHandler
                                // is null, the data update above still happens but nothing is
                                // animated.
                                homeListFragment.animationHandler?.postDelayed(DynamicSnippetUpdateTask(activity, homeListFragment, config), 250L)
                            } else if (config.vIndex != -1) {
                                val adapter = homeListFragment.adapter
                                val universalRvData = config.universalRvData
                                adapter.updateItem(config.vIndex, universalRvData)
                            }
                        }
                        // Each config is applied once. A later run only sees configs added after
                        // this clear.
                        homeListFragment.dynamicSnippetAnimationConfigs.clear()
                    }
                }
            }
            1 -> {
                val leaderBoardFragment = target as LeaderBoardFragment
                // Values below 1 count as not yet measured. A missing binding or view in the chain
                // stores 1.0f, which stops further measuring. A measured height of 0 stores 0f, so
                // a later run tries again.
                if (leaderBoardFragment.topContainerHeight < 1.0f) {
                    leaderBoardFragment.topContainerHeight =
                        leaderBoardFragment.binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.height?.toFloat() ?: 1.0f
                }
            }
            2 -> {
                val locationSearchActivity = target as LocationSearchActivity
                // Back is only triggered while the save-address panel is visible; otherwise this
                // run does nothing.
                if (locationSearchActivity.binding.saveAddressContainer.visibility == View.VISIBLE) {
                    locationSearchActivity.onBackPressed()
                }
            }
            3 -> {
                val locationSearchFragment = target as LocationSearchFragment
                locationSearchFragment.binding.recyclerView.scrollToPosition(0)
            }
            4 -> {
                val goldFabActionHandler = target as GoldFabActionHandler
                // Without a listener no click is reported. The fab reports position 0, while the
                // snackbar branch below passes its own position. In both branches extraData is
                // serialized to JSON first.
                val listener = goldFabActionHandler.listener
                if (listener != null) {
                    val clickAction = goldFabActionHandler.goldFabData?.clickAction
                    val extra = JsonHelper.toJson(goldFabActionHandler.extraData)
                    listener.onGoldActionButtonClicked(GoldActionData(clickAction, 0, extra))
                }
            }
            5 -> {
                val goldElementHandler = target as GoldElementHandler
                val listener = goldElementHandler.listener
                if (listener != null) {
                    // The click action may be null if there is no snackbar data or button, and it
                    // is still passed on.
                    val clickAction = goldElementHandler.goldSnackBarData?.button?.clickAction
                    val position = goldElementHandler.position
                    val extra = JsonHelper.toJson(goldElementHandler.extraData)
                    listener.onGoldActionButtonClicked(GoldActionData(clickAction, position, extra))
                }
            }
            6 -> {
                // The view is read from the ObjectRef's element only now, at run time. By then it
                // must hold a View, or the cast fails.
                val viewRef = target as Ref.ObjectRef<*>
                AnimationHelper.getInstance().playBounceAnimation(viewRef.element as View, 200L, 0.85f, 0.1f, 0.05f)
            }
            7 -> {
                val zTag = target as ZTag
                // Shrink the tag text when it does not fit on a single line
                if (zTag.lineCount > 1) {
                    // For example, a tag wrapped onto 2 lines is set to the sushi_textsize_090
                    // dimension in pixels. A one-line tag keeps its size.
                    zTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(R.dimen.sushi_textsize_090))
                }
            }
            8 -> {
                val promoViewHolder = target as PromoImageViewHolder
                val imageContainer = promoViewHolder.promoData?.promo?.imageContainer
                if (imageContainer != null) {
                    // The played count goes up by one on each run, counting from 0 when unset.
                    imageContainer.animationPlayedCurrentCount =
                        (promoViewHolder.promoData?.promo?.imageContainer?.animationPlayedCurrentCount ?: 0) + 1
                }
                // The next position is the current one plus one, or 0 when the container or
                // position is null. For example, with 3 images at position 2, nextPosition is 3.
                // If getItemSafely gives null there, the else branch shows image 0.
                val nextPosition = promoViewHolder.promoData?.promo?.imageContainer?.animationCurrentImagePosition?.plus(1) ?: 0
                val nextImage = promoViewHolder.promoData?.promo?.imageContainer?.images?.let {
                    ListUtils.getItemSafely(nextPosition, it)
                }
                if (nextImage != null) {
                    promoViewHolder.setImage(nextImage, nextPosition)
                } else {
                    // Wrap around to the first image
                    val firstImage = promoViewHolder.promoData?.promo?.imageContainer?.images?.let {
                        ListUtils.getItemSafely(0, it)
                    }
                    // firstImage can itself be null, for example with an empty image list, and is
                    // passed on as is.
                    promoViewHolder.setImage(firstImage, 0)
                }
                // The next step is scheduled after every image change, including the wrap back to
                // 0, which keeps the cycle going.
                promoViewHolder.scheduleNextAnimation()
            }
            9 -> {
                val menuCartViewModel = target as MenuCartViewModelImpl
                menuCartViewModel.cartRepo.saveCart()
            }
            10 -> {
                val addOnRecommendationFragment = target as AddOnRecommendationFragment
                // The height is 0 when the fragment has no view yet.
                val viewHeight = addOnRecommendationFragment.view?.height ?: 0
                // The cap is screen height times maxHeightRatio, truncated: a 2000 px screen with
                // ratio 0.7 gives 1400. When the sheet expands fully, the cap is the full screen
                // height, though that branch never reads it.
                val maxHeight = if (!addOnRecommendationFragment.shouldExpandFully()) {
                    (ViewUtils.getScreenHeight() * addOnRecommendationFragment.maxHeightRatio).toInt()
                } else {
                    ViewUtils.getScreenHeight()
                }
                // For full expansion, the parent of the fragment's view is used as the bottom
                // sheet and set to state 3. isDraggable is the negation of the same check, so here
                // it is always false.
                if (addOnRecommendationFragment.shouldExpandFully()) {
                    val view = addOnRecommendationFragment.view
                    if (view != null) {
                        val behavior = BottomSheetBehavior.from(view.parent as View)
                        behavior.setState(3)
                        behavior.isDraggable = !addOnRecommendationFragment.shouldExpandFully()
                    }
                } else if (viewHeight > maxHeight) {
                    addOnRecommendationFragment.updateContainerHeight(maxHeight)
                    ViewUtils.setViewHeight(maxHeight, addOnRecommendationFragment.view)
                } else {
                    // Content that fits keeps its own height. The posted runnable is only queued
                    // when bottomView exists.
                    addOnRecommendationFragment.bottomView?.post(f0(addOnRecommendationFragment, 7))
                    ViewUtils.setViewHeight(viewHeight, addOnRecommendationFragment.view)
                    addOnRecommendationFragment.updateContainerHeight(viewHeight)
                }
            }
            11 -> {
                val cartFragment = target as BaseCartFragment
                // Nothing happens if no cart callback is set.
                cartFragment.cartCallback?.onCartUpdated()
            }
            12 -> {
                val customizationFragment = target as BaseMenuCustomizationFragment
                // Nothing is set when the fragment has no dialog, or the dialog has no window.
                customizationFragment.dialog?.window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
            }
            13 -> {
                val cartFullPageFragment = target as CartFullPageFragment
                ViewHeightUtils.setHeight(ViewUtils.getScreenHeight(), cartFullPageFragment.getOverlayContainer())
            }
            14 -> {
                val menuCartActivity = target as MenuCartActivity
                menuCartActivity.onUserInteraction()
            }
            15 -> {
                val confirmLocationRepo = target as ConfirmLocationRepo
                // The repo is reset first, and only then is a new fetch started.
                confirmLocationRepo.reset()
                confirmLocationRepo.fetchLocationDetails()
            }
            16 -> {
                val badgeViewHolder = target as IconFontTextViewWithCountBadgeViewHolder
                // GONE also frees the badge's space in the layout, unlike INVISIBLE.
                badgeViewHolder.badgeView.visibility = View.GONE
            }
            17 -> {
                val cameraPreviewHolder = target as CameraPreviewHolder
                // A new ScaleGestureDetector is built on each run. If previewView is null, the
                // detector is built but never attached.
                val listener = ZoomScaleListener(cameraPreviewHolder)
                val detector = ScaleGestureDetector(cameraPreviewHolder.context, listener)
                val view = cameraPreviewHolder.previewView
                if (view != null) {
                    view.viewTreeObserver.addOnGlobalLayoutListener(ZoomLayoutListener(view, cameraPreviewHolder, detector))
                }
                // A ZoomHandler is only created when a camera controller exists. Running again
                // adds another layout listener and replaces the handler.
                if (cameraPreviewHolder.cameraController != null) {
                    cameraPreviewHolder.zoomHandler = cameraPreviewHolder.ZoomHandler()
                }
            }
            18 -> {
                val chatWindow = target as ChatWindow
                chatWindow.scrollToBottom(ScrollType.SMOOTH)
            }
            19 -> {
                val audioPlayerViewModel = target as AudioPlayerViewModel
                // -1 is never a valid list position, so setting it leaves no item marked as
                // playing.
                audioPlayerViewModel.currentPlayingIndex.value = -1
            }
            20 -> {
                val videoState = target as TriviaQuizVideoState
                val builder = AnalyticsEvent.AnalyticsEventBuilder()
                // The event is tracked on every run, before the flag is set and the data is
                // reapplied.
                builder.eventName = "trivia_low_internet_config_shown"
                builder.source = "lic_source_player_error"
                JumboTracker.trackEvent(builder.build())
                videoState.progressData?.shouldShowLowInternetConfig = true
                // The same progressData object is passed back through setData so the view
                // re-renders with the flag on. When progressData is null, null is passed.
                videoState.setData(videoState.progressData)
            }
            21 -> {
                val indicatorProvider = target as DashLongIndicatorProvider
                // invalidate only schedules a redraw, and does nothing when there is no indicator
                // view.
                indicatorProvider.indicatorView?.invalidate()
            }
            22 -> {
                val floatingPillView = target as FloatingPillView
                FloatingPillView.startAnimation(floatingPillView)
            }
            23 -> {
                val interactiveSnippet = target as InteractiveSnippetType1
                interactiveSnippet.snippetHelper.execute()
            }
            24 -> {
                val carouselGalleryView = target as CarouselGalleryView
                CarouselGalleryView.executePendingTrackingRequest(carouselGalleryView)
            }
            25 -> {
                val inputTextView = target as ZInputTextType4
                // The offset is a fifth of the placeholder height using integer division: 48 px
                // gives 9. With no placeholder it is 0.
                val translation: Number = inputTextView.placeholderView?.let { it.height / 5 } ?: 0.0f
                // Shrinks the placeholder to half size and moves it down over 700 ms, after a 450
                // ms delay. The start and end actions are separate runnables bound to the same
                // input view. With no placeholder, none of the chain runs.
                inputTextView.placeholderView?.animate()
                    ?.scaleX(0.5f)
                    ?.scaleY(0.5f)
                    ?.translationY(translation.toFloat())
                    ?.setDuration(700L)
                    ?.setInterpolator(DecelerateInterpolator())
                    ?.setStartDelay(450L)
                    ?.withStartAction(SubOrderViewActionRunnable(inputTextView, 29))
                    ?.withEndAction(DeferredViewAction(inputTextView, 22))
            }
            26 -> {
                val planWidget = target as PlanWidgetType4
                val view = planWidget.contentLayout
                if (view != null) {
                    // measuredHeight comes from the last measure pass, so it is 0 if the content
                    // was never measured.
                    val measuredHeight = view.measuredHeight
                    val overlay = planWidget.overlayView
                    if (overlay != null) {
                        // Match the overlay's height to the measured content
                        overlay.layoutParams = overlay.layoutParams?.apply { height = measuredHeight }
                    }
                }
            }
            27 -> {
                val restaurantCard = target as ZV2RestaurantCardType4
                ZV2RestaurantCardType4.updateLayout(restaurantCard)
            }
            28 -> {
                val scratchCardView = target as ScratchCardIntroAnimView
                // Nothing happens if no listener is set.
                scratchCardView.listener?.onAnimationComplete()
            }
            else -> {
                // This branch catches every kind not listed above, so the target must be a
                // BaseVideoVM.
                val videoViewModel = target as BaseVideoVM
                val builder = PlaybackInfo.Builder()
                builder.tag = videoViewModel.playbackTag
                builder.uri = Uri.parse(videoViewModel.videoData?.url)
                builder.config = videoViewModel.videoData?.snippetVideoConfig
                val playbackInfo = builder.build()
                // setPlaybackInfo is skipped when build() returns null.
                if (playbackInfo != null) {
                    videoViewModel.setPlaybackInfo(playbackInfo)
                }
            }
        }
    }
}
