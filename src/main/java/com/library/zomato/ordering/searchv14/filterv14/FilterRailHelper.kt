package com.library.zomato.ordering.searchv14.filterv14

import android.view.View
import android.view.ViewGroup
import com.library.zomato.ordering.searchv14.data.HorizontalPillRvData
import com.library.zomato.ordering.searchv14.viewholders.HorizontalPillView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59

/**
 * Keeps a list's pinned filter rail in step with the list: the rail row (a [HorizontalPillRvData])
 * and the type 59 row above it are copied into the sticky views shown when the rows scroll away.
 */
open class FilterRailHelper {

    /** True when [items] hold a filter rail row. */
    fun hasFilterRail(items: List<UniversalRvData>?): Boolean =
        items?.any { it is HorizontalPillRvData } == true

    /**
     * Binds [stickyViews] (a [HorizontalPillView] and/or a [ZV2ImageTextSnippetType59]) to the
     * matching rows of [adapter]; a sticky view without a row is hidden. With [isNewData] the pill
     * rail starts again from its first pill. [container] is hidden when no sticky view has a row.
     * [actionMap], [modalMap] and [extraView] are the host's click actions, filter sheets and an
     * extra view shown above the pills; the rail itself needs none of them.
     */
    fun updateStickyViews(
        container: ViewGroup?,
        adapter: UniversalAdapter?,
        stickyViews: List<View?>,
        actionMap: Map<String, Any?>?,
        isNewData: Boolean,
        modalMap: Map<String, Any?>?,
        extraView: View?
    ) {
        val items = adapter?.items ?: emptyList<UniversalRvData>()
        var anyShown = false
        stickyViews.forEach { view ->
            when (view) {
                is HorizontalPillView -> {
                    val rail = items.firstOrNull { it is HorizontalPillRvData } as? HorizontalPillRvData
                    if (isNewData) {
                        view.lastScrollPosition = 0
                    }
                    view.setData(rail)
                    view.visibility = if (rail != null) View.VISIBLE else View.GONE
                    anyShown = anyShown || rail != null
                }
                is ZV2ImageTextSnippetType59 -> {
                    val data = items.firstOrNull { it is V2ImageTextSnippetDataType59 } as? V2ImageTextSnippetDataType59
                    view.setData(data)
                    view.visibility = if (data != null) View.VISIBLE else View.GONE
                    anyShown = anyShown || data != null
                }
                else -> {}
            }
        }
        extraView?.visibility = if (anyShown) View.VISIBLE else View.GONE
        container?.visibility = if (anyShown) View.VISIBLE else View.GONE
    }
}
