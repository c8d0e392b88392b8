package com.library.zomato.ordering.searchv14

/** The search deeplink of each home tab, by tab name, under the name some callers use; it is [SearchV14Config]'s map. */
object SearchTabConfig {

    @JvmStatic
    val tabDeeplinks: Map<String, String>?
        get() = SearchV14Config.searchDeeplinks
}
