package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import payments.zomato.upibind.flows.onboarding.fragments.upi_pin.data.SetUpiPinRequest

/**
 * The type the payload of the "upi set pin screen" payment action is read as: the account whose UPI PIN is set
 * and its flow, as the set-PIN step of UPI onboarding sends it.
 */
class UpiSetPinScreenTypeToken : TypeToken<SetUpiPinRequest>()
