package com.library.zomato.ordering.feed.snippet.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData

/** The vertical row the feed snippet holders lay their texts in. */
internal fun feedSnippetRow(context: Context): LinearLayout = LinearLayout(context).apply {
    orientation = LinearLayout.VERTICAL
    val padding = (16 * resources.displayMetrics.density).toInt()
    setPadding(padding, padding / 2, padding, padding / 2)
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}

/** Adds a text line to [row]. */
internal fun addTextLine(row: LinearLayout): ZTextView = ZTextView(row.context).also { row.addView(it) }

/** Shows [data]'s text, or hides the view when there is none. */
internal fun TextView.showText(data: TextData?) {
    text = data?.text
    visibility = if (data?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
