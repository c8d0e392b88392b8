/*
 * Shows a post's review text in one text view added to the row at construction. The view is capped
 * at TRUNCATED_LINES unless the data marks the text as not truncated. bind keeps the data in
 * currentData and can run again on a recycled holder.
 */
package com.library.zomato.ordering.feed.snippet.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.library.zomato.ordering.feed.snippet.model.TruncatedTextSnippetData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The review text of a feed post, cut to a few lines; "view more" goes to [interaction]
 * (through ClickRouter kind 16).
 */
open class TruncatedTextViewHolder(
    private val row: LinearLayout,
    val interaction: Interaction?,
) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onTruncatedTextSnippetViewMoreClicked(postItem: FeedPostIdentity, trackingDataList: List<TrackingData?>?)
    }

    var currentData: TruncatedTextSnippetData? = null
        private set

    private val textView: ZTextView = addTextLine(row)

    init {
        row.setOnClickListener(com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ClickRouter(this, 16))
    }

    fun bind(data: TruncatedTextSnippetData?) {
        currentData = data
        textView.text = data?.getCurrentReviewText()
        // `!= false` is true for null data or a null flag, so only an explicit false lifts the
        // cap; null data gives 4 lines.
        textView.maxLines = if (data?.isTruncated != false) TRUNCATED_LINES else Int.MAX_VALUE
    }

    companion object {
        const val TRUNCATED_LINES = 4

        fun create(parent: ViewGroup, interaction: Interaction?) =
            TruncatedTextSnippetViewHolder(feedSnippetRow(parent.context), interaction)
    }
}
