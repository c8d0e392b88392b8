package com.application.zomato.bookmarks.views.actionsheets

/**
 * The shared branch observer under the name the menu customisation page's healthy-data observer
 * uses (branch 9: the page's header shows the healthy item's data); one class, see
 * [SwitchingObserver].
 */
typealias LiveDataObserverDispatcher = SwitchingObserver
