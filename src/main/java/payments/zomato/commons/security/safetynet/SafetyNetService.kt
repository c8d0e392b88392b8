package payments.zomato.commons.security.safetynet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.network.PaymentNetworkResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The payments server's check of a device attestation: it verifies the signed attestation token and tells
 * whether the device is rooted.
 */
interface SafetyNetService {

    @FormUrlEncoded
    @POST("safetynet/verify")
    fun verifyAttestation(@Field("jws_result") jwsResult: String): Call<PaymentNetworkResponse<Verdict>>

    /** The server's verdict on an attestation. */
    data class Verdict(
        @Expose @SerializedName("is_rooted") val isRooted: Boolean? = null
    )
}
