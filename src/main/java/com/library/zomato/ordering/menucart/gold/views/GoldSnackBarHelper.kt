package com.library.zomato.ordering.menucart.gold.views

import android.view.View
import com.library.zomato.ordering.menucart.viewmodels.MenuPageViewModel

/**
 * Owns the gold snackbar of the menu's footer ([container], the goldSnackBarContainer view). The menu
 * creates it only when that container exists.
 */
class GoldSnackBarHelper(
    val container: View,
    val viewModel: MenuPageViewModel?
)
