package com.application.zomato.npsreview.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.application.zomato.R

/**
 * Asks whether to leave the survey. The host activity, when it is a [QuitDialogListener], hears
 * the choice: quitting closes the page, staying only dismisses the dialog.
 */
class QuitDialog : DialogFragment() {

    interface QuitDialogListener {
        /** Quit was chosen; the page closes (and dismisses [quitDialog], when given). */
        fun closePage(quitDialog: QuitDialog?)

        /** Stay was chosen. */
        fun onQuitDialogDismissed(quitDialog: QuitDialog)

        /** Same as [closePage] with this dialog, under the names some buttons use. */
        fun onQuitClicked(quitDialog: QuitDialog) = closePage(quitDialog)

        fun onQuitConfirmed(quitDialog: QuitDialog) = closePage(quitDialog)
    }

    companion object {
        const val TAG = "QuitDialog"

        @JvmStatic
        fun newInstance(): QuitDialog = QuitDialog()
    }

    private val listener: QuitDialogListener?
        get() = activity as? QuitDialogListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.nps_quit_title)
            .setMessage(R.string.nps_quit_message)
            .setPositiveButton(R.string.yes) { _, _ -> listener?.onQuitClicked(this) ?: dismiss() }
            .setNegativeButton(R.string.no) { _, _ -> listener?.onQuitDialogDismissed(this) ?: dismiss() }
            .create()
}
