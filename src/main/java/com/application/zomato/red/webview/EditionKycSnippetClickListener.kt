package com.application.zomato.red.webview

import android.content.DialogInterface
import android.widget.FrameLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Show listener shared by several dialogs; [type] says which dialog it is set on.
 * 1: a bottom sheet that opens with the keyboard (special instructions), shown fully expanded.
 */
class EditionKycSnippetClickListener(private val type: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            1 -> {
                // Only a BottomSheetDialog has a sheet to expand; a missing sheet view changes nothing.
                val sheet = (dialog as? BottomSheetDialog)?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                sheet?.let { BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED) }
            }
        }
    }
}
