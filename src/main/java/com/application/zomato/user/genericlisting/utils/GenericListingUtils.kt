package com.application.zomato.user.genericlisting.utils

import com.application.zomato.user.genericlisting.data.GenericListingResponse
import com.library.zomato.ordering.searchv14.source.curators.SearchItemCurator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Turns a generic listing response into the rows of its list. */
class GenericListingUtils {

    /**
     * One row per snippet of [response]'s results that the list can show, in order; [onThemeChanged]
     * is called with each row after it is built, so a screen can restyle rows (null: none).
     */
    fun map(response: GenericListingResponse, onThemeChanged: ((UniversalRvData) -> Unit)?): List<UniversalRvData> =
        SearchItemCurator.curate(response.results, onThemeChanged)
}
