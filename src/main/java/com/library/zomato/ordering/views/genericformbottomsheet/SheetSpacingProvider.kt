/*
 * Gives the item decoration the spacing of the adapter item at a position, read from items that
 * implement SpacingConfigurationHolder; other items, or no adapter, give null.
 */
package com.library.zomato.ordering.views.genericformbottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class SheetSpacingProvider(
    private val sheet: GenericFormBottomSheet,
) : ItemDecorationProvider.SpacingProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView,
    ): SpacingConfiguration? {
        return (sheet.adapter?.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
