package com.library.zomato.ordering.leaderboard

import android.view.ViewTreeObserver

/**
 * Runs once the leaderboard tooltip is laid out: stops listening, then pads the list's bottom by
 * the tooltip's height so the last rows can scroll clear of it.
 */
class TooltipGlobalLayoutListener(val fragment: LeaderBoardFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val tooltip = fragment.binding?.llToolTip?.parentTooltip ?: return
        tooltip.viewTreeObserver.removeOnGlobalLayoutListener(this)
        fragment.binding?.rvLeaderBoard?.let {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, tooltip.height)
        }
    }
}
