package com.library.zomato.ordering.feedback.snippets.viewholders

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomatoPayV2.cartPage.view.CartClickListener
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.ClickRouter
import com.library.zomato.ordering.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * One item of the feedback form to rate (an item of the order, the delivery...). A tap on an
 * expandable row expands it (type6 ClickDispatcher kind 21); the info line runs its action
 * ([CartClickListener] kind 18); the empty stars start the rating ([ClickRouter] kind 18).
 */
class FeedbackItemRateViewHolder(row: LinearLayout, val interaction: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onFeedbackItemClicked(data: FeedbackItemRateSnippetData)
        fun onClickAction(actionItemData: ActionItemData)
        fun onItemRatingStarted(data: FeedbackItemRateSnippetData, fromSelection: Boolean)
    }

    /** The same interaction, as the info click reads it. */
    val listener: Interaction?
        get() = interaction

    var data: FeedbackItemRateSnippetData? = null
        private set

    private val titleView: ZTextView = row.addText()
    private val subtitleView: ZTextView = row.addText()
    private val infoView: ZTextView = row.addText()
    private val starsView: ZTextView = row.addText()

    init {
        row.setOnClickListener(com.calvizo.calvizoCommonsKit.ui.snippets.type6.ClickDispatcher(this, 21))
        infoView.setOnClickListener(CartClickListener(this, 18))
        starsView.text = "\u2606\u2606\u2606\u2606\u2606"
        starsView.setOnClickListener(ClickRouter(this, 18))
    }

    fun bind(data: FeedbackItemRateSnippetData?) {
        this.data = data
        titleView.show(data?.title)
        subtitleView.show(data?.subtitle)
        infoView.show(data?.topRightInfo)
    }

    /** The empty stars were tapped; the item's rating starts. */
    fun onEmptyStarForEntityClicked(fromSelection: Boolean) {
        val current = data ?: return
        interaction?.onItemRatingStarted(current, fromSelection)
    }

    /** The item was picked for rating. */
    fun updateSelection(selected: Boolean) {
        if (selected) onEmptyStarForEntityClicked(true)
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?) =
            FeedbackItemRateViewHolder(feedbackRow(parent.context), interaction)
    }
}
