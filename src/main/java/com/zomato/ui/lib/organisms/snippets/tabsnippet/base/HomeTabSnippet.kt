package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.tab.SubTabProvider

/** The tab strip of a home page: its title, its sub-tabs, an optional right button and its layout. */
interface HomeTabSnippet : UniversalRvData {
    val titleData: TextData?
    val items: List<SubTabProvider>?
    val rightButton: ButtonData?
    var id: Int?
    var tabConfig: TabConfig?
    var scrollX: Int?
}
