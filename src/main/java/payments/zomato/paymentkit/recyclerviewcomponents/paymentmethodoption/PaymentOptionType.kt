package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

/** Which kind of payment method a [PaymentOption] row stands for; its optionObject is of the matching class. */
enum class PaymentOptionType {
    CARD,
    BANK,
    BANK_TRANSFER,
    WALLET,
    UPI,
    UPI_COLLECT,
    PAY_ON_DELIVERY,
    PAYMENT_METHOD_OBJECT
}
