package payments.zomato.paymentkit.paymentszomato.utils

import android.content.Intent

/**
 * A step the user must take before a payment method can be used (enter the CVV, recharge the wallet, ...):
 * the screen to open and the text that tells the user about it.
 */
class PaymentAction(val intent: Intent, val message: String)
