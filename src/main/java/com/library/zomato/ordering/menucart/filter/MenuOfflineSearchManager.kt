package com.library.zomato.ordering.menucart.filter

import com.library.zomato.ordering.menucart.helpers.MenuOfflineSearchConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Searches the loaded menu on the device, without a network call. The menu screen creates one per
 * fragment with the screen's coroutine scope and the search config from OrderSDK (null: the defaults
 * of MenuOfflineSearchConfig), and hands it to the list helper that filters the menu items.
 */
class MenuOfflineSearchManager(
    val coroutineScope: CoroutineScope,
    offlineSearchConfig: MenuOfflineSearchConfig?
) {
    /** The config in use: the given one, otherwise the defaults (search version 1). */
    val searchConfig: MenuOfflineSearchConfig = offlineSearchConfig ?: MenuOfflineSearchConfig()
}
