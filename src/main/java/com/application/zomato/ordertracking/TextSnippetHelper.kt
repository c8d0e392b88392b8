package com.application.zomato.ordertracking

import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.textsnippet.type16.TextSnippetType16Interaction
import kotlin.jvm.internal.t

/**
 * Hears the taps of text snippets (type 16) in lists that have no screen of their own to route
 * them: the click action runs, then each secondary action in order, through the click-action hook
 * the app gives the snippet library (with the application context). Nothing runs before the app
 * has set that hook.
 */
class TextSnippetHelper : TextSnippetType16Interaction {

    override fun onTextSnippet16Clicked(
        clickAction: ActionItemData?,
        secondaryClickActions: List<ActionItemData>?,
        universalRvData: UniversalRvData?,
        tagData: TagData?
    ) {
        val hook = t.h ?: return
        val context = ResourceHelper.getContext()
        clickAction?.let { hook.handleClickAction(context, it) }
        secondaryClickActions?.forEach { hook.handleClickAction(context, it) }
    }
}
