/*
 * Decides which home list items are on screen enough to animate and tells the adapter through
 * change payloads. The scroll pass adds or removes a pause key in each measured item's animation
 * data and posts a CompletelyVisibleNotifier for each item. The completely-visible pass instead
 * posts one DeferredHomeRunnable that carries every payload. Both passes share the
 * isAnimationStarted guard, and visibility math and lifecycle events go to visibilityTracker.
 */
package com.library.zomato.ordering.home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.zomato.crystal.data.TextStyleHelper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.AnimCallback
import com.zomato.ui.lib.data.interfaces.BaseAnimController
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.BaseAnimDataHolder

class HomeBaseAnimController: BaseAnimController, LifecycleEventNotifier {

    companion object {
        /**
         * Fully visible items lose the pause key and all others gain it; items without animation
         * data or a pauser set are skipped, but the notification is still posted.
         */
        @JvmStatic
        fun updateCompletelyVisiblePause(
            pauser: HomeBaseAnimController?,
            position: Int,
            completelyVisible: Boolean,
            adapter: UniversalAdapter,
            recyclerView: RecyclerView
        ) {
            if (completelyVisible) {
                (adapter.getItem(position) as? BaseAnimDataHolder)
                    ?.baseAnimData
                    ?.animationPauserSet
                    ?.remove("animation_pauser_completely_visible")
            } else {
                (adapter.getItem(position) as? BaseAnimDataHolder)
                    ?.baseAnimData
                    ?.animationPauserSet
                    ?.add("animation_pauser_completely_visible")
            }
            // Posting runs the change notification later on the view's queue, outside the current
            // layout or scroll callback.
            recyclerView.post(CompletelyVisibleNotifier(adapter, position, completelyVisible))}

    }

    /**
     * Posts one batch of payloads and touches no pause set, always judging against the default 0.6
     * bound.
     */
    override suspend fun notifyCompletelyVisibleItemEvent(
        container: Container,
        adapter: UniversalAdapter,
        recyclerView: View,
        excludeArea: (View) -> Float,
        minVisibilityRange: (View) -> Float
    ) {
        // Only one pass is scheduled at a time
        if (isAnimationStarted) {
            return
        }
        // Cleared only at the end of the block below, so calls return early until that block has
        // run.
        isAnimationStarted = true
        TextStyleHelper.runWhenReady(container) {
            val completeVisiblePayloadMap = mutableMapOf<Int, Any?>()
            container?.let { list ->
                for (index in 0 until list.childCount) {
                    val child = list.getChildAt(index) ?: continue
                    // Children whose excludeArea is zero or negative get no payload.
                    if (excludeArea(child) <= 0f) continue
                    val position = list.getChildAdapterPosition(child)
                    if (position == RecyclerView.NO_POSITION) continue
                    // A child that is 0.59 visible gets false, and one that is 0.6 visible gets
                    // true.
                    val completelyVisible = calculateVisibleFraction(child) >= upperVisibilityBound
                    completeVisiblePayloadMap[position] = CompletelyVisiblePayload(completelyVisible)
                }
            }
            // An empty map still posts a runnable, which then notifies nothing.
            adapter?.let { recyclerView?.post(DeferredHomeRunnable(completeVisiblePayloadMap, 0, it)) }
            isAnimationStarted = false
        }
    }

    /**
     * Uses the callback's thresholds, or 0.1 and 0.6 when the callback is null; with those, 0.7
     * marks an item fully visible, 0.05 marks it hidden, and 0.35 leaves it unchanged.
     */
    fun observeScrollAnimations(recyclerView: RecyclerView, adapter: UniversalAdapter?, callback: AnimCallback?){
        if (isAnimationStarted) {
            return
        }
        isAnimationStarted = true
        ViewUtils2.launchInViewScope(recyclerView) {
            val lowerBound = callback?.getLowerVisibilityThreshold() ?: lowerVisibilityBound
            val upperBound = callback?.getUpperVisibilityThreshold() ?: upperVisibilityBound
            if (adapter != null) {
                for (index in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(index) ?: continue
                    val position = recyclerView.getChildAdapterPosition(child)
                    if (position == RecyclerView.NO_POSITION) continue
                    val fraction = calculateVisibleFraction(child)
                    if (fraction >= upperBound) {
                        updateCompletelyVisiblePause(this@HomeBaseAnimController, position, true, adapter, recyclerView)
                    } else if (fraction <= lowerBound) {
                        updateCompletelyVisiblePause(this@HomeBaseAnimController, position, false, adapter, recyclerView)
                    }
                }
            }
            isAnimationStarted = false
        }
    }

    var visibilityLiveData = MutableLiveData<Boolean>()

    val visibilityTracker = LifecycleEventNotifierImpl()

    var lastPosition = RecyclerView.NO_POSITION

    /**
     * Shared by both passes, so while one is in progress a request for the other returns early.
     */
    var isAnimationStarted = false

    val upperVisibilityBound = 0.6F
    val lowerVisibilityBound = 0.1F

    override fun calculateVisibleFraction(child: View?): Float {
       return visibilityTracker.calculateVisibleFraction(child)
    }

    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter,
        container: Container,
        recyclerView: View?,
        excludeArea: (View) -> Float,
        minVisibilityRange: (View) -> Float
    ) {
        visibilityTracker.notifyLifecycleEvent(
            type,
            adapter,
            container,
            recyclerView,
            excludeArea,
            minVisibilityRange
        )
    }

    /**
     * Returns the controller's own bounds, so passing it to observeScrollAnimations is the same as
     * passing null.
     */
    val baseAnimCallback: AnimCallback = object: AnimCallback{
        override fun getLowerVisibilityThreshold(): Float {
          return lowerVisibilityBound
        }

        override fun getUpperVisibilityThreshold(): Float {
            return upperVisibilityBound
        }
    }

}
