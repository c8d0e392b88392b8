package payments.zomato.paymentkit.creditlinewallet.models

import java.io.Serializable

/**
 * The sign-up page of a credit-line wallet as the payments server sends it. The screens carry it as a
 * whole; no screen of the build reads its contents yet.
 */
class CreditLineWalletData : Serializable
