package com.library.zomato.ordering.menucart.views

/**
 * What the menu screen does when a snackbar shown on it is acted on: the snackbar callbacks of
 * [OfferSnackBarCallbacks], which holds every one of them.
 */
typealias MenuCartActionListener = OfferSnackBarCallbacks
