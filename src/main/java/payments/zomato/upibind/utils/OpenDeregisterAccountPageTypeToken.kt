package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken

/**
 * The type the payload of the "open deregister account page" payment action is read as: its JSON fields by name, for the screen
 * that runs the action to read.
 */
class OpenDeregisterAccountPageTypeToken : TypeToken<HashMap<String, Any?>>()
