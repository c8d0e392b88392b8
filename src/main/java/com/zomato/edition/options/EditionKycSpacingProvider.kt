/*
 * Supplies RecyclerView item spacing from the fragment's adapter. An item that implements
 * SpacingConfigurationHolder gives its own configuration, and any other item yields null.
 */
package com.zomato.edition.options

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.helper.ItemDecorationProvider

class EditionKycSpacingProvider(val fragment: EditionKYCOptionsFragment) : ItemDecorationProvider.SpacingProvider {
    override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? {
        return (fragment.adapter.getItem(position) as? SpacingConfigurationHolder)?.spacingConfiguration
    }
}
