package com.zomato.library.mediakit.reviews.writereview.view

/** Told each time the text of a review text question changes, with the whole text. */
interface ReviewTextChangeListener {
    fun onTextChanged(text: String)
}
