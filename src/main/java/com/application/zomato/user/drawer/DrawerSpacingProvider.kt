/*
 * Supplies per-row spacing for a RecyclerView by reading the fragment adapter's item at the
 * position being decorated.
 */
package com.application.zomato.user.drawer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class DrawerSpacingProvider(val drawerFragment: DrawerFragment) : ItemDecorationProvider.SpacingProvider {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        val item = ListUtils.getItemSafely(position, drawerFragment.adapter?.items)
        // An item that does not implement SpacingConfiguration, or a null item, gives null through
        // the safe cast.
        return item as? SpacingConfiguration
    }

}
