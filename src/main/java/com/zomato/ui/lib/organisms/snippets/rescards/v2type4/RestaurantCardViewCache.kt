/*
 * Keeps one process-wide list of ZV2RestaurantCardType4 views built ahead of time. preloadViews
 * fills cachedCards using a context that is held only weakly, and clearCache empties that list and
 * sets preloadCount back to zero.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type4

import android.content.Context
import android.view.ViewGroup
import com.zomato.ui.lib.utils.ViewPreloader
import java.lang.ref.WeakReference
import kotlin.jvm.internal.t

object RestaurantCardViewCache : ViewPreloader<ZV2RestaurantCardType4> {
    @JvmField
    var preloadCount = 0

    @JvmField
    val cachedCards = ArrayList<ZV2RestaurantCardType4>()

    override fun preloadViews(contextRef: WeakReference<Context?>, count: Int, parent: ViewGroup) {
        // The context is held weakly, so if it has already been collected the method returns and
        // adds no cards.
        if (contextRef.get() == null) return
        t.h?.log("SnippetViewCacheHelper", listOf("ZV2RestaurantCardType4 - Started"))
        for (i in 0..count) {
            cachedCards.add(ZV2RestaurantCardType4(contextRef.get() as Context))
        }
        t.h?.log("SnippetViewCacheHelper", listOf("ZV2RestaurantCardType4 - Ended"))
    }

    override fun clearCache() {
        cachedCards.clear()
        preloadCount = 0
    }
}
