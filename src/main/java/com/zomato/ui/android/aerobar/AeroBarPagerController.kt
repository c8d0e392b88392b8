/*
 * Drives the aerobar carousel: it binds AerobarManager's bar list to a ViewPager through
 * AeroBarPagerAdapter, keeps a circular page indicator in step and advances pages on a timer.
 * showAerobar has to run to wire the pager. It installs the PageChangeListener, picks the start
 * page and posts the first AutoScrollTask, and each later run is posted by that listener once a
 * scroll settles. Pager position, pause flags and scrollPhase are shared with PageChangeListener
 * and AeroBarTouchListener, and the selected index is mirrored in the manager's aerobarType.
 */
package com.zomato.ui.android.aerobar

import android.app.Activity
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import com.application.zomato.R
import com.google.android.play.core.assetpacks.h1
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.android.baseClasses.BaseActivity
import com.zomato.ui.android.zViewPager.indicator.CircularFlowIndicator
import com.zomato.ui.atomiclib.data.overflowindicator.IndicatorConfig
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.EnhancedViewPager
import com.zomato.zdatakit.utils.ActivityUtils
import java.lang.ref.WeakReference

class AeroBarPagerController(
    root: View,
    private val activityRef: WeakReference<Activity>?,
) : AerobarViewAnimator(), AeroBarScrollListener {

    val viewPager: EnhancedViewPager = root.findViewById<View>(R.id.viewpager_aerobar) as EnhancedViewPager
    val indicator = root.findViewById<CircularFlowIndicator>(R.id.aerobar_bottom_indicator)

    /**
     * Index the auto-scroll task advances from. PageChangeListener overwrites it with each
     * selected page.
     */
    var currentPosition = 0
    /**
     * Set by hideView and by any touch, and cleared only in showAerobar. While true,
     * AutoScrollTask does nothing.
     */
    var isPaused = false

    val autoScrollTask = AutoScrollTask()

    val adapter = AeroBarPagerAdapter(WeakReference(this))

    var initialPageSelected: Boolean = false
    /**
     * PageChangeListener sets it false while dragging or settling and true again once the pager is
     * idle.
     */
    var autoScrollEnabled: Boolean = true

    // Spacing and auto-scroll constants
    val macroSpacing = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    val autoScrollIntervalMs = 3500

    /**
     * scrollPhase is 0 when moving back or wrapping to page 0, phaseForward (1) when moving ahead,
     * and phaseIdle (2) once settled. shouldSendPageEvent reads it.
     */
    var phaseForward = 1
    var phaseIdle = 2
    var scrollPhase = phaseIdle


    init {
        /**
         * Transparent-to-white gradient behind the aerobar container
         */
        val padding = ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        // The container is optional. When present, its gradient runs from transparent at the top
        // to white at the bottom.
        val parentContainer: LinearLayout? = root.findViewById(R.id.v2_aerobar_parent_container)
        ViewUtils.applyRoundedBackground(
            indicator,
            ResourceHelper.getColor(R.color.sushi_color_white),
            ResourceHelper.getDimensionPixelSize(R.dimen.sushi_spacing_base),
            ResourceHelper.getColor(R.color.sushi_indigo_100),
            ResourceHelper.getDimension(R.dimen.sushi_spacing_pico),
            null,
            null)
        if (parentContainer != null) {
            val white = ResourceHelper.getColor(R.color.color_white)
            val transparent = ResourceHelper.getColor(R.color.color_transparent)
            val gradient = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                colors = intArrayOf(transparent, white)
            }
            parentContainer.background = gradient
        }
        viewPager.adapter = adapter
        viewPager.clipToPadding = false
        viewPager.pageMargin = padding
        val indigo800 = ResourceHelper.getColor(R.color.sushi_indigo_800)
        // The indicator uses the same 3500 ms interval as the auto-scroll.
        indicator.indicatorConfig = IndicatorConfig(0, autoScrollIntervalMs.toLong())
        // Alpha 153 of 255 makes the selected dot about 60% opaque.
        indicator.selectedIndicatorColor = ColorUtils.setAlphaComponent(indigo800, 153)
        indicator.defaultIndicatorColor = ResourceHelper.getColor(R.color.sushi_indigo_100)
    }

    /**
     * Forwards the value to the hosting activity as onDrag or onScroll. It does nothing when the
     * activity is gone, invalid, not a BaseActivity or not an AerobarAnimationListener.
     */
    override fun onScrollProgress(alpha: Float, isDrag: Boolean) {
        val activity = activityRef?.get() as? BaseActivity
        if (activity == null) return
        AeroBarHelper.timestamp
        if (ActivityUtils.isActivityInvalid(activity) || activity !is AerobarAnimationListener) return

        val animationListener = activity as AerobarAnimationListener
        if (isDrag) {
            animationListener.onDrag(alpha)
        } else {
            animationListener.onScroll(alpha)
        }
    }

    override fun showAerobar(
        context: Context,
        isFlag: Boolean,
        type: AeroBarHelper.Type,
        shouldUpdatePosition: Boolean,
        isActivityChange: Boolean,
    ) {

        // Drops any pending auto-scroll so that showing again does not run two timers.
        viewPager.removeCallbacks(autoScrollTask)

        // setOnPageChangeListener replaces the previous listener rather than adding one, so a
        // fresh listener per call is safe.
        viewPager.setOnPageChangeListener(PageChangeListener(this))

        val manager = AerobarManager.getInstance()
        val result = manager.getAerobarList().size

        // Keeps every page alive off-screen: 4 bars give a limit of 3. ViewPager treats values
        // below 1 as its default.
        viewPager.offscreenPageLimit = result - 1
        viewPager.infiniteScroll = false

        val aerobarList = manager.getAerobarList()
        adapter.setAdapterItems(aerobarList)

        // Starts from the index the manager last recorded as selected.
        var offset = manager.aerobarType

        // Without auto-scroll, the carousel always restarts at page 0 and stores that index in the
        // manager.
        if (!manager.shouldAutoScrollAeroBar()) {
            currentPosition = 0
            manager.aerobarType = currentPosition
            viewPager.setCurrentItem(currentPosition, true)
            offset = currentPosition
        } else if (shouldUpdatePosition && !isFlag) {
            // Moves to the next page if the pager already holds one
            val pageCount = viewPager.childCount
            // Counts attached page views, not adapter items. With offset 1 and 3 children the
            // pager moves to 2; on the last child it stays where it is.
            if (offset + 1 < pageCount) {
                offset += 1
                viewPager.setCurrentItem(offset, true)
            } else {
                viewPager.setCurrentItem(offset, true)
            }
        } else {
            viewPager.setCurrentItem(offset, true)
        }

        if (isFlag) {
            val activity = activityRef?.get() as? BaseActivity
            if (activity != null) {
                AeroBarHelper.timestamp
                val handler = Handler()
                val aeroBarRunnable = ActivityTask(activity)

                // A zero delay still runs ActivityTask after the current message rather than
                // inline.
                handler.postDelayed(aeroBarRunnable, 0L)
                // Waits for layout so the height is known. A 200 px bar with bottomOffset 40 lifts
                // content by 160, and an unmeasured bar by 0. A null aerobarView throws inside the
                // try and is caught.
                viewPager.post {
                    // Lifts the screen's content by the aerobar height less bottomOffset.
                    try {
                        val barHeight = manager.aerobarView!!.height.toFloat()
                        AerobarUtils.updateAerobarOffset(activity, true, if (barHeight > 0.0f) barHeight - manager.bottomOffset else 0.0f)
                    } catch (e: Exception) {
                        h1.a0(e)
                    }
                }
            }
        }
        // The indicator is shown only for two or more bars.
        if (result > 1) {
            indicator?.visibility = View.VISIBLE
            val listener = indicator?.pageChangeListener
            // Detaches the indicator's listener from the pager it was last bound to before binding
            // it again.
            if (listener != null) {
                val pager = indicator.pager
                pager?.removeOnPageChangeListener(listener)
            }
            indicator?.setupWithViewPager(result, viewPager)
            // Puts the indicator's selected dot on the page chosen above.
            indicator?.attachedPageChangeCallback?.onPageSelected(offset)
        } else {
            indicator?.visibility = View.GONE
        }
        indicator?.requestLayout()

        // Auto-scroll starts only with several bars and when the manager is not loading. The touch
        // listener then stops it on the first touch.
        if (result > 1 && !manager.isLoading) {
            isPaused = false
            viewPager.removeCallbacks(autoScrollTask)
            viewPager.postDelayed(autoScrollTask, autoScrollIntervalMs.toLong())
            viewPager.setOnTouchListener(AeroBarTouchListener(this))
        }
    }


    /**
     * Hiding pauses the carousel, and only the next showAerobar clears isPaused.
     */
    override fun hideView(aerobarView: View) {
        isPaused = true
        viewPager.removeCallbacks(autoScrollTask)
    }

    /**
     * Resets both the manager's index and the pager to page 0. An IndexOutOfBoundsException from
     * the pager is caught and wrapped with the adapter count.
     */
    override fun attachView(view: View) {
        try {
            val viewPager = view.findViewById<View>(R.id.viewpager_aerobar) as EnhancedViewPager
            AerobarManager.getInstance().aerobarType = 0
            viewPager.setCurrentItem(0, true)
        } catch (e: IndexOutOfBoundsException) {
            h1.a0(EnhancedViewPagerException("position is 0 and current size is ${adapter.count}"))
        }
    }

    /**
     * Auto scroll task to scroll the snippets
     */
    inner class AutoScrollTask : Runnable {
        /**
         * Each run moves currentPosition ahead and wraps from the last page to 0 with scrollPhase
         * 0; with 3 pages, position 2 becomes 3 and then 0. The task does not post itself again.
         * PageChangeListener posts the next run when the scroll reaches IDLE.
         */
        override fun run() {
            if (viewPager == null || !autoScrollEnabled || isPaused) return

            val manager = AerobarManager.getInstance()
            if (!manager.isLoading) {
                val shouldAutoScroll = manager.shouldAutoScrollAeroBar()
                if (shouldAutoScroll) {
                    if (adapter.getCount() <= 1) return
                    currentPosition++
                    scrollPhase = phaseForward
                    if (currentPosition == adapter.getCount()) {
                        scrollPhase = 0
                        currentPosition = 0
                    }
                    // Uses the index still selected before this step, so the rating reset applies
                    // to the page being left.
                    val position = manager.aerobarType
                    if (shouldSendPageEvent(this@AeroBarPagerController, position)) {
                        resetRatingAnimation(this@AeroBarPagerController, position)
                    }

                    viewPager.setCurrentItem(currentPosition, true)
                }
            }
        }

    }

    companion object {


        /**
         * Returns true unless the stack holds exactly one bar, the phase is 0 at position 0, or
         * the phase is forward at the stack's last index. With a stack of 3: forward at 2 gives
         * false, 0 at 0 gives false, and forward at 1 gives true.
         */
        fun shouldSendPageEvent(controller: AeroBarPagerController, position: Int): Boolean {
            val size = with(AerobarManager.getInstance()) { aerobarStack?.size ?: 0 }
            return size != 1 && !(controller.scrollPhase == 0 && position == 0)
                        && (controller.scrollPhase != controller.phaseForward
                                || (position != with(AerobarManager.getInstance()) { aerobarStack?.size ?: 0 } - 1))
        }

        /**
         * For a bar showing a rating snippet, sends the size_20 pixel value to onScrollProgress as
         * a non-drag scroll. When the remote-config flag is on, it cancels and drops the rating
         * animator of the child at that index and hides its rating bar. Finally it clears the
         * bar's rating state in the manager, passing an empty id when there is no bar.
         */
        fun resetRatingAnimation(pagerController: AeroBarPagerController,
                                 position: Int) {
            val manager = AerobarManager.getInstance()
            val aerobarData = ListUtils.getSafely(position, manager.getAerobarList()) as? AeroBarData

            if (aerobarData != null && aerobarData.isRatingSnippetVisible) {
                val dataDpVal = ResourceHelper.getDimensionPixelSize(R.dimen.size_20).toFloat()
                pagerController.onScrollProgress(dataDpVal, false)
            }
            val child = pagerController.viewPager.getChildAt(position) as? AeroBarView

            // animation for rating bar
            if (child != null && FirebaseRemoteConfig.getInstance()
                    .getBoolean("should_show_v2_aerobar_rating_animation")
            ) {
                child.ratingAnimator?.cancel()
                child.ratingAnimator = null
                child.ratingBar?.visibility = View.GONE
            }

            manager.updateRatingAnimation(false, aerobarData?.id ?: "")

        }

        /**
         * Pending means the bar shows a rating snippet whose animation has not played yet. Null
         * data is never pending.
         */
        fun isRatingAnimationPending(
            controller: AeroBarPagerController,
            data: AeroBarData?
        ): Boolean {
            return data != null && data.isRatingSnippetVisible && !data.isRatingAnimationPlayed
        }
    }
}
