/*
 * Gives the list's item decoration a spacing configuration per position. It looks up the adapter
 * item and returns its own configuration when the item implements SpacingConfigurationHolder, and
 * null otherwise.
 */
package com.zomato.edition.address.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class SpacingProvider(val fragment: EditionAddressFragment) :
    ItemDecorationProvider.SpacingConfigurationProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        return (fragment.adapter.getItem(position)
                as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
