package com.library.zomato.ordering.menucart.views

import com.zomato.ui.android.fab.MenuFab

/**
 * The menu FABs' listener: a category picked from the list goes to the menu's view model (which
 * scrolls the menu to it), and the page's shadow shows while the list is open.
 */
class MenuFabListener(val fragment: MenuFragment) : MenuFab.MenuFabListener {
    override fun onFabItemSelected(data: MenuFab.FabListData?, position: Int) {
        fragment.viewModel?.onFabPressed(data, position)
        // The tap is the category's pick, as a tap on its tab is: the menu scrolls to it.
        fragment.viewModel?.onFabTapped(data)
    }

    override fun onFabStateChanged(isExpanded: Boolean) {
        fragment.toggleFabShadow(isExpanded)
    }
}
