/*
 * Row view model holding one EditorialReviewItem from setItem and refreshing all bindings each
 * time it is set.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.newRestaurant.editorialReview.model.EditorialReviewItem
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class EditorialReviewItemViewModel : ItemViewModel() {

    var review: EditorialReviewItem? = null

    override fun setItem(item: Any?) {
        review = item as EditorialReviewItem?
        notifyChange()
    }
}
