/*
 * Supplies OrderHistoryViewModel instances to the generic ViewModelFactory used by
 * CalvizoOrderHistoryFragment.
 */
package com.daldelia.quickdelivery.ui.screens.orderhistory

import androidx.core.util.Supplier
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider

internal class OrderHistoryViewModelFactory(private val fragment: CalvizoOrderHistoryFragment) :
    Supplier<Any> {

    override fun get(): Any {
        // Each call builds a new ViewModel from the fragment's repository and an interaction
        // provider with the FEED source.
        return OrderHistoryViewModel(fragment.orderHistoryRepository, CalvizoSnippetInteractionProvider(CalvizoInteractionSources.FEED))
    }
}
