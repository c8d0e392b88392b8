package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import payments.zomato.upibind.flows.manage.data.MakePaymentActionItem

/** The type the payload of the "make payment action" action is read as. */
class MakePaymentActionTypeToken : TypeToken<MakePaymentActionItem>()
