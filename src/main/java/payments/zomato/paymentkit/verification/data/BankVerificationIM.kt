package payments.zomato.paymentkit.verification.data

/**
 * Opens the bank transfer waiting screen: besides the payment's track id and message, the account to
 * transfer to (name, number, bank image, with their labels), the amount to send, how to send it, and how
 * long the account stays valid ([accountExpiryTime] seconds, counted down on screen).
 */
class BankVerificationIM @JvmOverloads constructor(
    trackId: String,
    verificationMessage: String,
    val accName: String,
    val accNumber: String,
    val bankImageUrl: String,
    val transferAmountText: String,
    val accountExpiryText: String,
    val accountExpiryTime: Int,
    val accNameTitle: String? = null,
    val accNumberTitle: String? = null,
    val transferInstructionText: String? = null,
    landingPageUrl: String = ""
) : InitModel(trackId, verificationMessage, true, landingPageUrl)
