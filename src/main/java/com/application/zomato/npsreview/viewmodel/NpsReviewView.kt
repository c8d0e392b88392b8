package com.application.zomato.npsreview.viewmodel

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import java.util.ArrayList
import java.util.HashMap

/**
 * What a survey page (its fragment) asks of the screen that hosts it.
 */
interface NpsReviewView {

    /** Whether the bottom-left button may take the user back to the page before this one. */
    fun canNavigateBack(): Boolean

    /** The bottom-left button of the page was tapped. */
    fun onBottomLeftClick()

    /** The page went back to its first state (nothing answered yet). */
    fun onPageReset()

    /** How far each question of the shown page is answered, and whether its footer button is enabled. */
    fun setPageItems(pageItems: List<NpsPageItem>, isFooterEnabled: Boolean)

    /** The page was submitted: the tags chosen for each question, keyed by the question id. */
    fun submitTagSelection(tagSelection: HashMap<String, ArrayList<ReviewTagItemData>>)

    /** The shown page is laid out and can take answers. */
    fun markPageReady()
}
