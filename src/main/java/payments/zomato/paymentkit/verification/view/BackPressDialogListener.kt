/*
 * Handles the two buttons of the back-press confirmation dialog. Confirming logs the choice,
 * builds a cancellation view model for the screen's track id with reason user_cancellation, and
 * observes its result with the screen as lifecycle owner before cancel() starts the request.
 * Declining logs the choice and only dismisses the dialog.
 */
package payments.zomato.paymentkit.verification.view

import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import payments.zomato.paymentkit.cancellation.CancellationRequest
import payments.zomato.paymentkit.cancellation.CancellationViewModel
import payments.zomato.paymentkit.common.ApiClient
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

class BackPressDialogListener(val fragment: VerificationBaseFragment) : ZCustomDialog.ButtonClickListener {
    override fun onPositiveButtonClick(zCustomDialog: ZCustomDialog) {
        fragment.trackEvent("SDKPollingPageBackConfirmed")
        CancellationViewModel(
            CancellationRequest(fragment.trackId, "user_cancellation"),
            ApiClient.getService()
        ).apply {
            cancellationResult.observe(
                fragment,
                ObserverDispatcher(zCustomDialog, 16, fragment)
            )
        }.cancel()
    }

    override fun onNegativeButtonClick(zCustomDialog: ZCustomDialog) {
        fragment.trackEvent("SDKPollingPageBackDeclined")
        zCustomDialog.dismiss()
    }
}
