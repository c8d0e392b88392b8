package com.library.zomato.ordering.searchv14

/**
 * Search settings the app learns from the home response: the deeplink of each tab's search page,
 * keyed by the tab's name (e.g. "gold"). The home tabs parser stores them here as they arrive.
 */
object SearchV14Config {

    /** The tab name to search deeplink map of the last home response; null until one came. */
    @JvmStatic
    var searchDeeplinks: Map<String, String>? = null

    /** The search deeplink of each tab, by tab name. */
    @JvmStatic
    val tabDeeplinkMap: Map<String, String>?
        get() = searchDeeplinks
}
