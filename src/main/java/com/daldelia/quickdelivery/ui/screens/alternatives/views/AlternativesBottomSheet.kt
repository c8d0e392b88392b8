package com.daldelia.quickdelivery.ui.screens.alternatives.views

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The sheet offering replacements for out-of-stock cart products (each opens its product page).
 * Its host hears when it closes ([SheetListener]), so the cart reloads with what the user swapped
 * in.
 */
class AlternativesBottomSheet : BottomSheetDialogFragment() {

    /** The host of the sheet: told to reload its cart once the sheet has been dismissed. */
    interface SheetListener {
        fun reloadCartAfterPdp()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? SheetListener ?: activity as? SheetListener)?.reloadCartAfterPdp()
    }
}
