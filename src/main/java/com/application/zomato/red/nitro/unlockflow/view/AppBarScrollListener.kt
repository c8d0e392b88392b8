/*
 * Turns app bar offset changes into header updates for one of three owners chosen by type, and
 * casts owner to the matching class on every callback. Type 0 only asks the gold unlock view model
 * to notify a bound property again. Type 1 switches a ZPay dining status toolbar between
 * transparent and opaque and picks its header color. Any other type blends the gift card landing
 * toolbar and status bar color by scroll fraction and reports collapse and expand. The owner
 * fields toolbarState and appBarState hold the last state, so alpha, back button color and the
 * collapse callbacks change only on a transition.
 */
package com.application.zomato.red.nitro.unlockflow.view

import android.graphics.Color
import com.application.zomato.red.nitro.unlockflow.viewModel.GoldUnlockViewModel
import com.application.zomato.zomatoPayV2.statusPage.ZPayDiningStatusFragment
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Shared offset listener; [type] selects the owner: 0 for [GoldUnlockActivity],
 * 1 for [ZPayDiningStatusFragment], anything else for [GiftCardLandingPageFragment].
 */
class AppBarScrollListener(
    private val owner: Any, val type: Int
) : AppBarLayout.OnOffsetChangedListener {
    /**
     * verticalOffset is 0 when fully expanded and grows more negative as the bar collapses, down
     * to minus totalScrollRange; the branches work with its absolute value.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (type) {
            0 -> {
                // An owner that does not match the type fails here with a ClassCastException, and
                // the same holds for the casts in the other branches.
                val activity = owner as GoldUnlockActivity
                val viewModel = activity.viewModel as GoldUnlockViewModel
                appBarLayout.totalScrollRange
                // 441 is a data binding property id
                viewModel.notifyPropertyChanged(441)
            }
            1 -> {
                val fragment = owner as ZPayDiningStatusFragment
                val totalScrollRange = appBarLayout.totalScrollRange
                val abs = Math.abs(verticalOffset)
                // Example: a range of 300 and an offset of -195 give abs 195 and fraction 0.65, so
                // the toolbar stays in state 0 but the collapsed header color is chosen below.
                val fraction = abs.toFloat() / totalScrollRange
                // State 0 is a transparent toolbar with a white back button, and state 1 is opaque
                // with the header icon color; the checks stop the same alpha and text color from
                // being set again on every scroll step.
                if (abs < totalScrollRange) {
                    if (fragment.toolbarState != 0) {
                        fragment.toolbarState = 0
                        fragment.toolbarBackground?.alpha = 0.0f
                        fragment.backButton?.setTextColor(Color.WHITE)
                    }
                } else if (fragment.toolbarState != 1) {
                    fragment.toolbarState = 1
                    fragment.toolbarBackground?.alpha = 1.0f
                    fragment.backButton?.let { backButton ->
                        val context = fragment.context
                        // Without a context, or when the header icon color does not resolve, the
                        // back button falls back to black.
                        val color = if (context != null) {
                            ViewUtils2.getColor(context, fragment.viewModel?.getHeaderLD()?.value?.iconData?.color)
                                ?: Color.BLACK
                        } else {
                            Color.BLACK
                        }
                        backButton.setTextColor(color)
                    }
                }
                // Runs on every callback, not only on a state change; with a range of 0 the float
                // division gives NaN, the comparison is false and the collapsed color is used.
                if (fraction < 0.65f) {
                    fragment.setHeaderBackgroundColor(fragment.viewModel?.getHeaderLD()?.value?.expandedHeader?.bgColor)
                } else {
                    fragment.setHeaderBackgroundColor(fragment.viewModel?.getHeaderLD()?.value?.collapsedHeader?.bgColor)
                }
            }
            else -> {
                val fragment = owner as GiftCardLandingPageFragment
                val adapter = fragment.adapter
                // Nothing updates while an existing adapter holds no items; a null adapter still
                // lets the color logic run.
                if (adapter == null || adapter.getDataCount() != 0) {
                    val activity = fragment.activity
                    // The work is skipped once the hosting activity is finishing or destroyed,
                    // because the status bar color is set on that activity.
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        val totalScrollRange = appBarLayout.totalScrollRange
                        // A range of 0 counts as fully collapsed, so the fraction is never
                        // computed from a zero range.
                        val fraction = if (totalScrollRange == 0) {
                            1.0f
                        } else {
                            Math.abs(verticalOffset.toFloat()) / totalScrollRange
                        }
                        // Blends startColor toward endColor by fraction; for example, an offset of
                        // -150 in a range of 300 gives 0.5, a color halfway between, applied to
                        // both the toolbar and the status bar.
                        val color = fragment.colorEvaluator.value.evaluate(fraction, fragment.startColor, fragment.endColor) as Int
                        fragment.toolbarView?.setBackgroundColor(color)
                        ViewUtils.setStatusBarColor(fragment.activity, color)
                        // Only a full collapse counts as collapsed, and any smaller fraction, even
                        // 0.99, reports expanded; each callback fires once per transition.
                        if (fraction == 1.0f) {
                            if (fragment.appBarState != AppBarStateChangeListener.State.COLLAPSED) {
                                fragment.appBarState = AppBarStateChangeListener.State.COLLAPSED
                                fragment.onAppBarCollapsed()
                            }
                        } else {
                            if (fragment.appBarState != AppBarStateChangeListener.State.EXPANDED) {
                                fragment.appBarState = AppBarStateChangeListener.State.EXPANDED
                                fragment.onAppBarExpanded()
                            }
                        }
                    }
                }
            }
        }
    }
}
