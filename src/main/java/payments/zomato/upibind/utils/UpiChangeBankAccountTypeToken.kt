package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import payments.zomato.upibind.flows.reclaim.UpiChangeBankAccountItem

/** The type the payload of the "upi change bank account" action is read as. */
class UpiChangeBankAccountTypeToken : TypeToken<UpiChangeBankAccountItem>()
