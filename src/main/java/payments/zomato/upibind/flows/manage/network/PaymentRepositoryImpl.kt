/*
 * Implements PaymentRepository over PaymentApi. Typed calls wrap their arguments in request
 * objects, while the pay-info-page and make-payment calls turn a map or JSONObject into an
 * application/json RequestBody themselves. No call catches exceptions or alters the Response it
 * gets back.
 */
package payments.zomato.upibind.flows.manage.network

import android.net.Uri

import com.library.zomato.ordering.utils.MiscUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import payments.npci.data.request.CompletePaymentRequest
import payments.npci.data.request.CompletePaymentResponse
import payments.npci.data.request.VerifyPaymentRequest
import payments.npci.data.response.CredsResult
import payments.npci.data.response.MakePaymentResponse
import payments.npci.data.response.VerifyPaymentResponse
import payments.zomato.upibind.flows.manage.data.ConvertAmountResponse
import payments.zomato.upibind.flows.manage.data.OpenPayActionItem
import payments.zomato.upibind.flows.manage.data.ValidateVPAResponse
import payments.zomato.upibind.flows.manage.data.request.ValidateVPARequest
import payments.zomato.upibind.flows.manage.fragments.pay_info_page.data.PayInfoPageResponseContainer
import payments.zomato.upibind.utils.UpiUtils

import retrofit2.Response

class PaymentRepositoryImpl(private val service: PaymentApi) : PaymentRepository {

    override suspend fun getPayInfoPageFromUri(uri: Uri): Response<PayInfoPageResponseContainer> {
        // Each query parameter of the URI becomes one field of the JSON object sent as the body.
        val queryParams = MiscUtils.parseQuery(uri.query)
        val json = JSONObject(queryParams)

        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        return service.postPayInfoPage(
            "/gw/upi/v1/pay-info-page", body
        )
    }

    override suspend fun getAmountData(
        deviceId: String, amount: String?
    ): Response<ConvertAmountResponse> {
        return service.getAmountData(deviceId, amount)
    }

    override suspend fun getPayInfoPageFromItem(item: OpenPayActionItem): Response<PayInfoPageResponseContainer> {
        // LinkedHashMap keeps insertion order, and amount is put after the parsed postParams, so
        // item.amount replaces any amount key they yield: postParams giving amount=100 with
        // item.amount "250" sends amount "250".
        val queryParams: MutableMap<String, String> = LinkedHashMap()
        // A null postParams is parsed as an empty string.
        queryParams.putAll(UpiUtils.parseParams(item.postParams ?: ""))
        item.amount?.let { queryParams.put(AMOUNT, it) }

        val json = JSONObject(queryParams)

        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // A null item.url falls back to the same path getPayInfoPageFromUri uses.
        return service.postPayInfoPage(item.url ?: "/gw/upi/v1/pay-info-page", body)
    }

    override suspend fun validateVpa(
        vpa: String, mobileNumber: String, countryCode: String, deviceId: String
    ): Response<ValidateVPAResponse> {
        return service.validateVpa(ValidateVPARequest(vpa, mobileNumber, countryCode, deviceId))
    }

    override suspend fun makePayment(
        addressLine2: String, json: JSONObject
    ): Response<MakePaymentResponse> {
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // addressLine2 is the request path, and the JSON object is sent unchanged as the body.
        return service.makePaymentAtPath(addressLine2, body)
    }

    override suspend fun verifyPayment(
        mobileNumber: String, vpa: String, txnId: Int, deviceId: String
    ): Response<VerifyPaymentResponse> {
        return service.verifyPayment(VerifyPaymentRequest(mobileNumber, vpa, txnId, deviceId))
    }

    override suspend fun completePayment(
        mobileNumber: String, vpa: String, deviceId: String, result: CredsResult
    ): Response<CompletePaymentResponse> {
        // CompletePaymentRequest takes result third and deviceId last, unlike the order of this
        // method's parameters.
        return service.completePayment(CompletePaymentRequest(mobileNumber, vpa, result, deviceId))
    }

    companion object {

        /**
         * Body key under which item.amount is sent.
         */
        const val AMOUNT = "amount"
    }
}
