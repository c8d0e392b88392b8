/*
 * Passes the FAB entry at the selected tab's position in the fragment's fabList to the view model.
 * A null tab, a null fabList or a null entry does nothing.
 */
package com.library.zomato.ordering.menucart.views

import com.google.android.material.tabs.TabLayout
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout

class MenuTabSelectionListener(val fragment: MenuFragment) : ZTabsLayout.TabSelectionListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            with(fragment) {
                fabList?.get(it.position)?.let {
                    viewModel?.onFabTapped(it)
                }
            }
        }
    }
}
