package com.library.zomato.ordering.searchv14.renderers

import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class AutoSuggestTextRenderer {
    /**
     * The list item of a plain text suggestion ("text_card"); this class only holds the data type.
     */
    data class Data(val data: AutoSuggestData.TextCard) : UniversalRvData
}
