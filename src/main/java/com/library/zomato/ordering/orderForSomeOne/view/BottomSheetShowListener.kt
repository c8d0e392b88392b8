/*
 * Forces a bottom sheet dialog to open fully expanded when it is shown, by finding the sheet's
 * container view and setting the state on its behavior.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import android.content.DialogInterface
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        // The cast throws if this listener is attached to any dialog that is not a
        // BottomSheetDialog.
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.apply {
            BottomSheetBehavior.from(this)
                    .setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
