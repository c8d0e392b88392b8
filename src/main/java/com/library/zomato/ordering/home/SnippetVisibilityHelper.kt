package com.library.zomato.ordering.home

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container

/**
 * Works out which rows of a list are visible enough to count as seen, and pauses or resumes the
 * list's players with its lifecycle.
 *
 * A row counts once at least [DEFAULT_MIN_VISIBILITY] of it is on screen (or the fraction the
 * caller's minVisibilityRange gives for it), and it is not covered by the header view or excluded
 * by excludeArea. Each pass that finds rows past [lastTrackedPosition] posts true; resetting that to -1
 * (a new page of data) reports every row again.
 */
class SnippetVisibilityHelper {

    /** True each time more rows came into view (the list tells its parent to keep its rail shown). */
    val visibleItemsLiveData: MutableLiveData<Boolean>? = MutableLiveData()

    var lastTrackedPosition: Int = -1

    @Suppress("UNCHECKED_CAST")
    suspend fun trackVisibleItems(
        container: Container?,
        adapter: UniversalAdapter?,
        view: View?,
        excludeArea: Function1<*, *>?,
        minVisibilityRange: Function1<*, *>?
    ) {
        if (container == null || adapter == null) {
            return
        }
        val exclude = excludeArea as? (View) -> Any?
        val minRange = minVisibilityRange as? (View) -> Any?
        val headerBottom = headerBottomOnScreen(view)
        val newlyVisible = ArrayList<Int>()
        for (index in 0 until container.childCount) {
            val child = container.getChildAt(index) ?: continue
            if (exclude?.invoke(child) == true) {
                continue
            }
            val position = container.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position <= lastTrackedPosition || position >= adapter.itemCount) {
                continue
            }
            val minVisibility = (minRange?.invoke(child) as? Float) ?: DEFAULT_MIN_VISIBILITY
            if (headerBottom != null && bottomOnScreen(child) <= headerBottom) {
                continue
            }
            if (getVisiblePercentage(child) >= minVisibility) {
                newlyVisible.add(position)
            }
        }
        if (newlyVisible.isNotEmpty()) {
            lastTrackedPosition = newlyVisible.max()
            visibleItemsLiveData?.postValue(true)
        }
    }

    /** The visible share of [child]'s area, from 0 (off screen or zero-sized) to 1. */
    fun getVisiblePercentage(child: View): Float {
        val area = child.width.toFloat() * child.height.toFloat()
        if (area <= 0f) {
            return 0f
        }
        val rect = Rect()
        if (!child.getLocalVisibleRect(rect)) {
            return 0f
        }
        return (rect.width().toFloat() * rect.height().toFloat() / area).coerceIn(0f, 1f)
    }

    /**
     * RESUMED restarts playback of the visible players; any other state pauses them all.
     */
    fun handleViewVisibility(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container?,
        view: View?,
        excludeArea: Function1<*, *>,
        minVisibilityRange: Function1<*, *>
    ) {
        if (container == null || adapter == null) {
            return
        }
        if (type == Lifecycle.State.RESUMED) {
            container.resumePlayback()
        } else {
            container.pauseAllPlayers()
        }
    }

    private fun headerBottomOnScreen(view: View?): Int? {
        if (view == null || view.visibility != View.VISIBLE || view.height == 0) {
            return null
        }
        return bottomOnScreen(view)
    }

    private fun bottomOnScreen(view: View): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1] + view.height
    }

    companion object {
        const val DEFAULT_MIN_VISIBILITY = 0.5f
    }
}
