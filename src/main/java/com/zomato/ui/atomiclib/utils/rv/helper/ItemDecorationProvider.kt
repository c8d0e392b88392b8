package com.zomato.ui.atomiclib.utils.rv.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spaces the items of a list by the SpacingConfiguration its [provider] gives for each position;
 * a position without one (or a null provider) gets no spacing.
 */
open class ItemDecorationProvider(
    private val provider: SpacingConfigurationProvider?
) : RecyclerView.ItemDecoration() {

    /** The spacing around the item at a position, or null for none. */
    interface SpacingConfigurationProvider {
        fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration?
    }

    /** Same as SpacingConfigurationProvider, under the name some screens use. */
    interface SpacingProvider : SpacingConfigurationProvider

    /** Same as SpacingConfigurationProvider, under the name some screens use. */
    interface SpacingSource : SpacingConfigurationProvider

    /** Same as SpacingConfigurationProvider, under the name some screens use. */
    interface Config : SpacingConfigurationProvider

    /** Same as SpacingConfigurationProvider, under the name some screens use. */
    interface SpacingConfigProvider : SpacingConfigurationProvider

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val config = provider?.getSpacingConfiguration(position, view, parent) ?: return
        // A side given as Int.MIN_VALUE has no spacing of its own (the configurations' way of leaving a side unset).
        val side = { value: Int -> if (value == Int.MIN_VALUE) 0 else value }
        outRect.set(side(config.leftSpacing), side(config.topSpacing), side(config.rightSpacing), side(config.bottomSpacing))
    }
}
