package com.zomato.ui.atomiclib.utils.rv.helper

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing built from rules per position: [spacingProvider] gives the spacing, and the has*
 * rules say on which sides of the item it goes (by default only the left, so items of a row are
 * set apart). The *SpacingConfigurationProvider functions, when given, set a side directly.
 */
open class BaseSpacingConfigurationProvider(
    private val spacingProvider: (Int) -> Int = { 0 },
    private val hasLeftSpacing: (Int) -> Boolean = { true },
    private val hasRightSpacing: (Int) -> Boolean = { false },
    private val hasTopSpacing: (Int) -> Boolean = { false },
    private val hasBottomSpacing: (Int) -> Boolean = { false },
    private val leftSpacingConfigurationProvider: ((Int) -> Int)? = null,
    private val rightSpacingConfigurationProvider: ((Int) -> Int)? = null,
    private val topSpacingConfigurationProvider: ((Int) -> Int)? = null,
    private val bottomSpacingConfigurationProvider: ((Int) -> Int)? = null
) : ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration {
        val spacing = spacingProvider(position)
        val left = leftSpacingConfigurationProvider?.invoke(position) ?: if (hasLeftSpacing(position)) spacing else 0
        val right = rightSpacingConfigurationProvider?.invoke(position) ?: if (hasRightSpacing(position)) spacing else 0
        val top = topSpacingConfigurationProvider?.invoke(position) ?: if (hasTopSpacing(position)) spacing else 0
        val bottom = bottomSpacingConfigurationProvider?.invoke(position) ?: if (hasBottomSpacing(position)) spacing else 0
        return object : SpacingConfiguration {
            override val leftSpacing: Int = left
            override val rightSpacing: Int = right
            override val topSpacing: Int = top
            override val bottomSpacing: Int = bottom
        }
    }
}
