package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery

/**
 * The type the payload of the payment page's pay later actions is read as: the pay-later option ([ZPayOnDelivery]), for the screen
 * that runs the action to read.
 */
class PayLaterActionTypeToken : TypeToken<ZPayOnDelivery>()
