/*
 * Supplies per-row spacing to an item decoration by reading it from the adapter item at that
 * position. Items that do not implement SpacingConfigurationHolder get null, and the view and
 * parent arguments are not used.
 */
package com.library.zomato.ordering.offerwall.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class PromoSpacingProvider(val fragment: PromoFragmentV2) :
    ItemDecorationProvider.SpacingConfigurationProvider {
  override fun getSpacingConfiguration(
      position: Int,
      view: View,
      parent: RecyclerView
  ): SpacingConfiguration? {
    return (fragment.adapter.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
  }
}
