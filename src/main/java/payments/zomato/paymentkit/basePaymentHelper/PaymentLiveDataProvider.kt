package payments.zomato.paymentkit.basePaymentHelper

/**
 * Marks a payment helper contract whose payment events (SDK intents, success, failure, cancellation) are
 * observable. No caller observes them through this type yet, so it declares nothing.
 */
interface PaymentLiveDataProvider
