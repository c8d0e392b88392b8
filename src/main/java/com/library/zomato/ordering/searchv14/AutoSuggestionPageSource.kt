package com.library.zomato.ordering.searchv14

import java.io.Serializable

/**
 * The page that opened the auto-suggestion screen, by its [source] name. The screen carries it in
 * its intent, and search tracking reads it to tell the pages apart.
 */
data class AutoSuggestionPageSource(val source: String? = null) : Serializable
