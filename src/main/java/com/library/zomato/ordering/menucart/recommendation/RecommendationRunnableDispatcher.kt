package com.library.zomato.ordering.menucart.recommendation

import android.view.ViewGroup
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity

/**
 * Work posted to a list once it is laid out, picked by [kind]:
 * 4: the playlist player's list ([target], a FullScreenVideoPlayer2Activity) takes [value] px as its
 *    bottom margin, so its last video isn't covered by what the page shows below it.
 */
class RecommendationRunnableDispatcher(private val target: Any, private val kind: Int, private val value: Any?) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val rv = (target as FullScreenVideoPlayer2Activity).rv
                val margin = value as? Int ?: return
                (rv.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    if (params.bottomMargin != margin) {
                        params.bottomMargin = margin
                        rv.layoutParams = params
                    }
                }
            }
        }
    }
}
