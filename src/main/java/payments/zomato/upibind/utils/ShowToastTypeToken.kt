package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.ToastActionData

/** The type the payload of the "show toast" action is read as. */
class ShowToastTypeToken : TypeToken<ToastActionData>()
