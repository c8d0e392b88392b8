/*
 * Observes LiveData for an EditionRedeemBottomSheet, and kind picks what it does with each value.
 * With kind 0 it puts new ButtonData on the sheet's submit button. With any other kind it shows a
 * centered short toast of a String and keeps that toast in the sheet's lastToast. Both branches
 * act only while the sheet's activity is neither finishing nor destroyed.
 */
package com.zomato.library.editiontsp.redeem

import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.ui.atomiclib.data.button.ButtonData

class BottomSheetButtonToastObserver(val sheet: EditionRedeemBottomSheet, val kind: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val itemData = data as ButtonData?
                (if (sheet.isAdded) sheet else null)?.activity?.run {
                    if (!isFinishing && !isDestroyed) {
                        sheet.submitButton?.setButtonData(itemData)
                    }
                }
            }
            else -> {
                val item = data as String?
                if (null == item) {
                    // A null message shows no toast and leaves lastToast unchanged.
                    return
                }
                sheet.activity?.run {
                    run {
                        if (!isFinishing && !isDestroyed) this else null
                    }
                }?.run {
                    sheet.lastToast = Toast.makeText(this, item, Toast.LENGTH_SHORT)
                    sheet.lastToast?.setGravity(Gravity.CENTER, 0, 0)
                    sheet.lastToast?.show()
                }
            }
        }
    }
}
