/*
 * Gives the RecyclerView's item decoration the spacing for each row. The sheet adapter's item at
 * that position is used only if it is a SpacingConfigurationHolder, and otherwise null is
 * returned.
 */
package com.zomato.library.editiontsp.redeem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class BottomSheetSpacingProvider(val sheet: EditionRedeemBottomSheet) : ItemDecorationProvider.SpacingProvider {

    override fun getSpacingConfiguration(itemPosition: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return (sheet.adapter.getItem(itemPosition) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
