package com.zomato.ui.atomiclib.snippets
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** Data whose snippet has further actions besides its main click, e.g. long press. */
interface InteractiveSnippetData {
    val secondaryClickActions: List<ActionItemData?>?
}
