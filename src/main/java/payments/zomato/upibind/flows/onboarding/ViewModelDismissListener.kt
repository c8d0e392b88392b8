/*
 * Dismiss button handler: tells the shared view model to dismiss with a null argument, then closes
 * the dialog itself if one was passed.
 */
package payments.zomato.upibind.flows.onboarding

import android.content.DialogInterface
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModel
import payments.zomato.upibind.flows.onboarding.viewmodel.UpiSharedViewModelImpl

class ViewModelDismissListener(viewModel: UpiSharedViewModelImpl) : DialogInterface.OnClickListener {
    private val viewModel: UpiSharedViewModel = viewModel

    override fun onClick(dialog: DialogInterface?, which: Int) {
        viewModel.dismiss(null)
        dialog?.dismiss()
    }
}
