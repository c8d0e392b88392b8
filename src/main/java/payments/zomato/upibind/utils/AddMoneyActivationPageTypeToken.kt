package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken

/**
 * The type the payload of the "add money activation page" payment action is read as: its JSON fields by name, for the screen
 * that runs the action to read.
 */
class AddMoneyActivationPageTypeToken : TypeToken<HashMap<String, Any?>>()
