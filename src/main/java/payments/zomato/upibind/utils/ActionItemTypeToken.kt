/*
 * Subclassing captures ActionItemData as the type argument for Gson deserialisation.
 */
package payments.zomato.upibind.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ActionItemTypeToken : TypeToken<ActionItemData>()
