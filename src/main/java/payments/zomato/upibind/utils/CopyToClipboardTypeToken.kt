package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.lib.data.action.CopyToClipboardData

/** The type the payload of the "copy to clipboard" action is read as. */
class CopyToClipboardTypeToken : TypeToken<CopyToClipboardData>()
