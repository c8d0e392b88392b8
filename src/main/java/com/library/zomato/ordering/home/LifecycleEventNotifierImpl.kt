/*
 * Supplies visibility thresholds for list children and pushes lifecycle states to adapter rows.
 * notifyLifecycleEvent hands the dispatch to TextStyleHelper.runAfterLayout with the container.
 * The dispatch then notifies every row whose data is LifecycleStateListenerData, passing the state
 * as the payload.
 */
package com.library.zomato.ordering.home

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.crystal.data.TextStyleHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.V2ResCardVideoView

class LifecycleEventNotifierImpl : LifecycleEventNotifier {
    override fun calculateVisibleFraction(child: View?): Float {
        // Video cards count as visible at 60 percent, while every other child needs 80 percent.
        if(child is V2ResCardVideoView)  {
            return 0.6f
        }
        return 0.8f
    }

    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter,
        container: Container,
        view: View?,
        excludeArea: (View) -> Float,
        minVisibilityRange: (View) -> Float
    ) {
        TextStyleHelper.runAfterLayout(container) {
            dispatchLifecycleState(adapter, type)
        }
    }

    /**
     * A null adapter does nothing. Otherwise a list like [listener, plain, listener] notifies
     * positions 0 and 2 with the state as a partial-bind payload.
     */
    fun dispatchLifecycleState(adapter: UniversalAdapter?, type: Lifecycle.State) {
        adapter?.itemList
            ?.mapIndexedNotNull { index:Int, item:Any? ->
                index.takeIf {
                    item is LifecycleStateListenerData
                }
            }?.forEach {
                adapter?.notifyItemChanged(it, type)
            }
    }
}
