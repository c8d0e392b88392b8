package com.application.zomato.newRestaurant.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.RestaurantRatingViewData
import com.library.zomato.ordering.data.RestaurantRatingViewRendererData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

/**
 * The two-column rating header of a restaurant page (delivery left, dining right; see
 * RestaurantRatingViewRenderer). A tap on a column's rating opens the reviews of its post key; a
 * tap on its info icon runs the icon's action.
 */
class PostKeyViewHolder(
    itemView: View,
    val interaction: RestaurantAdapterInteraction
) : RecyclerView.ViewHolder(itemView) {

    /** What the page does with the header's taps. */
    interface RestaurantAdapterInteraction {
        /** Opens the reviews of [postKey]. */
        fun onReviewSnippetClick(postKey: String)

        /** Runs the action of a rating's info icon or button. */
        fun onRatingActionClick(action: ActionItemData)

        /** Same as [onReviewSnippetClick], under the name some rows use. */
        fun onPostClicked(postKey: String) = onReviewSnippetClick(postKey)

        /** Same as [onRatingActionClick], under the name some rows use. */
        fun handleClickAction(action: ActionItemData) = onRatingActionClick(action)

        /** Same as [onRatingActionClick], for a tap on a rating's info icon. */
        fun onRatingInfoClicked(action: ActionItemData) = onRatingActionClick(action)

        /** A tap on the header's own button. */
        fun onPostKeyClicked()
    }

    /** Same as [interaction], under the name the click dispatchers use. */
    val listener: RestaurantAdapterInteraction
        get() = interaction

    companion object {
        /**
         * Prepares a column's rating before it is bound. The rating items of this header carry no
         * event name or uid of their own (only a type and its data), so there is nothing to copy
         * onto them and the item is bound as it came.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun setEventAndUid(snippetData: RatingSnippetItemData) = Unit
    }

    var renderData: RestaurantRatingViewRendererData? = null

    /** Same as [renderData]. */
    val rendererData: RestaurantRatingViewRendererData?
        get() = renderData

    var deliveryData: RestaurantRatingViewData? = null
    var diningData: RestaurantRatingViewData? = null

    val button: ZButton? = itemView.findViewById(R.id.button)

    val ratingDelivery: View = itemView.findViewById(R.id.rating_delivery)
    val deliveryVotes: View = itemView.findViewById(R.id.delivery_votes)
    val deliveryVotesText: View = itemView.findViewById(R.id.delivery_votes_text)
    val deliveryUnderline: View = itemView.findViewById(R.id.delivery_underline)
    val deliveryTag: ZTag = itemView.findViewById(R.id.delivery_tag)
    val deliveryRatingInfo: ZIconFontTextView = itemView.findViewById(R.id.delivery_rating_info)

    val ratingDining: View = itemView.findViewById(R.id.rating_dining)
    val diningVotes: View = itemView.findViewById(R.id.dining_votes)
    val diningVotesText: View = itemView.findViewById(R.id.dining_votes_text)
    val diningUnderline: View = itemView.findViewById(R.id.dining_underline)
    val diningTag: ZTag = itemView.findViewById(R.id.dining_tag)
    val diningRatingInfo: ZIconFontTextView = itemView.findViewById(R.id.dining_rating_info)
}
