package payments.zomato.paymentkit.paymentmethodsv2

/** Why the payment options page is open: to pick a method to pay with, or to manage the saved ones. */
enum class PaymentOptionsPageType {
    SELECT,
    MANAGE
}
