/*
 * Forwards each map action to the top fragment's view model for its interaction handler, in the
 * same way as the listener for CrystalMapView.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.calvizo.calvizoCommonsKit.base.gms.MapActionListener
import com.zomato.ui.atomiclib.data.action.ActionItemData

class TopFragmentActionListener(
    private val topFragment: CrystalTopFragmentV2,
) : MapActionListener {
    override fun onAction(actionItemData: ActionItemData) {
        topFragment.viewModel?.handleClickActionUsingInteractionHandler(actionItemData)
    }
}
