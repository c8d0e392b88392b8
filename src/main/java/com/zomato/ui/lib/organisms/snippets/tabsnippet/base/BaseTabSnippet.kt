package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A strip of tabs: its title, its tab items, an optional right button and how it is laid out. */
interface BaseTabSnippet : UniversalRvData {
    val titleData: TextData?
    val items: List<BaseTabSnippetItem>?
    val rightButton: ButtonData?
    var id: Int?
    var tabConfig: TabConfig?
    var scrollX: Int?
    val border: Border? get() = null
}
