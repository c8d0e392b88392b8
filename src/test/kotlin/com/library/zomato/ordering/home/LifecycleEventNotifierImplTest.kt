/*
 * Checks LifecycleEventNotifierImpl on a UniversalAdapter holding rows that implement
 * LifecycleStateListenerData and one row that does not. A data observer records each changed
 * position with its payload. This shows that the notifier waits for the container's next global
 * layout, then changes only the listener rows with the lifecycle state as payload, and does so
 * just once. The test also checks the visible fraction the notifier returns for a video card and
 * for a plain view.
 */
package com.library.zomato.ordering.home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.V2ResCardVideoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LifecycleEventNotifierImplTest {

    /**
     * Marker-only row types: Carousel opts into lifecycle updates and Plain does not.
     */
    private class Carousel : UniversalRvData, LifecycleStateListenerData
    private class Plain : UniversalRvData

    @Test
    fun onlyLifecycleRowsAreRefreshedWithTheStateOnceTheListHasLaidOut() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = UniversalAdapter(emptyList<Any>())
        adapter.updateItems(listOf(Carousel(), Plain(), Carousel()), false)
        val changed = ArrayList<Pair<Int, Any?>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                // Expands each reported range into one entry per position; a range starting at 2
                // with count 2 would add positions 2 and 3.
                repeat(itemCount) { changed += (positionStart + it) to payload }
            }
        })
        val container = Container(context)
        val notifier = LifecycleEventNotifierImpl()

        // Right after the call nothing has changed yet, because the notifier waits for a layout
        // pass of the container.
        notifier.notifyLifecycleEvent(Lifecycle.State.RESUMED, adapter, container, null, { 0f }, { 0f })
        assertEquals(emptyList<Pair<Int, Any?>>(), changed)
        // Fires the layout callback by hand. Positions 0 and 2 are the Carousel rows; Plain at 1
        // is skipped.
        container.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(listOf(0 to Lifecycle.State.RESUMED, 2 to Lifecycle.State.RESUMED), changed)
        // The wait is for one layout only.
        container.viewTreeObserver.dispatchOnGlobalLayout()
        // A second layout adds nothing, so the listener removes itself after its first run.
        assertEquals(2, changed.size)

        // A video card counts as seen at 60% shown, any other row at 80%.
        assertEquals(0.6f, notifier.calculateVisibleFraction(V2ResCardVideoView(context)), 0f)
        // 0.8 for a plain View against 0.6 for V2ResCardVideoView.
        assertEquals(0.8f, notifier.calculateVisibleFraction(View(context)), 0f)
    }
}
