/*
 * Rebuilds the menu's tab pager each time tab data is emitted. It installs a new pager adapter,
 * then styles the tab layout and links it to the pager when a layout exists. Next it sets how many
 * pages are kept alive and shows or hides the tabs, selecting the flagged tab when they are shown.
 * Last, it adds a listener for page changes.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.providers.MenuTabsPagerAdapter
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.ViewUtils2

class MenuTabsLayoutObserver(private val fragment: MenuFragment) : (MenuTabsLayoutUiData) -> Unit {
    override fun invoke(it: MenuTabsLayoutUiData) {
        with(fragment) {
            val tabsData = it.menuTabs
            val adapter = MenuTabsPagerAdapter(
                    tabsLayout?.context,
                    childFragmentManager,
                    tabsData,
                    it.disableStickyHeader
            )
            binding.viewPager.adapter = adapter

            val layout = tabsLayout
            if (layout != null) {
                // The whole block is skipped when no color config is sent, and each color falls
                // back to a fixed resource when its value resolves to null.
                it.menuTabColorConfig?.run {
                    val inActiveTextColor = ViewUtils2.getColorFromData(layout.context, inactiveTextColor)
                            ?: ResourceHelper.getColor(R.color.sushi_grey_500)
                    val activeTextColor = ViewUtils2.getColorFromData(layout.context, activeTextColor)
                            ?: ResourceHelper.getColor(R.color.sushi_red_500)
                    layout.setTextColors(inActiveTextColor, activeTextColor)

                    layout.setBackgroundColor(ViewUtils2.getColorFromData(layout.context, bgColor)
                            ?: ResourceHelper.getColor(R.color.sushi_white))

                    val indicatorColor = ViewUtils2.getColorFromData(layout.context, indicatorColor)
                            ?: ResourceHelper.getColor(R.color.sushi_red_500)
                    layout.setSelectedTabIndicatorColor(indicatorColor)

                }
                // This runs after the adapter is set, so the tabs are built from the adapter's
                // pages.
                layout.setupWithViewPager(binding.viewPager)
            }

            // Keeps every other page alive; for example, four tabs give a limit of three.
            binding.viewPager.offscreenPageLimit = tabsData.size -1

            if (!MenuFragment.shouldHideTabLayout(it)) {
                this.tabsLayout?.visibility = View.VISIBLE
                // indexOfFirst gives -1 when no tab is flagged, and then the pager stays on its
                // current page.
                val selectedTabIndex = tabsData.indexOfFirst { it.isSelected }
                if (selectedTabIndex != -1) {
                    binding.viewPager.currentItem = selectedTabIndex
                }
            } else {
                this.tabsLayout?.visibility = View.GONE
            }

            // The listener gets the same tab list that was given to the adapter.
            binding.viewPager.addOnPageChangeListener(MenuTabPageChangeListener(this, tabsData))
        }
    }
}
