package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import payments.zomato.upibind.network.ApiCallOnTap

/**
 * Subclassing captures the payload type of the "upi_api_call_on_tap" action, ApiCallOnTap (an
 * ApiCallActionData, as the UPI screens read it), as the type argument for Gson deserialisation.
 */
class ApiCallActionTypeToken : TypeToken<ApiCallOnTap>()
