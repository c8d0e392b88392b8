package com.zomato.library.editiontsp.misc.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * The default spacing of an edition list sheet: each row keeps the spacing its own data carries
 * (rows without any get none).
 */
class SheetItemDecorationConfig(private val sheet: EditionGenericBottomSheet) : ItemDecorationProvider.Config {

    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (sheet.getAdapter().items.getOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
}
