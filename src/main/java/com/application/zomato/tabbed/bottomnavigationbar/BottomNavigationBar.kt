package com.application.zomato.tabbed.bottomnavigationbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import com.library.zomato.ordering.data.Tab
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * The bar of home tabs at the bottom of the home screen: one [TabItemView] a tab, side by side in
 * tab order. Tapping a tab selects it and tells [onTabSelectedListener]; tapping the selected tab
 * again tells [onTabReselectedListener] instead.
 */
class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Hears a tab becoming the selected one. */
    interface OnTabSelectedListener {
        /** The tab at [position], whose id is [tabId], was selected. */
        fun onTabSelected(position: Int, tabId: String?) {}

        /** As [onTabSelected], with the tab's tracking id; by default passes on without it. */
        fun onTabSelected(position: Int, tabActionID: String?, trackId: String?) {
            onTabSelected(position, tabActionID)
        }
    }

    /** Hears the selected tab being tapped again. */
    interface OnTabReselectedListener {
        fun onTabReselected(position: Int)
    }

    /** The fonts of the tab titles: one for the selected tab, one for the others. */
    interface FontProvider {
        fun selectedTabFont(): TextSizeData?
        fun unselectedTabFont(): TextSizeData?
    }

    /** One tab of the bar: its title under the icon area, for [item]. */
    inner class TabItemView(context: Context, val item: Tab) : LinearLayout(context) {

        val titleView: ZTextView = ZTextView(context).apply {
            gravity = Gravity.CENTER
            maxLines = 1
        }

        /** The bar this tab is in. */
        val outer: BottomNavigationBar
            get() = this@BottomNavigationBar

        init {
            orientation = VERTICAL
            gravity = Gravity.CENTER
            addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            ViewUtils.setTextFromTextData(titleView, ZTextData.Companion.create(33, item.titleData))
        }
    }

    var onTabSelectedListener: OnTabSelectedListener? = null
    var onTabReselectedListener: OnTabReselectedListener? = null
    var fontProvider: FontProvider? = null

    /** The position of the selected tab; -1 before one is. */
    var selectedIndex = -1
        private set

    private val tabs = ArrayList<Tab>()

    init {
        orientation = HORIZONTAL
    }

    /** Shows one item a tab of [items], replacing those shown; none is selected afterwards. */
    fun setTabs(items: List<Tab>) {
        removeAllViews()
        tabs.clear()
        tabs.addAll(items)
        selectedIndex = -1
        items.forEachIndexed { index, tab ->
            val itemView = TabItemView(context, tab)
            itemView.setOnClickListener { onTabClicked(index) }
            addView(itemView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    private fun onTabClicked(position: Int) {
        if (position == selectedIndex) {
            onTabReselectedListener?.onTabReselected(position)
            return
        }
        setSelectedIndex(position)
        val tab = tabs.getOrNull(position)
        onTabSelectedListener?.onTabSelected(position, tab?.id?.id, tab?.trackId)
    }

    /**
     * Marks the tab at [index] as selected, without telling the listeners; an index outside the
     * tabs is ignored. With a [fontProvider], each tab title takes its selected or unselected font.
     */
    fun setSelectedIndex(index: Int) {
        if (index < 0 || index >= childCount) return
        selectedIndex = index
        val provider = fontProvider
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.isSelected = i == index
            if (provider == null || child !is TabItemView) continue
            val font = if (i == index) provider.selectedTabFont() else provider.unselectedTabFont()
            child.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZTextData.sizeForType(33, font))
            child.titleView.setTypeface(Typeface.DEFAULT, ZTextData.styleForType(33, font))
        }
    }
}
