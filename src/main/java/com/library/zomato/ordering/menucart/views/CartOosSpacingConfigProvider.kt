/*
 * Supplies per-item spacing to a RecyclerView item decoration by reading the item at each position
 * from the adapter of a CartOosRecommendationFragment.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.library.zomato.ordering.utils.ListUtils

class CartOosSpacingConfigProvider(val fragment : CartOosRecommendationFragment) :
    ItemDecorationProvider.SpacingConfigurationProvider {
    override fun getSpacingConfiguration(
        itemPos: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        // The safe cast turns any item that is not a SpacingConfigurationHolder into null, so that
        // item gets no spacing configuration.
        val item = ListUtils.getItem(itemPos, fragment.adapter?.items) as? SpacingConfigurationHolder
         return  item?.spacingConfiguration
    }
}
