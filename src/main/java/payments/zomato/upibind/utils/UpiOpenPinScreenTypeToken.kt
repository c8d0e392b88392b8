package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import payments.npci.data.response.GetCredentialDataResponse

/**
 * The type the payload of the "upi open pin screen" payment action is read as: the gateway's request for the
 * UPI PIN, handed to the NPCI library's PIN screen.
 */
class UpiOpenPinScreenTypeToken : TypeToken<GetCredentialDataResponse>()
