package com.application.zomato.review.display.listeners

import com.application.zomato.review.display.model.SearchableTag

/** The reviews page host: the list fragment tells it which tags the reviews are filtered by. */
interface ReviewPageInteraction {
    fun updateSelectedTags(selectedTags: ArrayList<SearchableTag>)
}
