package com.calvizo.calvizoCommonsKit.ui.spacing

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing rules of a list screen. The base config adds no spacing around items and no horizontal
 * padding; screens override what they need.
 */
open class SpacingConfig {

    /** Left and right padding of the whole list in pixels, or null to leave it as laid out. */
    open fun getHorizontalPadding(): Int? = null

    /** Spacing around the item at [position], or null for none. */
    open fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? = null
}
