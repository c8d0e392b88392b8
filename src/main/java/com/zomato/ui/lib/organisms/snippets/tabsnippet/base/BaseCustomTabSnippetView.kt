package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import android.content.Context
import android.util.AttributeSet
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout

/**
 * A tab strip whose tabs are drawn by the subclass: [setupTabs] asks [addTab] for one custom tab
 * per item of a [HomeTabSnippet], and [configureTab] places each tab in the strip. Selection
 * changes go to [onTabSelectionChanged] and, for taps, to [interaction]. The spacing between tabs
 * is kept in [marginStart], [marginEnd] and [marginVertical]; [defaultMarginEnd] is the end margin
 * used when the data gives none.
 */
abstract class BaseCustomTabSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    open var interaction: TabInteraction? = null,
    /** The layout used when the bound data carries no tab config of its own. */
    private val defaultTabConfig: TabConfig? = null,
) : TabLayout(context, attrs, defStyleAttr) {

    /** The data shown now. */
    var currentData: HomeTabSnippet? = null

    /** End margin of a tab when the data gives none, in px. */
    var defaultMarginEnd: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    /** Start margin of the first tab, in px. */
    var marginStart: Int = defaultTabConfig?.marginStart ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    /** End margin of every tab, in px. */
    var marginEnd: Int = defaultTabConfig?.defaultMarginEnd ?: defaultMarginEnd

    /** Bottom margin of every tab, in px. */
    var marginVertical: Int = 0

    /** True while tabs are being added or selected from data, so no tap is reported. */
    private var isBinding = false

    init {
        applyStyle()
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                onTabSelectionChanged(tab, true)
                if (isBinding) return
                val position = tab?.position ?: return
                interaction?.onTabSnippetItemClicked(currentData as? BaseTabSnippet, itemAt(position), position)
            }

            override fun onTabUnselected(tab: Tab?) {
                onTabSelectionChanged(tab, false)
                if (isBinding) return
                val position = tab?.position ?: return
                interaction?.onTabSnippetItemUnSelected(currentData as? BaseTabSnippet, itemAt(position))
            }

            override fun onTabReselected(tab: Tab?) = Unit
        })
    }

    /** Sets who is told about tab taps and scrolls. */
    @JvmName("setTabInteraction")
    fun setInteraction(interaction: TabInteraction?) {
        this.interaction = interaction
    }

    private fun itemAt(position: Int): BaseTabSnippetItem? = currentData?.items?.getOrNull(position)

    /** The tab at [tab]'s position became selected ([isSelected] true) or lost its selection. */
    open fun onTabSelectionChanged(tab: Tab?, isSelected: Boolean) = Unit

    /** Adds [tab] to the strip at [index], selecting it when [isSelected]. */
    open fun configureTab(tab: Tab, index: Int, isSelected: Boolean) {
        addTab(tab, index.coerceIn(0, tabCount), isSelected)
    }

    /** Makes the custom tab for [newItem] and hands it to [configureTab] at [position]. */
    abstract fun addTab(position: Int, newItem: BaseTabSnippetItem, tabConfig: TabConfig?)

    /** Sets the strip's own look; called once when the view is made. */
    open fun applyStyle() = Unit

    /** Rebuilds the tabs from [data], one per item, and selects the first item marked selected. */
    fun setupTabs(data: HomeTabSnippet?) {
        isBinding = true
        removeAllTabs()
        val config = data?.tabConfig ?: defaultTabConfig
        var selected = -1
        data?.items?.forEachIndexed { index, item ->
            addTab(index, item, config)
            if (item.isSelected == true && selected == -1) selected = index
        }
        if (selected >= 0) getTabAt(selected)?.select()
        isBinding = false
    }

    /**
     * Keeps the tab at [position] in step with [item]: the tab carries the item as its tag and is
     * selected when the item is, without reporting a tap.
     */
    fun updateTabItem(position: Int, item: BaseTabSnippetItem?) {
        val tab = getTabAt(position) ?: return
        tab.tag = item
        if (item?.isSelected == true && selectedTabPosition != position) {
            isBinding = true
            tab.select()
            isBinding = false
        }
    }

    /** Lays the tabs out again after their views changed. */
    fun refreshTabs() {
        for (index in 0 until tabCount) {
            getTabAt(index)?.view?.requestLayout()
        }
        requestLayout()
        invalidate()
    }
}
