/*
 * Keeps the controller and AerobarManager in step with the ViewPager. Selection syncs the shared
 * index and runs rating animations, and scroll offsets set the controller's scrollPhase.
 * Scroll-state changes stop auto-scroll during a drag and post it again once the pager is idle.
 */
package com.zomato.ui.android.aerobar

import androidx.viewpager.widget.ViewPager
import com.library.zomato.ordering.utils.AeroBarUtils
import com.zomato.commons.helpers.ListUtils

class PageChangeListener(
    private val owner: AeroBarPagerController,
) : ViewPager.OnPageChangeListener {
    /**
     * After starting the new bar's animation, marks it as played in the manager and clears the
     * flag for both neighbours. At either end, the missing neighbour's id is null.
     */
    override fun onPageSelected(position: Int) {
        owner.currentPosition = position
        val manager = AerobarManager.getInstance()
        manager.aerobarType = position
        val bars = manager.getAerobarList()
        val currentBar = ListUtils.getSafely(position, bars) as? AeroBarData
        currentBar?.let { AeroBarUtils.onAeroBarShown(it) }
        if (AeroBarPagerController.isRatingAnimationPending(owner, currentBar)) {
            val child = owner.viewPager.getChildAt(position) as? AeroBarView
            child?.playRatingAnimation(currentBar)
            manager.updateRatingAnimation(true, currentBar?.id ?: "")
        }
        val previousBar = ListUtils.getSafely(position - 1, bars) as? AeroBarData
        manager.updateRatingAnimation(false, previousBar?.id)

        val nextBar = ListUtils.getSafely(position + 1, bars) as? AeroBarData
        manager.updateRatingAnimation(false, nextBar?.id)

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val selectedPosition = AerobarManager.getInstance().aerobarType
        // Direction is decided only while the phase is still idle. Offset 0 on the first page
        // means phase 0, and on the last page it means forward.
        if (owner.scrollPhase == owner.phaseIdle && !(positionOffset < 0f)) {
            if (positionOffset == 0.0f && selectedPosition == 0) {
                owner.scrollPhase = 0
            } else if (positionOffset == 0.0f && selectedPosition == owner.adapter.count - 1) {
                owner.scrollPhase = owner.phaseForward
            } else {
                // Direction is decided by how far the page has scrolled
                val normalizedY = 1 - positionOffset
                if (normalizedY >= 0.5) {
                    owner.scrollPhase = owner.phaseForward
                } else if (normalizedY <= 0.5) {
                    owner.scrollPhase = 0
                }
            }
        }

        // Reset the rating animation if needed
        if (AeroBarPagerController.shouldSendPageEvent(owner, selectedPosition)) {
            AeroBarPagerController.resetRatingAnimation(owner, selectedPosition)
        }

        // The first callback with zero offset runs onPageSelected(0) once, whatever the current
        // page is.
        if (!owner.initialPageSelected && positionOffset == 0f && positionOffsetPixels == 0) {
            onPageSelected(0)
            owner.initialPageSelected = true
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            // Dragging also sets isLoading. While that stays true, the IDLE branch below does not
            // post auto-scroll again.
            ViewPager.SCROLL_STATE_DRAGGING -> {
                owner.autoScrollEnabled = false
                owner.viewPager.removeCallbacks(owner.autoScrollTask)
                AerobarManager.getInstance().isLoading = true
            }

            // Once the pager settles, the phase returns to idle, auto-scroll is re-armed after
            // 3500 ms unless the manager is loading, and a pending rating animation on the
            // selected page is played.
            ViewPager.SCROLL_STATE_IDLE -> {
                owner.autoScrollEnabled = true
                owner.scrollPhase = owner.phaseIdle
                val manager = AerobarManager.getInstance()
                if (!manager.isLoading) {
                    owner.viewPager.removeCallbacks(owner.autoScrollTask)
                    owner.viewPager.postDelayed(
                        owner.autoScrollTask,
                        owner.autoScrollIntervalMs.toLong()
                    )
                }
                val position = manager.aerobarType
                val aerobarData = ListUtils.getSafely(position, manager.getAerobarList()) as? AeroBarData
                if (AeroBarPagerController.isRatingAnimationPending(owner, aerobarData)) {
                    val child = owner.viewPager.getChildAt(position) as? AeroBarView
                    if (child != null && aerobarData?.isRatingSnippetVisible != false && aerobarData?.isRatingAnimationPlayed != true) {
                        aerobarData?.let { child.playRatingAnimation(it) }
                    }
                }
            }

            else -> {
                // Settling pauses auto-scroll until the IDLE state arrives.
                owner.autoScrollEnabled = false
                owner.viewPager.removeCallbacks(owner.autoScrollTask)
            }
        }
    }
}
