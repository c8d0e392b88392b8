/*
 * Supplies per-position spacing for the bottom sheet's item decoration, taken from the item when
 * it is a SpacingConfigurationHolder.
 */
package com.zomato.crystal.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class SpacingConfigurationProvider(
    private val fragment: CrystalBottomSheetFragmentV2,
) : ItemDecorationProvider.SpacingProvider {
    /**
     * A missing adapter, or an item that doesn't hold a spacing configuration, yields null.
     */
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView,
    ): SpacingConfiguration? = (fragment.rvAdapter?.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
