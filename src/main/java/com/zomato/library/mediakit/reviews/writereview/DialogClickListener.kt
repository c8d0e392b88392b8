package com.zomato.library.mediakit.reviews.writereview

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.PopupDialogButtonListener

/**
 * The buttons of the write-review discard popup shown by [fragment] before it leaves a section
 * with unsaved changes: discarding closes [dialog] and switches [activity] to section [type] of
 * [experienceType] (the page left is rebuilt on its next visit); the other buttons only close the
 * popup, keeping the page as it is.
 */
class DialogClickListener(
    private val fragment: WriteReviewFragment,
    private val dialog: AlertDialog,
    private val activity: FragmentActivity,
    private val type: String,
    private val experienceType: String
) : PopupDialogButtonListener {

    override fun onPositiveButtonClicked(data: ButtonData?) {
        dialog.dismiss()
        if (activity.isFinishing) return
        (activity as? WriteReviewActivity)?.showSectionFragment(type, experienceType, true)
    }

    override fun onNegativeButtonClicked(data: ButtonData?) {
        dialog.dismiss()
    }

    override fun onNeutralButtonClicked(data: ButtonData?) {
        dialog.dismiss()
    }
}
