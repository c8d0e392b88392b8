package com.library.zomato.ordering.menucart.utils

import com.library.zomato.ordering.data.SnackbarStates

/**
 * Orders the menu's offer snackbar states: offers still to be unlocked come before offers that
 * were already unlocked, so the snackbar speaks of an offer the user can still reach. The sort is
 * stable, so offers of the same kind keep the menu's offer order.
 */
class SnackbarStatesComparator : Comparator<SnackbarStates> {
    override fun compare(first: SnackbarStates, second: SnackbarStates): Int =
        first.isOfferUnlockedAlready.compareTo(second.isOfferUnlockedAlready)
}
