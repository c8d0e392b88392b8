package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * Subclassing captures ApiCallActionData as the type argument for Gson deserialisation.
 */
class ApiCallActionTypeToken : TypeToken<ApiCallActionData>()
