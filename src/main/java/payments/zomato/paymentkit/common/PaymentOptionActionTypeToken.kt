package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype

/**
 * The type the payload of the payment page's payment option actions is read as: the payment option's subtype ([Subtype]), for the screen
 * that runs the action to read.
 */
class PaymentOptionActionTypeToken : TypeToken<Subtype>()
