/*
 * Binds a FeedbackSectionButtonData into a single text view whose click is handed to the type6
 * ClickDispatcher with this holder and kind 22; data keeps the row last bound.
 */
package com.library.zomato.ordering.feedback.snippets.viewholders

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.feedback.snippets.data.FeedbackSectionButtonData

/** The button closing a section of the feedback form (type6 ClickDispatcher kind 22). */
class FeedbackSectionButtonViewHolder(row: LinearLayout, val interaction: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onSectionButtonClicked(data: FeedbackSectionButtonData)
    }

    var data: FeedbackSectionButtonData? = null
        private set

    private val buttonView = row.addText()

    init {
        buttonView.setOnClickListener(com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher(this, 22))
    }

    fun bind(data: FeedbackSectionButtonData?) {
        this.data = data
        // The view is never hidden: null data or null button text leaves an empty, visible line.
        buttonView.text = data?.buttonData?.text
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?) =
            FeedbackSectionButtonViewHolder(feedbackRow(parent.context), interaction)
    }
}
