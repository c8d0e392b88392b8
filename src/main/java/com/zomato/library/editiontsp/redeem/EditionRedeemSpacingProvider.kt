package com.zomato.library.editiontsp.redeem

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

/** The spacing of the redeem page's rows: each row's own spacing, none for rows without it. */
class EditionRedeemSpacingProvider(val fragment: EditionRedeemFragment) : ItemDecorationProvider.SpacingProvider {

    override fun getSpacingConfiguration(itemPosition: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
        (fragment.adapter.getItem(itemPosition) as? SpacingConfigurationHolder)?.spacingConfiguration
}
