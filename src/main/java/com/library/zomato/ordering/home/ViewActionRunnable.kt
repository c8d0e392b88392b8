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
     * The type that target is cast to depends on kind, so each kind must be paired with its
     * matching type or the cast throws ClassCastException. Every kind outside 0 to 28 falls to the
     * last branch and is treated as a BaseVideoVM.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val f = target as HomeListFragment
                val fragment: Fragment? = if (f.isAdded) f else null
                if (fragment != null) {
                    val activity = fragment.activity
                    // Nothing runs once the fragment is detached or its activity is finishing or
                    // destroyed. In that case the pending configs are kept, because the clear
                    // below sits inside this guard.
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        val configs = f.dynamicSnippetAnimationConfigs
                        if (configs.size > 1) {
                            // The sort is in place, so the comparator sets the order in which rows
                            // are updated and their animations are posted. Lists with zero or one
                            // entry skip the sort.
                            configs.sortWith(AnimationConfigComparator())
                        }
                        for (config in f.dynamicSnippetAnimationConfigs) {
                            // An index of -1 means it is unset. With both indices set, one child
                            // inside a horizontal row is changed. With only vIndex set, the whole
                            // row is replaced. With vIndex unset, the config is skipped.
                            if (config.hIndex != -1 && config.vIndex != -1) {
                                // Update a single child inside a horizontal list, then animate it
                                val adapter = f.adapter
                                val vIndex = config.vIndex
                                val hIndex = config.hIndex
                                val universalRvData = config.universalRvData
                                adapter.notifyItemChanged(
                                    vIndex,
                                    HorizontalItemsViewHolder.Payload.ItemChanged(hIndex, universalRvData)
                                )
                                val view = f.horizontalPillView
                                if (view != null) {
                                    // The pill view is put back to index 0 before the delayed
                                    // animation runs.
                                    view.currentIndex = 0
                                }
                                // The animation is posted 250 ms after the change payload. If
                                // animationHandler is null, the item is still updated but not
                                // animated.
                                f.animationHandler?.postDelayed(DynamicSnippetUpdateTask(activity, f, config), 250L)
                            } else if (config.vIndex != -1) {
                                val adapter = f.adapter
                                val universalRvData = config.universalRvData
                                adapter.updateItem(config.vIndex, universalRvData)
                            }
                        }
                        // Clearing after the loop applies each config at most once. Configs added
                        // later wait for the next run.
                        f.dynamicSnippetAnimationConfigs.clear()
                    }
                }
            }
            1 -> {
                val f = target as LeaderBoardFragment
                // A stored height below 1 counts as not yet measured. If any link in the binding
                // chain is null, 1.0f is stored. A measured height of 0 is stored as is and read
                // again on the next run.
                if (f.topContainerHeight < 1.0f) {
                    f.topContainerHeight =
                        f.binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.height?.toFloat() ?: 1.0f
                }
            }
            2 -> {
                val f = target as LocationSearchActivity
                // Back is triggered only while the save-address container is shown.
                if (f.binding.saveAddressContainer.visibility == View.VISIBLE) {
                    f.onBackPressed()
                }
            }
            3 -> {
                val f = target as LocationSearchFragment
                f.binding.recyclerView.scrollToPosition(0)
            }
            4 -> {
                val f = target as GoldFabActionHandler
                val listener = f.listener
                if (listener != null) {
                    val clickAction = f.goldFabData?.clickAction
                    val extra = JsonHelper.toJson(f.extraData)
                    // The fab action always reports position 0, while the snackbar action passes
                    // its own position.
                    listener.onGoldActionButtonClicked(GoldActionData(clickAction, 0, extra))
                }
            }
            5 -> {
                val f = target as GoldElementHandler
                val listener = f.listener
                if (listener != null) {
                    val clickAction = f.goldSnackBarData?.button?.clickAction
                    val position = f.position
                    val extra = JsonHelper.toJson(f.extraData)
                    listener.onGoldActionButtonClicked(GoldActionData(clickAction, position, extra))
                }
            }
            6 -> {
                val f = target as Ref.ObjectRef<*>
                AnimationHelper.getInstance().playBounceAnimation(f.element as View, 200L, 0.85f, 0.1f, 0.05f)
            }
            7 -> {
                val f = target as ZTag
                // Shrink the tag text when it does not fit on a single line
                if (f.lineCount > 1) {
                    f.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceHelper.getDimension(R.dimen.sushi_textsize_090))
                }
            }
            8 -> {
                val f = target as PromoImageViewHolder
                val imageContainer = f.promoData?.promo?.imageContainer
                if (imageContainer != null) {
                    // The play count goes up only when an image container exists.
                    imageContainer.animationPlayedCurrentCount =
                        (f.promoData?.promo?.imageContainer?.animationPlayedCurrentCount ?: 0) + 1
                }
                // The next position is the current one plus 1, or 0 if the current one is unknown.
                // For example, with 3 images at position 2 the next position is 3. The lookup
                // gives null there, so the else branch wraps to image 0.
                val nextPosition = f.promoData?.promo?.imageContainer?.animationCurrentImagePosition?.plus(1) ?: 0
                val nextImage = f.promoData?.promo?.imageContainer?.images?.let {
                    ListUtils.getItemSafely(nextPosition, it)
                }
                if (nextImage != null) {
                    f.setImage(nextImage, nextPosition)
                } else {
                    // Wrap around to the first image
                    val firstImage = f.promoData?.promo?.imageContainer?.images?.let {
                        ListUtils.getItemSafely(0, it)
                    }
                    f.setImage(firstImage, 0)
                }
                // The next step is scheduled on both branches, so the images keep cycling.
                f.scheduleNextAnimation()
            }
            9 -> {
                val f = target as MenuCartViewModelImpl
                f.cartRepo.saveCart()
            }
            10 -> {
                val f = target as AddOnRecommendationFragment
                val viewHeight = f.view?.height ?: 0
                // The maximum height is a share of the screen unless the sheet expands fully. For
                // example, a 2000 px screen with ratio 0.6 gives 1200 px.
                val maxHeight = if (!f.shouldExpandFully()) {
                    (ViewUtils.getScreenHeight() * f.maxHeightRatio).toInt()
                } else {
                    ViewUtils.getScreenHeight()
                }
                // A full expansion changes only the bottom-sheet behavior and sets no height.
                // Otherwise a view taller than the maximum is clamped to it, and a shorter view
                // keeps its measured height.
                if (f.shouldExpandFully()) {
                    val view = f.view
                    if (view != null) {
                        val behavior = BottomSheetBehavior.from(view.parent as View)
                        behavior.setState(3)
                        behavior.isDraggable = !f.shouldExpandFully()
                    }
                } else if (viewHeight > maxHeight) {
                    f.updateContainerHeight(maxHeight)
                    ViewUtils.setViewHeight(maxHeight, f.view)
                } else {
                    f.bottomView?.post(f0(f, 7))
                    ViewUtils.setViewHeight(viewHeight, f.view)
                    f.updateContainerHeight(viewHeight)
                }
            }
            11 -> {
                val f = target as BaseCartFragment
                f.cartCallback?.onCartUpdated()
            }
            12 -> {
                val f = target as BaseMenuCustomizationFragment
                f.dialog?.window?.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog)
            }
            13 -> {
                val f = target as CartFullPageFragment
                ViewHeightUtils.setHeight(ViewUtils.getScreenHeight(), f.getOverlayContainer())
            }
            14 -> {
                val f = target as MenuCartActivity
                f.onUserInteraction()
            }
            15 -> {
                val f = target as ConfirmLocationRepo
                // The repo is reset before fetching, so the fetch starts from a cleared state.
                f.reset()
                f.fetchLocationDetails()
            }
            16 -> {
                val f = target as IconFontTextViewWithCountBadgeViewHolder
                f.badgeView.visibility = View.GONE
            }
            17 -> {
                val f = target as CameraPreviewHolder
                val listener = ZoomScaleListener(f)
                val detector = ScaleGestureDetector(f.context, listener)
                val view = f.previewView
                if (view != null) {
                    // The zoom layout listener is attached only when a preview view exists. The
                    // zoom handler is created only when a camera controller exists.
                    view.viewTreeObserver.addOnGlobalLayoutListener(ZoomLayoutListener(view, f, detector))
                }
                if (f.cameraController != null) {
                    f.zoomHandler = f.ZoomHandler()
                }
            }
            18 -> {
                val f = target as ChatWindow
                f.scrollToBottom(ScrollType.SMOOTH)
            }
            19 -> {
                val f = target as AudioPlayerViewModel
                // A value of -1 marks that no item is playing.
                f.currentPlayingIndex.value = -1
            }
            20 -> {
                val f = target as TriviaQuizVideoState
                val builder = AnalyticsEvent.AnalyticsEventBuilder()
                builder.eventName = "trivia_low_internet_config_shown"
                builder.source = "lic_source_player_error"
                JumboTracker.trackEvent(builder.build())
                // The flag is set before setData, so the data passed back in carries it.
                f.progressData?.shouldShowLowInternetConfig = true
                f.setData(f.progressData)
            }
            21 -> {
                val f = target as DashLongIndicatorProvider
                f.indicatorView?.invalidate()
            }
            22 -> {
                val f = target as FloatingPillView
                FloatingPillView.startAnimation(f)
            }
            23 -> {
                val f = target as InteractiveSnippetType1
                f.snippetHelper.execute()
            }
            24 -> {
                val f = target as CarouselGalleryView
                CarouselGalleryView.executePendingTrackingRequest(f)
            }
            25 -> {
                val f = target as ZInputTextType4
                // The placeholder moves down by a fifth of its height, using integer division: a
                // height of 100 gives 20 and a height of 4 gives 0. Without a placeholder, no
                // animation runs.
                val translation: Number = f.placeholderView?.let { it.height / 5 } ?: 0.0f
                // The animation starts after 450 ms and lasts 700 ms. The start and end actions
                // run at those two points.
                f.placeholderView?.animate()
                    ?.scaleX(0.5f)
                    ?.scaleY(0.5f)
                    ?.translationY(translation.toFloat())
                    ?.setDuration(700L)
                    ?.setInterpolator(DecelerateInterpolator())
                    ?.setStartDelay(450L)
                    ?.withStartAction(SubOrderViewActionRunnable(f, 29))
                    ?.withEndAction(DeferredViewAction(f, 22))
            }
            26 -> {
                val f = target as PlanWidgetType4
                val view = f.contentLayout
                if (view != null) {
                    val measuredHeight = view.measuredHeight
                    val overlay = f.overlayView
                    if (overlay != null) {
                        // Match the overlay's height to the measured content
                        overlay.layoutParams = overlay.layoutParams?.apply { height = measuredHeight }
                    }
                }
            }
            27 -> {
                val f = target as ZV2RestaurantCardType4
                ZV2RestaurantCardType4.updateLayout(f)
            }
            28 -> {
                val f = target as ScratchCardIntroAnimView
                f.listener?.onAnimationComplete()
            }
            else -> {
                val f = target as BaseVideoVM
                val builder = PlaybackInfo.Builder()
                builder.tag = f.playbackTag
                builder.uri = Uri.parse(f.videoData?.url)
                builder.config = f.videoData?.snippetVideoConfig
                val playbackInfo = builder.build()
                // Playback info is applied only when the builder returns a non-null result.
                if (playbackInfo != null) {
                    f.setPlaybackInfo(playbackInfo)
                }
            }
        }
    }
}
