package com.zomato.ui.lib.organisms.snippets.tabsnippet.type5

import android.view.View

/**
 * Keeps a [ZTabSnippetType5]'s horizontal scroll: the position is saved in its data, so a rebound
 * strip scrolls back there, and reported to its interaction.
 */
class TabScrollChangeListener(private val tabSnippet: ZTabSnippetType5) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (tabSnippet.currentData as? TabSnippetType5Data)?.scrollX = scrollX
        tabSnippet.interaction?.onTabLayoutScrolled(scrollX)
    }
}
