package com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.spacing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfig
import com.calvizo.commonWidgetizedUiKit.ui.view.layoutconfig.interfaces.LayoutDetailsProvider
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder

/**
 * Spacing of a widgetized page's items. The page's layout configs ([layoutDetailsProvider], one
 * per item) carry no spacing values yet, so an item keeps the spacing its own data carries
 * ([SpacingConfigurationHolder]); an item without any gets none, as does a position that has no
 * layout config.
 */
class SpacingLayoutConfig(
    private val adapter: UniversalAdapter,
    private val layoutDetailsProvider: LayoutDetailsProvider
) : SpacingConfig() {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        if (layoutDetailsProvider.getLayoutDetails().getOrNull(position) == null) return null
        return (adapter.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
