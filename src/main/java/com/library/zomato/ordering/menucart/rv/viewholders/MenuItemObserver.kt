package com.library.zomato.ordering.menucart.rv.viewholders

/**
 * Other names of [CallbackDispatcher] used by pages that register it: the menu page's event
 * stream (case 11, the menu view model's events) and the search tabs (case 20, the default tab).
 */
typealias MenuItemObserver = CallbackDispatcher

typealias ViewHolderDataObserver = CallbackDispatcher
