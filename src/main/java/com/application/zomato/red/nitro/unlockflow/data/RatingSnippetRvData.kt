/*
 * Wraps an optional list of rating snippets, null by default, as a data-class recycler row item of
 * type 9999.
 */
package com.application.zomato.red.nitro.unlockflow.data

import com.zomato.android.zcommons.recyclerview.RecyclerViewData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

data class RatingSnippetRvData(val ratingSnippetItemData: List<RatingSnippetItemData>? = null) : RecyclerViewData {

    override fun getType(): Int {
        return 9999
    }

}
