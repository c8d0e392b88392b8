/*
 * Handles the two buttons of a cancellation dialog on the OTP screen. Confirming builds a
 * user-cancellation request for the stored track id, creates a fresh view model for it, observes
 * its status with the activity as lifecycle owner, and only then starts the cancel call;
 * dismissing just closes the dialog.
 */
package payments.zomato.paymentkit.nativeotp.view

import com.application.zomato.bookmarks.views.actionsheets.SwitchingObserver
import payments.zomato.paymentkit.cancellation.CancellationRequest
import payments.zomato.paymentkit.cancellation.CancellationViewModel
import payments.zomato.paymentkit.common.ApiClient
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class CancellationDialogListener(
    val activity: NativeOTPActivity,
    val trackId: String?,
) : ZCustomDialog.ButtonClickListener {

    override fun onConfirmCancellation(dialog: ZCustomDialog) {
        val request = CancellationRequest(trackId, "user_cancellation")
        val cancellationViewModel = CancellationViewModel(request, ApiClient.getService())
        cancellationViewModel.cancellationStatus.observe(activity, SwitchingObserver(dialog, 18, activity))
        cancellationViewModel.cancelPayment()
    }

    override fun onDismissDialog(dialog: ZCustomDialog) {
        dialog.dismiss()
    }

}
