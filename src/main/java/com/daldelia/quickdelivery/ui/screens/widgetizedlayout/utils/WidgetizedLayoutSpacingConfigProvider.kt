package com.daldelia.quickdelivery.ui.screens.widgetizedlayout.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfig
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder

/**
 * Spacing of a widgetized layout: the list is inset from the screen edges, and each widget
 * keeps the spacing its own data carries (none when it carries none).
 */
class WidgetizedLayoutSpacingConfigProvider(private val adapter: UniversalAdapter) : SpacingConfig() {

    override fun getHorizontalPadding(): Int? = ResourceHelper.getDimensionPixelOffset(R.dimen.qd_padding_16)

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (adapter.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
