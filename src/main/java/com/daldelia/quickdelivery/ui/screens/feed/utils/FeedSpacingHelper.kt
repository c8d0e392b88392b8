package com.daldelia.quickdelivery.ui.screens.feed.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Spacing of the feed rows: each row gets the spacing its data carries while [isEnabled] says so
 * (read on every layout, so the feed can switch spacing off and on); otherwise rows get none.
 */
class FeedSpacingHelper(
    adapter: UniversalAdapter,
    private val isEnabled: () -> Boolean
) : SpacingHelper(adapter) {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        if (isEnabled()) super.getSpacingConfiguration(position, view, parent) else null
}
