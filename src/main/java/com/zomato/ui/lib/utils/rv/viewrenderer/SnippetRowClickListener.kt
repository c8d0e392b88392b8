package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Told when a row of one of the snippet renderers (see [BaseSnippetVR]) is tapped. */
interface SnippetRowClickListener {
    /**
     * [data] was tapped; [clickAction] is its action and [rvType] the
     * name of the list the renderer serves, when it was given one.
     */
    fun onSnippetClicked(clickAction: ActionItemData?, data: UniversalRvData?, rvType: String?)
}
