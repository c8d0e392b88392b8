package payments.zomato.paymentkit.nativeotp.view

/** Tap on the redirection text of [activity]: the payment continues on the bank's own page. */
class RedirectToBankPageAction(
    private val activity: NativeOTPActivity
) : () -> Unit {
    override fun invoke() {
        activity.redirectToBankPage()
    }
}
