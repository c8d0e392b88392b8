package com.calvizo.calvizoCommonsKit.ui.spacing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * Spacing of a list screen's items for an [ItemDecorationProvider]: the screen's [spacingConfig]
 * decides first; where it gives nothing, an item that carries its own spacing
 * ([SpacingConfigurationHolder]) keeps that spacing, and any other item gets none.
 */
class SpacingConfigExtProvider(
    private val adapter: UniversalRvAdapter,
    private val spacingConfig: SpacingConfig
) : ItemDecorationProvider.Config {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        spacingConfig.getSpacingConfiguration(position, view, parent)
            ?: (adapter.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
