package com.application.zomato.newRestaurant.interactions

import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.google.gson.Gson
import com.library.zomato.ordering.data.RestaurantMetaData
import com.library.zomato.ordering.data.ShareData

/**
 * The restaurant page's ([ResMenuCartActivity]) interactions, handed to its restaurant tabs: the
 * restaurant's metadata from the page's load, and the toolbar's share through the page's presenter.
 * The members nothing on the page reaches stay as in [EmptyRestaurantInteractions].
 */
class RestaurantInteractionsImpl(private val activity: ResMenuCartActivity) :
    RestaurantInteractions by EmptyRestaurantInteractions() {

    override fun getRestaurantMetaData(): RestaurantMetaData? =
        activity.viewModel2?.resMetadata?.let { Gson().fromJson(it, RestaurantMetaData::class.java) }

    override fun shareRestaurant(shareData: ShareData?) {
        activity.presenter?.shareRestaurant(shareData ?: return)
    }
}
