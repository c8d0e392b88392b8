package com.zomato.ui.lib.organisms.snippets.inforail.type10

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** An info rail (type 10); remembers its measured height so rebinding keeps the row's size. */
class InfoRailDataType10 : BaseSnippetData(), UniversalRvData {
    var viewHeight: Int? = null
        private set

    fun setViewHeight(height: Int) {
        viewHeight = height
    }
}
