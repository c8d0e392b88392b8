package com.zomato.ui.lib.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.V2ResCardVideoCacherType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.V2ResCardVideoView

/**
 * Builds snippet views ahead of time, so that the first bind of a heavy list row takes a ready view
 * from its type's cacher instead of inflating one.
 */
object SnippetViewCacheUtils {

    /** Snippet type of the video restaurant card (v2 type 11), as the view count map names it. */
    const val RES_CARD_TYPE_11_VIDEO = "v2_res_snippet_type_11_video"

    /**
     * For each snippet type of [viewCountMap] builds that many views, one per main-looper turn so
     * that the page keeps drawing, in the context of [recyclerView], and puts them into the type's
     * cacher. Building stops once [owner] is destroyed. Types without a cacher here are skipped.
     */
    @JvmStatic
    fun preCacheViews(viewCountMap: Map<String, Int>, recyclerView: RecyclerView, owner: LifecycleOwner) {
        val builders = ArrayList<() -> Unit>()
        viewCountMap.forEach { (type, count) ->
            val builder = builderFor(type, recyclerView) ?: return@forEach
            repeat(count.coerceAtLeast(0)) { builders.add(builder) }
        }
        if (builders.isEmpty()) return
        val handler = Handler(Looper.getMainLooper())
        val iterator = builders.iterator()
        val step = object : Runnable {
            override fun run() {
                if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED || !iterator.hasNext()) return
                iterator.next().invoke()
                handler.post(this)
            }
        }
        handler.post(step)
    }

    private fun builderFor(type: String, recyclerView: RecyclerView): (() -> Unit)? = when (type) {
        RES_CARD_TYPE_11_VIDEO -> {
            { V2ResCardVideoCacherType11.cache.add(V2ResCardVideoView(recyclerView.context).withListLayoutParams()) }
        }
        else -> null
    }

    private fun <V : View> V.withListLayoutParams(): V = apply {
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }
}
