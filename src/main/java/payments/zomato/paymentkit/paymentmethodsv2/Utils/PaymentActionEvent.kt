package payments.zomato.paymentkit.paymentmethodsv2.Utils

/**
 * One request from a payment options list: the [action] and what it is about ([data]: the option, the
 * method object or the vpa), and for LINK_WALLET the phone number typed for the wallet.
 */
data class PaymentActionEvent @JvmOverloads constructor(
    val action: Actions,
    val data: Any?,
    val phoneNo: String? = null
) {
    /** Same as [data]. */
    val payload: Any?
        get() = data
}
