package com.library.zomato.ordering.menucart.views

import android.content.DialogInterface
import com.library.zomato.ordering.menucart.gold.views.GoldUnlockPopup

/**
 * Cancel listener of the menu's gold dialogs, chosen by [caseIndex]. Case 0: the gold unlocking
 * dialog was dismissed before its progress filled, so [target] (its GoldUnlockPopup) stops and
 * reports the cancel.
 */
class GoldUnlockCancelListener(private val target: Any, private val caseIndex: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        when (caseIndex) {
            0 -> (target as GoldUnlockPopup).onCancelled()
        }
    }
}
