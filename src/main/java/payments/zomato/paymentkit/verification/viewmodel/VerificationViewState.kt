package payments.zomato.paymentkit.verification.viewmodel

import androidx.lifecycle.LiveData
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel

/**
 * Labels for the back-press dialog, plus the polling state read by verification screens.
 */
interface VerificationViewState {
    fun restartPolling()
    val cancelTransactionLabel: String
    val yesLabel: String
    val noLabel: String
    val verificationMessage: String
    val commModel: PaymentVerificationCommModel
    val pollingStatus: LiveData<Int>

    /** Records that the user gave the payment up, once its cancellation has been answered. */
    fun onStatusUpdated()
}
