package com.library.zomato.ordering.deprecated.pageHeader

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a page header row (page_header_layout). The layout is an empty vertical container, so the
 * title and subtitle views are made here on first use and added to it; bind fills them, and a
 * header without a subtitle hides the subtitle line.
 */
class PageHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = TextView(itemView.context).apply {
        textSize = 24f
    }
    val subtitleView: TextView = TextView(itemView.context).apply {
        textSize = 14f
    }

    init {
        (itemView as? ViewGroup)?.let { container ->
            container.addView(
                titleView,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            container.addView(
                subtitleView,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }

    fun bind(data: PageHeaderData?) {
        titleView.text = data?.title
        titleView.visibility = if (TextUtils.isEmpty(data?.title)) View.GONE else View.VISIBLE
        subtitleView.text = data?.subtitle
        subtitleView.visibility = if (TextUtils.isEmpty(data?.subtitle)) View.GONE else View.VISIBLE
    }
}
