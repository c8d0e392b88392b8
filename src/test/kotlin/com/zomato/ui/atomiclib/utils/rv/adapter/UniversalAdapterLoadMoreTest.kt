package com.zomato.ui.atomiclib.utils.rv.adapter

import android.content.Context
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalLoadMoreRenderer
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UniversalAdapterLoadMoreTest {

    class Item : UniversalRvData

    @Test
    fun loadMoreRowIsAddedReusedOnErrorAndDroppedWhenFinished() {
        val adapter = UniversalAdapter(emptyList<Any>())
        adapter.submitList(listOf(Item()))
        adapter.setLoadMoreListener(object : UniversalAdapter.LoadMoreCallback {
            override fun getLoadMoreThreshold() = 1
            override fun createLoadMoreView(ctx: Context): ViewHolderProvider = throw UnsupportedOperationException()
            override fun onLoadMore(loadingType: Any?) {}
            override fun canLoadMore() = true
        })

        adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED, "page2")
        assertEquals(2, adapter.itemCount)
        assertTrue(adapter.isLoadMoreShowing)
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
}
