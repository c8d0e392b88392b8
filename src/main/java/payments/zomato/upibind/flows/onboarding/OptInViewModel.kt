package payments.zomato.upibind.flows.onboarding

import android.content.DialogInterface

/**
 * The negative button of the exit dialog: the user chose to stay, so only the dialog is closed.
 */
class OptInViewModel : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
