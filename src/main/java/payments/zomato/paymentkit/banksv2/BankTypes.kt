package payments.zomato.paymentkit.banksv2

/**
 * Which banks the bank list screen offers, passed to it as the "bank_type" extra: banks for net
 * banking, or banks for a bank transfer.
 */
enum class BankTypes {
    NETBANKING,
    BANK_TRANSFER
}
