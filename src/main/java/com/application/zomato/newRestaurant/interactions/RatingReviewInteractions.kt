/*
 * Callbacks for a rating and review list. These come on top of the tag, title, loading, error and
 * header callbacks inherited from ReviewTagInteractions. They report the rendered rating and edits
 * to list items, made by position or by section id.
 */
package com.application.zomato.newRestaurant.interactions

import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantRatingRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface RatingReviewInteractions : ReviewTagInteractions {
    fun onRatingRendered(ratingData: RestaurantRatingRendererData)

    fun onItemsInserted(startPosition: Int, items: ArrayList<UniversalRvData>)

    fun onItemsReplaced(items: ArrayList<UniversalRvData>)

    fun onSectionUpdated(id: String, items: ArrayList<UniversalRvData>)

    /**
     * The position identifies the review, and isExpanded gives its new state rather than a request
     * to flip it.
     */
    fun onReviewToggled(position: Int, isExpanded: Boolean)

    fun removeItem(position: Int)

    fun setItemAt(position: Int, data: UniversalRvData)
}
