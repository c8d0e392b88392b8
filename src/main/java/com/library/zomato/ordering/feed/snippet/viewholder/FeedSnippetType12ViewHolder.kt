/*
 * Shows a post's title row. bind stores the data in currentData and shows the title, hiding the
 * line when the title is empty. The tap listener is set once in init and is given the holder
 * itself, not the data, so a reused holder needs no new listener.
 */
package com.library.zomato.ordering.feed.snippet.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ClickRouter
import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType12Data
import com.zomato.ui.atomiclib.uitracking.TrackingData

/** A feed post's title row; a tap opens the post (through [ClickRouter] kind 13). */
class FeedSnippetType12ViewHolder(row: LinearLayout, val interaction: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onFeedSnippetType12LayoutClicked(postItem: FeedPostIdentity, trackingDataList: List<TrackingData?>?)
    }

    /**
     * Null until the first bind. Only bind changes it.
     */
    var currentData: FeedSnippetType12Data? = null
        private set

    private val titleView = addTextLine(row)

    init {
        // Built once per holder; rebinding the holder to other rows does not replace this
        // listener.
        row.setOnClickListener(ClickRouter(this, 13))
    }

    fun bind(data: FeedSnippetType12Data?) {
        currentData = data
        titleView.showText(data?.titleData)
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?) =
            FeedSnippetType12ViewHolder(feedSnippetRow(parent.context), interaction)
    }
}
