/*
 * Item view model holding one EditorialReviewData; setItem casts its argument to that type,
 * accepting null, and calls notifyChange so bound views refresh.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.newRestaurant.editorialReview.model.EditorialReviewData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class EditorialReviewDataViewModel : ItemViewModel() {
    @JvmField
    var editorialReviewItem: EditorialReviewData? = null

    override fun setItem(data: Any?) {
        editorialReviewItem = data as EditorialReviewData?
        notifyChange()
    }
}
