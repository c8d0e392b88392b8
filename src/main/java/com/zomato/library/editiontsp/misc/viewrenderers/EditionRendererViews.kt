package com.zomato.library.editiontsp.misc.viewrenderers

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Layout params of a row of an edition list: the full width of [parent], or its share when
 * [itemsPerScreen] rows fit side by side (rows inside a horizontal list).
 */
internal fun editionRowParams(parent: ViewGroup, itemsPerScreen: Int = 1): RecyclerView.LayoutParams {
    val width = if (itemsPerScreen > 1) {
        (parent.width.takeIf { it > 0 } ?: parent.resources.displayMetrics.widthPixels) / itemsPerScreen
    } else {
        RecyclerView.LayoutParams.MATCH_PARENT
    }
    return RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT)
}

/** A row's own view, [view], typed so the renderers can bind it. */
class EditionViewHolder<V : View>(val view: V) : RecyclerView.ViewHolder(view)
