/*
 * Keeps the identity of one feed post and forwards a tap on its row to the screen, together with
 * that post's tracking list. bind only stores the data and shows nothing, so the row stays as
 * feedSnippetRow built it.
 */
package com.library.zomato.ordering.feed.snippet.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ClickRouter
import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.zomato.ui.atomiclib.uitracking.TrackingData

/** A feed post shown as one row; a tap opens the post (through [ClickRouter] kind 14). */
class FeedPostSnippetViewHolder(row: LinearLayout, val interaction: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onFeedPostClicked(postItem: FeedPostIdentity, trackingDataList: List<TrackingData>?)
    }

    /**
     * Null until the first bind. Only bind changes it.
     */
    var data: FeedPostIdentity? = null
        private set

    init {
        row.setOnClickListener(ClickRouter(this, 14))
    }

    fun bind(data: FeedPostIdentity?) {
        this.data = data
    }

    fun onSnippetClicked() {
        // Before any bind, or after binding null, a tap does nothing.
        val post = data ?: return
        interaction?.onFeedPostClicked(post, post.feedPostTrackingDataList)
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?) =
            FeedPostSnippetViewHolder(feedSnippetRow(parent.context), interaction)
    }
}
