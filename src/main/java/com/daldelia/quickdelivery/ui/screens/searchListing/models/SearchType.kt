package com.daldelia.quickdelivery.ui.screens.searchListing.models

/**
 * How a search was started; value is the name the server uses.
 */
enum class SearchType(val value: String) {
    DIRECT("direct"),
    VOICE_TO_SEARCH("voice_to_search");

    companion object {
        /**
         * The type with the given server name, or null for a null or unknown name.
         */
        @JvmStatic
        fun from(value: String?): SearchType? = values().firstOrNull { it.value == value }
    }
}
