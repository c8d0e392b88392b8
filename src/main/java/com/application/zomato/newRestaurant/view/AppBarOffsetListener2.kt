/*
 * Turns the scroll offset of an AppBarLayout into visual updates on one of several screens, picked
 * by type: 0 for ResMenuCartActivity, 1 for RestaurantFragment, 2 for no reaction, 3 for
 * POCFragment, and any other value for TvShowDetailActivity. Each branch works out how far the bar
 * has scrolled, from abs(offset) and totalScrollRange, and uses that to blend header colours,
 * update view model properties or set view alpha. The target is cast to the class its type
 * expects, so a mismatched pair throws ClassCastException on the first offset event.
 */
package com.application.zomato.newRestaurant.view

import android.graphics.drawable.ColorDrawable

import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.postordercart.view.POCFragment
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import kotlin.math.abs

// type selects which screen's header the target is and how it reacts to the offset
class AppBarOffsetListener2(
        val target: Any,
        val type: Int
) : AppBarLayout.OnOffsetChangedListener {
    /**
     * Branches 0, 1 and 3 unwrap appBarLayout with !!, so they need it to be non-null.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        when (type) {
            0 -> {
                val activity = target as ResMenuCartActivity
                // Stops here when the activity is finishing or destroyed, so no views or status
                // bar are touched.
                if (activity.isFinishing or activity.isDestroyed) {
                    return
                }

                // A zero scroll range counts as fully scrolled (1.0), which avoids dividing by
                // zero; for example, offset -150 over a range of 300 gives 0.5.
                val fraction: Double = if (appBarLayout!!.totalScrollRange == 0) 1.0 else (abs(offset.toFloat()) / appBarLayout.totalScrollRange).toDouble()
                // Stays at 0 for the first half of the scroll and then rises from 0 to 1 over the
                // second half; a fraction of 0.75 gives 0.5.
                val parallaxFraction: Float = if (fraction < 0.5) 0f else ((fraction - 0.5) / 0.5).toFloat()

                //finding blended colour between the current & previous collapsing toolbar bg blend colour && applying same to header, statusbar as well.
                val currentColor = activity.rgbEvaluator.value.evaluate(parallaxFraction, activity.currentToolbarColor, activity.currentBackgroundColor) as Int
                // Only an exact 1 counts as collapsed, which happens at full scroll or with a zero
                // range. The scrollState check makes the colour update and video calls run once
                // per change, not on every offset event.
                if (parallaxFraction == 1f) {
                    if (activity.scrollState != AppBarStateChangeListener.State.COLLAPSED) {
                        activity.setScrollState(AppBarStateChangeListener.State.COLLAPSED)
                        activity.updateHeaderColors(false)
                        activity.playHeaderVideo()
                    }
                } else {
                    // Any fraction below full collapse counts as expanded, and the background
                    // video plays only while the cart fragment is showing.
                    if (activity.scrollState != AppBarStateChangeListener.State.EXPANDED) {
                        activity.setScrollState(AppBarStateChangeListener.State.EXPANDED)
                        activity.updateHeaderColors(false)
                        if (activity.isCartFragmentShowing())
                            activity.playBgVideo()
                    }
                }

                val binding = activity.binding

                // Counts as changed when the toolbar background is not a ColorDrawable or binding
                // is null, so unchanged colours skip the repaint and the status bar call.
                val colourChanged = if (binding?.toolbarBackground?.background is ColorDrawable) (binding.toolbarBackground?.background as ColorDrawable).color != currentColor else true
                if (colourChanged) {
                    binding?.appBarBackground?.setBackgroundColor(currentColor)
                    binding?.toolbarBackground?.setBackgroundColor(currentColor)
                    // The status bar follows the header colour only while neither menu search nor
                    // the cart is visible.
                    if (!activity.isMenuSearchShowing() && !activity.isCartVisible())
                        activity.applyStatusBarTheme(true, currentColor)
                }
            }

            1 -> {
                val fragment = target as RestaurantFragment
                // A zero scroll range is skipped to avoid dividing by zero, and
                // notifyPropertyChanged lets bound views re-read each updated value.
                if (appBarLayout!!.totalScrollRange > 0) {
                    fragment.infoBarViewModel?.apply {
                        scrollFraction = abs(offset.toFloat()) / appBarLayout.totalScrollRange
                        notifyPropertyChanged(232)

                        // True only when the offset is 0.
                        val isAppBarCollapsed : Boolean = (scrollFraction == 0f)
                        carouselViewModel.apply {
                            // Runs opposite to scrollFraction, so a fraction of 0.25 gives a
                            // progress of 0.75.
                            progress = 1- (scrollFraction)
                            notifyPropertyChanged(52)
                            menuData?.let {
                                // Paging is enabled only at zero offset and inside the page
                                // bounds; with currentPosition 0 and pageCount 3, prev is false
                                // and next is true.
                                canScrollPrev = isAppBarCollapsed && currentPosition > 0
                                canScrollNext = isAppBarCollapsed && currentPosition < (it.pageCount - 1)
                            }
                        }
                    }
                }
            }

            2 -> {
                // the video player does not react to the offset
            }

            3 -> {
                with(target as POCFragment) {
                    // Does nothing while the view model count is 0.
                    if (getPocViewModel().count() != 0) {
                        val appBarLayoutHeight = appBarLayout!!.totalScrollRange
                        // Unlike type 0, the blend runs in a straight line over the whole range,
                        // so offset -100 over a range of 200 gives the colour halfway from
                        // startColor to endColor.
                        val parallaxFraction = if (appBarLayoutHeight == 0) 1f else abs(offset.toFloat()) / appBarLayoutHeight
                        val currentColor = argbEvaluator.value.evaluate(parallaxFraction, startColor, endColor) as Int
                        headerContainerOverlay.setBackgroundColor(currentColor)
                    }
                }
            }

            else -> {
                with(target as TvShowDetailActivity) {
                    run {
                        scrollOffset = abs(offset)
                        // A maxOffset of -1 means it has not been set yet, so the first event
                        // fixes it at 90% of the scroll range, for example 360 for a range of 400.
                        if (maxOffset == (-1).toFloat()) {
                            maxOffset = ((appBarLayout!!.totalScrollRange).toFloat() * 0.9f)
                        }
                        // Up to maxOffset the title stays fully opaque. Past it, with a range of
                        // 400, maxOffset 360 and a scroll of 370, alpha is (400 - 481) / 360 =
                        // -0.225.
                        if (scrollOffset > maxOffset)
                            titleAlpha =
                                ((appBarLayout!!.totalScrollRange).toFloat() - (1.3f * scrollOffset)) / maxOffset
                        else
                            titleAlpha = 1f

                        // Below 0.1 the title is hidden, and the same alpha is then applied to the
                        // title, the three subtitles and the separator.
                        if (titleAlpha < 0.1f)
                            hideBottomSheetTitle()
                        else
                            showBottomSheetTitle()

                        with(bottomSheetTitle) {
                            alpha = titleAlpha
                        }
                        with(bottomSheetSubtitle1) {
                            alpha = titleAlpha
                        }
                        with(bottomSheetSubtitle2) {
                            alpha = titleAlpha
                        }
                        with(bottomSheetSubtitle3) {
                            alpha = titleAlpha
                        }
                        with(separator) {
                            alpha = titleAlpha
                        }
                    }
                }
            }
        }
    }
}
