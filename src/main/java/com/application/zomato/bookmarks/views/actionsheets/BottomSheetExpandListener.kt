/*
 * Configures a dialog's bottom sheet once the dialog is shown, choosing the behaviour by kind.
 * Kind 0 expands the design_bottom_sheet frame. Kind 1 sets the peek height to that frame's
 * current height and re-lays out its parent. Any other kind expands the sheet through the dialog's
 * behavior.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * BottomSheetExpandListener - An OnShowListener that configures the bottom sheet of a BottomSheetDialog
 * once the dialog is shown.
 *
 * Any unknown [kind] expands the sheet if the dialog is a BottomSheetDialog.
 */
class BottomSheetExpandListener(
    val kind: Int
) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        when (kind) {
            KIND_BASIC -> {
                // Kinds 0 and 1 require a BottomSheetDialog that contains the sheet frame; any
                // other dialog, or a missing frame, throws.
                val layout = (di as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(layout).state = BottomSheetBehavior.STATE_EXPANDED
            }
            KIND_PEEK_HEIGHT -> {
                val bottomSheet = (di as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                (bottomSheet.parent as CoordinatorLayout).apply {
                    val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                    // With the peek height equal to the frame's height, the collapsed state shows
                    // the whole sheet.
                    bottomSheetBehavior.peekHeight = bottomSheet.height
                    // The layout request is posted so that it runs after the current pass and
                    // applies the new peek height.
                    post { requestLayout() }
                }
            }
            else -> {
                // Dialogs that are not BottomSheetDialogs are ignored here rather than throwing.
                val dialog =
                    if (di is BottomSheetDialog) di else null
                val bottomSheetBehaviour = dialog?.behavior
                bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    companion object {
        const val KIND_BASIC = 0
        const val KIND_PEEK_HEIGHT = 1
    }
}
