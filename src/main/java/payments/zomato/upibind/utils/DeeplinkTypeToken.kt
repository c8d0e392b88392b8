package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.DeeplinkActionData

/** The type the payload of the "deeplink" action is read as. */
class DeeplinkTypeToken : TypeToken<DeeplinkActionData>()
