package com.library.zomato.ordering.menucart.rv.viewholders

import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.SuperHitMenuItemCarouselData

/**
 * Holds the horizontal carousel of superhit dishes. While the bound data allows it, the carousel
 * moves one dish forward every [autoScrollDelayMs] and wraps to the first after the last; dragging
 * it turns auto scroll off for that data. [setItems] hands the dishes to the carousel's adapter.
 */
class SuperHitCarouselVH(
    val recyclerView: RecyclerView,
    private val setItems: (List<*>) -> Unit
) : RecyclerView.ViewHolder(recyclerView) {

    var itemData: SuperHitMenuItemCarouselData? = null

    val data: SuperHitMenuItemCarouselData?
        get() = itemData

    val autoScrollDelayMs = 3000L

    // Tied to the main looper, so the scroll step runs on the UI thread.
    private val handler = Handler(Looper.getMainLooper())

    private val autoScrollRunnable = Runnable { scrollToNext() }

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A user drag stops auto scroll for good on this data.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    itemData?.setAutoScrollEnabled(false)
                    stopAutoScroll()
                }
            }
        })
    }

    fun setData(data: SuperHitMenuItemCarouselData?) {
        itemData = data
        setItems(data?.items ?: emptyList<Any>())
        startAutoScroll()
    }

    fun stopAutoScroll() {
        handler.removeCallbacks(autoScrollRunnable)
    }

    fun startAutoScroll() {
        // Stopping first keeps at most one step pending.
        stopAutoScroll()
        if (itemData?.isAutoScrollEnabled == true && itemCount() > 1) {
            handler.postDelayed(autoScrollRunnable, autoScrollDelayMs)
        }
    }

    private fun itemCount(): Int = recyclerView.adapter?.itemCount ?: 0

    private fun scrollToNext() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = itemCount()
        if (count <= 1) return
        val lastComplete = layoutManager.findLastCompletelyVisibleItemPosition()
        val current = if (lastComplete >= 0) lastComplete else layoutManager.findFirstVisibleItemPosition()
        val next = if (current < 0 || current >= count - 1) 0 else current + 1
        recyclerView.smoothScrollToPosition(next)
        startAutoScroll()
    }
}
