/*
 * Implements the remote data source by passing each form body straight to a PaymentMethodsApi call
 * and returning its Response unchanged. It adds no error handling, retries or thread switching of
 * its own, so callers choose the dispatcher.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import okhttp3.FormBody
import payments.zomato.network.PaymentNetworkResponse
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.paymentspagev5.api.PaymentMethodsApi
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponseWrapper
import payments.zomato.paymentkit.paymentspagev5.data.PaymentOptionsPageResponseWrapper
import payments.zomato.paymentkit.upicollect.dto.response.UpiCollectResponse
import retrofit2.Response

internal class PaymentsRemoteDataSourceImpl(private val service: PaymentMethodsApi) : PaymentsRemoteDataSource {
    override suspend fun removeWallet(
        body: FormBody
    ): Response<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer> =
        service.removeWallet(body)

    /**
     * getCards sends its body to the service's removeCard endpoint, so callers receive that
     * endpoint's response under this name.
     */
    override suspend fun getCards(
        body: FormBody
    ): Response<PaymentNetworkResponse<CardResponse>> =
        service.removeCard(body)

    /**
     * setDefaultCard is served by the service's removeUserVpa call; go by that endpoint, not the
     * method name.
     */
    override suspend fun setDefaultCard(
        body: FormBody
    ): Response<GSONGenericResponseObject.GsonGenericResponseContainer> =
        service.removeUserVpa(body)

    override suspend fun verifyUpiCollect(
        body: FormBody
    ): Response<UpiCollectResponse.UpiCollectResponseData> =
        service.verifyAndSaveVpa(body)

    override suspend fun getAllWallets(
        body: FormBody
    ): Response<GetAllWalletsResponseWrapper> =
        service.getAllWallets(body)

    /**
     * Both adding and removing a bank preference go to paymentPrefOverride; pref_status in the
     * body tells them apart.
     */
    override suspend fun updateBankStatus(fetchBankRequest: FormBody): Response<GSONGenericResponseObject.GsonGenericResponseContainer> {
        return service.paymentPrefOverride(fetchBankRequest)
    }
    /**
     * A null headers map becomes an empty one, so the service always receives a map.
     */
    override suspend fun getPaymentOptionsPage(
        body: FormBody,
        headers: Map<String, String>?
    ): Response<PaymentOptionsPageResponseWrapper> = service.getPaymentMethods(body, headers ?: emptyMap())
}
