/*
 * Routes taps from the suborder cart's single-select option rows and its action rows to the
 * sheet's view model, which runs the tapped action; both kinds of tap end in the same
 * dispatchAction call.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import com.library.zomato.ordering.dine.commons.snippets.suborderOptions.DineButtonOptionsSingleSelectView
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType1Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ActionSnippetVR

/** Taps on the suborder cart's option rows and action rows: their actions go to the view model. */
class DineSuborderCartSnippetInteraction(private val fragment: DineSuborderCartFragment) :
    DineButtonOptionsSingleSelectView.Interaction, ActionSnippetVR.Interaction {

    /**
     * Read again on each tap, so a fragment whose view model is missing or of another type turns
     * the tap into a no-op.
     */
    private val viewModel: DineSuborderCartViewModelImpl?
        get() = fragment.viewModel as? DineSuborderCartViewModelImpl

    /**
     * The selected index is not used; only the option's click action is passed on.
     */
    override fun onOptionSelected(clickAction: ActionItemData?, index: Int?) {
        viewModel?.dispatchAction(clickAction)
    }

    override fun onActionSnippetClicked(data: ActionSnippetType1Data?) {
        viewModel?.dispatchAction(data?.clickAction)
    }
}
