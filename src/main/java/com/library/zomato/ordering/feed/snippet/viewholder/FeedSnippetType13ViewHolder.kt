/*
 * Shows a post's title and subtitle row. Each line is hidden on its own when its text is empty.
 * For example, a post with a title but no subtitle shows one line. The tap listener is set once in
 * init and gets the holder, so a reused holder needs no new listener.
 */
package com.library.zomato.ordering.feed.snippet.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType13Data
import com.zomato.ui.atomiclib.uitracking.TrackingData

/** A feed post's title and subtitle row; a tap opens the post (through [ViewClickListener] kind 9). */
class FeedSnippetType13ViewHolder(row: LinearLayout, val interaction: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onFeedSnippetType13LayoutClicked(postItem: FeedPostIdentity, trackingDataList: List<TrackingData?>?)
    }

    /**
     * Null until the first bind. Only bind changes it.
     */
    var data: FeedSnippetType13Data? = null
        private set

    private val titleView = addTextLine(row)
    private val subtitleView = addTextLine(row)

    init {
        // Built once per holder; later binds only change the data.
        row.setOnClickListener(ViewClickListener(this, 9))
    }

    fun bind(data: FeedSnippetType13Data?) {
        this.data = data
        titleView.showText(data?.titleData)
        // Null data hides both lines.
        subtitleView.showText(data?.subTitleData)
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?) =
            FeedSnippetType13ViewHolder(feedSnippetRow(parent.context), interaction)
    }
}
