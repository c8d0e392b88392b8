package com.application.zomato.newRestaurant.editorialReview.viewModel

import android.text.TextUtils
import com.application.zomato.newRestaurant.editorialReview.model.data.EditorialReviewHeader
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class EditorialReviewHeaderViewModel(val interactor: HeaderActionListener) : ItemViewModel() {

    var header: EditorialReviewHeader? = null
    var hasProductImage: Boolean = false

    interface HeaderActionListener {
        fun onHeaderAction()
    }

    /**
     * hasProductImage is false when the header is null or its product image URL is null or empty.
     * All bindings refresh afterwards.
     */
    override fun setItem(item: Any?) {
        header = item as EditorialReviewHeader?

        hasProductImage = !TextUtils.isEmpty(header?.productImageUrl)

        notifyChange()
    }
}
