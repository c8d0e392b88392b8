package payments.zomato.paymentkit.common

/** Groups of payment method type names ("card", "upi", "wallet", ...) that the payment flows treat alike. */
object PaymentMethodTypes {

    /** Method types with no model of their own: paid through the generic request. */
    @JvmField
    val types: List<String> = listOf("third_party_wallet", "ppi_wallet", "zomato_credits")

    /** Method types paid in another app installed on the device; requests carry the list of such apps. */
    @JvmField
    val thirdPartyAppMethodTypes: List<String> = listOf("upi", "third_party_wallet")

    /** Method types that can settle an order whose amount to pay is zero. */
    @JvmField
    val ZERO_AMOUNT_TYPES: List<String> = listOf("zomato_credits", "ppi_wallet", "postpaid_wallet")

    /** Wallet types the user cannot unlink from the payment options page. */
    @JvmField
    val nonRemovableWalletTypes: List<String> = listOf("ppi_wallet", "postpaid_wallet")
}
