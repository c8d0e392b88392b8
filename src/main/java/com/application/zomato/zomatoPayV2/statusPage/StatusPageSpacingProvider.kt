/*
 * Gives the recycler view's item decoration each item's own spacing configuration, read from the
 * fragment's adapter items.
 */
package com.application.zomato.zomatoPayV2.statusPage

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

internal class StatusPageSpacingProvider(
        val fragment: ZPayDiningStatusFragment
    ) : ItemDecorationProvider.SpacingProvider {
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration? {
        // An item that holds no spacing configuration, or a position with no item, gets null.
        return ListUtils.getItemOrNull(position, fragment.adapter.items).let {
            if (it is SpacingConfigurationHolder) {
                it.spacingConfiguration
            } else {
                null
            }
        }
    }
}
