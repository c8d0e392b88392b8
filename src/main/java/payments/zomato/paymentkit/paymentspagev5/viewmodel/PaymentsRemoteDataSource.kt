/*
 * Declares the network calls behind the payments options view model. Each call suspends, takes its
 * request as a form-encoded body and returns the raw retrofit Response. Success checks and body
 * unwrapping are left to the caller, as the removeWallet and updateBankStatus extensions show.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import okhttp3.FormBody
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponseWrapper
import payments.zomato.paymentkit.paymentspagev5.data.PaymentOptionsPageResponseWrapper
import payments.zomato.paymentkit.upicollect.dto.response.UpiCollectResponse

interface PaymentsRemoteDataSource {
    suspend fun removeWallet(
        body: FormBody
    ): retrofit2.Response<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>
    suspend fun getCards(
        body: FormBody
    ): retrofit2.Response<PaymentNetworkResponse<CardResponse>>
    suspend fun setDefaultCard(
        body: FormBody
    ): retrofit2.Response<GSONGenericResponseObject.GsonGenericResponseContainer>
    suspend fun verifyUpiCollect(
        body: FormBody
    ): retrofit2.Response<UpiCollectResponse.UpiCollectResponseData>
    suspend fun getAllWallets(
        body: FormBody
    ): retrofit2.Response<GetAllWalletsResponseWrapper>
    suspend fun updateBankStatus(body: FormBody) : retrofit2.Response<GSONGenericResponseObject.GsonGenericResponseContainer>
    /**
     * headers defaults to null here; the implementation replaces null with an empty map before
     * calling the service.
     */
    suspend fun getPaymentOptionsPage(
        body: FormBody,
        headers: Map<String, String>? = null
    ): retrofit2.Response<PaymentOptionsPageResponseWrapper>
}
