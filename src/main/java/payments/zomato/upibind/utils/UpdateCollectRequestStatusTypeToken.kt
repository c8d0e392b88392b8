package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken

/**
 * The type the payload of the "update collect request status" payment action is read as: its JSON fields by name, for the screen
 * that runs the action to read.
 */
class UpdateCollectRequestStatusTypeToken : TypeToken<HashMap<String, Any?>>()
