package com.library.zomato.ordering.menucart.rv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * Spacing of the menu list: an item carrying its own spacing gets it; menu items and the menu's
 * section and category headers are inset by [sideSpacing] on both sides; anything else, and every
 * position of an empty [adapter], gets none.
 */
class MenuSpacingConfigurationProvider(
    private val sideSpacing: Int,
    private val adapter: UniversalAdapter
) : ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return when (val item = adapter.getItem(position)) {
            is SpacingConfigurationHolder -> item.spacingConfiguration
            is MenuItemData, is MenuHeaderData, is MenuCategoryHeaderData -> object : SpacingConfiguration {
                override val leftSpacing: Int = sideSpacing
                override val rightSpacing: Int = sideSpacing
                override val topSpacing: Int = 0
                override val bottomSpacing: Int = 0
            }
            else -> null
        }
    }
}
