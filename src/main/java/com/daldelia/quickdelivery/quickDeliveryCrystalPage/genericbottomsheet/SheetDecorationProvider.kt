package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * Spacing of a [GenericBottomSheet]'s rows that carry their own ([SpacingConfigurationHolder]);
 * other rows get none from it.
 */
class SheetDecorationProvider(private val sheet: GenericBottomSheet) : ItemDecorationProvider.SpacingConfigurationProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (sheet.adapter?.getItemAt(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
