/*
 * Runs one of many small deferred actions on the object b, chosen by the branch number a: carousel
 * auto-scrolling, layout and padding fixes, app-start trace reporting, cleanup of canceled network
 * calls, and various view or fragment updates. Each instance pairs one target with one branch
 * number, and run() casts b to the type that branch expects, so a mismatched pair fails with
 * ClassCastException. Branches 4 and 5 advance a carousel and then schedule the next step
 * themselves. Any a outside 0 to 28, including negative values, falls to the last branch, which
 * treats b as a VideoAllControlsType1VM.
 */
package com.google.firebase.messaging

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Rect
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Constants
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.j
import com.google.net.cronet.okhttptransport.CronetInterceptor
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.tables.AnalyticsEvent
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewTabFragment
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationCarouselViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemCarouselViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PromoCarouselViewHolder
import com.library.zomato.ordering.menucart.views.AddOnRecommendationFragment
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.MenuTabFragment
import com.library.zomato.ordering.order.address.v2.repo.ConfirmLocationRepo
import com.library.zomato.ordering.searchv14.viewholders.HorizontalPillView
import com.library.zomato.ordering.utils.ComboTrackingUtils
import com.library.zomato.ordering.utils.UiUtils
import com.library.zomato.ordering.utils.UpiHelper
import com.library.zomato.ordering.zStories.ZStoryFragmentType1
import com.library.zomato.ordering.zStories.ZStoryFragmentType3
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCartFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewHolder
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.LoadState
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.gamification.trivia.quiz.TriviaQuizVideoState
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.ImageTextInteractions
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.textbox.FormFieldTextBox
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.VideoAllControlsType1VM
import com.library.zomato.ordering.menucart.views.stickyTabSnippetType5
import okhttp3.Call
import org.chromium.net.UrlRequest

public class f0(@JvmField public val b: Any, @JvmField public val a: Int) : Runnable {
    override fun run() {
        // Resolved on every run, but only branch 9 uses it, as the left, right and bottom padding.
        val sushiSpacingBase = R.dimen.sushi_spacing_base
        when (a) {
            0 -> {
                // The cast requires b to be a g0.a; the result of getAction is not used.
                val request = b as g0.a
                request.a.getAction()
                request.b.d(null)
            }

            1 -> {
                val trace = b as AppStartTrace
                val traceBuilder = j.e0()
                traceBuilder.J(Constants.TraceNames.APP_START_TRACE_NAME.toString())
                traceBuilder.H(trace.a().a)
                val appStartTime = trace.a()
                val appEndTime = trace.l
                // Parent span runs from trace.a() to trace.l. For example, with a().b = 0, j_2.b =
                // 300, k.b = 350 and l.b = 500, the parent gets 500 and the children get 300, 50
                // and 150.
                traceBuilder.I(appEndTime.b - appStartTime.b)
                // Children chain end to start (a() to j_2, j_2 to k, k to l), so their spans
                // always add up to the parent's span, because the last child also ends at l.
                val subtraces = ArrayList<j>(3)
                val onCreateBuilder = j.e0()
                onCreateBuilder.J(Constants.TraceNames.ON_CREATE_TRACE_NAME.toString())
                onCreateBuilder.H(trace.a().a)
                val onCreateStartTime = trace.a()
                val onCreateEndTime = trace.j_2
                onCreateBuilder.I(onCreateEndTime.b - onCreateStartTime.b)
                subtraces.add(onCreateBuilder.y())
                val onStartBuilder = j.e0()
                onStartBuilder.J(Constants.TraceNames.ON_START_TRACE_NAME.toString())
                onStartBuilder.H(trace.j_2.a)
                val onStartStartTime = trace.j_2
                val onStartEndTime = trace.k
                onStartBuilder.I(onStartEndTime.b - onStartStartTime.b)
                subtraces.add(onStartBuilder.y())
                val onResumeBuilder = j.e0()
                onResumeBuilder.J(Constants.TraceNames.ON_RESUME_TRACE_NAME.toString())
                onResumeBuilder.H(trace.k.a)
                val onResumeStartTime = trace.k
                val onResumeEndTime = trace.l
                onResumeBuilder.I(onResumeEndTime.b - onResumeStartTime.b)
                subtraces.add(onResumeBuilder.y())
                traceBuilder.A()
                j.O(traceBuilder.b_3, subtraces)
                val session = trace.r.a()
                traceBuilder.A()
                j.Q(traceBuilder.b_3, session)
                // Reported only after the child list and the session from trace.r have been
                // attached to traceBuilder.b_3, so the built parent carries both.
                trace.b_3.c(traceBuilder.y(), ApplicationProcessState.FOREGROUND_BACKGROUND)
            }

            2 -> {
                // Cancels the requests of calls that were canceled in the meantime.
                val iterator = (b as CronetInterceptor)
                    .activeCalls
                    .entries
                    .iterator()
                // Uses the iterator's own remove, so entries leave activeCalls without disturbing
                // the loop in progress.
                while (iterator.hasNext()) {
                    // The catch sits inside the loop, so a RuntimeException from one entry skips
                    // only that entry and the loop goes on with the next one.
                    try {
                        val next = iterator.next() as Map.Entry<*, *>
                        if ((next.key as Call).isCanceled()) {
                            // The entry is removed before its UrlRequest is canceled, so the map
                            // no longer holds a request that is being canceled.
                            iterator.remove()
                            (next.value as UrlRequest).cancel()
                        }
                    } catch (ignored: RuntimeException) {
                    }
                }
            }

            3 -> {
                val fragment = b as DineTableReviewTabFragment
                fragment.viewModel.onDelayElapsed()
            }

            4 -> {
                val viewHolder = b as CustomisationCarouselViewHolder
                val customisationsData = viewHolder.carouselData
                if (customisationsData != null) {
                    val restaurantCarousel = customisationsData.carouselData
                    val itemCount = restaurantCarousel?.itemCount ?: 0
                    // Wraps to the first page after the last one. With itemCount 3 and
                    // currentPosition 2, nextPosition is 3, which is not below 3, so position
                    // becomes 0. A null inner carousel gives itemCount 0, so position stays 0.
                    val nextPosition = (viewHolder.carouselData?.currentPosition ?: 0) + 1
                    var position = 0
                    if (nextPosition < itemCount) {
                        position = nextPosition
                    }
                    viewHolder.binding.viewPager.setItemWithOffset(position, true)
                    viewHolder.carouselData?.currentPosition = position
                    // Clears every pending callback on this handler before posting
                    // autoScrollRunnable again, so only one delayed scroll is pending at a time.
                    viewHolder.handler.removeCallbacksAndMessages(null)
                    viewHolder.handler.postDelayed(viewHolder.autoScrollRunnable, viewHolder.autoScrollDelayMs)
                }
            }

            5 -> {
                val viewHolder = b as MenuItemCarouselViewHolder
                val carouselItem = viewHolder.carouselItem
                if (carouselItem != null) {
                    val nextPosition = carouselItem.carouselCurrentPosition + 1
                    var position = 0
                    // Same wrap rule as branch 4, bounded by imageList.size. With 4 images and
                    // current position 3, the pager returns to 0.
                    if (nextPosition < viewHolder.imageList.size) {
                        position = nextPosition
                    }
                    viewHolder.viewPager.setItemWithOffset(position, true)
                    viewHolder.carouselItem?.carouselCurrentPosition = position
                    // The stored position is updated before startAutoScroll is called, so the next
                    // step starts from the page just shown.
                    viewHolder.startAutoScroll()
                }
            }

            6 -> {
                val promoCarouselViewHolder = b as PromoCarouselViewHolder
                val viewPager = promoCarouselViewHolder.viewPager
                if (viewPager != null) {
                    // A counter that runs from 0 to 999. At 999 it steps to 1000, is reset to 0,
                    // and page 0 is shown, so the value passed to the pager never reaches 1000.
                    val position = promoCarouselViewHolder.autoScrollPosition + 1
                    promoCarouselViewHolder.autoScrollPosition = position
                    if (position == 1000) {
                        promoCarouselViewHolder.autoScrollPosition = 0
                    }
                    viewPager.setItemWithOffset(promoCarouselViewHolder.autoScrollPosition, true)
                }
            }

            7 -> {
                val fragment = b as AddOnRecommendationFragment
                // GridLayoutManager extends LinearLayoutManager, so one variable serves both
                // layouts. A manager of the other kind, or a missing recyclerView, leaves it null,
                // and both positions then fall back to 0.
                val layoutManager: LinearLayoutManager? = if (fragment.isGridLayout()) {
                    fragment.recyclerView?.layoutManager as? GridLayoutManager
                } else {
                    fragment.recyclerView?.layoutManager as? LinearLayoutManager
                }
                var firstPosition = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
                val lastPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
                val itemCount = fragment.adapter?.itemCount ?: 0
                // Skips all padding work only when the adapter is empty or missing and no item is
                // fully visible.
                if (itemCount != 0 || firstPosition != 0) {
                    var lastView: View? = null
                    if (layoutManager != null) {
                        lastView = layoutManager.findViewByPosition(lastPosition)
                    }
                    // When they are equal the last visible item is already fully visible, so no
                    // rect comparison is needed.
                    if (firstPosition != lastPosition) {
                        val lastItemRect = Rect()
                        lastView?.getGlobalVisibleRect(lastItemRect)
                        val footerRect = Rect()
                        fragment.footerView?.getGlobalVisibleRect(footerRect)
                        // The last item counts once it ends above the footer.
                        if (lastItemRect.bottom < footerRect.top) {
                            firstPosition = lastPosition
                        }
                    }
                    // True once the last adapter item counts as visible. For example, 10 items
                    // with firstPosition 9 gives 10 <= 10, so the bottom padding is cleared.
                    if (itemCount <= firstPosition + 1) {
                        val recyclerView = fragment.recyclerView
                        if (recyclerView != null) {
                            val paddingLeft = recyclerView.paddingLeft
                            val paddingTop = fragment.recyclerView?.paddingTop ?: 0
                            val paddingRight = fragment.recyclerView?.paddingRight ?: 0
                            recyclerView.setPadding(paddingLeft, paddingTop, paddingRight, 0)
                        }
                    } else {
                        val recyclerView = fragment.recyclerView
                        if (recyclerView != null) {
                            val paddingLeft = recyclerView.paddingLeft
                            val paddingTop = fragment.recyclerView?.paddingTop ?: 0
                            val paddingRight = fragment.recyclerView?.paddingRight ?: 0
                            // Four times the base spacing dimension, in pixels.
                            val spacing = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 4
                            val overlayHeight = fragment.overlayView?.height ?: 0
                            val footerHeight = fragment.footerView?.height ?: 0
                            // Bottom padding is twice the sum. With overlay 100, footer 60 and
                            // spacing 64, it is (100 + 60 + 64) * 2 = 448 px.
                            recyclerView.setPadding(
                                paddingLeft,
                                paddingTop,
                                paddingRight,
                                (overlayHeight + footerHeight + spacing) * 2
                            )
                        }
                    }
                }
            }

            8 -> {
                val fragment = b as BaseCartFragment
                // Returns from run() without further work when the cart fragment has no overlay.
                val overlay: NitroOverlay<NitroOverlayData> = fragment.overlay ?: return
                ComboTrackingUtils.setViewHeight(fragment.itemCount, overlay)
            }

            9 -> {
                val fragment = b as BaseMenuCustomizationFragment
                // Works only while the fragment is attached and its activity is neither finishing
                // nor destroyed, so the recyclerView and sticky header belong to a live screen.
                val baseMenuCustomizationFragment = if (fragment.isAdded) fragment else null
                if (baseMenuCustomizationFragment != null) {
                    val activity: Activity? = baseMenuCustomizationFragment.activity
                    if (activity != null) {
                        val notFinishing = !activity.isFinishing
                        if (!activity.isDestroyed && notFinishing) {
                            // Sets the list's top margin to the sticky header's measured height.
                            // This assumes the header has already been measured when the branch
                            // runs.
                            ViewUtils2.setMarginsIfChangedDefaults(
                                fragment.recyclerView,
                                null,
                                fragment.stickyMenuHeader.measuredHeight,
                                null,
                                null,
                                13
                            )
                            // Base spacing on the left, right and bottom, and dimen_0 on top,
                            // because the top offset comes from the margin set just above.
                            ViewUtils2.setPaddingFromResources(
                                fragment.recyclerView,
                                sushiSpacingBase,
                                R.dimen.dimen_0,
                                sushiSpacingBase,
                                sushiSpacingBase
                            )
                        }
                    }
                }
            }

            10 -> {
                val frameLayout = b as FrameLayout
                // Moves the layout one full width to the right, then hides it and makes it fully
                // transparent, leaving it off-screen for a later entrance.
                frameLayout.translationX = frameLayout.width.toFloat()
                frameLayout.visibility = View.GONE
                frameLayout.alpha = 0.0f
            }

            11 -> {
                val menuCartActivity = b as MenuCartActivity
                val viewModel = menuCartActivity.viewModel
                if (viewModel != null) {
                    viewModel.start()
                }
            }

            12 -> {
                val fragment = b as MenuTabFragment
                // Stored in stickyHeight even when it is null, but expandedHeight changes only
                // when both the height and expandCollapseUtil are non-null.
                val stickyTabHeight: Int? = fragment.stickyTabSnippetType5.measuredHeight
                fragment.stickyHeight = stickyTabHeight
                if (stickyTabHeight != null) {
                    val expandCollapseViewUtil = fragment.expandCollapseUtil
                    if (expandCollapseViewUtil != null) {
                        expandCollapseViewUtil.expandedHeight = stickyTabHeight
                    }
                }
            }

            13 -> {
                val repo = b as ConfirmLocationRepo
                // LiveData.setValue must be called on the main thread, so this branch must run
                // there.
                repo.loadStateLiveData.setValue(LoadState.LOADED)
            }

            14 -> {
                val pillView = b as HorizontalPillView
                // Does nothing when the view has no child with that id. Otherwise the pill list
                // returns to its first item.
                val pillRv = pillView.findViewById<View?>(R.id.pillRv) as ZTouchInterceptRecyclerView?
                pillRv?.scrollToPosition(0)
            }

            15 -> {
                val alertDialog = b as AlertDialog
                // Dismisses only a dialog that is still showing.
                if (alertDialog.isShowing) {
                    alertDialog.dismiss()
                }
            }

            16 -> {
                val fragment = b as ZStoryFragmentType1
                // Starts the story progress animation only if the animator exists. Branch 17 does
                // the same for ZStoryFragmentType3.
                fragment.progressAnimator?.start()
            }

            17 -> {
                val fragment = b as ZStoryFragmentType3
                fragment.progressAnimator?.start()
            }

            18 -> {
                val fragment = b as GiftCartFragment
                val childFragmentManager = fragment.childFragmentManager
                // Passes the fragment's child fragment manager to removeNoCvvFragment.
                UiUtils.removeNoCvvFragment(fragment, childFragmentManager)
            }

            19 -> {
                val previewHolder = b as CameraPreviewHolder
                // INVISIBLE rather than GONE keeps the preview's layout space while the
                // placeholder is shown in front.
                previewHolder.previewView.visibility = View.INVISIBLE
                previewHolder.placeholderView?.visibility = View.VISIBLE
            }

            20 -> {
                ZiaBaseChatBubbleView.adjustOptionsWidth(b as ZiaBaseChatBubbleView)
            }

            21 -> {
                (b as CrystalTopFragmentV2).onDelayElapsed()
            }

            22 -> {
                val videoState = b as TriviaQuizVideoState
                val analyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder()
                // Sends a fixed event name and source before anything else, so the event is
                // recorded even when progressData is null.
                analyticsEventBuilder.eventName = "trivia_low_internet_config_shown"
                analyticsEventBuilder.sourceValue = "lic_source_buffering"
                JumboTracker.track(analyticsEventBuilder.build())
                UpiHelper.trackImpression(videoState.progressData?.videoConfig?.lowInternetConfig, null)
                // The flag is set on the same progressData object that is then passed to setData.
                // When progressData is null, setData receives null.
                videoState.progressData?.shouldShowLowInternetConfig = true
                videoState.setData(videoState.progressData)
            }

            23 -> {
                val fragment = b as WriteReviewFragment
                KeyboardHelper.hideKeyboard(fragment.activity)
            }

            24 -> {
                (b as TagInputLayout).performClick()
            }

            25 -> {
                (b as ImageTextInteractions).setPressed(true)
            }

            26 -> {
                val inputText = b as ZInputTextType4
                var animator: ViewPropertyAnimator? = null
                val slidingView = inputText.slidingView
                if (slidingView != null) {
                    // Each step of the animator chain is null-checked, and a missing slidingView
                    // leaves animator null, so nothing animates.
                    val viewAnimator = slidingView.animate()
                    if (viewAnimator != null) {
                        val currentView = inputText.slidingView
                        // Slides down by the view's height plus slideOffset. For example, height
                        // 40 and offset 10 gives translationY 50.
                        val translatedAnimator = viewAnimator.translationY(
                            if (currentView != null) (currentView.height + inputText.slideOffset).toFloat() else 0.0f
                        )
                        if (translatedAnimator != null) {
                            // 700 ms of movement after a 450 ms delay, so the view reaches its end
                            // position 1150 ms after this runs.
                            val timedAnimator = translatedAnimator.setDuration(700L)
                            if (timedAnimator != null) {
                                animator = timedAnimator.setStartDelay(450L)
                            }
                        }
                    }
                }
                if (animator != null) {
                    // The interpolator is applied to the same ViewPropertyAnimator before it
                    // starts. ViewPropertyAnimator starts on its own without a start() call.
                    animator.setInterpolator(DecelerateInterpolator())
                }
            }

            27 -> {
                val textBox = b as FormFieldTextBox
                textBox.inputField?.let {
                    // Focus is requested first, because the soft keyboard is shown for the focused
                    // view.
                    it.editText.requestFocus()
                    // The cast at the next line assumes this system service is an
                    // InputMethodManager.
                    val systemService = it.editText.getContext().getSystemService("input_method")
                    (systemService as InputMethodManager)
                        .showSoftInput(
                            it.editText,
                            1
                        )
                }
            }

            28 -> {
                (b as ZLottieAnimationView)
                    .playAnimation()
            }

            else -> {
                (b as VideoAllControlsType1VM).onDelayElapsed()
            }
        }
    }
}
