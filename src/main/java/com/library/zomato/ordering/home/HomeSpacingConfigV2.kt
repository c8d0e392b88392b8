package com.library.zomato.ordering.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalRvAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * Spacing of the snippet lists of the home and its sibling pages: a snippet that carries its own
 * spacing (a [SpacingConfigurationHolder] with a configuration) gets that; every other snippet
 * gets [betweenSpacing] below it, except the last one.
 */
open class HomeSpacingConfigV2(
    private val betweenSpacing: Int = ResourceHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
    private val adapter: UniversalRvAdapter
) : ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        (adapter.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration?.let { return it }
        val bottom = if (position < adapter.itemCount - 1) betweenSpacing else 0
        return object : SpacingConfiguration {
            override val leftSpacing: Int = 0
            override val rightSpacing: Int = 0
            override val topSpacing: Int = 0
            override val bottomSpacing: Int = bottom
        }
    }
}
