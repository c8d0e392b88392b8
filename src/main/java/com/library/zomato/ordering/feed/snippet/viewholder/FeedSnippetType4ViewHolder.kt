/*
 * Shows a post's restaurant row as a single title line, hidden when the title is empty. bind only
 * stores the data and sets the text. The tap listener is made once in init and is given the
 * holder, so rebinding the holder needs no new listener.
 */
package com.library.zomato.ordering.feed.snippet.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.quickdelivery.ui.screens.feed.views.ViewClickListener
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType4Data
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData

/** The restaurant row of a feed post; a tap runs its click action (through [ViewClickListener] kind 10). */
class FeedSnippetType4ViewHolder(row: LinearLayout, val interaction: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        /**
         * The tracking list here holds non-null elements, unlike the title-row interfaces, which
         * take nullable ones.
         */
        fun onFeedSnippetType4ItemClicked(actionItemData: ActionItemData?, trackingData: List<TrackingData>?)
    }

    /**
     * Null until the first bind. Only bind changes it.
     */
    var data: FeedSnippetType4Data? = null
        private set

    private val titleView = addTextLine(row)

    init {
        row.setOnClickListener(ViewClickListener(this, 10))
    }

    fun bind(data: FeedSnippetType4Data?) {
        this.data = data
        titleView.showText(data?.titleData)
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?) =
            FeedSnippetType4ViewHolder(feedSnippetRow(parent.context), interaction)
    }
}
