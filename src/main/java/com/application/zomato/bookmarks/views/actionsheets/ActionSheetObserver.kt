package com.application.zomato.bookmarks.views.actionsheets

/**
 * The shared observer under the name the cart view model uses: ActionSheetObserver(mediator, 6, cartViewModel)
 * is branch 6 of [ObserverDispatcher] (the location-change flag of the cart).
 */
typealias ActionSheetObserver = ObserverDispatcher
