package payments.zomato.paymentkit.banksv2

import payments.zomato.paymentkit.banks.ZBank

/**
 * The bank the user picked on the bank list screen, and the result extra ([resultKey]) under which
 * the screen hands it back to its caller.
 */
data class BankSelectionResult(
    val resultKey: String,
    val bank: ZBank
)
