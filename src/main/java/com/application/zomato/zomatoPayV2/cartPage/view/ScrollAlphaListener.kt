package com.application.zomato.zomatoPayV2.cartPage.view

import androidx.recyclerview.widget.RecyclerView

// Fades the overlay in with the scroll offset, fully opaque from maxOffset on.
class ScrollAlphaListener(
    private val maxOffset: Int,
    private val fragment: ZomatoPayV2CartFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val offset = recyclerView.computeVerticalScrollOffset()
        // With maxOffset 200, an offset of 50 gives alpha 0.25; an offset of 300 gives 1.5, capped
        // to 1.
        var alpha = offset.toFloat() / maxOffset
        if (alpha > 1f) {
            alpha = 1f
        }
        fragment.scrollOverlay?.alpha = alpha
    }
}
