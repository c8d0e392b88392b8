package com.daldelia.quickdelivery.ui.screens.pdpGallery

import androidx.viewpager2.widget.ViewPager2

class PdpPageChangeCallback(
    private val cachedViews: PdpGalleryFragment,
    private val thumbnailAdapter: ThumbnailAdapter
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Keep the thumbnail strip in step with the visible page and move the highlight
        cachedViews.getBinding().recyclerView.smoothScrollToPosition(position)
        // Refresh the old index before selectedPosition is replaced. Otherwise the previous
        // thumbnail keeps its green border.
        thumbnailAdapter.notifyItemChanged(thumbnailAdapter.selectedPosition)
        thumbnailAdapter.selectedPosition = position
        thumbnailAdapter.notifyItemChanged(position)
    }
}
