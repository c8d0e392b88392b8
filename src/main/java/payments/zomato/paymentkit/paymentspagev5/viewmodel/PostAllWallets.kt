/*
 * Publishes the items of a wallets response into the page data LiveData, with a suspend wrapper
 * that moves to the main dispatcher first.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponseWrapper

fun postAllWallets(response: GetAllWalletsResponseWrapper?, viewModelImpl: PaymentsOptionsViewModelImpl) {
    // A null wrapper or response returns without posting, leaving the current page data unchanged.
    val getAllWalletsResponse = response?.response ?: return
    viewModelImpl.getPageDataLD().postValue(getAllWalletsResponse.items)
}

/** Shows the wallets of [response]; switches to the main dispatcher itself. */
internal suspend fun PaymentsOptionsViewModelImpl.handleAllWalletsResponseData(response: GetAllWalletsResponseWrapper?) =
    withContext(Dispatchers.Main) { postAllWallets(response, this@handleAllWalletsResponseData) }
