/*
 * Forwards action clicks from the map view to the top fragment's actionHandler; when the handler
 * is null, the click is dropped.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.data.action.ActionItemData

class TopMapActionListener(
    private val fragment: CrystalTopFragmentV2,
) : CrystalMapView.ActionCallback {
    override fun onActionClicked(data: ActionItemData) {
        fragment.actionHandler?.let {
            it.handleAction(
                data,
            )
        }
    }
}
