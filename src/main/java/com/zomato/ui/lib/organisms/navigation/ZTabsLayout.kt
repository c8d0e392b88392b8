package com.zomato.ui.lib.organisms.navigation

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The app's tab strip. Selections are reported to [tabSelectionListener] as well as to any
 * listeners added the usual TabLayout way.
 */
open class ZTabsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /** Told when a tab becomes selected. */
    interface TabSelectionListener {
        fun onTabSelected(tab: TabLayout.Tab?)
    }

    var tabSelectionListener: TabSelectionListener? = null

    /** Colours the tab titles: [normalColor] for unselected tabs, [selectedColor] for the selected one. */
    fun setTextColors(normalColor: Int, selectedColor: Int) = setTabTextColors(normalColor, selectedColor)

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab?) {
                tabSelectionListener?.onTabSelected(tab)
            }

            override fun onTabUnselected(tab: Tab?) = Unit

            override fun onTabReselected(tab: Tab?) = Unit
        })
    }
}
