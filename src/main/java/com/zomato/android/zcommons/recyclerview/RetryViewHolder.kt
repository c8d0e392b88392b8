package com.zomato.android.zcommons.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row offering a retry of what failed to load; tapping retry goes to [retryHandler]. */
open class RetryViewHolder(itemView: View, val retryHandler: RetryHandler) : RecyclerView.ViewHolder(itemView) {

    /** Re-runs the failed load; [payload] tells which one, when the row knows. */
    fun interface RetryHandler {
        fun retry(payload: Any?)
    }
}
