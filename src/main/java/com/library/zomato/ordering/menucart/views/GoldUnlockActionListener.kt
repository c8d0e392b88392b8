package com.library.zomato.ordering.menucart.views

import android.app.Dialog
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.gold.views.GoldUnlockPopup

/**
 * End of the menu's gold unlocking popup: the dialog closes and the menu's view model moves the
 * gold state on, to unlocked when the progress filled or back when the user cancelled.
 */
class GoldUnlockActionListener(
    val fragment: MenuFragment,
    val dialog: Dialog,
    val popupData: GoldUnlockPopupData
) : GoldUnlockPopup.Listener {
    override fun onGoldUnlockFinished(popup: GoldUnlockPopup, cancelled: Boolean) {
        if (dialog.isShowing) dialog.dismiss()
        val viewModel = fragment.viewModel ?: return
        if (cancelled) {
            viewModel.onGoldUnlockCancelClicked(popupData.sourceId)
        } else {
            viewModel.onGoldUnlockAnimationComplete(popupData.sourceId, popupData.sourceId)
        }
    }
}
