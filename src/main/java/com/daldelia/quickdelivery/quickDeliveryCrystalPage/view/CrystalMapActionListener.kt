/*
 * Forwards every map action to the top fragment's view model, which handles it through its
 * interaction handler. Nothing happens while that view model is null.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapView
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CrystalMapActionListener(
    private val topFragment: CrystalTopFragmentV2,
) : CrystalMapView.ActionListener {
    override fun onAction(actionItemData: ActionItemData) {
        topFragment.viewModel?.handleClickActionUsingInteractionHandler(actionItemData)
    }
}
