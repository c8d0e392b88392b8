package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import payments.zomato.upibind.generic.bottomsheet.data.UpiGenericBottomSheetData

/**
 * The type the payload of the "open deregister account page" payment action is read as: the UPI bottom sheet the action opens
 * (the manage page shows it).
 */
class OpenDeregisterAccountPageTypeToken : TypeToken<UpiGenericBottomSheetData>()
