package com.daldelia.quickdelivery.ui.screens.cart.views

import com.calvizo.calvizoCommonsKit.common.models.LocationFetchCallback

/**
 * The cart's side of a one-shot location fetch: its loader is hidden once the result is in, then it
 * takes the location or shows its error.
 */
interface CartLocationCallback : LocationFetchCallback
