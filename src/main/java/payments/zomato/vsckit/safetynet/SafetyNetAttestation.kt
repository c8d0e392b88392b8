/*
 * Requests a SafetyNet attestation for the app and hands the outcome back through a callback. A
 * nonce is built from the package name, eight random bytes and the current time, then attested
 * with the API key from SafetyNetInitData. On success with a three-part JWS token, the decoded
 * middle payload is passed with the full token as a Success. On an ApiException, its status code
 * and message are passed as a Failure.
 */
package payments.zomato.vsckit.safetynet

import android.content.Context
import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.safetynet.SafetyNet
import java.security.SecureRandom
import payments.zomato.commons.security.safetynet.SafetyNetInitData
import payments.zomato.commons.security.safetynet.SafetyNetResult

class SafetyNetAttestation(
    context: Context,
    val initData: SafetyNetInitData
) {

    val applicationContext: Context = context.applicationContext

    fun requestAttestation(callback: (SafetyNetResult) -> Unit) {
        val safetyNetClient = SafetyNet.getClient(applicationContext)

        val secureRandom = SecureRandom()
        val nonceData = ByteArray(8)
        secureRandom.nextBytes(nonceData)

        // The eight random bytes encode to 12 Base64 characters, one of them padding, placed
        // between the package name and the millisecond timestamp.
        val nonce = applicationContext.packageName +
            Base64.encodeToString(nonceData, Base64.NO_WRAP) +
            System.currentTimeMillis()

        val task = safetyNetClient.attest(
            nonce.toByteArray(),
            initData.safetyNetAPIKey
        )

        task.addOnSuccessListener { response ->
            if (response != null && response.jwsResult != null) {
                // The JWS token has three dot-separated parts; the middle one is the payload
                val tokenString = response.jwsResult
                val splits = tokenString?.split(".")
                if (splits?.size == 3) {
                    val payloadDetail = splits[1]
                    // URL_SAFE decodes the '-' and '_' alphabet that JWS parts use; String() then
                    // reads the bytes in the platform default charset.
                    val decodedBytes: ByteArray = Base64.decode(payloadDetail, Base64.URL_SAFE)
                    val decodedString = String(decodedBytes)
                    callback(SafetyNetResult.Success(tokenString, decodedString))
                }
            }
        }.addOnFailureListener { e ->
            if (e is ApiException) {
                val result = SafetyNetResult.Failure(
                    e.statusCode,
                    e.message
                )
                callback(result)
            }
        }
    }

}
