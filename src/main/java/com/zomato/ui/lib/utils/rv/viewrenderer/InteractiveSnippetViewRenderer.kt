package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Row of an interactive snippet (type 1, the toss game). A page redraws the row with a [Payload]
 * instead of a full rebind.
 */
class InteractiveSnippetViewRenderer {

    /** Partial updates of an interactive snippet row. */
    sealed class Payload {
        /** The server answered with [cta], the action the snippet's button runs next. */
        data class ActionUpdate(val cta: ActionItemData) : Payload()
    }
}
