package payments.zomato.paymentkit.topupwallet.viewmodel

/** What the button of the wallet top-up page does next. */
enum class SubmitButtonState {
    /** No payment method yet: pick one. */
    ADD_PAYMENT_METHOD,

    /** The chosen method cannot pay: pick another. */
    CHANGE_PAYMENT_METHOD,

    /** Pay the amount with the chosen method. */
    PROCEED_TO_ADD_MONEY
}
