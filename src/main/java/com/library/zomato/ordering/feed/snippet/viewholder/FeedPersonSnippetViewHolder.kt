package com.library.zomato.ordering.feed.snippet.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomatoPayV2.cartPage.view.CartClickListener
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType1Data
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A person suggested in the feed. A tap on the row opens the person ([CartClickListener] kind 15),
 * a tap on the picture opens the person sheet (ClickDispatcher kind 19) and the cross dismisses
 * the suggestion ([CartViewClickDispatcher] kind 8).
 */
class FeedPersonSnippetViewHolder(row: LinearLayout, val listener: Listener?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onFeedSnippetType1ItemClicked(clickAction: ActionItemData?, trackingDataList: List<TrackingData>?)
        fun onFeedSnippetType1CrossClicked(id: String, trackingDataList: List<TrackingData>?)
    }

    interface Listener : Interaction {
        fun onFeedSnippetType3PersonDetailsClicked(actionData: ActionItemData?, extraData: Any?)
    }

    /** The same listener, as the cross click reads it. */
    val interaction: Interaction?
        get() = listener

    val viewModel: SnippetItemViewModel<FeedSnippetType1Data> = SnippetItemViewModel()

    private val titleView: ZTextView = addTextLine(row)
    private val subtitleView: ZTextView = addTextLine(row)
    private val crossView: ZTextView = addTextLine(row)

    init {
        row.setOnClickListener(CartClickListener(this, 15))
        titleView.setOnClickListener(com.calvizo.calvizoCommonsKit.ui.snippets.imageTextType19.ClickDispatcher(this, 19))
        crossView.text = "\u00d7"
        crossView.setOnClickListener(CartViewClickDispatcher(this, 8))
    }

    fun bind(data: FeedSnippetType1Data?) {
        viewModel.data = data
        titleView.showText(data?.titleData)
        subtitleView.showText(data?.subtitleData)
    }

    /** A picture without its own action opens the person as the row does. */
    fun handleFallbackClick() {
        val data = viewModel.data ?: return
        listener?.onFeedSnippetType1ItemClicked(data.clickAction, data.trackingDataList)
    }

    companion object {
        fun create(parent: ViewGroup, listener: Listener?) =
            FeedPersonSnippetViewHolder(feedSnippetRow(parent.context), listener)
    }
}
