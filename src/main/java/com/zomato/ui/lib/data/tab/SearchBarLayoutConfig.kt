/*
 * Holds a search bar's layout variant, read from snippet_type; Serializable.
 */
package com.zomato.ui.lib.data.tab

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SearchBarLayoutConfig(
    @SerializedName("snippet_type") @Expose val type: String?
) : Serializable {
    companion object {
        /**
         * The type value that selects the full-length search bar layout.
         */
        const val TYPE_SEARCH_BAR_FULL_LENGTH: String = "search_bar_type_full_length"
    }
}
