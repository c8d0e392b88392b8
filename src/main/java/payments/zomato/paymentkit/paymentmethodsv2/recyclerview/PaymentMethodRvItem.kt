package payments.zomato.paymentkit.paymentmethodsv2.recyclerview

/**
 * A row of a payment methods list that is not a payment option itself; [Divider] is the line
 * between two sections, which a list does not end with.
 */
interface PaymentMethodRvItem {
    interface Divider : PaymentMethodRvItem
}
