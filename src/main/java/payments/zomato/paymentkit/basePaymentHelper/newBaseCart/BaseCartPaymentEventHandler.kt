package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperCallbacks

/**
 * Takes the payment helper's callbacks for a cart built on the base cart. A cart overrides what it
 * reacts to; by default nothing happens.
 */
open class BaseCartPaymentEventHandler : PaymentHelperCallbacks
