package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.data.MenuColorConfig.MenuTabColorConfig
import com.library.zomato.ordering.data.ZMenuTab

/**
 * The menu's tab strip: its tabs, whether the strip is hidden, whether tab pages keep their
 * headers unsticky, and the strip's colors.
 */
class MenuTabsLayoutUiData(
    menuTabs: ArrayList<ZMenuTab>?,
    val hideTabLayout: Boolean = false,
    val disableStickyHeader: Boolean = false,
    val menuTabColorConfig: MenuTabColorConfig? = null
) {
    /** A menu answer without tabs has none: its dishes show in the menu's one list. */
    val menuTabs: ArrayList<ZMenuTab> = menuTabs ?: ArrayList()
}
