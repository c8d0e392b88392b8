/*
 * Gives the item decoration each position's spacing, taken from the adapter item when it is a
 * SpacingConfigurationHolder. Any other item, or a missing adapter, yields null.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class SpacingConfigProvider(private val fragment: CrystalBottomSheetFragmentV2) :
    ItemDecorationProvider.SpacingProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        return (fragment.adapter?.getItemAt(position) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
