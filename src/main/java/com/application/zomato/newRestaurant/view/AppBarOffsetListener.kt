/*
 * Routes app bar scroll offsets to one of five screens, picked by the index: a restaurant menu
 * activity (0), a tabbed fragment (1), a leaderboard fragment (2), a promo fragment (3) or a
 * search fragment (any other value). Each branch casts the target to its screen type and turns
 * verticalOffset and the app bar's totalScrollRange into a progress value. It then writes that
 * value into the screen's colours, alphas, heights, visibility and status bar. The listener keeps
 * no state of its own. Several branches read and write fields on the target, such as appBarState,
 * lastScrollPosition, shouldResetStatusBar and pendingAlpha, so each call builds on what the
 * previous call left there. The index must match the target's type, or the cast throws
 * ClassCastException.
 */
package com.application.zomato.newRestaurant.view

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.graphics.ColorUtils
import com.application.zomato.R
import com.application.zomato.tabbed.TabbedUtil
import com.application.zomato.tabbed.fragment.TabsFragment
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardAPIResponse
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.offerwall.view.PromoFragmentV2
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.commons.network.Resource
import com.zomato.ui.android.utils.NavigationIconData
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.GradientUtils
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * App bar offset listener shared by several screens; [index] selects which kind of screen [target] is.
 */
class AppBarOffsetListener(val target: Any, val index: Int) : AppBarLayout.OnOffsetChangedListener {
    /**
     * AppBarLayout reports verticalOffset as 0 when fully expanded, growing more negative as it
     * collapses, down to -totalScrollRange.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        when (index) {
            0 -> {
                val activity: ResMenuCartActivity = target as ResMenuCartActivity
                val totalScrollRange = appBarLayout!!.totalScrollRange
                // The first matching condition picks the divisor applied to the header height. For
                // example, a 700px header with factor 14 gives a collapse threshold of 50px.
                val roundingFactor = when {
                    activity.isDeliveringRestaurant() && (activity.initModel2?.flow) == ResMenuInitModel.Flow.MENU -> {
                        if (activity.viewModel2?.pageHeader?.value?.shouldRoundCornerInHeader == true) 14.0f else 5.0f
                    }
                    (activity.initModel2?.flow) == ResMenuInitModel.Flow.MENU && !activity.isDeliveringRestaurant() -> {
                        if (activity.viewModel2?.pageHeader?.value?.shouldRoundCornerInHeader == true) 1.2f else 20.0f
                    }
                    !activity.isDeliveringRestaurant() && (activity.initModel2?.flow) == ResMenuInitModel.Flow.DINING -> 20.0f
                    activity.isDeliveringRestaurant() && (activity.initModel2?.flow) == ResMenuInitModel.Flow.DINING -> 14.0f
                    activity.isDeliveringRestaurant() -> 3.0f
                    else -> 1.2f
                }
                // A missing binding or header view counts as height 0.
                val roundedHeight = (activity.binding?.headerView?.height ?: 0) / roundingFactor
                // Measures how far the offset has scrolled past -roundedHeight. With roundedHeight
                // 50, offset -80 gives 30, and offset -20 gives 0.
                val verticalClamp = if ((verticalOffset + roundedHeight) < 0.0f) Math.abs(verticalOffset + roundedHeight) else 0.0f
                // Continuing the example, 30 / 50 gives progress 0.6, capped at 1. A zero scroll
                // range forces progress 1, so the screen is treated as collapsed.
                val progress = if (totalScrollRange == 0) 1.0f else (verticalClamp / roundedHeight).coerceAtMost(1.0f)
                // Maps the scrolled distance over topSectionHeight onto 0..255. With
                // topSectionHeight 400 and offset -100, the ratio is 0.25, which gives 64.
                val alphaProgress = (255 * (min(abs(verticalOffset), activity.topSectionHeight) / activity.topSectionHeight.toFloat()).coerceAtMost(1.0f)).roundToInt()
                // Setting the alpha on -1 (all bits set) yields white with the computed opacity.
                val headerColor = ColorUtils.setAlphaComponent(-1, alphaProgress)

                // Only progress exactly 0 counts as expanded, and any positive progress collapses.
                // Checking appBarState first makes each transition run its side effects once
                // instead of on every offset event.
                if (progress == 0.0f) {
                    if (activity.appBarState != AppBarStateChangeListener.State.EXPANDED) {
                        activity.setScrollState(AppBarStateChangeListener.State.EXPANDED)
                        activity.updateHeaderColors(false)
                        activity.playBgLottie()
                    }
                } else if (activity.appBarState != AppBarStateChangeListener.State.COLLAPSED) {
                    activity.setScrollState(AppBarStateChangeListener.State.COLLAPSED)
                    activity.updateHeaderColors(false)
                    activity.binding?.bgLottieView?.pauseAnimation()
                }

                // Any offset away from fully expanded dismisses the tooltip.
                if (verticalOffset != 0) {
                    activity.tooltipHelper.value.tooltip?.dismiss()
                }

                // Outside the review flow, collapseView appears only once the header is fully
                // opaque and hides again below 255. The visibility checks skip redundant writes.
                if (activity.initModel2?.flow != ResMenuInitModel.Flow.REVIEW) {
                    if (alphaProgress == 255) {
                        val collapseView = activity.binding?.collapseView
                        if (collapseView?.visibility == View.GONE) {
                            activity.binding?.collapseView?.visibility = View.VISIBLE
                        }
                    }
                    if (alphaProgress != 255) {
                        val collapseView2 = activity.binding?.collapseView
                        if (collapseView2?.visibility == View.VISIBLE) {
                            activity.binding?.collapseView?.visibility = View.GONE
                        }
                    }
                }

                // If the background is not a ColorDrawable, the colour is null and never equals
                // headerColor, so the repaint runs.
                val currentToolbarColor = (activity.binding?.toolbarBackground?.background as? ColorDrawable)?.color
                if (currentToolbarColor != headerColor) {
                    if (activity.initModel2?.flow != ResMenuInitModel.Flow.REVIEW) {
                        activity.binding?.toolbarBackground?.setBackgroundColor(headerColor)
                        activity.binding?.toolbarView?.setBackgroundColor(activity.transparentColor)
                        // While scrolled, the status bar takes the translucent header colour. At
                        // offset 0 it is restored from the header instead.
                        if (verticalOffset != 0) {
                            activity.applyStatusBarTheme(true, headerColor)
                        } else {
                            activity.updateStatusBarFromHeader()
                        }
                    }
                }
                // Runs on every offset event, whatever the flow or state.
                activity.animateCartBarOnScroll(activity.topSnippetsRecyclerView)
            }
            1 -> {
                val fragment: TabsFragment = target as TabsFragment
                // Stores totalScrollRange whenever it differs from the stored value. A null layout
                // stores Int.MIN_VALUE.
                if (!(appBarLayout != null && fragment.lastScrollPosition == appBarLayout.totalScrollRange)) {
                    fragment.lastScrollPosition = appBarLayout?.totalScrollRange ?: Int.MIN_VALUE
                }
                val swipeRefresh = fragment.swipeRefreshLayout
                // Pull-to-refresh is enabled only when header data exists and the offset is at
                // least 0, that is, fully expanded.
                swipeRefresh?.isEnabled = fragment.headerData != null && verticalOffset >= 0
                // A sum of 0 or less means fully collapsed. shouldResetStatusBar makes the reset
                // on entering the collapsed state, and the status bar setup plus media resume on
                // leaving it, happen once per transition.
                if ((appBarLayout?.totalScrollRange ?: 0) + verticalOffset <= 0) {
                    if (!fragment.shouldResetStatusBar) {
                        fragment.shouldResetStatusBar = true
                        fragment.resetStatusBarFromTab()
                    }
                } else if (fragment.shouldResetStatusBar) {
                    fragment.shouldResetStatusBar = false
                    fragment.setupStatusBar()
                    TabsFragment.setMediaPlaying(fragment.headerRecycler, true)
                }
                // The threshold starts at the stored scroll range, minus the search container
                // height, minus the sticky tab height when tabs stick. For example, 600 − 120 − 80
                // = 400.
                val offsetPosition2 = (fragment.lastScrollPosition - (fragment.searchEditTextContainer?.height ?: 0)) - if (fragment.currentTab?.subTabConfig?.shouldStickToTopOnScroll == true) {
                    when (TabbedUtil.subTabVersion(fragment.currentTab, 1)) {
                        TabbedUtil.SubTabVersion.SUBTAB_V2 -> fragment.tabSnippetView?.height ?: 0
                        TabbedUtil.SubTabVersion.SUBTAB, TabbedUtil.SubTabVersion.FALLBACK -> fragment.tabLayout?.height ?: 0
                        else -> 0
                    }
                } else 0
                // A visible header recycler adds its height minus the host view height and the
                // extra spacing. For example, 400 + (300 − (150 + 16)) = 534.
                val finalOffsetPosition2 = offsetPosition2 + if (fragment.headerRecycler?.visibility == View.VISIBLE) {
                    val recycler = fragment.headerRecycler
                    (recycler?.height ?: 0) - ((fragment.hostListener?.getViewHeight() ?: 0) + (fragment.context?.let { ViewUtils2.getDimensionPixel(R.dimen.sushi_spacing_extra, it) } ?: 0))
                } else 0
                val moveUpBy = Math.abs(verticalOffset)
                if (fragment.shouldFadeHeaderOnScroll) {
                    // The header fades linearly with scroll: offset -300 of a 600 range gives
                    // alpha 0.5. Without a layout the divisor is 1.
                    fragment.headerRecycler?.alpha = 1 - (moveUpBy.toFloat() / (appBarLayout?.totalScrollRange?.toFloat() ?: 1.0f))
                }
                // Search counts as shown while the scrolled distance stays within the threshold.
                fragment.searchShown = moveUpBy <= finalOffsetPosition2
                // The margin shrinks from headerOffset to 0. With headerOffset 60, scrolling 20
                // gives 40, and scrolling 60 or more gives 0.
                val locationContainerMarginTop = if (moveUpBy == 0) fragment.headerOffset else if (moveUpBy < fragment.headerOffset) fragment.headerOffset - moveUpBy else 0
                // Scrolling past the threshold shifts the app bar by the excess. For example, 600
                // − 534 = 66px.
                if (moveUpBy > finalOffsetPosition2 && appBarLayout != null) {
                    appBarLayout.offsetTopAndBottom(moveUpBy - finalOffsetPosition2)
                }
                fragment.setBottomMargin(locationContainerMarginTop)
                val headerData = fragment.headerData
                // Requiring a nonzero headerOffset also keeps the alpha division below from
                // dividing by zero.
                if (headerData?.bannerData != null && fragment.headerOffset != 0) {
                    // The location container fades with the margin: 40 / 60 ≈ 0.67.
                    fragment.locationContainer?.alpha = locationContainerMarginTop.toFloat() / fragment.headerOffset
                    fragment.context?.let { ctx ->
                        val height = fragment.locationSearchRoot?.let { GradientUtils.measureViewHeight(ctx, it, 0) } ?: appBarLayout!!.totalScrollRange
                        // For example, offset -50 over height 200 gives alpha 64.
                        val alphaProgress2 = (255 * (Math.abs(verticalOffset).toFloat() / height).coerceAtMost(1.0f)).roundToInt()
                        val colorWithAlpha = ColorUtils.setAlphaComponent(-1, alphaProgress2)
                        // Once the margin reaches 0, the translucent white moves from the location
                        // root to the search container, so only one of them is painted at a time.
                        if (locationContainerMarginTop == 0) {
                            fragment.locationSearchRoot?.setBackgroundColor(0)
                            fragment.searchEditTextContainer?.setBackgroundColor(colorWithAlpha)
                        } else {
                            fragment.locationSearchRoot?.setBackgroundColor(colorWithAlpha)
                            fragment.searchEditTextContainer?.setBackgroundColor(0)
                        }
                    }
                }
            }
            2 -> {
                val leaderBoardFragment: LeaderBoardFragment = target as LeaderBoardFragment
                // Progress here runs the other way: 1 when expanded, 0 when collapsed. A range of
                // 400 with offset -100 gives 0.75, and a zero range gives 1.
                val progress = if (appBarLayout!!.totalScrollRange == 0) 1.0f else (appBarLayout.totalScrollRange - abs(verticalOffset)).toFloat() / appBarLayout.totalScrollRange.toFloat()

                val monthHeaderLayoutParams = leaderBoardFragment.binding?.llMonthHeader?.ivShadow?.layoutParams
                // The month header shadow scales with progress while the tooltip shadow scales
                // with 1 − progress, so the two cross-fade as the bar collapses.
                monthHeaderLayoutParams?.height = (ResourceHelper.getDimension(R.dimen.sushi_spacing_micro) * progress).toInt()
                // Reassigning layoutParams makes the height change take effect.
                leaderBoardFragment.binding?.llMonthHeader?.ivShadow?.layoutParams = monthHeaderLayoutParams
                leaderBoardFragment.binding?.llMonthHeader?.ivShadow?.alpha = progress

                val ivShadowTooltipLayoutParams = leaderBoardFragment.binding?.ivShadowTooltip?.layoutParams
                ivShadowTooltipLayoutParams?.height = ((1.0f - progress) * ResourceHelper.getDimension(R.dimen.sushi_spacing_micro)).toInt()
                leaderBoardFragment.binding?.ivShadowTooltip?.layoutParams = ivShadowTooltipLayoutParams
                leaderBoardFragment.binding?.ivShadowTooltip?.alpha = 1.0f - progress

                (leaderBoardFragment.viewModel.data.value as? Resource<*>)?.data?.let { data ->
                    (data as? LeaderBoardAPIResponse)?.data?.headerData?.stickyContainer?.bottomHeader?.container3?.checkBoxdata?.let {
                        // Applied only when the response carries checkbox data in container3. The
                        // width is match-parent (-1), and the height is |minScrollOffset ×
                        // progress|.
                        val userBottomContainerLayoutParams = leaderBoardFragment.binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.layoutParams
                        userBottomContainerLayoutParams?.width = -1
                        userBottomContainerLayoutParams?.height = abs(leaderBoardFragment.minScrollOffset * progress).toInt()
                        leaderBoardFragment.binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.alpha = progress
                        leaderBoardFragment.binding?.llUserInfo?.llBottomContainer?.flUserBottomContainer?.layoutParams = userBottomContainerLayoutParams
                    }
                }

                (leaderBoardFragment.viewModel.data.value as? Resource<*>)?.data?.let { data ->
                    (data as? LeaderBoardAPIResponse)?.data?.headerData?.stickyContainer?.bottomHeader?.container1?.let {
                        // The same resizing for the top container, gated on container1 and scaled
                        // from maxScrollOffset.
                        val userTopContainerLayoutParams = leaderBoardFragment.binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.layoutParams
                        userTopContainerLayoutParams?.width = -1
                        userTopContainerLayoutParams?.height = abs(leaderBoardFragment.maxScrollOffset * progress).toInt()
                        leaderBoardFragment.binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.alpha = progress
                        leaderBoardFragment.binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.layoutParams = userTopContainerLayoutParams
                    }
                }

                (leaderBoardFragment.viewModel.data.value as? Resource<*>)?.data?.let { data ->
                    (data as? LeaderBoardAPIResponse)?.data?.headerData?.stickyContainer?.bottomHeader?.bubbleData?.let {
                        // The tooltip parent resizes only when bubble data exists, scaled from
                        // lastScrollOffset.
                        val parentTooltipLayoutParams = leaderBoardFragment.binding?.llToolTip?.parentTooltip?.layoutParams
                        parentTooltipLayoutParams?.width = -1
                        parentTooltipLayoutParams?.height = abs(leaderBoardFragment.lastScrollOffset * progress).toInt()
                        leaderBoardFragment.binding?.llToolTip?.parentTooltip?.alpha = progress
                        leaderBoardFragment.binding?.llToolTip?.parentTooltip?.layoutParams = parentTooltipLayoutParams
                    }
                }
            }
            3 -> {
                val promoFragment: PromoFragmentV2 = target as PromoFragmentV2
                // With no adapter items the sticky view is left as it is.
                if (promoFragment.adapterData.size == 0) return
                val totalScrollRange = appBarLayout!!.totalScrollRange
                val progress = if (totalScrollRange == 0) 1.0f else (abs(verticalOffset.toFloat()) / totalScrollRange)
                // The sticky view shows only at progress exactly 1.0, that is, fully collapsed.
                if (progress == 1.0f) {
                    promoFragment.stickyView?.visibility = View.VISIBLE
                } else {
                    promoFragment.stickyView?.visibility = View.GONE
                }
            }
            else -> {
                val searchFragment: SearchV14Fragment = target as SearchV14Fragment
                // An empty adapter returns before any scroll state is recorded on the fragment.
                if (searchFragment.searchAdapter.size() == 0) return
                val totalScrollRange2 = appBarLayout!!.totalScrollRange
                // Records the range and raw offset on the fragment for its own use.
                searchFragment.maxScrollOffset = totalScrollRange2
                searchFragment.lastScrollDy = verticalOffset
                val progress = if (totalScrollRange2 == 0) 1.0f else abs(verticalOffset.toFloat()) / totalScrollRange2
                // pendingAlpha holds the previous call's progress, and null is treated as 0.
                // Progress rising or unchanged means the bar is collapsing.
                val isScrollingUp = progress >= (searchFragment.pendingAlpha ?: 0.0f)
                // The aerobar is animated only mid-scroll. At exactly 0 or 1 it is left alone.
                if (progress > 0.0f && progress < 1.0f) {
                    if (isScrollingUp) {
                        searchFragment.animateAerobar(false)
                    } else {
                        searchFragment.animateAerobar(true)
                    }
                }
                // Colours blend only while a billboard, banner snippet or generic banner header is
                // visible. rgbEvaluator interpolates each start colour toward its end colour by
                // progress.
                if (searchFragment.billBoardLayout?.visibility == View.VISIBLE || searchFragment.bannerSnippet?.visibility == View.VISIBLE || searchFragment.bannerGenericHeader?.visibility == View.VISIBLE) {
                    searchFragment.billboardOverlayView?.let { overlayView ->
                        val overlayColor = searchFragment.rgbEvaluator.evaluate(progress, searchFragment.overlayStartColor, searchFragment.overlayEndColor) as Int
                        overlayView.setBackgroundColor(overlayColor)
                    }
                    val titleColor = searchFragment.rgbEvaluator.evaluate(progress, searchFragment.titleStartColor, searchFragment.titleEndColor) as Int
                    searchFragment.setLocationSnippetColor(titleColor)
                    searchFragment.locationSnippet?.let { snippet ->
                        val headerDataForActions = searchFragment.searchViewModel.headerDataLD.value
                        val firstNav = ListUtils.getItemAt(0, headerDataForActions?.rightIcons) as? NavigationIconData
                        // The check is != false, so a missing icon or flag still recolours. Only
                        // an explicit false opts out.
                        if (firstNav?.shouldChangeColorOnScroll != false) {
                            val firstAction = searchFragment.rgbEvaluator.evaluate(progress, searchFragment.firstActionStartColor, searchFragment.titleEndColor) as Int
                            snippet.setFirstActionColor(firstAction)
                        }
                        // As with the first icon, only an explicit false on the back button config
                        // skips recolouring.
                        val headerDataForBack = searchFragment.searchViewModel.headerDataLD.value
                        val shouldChange = headerDataForBack?.backButtonConfig
                        if (shouldChange?.shouldChangeColorOnScroll != false) {
                            val leftAction = searchFragment.rgbEvaluator.evaluate(progress, searchFragment.leftActionStartColor, searchFragment.titleEndColor) as Int
                            snippet.setLeftActionColor(leftAction)
                        }
                        // action1 and the left icon are always tinted, blending toward
                        // actionEndColor.
                        val action1Color = snippet.getAction1()
                        val action1RgbColor = searchFragment.rgbEvaluator.evaluate(progress, searchFragment.action1StartColor, searchFragment.actionEndColor) as Int
                        snippet.setActionTint(action1Color, null, action1RgbColor)
                        val leftIconColor = snippet.leftActionIconFontView
                        val leftIconRgbColor = searchFragment.rgbEvaluator.evaluate(progress, searchFragment.leftIconStartColor, searchFragment.actionEndColor) as Int
                        snippet.setActionTint(leftIconColor, null, leftIconRgbColor)
                    }
                }
                // Past the halfway point the light status bar mode is used.
                searchFragment.setStatusBarMode(if (progress > 0.5f) searchFragment.lightStatusBar else searchFragment.darkStatusBar)
                if (searchFragment.isBottomSheetVisible) {
                    val locationVisible = searchFragment.locationSnippet
                    // The location title shows only past halfway, and only while the bottom sheet
                    // is visible.
                    locationVisible?.setTitleVisibility(progress > 0.5f)
                }
                if (searchFragment.isFilterRailShown) {
                    val locationFilter = searchFragment.locationSnippet
                    // The third action appears only at 95% collapse or more, when the filter rail
                    // is shown.
                    locationFilter?.setThirdActionVisibility(progress >= 0.95f)
                }
                // Saved last so the next call's direction check compares against this progress.
                searchFragment.pendingAlpha = progress
            }
        }
    }
}
