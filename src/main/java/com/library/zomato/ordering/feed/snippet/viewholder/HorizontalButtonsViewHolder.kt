/*
 * Draws one text per toggle button in a horizontal strip inside the row, and rebuilds the strip on
 * every bind. The row tap listener is made once in init. The button listeners are made per bind,
 * so each one captures the data it was drawn from.
 */
package com.library.zomato.ordering.feed.snippet.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.library.zomato.ordering.feed.snippet.model.HorizontalButtonsSnippetData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * The like/comment/share buttons of a feed post. A tap on the row opens the post (type6
 * ClickDispatcher kind 19); a tap on a button reports that button.
 */
class HorizontalButtonsViewHolder(row: LinearLayout, val interaction: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onHorizontalButtonLayoutClicked(postItem: FeedPostIdentity, trackingData: List<TrackingData>?)
        fun onHorizontalButtonClicked(postItem: FeedPostIdentity, index: Int, buttonData: ToggleButtonData?)
    }

    /**
     * Holds the bound data for the row tap.
     */
    val viewModel: SnippetItemViewModel<HorizontalButtonsSnippetData> = SnippetItemViewModel()

    private val buttonsContainer = LinearLayout(row.context).also {
        it.orientation = LinearLayout.HORIZONTAL
        row.addView(it)
    }

    init {
        row.setOnClickListener(com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher(this, 19))
    }

    fun bind(data: HorizontalButtonsSnippetData?) {
        viewModel.data = data
        // Holders are reused, so without this the buttons of earlier rows would pile up.
        buttonsContainer.removeAllViews()
        data?.horizontalButtons?.forEachIndexed { index, button ->
            val buttonView = ZTextView(buttonsContainer.context)
            // The label comes from the selected or the unselected state's title. If that state or
            // its title is missing, the button shows no text.
            buttonView.text = (if (button.isSelected) button.selectedState else button.unselectedState)?.title?.text
            // The lambda captures the data, the index and the button as they were at bind time. So
            // a tap on the second button reports index 1 with the state it was drawn with, and a
            // change of selection only shows after a rebind.
            buttonView.setOnClickListener { interaction?.onHorizontalButtonClicked(data, index, button) }
            buttonsContainer.addView(buttonView)
        }
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?) =
            HorizontalButtonsViewHolder(feedSnippetRow(parent.context), interaction)
    }
}
