package payments.zomato.commons.paymentkitutils

/**
 * How a payment ended, named as the payments server and the payment screens report it ("success",
 * "failed", "pending"); unknown when nothing reliable was heard.
 */
@Suppress("EnumEntryName")
enum class PaymentCompleteStatus {
    success,
    failed,
    pending,
    unknown
}
