package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpiData

/**
 * The type the payload of the payment page's native upi add bank actions is read as: the UPI
 * deeplink of the add-bank flow ([ZUpiData]), which the action handler opens.
 */
class NativeUpiAddBankActionTypeToken : TypeToken<ZUpiData>()
