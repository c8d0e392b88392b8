package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi

/**
 * The type the payload of the payment page's upi option actions is read as: the UPI option ([ZUpi]), for the screen
 * that runs the action to read.
 */
class UpiOptionActionTypeToken : TypeToken<ZUpi>()
