/*
 * Checks the trailing load-more row that UniversalAdapter manages through setLoadMoreState and a
 * LoadMoreCallback. STARTED appends one LoadMoreRendererData after the items, and ERROR updates
 * that same row in place with the new payload and error message. FINISHED removes the row again.
 * The second test attaches the adapter to a real RecyclerView so that both rows are bound, and
 * shows that a row in the error state does not call onLoadMore, even with a threshold of 1.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UniversalAdapterLoadMoreTest {

    /**
     * A bare marker type for list items that carries no data.
     */
    class Item : UniversalRvData

    @Test
    fun loadMoreRowIsAddedReusedOnErrorAndDroppedWhenFinished() {
        // Built with no renderers, since this test never lays out or binds a row.
        val adapter = UniversalAdapter(emptyList<Any>())
        adapter.submitList(listOf(Item()))
        adapter.setLoadMoreListener(object : UniversalAdapter.LoadMoreCallback {
            override fun getLoadMoreThreshold() = 1
            // Throwing here shows that no load-more view is created while the adapter has no
            // RecyclerView.
            override fun createLoadMoreView(ctx: Context): ViewHolderProvider = throw UnsupportedOperationException()
            override fun onLoadMore(loadingType: Any?) {}
            override fun canLoadMore() = true
        })

        adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED, "page2")
        assertEquals(2, adapter.itemCount)
        assertTrue(adapter.isLoadMoreShowing)
        // Kept so the checks below can confirm that later states reuse this same object.
        val row = adapter.getItem(1) as UniversalLoadMoreRenderer.LoadMoreRendererData

        // An error updates the same trailing row instead of adding another.
        adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR, "page3", "boom")
        assertEquals(2, adapter.itemCount)
        assertSame(row, adapter.getItem(1))
        assertEquals(UniversalAdapter.LoadMoreRequestState.ERROR, row.state)
        assertEquals("page3", row.payload)
        assertEquals("boom", row.trackingErrorMessage)

        adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
        assertEquals(1, adapter.itemCount)
        assertFalse(adapter.isLoadMoreShowing)
    }

    @Test
    fun failedPageShowsRetryRowWithoutLoadingAgainByItself() {
        val loads = ArrayList<Any?>()
        // A single renderer for Item lets the first row be bound; its view holder wraps a bare
        // View.
        val adapter = UniversalAdapter(listOf(object : UniversalViewRenderer<Item, RecyclerView.ViewHolder>(Item::class.java) {
            override fun createViewHolder(parent: ViewGroup) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        }))
        adapter.submitList(listOf(Item()))
        adapter.setLoadMoreListener(object : UniversalAdapter.LoadMoreCallback {
            override fun getLoadMoreThreshold() = 1
            // Returns a real holder here, because the RecyclerView does bind the load-more row.
            override fun createLoadMoreView(ctx: Context) = ViewHolderProvider(View(ctx))
            // Records every load request the adapter makes; the test expects none.
            override fun onLoadMore(loadingType: Any?) { loads.add(loadingType) }
            override fun canLoadMore() = true
        })
        // The next page failed: the trailing row shows the error with a retry.
        adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR, "page2", "boom")

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val rv = RecyclerView(activity)
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter
        // A 500 by 500 size leaves room to lay out both the item and the load-more row.
        activity.setContentView(rv, ViewGroup.LayoutParams(500, 500))
        shadowOf(Looper.getMainLooper()).idle()

        // Both end rows are bound, yet nothing is loaded until the user taps retry.
        assertTrue(rv.findViewHolderForAdapterPosition(1) is ViewHolderProvider)
        assertEquals(emptyList<Any?>(), loads)
    }
}
