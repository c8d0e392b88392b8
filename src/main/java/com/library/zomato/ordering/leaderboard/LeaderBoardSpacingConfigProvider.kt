package com.library.zomato.ordering.leaderboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * Spaces the leaderboard rows by the spacing each row carries; rows that are no
 * [SpacingConfigurationHolder] get none. [recyclerView] is the list the decoration is added to.
 */
class LeaderBoardSpacingConfigProvider(
    val fragment: LeaderBoardFragment,
    val recyclerView: RecyclerView,
) : ItemDecorationProvider.SpacingConfigurationProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        val item = ListUtils.getItemOrNull(position, fragment.adapter?.renderedItems) as? SpacingConfigurationHolder
        return item?.spacingConfiguration
    }
}
