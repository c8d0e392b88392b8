package com.library.zomato.ordering.views.genericsnippetslist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/**
 * Spaces the rows of the generic snippet dialog of [fragment] by the spacing each row carries (set
 * while the dialog curates its items); rows that are no [SpacingConfigurationHolder] get none.
 */
class GenericSnippetSpacingConfigProvider(val fragment: GenericSnippetDialogFragment) :
    ItemDecorationProvider.SpacingConfigurationProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        val item = ListUtils.getItemOrNull(position, fragment.adapter?.renderedItems) as? SpacingConfigurationHolder
        return item?.spacingConfiguration
    }
}
