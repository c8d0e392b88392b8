package payments.zomato.paymentkit.paymentspagev5.viewmodel

import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponseWrapper

fun postAllWallets(response: GetAllWalletsResponseWrapper?, viewModelImpl: PaymentsOptionsViewModelImpl) {
    val getAllWalletsResponse = response?.response ?: return
    viewModelImpl.getWalletsListLiveData().postValue(getAllWalletsResponse.getItems())
}
