/*
 * Turns a thumbnail tap into an animated pager page change, which in turn fires the page change
 * callback.
 */
package com.daldelia.quickdelivery.ui.screens.pdpGallery

class ThumbnailSelectListener(
    private val cachedViews: PdpGalleryFragment
) : ThumbnailAdapter.OnThumbnailClickListener {

    override fun onThumbnailClick(index: Int) {
        cachedViews.getBinding().viewPager.setCurrentItem(index)
    }
}
