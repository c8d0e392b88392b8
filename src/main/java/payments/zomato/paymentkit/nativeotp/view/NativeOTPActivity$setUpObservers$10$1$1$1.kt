package payments.zomato.paymentkit.nativeotp.view

/** Tap on the redirection text of [activity]: the payment continues on the bank's own page. */
@Suppress("ClassName")
class `NativeOTPActivity$setUpObservers$10$1$1$1`(
    private val activity: NativeOTPActivity
) : () -> Unit {
    override fun invoke() {
        activity.redirectToBankPage()
    }
}
