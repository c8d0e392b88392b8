package com.zomato.ui.atomiclib.snippets


/** Data of a snippet with a rating, shown at the size preset [ratingSize] (see RatingDefaults). */
interface SnippetDataInterface {
    val ratingSize: String
}
