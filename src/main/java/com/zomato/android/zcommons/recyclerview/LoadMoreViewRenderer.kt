package com.zomato.android.zcommons.recyclerview

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.ViewHolderProvider

/**
 * The row at the end of a paged list while its next page loads: a full-width strip with a
 * progress spinner in the middle. [callback] is the paging the row belongs to.
 */
class LoadMoreViewRenderer(
    context: Context,
    val callback: UniversalAdapter.LoadMoreCallback
) : ViewHolderProvider(createView(context)) {

    private companion object {
        fun createView(context: Context): FrameLayout {
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            return FrameLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
                addView(
                    ProgressBar(context),
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                )
            }
        }
    }
}
