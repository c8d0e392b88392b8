/*
 * Carries out the saved-cart discard once the user accepts the confirmation dialog opened by
 * SavedCartAeroBarListener. It dismisses the dialog, deletes the stored cart and clears the
 * provider's cached config and pending re-run, then removes the aerobar. Cancelling only dismisses
 * the dialog.
 */
package com.application.zomato.app.orderkit

import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.utils.deleteSavedCart
import com.zomato.ui.android.aerobar.AeroBarData
import com.zomato.ui.android.aerobar.AerobarManager
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class SavedCartDiscardDialogListener(
    private val provider: SavedCartAerobarProviderImpl,
    private val identifier: SavedCartIdentifier?,
    private val aeroBarData: AeroBarData
) : ZCustomDialog.ZCustomDialogListener {
    override fun onDialogConfirmed(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
        deleteSavedCart(identifier)
        provider.clearSavedCartConfig()
        AerobarManager.removeAerobar(aeroBarData)
    }

    override fun onDialogCancelled(zCustomDialog: ZCustomDialog) {
        zCustomDialog.dismiss()
    }
}
