package com.library.zomato.ordering.home

/**
 * The home tabs the user has opened in this app session, by tab id (true once visited), so a tab
 * can tell a first visit from a return.
 */
object TabVisitTracker {

    @JvmStatic
    var visitedTabs: HashMap<String, Boolean>? = HashMap()
}
