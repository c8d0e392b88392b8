package com.library.zomato.ordering.feed.snippet.viewholder

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.zomatoPayV2.cartPage.view.CartClickListener
import com.daldelia.quickdelivery.ui.screens.cart.views.CartViewClickDispatcher
import com.library.zomato.ordering.feed.snippet.model.FeedPostIdentity
import com.library.zomato.ordering.feed.snippet.model.FeedSnippetType9Data
import com.zomato.ui.atomiclib.uitracking.TrackingData

/**
 * The likes line of a feed post ("Liked by ..."). A tap on the row opens the post
 * ([CartClickListener] kind 16); a tap on the likes opens the likers ([CartViewClickDispatcher] kind 9).
 */
class FeedSnippetType9ViewHolder(row: LinearLayout, val interaction: Interaction?) : RecyclerView.ViewHolder(row) {

    interface Interaction {
        fun onFeedSnippetType9ViewLikesClicked(postItem: FeedPostIdentity, trackingData: List<TrackingData>?)
        fun onFeedSnippetType9LayoutClicked(postItem: FeedPostIdentity, trackingData: List<TrackingData>?)
    }

    /** The same interaction, as the row click reads it. */
    val listener: Interaction?
        get() = interaction

    val viewModel: SnippetItemViewModel<FeedSnippetType9Data> = SnippetItemViewModel()

    private val subtitleView = addTextLine(row)

    init {
        row.setOnClickListener(CartClickListener(this, 16))
        subtitleView.setOnClickListener(CartViewClickDispatcher(this, 9))
    }

    fun bind(data: FeedSnippetType9Data?) {
        viewModel.data = data
        val text = listOfNotNull(data?.prefixText?.text, data?.subtitleData?.text, data?.suffixText?.text).joinToString(" ")
        subtitleView.text = text
    }

    companion object {
        fun create(parent: ViewGroup, interaction: Interaction?) =
            FeedSnippetType9ViewHolder(feedSnippetRow(parent.context), interaction)
    }
}
