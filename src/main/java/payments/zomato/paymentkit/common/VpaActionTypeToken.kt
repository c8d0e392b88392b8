package payments.zomato.paymentkit.common

import com.google.gson.reflect.TypeToken
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

/**
 * The type the payload of the payment page's vpa actions is read as: the saved VPA ([ZUPICollect]), for the screen
 * that runs the action to read.
 */
class VpaActionTypeToken : TypeToken<ZUPICollect>()
