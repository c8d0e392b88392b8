package com.library.zomato.ordering.searchv14.renderers

import com.library.zomato.ordering.searchv14.data.ASAditionalInfo
import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class AutoSuggestionGenericRenderer {
    /**
     * The list item of a generic suggestion card ("autosuggest_generic_card") with the extra
     * context the curator was handed, null when there was none; this class only holds the data type.
     */
    data class Data(
        val data: AutoSuggestData.GenericCard,
        val additionalInfo: ASAditionalInfo? = null
    ) : UniversalRvData
}
