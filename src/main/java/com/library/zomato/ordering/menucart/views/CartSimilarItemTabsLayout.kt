package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout

/**
 * The tab strip of the cart's similar-item tabs. Besides selections it reports impressions: each
 * tab is reported once to [setTabImpressionListener]'s listener when it first shows (even partly)
 * inside the strip's visible width, after a layout or a scroll.
 */
open class CartSimilarItemTabsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZTabsLayout(context, attrs, defStyleAttr) {

    /** Told when a tab first becomes visible. */
    interface TabImpressionListener {
        fun onTabImpression(tab: TabLayout.Tab)
    }

    private var impressionListener: TabImpressionListener? = null
    private val reportedTabs = HashSet<TabLayout.Tab>()

    /** Sets the impression listener and reports the tabs already visible. */
    fun setTabImpressionListener(listener: TabImpressionListener?) {
        impressionListener = listener
        post { reportVisibleTabs() }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        reportVisibleTabs()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        reportVisibleTabs()
    }

    override fun removeAllTabs() {
        super.removeAllTabs()
        reportedTabs.clear()
    }

    private fun reportVisibleTabs() {
        val listener = impressionListener ?: return
        if (width == 0) return
        val left = scrollX
        val right = scrollX + width
        for (index in 0 until tabCount) {
            val tab = getTabAt(index) ?: continue
            val view = tab.view
            if (view.width == 0 || view.right <= left || view.left >= right) continue
            if (reportedTabs.add(tab)) listener.onTabImpression(tab)
        }
    }
}
