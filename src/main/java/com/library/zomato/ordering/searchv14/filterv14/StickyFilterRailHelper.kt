package com.library.zomato.ordering.searchv14.filterv14

import android.view.View
import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5

/**
 * The search page's [FilterRailHelper]: besides the filter rail it pins the page's tab strip (a
 * tab snippet row) above the list, and tells whether the tab strip is on its default (first) tab.
 */
class StickyFilterRailHelper : FilterRailHelper() {

    /**
     * True when [tabData] (a tab snippet row) has its first tab selected, or no tab selected; a row
     * that is no tab snippet counts as on its default tab.
     */
    fun isDefaultTabSelected(tabData: UniversalRvData?): Boolean {
        val items = (tabData as? BaseTabSnippet)?.items ?: return true
        return items.indexOfFirst { it.isSelected == true } <= 0
    }

    /** True when [items] hold a row to pin: the filter rail, or a tab strip that sticks to the top. */
    fun hasStickyFilterRail(items: List<UniversalRvData>?): Boolean =
        hasFilterRail(items) || items?.any {
            it is BaseTabSnippet && it.tabConfig?.shouldStickToTopOnScroll != false
        } == true

    /** True when the list of [adapter] holds a filter rail row. */
    fun isFilterRailPresent(adapter: UniversalAdapter?): Boolean = hasFilterRail(adapter?.items)

    /**
     * Binds [stickyViews] to the matching rows of [adapter]: the rail views as
     * [updateStickyViews] does, each tab strip view ([BaseTabSnippetView]) to the list's tab
     * snippet row, and a type-5 strip ([ZTabSnippetType5]) to the list's type-5 tab row (hidden
     * without one). With [useAnimation] a hidden [container] fades in. [actionMap] and [modalMap] are
     * the page's click actions and filter sheets; the pinned views need neither.
     */
    fun setupStickyViews(
        container: ViewGroup?,
        adapter: UniversalAdapter?,
        stickyViews: List<View?>,
        actionMap: Map<*, *>?,
        useAnimation: Boolean,
        modalMap: Map<*, *>?,
        extraView: View?
    ) {
        val wasVisible = container?.visibility == View.VISIBLE
        updateStickyViews(container, adapter, stickyViews, null, false, null, extraView)
        val tabRow = adapter?.items?.firstOrNull { it is BaseTabSnippet } as? BaseTabSnippet
        var tabShown = false
        stickyViews.filterIsInstance<BaseTabSnippetView>().forEach { view ->
            view.setData(tabRow)
            view.visibility = if (tabRow != null) View.VISIBLE else View.GONE
            tabShown = tabShown || tabRow != null
        }
        val tab5Row = adapter?.items?.firstOrNull { it is TabSnippetType5Data } as? TabSnippetType5Data
        stickyViews.filterIsInstance<ZTabSnippetType5>().forEach { view ->
            tab5Row?.let { view.setData(it) }
            view.visibility = if (tab5Row != null) View.VISIBLE else View.GONE
            tabShown = tabShown || tab5Row != null
        }
        if (tabShown) container?.visibility = View.VISIBLE
        if (useAnimation && !wasVisible && container != null && container.visibility == View.VISIBLE) {
            container.alpha = 0f
            container.animate().alpha(1f).setDuration(200L).start()
        }
    }
}
