package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken

/**
 * The type the payload of the "reclaim flow" payment action is read as: its JSON fields by name, for the screen
 * that runs the action to read.
 */
class ReclaimFlowTypeToken : TypeToken<HashMap<String, Any?>>()
