/*
 * Builds one text view per item of every feed tag inside a horizontal container that the holder
 * adds to its row once. bind stores the data, empties that container and refills it, giving each
 * tag view its own listener that wraps the item's type and data in an ActionItemData. The
 * companion's create builds the subclass from a feed snippet row.
 */
package com.library.zomato.ordering.feed.snippet.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.library.zomato.ordering.feed.snippet.model.HorizontalTagsSnippetData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The tags of a feed post in a row. A tap on the row opens the post (imageTextType19
 * ClickDispatcher kind 20); a tap on a tag runs the tag's action.
 */
open class HorizontalTagsViewHolder(
    private val row: LinearLayout,
    val listener: Interaction?,
) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onHorizontalTagsSnippetLayoutClicked(postItem: FeedPostIdentity, trackingDataList: List<TrackingData?>?)
        fun onHorizontalTagItemClicked(postItem: FeedPostIdentity, actionItemData: ActionItemData, trackingDataList: List<TrackingData?>?)
    }

    var data: HorizontalTagsSnippetData? = null
        private set

    /**
     * Made once per holder and appended after the row's existing children; bind only refills it,
     * so rebinding never stacks a second container.
     */
    private val tagsContainer = LinearLayout(row.context).also {
        it.orientation = LinearLayout.HORIZONTAL
        row.addView(it)
    }

    init {
        row.setOnClickListener(com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ClickDispatcher(this, 20))
    }

    fun bind(data: HorizontalTagsSnippetData?) {
        this.data = data
        // Clearing first stops a recycled holder from keeping the last post's tags; null data
        // leaves the row empty.
        tagsContainer.removeAllViews()
        data?.feedTags?.forEach { tag ->
            tag.items?.forEach { item ->
                val tagView = ZTextView(tagsContainer.context)
                tagView.text = item.data?.text
                tagView.setOnClickListener {
                    val action = ActionItemData(item.type, item.data)
                    // The bound snippet itself goes as the post identity; with no listener a tap
                    // does nothing.
                    listener?.onHorizontalTagItemClicked(data, action, data.feedPostTrackingDataList)
                }
                tagsContainer.addView(tagView)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, listener: Interaction?) =
            HorizontalTagsSnippetViewHolder(feedSnippetRow(parent.context), listener)
    }
}
