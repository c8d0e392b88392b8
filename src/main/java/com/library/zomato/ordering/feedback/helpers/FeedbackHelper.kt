package com.library.zomato.ordering.feedback.helpers

/** Helpers for opening the feedback (post order review) page. */
object FeedbackHelper {

    /**
     * The request params that carry [postbackParams] to the feedback page's calls, or null when
     * there are none.
     */
    @JvmStatic
    fun getPostbackMap(postbackParams: String?): HashMap<String, String>? =
        if (postbackParams.isNullOrEmpty()) null else hashMapOf("postback_params" to postbackParams)
}
