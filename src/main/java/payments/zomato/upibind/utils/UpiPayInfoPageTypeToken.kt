package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import payments.zomato.upibind.flows.manage.data.OpenPayActionItem

/** The type the payload of the "upi pay info page" action is read as. */
class UpiPayInfoPageTypeToken : TypeToken<OpenPayActionItem>()
