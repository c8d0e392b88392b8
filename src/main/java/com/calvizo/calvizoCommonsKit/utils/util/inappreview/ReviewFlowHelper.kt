/*
 * Holds an optional callback that CallbackDispatcher calls when fetching review info fails.
 */
package com.calvizo.calvizoCommonsKit.utils.util.inappreview

class ReviewFlowHelper (val callback: ReviewCallback?){
    interface ReviewCallback {
        fun onReviewFlowFailed()
    }
}
