package com.zomato.ui.lib.organisms.snippets.snackbar.type2

/** The page a snackbar is shown on; the cart shows a larger stepper. */
enum class SnackbarPageSource {
    SOURCE_CART,
    SOURCE_MENU
}
