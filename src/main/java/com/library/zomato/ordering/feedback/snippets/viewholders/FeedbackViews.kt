/*
 * Shared builders for the feedback holders: a padded vertical row, text views appended in order,
 * and a show-or-hide setter for text data.
 */
package com.library.zomato.ordering.feedback.snippets.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData

/** The vertical row the feedback snippet holders lay their views in. */
internal fun feedbackRow(context: Context): LinearLayout = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    // 16dp in pixels; at density 2.0 that is 32 px at the sides and 16 px at the top and bottom.
    val padding = (16 * resources.displayMetrics.density).toInt()
    setPadding(padding, padding / 2, padding, padding / 2)
    // RecyclerView.LayoutParams, as the row is used as a list item view.
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/**
 * Views appear in the order these calls are made.
 */
internal fun LinearLayout.addText(): ZTextView = ZTextView(context).also { addView(it) }

internal fun ZTextView.show(data: ZTextData?) {
    text = data?.text
    // Null and empty text both hide the view, so it takes no space.
    visibility = if (data?.text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
}
