package com.library.zomato.ordering.menucart.views

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5

private const val STICKY_TAB_SNIPPET_TYPE5_TAG = "menu_tab_sticky_tab_snippet_type5"

/**
 * The menu tab page's sticky tab strip (type 5), laid over the top of [MenuTabFragment.listContainer].
 * It is made hidden on first use and found again by its tag afterwards, so every read gives the
 * same view. Only valid once the page's view exists.
 */
val MenuTabFragment.stickyTabSnippetType5: ZTabSnippetType5
    get() = listContainer.findViewWithTag(STICKY_TAB_SNIPPET_TYPE5_TAG)
        ?: ZTabSnippetType5(listContainer.context).also {
            it.tag = STICKY_TAB_SNIPPET_TYPE5_TAG
            it.visibility = View.GONE
            listContainer.addView(
                it,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
