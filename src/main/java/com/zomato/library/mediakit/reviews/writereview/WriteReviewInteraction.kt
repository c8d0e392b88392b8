package com.zomato.library.mediakit.reviews.writereview

/** The write-review page as its view model tells it what to show. */
interface WriteReviewInteraction {
    /** Shows [message] to the user (for example that nothing changed since the page opened). */
    fun showMessage(message: String)

    /** The review went to the upload queue: the page closes. */
    fun onReviewSubmitted()

    /** The page is loaded again (after a failure): its error state goes away. */
    fun onRetry()
}
