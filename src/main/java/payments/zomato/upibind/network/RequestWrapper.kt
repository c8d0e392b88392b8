package payments.zomato.upibind.network

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** A page [response] together with the click action ([actionItemData]) that asked for it. */
class RequestWrapper(
    val response: Any?,
    val actionItemData: ActionItemData? = null
) : Serializable
