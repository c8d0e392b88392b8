/*
 * Supplies per-row spacing to the RecyclerView decoration by asking the fragment's adapter for the
 * item at that row position. Items that implement SpacingConfigurationHolder give their own
 * configuration, and all others get null.
 */
package com.library.zomato.ordering.postordercart.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class POCSpacingProvider(private val fragment: POCFragment) : ItemDecorationProvider.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        // Reads the adapter on every call, so spacing follows the items that were set last.
        val item = fragment.adapter.getItemAt(position)
        return if (item is SpacingConfigurationHolder) {
            item.spacingConfiguration
        } else null
    }
}
