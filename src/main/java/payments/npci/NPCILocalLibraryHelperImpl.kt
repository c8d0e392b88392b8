/*
 * Wraps the NPCI common library for collecting UPI credentials and keeps the library token in
 * shared preferences. collectCredentials first gets a value from encryptCredentialPayload, which
 * joins transaction fields and initModel values with '|', hashes the result with SHA-256 and
 * AES-encrypts the digest with the caller's Base64 key. It then passes that value and the response
 * fields to UpiHelper.requestCredential. The library answers through a ResultReceiver, whose
 * bundle becomes either an error or up to four credential blocks for the UpiPinListener.
 * saveTokenData and readTokenData share the "SSS" preferences file and its three keys.
 */
package payments.npci

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.util.Base64
import com.library.zomato.ordering.utils.AppUtils
import com.library.zomato.ordering.utils.UpiHelper
import org.json.JSONException
import org.json.JSONObject
import org.npci.upi.security.services.CLRemoteResultReceiver
import org.npci.upi.security.services.CLServices
import payments.npci.data.response.CredsResult
import payments.npci.data.response.GetCredentialDataResponse
import payments.npci.data.response.TokenResponseData
import payments.zomato.upibind.network.UpiNetworkClient
import payments.zomato.upibind.sushi.data.ChatTicketDialogHelper
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class NPCILocalLibraryHelperImpl(val initModel: NPCIInitModel) {

    /**
     * When hashing fails or the request throws, the listener gets onError with empty strings.
     * Otherwise the receiver calls either onError or onCredentials for each result it gets.
     */
    fun collectCredentials(getCredentialDataResponse: GetCredentialDataResponse, salt: String?, setUpiPinListener: UpiPinListener) {
        AppUtils.atomicLibProvider?.getAnalyticsTracker()?.track(getCredentialDataResponse, "success")
        val confHash: String? = try {
            encryptCredentialPayload(getCredentialDataResponse, salt)
        } catch (e: Exception) {
            com.application.zomato.utils.ErrorReporter.report(e, null)
            null
        }
        if (confHash == null) {
            setUpiPinListener.onError("", "")
            return
        }
        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one, and results come back on that thread.
        val handler = Handler()
        val receiver = object : ResultReceiver(handler) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                super.onReceiveResult(resultCode, resultData)
                // The library signals failure with an "error" string. When that string is absent
                // or empty, the bundle is read as a success carrying credBlocks.
                val credsJson = resultData.getString("error")
                if (!credsJson.isNullOrEmpty()) {
                    try {
                        val jsonObject = JSONObject(credsJson)
                        val errorCode: String = jsonObject.getString("errorCode")
                        val errorText: String = jsonObject.getString("errorText")
                        setUpiPinListener.onError(errorCode, errorText)
                    } catch (e: JSONException) {
                        // A non-JSON error string is passed through as both code and text, and
                        // only the value USER_ABORTED skips error reporting.
                        if (credsJson != null) {
                            if(credsJson != "USER_ABORTED")
                                com.application.zomato.utils.ErrorReporter.report(e, null)
                        }
                        setUpiPinListener.onError(credsJson, credsJson)
                    }
                } else {
                    // Each value is a JSON credential block. Its subtype, not its map key, decides
                    // which of the four slots it fills. Unknown subtypes are dropped, and if two
                    // blocks share a subtype, the one iterated last wins.
                    val credBlocks: HashMap<String, String> =
                        resultData.getSerializable("credBlocks") as HashMap<String, String>
                    var sms: CredsResult? = null
                    var mPin: CredsResult? = null
                    var nmPin: CredsResult? = null
                    var atmPin: CredsResult? = null
                    for (status in credBlocks.keys) {

                        try {
                            var credsBlock= credBlocks[status]
                            val credsResult =
                                if (credsBlock != null) UpiNetworkClient.fromJson(
                                    CredsResult::class.java,
                                    credsBlock
                                ) as CredsResult else null
                            if (credsResult != null) {
                                if (credsResult.subtype == "SMS") {
                                    sms = credsResult

                                } else if (credsResult.subtype == "MPIN") {
                                    mPin = credsResult

                                } else if (credsResult.subtype == "NMPIN") {
                                    nmPin = credsResult

                                } else if (credsResult.subtype == "ATMPIN") {
                                    atmPin = credsResult

                                }
                            }
                        } catch (e: JSONException) {
                            // A block that fails to parse is skipped so the others are still
                            // delivered.
                            com.application.zomato.utils.ErrorReporter.report(e, null)
                        }
                    }

                    // Slots with no matching block are passed as null.
                    setUpiPinListener.onCredentials(sms, mPin, nmPin, atmPin)
                }
            }
        }

        val clReceiver = CLRemoteResultReceiver(receiver)
        try {

            // Null text fields reach the library as empty strings. configuration and languagePref
            // are passed unchanged, along with confHash from encryptCredentialPayload.
            UpiHelper.requestCredential(
                getCredentialDataResponse.keyCode ?: "",
                getCredentialDataResponse.xmlPayload ?: "",
                getCredentialDataResponse.controls ?: "",
                getCredentialDataResponse.configuration,
                getCredentialDataResponse.salt ?: "",
                getCredentialDataResponse.payInfo ?: "",
                getCredentialDataResponse.languagePref,
                confHash,
                clReceiver
            )
        } catch (e: Exception) {
            com.application.zomato.utils.ErrorReporter.report(e, null)
            setUpiPinListener.onError("", "")
        }
    }

    /**
     * Missing preferences yield a null token and expiry and a buffer time of 0. The first field is
     * always null here.
     */
    fun readTokenData(context: Context): TokenResponseData {
        return TokenResponseData(
            null,
            context.getSharedPreferences("SSS", Context.MODE_PRIVATE)
                .getString("token", null),
            context.getSharedPreferences("SSS", Context.MODE_PRIVATE)
                .getString("KEY_TOKEN_EXPIRY_TIME", null),
            context.getSharedPreferences("SSS", Context.MODE_PRIVATE)
                .getInt("KEY_TOKEN_BUFFER_TIME", 0)
        )
    }

    /** Keeps the library token [data] that binding an account handed over, where [readTokenData] reads it. */
    fun saveTokenData(context: Context, data: TokenResponseData) {
        // apply() writes the three values to memory at once and to disk in the background.
        context.getSharedPreferences("SSS", Context.MODE_PRIVATE).edit().putString("token", data.token)
            .putString("KEY_TOKEN_EXPIRY_TIME", data.tokenExpiryTime).putInt("KEY_TOKEN_BUFFER_TIME", data.tokenBufferTime).apply()
    }

    @Throws(JSONException::class)
    fun encryptCredentialPayload(model: GetCredentialDataResponse, salt: String?): String? {
        // model.salt is a JSON object of transaction fields, separate from the salt parameter,
        // which is the Base64 AES key. A missing txnId throws JSONException and a non-string
        // optional field fails its cast, and collectCredentials catches both.
        val jsonSalt = JSONObject(model.salt)
        val txnId: String = jsonSalt.get("txnId").toString()
        val payeeAddr: String? =
            if (jsonSalt.has("payeeAddr")) jsonSalt.get("payeeAddr") as String else null
        val txnAmount: String? =
            if (jsonSalt.has("txnAmount")) jsonSalt.get("txnAmount") as String else null
        val payerAddr: String? =
            if (jsonSalt.has("payerAddr")) jsonSalt.get("payerAddr") as String else null
        // Without a mobileNumber in the JSON, the number held in initModel is used.
        val mobileNumber: String? =
            if (jsonSalt.has("mobileNumber")) jsonSalt.get("mobileNumber") as String else initModel.mobileNumber
        val appId: String = initModel.appId
        val deviceId: String = initModel.deviceId
        val buf: String
        try {
            val stringBuilder = StringBuilder(100)

            // Fields go in the fixed order amount, txnId, payer, payee, appId, mobile, deviceId.
            // Each empty or missing field is skipped entirely rather than left as an empty slot.
            if (txnAmount != null && txnAmount.isNotEmpty()) {
                stringBuilder.append(txnAmount).append('|')
            }

            if (txnId.isNotEmpty()) {
                stringBuilder.append(txnId).append('|')
            }

            if (payerAddr != null && payerAddr.isNotEmpty()) {
                stringBuilder.append(payerAddr).append('|')
            }

            if (payeeAddr != null && payeeAddr.isNotEmpty()) {
                stringBuilder.append(payeeAddr).append('|')
            }

            if (appId.isNotEmpty()) {
                stringBuilder.append(appId).append('|')
            }

            if (mobileNumber != null && mobileNumber.isNotEmpty()) {
                stringBuilder.append(mobileNumber).append('|')
            }

            if (deviceId.isNotEmpty()) {
                stringBuilder.append(deviceId)
            }

            // Only a trailing '|' is removed, which happens when deviceId is empty. For example,
            // amount "10.00", txnId "T1", appId "A" and nothing else give "10.00|T1|A|", trimmed
            // to "10.00|T1|A".
            val startPosition = stringBuilder.lastIndexOf("|")
            if (startPosition != -1) {
                if (startPosition == stringBuilder.length - 1) {
                    stringBuilder.deleteCharAt(startPosition)
                }
            }
            buf = stringBuilder.toString()
        } catch (e: Exception) {
            com.application.zomato.utils.ErrorReporter.report(e, null)
            return null
        }

        var sha256: ByteArray? = null
        try {
            // Kotlin's toByteArray encodes as UTF-8, so the 32-byte digest depends on that
            // encoding of buf.
            sha256 = MessageDigest.getInstance("SHA-256").digest(buf.toByteArray())
        } catch (e: Exception) {
            com.application.zomato.utils.ErrorReporter.report(e, null)
        }

        try {
            try {
                // The decoded key must be 16, 24 or 32 bytes for AES. Any other length makes init
                // throw, and the method then returns null.
                val decKey = Base64.decode(salt, Base64.NO_WRAP)
                val secretKeySpec = SecretKeySpec(decKey, "AES")
                val ivParameterSpec = IvParameterSpec(ByteArray(16))
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec)
                // PKCS5 padding turns the 32-byte digest into 48 bytes of ciphertext, which Base64
                // without wrapping renders as 64 characters.
                val encrypted = cipher.doFinal(sha256)
                val b64enc = Base64.encodeToString(encrypted, Base64.NO_WRAP)

                return b64enc
            } catch (e: Exception) {
                com.application.zomato.utils.ErrorReporter.report(e, null)
                throw e
            }
        } catch (e: Exception) {
            com.application.zomato.utils.ErrorReporter.report(e, null)
        }
        // Reached only when encryption threw, and collectCredentials treats this null as an error.
        return null
    }

    fun initCLService(context: Context) {
        // Skips starting the library service once UpiHelper reports it initialised.
        if (!UpiHelper.initialized) {
            CLServices.initService(context, ChatTicketDialogHelper())
        }
    }
}
