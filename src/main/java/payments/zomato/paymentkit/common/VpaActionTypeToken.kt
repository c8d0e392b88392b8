package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken

/**
 * The type the payload of the payment page's vpa actions is read as: its JSON fields by name, for the screen
 * that runs the action to read.
 */
class VpaActionTypeToken : TypeToken<HashMap<String, Any?>>()
