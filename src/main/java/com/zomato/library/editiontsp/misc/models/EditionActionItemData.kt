package com.zomato.library.editiontsp.misc.models

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/** An action that only the edition flow handles (see EditionTSPUtils.handleEditionAction). */
class EditionActionItemData(
    actionType: String? = null,
    actionData: Any? = null
) : ActionItemData(actionType, actionData), Serializable
