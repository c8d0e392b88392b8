package com.library.zomato.ordering.menucart.gold.views

import android.view.View
import com.library.zomato.ordering.menucart.viewmodels.MenuCartViewModel2

/**
 * Owns the gold element shown above the menu's bottom container ([container], the goldFabContainer
 * view of the footer). The menu creates it only when its footer has a gold snackbar container.
 */
class GoldFabHandler(
    val container: View,
    val viewModel: MenuCartViewModel2?
)
