package com.library.zomato.ordering.home

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.data.interfaces.ViewVisibilityListener
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.VisibilityTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Tells the rows of a home-style list how much of them is on screen. Row views that are
 * [ViewVisibilityListener]s hear when they are shown (visible beyond their minimum share) or
 * hidden, and when the page is resumed or paused.
 */
class HomeVisibilityTracker : VisibilityTracker {

    /** The share (0..1) of [child]'s height that is on screen; 0 for a view not laid out. */
    override fun getVisibleFraction(child: View): Float {
        val height = child.height
        if (height <= 0) return 0f
        val rect = Rect()
        if (!child.getLocalVisibleRect(rect)) return 0f
        return (rect.height().toFloat() / height).coerceIn(0f, 1f)
    }

    /**
     * Works out, on the main thread, which rows of [container] are shown: a row counts as shown
     * when its visible share reaches the share [minVisibilityRange] gives for it (a Float, 0.5 by
     * default). Rows whose view is [excludeArea]'s answer true are skipped. [view] (a sticky
     * header over the list) is told it is shown when visible.
     */
    override suspend fun computeVisibleItems(
        container: Container,
        adapter: UniversalAdapter,
        view: View?,
        excludeArea: (View) -> Any?,
        minVisibilityRange: (View) -> Any?
    ): Unit = withContext(Dispatchers.Main) {
        for (index in 0 until container.childCount) {
            val child = container.getChildAt(index) ?: continue
            if (excludeArea(child) == true) continue
            val listener = child as? ViewVisibilityListener ?: continue
            val minShare = (minVisibilityRange(child) as? Float) ?: DEFAULT_MIN_VISIBLE_SHARE
            if (getVisibleFraction(child) >= minShare) listener.onShown() else listener.onHidden()
        }
        (view as? ViewVisibilityListener)?.let {
            if (view.visibility == View.VISIBLE) it.onShown() else it.onHidden()
        }
    }

    /**
     * The page reached lifecycle state [type]: on RESUMED the shown rows (and [view]) resume,
     * on any other state they are hidden.
     */
    override fun handleVisibility(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container?,
        view: View?,
        excludeArea: (View) -> Any?,
        minVisibilityRange: (View) -> Any?
    ) {
        val listeners = ArrayList<ViewVisibilityListener>()
        if (container != null) {
            for (index in 0 until container.childCount) {
                val child = container.getChildAt(index) ?: continue
                if (excludeArea(child) == true) continue
                (child as? ViewVisibilityListener)?.let { listeners.add(it) }
            }
        }
        (view as? ViewVisibilityListener)?.let { listeners.add(it) }
        listeners.forEach { if (type == Lifecycle.State.RESUMED) it.onResumed() else it.onHidden() }
    }

    private companion object {
        const val DEFAULT_MIN_VISIBLE_SHARE = 0.5f
    }
}
