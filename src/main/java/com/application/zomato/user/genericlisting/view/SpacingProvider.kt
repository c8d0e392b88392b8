/*
 * Gives the item decoration the spacing for each position, taken from the adapter item itself.
 */
package com.application.zomato.user.genericlisting.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class SpacingProvider(private val fragment: GenericListingFragment) : ItemDecorationProvider.SpacingSource
 {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        // Gives null when there is no adapter or the item does not implement
        // SpacingConfigurationHolder.
        return (fragment.adapter?.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
