package com.zomato.ui.atomiclib.utils.rv.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing built from rules per position. An item is decorated unless [hasDecoration] says no or
 * [noSpacingRules] says yes; a decorated item gets its spacing ([variableSpacingRules] when given,
 * else [defaultBetweenSpacing]) on its start and end, and on its top and bottom where
 * [hasTopSpacing] and [hasBottomSpacing] say so. [getTopSpacing] gives a top spacing of its own;
 * the top spacing is only put on holders [canInsetTopSpacing] accepts. The
 * *SpacingConfigurationProvider functions, when given, set a side directly.
 */
open class BaseSpacingConfigurationProvider(
    private val defaultBetweenSpacing: (Int) -> Int = { 0 },
    private val hasDecoration: (Int) -> Boolean = { true },
    private val hasTopSpacing: (Int) -> Boolean = { false },
    private val hasBottomSpacing: (Int) -> Boolean = { false },
    private val variableSpacingRules: ((Int) -> Int)? = null,
    private val getTopSpacing: ((Int) -> Int)? = null,
    private val noSpacingRules: ((Int) -> Boolean)? = null,
    private val canInsetTopSpacing: ((RecyclerView.ViewHolder?) -> Boolean)? = null,
    private val leftSpacingConfigurationProvider: ((Int) -> Int)? = null,
    private val rightSpacingConfigurationProvider: ((Int) -> Int)? = null,
    private val topSpacingConfigurationProvider: ((Int) -> Int)? = null,
    private val bottomSpacingConfigurationProvider: ((Int) -> Int)? = null
) : ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration {
        val decorated = hasDecoration(position) && noSpacingRules?.invoke(position) != true
        val spacing = if (decorated) variableSpacingRules?.invoke(position) ?: defaultBetweenSpacing(position) else 0
        val left = leftSpacingConfigurationProvider?.invoke(position) ?: spacing
        val right = rightSpacingConfigurationProvider?.invoke(position) ?: spacing
        val canInsetTop = canInsetTopSpacing?.invoke(parent.getChildViewHolder(view)) ?: true
        val top = topSpacingConfigurationProvider?.invoke(position)
            ?: if (!decorated || !canInsetTop) 0
            else getTopSpacing?.invoke(position) ?: if (hasTopSpacing(position)) spacing else 0
        val bottom = bottomSpacingConfigurationProvider?.invoke(position)
            ?: if (decorated && hasBottomSpacing(position)) spacing else 0
        return object : SpacingConfiguration {
            override val leftSpacing: Int = left
            override val rightSpacing: Int = right
            override val topSpacing: Int = top
            override val bottomSpacing: Int = bottom
        }
    }
}
