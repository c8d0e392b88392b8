package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

/**
 * The payment section of a cart built on the base cart: where its payment data comes from
 * ([dataProvider]) and who hears its payment events ([eventHandler]).
 */
class BaseCartPaymentHelper(
    val dataProvider: BaseCartPaymentDataProvider,
    val eventHandler: BaseCartPaymentEventHandler
)
