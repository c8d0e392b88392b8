package com.library.zomato.ordering.searchv14.renderers

import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class AutoSuggestDeeplinkRenderer {
    /**
     * The list item of a suggestion that opens a deeplink ("autosuggest_deeplink_card"); this class only holds the data type.
     */
    data class Data(val data: AutoSuggestData.DeeplinkCard) : UniversalRvData
}
