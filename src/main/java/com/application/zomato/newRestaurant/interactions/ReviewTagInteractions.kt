package com.application.zomato.newRestaurant.interactions

import com.application.zomato.newRestaurant.models.RestaurantHeaderData
import com.application.zomato.newRestaurant.viewmodel.ItemResInfoBarViewModel
import com.application.zomato.review.display.model.SearchableTag

/**
 * Base of RatingReviewInteractions. onHeaderBound here accepts null, unlike
 * RestaurantPageInteractions.onHeaderBound.
 */
interface ReviewTagInteractions {
    /**
     * To fetch instance of [ItemResInfoBarViewModel]
     */
    fun onViewModelAttached(viewModel: ItemResInfoBarViewModel)

    /**
     * To get the tags data list
     */
    fun onTagsLoaded(tags: ArrayList<SearchableTag>)

    /**
     * To get title data
     */
    fun onTitleChanged(title: String)


    fun onErrorShown()

    fun onDataLoaded()

    /**
     * A single flag reports both the start and the end of loading.
     */
    fun setLoading(isLoading: Boolean)


    fun onImageUrlsLoaded(data: List<String>)

    fun onHeaderBound(headerData: RestaurantHeaderData?)
}
