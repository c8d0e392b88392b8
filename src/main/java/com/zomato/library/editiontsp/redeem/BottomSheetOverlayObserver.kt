/*
 * Observes overlay LiveData and passes each NitroOverlayData, or null, to the sheet's showOverlay.
 * Kind 0 and every other kind do exactly the same.
 */
package com.zomato.library.editiontsp.redeem

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.overlay.NitroOverlayData

class BottomSheetOverlayObserver(val sheet: EditionRedeemBottomSheet, val kind: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                sheet.showOverlay(data as NitroOverlayData?)
            }
            else -> {
                sheet.showOverlay(data as NitroOverlayData?)
            }
        }
    }
}
