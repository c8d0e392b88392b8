package payments.zomato.paymentkit.paymentszomato.utils

/**
 * Whether a payment method can be paid with as it is ([isSuccess]). When it cannot, [action] says what the user
 * must do first (for example enter the CVV or recharge the wallet).
 */
class PaymentResult @JvmOverloads constructor(val isSuccess: Boolean, val action: PaymentAction? = null)
