package com.application.zomato.search.nitrosearchsuggestions.model.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One search suggestion. */
class SearchSuggestion : Serializable {

    /** The envelope the search suggestions endpoint answers with. */
    class OuterContainer : Serializable {
        @SerializedName("suggestions") @Expose
        var suggestions: ArrayList<SearchSuggestion?>? = null
    }
}
