package com.application.zomato.zplv2.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/** Rows of the match page that carry their own spacing get it; the others are left to the page spacing. */
class ZPLDecorationCallback(private val fragment: ZPLMatchFragment) : ItemDecorationProvider.SpacingConfigurationProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (fragment.adapter?.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
