package com.library.zomato.ordering.menucart.views

import com.zomato.ui.android.fab.MenuFab

/**
 * The menu FABs' listener: a category picked from the list goes to the menu's view model, and the
 * page's shadow shows while the list is open.
 */
class MenuFabListener(val fragment: MenuFragment) : MenuFab.MenuFabListener {
    override fun onFabItemSelected(data: MenuFab.FabListData?, position: Int) {
        fragment.viewModel?.onFabPressed(data, position)
    }

    override fun onFabStateChanged(isExpanded: Boolean) {
        fragment.toggleFabShadow(isExpanded)
    }
}
