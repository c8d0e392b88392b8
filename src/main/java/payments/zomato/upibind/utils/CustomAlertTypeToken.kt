package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.AlertData

/** The type the payload of the "custom alert" action is read as. */
class CustomAlertTypeToken : TypeToken<AlertData>()
