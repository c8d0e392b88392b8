package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.data.BaseHorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseHorizontalListSnapVR

/**
 * Hears carousel snaps of the home rails. A rail keeps its own scroll state (scrollData), so a
 * snap needs no further handling on home.
 */
class HomeCarouselSnapListener : BaseHorizontalListSnapVR.BaseHorizontalCarouselVRSnapListener {
    override fun onItemSnapped(snapRvData: BaseHorizontalSnapRvData?, position: Int, item: UniversalRvData?) = Unit
}
