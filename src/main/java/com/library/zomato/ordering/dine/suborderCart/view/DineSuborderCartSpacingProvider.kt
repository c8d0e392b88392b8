package com.library.zomato.ordering.dine.suborderCart.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/** Spaces each row of the suborder cart by its own spacing configuration; other rows get none. */
class DineSuborderCartSpacingProvider(private val fragment: DineSuborderCartFragment) : ItemDecorationProvider.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (ListUtils.getItem(position, fragment.adapter.items) as? SpacingConfigurationHolder)?.spacingConfiguration
}
