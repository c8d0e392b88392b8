/*
 * When the support page dialog appears, it forces the bottom sheet to fully expanded. It then has
 * the fragment configure the sheet according to the init model's flag.
 */
package com.zomato.crystal.view

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CrystalSupportPageShowListener(
    val fragment: CrystalSupportPageFragment,
    val view: View,
): DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val dialogInterfaceBS = dialog as BottomSheetDialog
        dialogInterfaceBS.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            ?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }

        // A null shouldOpenAsBottomSheet counts as false. The dialog must be a BottomSheetDialog,
        // or the cast above throws.
        if (fragment.initModel.shouldOpenAsBottomSheet == true) {
            fragment.configureSheet(view, true)
        } else {
            fragment.configureSheet(view, false)
        }
    }

}
