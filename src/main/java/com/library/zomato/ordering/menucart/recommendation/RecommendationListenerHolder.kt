package com.library.zomato.ordering.menucart.recommendation

import java.lang.ref.WeakReference

/**
 * Holds the listener told about a recommendation scroll. The reference is weak so a pending scroll
 * task does not keep a finished screen alive.
 */
interface RecommendationListenerHolder {
    val listener: WeakReference<RecommendationListener>?
}
