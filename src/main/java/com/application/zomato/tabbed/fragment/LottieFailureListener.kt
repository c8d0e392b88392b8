/*
 * Handles a failed Lottie load. It detaches itself from the fragment's current lottieTask, so
 * later failures from that task do not reach it, and then passes the error to onError.
 */
package com.application.zomato.tabbed.fragment

import com.airbnb.lottie.LottieListener

class LottieFailureListener(
    val fragment: TabsFragment,
    val onError: (Throwable?) -> Unit
) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        fragment.lottieTask?.removeFailureListener(this)
        onError(result)
    }
}
