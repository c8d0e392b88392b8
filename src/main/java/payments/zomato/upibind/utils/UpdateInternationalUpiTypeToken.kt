package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import payments.zomato.upibind.flows.manage.data.UpdateInternationalActionItem

/** The type the payload of the "update international upi" action is read as. */
class UpdateInternationalUpiTypeToken : TypeToken<UpdateInternationalActionItem>()
