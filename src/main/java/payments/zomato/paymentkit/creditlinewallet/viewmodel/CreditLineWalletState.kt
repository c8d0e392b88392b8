package payments.zomato.paymentkit.creditlinewallet.viewmodel

import payments.zomato.paymentkit.creditlinewallet.models.CreditLineWalletData
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * The states of the credit-line wallet screen: loading its sign-up page ([Loading], [Success] with the page,
 * [Error]) and signing up ([CreditLineWalletLoading], [CreditLineWalletSuccess] with the wallet now linked
 * and the server's message, [CreditLineWalletError] with the message to show).
 */
sealed class CreditLineWalletState {

    object Loading : CreditLineWalletState()

    data class Success(val data: CreditLineWalletData) : CreditLineWalletState()

    object Error : CreditLineWalletState()

    object CreditLineWalletLoading : CreditLineWalletState()

    data class CreditLineWalletSuccess(val linkedWallet: ZWallet, val message: String?) : CreditLineWalletState()

    data class CreditLineWalletError(val message: String) : CreditLineWalletState()
}
