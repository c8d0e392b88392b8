package com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.interfaces

import androidx.recyclerview.widget.RecyclerView
import com.daldelia.quickdelivery.ui.screens.cart.views.CartStickyView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * One side (header or footer) of a list's sticky overlay: it draws the list's sticky items while
 * they are scrolled out of view ([setStickyMap], [onStickyPositionChanged]) and the page-level
 * sticky items that always stay ([setPageLevelSticky]). [decoration] goes on the attached list,
 * and [bottomOffset] is the list's margin on that side, added to the padding the overlay gives it.
 * [attachStickyContent] adds content that is told which sticky item the overlay shows.
 */
interface StickyOverlay {
    var adapter: UniversalAdapter?
    var recyclerView: RecyclerView?
    var stickyPositionsMap: Map<Int, UniversalRvData>
    var currentStickyPosition: Int
    var bottomOffset: Int
    val decoration: RecyclerView.ItemDecoration

    fun onStickyPositionChanged(position: Int)

    fun setPageLevelSticky(pageLevelStickyList: List<UniversalRvData>)

    fun setStickyMap(stickyMap: Map<Int, UniversalRvData>)

    fun attachStickyContent(stickyContent: CartStickyView)
}
