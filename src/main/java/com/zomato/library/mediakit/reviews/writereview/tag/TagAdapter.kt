package com.zomato.library.mediakit.reviews.writereview.tag

/** The tags of a review section; [Listener] is what hears them (the review page's callback router). */
class TagAdapter(val listener: Listener?) {

    /** Hears the tags of a review section. */
    interface Listener
}
