package payments.zomato.paymentkit.paymentspagev5.viewmodel

import payments.zomato.paymentkit.banks.ZBank

/**
 * The payment options page's requests, each run for the page's [PaymentsOptionsViewModelImpl]:
 * removing a card, wallet or VPA, adding a VPA and updating a bank's status.
 */
object PaymentsOptionsUtils {

    suspend fun removeCardRequest(viewModel: PaymentsOptionsViewModelImpl, cardId: Long) =
        viewModel.removeCard(cardId.toInt())

    fun removeWalletRequest(viewModel: PaymentsOptionsViewModelImpl, walletId: Long) =
        viewModel.removeWallet(walletId.toInt())

    suspend fun removeVpaRequest(viewModel: PaymentsOptionsViewModelImpl, vpaId: Int) =
        viewModel.removeVpa(vpaId)

    suspend fun addVpaRequest(viewModel: PaymentsOptionsViewModelImpl, vpa: String) =
        viewModel.addVpaInBackground(vpa)

    fun updateBankStatusBody(viewModel: PaymentsOptionsViewModelImpl, bank: ZBank, bankType: String, actionType: String?) =
        viewModel.updateBankStatus(bank, bankType, actionType)
}
