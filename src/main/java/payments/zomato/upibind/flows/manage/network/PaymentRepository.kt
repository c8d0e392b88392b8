/*
 * Defines the calls the payment flow makes. They take plain values, a Uri, an action item or a
 * JSONObject and return Retrofit Response objects. PaymentRepositoryImpl builds the request bodies
 * and forwards them to PaymentApi.
 */
package payments.zomato.upibind.flows.manage.network

import android.net.Uri

import org.json.JSONObject

import payments.npci.data.request.CompletePaymentResponse
import payments.npci.data.response.CredsResult
import payments.npci.data.response.MakePaymentResponse
import payments.npci.data.response.VerifyPaymentResponse
import payments.zomato.upibind.flows.manage.data.ConvertAmountResponse
import payments.zomato.upibind.flows.manage.data.OpenPayActionItem
import payments.zomato.upibind.flows.manage.data.ValidateVPAResponse
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.data.PayInfoPageResponseContainer

import retrofit2.Response

interface PaymentRepository {

    /**
     * Only the query string of uri is used, and it is sent as a JSON body.
     */
    suspend fun getPayInfoPageFromUri(uri: Uri): Response<PayInfoPageResponseContainer>

    suspend fun getAmountData(
        deviceId: String, amount: String?
    ): Response<ConvertAmountResponse>

    suspend fun getPayInfoPageFromItem(item: OpenPayActionItem): Response<PayInfoPageResponseContainer>

    suspend fun validateVpa(
        vpa: String, mobileNumber: String, countryCode: String, deviceId: String
    ): Response<ValidateVPAResponse>

    /**
     * PaymentRepositoryImpl uses addressLine2 as the request path, and json becomes the body.
     */
    suspend fun makePayment(addressLine2: String, json: JSONObject): Response<MakePaymentResponse>

    suspend fun verifyPayment(
        mobileNumber: String, vpa: String, txnId: Int, deviceId: String
    ): Response<VerifyPaymentResponse>

    /**
     * result is the credentials outcome that goes into the completion request.
     */
    suspend fun completePayment(
        mobileNumber: String, vpa: String, deviceId: String, result: CredsResult
    ): Response<CompletePaymentResponse>

}
