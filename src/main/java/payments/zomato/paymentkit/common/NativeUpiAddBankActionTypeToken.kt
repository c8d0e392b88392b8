package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken

/**
 * The type the payload of the payment page's native upi add bank actions is read as: its JSON fields by name, for the screen
 * that runs the action to read.
 */
class NativeUpiAddBankActionTypeToken : TypeToken<HashMap<String, Any?>>()
