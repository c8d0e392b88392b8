package com.daldelia.quickdelivery.quickDeliveryCrystalPage.util.curator

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * Spacing of the tracking page's list: an item that carries its own spacing
 * ([SpacingConfigurationHolder]) keeps it; any other item gets [sideSpacing] on its start and end
 * and [bottomSpacing] below it.
 */
class CrystalSpacingConfigurationProviderV2(
    private val sideSpacing: Int,
    private val adapter: UniversalAdapter,
    private val bottomSpacing: Int
) : ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        (adapter.getItemAt(position) as? SpacingConfigurationHolder)?.spacingConfiguration?.let { return it }
        return object : SpacingConfiguration {
            override val leftSpacing: Int = sideSpacing
            override val rightSpacing: Int = sideSpacing
            override val topSpacing: Int = 0
            override val bottomSpacing: Int = this@CrystalSpacingConfigurationProviderV2.bottomSpacing
        }
    }
}
