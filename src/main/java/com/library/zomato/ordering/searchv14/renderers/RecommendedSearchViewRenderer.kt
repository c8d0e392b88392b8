/*
 * Holds only a Data wrapper that lets a recommended-search item sit in a UniversalRvData list.
 */
package com.library.zomato.ordering.searchv14.renderers

import com.library.zomato.ordering.searchv14.data.AutoSuggestData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class RecommendedSearchViewRenderer {
    data class Data(val data: AutoSuggestData.RecommendedSearchData) : UniversalRvData
}
