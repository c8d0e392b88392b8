package com.application.zomato.genericHeaderFragmentComponents

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * Spaces the header rows of a generic header page: a row that carries its own spacing gets it,
 * any other row [spacing] pixels at its left and right.
 */
class HomeListToolbarSpacingConfig(
    private val spacing: Int,
    private val adapter: UniversalAdapter
) : ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (adapter.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
            ?: object : SpacingConfiguration {
                override val leftSpacing: Int = spacing
                override val topSpacing: Int = 0
                override val rightSpacing: Int = spacing
                override val bottomSpacing: Int = 0
            }
}
