package com.zomato.crystal.view

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.lib.data.action.ToggleCarouselAutoScrollData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView

/**
 * Starts or stops the auto-scroll of every carousel shown in the bottom sheet's list, as [data]
 * asks: it starts only when should_auto_scroll is true; missing data stops it.
 */
class ZCarouselAutoScrollAction(
    private val fragment: CrystalBottomSheetFragmentV2,
    private val data: ToggleCarouselAutoScrollData?,
) : Runnable {

    override fun run() {
        val list = fragment.contentGroup ?: return
        val shouldAutoScroll = data?.shouldAutoScroll == true
        for (i in 0 until list.childCount) {
            findCarousels(list.getChildAt(i)).forEach {
                if (shouldAutoScroll) it.startAutoScroll() else it.stopAutoScroll()
            }
        }
    }

    private fun findCarousels(view: View?): List<CarouselGalleryView> = when (view) {
        is CarouselGalleryView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { findCarousels(view.getChildAt(it)) }
        else -> emptyList()
    }
}
