package com.zomato.chatsdk.chatuikit.chatwindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.atomic.AtomicInteger

class ChatWindowScrollListener(val window: ChatWindow) : RecyclerView.OnScrollListener() {

    var scrollState = AtomicInteger(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState.compareAndSet(
            androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE,
            newState
        )
        when (newState) {
            androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE -> {
                if (!scrollState.compareAndSet(
                        androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING,
                        newState
                    )
                ) {
                    scrollState.compareAndSet(
                        androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING,
                        newState
                    )
                }
            }
            androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING -> {
                scrollState.compareAndSet(
                    androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE,
                    newState
                )
            }
            androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING -> {
                scrollState.compareAndSet(
                    androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING,
                    newState
                )
            }
        }

        if ((window.chatAdapter?.itemCount ?: 0) * 0.5 > ChatWindow.SCROLL_BUTTON_THRESHOLD) {
            val visible: Int
            val layoutManager = recyclerView.layoutManager
            visible = if (layoutManager is LinearLayoutManager) {
                layoutManager.findFirstVisibleItemPosition()
            } else {
                window.chatAdapter?.itemCount ?: 0
            }
            if (visible < (window.chatAdapter?.itemCount ?: 0) * 0.5 && !window.isScrolledToBottom() && window.unreadMessageCount < 1) {
                if (androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING != newState) {
                    window.interaction?.toggleScrollToBottomButton(true)
                }
            } else {
                window.interaction?.toggleScrollToBottomButton(false)
            }
        } else {
            window.interaction?.toggleScrollToBottomButton(false)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (scrollState.get() != androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
            // Accumulate vertical scroll while the list is moving
            window.scrollOffset.getAndAdd(dy)

            // Clamp offset to at most 0
            if (window.scrollOffset.get() > 0) {
                window.scrollOffset.set(0)
            }
        }

        if (!window.canScrollVertically(-1)) {
            window.interaction?.onScrolledToTop()
        }

        if (window.isScrolledToBottom() && window.unreadMessageCount > 0) {
            window.unreadMessageCount = 0
            window.interaction?.onUnreadCountChanged(0)
        }

        var visibleItemCount = 0
        var totalItemCount = 0
        var firstVisibleItem = -1
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            totalItemCount = layoutManager.itemCount
            firstVisibleItem = layoutManager.findLastVisibleItemPosition()
        }

        visibleItemCount = firstVisibleItem + window.loadMoreThreshold

        window.isListEndReached = totalItemCount > 0 && visibleItemCount >= totalItemCount
    }
}
