package com.zomato.ui.android.mvvm.recyclerview

/**
 * Marker for an object that hears interactions from list items. Items check which more specific
 * interaction interfaces the listener also implements before calling it.
 */
interface InteractionListener
