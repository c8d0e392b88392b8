package payments.zomato.paymentkit.verification.data

/**
 * The bank verification screen's state as its countdown task names it: the task calls
 * [PaymentVerificationViewModel.scheduleCountdown] on it once a second.
 */
typealias VerificationCountdownData = PaymentVerificationViewModel
