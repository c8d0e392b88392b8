package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A tab strip showing a [BaseTabSnippet]: one tab per item, titled by the item's title, with the
 * item marked selected in the data selected on bind. Tab taps update the items' selection and are
 * reported to [interaction] with the snippet, the item and its position.
 */
open class BaseTabSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    open var interaction: TabInteraction? = null,
) : TabLayout(context, attrs, defStyleAttr), DataBindable<BaseTabSnippet> {

    /** Partial rebinds a tab snippet understands. */
    enum class Payloads {
        /** Scroll the strip so the selected tab is in view. */
        SCROLL_TO_SELECTED_TAB
    }

    /** The data shown now. */
    var currentData: BaseTabSnippet? = null
        protected set

    /** Sets the listener the tab taps go to ([interaction]). */
    fun setListener(listener: TabInteraction?) {
        interaction = listener
    }

    /** Index of the selected tab, or -1 when none is. */
    val currentlySelectedTabPosition: Int
        get() = selectedTabPosition

    private var isBinding = false

    init {
        tabMode = MODE_SCROLLABLE
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                if (isBinding) return
                val position = tab?.position ?: return
                val data = currentData
                val item = data?.items?.getOrNull(position)
                item?.isSelected = true
                interaction?.onTabSnippetItemClicked(data, item, position)
            }

            override fun onTabUnselected(tab: Tab?) {
                if (isBinding) return
                val position = tab?.position ?: return
                val data = currentData
                val item = data?.items?.getOrNull(position)
                item?.isSelected = false
                interaction?.onTabSnippetItemUnSelected(data, item)
            }

            override fun onTabReselected(tab: Tab?) = Unit
        })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener { _, scrollX, _, _, _ ->
                currentData?.scrollX = scrollX
                interaction?.onTabLayoutScrolled(scrollX)
            }
        }
    }

    override fun setData(data: BaseTabSnippet?) {
        isBinding = true
        currentData = data
        removeAllTabs()
        var selected = -1
        data?.items?.forEachIndexed { index, item ->
            addTab(newTab().setText(item.titleData?.text), false)
            if (item.isSelected == true && selected == -1) selected = index
        }
        if (selected >= 0) getTabAt(selected)?.select()
        isBinding = false
        data?.scrollX?.let { x -> post { scrollTo(x, 0) } }
    }

    /** Selects the tab at [index] as if it were tapped; out-of-range indices do nothing. */
    fun selectTab(index: Int) {
        getTabAt(index)?.select()
    }

    /** Scrolls the strip so the selected tab is in view. */
    fun scrollToSelectedTab() {
        val position = selectedTabPosition
        if (position >= 0) setScrollPosition(position, 0f, true)
    }
}
