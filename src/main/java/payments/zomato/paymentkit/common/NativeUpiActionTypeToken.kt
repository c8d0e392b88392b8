package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.paymentdetails.ZomatoNativeUpi

/**
 * The type the payload of the payment page's native upi actions is read as: the native UPI option ([ZomatoNativeUpi]), for the screen
 * that runs the action to read.
 */
class NativeUpiActionTypeToken : TypeToken<ZomatoNativeUpi>()
