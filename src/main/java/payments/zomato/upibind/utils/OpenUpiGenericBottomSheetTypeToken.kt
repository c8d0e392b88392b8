package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken

/**
 * The type the payload of the "open upi generic bottom sheet" payment action is read as: its JSON fields by name, for the screen
 * that runs the action to read.
 */
class OpenUpiGenericBottomSheetTypeToken : TypeToken<HashMap<String, Any?>>()
