package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.snippets.SnippetResponseData

/** One tab of a [BaseTabSnippet], with the snippets shown while it is selected. */
interface BaseTabSnippetItem {
    val id: String?
    var isSelected: Boolean?
    val titleData: TextData?
    val subtitleData: TextData? get() = null
    val tabData: TabSnippetItemTabData?
    val clickAction: ActionItemData?
    val snippets: List<SnippetResponseData?>?
}
