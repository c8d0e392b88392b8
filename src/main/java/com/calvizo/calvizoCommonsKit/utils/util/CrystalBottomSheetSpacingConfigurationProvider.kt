package com.calvizo.calvizoCommonsKit.utils.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * The spacing of the tracking page's bottom-sheet list: a row that carries its own spacing gets
 * it; any other row gets [defaultSpacing] on its left and right.
 */
class CrystalBottomSheetSpacingConfigurationProvider(
    private val defaultSpacing: Int,
    private val adapter: UniversalAdapter
) : ItemDecorationProvider.Config {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (adapter.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration ?: object : SpacingConfiguration {
            override val leftSpacing: Int = defaultSpacing
            override val rightSpacing: Int = defaultSpacing
            override val topSpacing: Int = 0
            override val bottomSpacing: Int = 0
        }
}
