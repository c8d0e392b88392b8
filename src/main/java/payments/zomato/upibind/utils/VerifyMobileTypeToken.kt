package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import payments.zomato.upibind.flows.manage.data.request.VerifyMobileClickAction

/** The type the payload of the "verify mobile" action is read as. */
class VerifyMobileTypeToken : TypeToken<VerifyMobileClickAction>()
