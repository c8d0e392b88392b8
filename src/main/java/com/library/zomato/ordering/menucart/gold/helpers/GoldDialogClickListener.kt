/*
 * Adapts the confirmation dialog's two button callbacks to plain click listeners, either of which
 * may be null.
 */
package com.library.zomato.ordering.menucart.gold.helpers

import android.view.View
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class GoldDialogClickListener(
    private val positiveListener: View.OnClickListener?,
    private val negativeListener: View.OnClickListener?
) : ZCustomDialog.ZCustomDialogListener {
    override fun onNegativeClick(zCustomDialog: ZCustomDialog) {
        // Dismissal happens even without a listener; the wrapped listener receives the dialog's
        // focused view.
        negativeListener?.onClick(zCustomDialog.currentFocus)
        zCustomDialog.dismiss()
    }

    override fun onPositiveClick(zCustomDialog: ZCustomDialog) {
        positiveListener?.onClick(zCustomDialog.currentFocus)
        zCustomDialog.dismiss()
    }
}
