package com.library.zomato.ordering.home

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zomato.android.zcommons.recyclerview.RecyclerLoadMoreListener
import com.zomato.ui.atomiclib.utils.rv.adapter.base.BaseLoadMoreView

/**
 * The load-more row of a paged list: a small spinner centred in the row while [listener] loads the
 * next page.
 */
class LoadMoreView(context: Context, val listener: RecyclerLoadMoreListener?) : BaseLoadMoreView(context) {

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (context.resources.displayMetrics.density * 16).toInt()
        setPadding(0, padding, 0, padding)
        addView(
            ProgressBar(context),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }
}
