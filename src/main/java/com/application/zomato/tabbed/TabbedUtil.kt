package com.application.zomato.tabbed

import com.library.zomato.ordering.data.Tab
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.HomeTabSnippet

/** Helpers of the tabbed home. */
object TabbedUtil {

    /** Which strip shows a home tab's sub pages. */
    enum class SubTabVersion {
        /** The snippet strip of [Tab.subTabsV2]. */
        SUBTAB_V2,
        /** The plain tab strip of [Tab.subtabs]. */
        SUBTAB,
        /** [Tab.subTabsV2] came without items, so the plain tab strip of [Tab.subtabs] is shown instead. */
        FALLBACK,
        /** No strip: the tab has no sub pages to pick from. */
        NONE
    }

    /**
     * The strip of [tab]'s sub pages: the snippet strip when it has items, else the plain strip when the
     * tab has more than [minCount] sub tabs, else none.
     */
    @JvmStatic
    fun subTabVersion(tab: Tab?, minCount: Int): SubTabVersion {
        val v2Data = tab?.subTabsV2?.data
        val v2Count = (v2Data as? HomeTabSnippet)?.items?.size ?: (v2Data as? BaseTabSnippet)?.items?.size ?: 0
        if (v2Count > 0) return SubTabVersion.SUBTAB_V2
        val subTabCount = tab?.subtabs?.size ?: 0
        return when {
            subTabCount <= minCount -> SubTabVersion.NONE
            tab?.subTabsV2 != null -> SubTabVersion.FALLBACK
            else -> SubTabVersion.SUBTAB
        }
    }
}
