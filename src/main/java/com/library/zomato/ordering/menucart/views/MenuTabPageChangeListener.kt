/*
 * Reports the visible menu category to the menu view model each time the view pager selects a
 * page, mapping the page index to a tab id through menuTabs. Scroll callbacks are ignored.
 */
package com.library.zomato.ordering.menucart.views

import androidx.viewpager.widget.ViewPager
import com.library.zomato.ordering.data.ZMenuTab

class MenuTabPageChangeListener(val fragment : MenuFragment
                                , val menuTabs: ArrayList<ZMenuTab>) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Positions outside the list are skipped; for example, with three tabs, only positions 0
        // to 2 select a category.
        if (position != -1 && position < menuTabs.size) {
            fragment.viewModel?.onCategorySelected(menuTabs[position].getId())
        }
    }
}
