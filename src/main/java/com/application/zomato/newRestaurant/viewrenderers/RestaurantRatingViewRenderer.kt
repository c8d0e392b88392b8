/*
 * Renders the restaurant rating header, with a delivery column and a dining column, into a
 * PostKeyViewHolder inflated from rating_header_v2. bindView stores the item on the holder as
 * renderData and sets spacing from layoutConfigData or from fixed page-side defaults. It then
 * takes entries 0 and 1 of restaurantRatingViewData as the holder's deliveryData and diningData.
 * Each column goes through the same steps (snippet, vote texts, underline, tag, info icon, click
 * listeners) or is hidden entirely when its entry is absent. Clicks go to the holder's
 * interaction, built from restaurantAdapterInteraction.
 */
package com.application.zomato.newRestaurant.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.newRestaurant.viewholders.PostKeyViewHolder
import com.library.zomato.ordering.data.RestaurantRatingViewRendererData
import com.library.zomato.ordering.utils.ListUtils
import com.zomato.commons.helpers.ResourceHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.applyIconFontData
import com.zomato.ui.atomiclib.utils.applyZTextDataDefaults
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.UniversalViewRenderer
import com.zomato.ui.atomiclib.utils.setMarginsFromResources

class RestaurantRatingViewRenderer(
    val restaurantAdapterInteraction: PostKeyViewHolder.RestaurantAdapterInteraction
) : UniversalViewRenderer<RestaurantRatingViewRendererData, PostKeyViewHolder>(RestaurantRatingViewRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): PostKeyViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rating_header_v2, parent, false)
        return PostKeyViewHolder(view, restaurantAdapterInteraction)
    }

    override fun bindView(
        item: RestaurantRatingViewRendererData,
        viewHolder: PostKeyViewHolder?
    ) {
        super.bindView(item, viewHolder)
        // apply makes the holder the receiver, so unqualified names below such as renderData,
        // deliveryData and ratingDelivery are the holder's members.
        viewHolder?.apply {
            renderData = item
            // Padding values are in dp and go through dpToPx, while margins are dimension resource
            // ids. With no layoutConfigData the fallback uses page-side spacing on start, top and
            // end and dimen_0 at the bottom, and leaves padding as it was.
            item.layoutConfigData?.let { layoutConfigData ->
                itemView.setPadding(
                    dpToPx(layoutConfigData.paddingStart, itemView.context),
                    dpToPx(layoutConfigData.paddingTop, itemView.context),
                    dpToPx(layoutConfigData.paddingEnd, itemView.context),
                    dpToPx(layoutConfigData.paddingBottom, itemView.context)
                )
                itemView.setMarginsFromResources(
                    layoutConfigData.marginStart,
                    layoutConfigData.marginTop,
                    layoutConfigData.marginEnd,
                    layoutConfigData.marginBottom
                )
            } ?: itemView.setMarginsFromResources(
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side,
                R.dimen.dimen_0
            )

            // First entry is the delivery rating, second the dining rating
            deliveryData = item.restaurantRatingViewData?.let { ListUtils.getItemSafely(0, it) }
            diningData = item.restaurantRatingViewData?.let { ListUtils.getItemSafely(1, it) }

            // The header button is taken from the delivery entry only, so without a delivery entry
            // it receives null.
            button?.setData(deliveryData?.rightButton, R.dimen.dimen_0)

            // These three views are made visible up front because an earlier bind with no delivery
            // entry may have hidden them on this recycled holder.
            deliveryData?.let { deliveryData ->
                ratingDelivery.visibility = View.VISIBLE
                deliveryVotes.visibility = View.VISIBLE
                deliveryVotesText.visibility = View.VISIBLE

                (deliveryData.ratingSnippetItemData to ratingDelivery as? RatingSnippetItem).let {
                    // A missing snippet payload or a ratingDelivery view that is not a
                    // RatingSnippetItem makes the let yield null. The elvis branch then hides
                    // ratingDelivery. setEventAndUid runs on the data before the view receives it.
                    val snippetData = it.first ?: return@let null
                    val ratingSnippetItem = it.second ?: return@let null
                    PostKeyViewHolder.setEventAndUid(snippetData)
                    ratingSnippetItem.setRatingSnippetItem(snippetData)
                } ?: kotlin.run {
                    ratingDelivery.visibility = View.GONE
                }

                (deliveryVotes as? ZTextView)?.applyZTextDataDefaults(
                    ZTextData.create(32, deliveryData.subtitle1)
                )

                (deliveryVotesText as? ZTextView)?.applyZTextDataDefaults(
                    ZTextData.create(12, deliveryData.subtitle2)
                )

                // Only an explicit true shows the underline; false or null hides it.
                if (deliveryData.shouldShowUnderline == true && deliveryUnderline != null) {
                    deliveryUnderline.visibility = View.VISIBLE
                } else {
                    deliveryUnderline.visibility = View.GONE
                }
                deliveryTag.setTagData(deliveryData.tagData)
                // When the tag data gives no tagSize, fixed padding is applied: padding_bit_small
                // left and right, padding_tiny top and bottom.
                if (deliveryData.tagData?.tagSize == null) {
                    deliveryTag.setPadding(
                        ResourceHelper.getDimensionPixelOffset(R.dimen.padding_bit_small),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.padding_tiny),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.padding_bit_small),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.padding_tiny)
                    )
                }
                deliveryRatingInfo.applyIconFontData(deliveryData.topRightButton?.prefixIcon)
                // Tapping the snippet opens reviews only for a non-blank postKey. Otherwise the
                // listener is cleared, so a recycled view cannot fire with an earlier item's key.
                deliveryData.postKey?.takeIf { it.isNotBlank() }?.let { postKey ->
                    ratingDelivery.setOnClickListener { interaction?.onReviewSnippetClick(postKey) }
                } ?: ratingDelivery.setOnClickListener(null)
                // This listener is cleared first so the info icon stays inert unless this entry's
                // topRightButton carries a clickAction.
                deliveryRatingInfo.setOnClickListener(null)
                if (deliveryData.topRightButton != null) {
                    deliveryData.topRightButton?.clickAction?.let { clickAction ->
                        deliveryRatingInfo.setOnClickListener {
                            interaction?.onRatingActionClick(clickAction)
                        }
                    }
                }
            } ?: kotlin.run {
                // With no delivery entry, every delivery view is hidden, including the tag and the
                // info icon.
                ratingDelivery.visibility = View.GONE
                deliveryVotes.visibility = View.GONE
                deliveryVotesText.visibility = View.GONE
                deliveryUnderline.visibility = View.GONE
                deliveryTag.visibility = View.GONE
                deliveryRatingInfo.visibility = View.GONE
            }
            // The dining column repeats the delivery steps on the dining views, except that it
            // sets no header button.
            diningData?.let { diningData ->
                ratingDining.visibility = View.VISIBLE
                diningVotes.visibility = View.VISIBLE
                diningVotesText.visibility = View.VISIBLE

                (diningData.ratingSnippetItemData to ratingDining as? RatingSnippetItem).let {
                    // A missing dining snippet payload or a non-RatingSnippetItem view yields null
                    // here, and the elvis branch hides ratingDining.
                    val snippetData = it.first ?: return@let null
                    val ratingSnippetItem = it.second ?: return@let null
                    PostKeyViewHolder.setEventAndUid(snippetData)
                    ratingSnippetItem.setRatingSnippetItem(snippetData)
                } ?: kotlin.run {
                    ratingDining.visibility = View.GONE
                }

                (diningVotes as? ZTextView)?.applyZTextDataDefaults(
                    ZTextData.create(32, diningData.subtitle1)
                )
                (diningVotesText as? ZTextView)?.applyZTextDataDefaults(
                    ZTextData.create(12, diningData.subtitle2)
                )
                // As for delivery, only an explicit true shows the underline.
                if (diningData.shouldShowUnderline == true && diningUnderline != null) {
                    diningUnderline.visibility = View.VISIBLE
                } else {
                    diningUnderline.visibility = View.GONE
                }
                diningTag.setTagData(diningData.tagData)
                // The same fallback padding applies when the dining tag has no tagSize.
                if (diningData.tagData?.tagSize == null) {
                    diningTag.setPadding(
                        ResourceHelper.getDimensionPixelOffset(R.dimen.padding_bit_small),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.padding_tiny),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.padding_bit_small),
                        ResourceHelper.getDimensionPixelOffset(R.dimen.padding_tiny)
                    )
                }
                diningRatingInfo.applyIconFontData(diningData.topRightButton?.prefixIcon)
                // A blank or null postKey clears the dining snippet's listener instead of keeping
                // a stale one.
                diningData.postKey?.takeIf { it.isNotBlank() }?.let { postKey ->
                    ratingDining.setOnClickListener { interaction?.onReviewSnippetClick(postKey) }
                } ?: ratingDining.setOnClickListener(null)
                // This is reset before this entry's clickAction is optionally attached.
                diningRatingInfo.setOnClickListener(null)
                if (diningData.topRightButton != null) {
                    diningData.topRightButton?.clickAction?.let { clickAction ->
                        diningRatingInfo.setOnClickListener {
                            interaction?.onRatingActionClick(clickAction)
                        }
                    }
                }
            } ?: kotlin.run {
                // With no dining entry, the whole dining column is hidden.
                ratingDining.visibility = View.GONE
                diningVotes.visibility = View.GONE
                diningVotesText.visibility = View.GONE
                diningUnderline.visibility = View.GONE
                diningTag.visibility = View.GONE
                diningRatingInfo.visibility = View.GONE
            }
        }
    }
}
