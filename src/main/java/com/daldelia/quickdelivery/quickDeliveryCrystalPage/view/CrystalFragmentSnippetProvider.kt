/*
 * Extends the shared snippet interaction handler for the crystal screen: each override runs the
 * base behaviour first, then forwards timer expiry and rider tip taps to the fragment's view
 * model. When the view model is null, only the base behaviour happens.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CrystalFragmentSnippetProvider(
    private val fragment: CrystalFragmentV2,
    sources: CalvizoInteractionSources
) : CalvizoSnippetInteractionProvider(sources) {
    override fun onCancelOrderTimerEnd(item: CancelOrderTimerData) {
        super.onCancelOrderTimerEnd(item)
        fragment.viewModel?.removeSnippet(item)
    }

    override fun onRiderTipAmountClicked(actionItemData: ActionItemData?) {
        super.onRiderTipAmountClicked(actionItemData)
        fragment.viewModel?.onTipRiderButtonClicked(actionItemData, false)
    }

    override fun onTipRiderButtonClicked(isEdit: Boolean?) {
        super.onTipRiderButtonClicked(isEdit)
        // The plain tip button forwards no action data, only its edit flag, while a tapped amount
        // above forwards its data with edit false.
        fragment.viewModel?.onTipRiderButtonClicked(null, isEdit)
    }
}
