package com.library.zomato.ordering.dine.suborderCart.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Posted on the sheet's root view once it is attached. Type 0 opens the sheet fully and keeps it
 * from settling half way (its container is the dialog's bottom sheet).
 */
class DineSuborderCartRunnable(private val view: View, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val sheet = view.parent as? View ?: return
                val behavior = runCatching { BottomSheetBehavior.from(sheet) }.getOrNull() ?: return
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> Unit
        }
    }
}
