package com.zomato.library.editiontsp.misc.models

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** An action that only the edition flow handles (see EditionTSPUtils.handleEditionAction). */
class EditionActionItemData(
    actionType: String? = null,
    actionData: Any? = null
) : ActionItemData(actionType, actionData), Serializable {

    /** The action's "type", as the edition screens read it. */
    val type: String?
        get() = actionType

    /** The action's "data", as the edition screens read it. */
    val data: Any?
        get() = actionData
}
