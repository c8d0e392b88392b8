package payments.zomato.paymentkit.paymentmethodsv2.Utils

/** What the user asked for on a payment options list. */
enum class Actions {
    SELECT,
    ADD_CARD,
    ADD_VPA,
    LINK_WALLET,
    SHOW_BANKS
}
