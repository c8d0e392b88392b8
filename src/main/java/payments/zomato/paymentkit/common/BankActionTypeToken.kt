package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.banks.ZBank

/**
 * The type the payload of the payment page's bank actions is read as: the saved bank ([ZBank]), for the screen
 * that runs the action to read.
 */
class BankActionTypeToken : TypeToken<ZBank>()
