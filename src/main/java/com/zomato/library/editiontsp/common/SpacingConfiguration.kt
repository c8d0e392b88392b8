package com.zomato.library.editiontsp.common

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import java.io.Serializable

/**
 * Spacing of the rows of an edition sheet (the benefits page): each row keeps the spacing its own
 * data carries, and rows without any, or lists not backed by a UniversalRvAdapter, get none.
 * Serializable, as it travels inside the sheet's EditionDynamicSheetConfig.
 */
class SpacingConfiguration : ItemDecorationProvider.SpacingConfigurationProvider, Serializable {

    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration? {
        val adapter = parent.adapter as? UniversalRvAdapter ?: return null
        return (adapter.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
