package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The type the payload of the "close deregister pop up" action is read as: the action that runs once the page or
 * pop-up is closed.
 */
class CloseDeregisterPopUpTypeToken : TypeToken<ActionItemData>()
