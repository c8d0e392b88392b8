/*
 * Page-level callbacks for a restaurant screen. They cover rating, header, tab, title and subtitle
 * updates, and list edits by position or section id. They also cover button replacement, bottom
 * container changes, scrolling, loading, empty state and refresh requests.
 */
package com.application.zomato.newRestaurant.interactions

import com.application.zomato.newRestaurant.models.RestaurantHeaderData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.RestaurantRatingRendererData
import com.library.zomato.ordering.data.BottomContainer
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

/**
 * onRatingRendered, onItemsInserted, onItemsReplaced, onSectionUpdated, removeItem and
 * onTitleChanged have the same signatures as in RatingReviewInteractions and
 * ReviewTagInteractions. A class implementing both interfaces therefore satisfies each with one
 * override.
 */
interface RestaurantPageInteractions {
    fun onRatingRendered(ratingData: RestaurantRatingRendererData)

    /**
     * To bind header data
     */
    fun onHeaderBound(headerData: RestaurantHeaderData)

    fun onTabChanged(tab: BaseTabSnippet?)

    fun onItemsInserted(startPosition: Int, items: ArrayList<UniversalRvData>)

    fun onItemsReplaced(items: ArrayList<UniversalRvData>)

    fun onSectionUpdated(id: String, items: ArrayList<UniversalRvData>)

    fun setButtonAt(position: Int, data: ZButtonItemRendererData)

    fun removeItem(position: Int)

    fun onBottomContainerChanged(bottomContainer: BottomContainer)

    fun onScrolled(dx: Int, dy: Int, shouldTrackView: Boolean)

    fun onPageLoaded()

    fun onTitleChanged(title: String)

    fun onSubtitleChanged(subtitle: String)

    fun onEmptyStateShown()

    fun onRefreshRequested()
}
