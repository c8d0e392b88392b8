/*
 * Binds a FeedbackPOSectionSnippetData into a title and a subtitle line and makes the whole row
 * clickable. The row's click is handed to CartViewClickDispatcher with this holder and kind 12,
 * while currentData keeps the section last bound.
 */
package com.library.zomato.ordering.feedback.snippets.viewholders

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher
import com.library.zomato.ordering.feedback.snippets.data.FeedbackPOSectionSnippetData

/** A collapsible section header of the feedback form; a tap toggles it ([CartViewClickDispatcher] kind 12). */
class FeedbackPOSectionSnippetViewHolder(row: LinearLayout, val interaction: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onPOSectionClicked(data: FeedbackPOSectionSnippetData)
    }

    var currentData: FeedbackPOSectionSnippetData? = null
        private set

    private val titleView = row.addText()
    private val subtitleView = row.addText()

    init {
        row.setOnClickListener(CartViewClickDispatcher(this, 12))
    }

    /**
     * No clearing is needed here, as binding sets no state that fires a listener.
     */
    fun bind(data: FeedbackPOSectionSnippetData?) {
        currentData = data
        titleView.show(data?.title)
        // A section with no subtitle collapses that line, leaving the title alone.
        subtitleView.show(data?.subtitle)
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?) =
            FeedbackPOSectionSnippetViewHolder(feedbackRow(parent.context), interaction)
    }
}
