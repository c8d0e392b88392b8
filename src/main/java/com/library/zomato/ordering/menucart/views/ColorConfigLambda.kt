package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.MenuColorConfig
import com.zomato.ui.android.fab.MenuFab
import com.zomato.ui.atomiclib.utils.getColorFromData

/**
 * Applies the menu's FAB sheet colours to a FAB: the background shown behind its button (and its
 * tooltip). A null FAB, a fragment without context or a colour that does not resolve changes
 * nothing.
 */
class ColorConfigLambda(
    val fragment: MenuFragment,
    val config: MenuColorConfig.FabSheetColorConfig
) : (MenuFab?) -> Unit {
    override fun invoke(fab: MenuFab?) {
        val context = fragment.context ?: return
        val color = getColorFromData(context, config.bgColor) ?: return
        fab?.currentHolder?.backgroundColor = color
    }
}
