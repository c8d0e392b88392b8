package com.library.zomato.ordering.searchv14.renderers

import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class AutoSuggestResRenderer {
    /**
     * The list item of a suggested restaurant ("autosuggest_res_card"); this class only holds the data type.
     */
    data class Data(val data: AutoSuggestData.ResCard) : UniversalRvData
}
