package payments.zomato.paymentkit.base

/** The base of the payment kit's flow screens as some callers name it; the same as [PaymentBaseActivity]. */
typealias PaymentsBaseActivity = PaymentBaseActivity
